package com.privotec.measuremap.library.main;

import android.app.AlertDialog;

import com.privotec.measuremap.library.R$string;

class BaseMainActivity$2 implements Runnable {
    private final BaseMainActivity activity;

    BaseMainActivity$2(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * The connection-lost dialog is built lazily once and reused. It is skipped after the activity
     * is destroyed, and show failures are only printed.
     */
    public void run() {
        try {
            if (!this.activity.isDestroyed()) {
                if (this.activity.mConnectionDialog == null) {
                    this.activity.mConnectionDialog = new AlertDialog.Builder(this.activity).setCancelable(true).setTitle(R$string.connection_lost).setMessage(R$string.connection_lost_sum).setPositiveButton(R$string.ok, null).create();
                }
                this.activity.mConnectionDialog.setCanceledOnTouchOutside(true);
                this.activity.mConnectionDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
