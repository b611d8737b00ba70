package com.privotec.measuremap.library.main;

import com.google.android.gms.maps.GoogleMap$OnMarkerClickListener;
import com.google.android.gms.maps.model.Marker;

class BaseMainActivity$18$3 implements GoogleMap$OnMarkerClickListener {
    private final BaseMainActivity$18 parent;

    BaseMainActivity$18$3(BaseMainActivity$18 activity) {
        this.parent = activity;
    }

    /**
     * Only markers whose value starts with "isNormalLabel" go to the cluster manager and are
     * consumed. Other markers get the map's default click behaviour.
     */
    public boolean onMarkerClick(Marker marker) {
        if (marker.d() == null || !marker.d().startsWith("isNormalLabel")) {
            return false;
        }
        this.parent.activity.app.mClusterManager.onMarkerClick(marker);
        return true;
    }
}
