/*
 * Looks up a street address for one LatLng off the UI thread and writes it into a TextView.
 * doInBackground stores the point in data and calls AddressGetter with the worker's locale.
 * onPostExecute then shows either the address in blue or the no-address text in red. The view is
 * held weakly, so a view that is gone by the time the lookup ends is skipped.
 */
package com.privotec.measuremap.library.imageutils;

import android.os.AsyncTask;
import android.widget.TextView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.custom.AddressGetter;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;

/**
 * The actual AsyncTask that will asynchronously look up the address.
 */
class AddressGetterTask extends AsyncTask<LatLng, Void, String> {
    public final WeakReference textViewWeakReference;
    final AddressWorker addressWorker;
    /**
     * Stays null until doInBackground runs, so a task that is still queued never counts as
     * matching in AddressWorker.cancelPotentialWork.
     */
    LatLng data;

    public AddressGetterTask(AddressWorker addressWorker, TextView textView) {
        this.addressWorker = addressWorker;
        textViewWeakReference = new WeakReference(textView);
    }

    private TextView getAttachedTextView() {
        return (TextView) textViewWeakReference.get();
    }

    @Override
    protected String doInBackground(LatLng... params) {
        String result = null;

        if (!isCancelled() && params !=  null) {
            data = params[0];
            if (data != null) {
                try {
                    // Any exception from the lookup is printed and leaves result null, which
                    // onPostExecute shows as the no-address text.
                    result = AddressGetter.getAddress(data.a, data.b, addressWorker.mLocale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Once the address is fetched, shows it in the textView
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        TextView textView = getAttachedTextView();

        if (textView != null) {
            if (isCancelled() || result == null) {
                textView.setTextColor(addressWorker.mResources.getColor(R.color.red_flamingo_l));
                textView.setText(addressWorker.mContext.getString(R.string.no_address));
            } else {
                textView.setTextColor(addressWorker.mResources.getColor(R.color.blue_pacific));
                textView.setText(result);
                // Replacing the tag drops this task from the view, so the next loadAddress on this
                // view finds no running task and starts fresh.
                textView.setTag(result);
            }
        }
    }
}
