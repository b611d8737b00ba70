package com.privotec.measuremap.library.main;

import android.view.View;

class BaseMainActivity$6 implements View.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$6(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    // Opens the bottom toolbar pane.
    activity.mToolbarBottom.expandPane();
  }
}
