package com.privotec.measuremap.library.main;

import android.animation.Animator;

class BaseMainActivity$22 implements Animator.AnimatorListener {
    private final BaseMainActivity activity;

    BaseMainActivity$22(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Clears any view animation left on the slide-me layout after the property animator ends.
     */
    public void onAnimationEnd(Animator animation) {
        this.activity.mSlideMeRl.clearAnimation();
    }

    public void onAnimationCancel(Animator animation) {
    }
}
