package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.objects.AwesomeFile;

class BaseMainActivity$21 implements Runnable {
    private final BaseMainActivity activity;

    BaseMainActivity$21(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * Copies the selected files into an array and loads them in a SessionLoader task. The order
     * follows the map's values.
     */
    public void run() {
        AwesomeFile[] af = new AwesomeFile[this.activity.app.selectedFiles.size()];
        this.activity.app.selectedFiles.values().toArray(af);
        new BaseMainActivity$SessionLoader(this.activity).execute(af);
    }
}
