package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.R$string;

/**
 * Posted to the UI thread by the connection checker when the connection returns after a loss.
 */
class BaseMainActivity$1$1 implements Runnable {
    private final BaseMainActivity$1 parent;

    BaseMainActivity$1$1(BaseMainActivity$1 connectionChecker) {
        this.parent = connectionChecker;
    }

    public void run() {
        this.parent.activity.showMessage(this.parent.activity.getString(R$string.back_online));
    }
}
