package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

/**
 * Button listener that deliberately does nothing; tapping the button just lets the dialog dismiss.
 */
class BaseMainActivity$25 implements DialogInterface.OnClickListener {
  BaseMainActivity$25(final BaseMainActivity activity) {

  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // nothing to do
  }
}
