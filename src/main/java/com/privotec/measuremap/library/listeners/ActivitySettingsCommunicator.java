/*
 * Callbacks through which settings tell the host that location display, crosshair, map type,
 * polygon parameters, colors, toolbar transparency or measure changed.
 */
package com.privotec.measuremap.library.listeners;

public interface ActivitySettingsCommunicator {
    public void onMyLocationEnabled(boolean isMyLocationEnabled);
    public void onCrosshairReset();
    public void onMapTypeChanged();
    public void onPolygonParameterChanged();
    public void onPolygonParameterChanged(int polygonId);
    public void onColorsChanged();
    public void onTransparentToolbar(boolean isTransparent);
    public void onMeasureChanged();
}
