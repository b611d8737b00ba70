package com.privotec.measuremap.library.objects;

import com.google.maps.android.clustering.ClusterItem;

/**
 * Cluster items report a type: points return 0 and labels return 1.
 */
public interface IAwesomeClusterItem extends ClusterItem {
    public int getType();
}
