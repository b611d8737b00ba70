package com.privotec.measuremap.library.main;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BaseMainActivity$17 implements View.OnTouchListener {
    private final BaseMainActivity activity;
    private final GestureDetector trackGestureDetector;

    BaseMainActivity$17(BaseMainActivity baseMainActivity, GestureDetector gestureDetector) {
        this.activity = baseMainActivity;
        this.trackGestureDetector = gestureDetector;
    }

    /**
     * On up (1) or cancel (3) the track-mode handle snaps back to the right edge. A completed drag
     * opens the track mode dialog.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 1:
            case 3:
                this.activity.rlTrackMode.setRotation(0.0f);
                this.activity.rlTrackMode.setX(this.activity.app.mScreenWidth - this.activity.rlTrackMode.getWidth());
                if (this.activity.wasTrackScrolling) {
                    this.activity.showTrackModeDialog();
                    break;
                }
        }
        return this.trackGestureDetector.onTouchEvent(event);
    }
}
