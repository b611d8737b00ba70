package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

import com.privotec.measuremap.library.objects.PolygonInfo;
import com.dorsadex.android.custom.AwesomeSwitch;
import com.dorsadex.android.custom.robototextview.widget.RobotoEditText;

class BaseMainActivity$31 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;
  private final PolygonInfo pInfo;
  private final RobotoEditText et;
  private final AwesomeSwitch swClose;
  private final AwesomeSwitch swLock;

  BaseMainActivity$31(final BaseMainActivity activity, final PolygonInfo pInfo, final RobotoEditText et, final AwesomeSwitch swClose, final AwesomeSwitch swLock) {
    this.activity = activity;
    this.pInfo = pInfo;
    this.et = et;
    this.swClose = swClose;
    this.swLock = swLock;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Read before setLabelTitle, because the new title changes whether a title counts as set.
    boolean needAnimation = pInfo.isTitleSet();
    String label = et.getText().toString();
    // A blank entry keeps the existing title rather than clearing it.
    if (label.trim().equals("")) {
      label = pInfo.title;
    }
    pInfo.setLabelTitle(label);
    pInfo.setClosed(swClose.isChecked());
    pInfo.setLocked(swLock.isChecked(), false);
    activity.syncPolygonById(pInfo.getId());
    // Locking finishes the polygon: it is checked for containment and stops being the current one,
    // so the next point starts a new polygon.
    if (swLock.isChecked()) {
      activity.checkIfPolygonContained(pInfo, needAnimation);
      activity.app.mCurrentPolygonInfo = null;
      activity.updateCrosshair();
    }
    activity.updateMenuChange();
    activity.updatePolygonMeasuresBox();
    activity.hideSoftKeyboard();
    return;
  }
}
