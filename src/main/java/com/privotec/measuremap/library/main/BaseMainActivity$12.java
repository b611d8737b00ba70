package com.privotec.measuremap.library.main;

import android.view.View;

/**
 * Opens the search view on click.
 */
class BaseMainActivity$12 implements View.OnClickListener {
    private final BaseMainActivity activity;

    BaseMainActivity$12(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    public void onClick(View v) {
        this.activity.showSearchView();
    }
}
