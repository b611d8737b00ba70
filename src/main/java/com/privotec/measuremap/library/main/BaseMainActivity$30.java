package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

/**
 * Same rollback as on cancel: a pending mode switch reverts to the previous crosshair mode.
 */
class BaseMainActivity$30 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$30(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    if (activity.app.isChangingMode) {
      activity.app.crosshairMode = activity.app.prevCrosshairMode;
      activity.app.isChangingMode = false;
    }
    activity.hideSoftKeyboard();
  }
}
