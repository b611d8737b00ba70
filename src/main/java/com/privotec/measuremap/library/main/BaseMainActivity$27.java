package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

/**
 * Button listener with no action; the dialog simply closes.
 */
class BaseMainActivity$27 implements DialogInterface.OnClickListener {
  BaseMainActivity$27(final BaseMainActivity activity) {

  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // nothing to do
  }
}
