package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

/**
 * Button listener with no action; it only closes the dialog.
 */
class BaseMainActivity$32 implements DialogInterface.OnClickListener {
  BaseMainActivity$32(final BaseMainActivity activity) {

  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // nothing to do
  }
}
