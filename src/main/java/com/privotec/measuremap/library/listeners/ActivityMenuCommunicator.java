/*
 * Lets a menu read the crosshair's map position and report a chosen item group.
 */
package com.privotec.measuremap.library.listeners;

import com.google.android.gms.maps.model.LatLng;

public interface ActivityMenuCommunicator {
    public LatLng getCrosshairPosition();
    public void onMenuItemSelected(int groupId);
}
