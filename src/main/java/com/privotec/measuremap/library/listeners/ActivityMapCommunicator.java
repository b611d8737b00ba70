/*
 * Lets the map hand its ready GoogleMap to the host and request plain or error messages.
 */
package com.privotec.measuremap.library.listeners;

import com.google.android.gms.maps.GoogleMap;

public interface ActivityMapCommunicator {
    public void onMapInitialized(GoogleMap googleMap);
    public void showMessage(CharSequence message);
    public void showErrorMessage(CharSequence message);
}
