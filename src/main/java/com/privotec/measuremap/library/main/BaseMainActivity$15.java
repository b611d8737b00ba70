package com.privotec.measuremap.library.main;

import android.view.View;

class BaseMainActivity$15 implements View.OnClickListener {
    private final BaseMainActivity activity;

    BaseMainActivity$15(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * Clearing the text already sends the watcher to its blank branch, so hiding the button here
     * repeats that.
     */
    public void onClick(View v) {
        this.activity.etSearch.setText("");
        this.activity.ibClearSearch.setVisibility(View.GONE);
    }
}
