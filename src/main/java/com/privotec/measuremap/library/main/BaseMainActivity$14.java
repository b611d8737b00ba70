package com.privotec.measuremap.library.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privotec.measuremap.library.R$string;
import com.privotec.measuremap.library.utils.Logger;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class BaseMainActivity$14 implements TextView.OnEditorActionListener {
    private final BaseMainActivity activity;

    BaseMainActivity$14(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * The value 3 is the search action. Only that action is consumed; other actions return false
     * so the default handling runs.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 3) {
            String text = this.activity.etSearch.getText().toString();
            // Text matching patternLatLng is split on the comma into latitude and longitude. A
            // parse failure is caught and only printed.
            if (BaseMainActivity.patternLatLng.matcher(text).matches()) {
                try {
                    int i;
                    String[] coordinates = text.split(",");
                    Logger.i("MainActivity", "here's the LatLng pattern");
                    double latitude = Double.parseDouble(coordinates[0]);
                    double longitude = Double.parseDouble(coordinates[1]);
                    // Latitude must lie strictly between -86 and 86, and longitude within -180 to
                    // 180 inclusive. For example, "86,10" is rejected and "45.5,-73.6" is
                    // accepted.
                    if (latitude >= 86.0d || latitude <= -86.0d) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    if (i != 0 && longitude <= 180.0d && longitude >= -180.0d) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i != 0) {
                        this.activity.app.mMap.b(CameraUpdateFactory.a(new LatLng(latitude, longitude)));
                        this.activity.resetCrosshair();
                        this.activity.hideSearchView();
                    } else {
                        this.activity.showErrorMessage(this.activity.getString(R$string.invalid_search_latlng));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (BaseMainActivity.patternDms.matcher(text).matches()) {
                Logger.i("MainActivity", "here's the DMS pattern");
            } else {
                Logger.i("MainActivity", "here's the place pattern");
                // Any other text restarts loader 2 with the query. Restarting replaces a previous
                // search's results.
                Bundle args = new Bundle();
                args.putString("query", text);
                this.activity.getSupportLoaderManager().restartLoader(2, args, this.activity);
            }
            // The keyboard is hidden for every search action, whatever the result.
            this.activity.hideSoftKeyboard();
            return true;
        }
        return false;
    }
}
