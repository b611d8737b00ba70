package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

import com.privotec.measuremap.library.objects.AwesomePoint;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

class BaseMainActivity$26 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;

  BaseMainActivity$26(final BaseMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    AwesomePoint point = activity.app.mCurrentPolygonInfo.getLastPoint();
    // With no current polygon point there is nothing to offset from, so the click is ignored.
    if (point == null) {
      return;
    }
    if (activity.etPincisionDistance.getText() == null || activity.etPincisionAngle.getText() == null) {
      return;
    }
    String sDistance = activity.etPincisionDistance.getText().toString().trim();
    String sAngle = activity.etPincisionAngle.getText().toString().trim();
    float angle = (float) 0.0;
    float distance = (float) 0.0;
    // An empty field counts as 0, so a blank distance adds a point on top of the last one.
    // Non-numeric text makes parseFloat throw.
    if (!sAngle.equals("")) {
      angle = Float.parseFloat(sAngle);
    }
    if (!sDistance.equals("")) {
      distance = Float.parseFloat(sDistance);
    }
    // Distance is taken in meters and the angle as a heading in degrees clockwise from north,
    // measured from the last point of the current polygon.
    LatLng latLng2 = SphericalUtil.computeOffset(point.getPosition(), distance, angle);
    activity.addPolygonPoint(latLng2);
    activity.updateMenuAdapter();
  }
}
