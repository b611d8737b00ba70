package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.custom.CrosshairRelativeLayout$OnActionListener;

/**
 * A tap on the crosshair acts at the crosshair position; any drag just redraws the crosshair, and
 * the movement values are not used.
 */
class BaseMainActivity$5 implements CrosshairRelativeLayout$OnActionListener {
  private final BaseMainActivity activity;

  BaseMainActivity$5(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    activity.handleCrosshairClick();
  }

  @Override
  public void onMove(final float dX, final float dY, final float ddX, final float ddY) {
    activity.updateCrosshairOnMove();
  }
}
