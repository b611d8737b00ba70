package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.R$string;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

class BaseMainActivity$20 implements Runnable {
    private final BaseMainActivity activity;

    BaseMainActivity$20(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * The runnable runs every second and reschedules itself. When trackModeTime is above 0, it
     * adds a point every trackModeTime+1 ticks, because the counter counts 0..trackModeTime before
     * the reset. For example, a time of 5 adds a point every 6 seconds.
     */
    public void run() {
        if (this.activity.app.mMap.e()) {
            if (this.activity.app.trackModeTime > 0) {
                if (this.activity.app.trackModeRoundTime >= this.activity.app.trackModeTime) {
                    // Without a distance threshold or a previous point, the point is added
                    // unconditionally. Otherwise the device must have moved at least
                    // trackModeDistance metres.
                    if (this.activity.app.trackModeDistance <= 0.0d || this.activity.app.mCurrentPolygonInfo == null || this.activity.app.mCurrentPolygonInfo.getLastPoint() == null) {
                        this.activity.addPointToCurrentLocation();
                    } else {
                        LatLng mLatLng = this.activity.getCurrentPositionLatLng();
                        LatLng lastPos = this.activity.app.mCurrentPolygonInfo.getLastPoint().getPosition();
                        if (lastPos != null && mLatLng != null && SphericalUtil.computeDistanceBetween(lastPos, mLatLng) >= this.activity.app.trackModeDistance) {
                            this.activity.addPointToCurrentLocation();
                        }
                    }
                    this.activity.app.trackModeRoundTime = 0;
                } else {
                    this.activity.app.trackModeRoundTime++;
                }
            }
            this.activity.showMyLocationOffMsg = true;
        } else {
            // While location is off, the error shows once until location returns.
            if (this.activity.showMyLocationOffMsg) {
                this.activity.showErrorMessage(this.activity.getString(R$string.my_location_off));
            }
            this.activity.showMyLocationOffMsg = false;
        }
        this.activity.mTrackModeHandler.postDelayed(this.activity.trackModeRunnable, 1000);
    }
}
