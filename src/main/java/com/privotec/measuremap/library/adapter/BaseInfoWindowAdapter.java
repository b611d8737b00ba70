/*
 * Builds the custom info windows shown for map markers: a polygon window for a polygon's title
 * label, and a pin window for a point of a polygon that has more than one point. getInfoWindow
 * matches the tapped marker against the app's shared polygon list while holding the app's lock,
 * inflates each layout once, fills it, and hands it with the marker to the map wrapper layout.
 * Touch listeners on the window's buttons open edit dialogs, external map and street view
 * activities, or send local crosshair and sound broadcasts. For pins, a background task looks up
 * the address and writes it into both the window and the point. Subclasses supply the two
 * broadcast action names.
 */
package com.privotec.measuremap.library.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.custom.AddressGetter;
import com.privotec.measuremap.library.fragments.PolygonSetupDialogFragment;
import com.privotec.measuremap.library.listeners.ActivitySettingsCommunicator;
import com.privotec.measuremap.library.main.BaseApp;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.Label;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.utils.Constants;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dorsadex.android.custom.AwesomeSwitch;
import com.dorsadex.android.custom.MapWrapperLayout;
import com.dorsadex.android.custom.OnInfoWindowElemTouchListener;
import com.dorsadex.android.custom.robototextview.widget.RobotoEditText;

import java.text.NumberFormat;
import java.util.Locale;

import uk.me.jstott.jcoord.LatLng;
import uk.me.jstott.jcoord.OSRef;
import uk.me.jstott.jcoord.UTMRef;

public abstract class BaseInfoWindowAdapter implements View.OnClickListener, GoogleMap.InfoWindowAdapter {

	private static final String TAG = "AwesomeInfoWindowAdapter";
	
	/**
	 * Shared app object; this class reads its polygon list, lock, preferences and formatting
	 * helpers, and removes polygons through it.
	 */
	BaseApp app = BaseApp.getInstance();
	/**
	 * Marker whose window was built most recently. getInfoWindow compares the next marker with it
	 * to decide whether to start a new address lookup, and the task and dialogs read it later.
	 */
	Marker currentMarker;
	/**
	 * Each getInfoWindow call resets currentPoint and currentPolygon to null, then sets at most
	 * one of them. The dialogs and the lock listener act on whichever one is set.
	 */
	AwesomePoint currentPoint;
	PolygonInfo currentPolygon;
	Locale mLocale;
	/**
	 * The address task last started. Starting a new one cancels this one first.
	 */
	private AddressGetterTask mAddressGetter;
	/**
	 * Set when a different marker is shown and cleared once a lookup finishes. Redrawing the same
	 * marker therefore does not start another lookup.
	 */
	boolean doNextAddressGetter;
	/**
	 * Formats numbers with at most four fraction digits in BaseApp.currentLocale, e.g. 47.123456
	 * becomes "47.1235" in an English locale.
	 */
	private NumberFormat nf;
	
	/**
	 * Both window views stay null until first needed and are then reused for every later marker of
	 * that kind.
	 */
	private View pinInfoWindow;
	private View polyInfoWindow;
	FragmentActivity activity;
	private MapWrapperLayout mapWrapperLayout;
	ActivitySettingsCommunicator activityCommunicator;
	private TextView pinAlt;
	private TextView pinSystem;
	private TextView pinNumber;
	private TextView pinLon;
	private TextView pinLat;
	private TextView pinAngle;
	TextView pinAddress;
	private TextView pinDescription;
	private ImageButton pinEdit;
	private ImageButton pinStreetView;
	private ImageButton pinShowDirections;
	/**
	 * Each touch listener must get the current marker through setMarker before a tap, because its
	 * onClickConfirmed receives that marker.
	 */
	private OnInfoWindowElemTouchListener streetViewListener;
	private OnInfoWindowElemTouchListener pinEditListener;
	private OnInfoWindowElemTouchListener pinAddressListener;
	private RelativeLayout pinAddressRelativeLayout;
	private TextView polyTitle;
	private TextView polyArea;
	private TextView polyPerimeter;
	private ImageButton polyEdit;
	private ImageButton polyLock;
	private ImageButton polyRemove;
	private ImageButton polySettings;
	private OnInfoWindowElemTouchListener polySettingsListener;
	private OnInfoWindowElemTouchListener polyEditListener;
	private OnInfoWindowElemTouchListener polyRemoveListener;
	private OnInfoWindowElemTouchListener polyLockListener;
	private View infoWindowBg;
	private Intent changeCrosshairModeAction;
	private String playSoundAction;
	
	/**
	 * Action names of the local broadcasts sent when a polygon is unlocked: one asks for a sound,
	 * the other for a crosshair mode change.
	 */
	public abstract String getPlaySoundAction();
	public abstract String getChangeCrosshairModeAction();
	
	/**
	 * The activity must implement ActivitySettingsCommunicator, otherwise the cast below throws
	 * ClassCastException during construction.
	 */
	public BaseInfoWindowAdapter(
			FragmentActivity activity, 
			MapWrapperLayout mapWrapperLayout) {
		
		this.activity = activity;
		this.activityCommunicator = (ActivitySettingsCommunicator) activity;
		this.mapWrapperLayout = mapWrapperLayout;

		this.pinInfoWindow = null;
		this.polyInfoWindow = null;

		nf = NumberFormat.getNumberInstance(BaseApp.currentLocale);
		nf.setMaximumFractionDigits(4);
		
		// Locale of the activity's configuration, passed to the address lookup. Number formatting
		// uses BaseApp.currentLocale instead.
		mLocale = activity.getResources().getConfiguration().locale;
		
	}
	
	/**
	 * Inflates the pin layout and wires its buttons the first time only; later calls do nothing.
	 * Each button gets this adapter as its click listener, whose onClick is empty, while the real
	 * action lives in the touch listener's onClickConfirmed.
	 */
	private void initializePinInfo() {
		
		if (pinInfoWindow == null) {

			pinInfoWindow = activity.getLayoutInflater().inflate(
					R.layout.marker_info_window_pin, null);

			pinNumber = (TextView) pinInfoWindow.findViewById(R.id.info_pin_number);
			pinLat = (TextView) pinInfoWindow.findViewById(R.id.info_pin_lat_value);
			pinLon = (TextView) pinInfoWindow.findViewById(R.id.info_pin_lon_value);
			pinAlt = (TextView) pinInfoWindow.findViewById(R.id.info_pin_alt_value);
			pinAngle = (TextView) pinInfoWindow.findViewById(R.id.info_pin_angle_value);
			pinAddress = (TextView) pinInfoWindow.findViewById(R.id.info_pin_address_tv);
			pinSystem = (TextView) pinInfoWindow.findViewById(R.id.pin_info_system_tv);
			pinDescription = (TextView) pinInfoWindow.findViewById(R.id.info_pin_desc);
			
			pinEdit = (ImageButton) pinInfoWindow.findViewById(R.id.info_pin_edit_ib);
			pinStreetView = (ImageButton) pinInfoWindow.findViewById(R.id.info_pin_street_view);
			pinShowDirections = (ImageButton) pinInfoWindow.findViewById(R.id.info_pin_directions);
			
			pinAddressRelativeLayout = (RelativeLayout) pinInfoWindow.findViewById(R.id.info_pin_address_rl);
			
			// The two drawables passed to each listener are a light and a blue icon for the
			// button.
			streetViewListener = new OnInfoWindowElemTouchListener(activity.getApplicationContext(),
					pinStreetView, R.drawable.ic_streetview_light, R.drawable.ic_streetview_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {
					showStreetView(marker.getPosition());
				}
			};

			pinEditListener = new OnInfoWindowElemTouchListener(activity.getApplicationContext(), 
					pinEdit, R.drawable.ic_edit_light, R.drawable.ic_edit_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {
					showPinEditDescription();
				}
			};
			
			pinAddressListener = new OnInfoWindowElemTouchListener(activity.getApplicationContext(), 
					pinShowDirections, R.drawable.ic_location_directions_light, R.drawable.ic_location_directions_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {
					showInGoogleMaps(marker.getPosition());
				}
			};

			// Click listeners are set next to the touch listeners; the touch listeners carry the
			// behaviour.
			pinStreetView.setOnClickListener(this);
			pinEdit.setOnClickListener(this);
			pinShowDirections.setOnClickListener(this);

			pinStreetView.setOnTouchListener(streetViewListener);
			pinEdit.setOnTouchListener(pinEditListener);
			pinShowDirections.setOnTouchListener(pinAddressListener);			
			
		}
	}

	/**
	 * Inflates the polygon layout and wires its four buttons once, in the same way as
	 * initializePinInfo.
	 */
	private void initializePolyInfo() {
		
		if (polyInfoWindow == null) {

			polyInfoWindow = activity.getLayoutInflater().inflate(
					R.layout.marker_info_window_poly, null);
			
			polyTitle = (TextView) polyInfoWindow.findViewById(R.id.info_poly_title);
			polyArea = (TextView) polyInfoWindow.findViewById(R.id.info_poly_area);
			polyPerimeter = (TextView) polyInfoWindow.findViewById(R.id.info_poly_perimeter);
			
			polySettings = (ImageButton) polyInfoWindow.findViewById(R.id.info_poly_settings);
			polyEdit = (ImageButton) polyInfoWindow.findViewById(R.id.info_poly_edit);
			polyLock = (ImageButton) polyInfoWindow.findViewById(R.id.info_poly_lock);
			polyRemove = (ImageButton) polyInfoWindow.findViewById(R.id.info_poly_remove);
			
			polySettingsListener = new OnInfoWindowElemTouchListener(activity, 
					polySettings, R.drawable.ic_settings_light, R.drawable.ic_settings_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {
					showPolygonSetup();
				}
			};

			polyEditListener = new OnInfoWindowElemTouchListener(activity, 
					polyEdit, R.drawable.ic_edit_light, R.drawable.ic_edit_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {
					showPolygonDescriptionDialog();
				}
			};

			// Lock button: unlocks and reopens the current polygon, then broadcasts a crosshair
			// mode and a door-lock sound. It does nothing when no polygon is selected.
			polyLockListener = new OnInfoWindowElemTouchListener(activity,
					polyLock, R.drawable.ic_unlocked_light, R.drawable.ic_unlocked_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {

					if (currentPolygon!=null) {

						currentPolygon.setLocked(false, false);
						currentPolygon.setClosed(false);
						
						// switch the crosshair to the drawing mode matching the polygon's shape
						Intent crsMode = new Intent(getChangeCrosshairModeAction());
						// A rectangle maps to MODE_SHAPE_RECTANGLE and a circle to
						// MODE_SHAPE_CIRCLE; any other shape falls back to MODE_ADD.
						if (currentPolygon.getShape() == PolygonInfo.SHAPE_RECTANGLE) {
							crsMode.putExtra(Constants.IntentExtraKey.KEY_CROSSHAIR_MODE, Constants.CrosshairMode.MODE_SHAPE_RECTANGLE);
						} else if (currentPolygon.getShape() == PolygonInfo.SHAPE_CIRCLE) {
							crsMode.putExtra(Constants.IntentExtraKey.KEY_CROSSHAIR_MODE, Constants.CrosshairMode.MODE_SHAPE_CIRCLE);
						} else {
							crsMode.putExtra(Constants.IntentExtraKey.KEY_CROSSHAIR_MODE, Constants.CrosshairMode.MODE_ADD);
						}
						LocalBroadcastManager.getInstance(activity).sendBroadcast(crsMode);
						
						// The sound broadcast carries the raw resource id of the sound to play.
						Intent sound = new Intent(getPlaySoundAction());
						sound.putExtra(Constants.IntentExtraKey.KEY_SOUND_TYPE, R.raw.doorlock);
						LocalBroadcastManager.getInstance(activity).sendBroadcast(sound);
						
					}
				}
			};

			polyRemoveListener = new OnInfoWindowElemTouchListener(activity, 
					polyRemove, R.drawable.ic_trash_light, R.drawable.ic_trash_blue) {
				@Override
				protected void onClickConfirmed(View v, Marker marker) {
					showDeletePolygonDialog();
				}
			};
			
	        polySettings.setOnClickListener(this);
	        polyEdit.setOnClickListener(this);
	        polyLock.setOnClickListener(this);
	        polyRemove.setOnClickListener(this);
	        
	        polySettings.setOnTouchListener(polySettingsListener);
	        polyEdit.setOnTouchListener(polyEditListener);
	        polyLock.setOnTouchListener(polyLockListener);
	        polyRemove.setOnTouchListener(polyRemoveListener);			
			
		}
	}
	
	/**
	 * Returning null here means the Maps library uses its default window whenever getInfoWindow
	 * also returns null, which happens for markers this adapter does not match.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		Logger.i(TAG, "getInfoContents");
		return null;
	}

	/**
	 * Chooses a window from the marker's snippet. A title-label prefix leads to the polygon
	 * window, and the pin prefix leads to the pin window. Any other marker, or a marker with no
	 * matching polygon or point, gets null.
	 */
	@Override
	public View getInfoWindow(Marker marker) {

		View infoWindow = null;
		
		String snippet = marker.d();
		// A new address lookup is flagged when there was no previous marker or the markers' b()
		// values differ.
		if (currentMarker == null || (currentMarker != null && !currentMarker.b().equals(marker.b()))) {
			doNextAddressGetter = true;
		} 
		
		currentPoint = null;
		currentPolygon = null;
		
		currentMarker = marker;
		
		// Polygon branch: requires a polygon list and a snippet starting with the title label
		// type.
		if (app.mPolygons!=null && snippet!=null && snippet.startsWith(Label.TYPE_TITLE_LABEL)) {

			initializePolyInfo();
			
			// The list is scanned under app.mLocker, and the first polygon whose title label id
			// equals the marker's b() value wins.
			synchronized (app.mLocker) {
				for (PolygonInfo p: app.mPolygons) {
					if (marker.b().equals(p.getTitleLabelId())) {
						currentPolygon = p;
						break;
					}
				}
			}
			
			// When no polygon matched, infoWindow stays null and the default window is used.
			if (currentPolygon!=null) {
				
				mapWrapperLayout.setMarkerWithInfoWindow(marker, polyInfoWindow);
				infoWindow = polyInfoWindow;
				
				polyTitle.setText(currentPolygon.title);
				polyArea.setText(app.getAreaString(currentPolygon.area));
				polyPerimeter.setText(app.getIntermediateDistanceString((float) currentPolygon
						.getPerimeter()));
				
				// All four listeners are pointed at this marker so a confirmed tap reports the
				// right one.
				polyLockListener.setMarker(marker);
				polyEditListener.setMarker(marker);
				polySettingsListener.setMarker(marker);
				polyRemoveListener.setMarker(marker);
				
			}
			
		} else if (app.mPolygons!=null && snippet!=null && snippet.startsWith(AwesomePoint.TYPE_PIN_POINT)) { 
			
			// Pin branch: the snippet must equal the pin prefix followed by a polygon id exactly,
			// e.g. the prefix plus "7" for polygon 7. Inside that polygon, the point is then found
			// by marker equality.
			PolygonInfo p = null;
			AwesomePoint pt = null;
			
			synchronized (app.mLocker) {
				
				for (PolygonInfo e: app.mPolygons) {
					if (snippet.equals(AwesomePoint.TYPE_PIN_POINT + e.getId())) {
						p = e;
						
						for (AwesomePoint pp : p.points) {
							if (pp.marker!=null && pp.marker.equals(marker)) {
								pt = pp;
								break;
							}
						}
						
						break;
					}
				}
				
			}
			
			// The pin window is shown only when both were found and the polygon has at least two
			// points.
			if (p!=null && pt!=null && p.points.size()>1) {

				initializePinInfo();
				
				currentPoint = pt;

				mapWrapperLayout.setMarkerWithInfoWindow(marker, pinInfoWindow);
				infoWindow = pinInfoWindow;
				
				streetViewListener.setMarker(marker);
				pinAddressListener.setMarker(marker);
				pinEditListener.setMarker(marker);
				
				pinNumber.setText("" + pt.getIndex());
				pinAlt.setText("" + app.getIntermediateDistanceString(
						(float) pt.altitude, 4));
				
				// The coordinate unit comes from preferences and defaults to UTM when unset. An
				// unrecognised value leaves the latitude, longitude and system fields with their
				// previous text.
				switch (app.privatePrefs.getInt(Constants.PrivatePrefs.KEY_COORDINATE_UNIT, Constants.CoordinateUnit.UNIT_UTM)) {
				case Constants.CoordinateUnit.UNIT_DECIMAL:
					pinLat.setText("" + nf.format(pt.latitude));
					pinLon.setText("" + nf.format(pt.longitude));
					pinSystem.setText("DEC");
					break;
				
				case Constants.CoordinateUnit.UNIT_DMS:
					pinLat.setText(Utils.decimalToDMS(pt.latitude));
					pinLon.setText(Utils.decimalToDMS(pt.longitude));
					pinSystem.setText("DMS");
					break;
					
				case Constants.CoordinateUnit.UNIT_DM:
					pinLat.setText(Utils.decimalToDM(pt.latitude));
					pinLon.setText(Utils.decimalToDM(pt.longitude));
					pinSystem.setText("DM");
					break;
				case Constants.CoordinateUnit.UNIT_UTM:
					// The stored datum index, default 0, selects matching entries from the two
					// parallel ellipsoid arrays.
					int index = app.privatePrefs.getInt(Constants.PrivatePrefs.KEY_SETTING_UTM_DATUM, 0);
					UTMRef u = Utils.toUTMRef(pt.getPosition(), 
							Constants.Ellipsoide.EQUATORIAL_RADIUS[index],
							Constants.Ellipsoide.ECCENTRICITY_SQUARED[index]);
					// For UTM, the latitude field shows the easting and the longitude field shows
					// the northing plus zone, e.g. "5,432,100.5  32U".
					pinLat.setText("" + nf.format(u.getEasting()));
					pinLon.setText(nf.format(u.getNorthing()) + 
							"  " + u.getLngZone() + u.getLatZone());
					pinSystem.setText("UTM");
					
					break;
				case Constants.CoordinateUnit.UNIT_OS:
					// OS grid coordinates come from the jcoord LatLng conversion; the datum
					// preference is not used here.
					LatLng ll = new LatLng(pt.latitude, pt.longitude);
					OSRef o = ll.toOSRef();
					pinLat.setText("" + nf.format(o.getEasting()));
					pinLon.setText("" + nf.format(o.getNorthing()));
					pinSystem.setText("OS");
					break;
				} 
				
				if (p.points.size()>1) {
					pinAngle.setText(pt.getAngle() + "\u00b0");
				} else {
					pinAngle.setText("---");
				}
				
				pinDescription.setText(pt.getDescription());

				// A lookup runs only for a newly shown marker. A still-running earlier task is
				// cancelled, with interruption, before the new one starts on the current position.
				if (doNextAddressGetter) {
					if (mAddressGetter!=null) {
						mAddressGetter.cancel(true);
						mAddressGetter = null;
					}
					mAddressGetter = new AddressGetterTask();
					mAddressGetter.execute(currentMarker.getPosition());
				}
								
			}

		}
		
		return infoWindow;
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Runs the address lookup. onPreExecute on the UI thread captures the marker position and
	 * point and shows a searching message. doInBackground queries the address, and onPostExecute
	 * writes the result to the window and the captured point.
	 */
	class AddressGetterTask extends AsyncTask<com.google.android.gms.maps.model.LatLng, Void, String> {

		private com.google.android.gms.maps.model.LatLng markerPoint;
		private AwesomePoint point;
		
		@Override
		protected String doInBackground(com.google.android.gms.maps.model.LatLng... params) {

			// Returning null here makes onPostExecute show the "no address" text.
			if (isCancelled() || currentMarker==null)
				return null;
			
			String address = null;
			
			com.google.android.gms.maps.model.LatLng actualPoint = params[0];
			// The lookup runs only when the argument exactly equals the position captured in
			// onPreExecute.
			if (actualPoint!=null && markerPoint.latitude==actualPoint.latitude 
					&& markerPoint.longitude==actualPoint.longitude) {
				// Any lookup exception is printed and leaves the address null.
				try {
					address = AddressGetter.getAddress(
							actualPoint.latitude, actualPoint.longitude, mLocale);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			return address;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Cancelled or empty results show the red "no address" text. A success is shown in
			// blue and stored on the point captured in onPreExecute, even if another window has
			// opened since.
			if (isCancelled() || result==null) {

				pinAddress.setTextColor(activity.getResources().getColor(R.color.red_flamingo_l));
				pinAddress.setText(activity.getString(R.string.no_address));

			} else {
				
				pinAddress.setTextColor(activity.getResources().getColor(R.color.blue_pacific));
				pinAddress.setText(result);
				point.address = result;
				
			}
			
			// Clearing the flag before calling e() on the marker stops getInfoWindow, if it runs
			// again for the same marker, from starting another lookup.
			if (currentMarker!=null) {
				
				doNextAddressGetter = false;
				currentMarker.e();

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The marker position is captured on the UI thread so doInBackground can compare it
			// with its argument; the point keeps the address even if another window opens meanwhile.
			markerPoint = currentMarker.getPosition();
			point = currentPoint;
			pinAddress.setTextColor(activity.getResources().getColor(R.color.blue_pacific));
			pinAddress.setText(activity.getString(R.string.searching_address));
		}
		
	}

	/**
	 * Opens a geo URI in whatever app handles ACTION_VIEW. For lat 48.5 and lon 9.25 it builds
	 * "geo:48.5,9.25?q=48.5%2C9.25(Label)&z=16". If no app handles the intent, startActivity
	 * throws ActivityNotFoundException.
	 */
	public void showInGoogleMaps(double lat, double lon) {
		String geoUri = "geo:" + lat + "," + lon;
		Uri gmmIntentUri = Uri.parse(geoUri + "?q=" + Uri.encode(lat
				+ "," + lon + "(Label)") + "&z=16");
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
		activity.startActivity(mapIntent);
	}

	/**
	 * A null position does nothing.
	 */
	public void showInGoogleMaps(com.google.android.gms.maps.model.LatLng l) {
		if (l!=null)
			showInGoogleMaps(l.latitude, l.longitude);
	}
	
	/**
	 * Opens a street view URI at the given coordinates; the other query parameters are fixed.
	 */
	public void showStreetView(double lat, double lon) {
		
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"google.streetview:cbll=" + lat + "," + lon + "&cbp=1,99.56,,1,-5.27&mz=21"));

		activity.startActivity(mapIntent);
	}
	
	public void showStreetView(com.google.android.gms.maps.model.LatLng l) {
		showStreetView(l.latitude, l.longitude);
	}

	/**
	 * Asks before removing the current polygon. The dialog cannot be cancelled with back, so only
	 * Yes or No closes it, and Yes passes currentPolygon to app.removePolygon.
	 */
	final void showDeletePolygonDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.msg_remove_polygon) 
				+ " '" + currentPolygon.title + "'?")
		.setCancelable(false)
		.setPositiveButton(activity.getString(R.string.yes),
		new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				app.removePolygon(currentPolygon);
			}
		})
		.setNegativeButton(activity.getString(R.string.no),
		new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	
	/**
	 * Edits the current point's description and its map and report switches, and does nothing when
	 * no point is selected. The switches start from the point's current flags and a null
	 * description leaves the field empty.
	 */
	final void showPinEditDescription() {

		if (currentPoint!=null) {
			
			View v = activity.getLayoutInflater().inflate(
					R.layout.pin_description_dialog, null);

			final RobotoEditText descriptionEt = (RobotoEditText) v
					.findViewById(R.id.info_pin_desc_et);
			final AwesomeSwitch mapSwitch = (AwesomeSwitch) v
					.findViewById(R.id.info_pin_desc_show_map);
			final AwesomeSwitch reportSwitch = (AwesomeSwitch) v
					.findViewById(R.id.info_pin_desc_show_report);

			String decription = currentPoint.getDescription();
			if (decription!=null) {
				descriptionEt.setText(decription);
			}
			
			mapSwitch.setChecked(currentPoint.showDescription);
			reportSwitch.setChecked(currentPoint.showInReport);
			
			AlertDialog dialog = new AlertDialog.Builder(activity)
					.setCancelable(true).setView(v)
					.setPositiveButton(R.string.save,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
									// Saving writes the report flag, description visibility and
									// text, calls e() on the marker, then notifies the activity
									// with the id of the point's parent polygon.
									currentPoint.showInReport = reportSwitch.isChecked();
									
									currentPoint.setDescriptionVisible(mapSwitch.isChecked());
									currentPoint.setDescription(descriptionEt.getText().toString());
									currentMarker.e();
									
									activityCommunicator.onPolygonParameterChanged(currentPoint.getParent().getId());
								}
							})
					.setNegativeButton(R.string.cancel, 
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
			
			// The keyboard starts hidden, and a tap outside closes the dialog without saving.
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

		}
		
	}
	
	/**
	 * Edits the current polygon's title and description; null values are shown as empty fields.
	 */
	final void showPolygonDescriptionDialog() {
		
		View v = activity.getLayoutInflater().inflate(R.layout.polygon_desc_edit_dialog, null, false);

		final EditText titleEt = (EditText) v.findViewById(R.id.poly_edit_title_et);
		final EditText descriptionEt = (EditText) v.findViewById(R.id.poly_edit_desc_et);

		titleEt.setText(currentPolygon.title!=null ? currentPolygon.title : "");
		descriptionEt.setText(currentPolygon.description!=null ? currentPolygon.description : "");
		
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setView(v).setCancelable(true)
				.setPositiveButton(R.string.save,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// The title goes through setLabelTitle, while the description
								// field is assigned directly; the activity is then told the
								// polygon's id.
								if (titleEt.getText() != null) {
									currentPolygon.setLabelTitle(titleEt.getText().toString());
								}
								
								if (descriptionEt.getText() != null) {
									currentPolygon.description = descriptionEt.getText().toString();
								}
								
								currentMarker.e();
								
								activityCommunicator.onPolygonParameterChanged(currentPolygon.getId());
								
							}
						})
				.setNegativeButton(R.string.cancel, 
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();

		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * Shows the setup dialog fragment for the current polygon, tagged with "fragment-" followed by
	 * the polygon's string form.
	 */
	final void showPolygonSetup() {
		DialogFragment dialog = PolygonSetupDialogFragment
				.newInstance(currentPolygon);
		dialog.show(activity.getSupportFragmentManager(), "fragment-" + currentPolygon);
	}
	
}
