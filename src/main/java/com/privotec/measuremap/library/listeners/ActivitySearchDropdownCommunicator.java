/*
 * Lets a search dropdown show a location with or without an address, query places, toggle the soft
 * keyboard, add a polygon point, reach the search field and reset the crosshair.
 */
package com.privotec.measuremap.library.listeners;

import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

public interface ActivitySearchDropdownCommunicator {
    public void showLocation(LatLng latLng);
    public void showLocation(LatLng latLng, String address);
    public void queryPlaces(String address, int request);
    public void hideSoftKeyboard();
    public void showSearchSoftKeyboard();
    public void addPolygonPoint(LatLng latLng);
    public EditText getSearchEditText();
    public void resetCrosshair();
}
