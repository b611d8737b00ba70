package com.privotec.measuremap.library.main;

class BaseMainActivity$24 implements Runnable {
    private final BaseMainActivity activity;
    private final String filename;

    BaseMainActivity$24(BaseMainActivity baseMainActivity, String str) {
        this.activity = baseMainActivity;
        this.filename = str;
    }

    public void run() {
        // The filename is shown only while the export dialog is visible, so late posts after
        // dismissal do nothing.
        if (this.activity.exportGenerateDialog != null && this.activity.exportGenerateDialog.isShowing()) {
            this.activity.tvGenerate.setText(this.filename);
        }
    }
}
