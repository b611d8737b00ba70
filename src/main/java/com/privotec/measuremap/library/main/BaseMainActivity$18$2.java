package com.privotec.measuremap.library.main;

import com.google.android.gms.maps.GoogleMap$OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;

class BaseMainActivity$18$2 implements GoogleMap$OnMapClickListener {
    private final BaseMainActivity$18 parent;

    BaseMainActivity$18$2(BaseMainActivity$18 activity) {
        this.parent = activity;
    }

    /**
     * A map tap dismisses the keyboard, the slide-me menu and the search view together.
     */
    public void onMapClick(LatLng point) {
        this.parent.activity.hideSoftKeyboard();
        this.parent.activity.hideSlideMeMenu();
        this.parent.activity.hideSearchView();
    }
}
