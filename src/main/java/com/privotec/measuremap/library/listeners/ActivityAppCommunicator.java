/*
 * Callbacks for asking the host to sync polygons by current, index or id, and for reporting
 * polygon removals and map clears.
 */
package com.privotec.measuremap.library.listeners;

import com.privotec.measuremap.library.objects.PolygonInfo;

public interface ActivityAppCommunicator {
    public void syncCurrentPolygon();
    public void syncPolygonByIndex(int index);
    public void syncPolygonById(int id);
    public void onPolygonRemoved(PolygonInfo polygon);
    public void onMapCleared();
}
