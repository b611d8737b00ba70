package com.privotec.measuremap.library.main;

import android.content.DialogInterface;

import com.privotec.measuremap.library.objects.PolygonInfo;

class BaseMainActivity$33 implements DialogInterface.OnClickListener {
  private final BaseMainActivity activity;
  private final PolygonInfo polyParent;
  private final PolygonInfo poly;
  private final boolean wasTitleSet;

  BaseMainActivity$33(final BaseMainActivity activity, final PolygonInfo polyParent, final PolygonInfo poly, final boolean wasTitleSet) {
    this.activity = activity;
    this.polyParent = polyParent;
    this.poly = poly;
    this.wasTitleSet = wasTitleSet;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // The link is made in both directions: the parent records the hole and the hole records its
    // parent.
    polyParent.addHole(poly);
    poly.setIsHole(polyParent, true, false);
    // A default "Hole-N" label is given only when the user has not already set a title.
    if (!wasTitleSet) {
      poly.setLabelTitle("Hole-" + poly.index);
    }
    activity.updatePolygonMeasuresBox();
    activity.syncPolygonById(poly.getId());
  }
}
