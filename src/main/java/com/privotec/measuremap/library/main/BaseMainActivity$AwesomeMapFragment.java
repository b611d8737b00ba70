package com.privotec.measuremap.library.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.privotec.measuremap.library.R$string;
import com.privotec.measuremap.library.listeners.ActivityMapCommunicator;
import com.privotec.measuremap.library.utils.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.SupportMapFragment;

public class BaseMainActivity$AwesomeMapFragment extends SupportMapFragment {
  private static final String TAG = "AwesomeMapFragment";
  private BaseApp app;
  private ActivityMapCommunicator mapCommunicator;

  boolean isFirstLoad = true;

  private boolean isGooglePlayServicesAvailable() {
    // Check that Google Play services is available
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
    // If Google Play services is available
    if (ConnectionResult.SUCCESS == resultCode) {
      Logger.d("Location Updates", "Google Play services is available.");
      return true;
    } else {
      // 9000 is the request code passed with the resolution dialog.
      Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 9000);

      // If Google Play services can provide an error dialog
      if (errorDialog != null) {
        // Show the error dialog
        errorDialog.show();
      } else {
        mapCommunicator.showErrorMessage(getString(R$string.gps_not_available));
      }
      return false;
    }
  }

  public static BaseMainActivity$AwesomeMapFragment newInstance() {
    BaseMainActivity$AwesomeMapFragment fragment = new BaseMainActivity$AwesomeMapFragment();
    return fragment;

  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Logger.i(TAG, "onActivityCreated");
    // The fragment is retained across configuration changes so the map is not rebuilt on rotation.
    setRetainInstance(true);
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    Logger.i(TAG, "onAttach");
    // The host must be an ActivityMapCommunicator whose application is a BaseApp; otherwise the
    // cast throws.
    app = (BaseApp) activity.getApplication();
    mapCommunicator = (ActivityMapCommunicator) activity;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set again on every create, because a retained instance keeps its old field values.
    isFirstLoad = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checked on every resume, so the map is handed to the activity again each time the fragment
    // comes back.
    if (isGooglePlayServicesAvailable()) {
      app.mMap = getMap();
      mapCommunicator.onMapInitialized(app.mMap);
    } else {
      mapCommunicator.showErrorMessage(getString(R$string.gservices_not_available));
    }

  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Logger.i(TAG, "onViewCreated");
  }

}
