/*
 * Starts address lookups for TextViews and keeps at most one lookup per view, storing the running
 * AddressGetterTask as the view's tag. loadAddress asks cancelPotentialWork whether a task for the
 * same point is already attached. A task for a different point, or one not yet started, is
 * cancelled, and a new task takes its place. The resources and locale captured in the constructor
 * are read by the task when it runs.
 */
package com.privotec.measuremap.library.imageutils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class AddressWorker {
    private static final String TAG = "AddressWorker";

    Context mContext;
    Locale mLocale;
    Resources mResources;

    public AddressWorker(Context context) {
        mContext = context;
        mResources = mContext.getResources();
        // The locale is read once here, so a later configuration change does not reach this
        // worker.
        mLocale = mContext.getResources().getConfiguration().locale;
    }

    private boolean cancelPotentialWork(LatLng latLng, TextView textView) {
        final AddressGetterTask addressGetterTask = getAddressGetterTask(textView);

        if (addressGetterTask != null) {
            final LatLng taskLatLng = addressGetterTask.data;
            // Example: a task that has started for point P returns false for a repeat call with P,
            // but a call with Q cancels it.
            if (taskLatLng == null || !taskLatLng.equals(latLng)) {
                addressGetterTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the TextView, or an existing task was cancelled
        return true;
    }

    private static AddressGetterTask getAddressGetterTask(TextView textView) {
        if (textView != null) {
            final Object tag = textView.getTag();
            if (tag instanceof AddressGetterTask) {
                return (AddressGetterTask) tag;
            }
        }

        return null;
    }

    public void loadAddress(LatLng latLng, TextView textView) {
        if (textView == null) {
            return;
        }

        if (cancelPotentialWork(latLng, textView)) {
            final AddressGetterTask addressGetterTask = new AddressGetterTask(this, textView);
            textView.setTag(addressGetterTask);
            addressGetterTask.execute(latLng);
        }
    }
}
