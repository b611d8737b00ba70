package com.privotec.measuremap.library.main;

import android.view.animation.Animation;

/**
 * Hides the toolbar show/hide view only once its animation ends, so the animation stays visible
 * while it plays.
 */
class BaseMainActivity$10 implements Animation.AnimationListener {
    private final BaseMainActivity activity;

    BaseMainActivity$10(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The value 8 is View.GONE.
        this.activity.svToolbarShowHide.setVisibility(8);
    }
}
