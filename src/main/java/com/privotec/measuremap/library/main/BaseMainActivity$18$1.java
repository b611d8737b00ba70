package com.privotec.measuremap.library.main;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.dorsadex.android.custom.MapWrapperLayout$OnMapInteractionListener;

class BaseMainActivity$18$1 implements MapWrapperLayout$OnMapInteractionListener {
    private final BaseMainActivity$18 parent;

    BaseMainActivity$18$1(BaseMainActivity$18 activity) {
        this.parent = activity;
    }

    public void onMapScrolling(float dx, float dy) {
    }

    /**
     * The compass follows the camera bearing and is hidden at exactly 0 degrees, so it appears
     * only when the map is rotated.
     */
    public void onMapRotating() {
        if (this.parent.activity.app.mMap != null) {
            CameraPosition cameraPosition = this.parent.activity.app.mMap.b();
            if (cameraPosition != null) {
                this.parent.activity.ivCompass.setRotation(cameraPosition.d);
                this.parent.activity.ivCompass.setVisibility(cameraPosition.d == 0.0d ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * A tap on the wrapper layout only dismisses the keyboard.
     */
    public void onMapClick() {
        this.parent.activity.hideSoftKeyboard();
    }
}
