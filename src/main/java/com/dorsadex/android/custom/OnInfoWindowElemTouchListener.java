package com.dorsadex.android.custom;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.privotec.measuremap.library.utils.Logger;
import com.google.android.gms.maps.model.Marker;

/**
 * Tracks the press state of an image button by hand, swapping between the normalId and pressedId
 * images, and reports a click through onClickConfirmed.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    /**
     * Bound to the looper of the thread that builds the listener, so that thread must have one.
     */
    private final Handler handler = new Handler();

    private boolean pressed = false;
    final ImageButton imageButton;
    private final int normalId;
    private final int pressedId;
    Marker marker;

    public OnInfoWindowElemTouchListener(Context context, ImageButton imageButton, int normalId, int pressedId) {
        this.imageButton = imageButton;
        this.normalId = normalId;
        this.pressedId = pressedId;
    }

    protected abstract void onClickConfirmed(View v, Marker marker);

    @Override
    public boolean onTouch(View vv, MotionEvent event) {
        // The button's press state is managed manually here
        if (0 <= event.getX() && event.getX() <= imageButton.getWidth() && 0 <= event.getY() && event.getY() <= imageButton.getHeight()) {
            // Touch is inside the button bounds
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startPress();
                    break;
                // The 150 ms delay lets the pressed image show. A cancel or out-of-bounds touch in
                // that time ends the press, and the click is dropped.
                case MotionEvent.ACTION_UP:
                    // Button is released after a short delay and the click is then confirmed
                    handler.postDelayed(confirmClickRunnable, 150);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    endPress();
                    break;
                default:
                    // no-op
                    break;
            }
        } else {
            // If pressed state, button has to be up when going outside bounds
            // no-op if not pressed
            endPress();
        }

        // The event is not consumed
        return false;
    }

    /**
     * Triggered on release if click is valid.
     */
    private final Runnable confirmClickRunnable = new Runnable() {
        public void run() {
            // endPress returns false if the press already ended, so a click fires at most once per
            // press.
            if (endPress()) {
                onClickConfirmed(imageButton, marker);
            }
        }
    };

    /**
     * This is called by confirmClickRunnable, on cancel, or when a touch occurs outside bounds.
     *
     * @return Whether this pressed state was toggled off.
     */
    final boolean endPress() {
        if (pressed) {
            this.pressed = false;
            // Drops any pending confirmation so it cannot fire after this press has ended.
            handler.removeCallbacks(confirmClickRunnable);
            imageButton.setImageResource(normalId);
            if (marker != null) {
                marker.e();
            }
            return true;
        } else
            return false;
    }

    /**
     * This is called on each ACTION_DOWN to ensure that view is in pressed state.
     */
    private void startPress() {
        // A repeated down while still pressed, including one within 150 ms after release, changes
        // nothing.
        if (!pressed) {
            pressed = true;
            handler.removeCallbacks(confirmClickRunnable);
            imageButton.setImageResource(pressedId);
            if (marker != null)
                marker.e();
            Logger.i("info window impl", "Here start press");
        }
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
