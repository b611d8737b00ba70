package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.R$drawable;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.GoogleMap$OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap$OnInfoWindowClickListener;
import com.google.maps.android.clustering.ClusterManager;

class BaseMainActivity$18 implements Runnable {
    final BaseMainActivity activity;

    BaseMainActivity$18(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * Map setup runs only with a map, and it registers listeners before loading the last session.
     * isMapCreated is set before the cluster manager and the session load.
     */
    public void run() {
        if (this.activity.app.mMap != null) {
            this.activity.mapWrapperLayout.init(this.activity.app.mMap, Utils.convertPixelsFromDp(this.activity, 59.0f));
            this.activity.app.mMap.b(this.activity.app.isUserLocationShown());
            this.activity.app.mMap.a(this.activity.getInfoWindowAdapter());
            this.activity.app.mMap.a((GoogleMap$OnInfoWindowClickListener) null);
            this.activity.app.mMap.a(this.activity.privatePrefs.getBoolean("show-buildings", false));
            this.activity.app.mMap.a(0, 0, 0, Utils.convertDipToPixels(this.activity, 50.0f));
            this.activity.mUiSettings = this.activity.app.mMap.g();
            this.activity.mUiSettings.a(false);
            this.activity.mUiSettings.b(false);
            this.activity.mUiSettings.d(true);
            this.activity.mUiSettings.c(false);
            // The stored map-type preference indexes 0-3 map onto the map's own type constants in
            // the order 1, 2, 4, 3. An unknown index leaves the map type unchanged.
            switch (this.activity.privatePrefs.getInt("map-type", 1)) {
                case 0:
                    this.activity.app.mMap.a(1);
                    break;
                case 1:
                    this.activity.app.mMap.a(2);
                    break;
                case 2:
                    this.activity.app.mMap.a(4);
                    break;
                case 3:
                    this.activity.app.mMap.a(3);
                    break;
            }
            this.activity.btnMyLocation.setImageResource(this.activity.app.mMap.e() ? R$drawable.btn_my_location_on : R$drawable.btn_my_location_off);
            this.activity.mapWrapperLayout.setOnMapInteractionListener(new BaseMainActivity$18$1(this));
            this.activity.app.mMap.a(new BaseMainActivity$18$2(this));
            this.activity.app.mMap.a((GoogleMap$OnCameraChangeListener) this.activity);
            this.activity.app.mMap.a(new BaseMainActivity$18$3(this));
            this.activity.app.mMap.a(new BaseMainActivity$18$4(this));
            this.activity.updateCrosshair();
            this.activity.isMapCreated = true;
            // The cluster manager is created once and kept on app. Later setups reuse it along
            // with its renderer.
            if (this.activity.app.mClusterManager == null) {
                this.activity.app.mClusterManager = new ClusterManager(this.activity, this.activity.app.mMap);
                this.activity.app.mClusterManager.setRenderer(new BaseMainActivity$AwesomeClusterRenderer(this.activity, this.activity, this.activity.app.mMap, this.activity.app.mClusterManager));
            }
            this.activity.loadLastSession();
            Logger.i("MainActivity", "setUpMap - finished");
        }
    }
}
