package com.privotec.measuremap.library.main;

import android.view.View;
import android.view.animation.Animation;

class BaseMainActivity$9 implements Animation.AnimationListener {
  private final BaseMainActivity activity;

  BaseMainActivity$9(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    // Hidden only after the slide-out animation ends, so the menu stays visible while it animates.
    activity.mSlideMeMenu.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
    // nothing to do
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    // nothing to do
  }
}
