package com.privotec.measuremap.library.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.SparseBooleanArray;

import com.dropbox.sync.android.DbxAccountManager;
import com.dropbox.sync.android.DbxException.Unauthorized;
import com.dropbox.sync.android.DbxFileSystem;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.listeners.ActivityAppCommunicator;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Main application class that stores global objects such as Google Map
 * to be reachable from inner classes. Also has static conversion methods
 * and such.
 */
public abstract class BaseApp extends Application{
	// Device and app names
    /** The device type, read from the app resources */
	public int mDeviceType;
	/** The full name of the app */
	public String appName;
	/** The English name of the app */
	public String appNameEng;
	/** The directory path of the app */
	public String appDir;
	
	// Application logging tag
	public final static String TAG = "Application";
	
	// Measurements object
	/** The currently selected polygon. */
	public PolygonInfo mCurrentPolygonInfo;
	/** The map where the app measures from. */
	public GoogleMap mMap;
	/** The currently selected files. */
	public HashMap selectedFiles;
	/** The Dropbox account manager. */
	public DbxAccountManager mDbxAcctMgr;
	/** Clusters the markers on the map. */
	public ClusterManager mClusterManager;
	/** All currently loaded polygons. */
	public LinkedList<PolygonInfo> mPolygons = new LinkedList<PolygonInfo>();
	/** An object used to lock the application so two thread cannot access at the same time. */
	public final Object mLocker = new Object();
	/** The two currently selected points. */
	public AwesomePoint selectedPoint1, selectedPoint2;

	// Drawing and appearance
	/** Stores the screen width */
	public int mScreenWidth;
	/** Stores the screen height */
	public int mScreenHeight;
	/** Used to store the button visibility on track mode */
	public int trackButtonVisibility;
    /** The device current orientation */
	public int mOrientation;
	/** The current and the previous crosshair mode */
	public int crosshairMode, prevCrosshairMode;
    /** Locale used for number formatting. */
	public static Locale currentLocale;
	/** Number formatter for the current locale. */
	public NumberFormat numberFormat;
	// Units
	/** The current unit of measurements. Metric or Imperial. */
	public int mMeasureUnit;
	/** The length unit of measurements. */
	public int mLengthUnit;
	/** The area unit of measurements. */
	public int mSurfaceUnit;
	/** The results of a search. */
	public ArrayList searchResults;
	
	// Miscellaneous
	/** Sound, intermediate distances and track mode states */
	public boolean isPlaySound, isIntermediateDistances, isTrackModeStarted;
	/** Whether the initial session is being loaded */
	public boolean isInitLoadSession;
	public boolean isUsingObject, isCrosshairPinTap;
	public boolean isScrollingMap;
	/** Whether the mode is currently being changed */
	public boolean isChangingMode;
	/** The elapsed and the round time for the track mode */
	public int trackModeTime, trackModeRoundTime;
	/** Stores the distance on track mode */
	public double trackModeDistance;
	/** The last polygon id tracker used when importing or creating them */
	public int lastId;
	/** Stores changes to the UI to undo. */
	public LinkedList undoStack = new LinkedList();
	/** Stores changes to the UI from undo to redo. */
	public LinkedList redoStack = new LinkedList();
	/** The visibility of the markers */
	public SparseBooleanArray markersVisibility;
	/** Whether the markers may be clustered */
	public boolean canCluster = true;
	/** The SharedPreferences for the application */
	public SharedPreferences privatePrefs;
	
	private ActivityAppCommunicator activityCallback;
	private boolean geodesic;
	private static BaseApp instance;

	@Override
	public void onCreate() {
		super.onCreate();

		mDeviceType = getResources().getInteger(R.integer.device_type);
		appName = getAppName();
		appNameEng = getAppNameEng();
		// Built from the English name, so the folder does not change with the device language.
		appDir = Environment.getExternalStorageDirectory() + File.separator + appNameEng;
		
		privatePrefs = getSharedPreferences("prefs_settings", Context.MODE_PRIVATE);

		// Static because the static converters read it, so they need onCreate to have run before
		// they format anything.
		currentLocale = getResources().getConfiguration().locale;
		numberFormat = NumberFormat.getNumberInstance(currentLocale);
		// Shared by getAreaString(BigDecimal), getWithLongUnit and getWithShortUnit, so changing
		// its digits changes all three.
		numberFormat.setMaximumFractionDigits(2);
		
		isInitLoadSession = false;
		// Set after the fields above, so getInstance returns null until onCreate reaches this
		// line.
		instance = this;
		trackButtonVisibility = -1;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	/**
	 * Converts meters to another measurement
	 * 
	 * @param amount The amount to be converted in meters
	 * @param measureUnit The unit of measurement (0 metric, 1 imperial)
	 * @param lengthUnit The current unit for length
	 * @param isUseShortLength Whether or not to use short details (meters compared to kilometers)
	 * 
	 * @return The value of the converted unit
	 */
	public static double convertMetersTo(double amount, int measureUnit, int lengthUnit, boolean isUseShortLength){
		// With short units off, the value switches to the long unit once the short-unit value
		// reaches 1000. Metric case 0: 1500 m gives 1.5, while 999 m stays 999. Imperial case 0:
		// 400 m is 1312 ft, so it returns about 0.2485 miles. Below the threshold, feet and yards
		// are truncated to whole numbers. Unknown unit codes return amount unchanged.
		switch(measureUnit){
		case 0:			
			switch(lengthUnit){
			case 0:
				// Written as !(x < 1000), so a NaN amount takes the long-unit branch.
				return (!isUseShortLength && !(amount < 1E3)) ? amount/1000 : amount;
			case 1:
				// 2000 m is 1100 in the short unit, which is past 1000, so the result is 2000 ×
				// 0.00025 = 0.5.
				return (!isUseShortLength && !(amount * 0.55 < 1E3)) ? amount * 0.00025 : amount * 0.55;
			case 2:
				return (!isUseShortLength && !(amount * 0.625 < 1E3)) ? amount * 0.002 : amount * 0.625;
			}
			break;
		case 1:
			switch(lengthUnit){
			case 0:
				return (!isUseShortLength && !(amount * 3.28084 < 1E3)) ? amount * 0.000621371 : ((int)(amount * 3.28084));
			case 1:
				// Truncating before comparing with 1000 picks the same branch as comparing the raw
				// product for any finite amount, since the bound is a whole number.
				return (!isUseShortLength && !((int)(amount * 3.28084) < 1E3)) ? amount * 0.000539957 : ((int)(amount * 3.28084));
			case 2:
				return (!isUseShortLength && !((int)(amount * 1.09361) < 1E3)) ? amount * 0.000621371 : ((int)(amount * 1.09361));
			case 3:
				return (!isUseShortLength && !((int)(amount * 1.09361) < 1E3)) ? amount * 0.000539957 : ((int)(amount * 1.09361));
			}
			break;
		}
		return amount;
	}
	/**
	 * Converts meters to another measurement and returns it as a string
	 * 
	 * @param amount The amount to be converted in meters
	 * @param measureUnit The unit of measurement (0 metric, 1 imperial)
	 * @param lengthUnit The current unit for length
	 * @param isUseShortLength Whether or not to use short details (meters compared to kilometers)
	 * @param maxDec The maximum number of decimal places
	 * 
	 * @return The value of the converted unit as a string with the number of decimal places and the association unit of measurement
	 */
	public static String convertMetersToString(double amount, int measureUnit, int lengthUnit, boolean isUseShortLength, int maxDec){
		// Formatter for the current locale
		NumberFormat customFormat = NumberFormat.getNumberInstance(currentLocale);
		// Only a maximum is set, so trailing zeros are dropped and 2.50 prints as "2.5". Grouping
		// separators follow currentLocale.
		customFormat.setMaximumFractionDigits(maxDec);
		switch(measureUnit){
		case 0:			
			switch(lengthUnit){
			case 0:
				return (!isUseShortLength && !(amount < 1E3)) ? customFormat.format(amount / 1000) + " km" : customFormat.format(amount) + " m";
			case 1:
				return (!isUseShortLength && !(amount * 0.55 < 1E3)) ? customFormat.format(amount * 0.00025) + " ri" : customFormat.format(amount * 0.55) + " ken";
			case 2:
				return (!isUseShortLength && !(amount * 0.625 < 1E3)) ? customFormat.format(amount * 0.002) + " l²" : customFormat.format(amount * 0.625) + " b²";
			}
			break;
		case 1:			
			switch(lengthUnit){
			case 0:
				return (!isUseShortLength && !((int)(amount * 3.28084) < 1E3)) ? customFormat.format(amount * 0.000621371) + " mile" : customFormat.format((int)(amount * 3.28084)) + " ft";
			case 1:
				return (!isUseShortLength && !((int)(amount * 3.28084) < 1E3)) ? customFormat.format(amount * 0.000539957) + " nmi" : customFormat.format((int)(amount * 3.28084)) + " ft";
			case 2:
				return (!isUseShortLength && !((int)(amount * 1.09361) < 1E3)) ? customFormat.format(amount * 0.000621371) + " mile" : customFormat.format((int)(amount * 1.09361)) + " yd";
			case 3:
				return (!isUseShortLength && !((int)(amount * 1.09361) < 1E3)) ? customFormat.format(amount * 0.000539957) + " nmi" : customFormat.format((int)(amount * 1.09361)) + " yd";
			}
			break;
		}
		// Unknown unit codes fall back to km or whole metres, with the unit written straight after
		// the number.
		return (!isUseShortLength && !(amount < 1E3)) ? customFormat.format(amount / 1000) + "km" : customFormat.format((int)amount) + "m";
	}
	/**
	 * Converts square meters to another measurement and returns it as a string
	 * 
	 * @param amount Amount to be converted in square meters
	 * @param measureUnit The unit of measurement (0 metric, 1 imperial)
	 * @param surfaceUnit The current unit for area
	 * @param isUseShortSurface Whether or not to use the short surface unit
	 * @param maxDec The maximum number of decimal places
	 * 
	 * @return Value of the converted amount in specified units as a string
	 */
	public static String convertSqaureMetersToString(double amount, int measureUnit, int surfaceUnit, boolean isUseShortSurface, int maxDec){
		NumberFormat customFormat = NumberFormat.getNumberInstance(currentLocale);
		customFormat.setMaximumFractionDigits(maxDec);
		switch(measureUnit){
		case 0:
			switch(surfaceUnit){
			case 0:
				// The cast applies to amount before the multiply, so the switch to km² happens at
				// 1,000,000 m². For example, 2,500,000 m² gives "2.5 km²" and 999,999 m² gives
				// "999,999 m²", grouped per locale.
				return (!isUseShortSurface && !((int)amount * 0.000001 < 1)) ? customFormat.format(amount * 0.000001)  + " km²" : customFormat.format((int)amount) + " m²";
			case 1:
				// Shows hectares from 10,000 m² up, and whole ares below that: 25,000 m² gives
				// "2.5 ha" and 5,000 m² gives "50 a".
				return (!isUseShortSurface && !((int)(amount * 0.0001) < 1)) ? customFormat.format(amount * 0.0001) + " ha" :  customFormat.format((int)(amount * .01)) + " a";
			case 2:
					// Cases 2 to 5 and 8 ignore isUseShortSurface. Cases 3, 4, 5 and 8 also
					// truncate to whole units.
					return customFormat.format(amount * 0.0001) + " ha";
			case 3:
				return customFormat.format((int)(amount * .0012033)) + " f(v)";
			case 4:
				return customFormat.format((int)(amount * .0001549)) + " f(ca)";
			case 5:
				return customFormat.format((int)(amount * .0001555)) + " f(co)";
			case 6:
				return (!isUseShortSurface && !(((int)(amount * .001008)) < 1)) ? customFormat.format(amount * .001008) + " tan" :  customFormat.format((int)(amount * .3025)) + " ts(bu)";
			case 7:
				return (!isUseShortSurface && !(((int)(amount * .0015)) < 1)) ? customFormat.format(amount * .0015) + " mu" : customFormat.format((int)(amount * .15)) + " l²";
			case 8:
				return customFormat.format((int)(amount * .000254427)) + " c";
			}	
			break;
		case 1:
			switch(surfaceUnit){
			case 0:
				return (!isUseShortSurface && !(((int)(amount * 3.861E-7)) < 1)) ? customFormat.format(amount * 3.861E-7)  + " sq mi" : customFormat.format((int)(amount * 10.7639)) + " sq ft";
			case 1:
				return (!isUseShortSurface && !(((int)(amount * 3.861E-7)) < 1)) ? customFormat.format(amount * 3.861E-7)  + " sq mi" : customFormat.format((int)(amount * 1.19599)) + " sq yd";
			case 2:
				return customFormat.format(amount * 0.000247105) + " acres";
			}
			break;
		}
		// Unknown unit codes give the bare number without a unit, divided by 1000 once it reaches
		// 1000.
		return (!isUseShortSurface && ((int)amount/1000 >= 1)) ? "" + customFormat.format(amount/1000) : "" + customFormat.format((int)amount); 
	}

	/**
	 * Retrieves the current available instance of this application.
	 * 
	 * @return An instance of BaseApp provided that it has loaded it sequence
	 * 		and <code>onCreate</code> has been called before. Null otherwise.
	 */
	public static BaseApp getInstance() {
		return instance;
	}
	/**
	 * Retrieves the app name that is localized to the current language locale.
	 * 
	 * @return The app name.
	 */
	public abstract String getAppName();
	/**
	 * Retrieves the app name that is in English.
	 * @return The English app name.
	 */
	public abstract String getAppNameEng();
	/**
	 * Clears the map, drops all loaded polygons and the cluster items,
	 * and notifies the activity listener.
	 */
	public void clearPolygons() {
		if (mMap != null) {
			mMap.d();
		}
		
		mCurrentPolygonInfo = null;
		// The list is dropped rather than emptied. Every reader checks for null, and code that
		// adds polygons afterwards must create a new list.
		mPolygons = null;
		// Unlike mMap, the cluster manager is not checked, so it must be set before this is
		// called.
		mClusterManager.clearItems();

		if ( activityCallback != null ) {
			activityCallback.onMapCleared();
		}
	}
	/**
	 * Clusters the markers if clustering is allowed.
	 */
	public void cluster() {
		// When canCluster is false the markers are left as they are. reloadMeasures and
		// reloadPolygonsUi set it back to true before clustering.
		if ( canCluster ) {
			mClusterManager.cluster();
		}
	}
	/**
	 * Converts an amount in the current length unit back to meters
	 * 
	 * @param amount The amount in the current length unit
	 * 
	 * @return The value in meters, or 0 for an unknown unit
	 */
	public double convertToMeters(double amount){
		// Reverses convertMetersTo for the current units. It picks the long or short unit from the
		// preference alone, not from the 1000 threshold, so amount must already be in the unit the
		// preference names. Metric metres with long units: 1.5 gives 1500. Imperial feet with
		// short units: 1000 gives about 304.8. Unknown unit codes give 0, not the input.
		switch(mMeasureUnit){
		case 0:			
			switch(mLengthUnit){
			case 0:
				if(!isUseShortLength())
					amount *= 1E3;
				return amount;
			case 1:
				if(isUseShortLength())
					amount /= .55;
				else
					amount /= .00025;
				return amount;
			case 2:
				if(isUseShortLength())
					amount /= .625;
				else
					amount /= .002;
				return amount;
			}
			break;
		case 1:
			switch(mLengthUnit){
			case 0:
				if(isUseShortLength())
					amount /= 3.28084;
				else
					amount /= 0.000621371;
				return amount;
			case 2:
				if(isUseShortLength())
					amount /= 1.09361;
				else
					amount /= 0.000621371;
				return amount;
			case 1:
				if(isUseShortLength())
					amount /= 3.28084;
				else
					amount /= 0.000539957;
				return amount;
			case 3:
				if(isUseShortLength())
					amount /= 1.09361;
				else
					amount /= 0.000539957;
				return amount;
			}
			break;
		}
		return 0;
	}
	/**
	 * Focuses the map to the bounds of all the current polygons.
	 */
	public void focusOnCurrentPolygons() {
		if ( mMap != null && mPolygons != null && mPolygons.size() > 0 ) {
			LatLngBounds.Builder bounds;
			int pointCount;
			// Holding mLocker keeps other users of the lock from changing mPolygons while it is
			// walked.
			synchronized ( mLocker ) {
				bounds = new LatLngBounds.Builder();
				pointCount = 0;

				for ( PolygonInfo polyInfo : mPolygons ) {
					for ( LatLng point : polyInfo.getPoints() ) {
						bounds.a(point);
						++pointCount;
					}
				}

				// Polygons may exist with no points, so the camera moves only when at least one
				// point went into the bounds.
				if ( pointCount > 0 ) {
					mMap.b(CameraUpdateFactory.a(bounds.a(), mScreenWidth, mScreenHeight, 30));
				}
			}
		}
	}
	/**
	 * Focuses the map to a point.
	 * 
	 * @param focus The point to focus on.
	 * @param stepAnimation If enabled, animates the map focus.
	 * 		Otherwise, the camera moves at once.
	 */
	public void focusOnPoint( LatLng focus, boolean stepAnimation ) {
		if( mMap != null && focus != null ) {
			LatLngBounds.Builder bound = new LatLngBounds.Builder();
			bound.a(focus);

			if ( stepAnimation ) {
				mMap.b(CameraUpdateFactory.a(bound.a(), mScreenWidth, mScreenHeight, 30));
			}
			else {
				mMap.a(CameraUpdateFactory.a(bound.a(), mScreenWidth, mScreenHeight, 30));
			}
		}
	}
	/**
	 * Focuses the map to the bounds of the points found within the list. 
	 * 
	 * @param points The points to find focus bounds on.
	 * @param stepAnimation If enabled, animates the map focus.
	 * 		Otherwise, the camera moves at once.
	 */
	public void focusOnPoints( List<LatLng> points, boolean stepAnimation ) {
		if ( mMap != null && points != null && points.size() > 0 ) {
			LatLngBounds.Builder bounds = new LatLngBounds.Builder();

			for ( LatLng point : points ) {
				bounds.a(point);
			}

			if ( stepAnimation ) {
				mMap.b(CameraUpdateFactory.a(bounds.a(), mScreenWidth, mScreenHeight, 30));
			}
			else {
				mMap.a(CameraUpdateFactory.a(bounds.a(), mScreenWidth, mScreenHeight, 30));
			}
		}
	}
	/**
	 * Converts surface to another measurement and returns it as a string
	 * 
	 * @param amount Amount to be converted in square meters
	 * @return Value of the converted amount in specified units as a string
	 */
	public String getAreaString(double amount){
		return BaseApp.convertSqaureMetersToString(amount, mMeasureUnit, mSurfaceUnit, isUseShortSurface(), 2);
	}
	/**
	 * Converts surface to another measurement and returns it as a string, using a more precise value
	 * 
	 * @param amount The amount to be converted in square meters
	 * @return Value of the converted amount in specified units as a string
	 */
	public String getAreaString(BigDecimal amount){
		// Uses the same unit table as convertSqaureMetersToString, but on BigDecimal with the
		// shared two-decimal numberFormat. new BigDecimal(double) keeps the full binary value of
		// each factor. The formatter rounds the result, and toBigInteger cuts the fraction toward
		// zero.
		switch(mMeasureUnit){
		case 0:
			switch(mSurfaceUnit){
			case 0:
				return (!isUseShortSurface() && !(amount.multiply(new BigDecimal(0.000001)).doubleValue() < 1)) ? numberFormat.format(amount.multiply(new BigDecimal(0.000001)))  + " km²" : numberFormat.format((amount).toBigInteger()) + " m²";
			case 1:
				// Unlike the static version, the ares branch formats a double, so it keeps up to
				// two decimals: 5050 m² gives "50.5 a".
				return (!isUseShortSurface() && !(amount.multiply(new BigDecimal(0.0001)).doubleValue() < 1)) ? numberFormat.format(amount.multiply(new BigDecimal(0.0001))) + " ha" :  numberFormat.format(amount.multiply(new BigDecimal(.01)).doubleValue()) + " a";
			case 2:
					return numberFormat.format(amount.multiply(new BigDecimal(0.0001))) + " ha";
			case 3:
				return numberFormat.format(amount.multiply(new BigDecimal(.0012033)).toBigInteger()) + " f(v)";
			case 4:
				return numberFormat.format(amount.multiply(new BigDecimal(.0001549)).toBigInteger()) + " f(ca)";
			case 5:
				return numberFormat.format(amount.multiply(new BigDecimal(.0001555)).toBigInteger()) + " f(co)";
			case 6:
				return (!isUseShortSurface() && !((amount.multiply(new BigDecimal(.001008))).doubleValue() < 1)) ? numberFormat.format(amount.multiply(new BigDecimal(.001008))) + " tan" :  numberFormat.format(amount.multiply(new BigDecimal(.3025)).toBigInteger()) + " ts(bu)";
			case 7:
				return (!isUseShortSurface() && !((amount.multiply(new BigDecimal(.0015))).doubleValue() < 1)) ? numberFormat.format(amount.multiply(new BigDecimal(.0015))) + " mu" : numberFormat.format(amount.multiply(new BigDecimal(.15)).toBigInteger()) + " l²";
			case 8:
				return numberFormat.format(amount.multiply(new BigDecimal(.000254427)).toBigInteger()) + " c";
			}	
			break;
		case 1:
			switch(mSurfaceUnit){
			case 0:
				return (!isUseShortSurface() && !(amount.multiply(new BigDecimal(3.861E-7)).doubleValue() < 1)) ? numberFormat.format(amount.multiply(new BigDecimal(3.861E-7)))  + " sq mi" : numberFormat.format(amount.multiply(new BigDecimal(10.7639)).toBigInteger()) + " sq ft";
			case 1:
				return (!isUseShortSurface() && !(amount.multiply(new BigDecimal(3.861E-7)).doubleValue() < 1)) ? numberFormat.format(amount.multiply(new BigDecimal(3.861E-7)))  + " sq mi" : numberFormat.format(amount.multiply(new BigDecimal(1.19599)).toBigInteger()) + " sq yd";
			case 2:
				return numberFormat.format(amount.multiply(new BigDecimal(0.000247105))) + " acres";
			}
			break;
		}
		// Dividing by exactly 1000 always gives a terminating decimal, so divide without a
		// MathContext cannot throw here.
		return (!isUseShortSurface() && !(amount.divide(new BigDecimal(1000)).doubleValue() < 1)) ? "" + numberFormat.format(amount.divide(new BigDecimal(1000))) : "" + numberFormat.format(amount.toBigInteger()); 
	}
	/**
	 * Gets the surface unit of measurement of that is currently active.
	 * 
	 * @return The surface unit.
	 */
	public String getAreaUnit(){
		// Depends only on the preference, not on the size of the value. With isUseShortSurface
		// false this gives km² even where getAreaString shows a small area in m².
		switch(mMeasureUnit){
		case 0:			
			switch(mSurfaceUnit){
			case 0:
				return (isUseShortSurface()) ? "m²" : "km²";
			case 1:
				return (isUseShortSurface()) ? "a" : "ha";
			case 2:
				return "ha";
			case 3:
				return "f(v)";
			case 4:
				return "f(ca)";
			case 5:
				return "f(co)";
			case 6:
				return (isUseShortSurface()) ? "ts(bu)" : "tan";
			case 7:
				return (isUseShortSurface()) ? "l²" : "mu";
			case 8:
				return "c";
			}	
			break;
		case 1:
			switch(mSurfaceUnit){
			case 0:
				return (isUseShortSurface()) ? "sq ft" : "sq mi";
			case 1:
				return (isUseShortSurface()) ? "sq yd" : "sq mi";
			case 2:
				return "acres";
			}
			break;
		}
		// Unknown unit codes fall back to the metric area labels.
		return (isUseShortSurface()) ? "m²" : "km²";
	}
	/**
	 * Gets the length unit of measurement of that is currently active.
	 * 
	 * @return The length unit.
	 */
	public String getDistanceUnit(){
		// Like getAreaUnit, this follows only the preference, not the 1000 threshold the string
		// converters use.
		switch(mMeasureUnit){
		case 0:			
			switch(mLengthUnit){
			case 0:
				return (isUseShortLength()) ? "m" : "km";
			case 1:
				return (isUseShortLength()) ? "ken" : "ri";
			case 2:
				return (isUseShortLength()) ? "b²" : "l²";
			}
			break;
		case 1:
			switch(mLengthUnit){
			case 0:
				return (isUseShortLength()) ? "ft" : "mile";
			case 1:
				return (isUseShortLength()) ? "ft" : "nmi";
			case 2:
				return (isUseShortLength()) ? "yd" : "mile";
			case 3:
				return (isUseShortLength()) ? "yd" : "nmi";
			}
			break;
		}
		return (isUseShortLength()) ? "m" : "km";
	}
	/**
	 * Converts the distance to length currently chosen unit
	 * and returns it as a string.
	 * This will display with two decimal places.
	 * 
	 * @param amount Amount to be converted in length
	 * @return Value of the converted amount in specified units as a string
	 */
	public String getIntermediateDistanceString(float amount){
		return getIntermediateDistanceString(amount, 2);
	}
	/**
	 * Converts the distance to length currently chosen unit
	 * and returns it as a string.
	 * 
	 * @param amount Amount to be converted in length
	 * @param maxDecimalPlaces The number of decimal places in the number
	 * @return Value of the converted amount in specified units as a string
	 */
	public String getIntermediateDistanceString(float amount, int maxDecimalPlaces){
		return BaseApp.convertMetersToString(amount, mMeasureUnit, mLengthUnit, isUseShortLength(), maxDecimalPlaces);
	}
	/**
	 * Converts the distance to length currently chosen unit
	 * and returns it as a string.
	 * This will display with two decimal places.
	 * 
	 * @param amount Amount to be converted in length
	 * @return Value of the converted amount in specified units as a string
	 */
	public String getIntermediateDistanceString(BigDecimal amount){
		return getIntermediateDistanceString(amount, 2);
	}
	/**
	 * Converts the distance to length currently chosen unit
	 * and returns it as a string.
	 * 
	 * @param amount Amount to be converted in length
	 * @param maxDecimalPlaces The number of decimal places in the number
	 * @return Value of the converted amount in specified units as a string
	 */
	public String getIntermediateDistanceString(BigDecimal amount, int maxDecimalPlaces){
		// Its own formatter, so the shared one keeps its two decimals for the other strings.
		NumberFormat numberFormat = NumberFormat.getNumberInstance(currentLocale);
		numberFormat.setMaximumFractionDigits(maxDecimalPlaces);
		switch(mMeasureUnit){
		case 0:			
			switch(mLengthUnit){
			case 0:
				// Metric metres are not truncated here, unlike the feet and yards below. Division
				// by 1000 always terminates, so divide cannot throw.
				return !isUseShortLength() && !(amount.compareTo(new BigDecimal(1E3)) < 0) ? numberFormat.format((amount.divide(new BigDecimal(1000)))) + " km" : numberFormat.format(amount) + " m";
			case 1:
				return (!isUseShortLength() && amount.multiply(new BigDecimal(.55)).compareTo(new BigDecimal(1E3)) >= 0) ? 
						numberFormat.format(amount.multiply(new BigDecimal(.00025))) + " ri" : 
							numberFormat.format(amount.multiply(new BigDecimal(.55))) + " ken";
			case 2:
				return (!isUseShortLength() && amount.multiply(new BigDecimal(.625)).compareTo(new BigDecimal(1E3)) >= 0) ? 
						numberFormat.format(amount.multiply(new BigDecimal(.002))) + " l²" : 
							numberFormat.format(amount.multiply(new BigDecimal(.625))) + " b²";
			}
			break;
		case 1:
			switch(mLengthUnit){
			case 0:
				// 300 m is 984.25 ft and prints as "984 ft". 305 m is 1000.66 ft, past the
				// threshold, so it prints as "0.19 mile".
				return (!isUseShortLength() && amount.multiply(new BigDecimal(3.28084)).compareTo(new BigDecimal(1E3)) >= 0) ? 
						numberFormat.format(amount.multiply(new BigDecimal(0.000621371))) + " mile" : 
							numberFormat.format(amount.multiply(new BigDecimal(3.28084)).toBigInteger()) + " ft";
			case 1:
				return (!isUseShortLength() && amount.multiply(new BigDecimal(3.28084)).compareTo(new BigDecimal(1E3)) >= 0) ? 
						numberFormat.format(amount.multiply(new BigDecimal(0.000539957))) + " nmi" : 
							numberFormat.format(amount.multiply(new BigDecimal(3.28084)).toBigInteger()) + " ft";
			case 2:
				return (!isUseShortLength() && amount.multiply(new BigDecimal(1.09361)).compareTo(new BigDecimal(1E3)) >= 0) ? 
						numberFormat.format(amount.multiply(new BigDecimal(0.000621371))) + " mile" : 
							numberFormat.format(amount.multiply(new BigDecimal(1.09361)).toBigInteger()) + " yd";
			case 3:
				return (!isUseShortLength() && amount.multiply(new BigDecimal(1.09361)).compareTo(new BigDecimal(1E3)) >= 0) ? 
						numberFormat.format(amount.multiply(new BigDecimal(0.000539957))) + " nmi" : 
							numberFormat.format(amount.multiply(new BigDecimal(1.09361)).toBigInteger()) + " yd";
			}
			break;
		}
		// Unknown unit codes fall back to km or whole metres, with no space before the unit.
		return (!isUseShortLength() && amount.compareTo(new BigDecimal(1E3)) >= 0) ? numberFormat.format((amount.divide(new BigDecimal(1000)))) + "km" : numberFormat.format(amount.toBigInteger()) + "m";
	}
	/**
	 * Retrieves the polygon based on the specified ID value.
	 * That is, the first polygon that has the ID of <code>polyId</code>
	 * will be returned.
	 * 
	 * @param polyId The ID tag of the polygon to search.
	 * @return The first polygon found with this ID tag, or <code>null</code>
	 * 		in case that a polygon with the specified id cannot be found or no
	 * 		polygons are currently loaded.
	 */
	public PolygonInfo getPolygonById(int polyId) {
		// Returns the first match, so a repeated id hides every later polygon with it.
		if (mPolygons != null) {
			synchronized (mLocker) {
				for (PolygonInfo polyInfo : mPolygons) {
					if (polyInfo.getId() == polyId) {
						return polyInfo;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Retrieves the sum of the areas of the current polygons measurements,
	 * not including polygons that are holes.
	 * 
	 * @return The area sum, in meters^2 (square meters).
	 */
	public BigDecimal getTotalArea(){
		BigDecimal area = new BigDecimal(0);
		if(mPolygons != null){
			synchronized(mLocker){
				for(PolygonInfo temp : mPolygons){
					// new BigDecimal(double) throws NumberFormatException for a NaN or infinite
					// area, so one such polygon ends the sum with that exception.
					area = (!temp.isHole()) ? area.add(new BigDecimal(temp.area)) : area;
				}
			}
		}
		return area;
	}
	/**
	 * Retrieves the sum of the areas of the current polygons measurements,
	 * not including polygons that are holes, and returns it as a string.
	 * 
	 * @return The area sum in the current surface unit, as a string.
	 */
	public String getTotalAreaString(){
		return getAreaString(getTotalArea());
	}
	/**
	 * Retrieves the sum of the perimeters of the current polygons measurements,
	 * not including perimeters that are holes.
	 * 
	 * @return The perimeter sum, in meters, as a BigDecimal object.
	 */
	public BigDecimal getTotalPerimeter(){
		BigDecimal perimeter = new BigDecimal(0);
		if(mPolygons != null){
			synchronized(mLocker){
				for(PolygonInfo temp : mPolygons){
					// The same NumberFormatException applies to a NaN or infinite perimeter.
					perimeter = (!temp.isHole()) ? perimeter.add(new BigDecimal(temp.getPerimeter())) : perimeter;
				}
			}
		}
		return perimeter;
	}
	/**
	 * Retrieves the sum of the perimeters of the current polygons measurements,
	 * not including perimeters that are holes, and returns it as a string.
	 * 
	 * @return The perimeter sum in the current length unit, as a string.
	 */
	public String getTotalPerimterString() {
		return getIntermediateDistanceString(getTotalPerimeter());
	}
	/**
	 * Formats a number with <code>&nbsp;<i>unit</i></code>
	 * attached to the end, with the long unit based on the
	 * current measurement units.
	 * 
	 * @param amount The amount to format
	 * @return The formatted amount with its unit
	 */
	public String getWithLongUnit(double amount){
		switch(mMeasureUnit){
		case 0:			
			switch(mLengthUnit){
			case 0:
				return numberFormat.format(amount) + " km";
			case 1:
				return numberFormat.format(amount) + " ri";
			case 2:
				return numberFormat.format(amount) + " l²";
			}
			break;
		case 1:			
			switch(mLengthUnit){
			case 0:
				return numberFormat.format(amount) + " mile";
			case 1:
				return numberFormat.format(amount) + " nmi";
			case 2:
				return numberFormat.format(amount) + " mile";
			case 3:
				return numberFormat.format(amount) + " nmi";
			}
			break;
		}
		// Unknown unit codes return only the unit text, without the amount.
		return "km";
	}
	/**
	 * Formats a number with <code>&nbsp;<i>unit</i></code>
	 * attached to the end, with the short unit based on the
	 * current measurement units.
	 * 
	 * @param amount The amount to format
	 * @return The formatted amount with its unit
	 */
	public String getWithShortUnit(double amount){
		switch(mMeasureUnit){
		case 0:			
			switch(mLengthUnit){
			case 0:
				return numberFormat.format(amount) + " m";
			case 1:
				return numberFormat.format(amount) + " ken";
			case 2:
				return numberFormat.format(amount) + " b²";
			}
			break;
		case 1:			
			switch(mLengthUnit){
			case 0:
				return numberFormat.format(amount) + " ft";
			case 1:
				return numberFormat.format(amount) + " ft";
			case 2:
				return numberFormat.format(amount) + " yd";
			case 3:
				return numberFormat.format(amount) + " yd";
			}
			break;
		}
		// As in getWithLongUnit, unknown unit codes return only the unit text.
		return "m";
	}
	/**
	 *  Returns whether the Dropbox account manager is valid and
	 *  has an account currently linked to it.
	 *  
	 * @return <code>true</code> if there is currently a linked Dropbox account.
	 */
	public boolean isDropboxAccountFound(){
		return mDbxAcctMgr != null && mDbxAcctMgr.hasLinkedAccount();
	}
	/**
	 * Retrieves the file system that is associated to the current Dropbox account.
	 * 
	 * @return The file system that can be used to access and write to Dropbox,
	 * 		or <code>null</code> in case that there is no linked account.
	 */
	public DbxFileSystem getDbxFileSystem(){
		try {
			// Unauthorized is caught and logged, and null is returned just as when no account is
			// linked.
			if ( mDbxAcctMgr != null && mDbxAcctMgr.getLinkedAccount() != null ) {
				return DbxFileSystem.forAccount(mDbxAcctMgr.getLinkedAccount());
			}
		} catch (Unauthorized e) {
			e.printStackTrace();
		}
		return null;
	}
	public boolean isUseShortLength(){
		// Read on every call, so a changed setting applies at the next format. privatePrefs is
		// only set in onCreate, so this needs onCreate to have run.
		return privatePrefs.getBoolean("use-short-length", false);
	}
	public boolean isUseShortSurface(){
		return privatePrefs.getBoolean("use-short-surface", false);
	}
	public boolean isUserLocationShown(){
		return privatePrefs.getBoolean("show-user-location", true);
	}
	/**
	 * Reloads all of the measurements that are within the current polygons
	 * list.
	 */
	public void reloadMeasures() {
		if(mMap != null && mPolygons != null){
			synchronized(mLocker){
				for(PolygonInfo pInfo : mPolygons){
					pInfo.reloadMeasures();
				}
	
				// Re-enables clustering that may have been turned off, then clusters at once.
				canCluster = true;
				cluster();
			}
		}
	}
	/**
	 * Reloads all polygons that are within the current polygons list.
	 * 
	 * @see #reloadPolygonsUi()
	 */
	public void reloadPolygons(){		
		reloadPolygonsUi();
	}
	/**
	 * Locks this and then mLocker. Any code that takes both locks must keep that order, or two
	 * threads can deadlock.
	 */
	public synchronized void reloadPolygonsUi(){
		if(mMap != null && mPolygons != null){
			synchronized(mLocker){
				for(PolygonInfo pInfo : mPolygons){
					pInfo.shallowRefresh();
				}

				canCluster = true;
				cluster();
			}
		}
	}
	/**
	 * Reloads the current polygon. See <code>shallowRefresh()</code>
	 * for more information.
	 */
	public void reloadCurrentPolygonUi(){
		if(mCurrentPolygonInfo != null && mMap != null && mPolygons != null)
			mCurrentPolygonInfo.shallowRefresh();
	}
	/**
	 * Refreshes all index values of the current polygons.
	 * This makes the first element of <code>mPolygons</code> have an index of <code>0</code>
	 * etc.
	 */
	public void refreshIndexes(){
		int index = 0;
		if(mPolygons != null){
			synchronized(mLocker){
				for(PolygonInfo pInfo : mPolygons){
					pInfo.index = index;
					index++;
				}
			}
		}
	}
	/**
	 * Removes a polygon, its holes and its markers permanently. This 
	 * will also call <code>refreshIndexes()</code> to refresh the indexes
	 * of all of the polygons within the list. The current polygons are set to null
	 * if the list becomes empty.
	 * 
	 * @param polygonInfo The polygon to be removed from the current polygons.
	 * @see #refreshIndexes()
	 */
	public void removePolygon(PolygonInfo polygonInfo){
		if(mPolygons != null){
			synchronized (mLocker) {
				if(polygonInfo.holes != null){
					// Iterates over a copy of the holes, so the loop is unaffected if removing a
					// hole changes that list. The nested call takes mLocker again, which is
					// allowed because Java monitors are reentrant.
					for(PolygonInfo pInfo : new ArrayList<PolygonInfo>(polygonInfo.holes))
						removePolygon(pInfo);
				}

				int polygonId = polygonInfo.getId();

				// Matches by id and removes only the first polygon with that id.
				for(int i = 0; i < mPolygons.size(); ++i){
					if(polygonId == mPolygons.get(i).getId()){
						mPolygons.remove(i);
						break;
					}
				}

				polygonInfo.removePerm(true);

				// Set the current polygons list to null if it is empty
				if(mPolygons.size() == 0)
					mPolygons = null;

				// Cleared so mCurrentPolygonInfo does not keep a removed polygon.
				if ( mCurrentPolygonInfo != null && mCurrentPolygonInfo.equals(polygonInfo))
					mCurrentPolygonInfo = null;

				if ( activityCallback != null )
					activityCallback.onPolygonRemoved(polygonInfo);

				// refreshIndexes checks for null, so this also runs after the list was set to null
				// above.
				refreshIndexes();
			}
		}
	}
	/**
	 * Sets the listener for actions from the application to the UI activity.
	 * 
	 * @param activityCommunicator The communicator to pass application actions to.
	 */
	public void setApplicationListener(ActivityAppCommunicator activityCommunicator) {
		activityCallback = activityCommunicator;
	}
	/**
	 * Tells the current polygons whether or not to use geodesic lines.
	 * 
	 * @param isGeodesic <code>true</code> when polygons are to be drawn with geodesic lines,
	 * 		and <code>false</code> for normal polygon lines.
	 */
	public void setGeodesic(boolean isGeodesic){
		// Only polygons already loaded are changed.
		if(mPolygons != null){
			synchronized(mLocker){
				for(PolygonInfo pInfo : mPolygons)
					pInfo.setGeodesic(isGeodesic);
			}
		}
	}
}
