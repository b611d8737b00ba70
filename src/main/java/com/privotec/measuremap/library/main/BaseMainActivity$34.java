package com.privotec.measuremap.library.main;

import android.content.DialogInterface;
import android.content.Intent;

class BaseMainActivity$34 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$34(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int id) {
    // Opens the system location settings so the user can turn location on.
    activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }
}
