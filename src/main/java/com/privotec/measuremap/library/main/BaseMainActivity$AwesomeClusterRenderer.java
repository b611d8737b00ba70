package com.privotec.measuremap.library.main;

import android.content.Context;

import com.privotec.measuremap.library.imageutils.BitmapHolder;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.IAwesomeClusterItem;
import com.privotec.measuremap.library.objects.Label;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.TextIconGenerator;

import java.util.ArrayList;

class BaseMainActivity$AwesomeClusterRenderer extends DefaultClusterRenderer<IAwesomeClusterItem> {
  private final BaseMainActivity activity;
  TextIconGenerator iconGenerator;

  public BaseMainActivity$AwesomeClusterRenderer(final BaseMainActivity activity, final Context context, final GoogleMap map, final ClusterManager<IAwesomeClusterItem> clusterManager) {
    super(context, map, clusterManager);
    this.activity = activity;
    iconGenerator = new TextIconGenerator(context);
    // Label opacity (0-255, default 200) and text size (default 15) come from private preferences.
    iconGenerator.setStyle(6);
    iconGenerator.setAlpha(activity.privatePrefs.getInt("description-alpha", 200));
    iconGenerator.setTextSize(activity.privatePrefs.getInt("description-size", 15));
  }

  @Override
  protected void onBeforeClusterItemRendered(final IAwesomeClusterItem item, final MarkerOptions markerOptions) {
    if (item == null || markerOptions == null) {
      return;
    }
    // Type 0 is a point and type 1 is a text label. Any other type gets the default marker
    // options.
    switch (item.getType()) {
      case 0:
        AwesomePoint point = (AwesomePoint) item;
        markerOptions.a(point.getIcon());
        if (point.options != null) {
          // Copies the marker settings from the item's stored options onto the marker being built.
          markerOptions.b(point.options.i())
                  .a(point.getPosition())
                  .a(point.options.d())
                  .b(point.options.e())
                  .a(point.options.h());
        }
        break;
      case 1:
        Label label = (Label) item;
        markerOptions
                .a(label.makeIcon())
                .b(label.options.i())
                .a(label.getPosition())
                .a(label.options.d())
                .a(label.options.n())
                .b(label.options.e())
                .a(label.options.h());
        break;
    }
  }

  @Override
  protected void onBeforeClusterRendered(final Cluster<IAwesomeClusterItem> cluster, final MarkerOptions markerOptions) {
    super.onBeforeClusterRendered(cluster, markerOptions);
    boolean isVisible = false;
    // Two points at the same position use a dedicated stacked icon. Visibility comes from the
    // second item alone.
    if (cluster.getSize() == 2) {
      ArrayList<IAwesomeClusterItem> clusterList = new ArrayList<IAwesomeClusterItem>(cluster.getItems());
      IAwesomeClusterItem item1 = clusterList.get(0);
      IAwesomeClusterItem item2 = clusterList.get(1);
      // both items are points at the same position
      if (item1.getType() == 0
              && item2.getType() == 0
              && Utils.comparePoints(item1.getPosition(), item2.getPosition())) {
        markerOptions.a(BitmapHolder.getBitmap(3)).b(item2.isVisible());
        return;
      }
    }
    // A cluster is shown if any of its items is visible and the "show-pins" preference is on.
    for (IAwesomeClusterItem item : cluster.getItems()) {
      if (item.isVisible()) {
        isVisible = true;
        break;
      }
    }
    markerOptions.a(BitmapHolder.getBitmap(11))
            .b(isVisible && activity.privatePrefs.getBoolean("show-pins", true));
  }

  @Override
  protected void onClusterItemRendered(final IAwesomeClusterItem clusterItem, final Marker marker) {
    super.onClusterItemRendered(clusterItem, marker);
    // The item keeps its rendered marker so it can update that marker later.
    clusterItem.setMarker(marker);
  }

  @Override
  protected boolean shouldRenderAsCluster(final Cluster<IAwesomeClusterItem> cluster) {
    // Groups of up to 3 items are drawn individually, so a pair only reaches the cluster branch
    // above if the library calls it anyway.
    return cluster.getSize() > 3;
  }
}
