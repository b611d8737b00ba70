package com.privotec.measuremap.library.main;

import com.privotec.measuremap.library.objects.PolygonInfo;

/**
 * Refreshes the UI after a polygon changes; the crosshair is updated first and the map sync comes
 * last.
 */
class BaseMainActivity$35 implements Runnable {
  private final BaseMainActivity activity;
  private final PolygonInfo polygon;

  BaseMainActivity$35(final BaseMainActivity activity, final PolygonInfo polygon) {
    this.activity = activity;
    this.polygon = polygon;
  }

  @Override
  public void run() {
    activity.updateCrosshair();
    activity.updatePolygonMeasuresBox();
    activity.updateMenuChange();
    activity.syncPolygonById(polygon.getId());
  }
}
