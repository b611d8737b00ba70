/*
 * TextView that shows a message, keeps it for a given time and then hides it, using
 * caller-supplied in and out animations. When animation on visibility change is enabled,
 * setVisibility defers a hide to the out animation's end listener, which applies endVisibility.
 * showText plays both animations as one set, delaying the out part by a start offset.
 */
package com.dorsadex.android.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;

import com.dorsadex.android.custom.robototextview.widget.RobotoTextView;

public class AwesomeMessageTextView extends RobotoTextView {

  private Animation inAnimation;
  private Animation outAnimation;
  int endVisibility;
  private boolean mAnimateOnVisibilityChange = false;
  
  public AwesomeMessageTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public AwesomeMessageTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AwesomeMessageTextView(Context context) {
    super(context);
  }

  /**
   * Define the behaviour of {@link #setVisibility(int)} for this instance. 
   * @param mAnimateOnVisibilityChange
   */
  public void setAnimateOnVisibilityChange(
      boolean mAnimateOnVisibilityChange) {
    this.mAnimateOnVisibilityChange = mAnimateOnVisibilityChange;
  }
  
  public void setInAnimation(Animation animation){
    inAnimation = animation;
  }
  
  public void setOutAnimation(Animation animation){
    outAnimation = animation;
    outAnimation.setAnimationListener(new AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {}
      @Override
      public void onAnimationRepeat(Animation animation) {}
      @Override
      public void onAnimationEnd(Animation animation) {
        AwesomeMessageTextView.super.setVisibility(endVisibility);
      }
    });
 }
  
  @Override
  public void setVisibility(int visibility) {
    if (mAnimateOnVisibilityChange) {
      if (visibility == View.VISIBLE && inAnimation != null){
         clearAnimation();
         startAnimation(inAnimation);
         super.setVisibility(visibility);
      } else if (visibility != View.VISIBLE && outAnimation != null){
        // showText leaves a start offset of its duration on outAnimation; resetting it to 0 makes
        // an ordinary hide begin at once.
        outAnimation.setStartOffset(0);
        endVisibility = visibility;
        clearAnimation();
         startAnimation(outAnimation);
      } else{
        super.setVisibility(visibility);
      }
    } else{
      //nothing different
      super.setVisibility(visibility);
    }
  }
  
  
  public void showText(CharSequence text){
    showText(text, Color.BLACK);
  }
  
  public void showText(CharSequence text, int color){
    showText(text, color, 3000);
  }
  
  /**
   * Both animations must be set first, as outAnimation is used directly. With the defaults from
   * the shorter overloads, the text is black, the in animation plays, and 3000 ms after the set
   * starts the out animation begins, with endVisibility GONE for its listener.
   */
  public void showText(CharSequence text, int color, int duration){
    setText(text);
    setTextColor(color);
    clearAnimation();
    endVisibility = View.GONE;
    outAnimation.setStartOffset(duration);
    
    // false: each child keeps its own interpolator instead of sharing the set's.
    AnimationSet animationSet = new AnimationSet(false);
    animationSet.addAnimation(inAnimation);
    animationSet.addAnimation(outAnimation);
    startAnimation(animationSet);
    // Shown at once so the in animation is visible; hiding is left to the out animation's
    // listener.
    super.setVisibility(View.VISIBLE);
  }
}
