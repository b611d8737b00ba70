package com.privotec.measuremap.library.main;

import android.location.Location;

import com.privotec.measuremap.library.R$string;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap$OnMyLocationChangeListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

class BaseMainActivity$18$4 implements GoogleMap$OnMyLocationChangeListener {
    private final BaseMainActivity$18 parent;

    BaseMainActivity$18$4(BaseMainActivity$18 activity) {
        this.parent = activity;
    }

    public void onMyLocationChange(Location location) {
        // The initial focus is a one-shot zoom to level 18. The flag is cleared only once the
        // location layer is on, so the zoom retries until then.
        if (this.parent.activity.isFocusOnMyLocation) {
            if (this.parent.activity.app.mMap.e()) {
                if (location != null) {
                    this.parent.activity.app.mMap.b(CameraUpdateFactory.a(new LatLng(location.getLatitude(), location.getLongitude()), 18.0f));
                }
                this.parent.activity.isFocusOnMyLocation = false;
            }
        }
        // This branch handles distance-only track mode: a distance is set and no time interval is
        // set. Timed tracking is handled by the periodic runnable instead.
        if (this.parent.activity.app.isTrackModeStarted && this.parent.activity.app.trackModeDistance > 0.0d && this.parent.activity.app.trackModeTime <= 0) {
            if (this.parent.activity.app.mMap == null || !this.parent.activity.app.mMap.e()) {
                // The location-off error shows once per outage. The flag is re-armed after a
                // successful update.
                if (this.parent.activity.showMyLocationOffMsg) {
                    this.parent.activity.showErrorMessage(this.parent.activity.getString(R$string.my_location_off));
                }
                this.parent.activity.showMyLocationOffMsg = false;
                return;
            }
            this.parent.activity.showMyLocation();
            AwesomePoint lastPoint = null;
            if (this.parent.activity.app.mCurrentPolygonInfo != null) {
                lastPoint = this.parent.activity.app.mCurrentPolygonInfo.getLastPoint();
            }
            if (lastPoint != null) {
                LatLng lastPos = lastPoint.getPosition();
                Location mmLastPos = this.parent.activity.app.mMap.f();
                // A point is added only when the device has moved at least trackModeDistance
                // metres from the last polygon point. With no last point, one is always added.
                if (SphericalUtil.computeDistanceBetween(lastPos, new LatLng(mmLastPos.getLatitude(), mmLastPos.getLongitude())) >= this.parent.activity.app.trackModeDistance) {
                    this.parent.activity.addPointToCurrentLocation();
                }
            } else {
                this.parent.activity.addPointToCurrentLocation();
            }
            this.parent.activity.showMyLocationOffMsg = true;
        }
    }
}
