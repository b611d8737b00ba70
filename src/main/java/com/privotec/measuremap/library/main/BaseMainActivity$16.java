package com.privotec.measuremap.library.main;

import android.view.MotionEvent;
import android.view.View;

class BaseMainActivity$16 implements View.OnTouchListener {
    private final BaseMainActivity activity;

    BaseMainActivity$16(BaseMainActivity baseMainActivity) {
        this.activity = baseMainActivity;
    }

    /**
     * On up (1) or cancel (3) the handle snaps back to the right screen edge. The menu opens only
     * after a scroll, and only if it is not already visible.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 1:
            case 3:
                this.activity.mSlideMeRl.setRotation(0.0f);
                this.activity.mSlideMeRl.setX(this.activity.app.mScreenWidth - this.activity.mSlideMeRl.getWidth());
                if (this.activity.wasScrolling && this.activity.mSlideMeMenu.getVisibility() != 0) {
                    this.activity.showSlideMeMenu();
                    this.activity.mSlideMeMenu.startAnimation(this.activity.inRightAnim);
                    this.activity.mSlideMeMenu.setVisibility(View.VISIBLE);
                    break;
                }
        }
        // Every event still goes to the gesture detector, which updates wasScrolling.
        return this.activity.slideMeGestureDetector.onTouchEvent(event);
    }
}
