package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

import com.privotec.measuremap.library.R$raw;

class BaseMainActivity$28 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$28(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Wipes every polygon and its tables after the confirmation, so nothing can be undone here.
    activity.playSound(R$raw.zap);
    activity.app.clearPolygons();
    activity.clearTables();
    activity.updateMenuChange();
  }
}
