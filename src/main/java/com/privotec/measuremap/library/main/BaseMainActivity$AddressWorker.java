package com.privotec.measuremap.library.main;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.privotec.measuremap.library.utils.Logger;

import java.util.List;

@SuppressWarnings ({"UnusedDeclaration"})
class BaseMainActivity$AddressWorker extends AsyncTask<String, Void, List<Address>> {

  private String data;
  private final BaseMainActivity activity;

  private BaseMainActivity$AddressWorker(final BaseMainActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  // Geocodes the first parameter and returns up to 5 matches. It returns null when cancelled, when
  // there is no input, or when the lookup throws.
  @Override
  protected List<Address> doInBackground(final String... params) {
    List<Address> results = null;
    if (!isCancelled()) {
      if (params != null) {
        data = params[0];
        if (data != null) {
          Geocoder geocoder = new Geocoder(activity, activity.app.currentLocale);
          try {
            results = geocoder.getFromLocationName(data, 5);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      }
    }
    return results;
  }

  @Override
  protected void onPostExecute(final List<Address> addresses) {
    super.onPostExecute(addresses);
    // The results are only logged; nothing is shown in the UI.
    if (!isCancelled()) {
      if (addresses != null && addresses.size() > 0) {
        for (Address address : addresses) {
          String output = String.format("%s, %s, %s",
                          // If there's a street address, add it
                          (address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : ""),
                          // Locality is usually a city
                          (address.getLocality() != null ? address.getLocality() : ""),
                          // The country of the address
                          (address.getCountryName() != null ? address.getCountryName() : ""));
          Logger.i("MainActivity", "found address: " + output);
        }
      }
    }
  }
}
