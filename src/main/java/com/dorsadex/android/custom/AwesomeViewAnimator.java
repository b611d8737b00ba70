/*
 * Static helpers that turn a view in or out with a 3D rotation around its center and, if given a
 * listener, report when the rotation ends. Both entry points feed apply3DRotation: animationIn
 * turns the view from 90 degrees to 0, animationOut from 0 to -90 with translateDown set. State is
 * static and shared by all callers: isIn records the last direction and step picks the duration.
 */
package com.dorsadex.android.custom;

import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

public class AwesomeViewAnimator {

    public static final String TAG = "View Switcher";

    /**
     * Full rotation time in milliseconds; apply3DRotation halves it to 100 when step is positive.
     */
    private static int mDuration = 200;
    private static int step = 0;


    private static final float DEPTH = 0.0f;

    static boolean isIn = false;

    public AwesomeViewAnimator() {
        step = 0;
    }

    public static void animationIn(View container, WindowManager mWindowManager,
                                   boolean reverse) {
        animationIn(container, mWindowManager, reverse, null);
    }


    public static void animationIn(View container, WindowManager mWindowManager,
                                   boolean reverse, OnAnimationFinishedListener listener) {
        // Resetting step gives the rotation its full 200 ms.
        step = 0;
        isIn = true;

        apply3DRotation(90f, 0f, false, container, mWindowManager, reverse, listener);
    }

    public static void animationOut(View container, WindowManager mWindowManager,
                                    boolean reverse) {
        animationOut(container, mWindowManager, reverse, null);

    }

    public static void animationOut(View container, WindowManager mWindowManager,
                                    boolean reverse, OnAnimationFinishedListener listener) {
        isIn = false;

        apply3DRotation(0f, -90f, true, container, mWindowManager, reverse, listener);
    }

    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param fromDegrees   the start angle of the 3D rotation
     * @param toDegrees     the end angle of the 3D rotation
     */
    private static void apply3DRotation(float fromDegrees, float toDegrees, boolean translateDown,
                                        View container, WindowManager mWindowManager, boolean reverse, final OnAnimationFinishedListener listener) {
        mWindowManager.getDefaultDisplay();
        // Center of the container
        float centerX = (container.getWidth() / 2.0f);
        float centerY = (container.getHeight() / 2.0f);

        // Create and start the animation
        FlipVertical3dAnimation rotation1 =
                new FlipVertical3dAnimation(fromDegrees,
                        toDegrees, centerX, centerY, DEPTH, translateDown, reverse);
        rotation1.reset();
        if (step > 0) {
            rotation1.setDuration(mDuration / 2);
        } else {
            rotation1.setDuration(mDuration);
        }
        // Keeps the end angle after the animation stops; without it an out rotation would snap
        // back to face the user.
        rotation1.setFillAfter(true);
        rotation1.setInterpolator(new AccelerateInterpolator());
        rotation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isIn) {
                } else {

                }

                // The null listener passed by the three-argument overloads skips this notice.
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });


        // Start the animation sequence
        if (container != null) {
            container.startAnimation(rotation1);
        }
    }
}
