package com.privotec.measuremap.library.main;

import android.view.View;

class BaseMainActivity$7 implements View.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$7(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    // Closes the bottom toolbar pane.
    activity.mToolbarBottom.collapsePane();
  }
}
