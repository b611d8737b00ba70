package com.privotec.measuremap.library.main;

import android.view.View;

import com.privotec.measuremap.library.fragments.TrackModeDialogFragment$OnTrackModeListener;

class BaseMainActivity$19 implements TrackModeDialogFragment$OnTrackModeListener {
    private final BaseMainActivity activity;

    BaseMainActivity$19(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * Enabling checks GPS and shows the handle. Disabling zeroes both the distance and the time so
     * neither tracking path fires.
     */
    public void onEnableTrackMode() {
        this.activity.checkGpsEnabled();
        this.activity.rlTrackMode.setVisibility(View.VISIBLE);
    }

    public void onDisableTrackMode() {
        this.activity.app.trackModeDistance = 0.0d;
        this.activity.app.trackModeTime = 0;
        this.activity.rlTrackMode.setVisibility(View.GONE);
    }
}
