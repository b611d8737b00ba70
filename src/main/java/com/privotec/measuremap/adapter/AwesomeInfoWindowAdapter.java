/*
 * Ties the shared info window adapter to this app by supplying the app-specific action strings it
 * needs. The base class gets the activity and map wrapper layout, and asks the two overrides below
 * for the actions to use for sound playback and crosshair mode changes.
 */
package com.privotec.measuremap.adapter;

import android.support.v4.app.FragmentActivity;

import com.privotec.measuremap.library.adapter.BaseInfoWindowAdapter;
import com.dorsadex.android.custom.MapWrapperLayout;

/**
 * The info window adapter for the app.
 */
public class AwesomeInfoWindowAdapter extends BaseInfoWindowAdapter{
    /**
     * Instantiates a new AwesomeInfoWindowAdapter
     * @param context context.
     */
    public AwesomeInfoWindowAdapter(FragmentActivity context, MapWrapperLayout mapWrapperLayout) {
        super(context, mapWrapperLayout);
    }

    @Override
    public String getPlaySoundAction() {
        // Must match the action that receivers in this app listen for, or sound requests go
        // unheard.
        return "com.privotec.measuremap.actions.PLAY_SOUND";
    }

    @Override
    public String getChangeCrosshairModeAction() {
        return "com.privotec.measuremap.actions.CHANGE_CROSSHAIR_MODE";
    }
}
