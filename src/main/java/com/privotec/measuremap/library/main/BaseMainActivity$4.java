package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

/**
 * Opens the help screen from the dialog.
 */
class BaseMainActivity$4 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$4(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    activity.startHelpActivity();
  }
}
