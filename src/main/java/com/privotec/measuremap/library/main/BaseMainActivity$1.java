package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;

class BaseMainActivity$1 extends Thread {
    final BaseMainActivity activity;

    BaseMainActivity$1(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * Polls every 10 seconds until stopConnectioChecker is set or the thread is interrupted. Only
     * transitions between online and offline produce a message, so a steady state stays silent.
     */
    public void run() {
        this.activity.connectionThreadRunning = true;
        try {
            while (!this.activity.stopConnectioChecker) {
                if (this.activity.canCheckConnection) {
                    if (Utils.hasActiveInternetConnection(this.activity)) {
                        // The back-online message is posted to the UI thread because this loop
                        // runs on a worker thread.
                        if (!this.activity.hadCoonection) {
                            this.activity.runOnUiThread(new BaseMainActivity$1$1(this));
                        }
                        this.activity.hadCoonection = true;
                        Logger.i("MainActivity", "has internet connection true");
                    } else if (this.activity.hadCoonection) {
                        this.activity.hadCoonection = false;
                        Logger.i("MainActivity", "has internet connection false");
                        this.activity.showConnectionLostDialog();
                    }
                }
                // An interrupt during the sleep ends the loop quietly through the empty catch.
                sleep(10000);
            }
        } catch (InterruptedException interruptedException) {
        }
    }
}
