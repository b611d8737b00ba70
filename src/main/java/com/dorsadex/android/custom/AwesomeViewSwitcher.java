/*
 * A ViewSwitcher that can play an animation when its own visibility changes. When enabled, showing
 * starts the in animation and makes the view visible at once, while hiding starts the out
 * animation and defers the real visibility change to that animation's end listener, using
 * endVisibility. With the feature off, or without a matching animation, visibility changes
 * immediately.
 */
package com.dorsadex.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewSwitcher;

public class AwesomeViewSwitcher extends ViewSwitcher {

    private boolean mAnimateOnVisibilityChange = false;
    private Animation inAnimation;
    private Animation outAnimation;
    int endVisibility;

    public AwesomeViewSwitcher(Context context) {
        super(context);
    }

    public AwesomeViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimateOnVisibilityChange(boolean animateOnVisibilityChange) {
        this.mAnimateOnVisibilityChange = animateOnVisibilityChange;
    }

    @Override
    public void setVisibility(int visibility) {
        if (mAnimateOnVisibilityChange) {
            if (visibility == View.VISIBLE && inAnimation != null) {
                clearAnimation();
                startAnimation(inAnimation);
                super.setVisibility(visibility);
            } else if (visibility != View.VISIBLE && outAnimation != null) {
                // Saved for the end listener; the view stays visible while the out animation
                // plays.
                this.endVisibility = visibility;
                clearAnimation();
                startAnimation(outAnimation);
            } else {
                super.setVisibility(visibility);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    public void setVisibilityInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    /**
     * Attaches the listener that applies the deferred visibility, replacing any listener already
     * on the animation; outAnimation must not be null.
     */
    public void setVisibilityOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
        this.outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls the superclass directly so this change does not start the out animation
                // again.
                AwesomeViewSwitcher.super.setVisibility(endVisibility);
            }
        });
    }
}
