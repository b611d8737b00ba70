package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

class BaseMainActivity$23 implements DialogInterface.OnClickListener {
    private final BaseMainActivity activity;

    BaseMainActivity$23(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * The dialog button only dismisses the dialog; nothing else happens.
     */
    public void onClick(DialogInterface arg0, int arg1) {
    }
}
