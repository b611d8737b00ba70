package com.privotec.measuremap.library.main;

import android.widget.RadioGroup;

import com.privotec.measuremap.library.R$id;
import com.privotec.measuremap.library.R$string;

class BaseMainActivity$8 implements RadioGroup.OnCheckedChangeListener {
  private final BaseMainActivity activity;

  BaseMainActivity$8(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(final RadioGroup group, final int checkedId) {
    int mode = 0;

    // Cleared first so that a leftover flag is never carried over; it is set again below only when
    // a lock prompt is shown.
    activity.app.isChangingMode = false;

    // Maps radio buttons to crosshair mode codes. Rectangle is 4 and circle is 5, in reverse of
    // the button order. Unknown ids fall back to 0 (add).
    if (checkedId == R$id.slideme_add) {
      mode = 0;
    } else if (checkedId == R$id.slideme_insert) {
      mode = 1;
    } else if (checkedId == R$id.slideme_move) {
      mode = 2;
    } else if (checkedId == R$id.slideme_delete) {
      mode = 3;
    } else if (checkedId == R$id.slideme_circle) {
      mode = 5;
    } else if (checkedId == R$id.slideme_rectangle) {
      mode = 4;
    } else if (checkedId == R$id.slideme_info) {
      mode = 6;
    }
    // Track mode allows only add. The new mode is rejected before any state changes.
    if (activity.app.isTrackModeStarted && mode != 0) {
      activity.showErrorMessage(activity.getString(R$string.track_mode_only_add));
      return;
    }
    activity.app.prevCrosshairMode = activity.app.crosshairMode;
    // Switching between the drawing modes (add, rectangle, circle) while a polygon is open asks to
    // lock it. prevCrosshairMode lets a cancel undo the switch.
    if (activity.app.mCurrentPolygonInfo != null
            && (activity.app.crosshairMode == 0
                    || activity.app.crosshairMode == 5
                    || activity.app.crosshairMode == 4)
            && (mode == 0
                    || mode == 5
                    || mode == 4)
            && mode != activity.app.crosshairMode) {
      activity.app.isChangingMode = true;
      // Any selected pins are redrawn in their selected state and then the selection is dropped.
      if (activity.app.selectedPoint1 != null) {
        activity.app.selectedPoint1.pinSelected = true;
        activity.app.selectedPoint1.updateIcon();
      }
      if (activity.app.selectedPoint2 != null) {
        activity.app.selectedPoint2.pinSelected = true;
        activity.app.selectedPoint2.updateIcon();
      }
      activity.app.selectedPoint1 = null;
      activity.app.selectedPoint2 = null;
      activity.showLockPolygonDialog(activity.app.mCurrentPolygonInfo);
    }
    activity.app.crosshairMode = mode;
    activity.updateHelpText();
    activity.updateSlideMeModeIcon();
    activity.hideSlideMeMenu();
  }
}
