package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled during a mode change, the crosshair mode from before the change is
 * restored.
 */
class BaseMainActivity$29 implements DialogInterface.OnCancelListener {
  private final BaseMainActivity activity;

  BaseMainActivity$29(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    if (activity.app.isChangingMode) {
      activity.app.crosshairMode = activity.app.prevCrosshairMode;
      activity.app.isChangingMode = false;
    }
    activity.hideSoftKeyboard();
  }
}
