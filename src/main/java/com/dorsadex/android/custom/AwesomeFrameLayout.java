/*
 * Extends ViewSwitcher so that, once enabled, setVisibility plays an in animation while showing
 * the view and an out animation before hiding it. endVisibility holds the pending target, and the
 * out animation's end listener applies it, so a hide takes effect only when that animation ends.
 */
package com.dorsadex.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ViewSwitcher;

/**
 * Animates on {@link View#setVisibility(int)} calls if 
 * {@link #setAnimateOnVisibilityChange(boolean)} is set to true.<br/>
 */

public class AwesomeFrameLayout extends ViewSwitcher{
    
    private Animation inAnimation;
    private Animation outAnimation;
  /**
   * Target visibility for the out animation's end listener; each animating branch of setVisibility
   * writes it.
   */
  int endVisibility;
  private boolean mAnimateOnVisibilityChange = false;
  
	public AwesomeFrameLayout(Context context) {
		super(context);
	}

	public AwesomeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Define the behaviour of {@link #setVisibility(int)} for this instance. 
	 * @param mAnimateOnVisibilityChange
	 */
	public void setAnimateOnVisibilityChange(
			boolean mAnimateOnVisibilityChange) {
		this.mAnimateOnVisibilityChange = mAnimateOnVisibilityChange;
	}
	
	@Override
	public void setVisibility(int visibility) {
		if (mAnimateOnVisibilityChange) {
			if (visibility == View.VISIBLE && inAnimation != null){
         // Written before clearAnimation so that, if an out animation is cleared here, its end
         // listener applies VISIBLE instead of the earlier hidden value.
         endVisibility = visibility;
         clearAnimation();
         startAnimation(inAnimation);
         super.setVisibility(visibility);
			} else if (visibility != View.VISIBLE && outAnimation != null){
			  endVisibility = visibility;
			  clearAnimation();
         // No super call here: the view stays shown until the listener applies endVisibility.
         startAnimation(outAnimation);
			} else{
			  // A running out animation is stopped, and its listener then applies this request.
			  endVisibility = visibility;
			  clearAnimation();
			  super.setVisibility(visibility);
			}
		} else{
		  //nothing different
      super.setVisibility(visibility);
		}
	}
	
	public void setVisibilityInAnimation(Animation animation){
     inAnimation = animation;
  }
  
  public void setVisibilityOutAnimation(Animation animation){
    outAnimation = animation;
    // Replaces any listener already on this animation, so animation must not be null.
    outAnimation.setAnimationListener(new AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {}
      @Override
      public void onAnimationRepeat(Animation animation) {}
      @Override
      public void onAnimationEnd(Animation animation) {
        AwesomeFrameLayout.super.setVisibility(endVisibility);
      }
    });
 }
}
