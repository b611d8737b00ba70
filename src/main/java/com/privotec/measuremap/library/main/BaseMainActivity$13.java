package com.privotec.measuremap.library.main;

import android.view.View;

/**
 * The focus listener is attached but ignores every focus change.
 */
class BaseMainActivity$13 implements View.OnFocusChangeListener {
    private final BaseMainActivity activity;

    BaseMainActivity$13(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
    }
}
