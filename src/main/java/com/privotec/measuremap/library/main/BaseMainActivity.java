package com.privotec.measuremap.library.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.ActionBar;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.custom.ColorPickerButtonView;
import com.privotec.measuremap.library.custom.CrosshairRelativeLayout;
import com.privotec.measuremap.library.database.AwesomeTables;
import com.privotec.measuremap.library.database.AwesomeTables.Points;
import com.privotec.measuremap.library.database.AwesomeTables.Polygons;
import com.privotec.measuremap.library.database.AwesomeTables.SearchHistory;
import com.privotec.measuremap.library.fragments.BaseMenuFragment;
import com.privotec.measuremap.library.fragments.ColorPickerPopupWindow;
import com.privotec.measuremap.library.fragments.ExportDialogFragment;
import com.privotec.measuremap.library.fragments.SearchDropdownFragment;
import com.privotec.measuremap.library.fragments.SettingsFragment;
import com.privotec.measuremap.library.fragments.TrackModeDialogFragment;
import com.privotec.measuremap.library.imageutils.BitmapHolder;
import com.privotec.measuremap.library.imageutils.ImageWorker;
import com.privotec.measuremap.library.listeners.ActivityAppCommunicator;
import com.privotec.measuremap.library.listeners.ActivityMapCommunicator;
import com.privotec.measuremap.library.listeners.ActivityMenuCommunicator;
import com.privotec.measuremap.library.listeners.ActivitySearchDropdownCommunicator;
import com.privotec.measuremap.library.listeners.ActivitySettingsCommunicator;
import com.privotec.measuremap.library.objects.AwesomeFile;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.IAwesomeClusterItem;
import com.privotec.measuremap.library.objects.Label;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.places.BasePlaceProvider;
import com.privotec.measuremap.library.utils.Constants.ActivityCodes;
import com.privotec.measuremap.library.utils.Constants.CrosshairMode;
import com.privotec.measuremap.library.utils.Constants.DeviceType;
import com.privotec.measuremap.library.utils.Constants.Dirs;
import com.privotec.measuremap.library.utils.ExportWorker.OnExportListener;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.privotec.measuremap.library.xml.AwesomeXmlManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.TextIconGenerator;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;
import com.dorsadex.android.custom.AwesomeRelativeLayout;
import com.dorsadex.android.custom.AwesomeSegmentedGroup;
import com.dorsadex.android.custom.AwesomeSlidingPanelLayout;
import com.dorsadex.android.custom.AwesomeSlidingPanelLayout.OnPanelSlideListener;
import com.dorsadex.android.custom.AwesomeSwitch;
import com.dorsadex.android.custom.MapWrapperLayout;
import com.dorsadex.android.custom.robototextview.widget.RobotoEditText;
import com.streamify.lib.app.SlidingSherlockFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Registers itself as the listener for its own buttons and switches, the map-type radio group, the
 * sliding menu's open and close events, the bottom panel's slide events, the map camera and
 * snapshot callbacks, the export worker and the fragments' communicator calls. Many entry points
 * below are therefore these interfaces' callbacks rather than direct calls.
 */
public abstract class BaseMainActivity extends SlidingSherlockFragmentActivity implements LoaderCallbacks<Cursor>, View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, OnExportListener,
        ActivityMenuCommunicator,
		ActivitySettingsCommunicator, ActivitySearchDropdownCommunicator, ActivityMapCommunicator, ActivityAppCommunicator, OnCameraChangeListener, SnapshotReadyCallback, 
		OnClosedListener, OnOpenListener, OnOpenedListener, OnPanelSlideListener
{
	private static final String TAG = "MainActivity";

	/**
	 * Bundle keys: onSaveInstanceState stores the show/hide toolbar, slide-me menu and search
	 * dropdown visibilities under these, and onCreate maps any stored value other than
	 * View.VISIBLE to View.GONE.
	 */
	private static final String KEY_TOOLBAR_SHOWHIDE_VISIBILITY = "showhide-visibility";
	private static final String KEY_SLIDEME_MENU_VISIBILITY = "slideme-menu-visibility";
	private static final String KEY_SEARCH_DROPDOWN_VISIBILITY = "search-dropdown-visibility";
	private static final String KEY_LAST_POSITION = "last-camera-position";
	/**
	 * Matches a decimal coordinate pair such as "48.2, -16.37": each side is an optional minus
	 * sign, digits and an optional fraction, with any spaces around the comma. queryPlaces treats
	 * a match as a direct position instead of a place name.
	 */
	static final Pattern patternLatLng = Pattern.compile("^(\\-?\\d+(\\.\\d+)?)\\s*,\\s*(\\-?\\d+(\\.\\d+)?)$");
    /**
     * Matches two degree-minute-second values separated by a comma, each written with the º, ' and
     * " marks. queryPlaces tests it after the decimal pattern, and a query matching it is not sent
     * to the place loaders.
     */
    static final Pattern patternDms = Pattern.compile("^(\\-?\\d+(\\.\\d+)?)\u00ba(\\-?\\d+(\\.\\d+)?)'(\\-?\\d+(\\.\\d+)?)\"\\s*,\\s*(\\-?\\d+(\\.\\d+)\u00ba(\\-?\\d+(\\.\\d+)?)'(\\-?\\d+(\\.\\d+)?)\"?)$");
	private static final int CROSSCROLL_OFFSET = 1;
	/**
	 * Request code handed to the Play services error dialog, so the result of its resolution
	 * screen comes back to onActivityResult under this code.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	
	/**
	 * Settings store "prefs_settings", opened in onCreate before initialize reads it. It holds the
	 * map type, the five show-* toggles, transparent-toolbar, the label alpha and size,
	 * is-slideme-help, toolbar-bottom-open, last-version and is-first-install.
	 */
	SharedPreferences privatePrefs;
	/**
	 * Application object cast in onCreate. It owns the map, the polygon list and the edit state,
	 * which is why that state survives a configuration change while this activity is rebuilt.
	 */
	BaseApp app;
	UiSettings mUiSettings;
	protected MapWrapperLayout mapWrapperLayout;
	private SlidingMenu mSlidingMenu;
	/**
	 * When true, the next location update moves the camera there at zoom 18, provided the Location
	 * is not null. The flag is cleared once app.mMap.e() was true for that update.
	 */
	boolean isFocusOnMyLocation = false;
	/**
	 * Dirty flags for the left menu fragment. Updates made while the menu is closed only set them;
	 * onOpen then performs the pending place update, reload or adapter refresh once and clears the
	 * flag, so a closed menu is never refreshed.
	 */
	private boolean needPlaceUpdate = true;
	private boolean needMenuReload = true;
	private boolean needMenuNotifyAdapter = true;

	/**
	 * Search dropdown, found or created in onCreate before initialize. It must be assigned by
	 * then, because initialize's search listeners and the restore branch of onCreate call it.
	 */
	SearchDropdownFragment mSearchFragment;
	AwesomeMapFragment mMapFragment;
	
	Dialog exportGenerateDialog;
	TextView tvGenerate;
	AlertDialog mConnectionDialog;
	/**
	 * Set by the slide-me button's tap gesture so that handleCrosshairClick acts even when the
	 * crosshair itself was not tapped; handleCrosshairClick clears it again.
	 */
	boolean isSlideMeTap;
	/**
	 * Connection checker state: hadCoonection holds the last result so that only changes are
	 * reported, canCheckConnection is toggled by onPause and onResume, stopConnectioChecker is set
	 * in onDestroy, and connectionThreadRunning keeps onResume from starting the thread twice.
	 */
	boolean hadCoonection = true;
	boolean canCheckConnection = true;
	boolean stopConnectioChecker = false;
	boolean connectionThreadRunning = false;
	// polls the network state until the activity is destroyed
	private Thread mConnectionRunnable = new Thread()
	{
		@Override
		public void run()
		{
			// Set inside run, so onResume sees it true only once the thread has begun;
			// Thread.start may be called only once per Thread object.
			connectionThreadRunning = true;
			try {
				while (!stopConnectioChecker) {
					// While paused, canCheckConnection is false and the loop only sleeps, so no
					// toast or dialog appears in the background.
					if (canCheckConnection) {
						if (Utils.hasActiveInternetConnection(BaseMainActivity.this)) {
							if (!hadCoonection) {
								// Only the change from offline to online shows back_online. The
								// toast is posted to the UI thread because this runs on the
								// checker thread; staying online shows nothing.
								runOnUiThread(new Runnable()
								{
									public void run() {
										showMessage(getString(R.string.back_online));
									}
								});
							}
							hadCoonection = true;
							Logger.i("MainActivity", "has internet connection true");
						} else if (hadCoonection) {
							hadCoonection = false;
							Logger.i("MainActivity", "has internet connection false");
							// Called directly from this thread because showConnectionLostDialog
							// posts its own work to the UI thread.
							showConnectionLostDialog();
						}
					}
					// One round every 10000 ms, so a drop that happens just after a check is
					// noticed up to ten seconds later.
					sleep(10000);
				}
			} catch (InterruptedException interruptedException) {
			}
		}
	};

	/**
	 * One player reused for all sounds by playSound, which resets it before each new clip;
	 * onDestroy releases it and sets it back to null.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * Set in onDestroy. isDestroyed() returns it on platforms below API 17, where Activity has no
	 * isDestroyed of its own.
	 */
	boolean isDestroyed = false;
	private BaseMenuFragment mMenuFragment;
	private ImageButton ibMenu;
	private ImageButton ibHelp;
	private ImageButton btnClearMap;
	private ImageButton btnLockPolygon;
	private ImageButton btnUndo;
	private ImageButton btnRedo;
	private ImageButton btnSnapshot;
	private AwesomeSegmentedGroup mMapTypeGroup;
	ImageButton btnMyLocation;
	private ImageButton btnNoSurface;
	private ImageButton btnFocusAll;
	private ImageButton ibSettings;
	private Animation inLeftAnim;
	private Animation outLeftAnim;
	private ImageButton btnSearch;
	RobotoEditText etSearch;
	private AwesomeRelativeLayout rlToolbarTop;
	private ImageButton ibShowHide;
	ScrollView svToolbarShowHide;
	AwesomeSlidingPanelLayout mToolbarBottom;
	private ImageButton ibShowCrosshair;
	private ImageButton ibShowPins;
	private CrosshairRelativeLayout rlCrosshair;
	private TextView tvAutosave;
	private ViewSwitcher vsToolbarControls;
	ImageButton ibClearSearch;
	/**
	 * Limits the my_location_off toast to once per outage. The track-mode code clears it after
	 * showing the message and sets it again once a tick or location update finds app.mMap.e()
	 * true.
	 */
	boolean showMyLocationOffMsg = true;
	
	private ColorPickerButtonView mColorPicker;
	private ColorPickerPopupWindow mColorPickerPopup;
	ImageView ivCompass;
	private TrackModeDialogFragment mTrackModeDialog;
	/**
	 * Created with the activity on the UI thread, so trackModeRunnable runs there and may touch
	 * views and the map directly.
	 */
	Handler mTrackModeHandler = new Handler();
	// adds a point from the device location while track mode runs
	Runnable trackModeRunnable = new Runnable() {
	    @Override 
	    public void run() {
	        // A tick with app.mMap.e() false adds nothing. It shows my_location_off only on the
	        // first such tick in a row, then keeps re-posting itself until the value turns true
	        // again.
	        if (app.mMap.e()) {
	            // A trackModeTime of 0 or less turns the timer off. Distance-only tracking
	            // (distance above 0, time at or below 0) is driven instead by the location
	            // listener set in setUpMap.
	            if (app.trackModeTime > 0) {
	                // trackModeRoundTime counts one-second ticks from 0. With trackModeTime 5 the
	                // counter climbs from 0 to 5 over five ticks and the sixth tick reaches this
	                // branch, so points come every 6 seconds.
	                if (app.trackModeRoundTime >= app.trackModeTime) {
	                    // With no distance set, no current polygon or no last point, the timed
	                    // point is added unconditionally. Otherwise the device must be at least
	                    // trackModeDistance meters from the last point: with 10 m set and 7 m
	                    // moved, the round passes with no point.
	                    if (app.trackModeDistance <= 0.0d || app.mCurrentPolygonInfo == null || app.mCurrentPolygonInfo.getLastPoint() == null) {
	                        addPointToCurrentLocation();
	                    } else {
	                        LatLng currentPos = getCurrentPositionLatLng();
	                        LatLng lastPos = app.mCurrentPolygonInfo.getLastPoint().getPosition();
	                        if (lastPos != null && currentPos != null && SphericalUtil.computeDistanceBetween(lastPos, currentPos) >= app.trackModeDistance) {
	                            addPointToCurrentLocation();
	                        }
	                    }
	                    // Reset after every due round, even when the distance test skipped the
	                    // point, so the next attempt waits a full interval.
	                    app.trackModeRoundTime = 0;
	                } else {
	                    app.trackModeRoundTime++;
	                }
	            }
	            showMyLocationOffMsg = true;
	        } else {
	            if (showMyLocationOffMsg) {
	                showErrorMessage(getString(R.string.my_location_off));
	            }
	            showMyLocationOffMsg = false;
	        }
	        // Re-posts itself in every branch, so the loop stops only when toggleTrackMode or
	        // onPause removes the pending callback.
	        mTrackModeHandler.postDelayed(trackModeRunnable, 1000);
	    }
	};
	
	private ImageView ivTrackMode;
	AwesomeRelativeLayout rlTrackMode;
	private ImageView mSlideMeMode;
	ScrollView mSlideMeMenu;
	Animation inRightAnim;
	private Animation outRightAnim;
	private ActionBar mActionBar;
	private ImageButton ibShowPolygons;
	private ImageButton ibShowLabels;
	private RadioGroup rgSlideMeMenu;
	private TextView infoTopArea;
	private TextView infoTopPerimeter;
	AwesomeRelativeLayout mSlideMeRl;
	GestureDetector slideMeGestureDetector;
	private SettingsFragment mSettingsFragment;
	private TextView crosshairTitle;
	private TextView crosshairSubtitle;
	private AwesomeRelativeLayout rlInfoTop;
	private ImageButton ibShowHoles;
	private TextView tvHelp;
	EditText etPincisionDistance;
	EditText etPincisionAngle;
	private AlertDialog aboutDialog;
	private AlertDialog mPincisionDialog;
	private IntentFilter intentFilter;
	private boolean isFirstInstall;
	private TextIconGenerator locationIcon;
	private boolean isOpenFile;
	
	boolean wasScrolling;
	private Receiver receiver;
	boolean isMapCreated;
	boolean isTrackTap = false;
	boolean wasTrackScrolling = false;

    private boolean isGooglePlayServicesAvailable() {
		// Check that Google Play services is available
		int resultCode = GooglePlayServicesUtil.a(this);
        // If Google Play services is available
        if (resultCode == ConnectionResult.SUCCESS) {
            Logger.d("Location Updates",
                    "Google Play services is available.");
            return true;
        // Google Play services was not available for some reason
        } else {
        	Dialog errorDialog = GooglePlayServicesUtil.a(resultCode,
                    this,
                    CONNECTION_FAILURE_RESOLUTION_REQUEST);
        	if (errorDialog != null) {
				errorDialog.show();
            } else {
            	showErrorMessage(getString(R.string.gps_not_available));
            }
            return false;
		}
    }
    
    /**
     * Receives each local broadcast that matches getIntentFilter, delivered through Receiver only
     * between onResume and onPause.
     */
    public abstract void onBroadcastReceived(Context context, Intent intent);
    public abstract InfoWindowAdapter getInfoWindowAdapter();
    /**
     * Adds one point to the current polygon; the crosshair, the pincision dialog and both
     * track-mode paths all end here.
     */
    public abstract void addPolygonPoint(LatLng point);
    /**
     * Runs for a tap in MODE_INSERT; handleCrosshairClick refreshes the menu adapter after it.
     */
    protected abstract void insertPoint();
    public abstract int getSlideMeRadioGroupId();
    /**
     * Limits passed to AwesomeXmlManager.loadPolygons for each file SessionLoader reads.
     */
    protected abstract int getMaxPolygons();
    protected abstract int getMaxPoints();
    protected abstract BaseMenuFragment getMenuFragment();
    /**
     * Must contain every view id that initialize looks up; setContentView with it runs before
     * those lookups.
     */
    public abstract int getMainLayoutRes();
    protected abstract void goToGooglePlay();
    public abstract IntentFilter getIntentFilter();
    /**
     * May return null, in which case onCreate shows nothing but still stores the new version code.
     */
    protected abstract Dialog getWhatsNewDialog();
    protected abstract int getMenuIconLightRes();
	protected abstract int getMenuIconDarkRes();
	public abstract int getLogoRes();
	protected abstract void startHelpActivity();
	public abstract AlertDialog getAboutDialog();
	protected abstract void startLoadActivity();
	protected abstract void startSaveActivity();
    
	/**
	 * Builds a circle in two taps: the first places its center at the crosshair, the second fixes
	 * the radius there and offers the lock dialog. Between the taps, updateCrosshairOnMove drags
	 * the radius with the crosshair.
	 */
	private void addCircle()
	{
		// With no current polygon nothing is added or checkpointed; only the measures box is
		// refreshed.
		if (app.mCurrentPolygonInfo != null)
		{
			// The checkpoint is taken before the change, so undo returns to the state from before
			// this tap.
			addUndoCheckpoint();
			playSound(R.raw.tick);
			// the first tap sets the center, the next one sets the radius
			if (app.mCurrentPolygonInfo.polygon == null)
			{
				// The returned point is kept as selectedPoint1, which makes updateHelpText show
				// the second circle hint.
				app.selectedPoint1 = app.mCurrentPolygonInfo.setCircleCenter(getCrosshairCenter(), "");
			}
			else
			{
				app.mCurrentPolygonInfo.setCircleRadius(getCrosshairCenter(), "");
				// Both selections are cleared before the lock dialog opens, so the help text
				// returns to the first circle hint.
				app.selectedPoint1 = null;
				app.selectedPoint2 = null;
				showLockPolygonDialog(app.mCurrentPolygonInfo);
			}
			syncCurrent();
		}
		updatePolygonMeasuresBox();
	}
	
	/**
	 * Builds a rectangle: the first two taps place one side at the crosshair and further taps only
	 * open the lock dialog. Meanwhile updateCrosshairOnMove fills in and drags the other two
	 * corners.
	 */
	private void addRectangle()
	{
		// Precondition: app.mCurrentPolygonInfo must be set, since addUndoCheckpoint clones it.
		// The checkpoint is taken even when the tap only opens the dialog.
		addUndoCheckpoint();
		// the first two taps set one side, the rest is dragged with the crosshair
		if (app.mCurrentPolygonInfo != null && (app.mCurrentPolygonInfo.points == null || app.mCurrentPolygonInfo.points.size() < 2))
		{
			app.mCurrentPolygonInfo.addPoint(getCrosshairCenter(), "");
		}
		else
		{
			showLockPolygonDialog(app.mCurrentPolygonInfo);
		}
		playSound(R.raw.tick);
		updatePolygonMeasuresBox();
		syncCurrent();
	}
	
	/**
	 * Asks to open the system location settings when Utils.isGpsEnabled reports false; No just
	 * closes the dialog, and nothing happens when it reports true.
	 */
	final void checkGpsEnabled()
	{
		if (!Utils.isGpsEnabled(this))
		{
			new AlertDialog.Builder(this)
			.setTitle(R.string.gps_disabled)
			.setMessage(R.string.msg_gps_off)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			})
			.setNegativeButton(R.string.no, null)
			.create().show();
		}
	}
	
	/**
	 * Offers to turn innerPolygon into a hole of the first polygon in app.mPolygons that contains
	 * it. Returns true as soon as that dialog is shown, before the user answers, and false when no
	 * polygon contains it.
	 */
	final boolean checkIfPolygonContained(final PolygonInfo innerPolygon, final boolean wasTitleSet)
	{
		// The search runs under app.mLocker, the lock taken by every loop over app.mPolygons in
		// this class. The dialog's Yes handler runs later, after the lock is released.
		synchronized (app.mLocker)
		{
			Iterator<PolygonInfo> iter = app.mPolygons.iterator();
			while (iter.hasNext())
			{
				final PolygonInfo polygon = iter.next();
				if (polygon.contains(innerPolygon))
				{
					new AlertDialog.Builder(this)
					.setTitle(R.string.insider)
					.setMessage(R.string.insider_msg)
					.setCancelable(false)
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Yes links both sides: the parent records the hole and the inner
							// polygon is marked as a hole of that parent. An untitled hole gets
							// DEF_HOLE_NAME plus its index, so index 3 gives DEF_HOLE_NAME
							// followed by "3".
							polygon.addHole(innerPolygon);
							innerPolygon.setIsHole(polygon, true, false);
							if (!wasTitleSet) {
								innerPolygon.setLabelTitle(PolygonInfo.DEF_HOLE_NAME + innerPolygon.index);
							}
							updatePolygonMeasuresBox();
							// Persists the inner polygon through loader 301. The measures box is
							// refreshed first because holes drop out of the sums.
							syncPolygonById(innerPolygon.getId());
						}
					})
					.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					})
					.create().show();
					
					return true;
				}
	        }
	        return false;
		}
	}
	
	/**
	 * Deletes every row of both tables through the content resolver on the calling thread. The
	 * clear-map dialog calls it right after app.clearPolygons.
	 */
	final void clearTables()
	{
		getContentResolver().delete(Polygons.CONTENT_URI, null, null);
		getContentResolver().delete(Points.CONTENT_URI, null, null);
	}

	/**
	 * Reuses the settings and menu fragments that the fragment manager kept after a recreation,
	 * and creates them only when the frames are empty, so a rotation does not stack a second copy.
	 */
	private void createSlidingMenus()
	{
		mSettingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.frame_settings_fl);
		
		if (mSettingsFragment == null)
		{
			mSettingsFragment = SettingsFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_settings_fl, mSettingsFragment, "tag-settings").commit();
		}
		
		mMenuFragment = (BaseMenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		
		if (mMenuFragment == null)
		{
			mMenuFragment = getMenuFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mMenuFragment, "tag-menu").commit();
		}
	}

	private List createCWRectangle(LatLng center, double radiusX, double radiusY)
	{
		List corners = createRectangle(center, radiusX, radiusY);
		Collections.reverse(corners);
		return corners;
	}
	
	private List createRectangle(LatLng center, double radiusX, double radiusY)
	{
		return Arrays.asList(new LatLng[] { new LatLng(center.a - radiusY, center.b - radiusX),
				new LatLng(center.a - radiusY, center.b + radiusX),
				new LatLng(center.a + radiusY, center.b + radiusX),
				new LatLng(center.a + radiusY, center.b - radiusX)
		});
	}

	/**
	 * Returns the Location from app.mMap.f() as a LatLng, or null when there is no map or it gives
	 * null. The track-mode distance check skips its point on null.
	 */
	final LatLng getCurrentPositionLatLng()
	{
		LatLng result = null;
		if (app.mMap != null && app.mMap.f() != null)
		{
			Location pos = app.mMap.f();
			result = new LatLng(pos.getLatitude(), pos.getLongitude());
		}
		return result;
	}
	
	/**
	 * Applies the tap for the current crosshair mode. It acts only for a real tap on the crosshair
	 * (not the end of a map drag) or a tap on the slide-me button, and it refreshes the help text
	 * in every case.
	 */
	final void handleCrosshairClick()
	{
		if (app.isCrosshairPinTap || isSlideMeTap)
		{
			// Cleared at once so the next crosshair release is judged only by
			// app.isCrosshairPinTap.
			isSlideMeTap = false;
			Logger.i(TAG, "crosshair mode: " + app.crosshairMode);
			
			switch (app.crosshairMode)
			{
				case CrosshairMode.MODE_ADD:
				{
					// In the three drawing modes addShape runs first, so the subclass sees the tap
					// before the point, rectangle or circle step works on app.mCurrentPolygonInfo.
					addShape();
					addPointFromCrosshair();
					updateMenuAdapter();
				}
				break;
				case CrosshairMode.MODE_INSERT:
				{
					insertPoint();
					updateMenuAdapter();
				}
				break;
				case CrosshairMode.MODE_MOVE:
				{
					movePoint();
					updateMenuAdapter();
				}
				break;
				case CrosshairMode.MODE_DELETE:
				{
					removePointFromCrosshair();
					updateMenuAdapter();
				}
				break;
				case CrosshairMode.MODE_SHAPE_RECTANGLE:
				{
					addShape();
					addRectangle();
					updateMenuAdapter();
				}
				break;
				case CrosshairMode.MODE_SHAPE_CIRCLE:
				{
					addShape();
					addCircle();
					updateMenuAdapter();
				}
				break;
				case CrosshairMode.MODE_INFO:
				{
					// Info mode changes nothing, so the menu adapter is left alone.
					showPinInfo();
				}
				break;
			}
		}
		updateHelpText();
	}
	
	private void hideControls()
	{
		hideSlideMeMenu();
		hideShowHideToolbar();
		
		if (mToolbarBottom.getVisibility() == View.VISIBLE)
			mToolbarBottom.setVisibility(View.GONE);
		if (rlInfoTop.getVisibility() == View.VISIBLE)
			rlInfoTop.setVisibility(View.GONE);
		if (rlToolbarTop.getVisibility() == View.VISIBLE)
			rlToolbarTop.setVisibility(View.GONE);
		if (mSlideMeRl.getVisibility() == View.VISIBLE)
			mSlideMeRl.setVisibility(View.GONE);
		if (tvHelp.getVisibility() == View.VISIBLE)
			tvHelp.setVisibility(View.GONE);
		if (rlTrackMode.getVisibility() == View.VISIBLE)
			rlTrackMode.setVisibility(View.GONE);
	}
	
	/**
	 * The view stays visible while outLeftAnim plays; that animation's end listener in initialize
	 * sets it to GONE.
	 */
	private void hideShowHideToolbar()
	{
		if (svToolbarShowHide.getVisibility() == View.VISIBLE)
		{
			ibShowHide.setSelected(false);
			svToolbarShowHide.startAnimation(outLeftAnim);
		}
	}

	/**
	 * Same pattern with outRightAnim, whose end listener hides the menu.
	 */
	final void hideSlideMeMenu()
	{
		if (mSlideMeMenu.getVisibility() == View.VISIBLE)
		{
			mSlideMeMenu.startAnimation(outRightAnim);
		}
	}
	
	/**
	 * Builds the whole screen: content view, action bar, both sliding menus, view lookups,
	 * listeners, animations and toggle states from privatePrefs, then the fragments in the menu
	 * frames. onCreate calls it after app, privatePrefs and mSearchFragment are set.
	 */
	private void initialize()
	{
		setContentView(getMainLayoutRes());

		// Stored for updateMenuIcon, which picks the light icon on a phone in portrait.
		app.mOrientation = getResources().getConfiguration().orientation;

		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(true);
		mActionBar.setLogo(getLogoRes());
		mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		// Configured but hidden right away; the screen uses its own top toolbar.
		mActionBar.hide();

		setBehindContentView(R.layout.splash);

        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setFadeDegree(0.35f);
        // LEFT_RIGHT gives two menus: the left one from frame_menu, filled with the menu fragment,
        // and the right one from frame_settings, filled with the settings fragment by
        // createSlidingMenus.
        mSlidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        mSlidingMenu.setMenu(R.layout.frame_menu);
        mSlidingMenu.setSecondaryMenu(R.layout.frame_settings);
        mSlidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
        mSlidingMenu.setOnOpenListener(this);
        mSlidingMenu.setOnOpenedListener(this);
        mSlidingMenu.setOnClosedListener(this);
        // TOUCHMODE_MARGIN with a threshold of 50 lets only drags that start near a screen edge
        // open a menu, so ordinary map drags pan the map.
        mSlidingMenu.setTouchmodeMarginThreshold(50);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setBehindWidth(getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset));
        
        mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
        mSlideMeRl = (AwesomeRelativeLayout) findViewById(R.id.slideme_rl);
        mSlideMeMode = (ImageView) findViewById(R.id.slideme_mode_icon);
        mSlideMeMenu = (ScrollView) findViewById(R.id.slideme_menu);
        // The radio group id comes from the subclass, so layouts may differ here.
        rgSlideMeMenu = (RadioGroup) findViewById(getSlideMeRadioGroupId());
        svToolbarShowHide = (ScrollView) findViewById(R.id.toolbar_showhide_sv);
        rlToolbarTop = (AwesomeRelativeLayout) findViewById(R.id.toolbar_top_rl);
        rlInfoTop = (AwesomeRelativeLayout) findViewById(R.id.info_top_rl);
        rlCrosshair = (CrosshairRelativeLayout) findViewById(R.id.crosshair_rl);
        crosshairTitle = (TextView) findViewById(R.id.crosshair_distance);
        crosshairSubtitle = (TextView) findViewById(R.id.crosshair_angle);
        infoTopPerimeter = (TextView) findViewById(R.id.info_top_perimeter_tv);
        infoTopArea = (TextView) findViewById(R.id.info_top_area_tv);
        ibMenu = (ImageButton) findViewById(R.id.menu_ib);
        etSearch  = (RobotoEditText) findViewById(R.id.toolbar_et_search);
        mToolbarBottom = (AwesomeSlidingPanelLayout) findViewById(R.id.toolbar_bottom);
        btnSearch = (ImageButton) findViewById(R.id.menu_search);
        ibShowHide = (ImageButton) findViewById(R.id.toolbar_bottom_showhide_ib);
        ibHelp = (ImageButton) findViewById(R.id.menu_help);
        ibSettings = (ImageButton) findViewById(R.id.settings_ib);
        btnClearMap = (ImageButton) findViewById(R.id.menu_clear_pins);
        btnLockPolygon = (ImageButton) findViewById(R.id.menu_lock_polygon);
        btnUndo = (ImageButton) findViewById(R.id.menu_undo);
        btnRedo = (ImageButton) findViewById(R.id.menu_redo);
        btnSnapshot  = (ImageButton) findViewById(R.id.menu_snapshot);
        btnMyLocation  = (ImageButton) findViewById(R.id.menu_my_location);
        btnNoSurface  = (ImageButton) findViewById(R.id.menu_no_surface);
        btnFocusAll = (ImageButton) findViewById(R.id.menu_focus_all);
        Button btnTrack = (Button) findViewById(R.id.menu_track_btn);
        Button btnPincision = (Button) findViewById(R.id.slideme_pincision);
        rlTrackMode = (AwesomeRelativeLayout) findViewById(R.id.track_mode_btn_rl);
        ivTrackMode = (ImageView) findViewById(R.id.track_mode_iv);
        ibShowCrosshair = (ImageButton) findViewById(R.id.toolbar_show_crosshair_ib);
        ibShowHoles = (ImageButton) findViewById(R.id.toolbar_show_holes_ib);
        ibShowLabels = (ImageButton) findViewById(R.id.toolbar_show_labels_ib);
        ibShowPolygons = (ImageButton) findViewById(R.id.toolbar_show_polygons_ib);
        ibShowPins = (ImageButton) findViewById(R.id.toolbar_show_pins_ib);
        tvAutosave = (TextView) findViewById(R.id.autosave_tv);
        vsToolbarControls = (ViewSwitcher) findViewById(R.id.toolbar_top_vs);
        ibClearSearch = (ImageButton) findViewById(R.id.search_clear_ib);
        ivCompass = (ImageView) findViewById(R.id.compass_iv);
        tvHelp = (TextView) findViewById(R.id.main_help_tv);
        mColorPicker = (ColorPickerButtonView) findViewById(R.id.main_color_picker);

        mMapTypeGroup = (AwesomeSegmentedGroup) findViewById(R.id.main_map_type_srg);
        
        // Needs mMapTypeGroup, ibMenu and every toolbar button found above, since it checks the
        // group and recolors the icons.
        onMapTypeChanged();
        
        AwesomeSwitch swSlideMeHelp = (AwesomeSwitch) findViewById(R.id.slideme_help_sw);
        // The listener is attached before setChecked, so restoring a saved value that changes the
        // switch also runs onCheckedChanged, which writes the same value back.
        swSlideMeHelp.setOnCheckedChangeListener(this);
        swSlideMeHelp.setChecked(privatePrefs.getBoolean("is-slideme-help", true));
        
        updateHelpText();

        mColorPicker.setOnClickListener(this);
        
        // The crosshair layout is draggable; its touch callbacks decide between a pin tap and a
        // move.
        rlCrosshair.setOnActionListener(new CrosshairRelativeLayout.OnActionListener()
		{
			
			@Override
			public void onUp(MotionEvent ev)
			{
				// A release counts as a pin tap only when app.isScrollingMap is false, so lifting
				// the finger after panning adds nothing.
				app.isCrosshairPinTap = !app.isScrollingMap;
				handleCrosshairClick();
				wasScrolling = false;
				// Runs after the tap's edit, so distance, heading and the circle or rectangle
				// preview reflect the new point.
				updateCrosshairOnMove();
			}
			
			@Override
			public void onDown(MotionEvent ev)
			{
				updateCrosshairOnMove();
			}
			
			@Override
			public void onCancel()
			{
				wasScrolling = false;
			}
		});
        ivCompass.setOnClickListener(this);
        // Each toggle defaults to shown when its key has never been written.
        ibShowLabels.setSelected(privatePrefs.getBoolean("show-labels", true));
        ibShowCrosshair.setSelected(privatePrefs.getBoolean("show-crosshair", true));
        ibShowHoles.setSelected(privatePrefs.getBoolean("show-holes", true));
        ibShowPins.setSelected(privatePrefs.getBoolean("show-pins", true));
        ibShowPolygons.setSelected(privatePrefs.getBoolean("show-polygons", true));

        ibShowCrosshair.setOnClickListener(this);
        ibShowLabels.setOnClickListener(this);
        ibShowHoles.setOnClickListener(this);
        ibShowPins.setOnClickListener(this);
        ibShowPolygons.setOnClickListener(this);
        
        rlToolbarTop.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_top));
        rlToolbarTop.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_top));
        // With this flag the custom layout plays its in or out animation on setVisibility, so
        // hiding and showing elsewhere are plain visibility calls.
        rlToolbarTop.setAnimateOnVisibilityChange(true);

        mSlideMeRl.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
        mSlideMeRl.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_right));
        mSlideMeRl.setAnimateOnVisibilityChange(true);
        
        // The track-mode handle is optional in the layout, so every use of rlTrackMode in this
        // method is null-checked.
        if (rlTrackMode != null)
        {
            rlTrackMode.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
            rlTrackMode.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_right));
            rlTrackMode.setAnimateOnVisibilityChange(true);
        }

        rlInfoTop.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
        rlInfoTop.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_left));
        rlInfoTop.setAnimateOnVisibilityChange(true);
        
        mToolbarBottom.setVisibilityInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_bottom));
        mToolbarBottom.setVisibilityOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_bottom));
        mToolbarBottom.setAnimateOnVisibilityChange(true);
        // sliding is enabled on phones only
        mToolbarBottom.setSlidingEnabled(getResources().getInteger(R.integer.device_type) == DeviceType.TYPE_PHONE);
        
        // Restores a hidden crosshair from the show-crosshair preference.
        if (!ibShowCrosshair.isSelected())
        	rlCrosshair.setVisibility(View.GONE);
        
        mToolbarBottom.getHeaderCollapsed().setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				// Expanding rotates the collapsed header and stores the new state, which onCreate
				// reads back as toolbar-bottom-open.
				mToolbarBottom.expandPane();
				mToolbarBottom.getHeaderCollapsed().setRotation(180);
				updateToolbarButtonColors();
				saveState();
			}
		});
        
        mToolbarBottom.getHeaderExpanded().setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				mToolbarBottom.collapsePane();
				mToolbarBottom.getHeaderExpanded().setRotation(180);
				updateToolbarButtonColors();
				saveState();
			}
		});
        
        // Panel expand and collapse call updateSlideMePosition, which moves the slide-me button
        // above or below the panel.
        mToolbarBottom.setOnPanelSlideListener(this);
        
        // The sliding menu ignores touches on these views, so dragging the handles does not also
        // pull a menu open.
        if (rlTrackMode != null)
        	mSlidingMenu.addIgnoredView(rlTrackMode);
        mSlidingMenu.addIgnoredView(mSlideMeRl);
        mSlidingMenu.addIgnoredView(mToolbarBottom);
        
        updateSlideMePosition();
        
        btnClearMap.setOnClickListener(this);
        btnLockPolygon.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        btnSnapshot.setOnClickListener(this);
        btnMyLocation.setOnClickListener(this);
        btnNoSurface.setOnClickListener(this);
        btnFocusAll.setOnClickListener(this);
        if (btnTrack != null)
        	btnTrack.setOnClickListener(this);
        ibShowHide.setOnClickListener(this);
        btnPincision.setOnClickListener(this);
        
        // app.trackButtonVisibility outlives the activity; any value other than VISIBLE hides the
        // handle.
        if (rlTrackMode != null)
        {
        	if (app.trackButtonVisibility != View.VISIBLE)
        		rlTrackMode.setVisibility(View.GONE);
        	else
        		rlTrackMode.setVisibility(app.trackButtonVisibility);
        }
        
        rgSlideMeMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// An unknown id falls back to add mode.
				int mode = CrosshairMode.MODE_ADD;

				// Cleared on every change; only a switch between two drawing modes sets it again
				// below.
				app.isChangingMode = false;

				if (checkedId == R.id.slideme_add) {
					mode = CrosshairMode.MODE_ADD;
				} else if (checkedId == R.id.slideme_insert) {
					mode = CrosshairMode.MODE_INSERT;
				} else if (checkedId == R.id.slideme_move) {
					mode = CrosshairMode.MODE_MOVE;
				} else if (checkedId == R.id.slideme_delete) {
					mode = CrosshairMode.MODE_DELETE;
				} else if (checkedId == R.id.slideme_circle) {
					mode = CrosshairMode.MODE_SHAPE_CIRCLE;
				} else if (checkedId == R.id.slideme_rectangle) {
					mode = CrosshairMode.MODE_SHAPE_RECTANGLE;
				} else if (checkedId == R.id.slideme_info) {
					mode = CrosshairMode.MODE_INFO;
				}
				// While track mode runs only add mode is allowed; other choices show a message and
				// leave app.crosshairMode as it was.
				if (app.isTrackModeStarted && mode != CrosshairMode.MODE_ADD) {
					showErrorMessage(getString(R.string.track_mode_only_add));
					return;
				}
				// Saved so that cancelling the lock dialog below can return to it.
				app.prevCrosshairMode = app.crosshairMode;
				// Switching between add, circle and rectangle with a polygon in progress ends that
				// polygon: the selected pins are updated, both selections cleared, and the lock
				// dialog opened with isChangingMode set.
				if (app.mCurrentPolygonInfo != null
						&& (app.crosshairMode == CrosshairMode.MODE_ADD
								|| app.crosshairMode == CrosshairMode.MODE_SHAPE_CIRCLE
								|| app.crosshairMode == CrosshairMode.MODE_SHAPE_RECTANGLE)
						&& (mode == CrosshairMode.MODE_ADD
								|| mode == CrosshairMode.MODE_SHAPE_CIRCLE
								|| mode == CrosshairMode.MODE_SHAPE_RECTANGLE)
						&& mode != app.crosshairMode) {
					app.isChangingMode = true;
					if (app.selectedPoint1 != null) {
						app.selectedPoint1.pinSelected = true;
						app.selectedPoint1.updateIcon();
					}
					if (app.selectedPoint2 != null) {
						app.selectedPoint2.pinSelected = true;
						app.selectedPoint2.updateIcon();
					}
					app.selectedPoint1 = null;
					app.selectedPoint2 = null;
					showLockPolygonDialog(app.mCurrentPolygonInfo);
				}
				// The new mode applies at once, since the dialog answers later. Its cancel paths
				// restore prevCrosshairMode when isChangingMode is set.
				app.crosshairMode = mode;
				Logger.i(TAG, "slide menu crosshair mode: " + app.crosshairMode);
				updateHelpText();
				updateSlideMeModeIcon();
				hideSlideMeMenu();
			}
		});
        
        updateSlideMeModeIcon();
        
        inRightAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_right);
        outRightAnim = AnimationUtils.loadAnimation(this, R.anim.out_to_right);
        // Hides the slide-me menu only when the slide-out ends, so the animation stays visible.
        outRightAnim.setAnimationListener(new Animation.AnimationListener()
		{
			
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				mSlideMeMenu.setVisibility(View.GONE);
			}
		});
        
        inLeftAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_left);
        outLeftAnim = AnimationUtils.loadAnimation(this, R.anim.out_to_left);
        outLeftAnim.setAnimationListener(new Animation.AnimationListener()
		{
			
			@Override
			public void onAnimationStart(Animation animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				svToolbarShowHide.setVisibility(View.GONE);
			}
		});
        
        btnSearch.setOnClickListener(this);
        ibHelp.setOnClickListener(this);
        ibSettings.setOnClickListener(this);
        ibMenu.setOnClickListener(this);
        
        etSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Only typing reacts: a text change while the field has no focus neither queries
				// nor switches the dropdown.
				if (etSearch.hasFocus())
				{
					String query = s.toString();
					// A blank query shows dropdown child 0 and hides the clear button. Any other
					// text shows child 1 and asks loader 2 for suggestions on every change, with
					// restartLoader replacing the pending request.
					if (query.trim().equals(""))
					{
						ibClearSearch.setVisibility(View.GONE);
						if (mSearchFragment.getDisplayedChild() != 0)
							mSearchFragment.setDisplayedChild(0);
					}
					else
					{
						ibClearSearch.setVisibility(View.VISIBLE);
						if (mSearchFragment.getDisplayedChild() != 1)
							mSearchFragment.setDisplayedChild(1);
						queryPlaces(query, 2);
					}
				}
			}
		});
        
        etSearch.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// A click on a field that already has focus brings no focus change, so the
				// dropdown is shown here too.
				if (mSearchFragment.getVisibility() != View.VISIBLE)
					showSearchView();
			}
		});
        
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Gaining focus opens the dropdown and losing it closes it.
				if (hasFocus)
				{
					showSearchView();
				}
				else
				{
					hideSearchView();
				}
			}
		});
        
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search action runs loader 1, whose results showLocations puts on
				// the map.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					queryPlaces(v.getText().toString(), 1);
					hideSoftKeyboard();
    	            return true;
    	        }
				return false;
			}
			
		});
        // Starts without focus, so the dropdown and keyboard stay closed until the user taps the
        // field.
        etSearch.clearFocus();
        
        ibClearSearch.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * Clearing the text sends the watcher to its blank branch only while the field has focus, so
			 * the button is hidden here as well.
			 */
			@Override
			public void onClick(View v) {
				etSearch.setText("");
				ibClearSearch.setVisibility(View.GONE);
			}
		});
        
        slideMeGestureDetector = new GestureDetector(this, new SlideMeGestureDetector(this));
        
        mSlideMeRl.setOnClickListener(this);
        // On release or cancel the button snaps back to the right edge without tilt. If it was
        // dragged while the menu was closed, the menu opens.
        mSlideMeRl.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						mSlideMeRl.setRotation(0.0f);
						mSlideMeRl.setX(app.mScreenWidth - mSlideMeRl.getWidth());
						if (wasScrolling && mSlideMeMenu.getVisibility() != View.VISIBLE) {
							showSlideMeMenu();
							mSlideMeMenu.startAnimation(inRightAnim);
							mSlideMeMenu.setVisibility(View.VISIBLE);
							break;
						}
				}
				// Every event also reaches the gesture detector, whose onDown clears wasScrolling
				// for the next touch.
				return slideMeGestureDetector.onTouchEvent(event);
			}
		});
        
        if (rlTrackMode != null)
        {
	        final GestureDetector trackGestureDetector = new GestureDetector(this, new TrackModeGestureDetector(this));
	        
	        rlTrackMode.setOnClickListener(this);
	        // Same snap-back for the track-mode handle; a drag opens the track-mode dialog on
	        // release.
	        rlTrackMode.setOnTouchListener(new View.OnTouchListener()
	        {
	        	
	        	@Override
	        	public boolean onTouch(View v, MotionEvent event)
	        	{
	        		switch (event.getAction()) {
	        			case MotionEvent.ACTION_UP:
	        			case MotionEvent.ACTION_CANCEL:
	        				rlTrackMode.setRotation(0.0f);
	        				rlTrackMode.setX(app.mScreenWidth - rlTrackMode.getWidth());
	        				if (wasTrackScrolling) {
	        					showTrackModeDialog();
	        					break;
	        				}
	        		}
	        		return trackGestureDetector.onTouchEvent(event);
	        	}
	        });
        }
        
        setUpMapIfNeeded();
        // Runs after setMenu and setSecondaryMenu have put the menu frames into the view tree, so
        // the fragment transactions find their containers.
        createSlidingMenus();
	}

	/**
	 * Moves a pin in two taps: the first selects the pin nearest the crosshair, the second moves
	 * it to the crosshair and deselects it.
	 */
	private void movePoint()
	{
		// Needs a current polygon with at least one point; otherwise only an error message
		// appears.
		if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() >= 1)
		{
			if (app.selectedPoint1 == null)
			{
				playSound(R.raw.lazer);
				app.selectedPoint1 = getClosestPointToCrosshair();
				if (app.selectedPoint1 != null)
				{
					app.selectedPoint1.pinSelected = true;
					app.selectedPoint1.updateIcon();
				}
			}
			else
			{
				// The checkpoint is taken only on the second tap, so selecting a pin does not fill
				// the undo stack.
				addUndoCheckpoint();
				playSound(R.raw.tick);
				app.mCurrentPolygonInfo.movePoint(app.selectedPoint1, getCrosshairCenter());
				app.selectedPoint1.pinSelected = false;
				app.selectedPoint1.updateIcon();
				app.selectedPoint1 = null;
				syncCurrent();
			}
			updatePolygonMeasuresBox();
		}
		else
		{
			showErrorMessage(getString(R.string.cannot_move_point));
		}
	}

	/**
	 * Removes the pin nearest the crosshair from the current polygon after a checkpoint; with no
	 * pins only an error appears.
	 */
	private void removePointFromCrosshair()
	{
		if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() >= 1)
		{
			if (app.mCurrentPolygonInfo != null)
			{
				addUndoCheckpoint();
				playSound(R.raw.zap);
				app.mCurrentPolygonInfo.removePoint(getClosestPointToCrosshair());
				syncCurrent();
			}
			updatePolygonMeasuresBox();
		}
		else
		{
			showErrorMessage(getString(R.string.no_points_to_remove));
		}
	}
	
	/**
	 * commit writes synchronously; onCreate reads the value with a default of true when nothing is
	 * stored.
	 */
	private void saveState()
	{
		privatePrefs.edit().putBoolean("toolbar-bottom-open", mToolbarBottom.isExpanded()).commit();
	}
	
	private void setCrosshairShown(boolean shown)
	{
		if (shown)
			rlCrosshair.setVisibility(View.VISIBLE);
		else
			rlCrosshair.setVisibility(View.GONE);
	}
	
	/**
	 * Affects only polygons marked as holes, and only their title labels.
	 */
	private void setHolesShown(boolean shown)
	{
		if (app.mPolygons != null)
		{
			synchronized (app.mLocker)
			{
				for (PolygonInfo pi : app.mPolygons)
				{
					if (pi.isHole())
						pi.setTitleLabelVisible(shown);
				}
			}
		}
	}
	
	private void setLabelsShown(boolean shown)
	{
		if (app.mPolygons != null)
		{
			synchronized (app.mLocker)
			{
				for (PolygonInfo pi : app.mPolygons)
				{
					pi.setLabelsVisible(shown);
				}
			}
		}
	}
	
	/**
	 * Only the current polygon's pins change; the cluster renderer also reads show-pins for
	 * cluster icons.
	 */
	private void setPinsShown(boolean shown)
	{
		if (app.mCurrentPolygonInfo != null)
		{
			app.mCurrentPolygonInfo.setPinsVisible(shown, true);
		}
	}
	
	private void setPolygonsShown(boolean shown)
	{
		if (app.mPolygons != null)
		{
			synchronized (app.mLocker)
			{
				for (PolygonInfo pi : app.mPolygons)
				{
					pi.setPolygonShown(shown);
				}
			}
		}
	}

	/**
	 * Applies the toolbar style and restores the last session once the map is ready.
	 */
	private void setUpMap()
	{
		// runOnUiThread runs the body at once when already on the UI thread and posts it
		// otherwise. The body runs on every fragment resume, so these settings are re-applied each
		// time.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				onTransparentToolbar(privatePrefs.getBoolean("transparent-toolbar", false));
				checkGpsEnabled();
				// Everything from here needs a map. AwesomeMapFragment may pass a null one, and
				// then nothing below runs and no session is loaded.
				if (app.mMap != null) {
					// The wrapper gets the map and 59 dp converted to pixels.
					mapWrapperLayout.init(app.mMap, Utils.convertPixelsFromDp(BaseMainActivity.this, 59.0f));
					app.mMap.b(app.isUserLocationShown());
					app.mMap.a(getInfoWindowAdapter());
					app.mMap.a((GoogleMap.OnInfoWindowClickListener) null);
					app.mMap.a(privatePrefs.getBoolean("show-buildings", false));
					app.mMap.a(0, 0, 0, Utils.convertDipToPixels(BaseMainActivity.this, 50.0f));
					mUiSettings = app.mMap.g();
					mUiSettings.a(false);
					mUiSettings.b(false);
					mUiSettings.d(true);
					mUiSettings.c(false);
					// The map-type preference, default 1, picks one of four values passed to
					// app.mMap.a; any other stored value leaves the map as it is.
					switch (privatePrefs.getInt("map-type", 1)) {
						case 0:
							app.mMap.a(1);
							break;
						case 1:
							app.mMap.a(2);
							break;
						case 2:
							app.mMap.a(4);
							break;
						case 3:
							app.mMap.a(3);
							break;
					}
					btnMyLocation.setImageResource(app.mMap.e() ? R.drawable.btn_my_location_on : R.drawable.btn_my_location_off);
					mapWrapperLayout.setOnMapInteractionListener(new MapWrapperLayout.OnMapInteractionListener()
					{
						public void onMapScrolling(float dx, float dy) {
						}

						// The compass follows cameraPosition.d and is hidden while it is exactly
						// 0.
						public void onMapRotating() {
							if (app.mMap != null) {
								CameraPosition cameraPosition = app.mMap.b();
								if (cameraPosition != null) {
									ivCompass.setRotation(cameraPosition.d);
									ivCompass.setVisibility(cameraPosition.d == 0.0d ? View.GONE : View.VISIBLE);
								}
							}
						}

						public void onMapClick() {
							hideSoftKeyboard();
						}
					});
					// A plain map tap closes the keyboard, the slide-me menu and the search
					// dropdown.
					app.mMap.a(new GoogleMap.OnMapClickListener()
					{
						public void onMapClick(LatLng point) {
							hideSoftKeyboard();
							hideSlideMeMenu();
							hideSearchView();
						}
					});
					app.mMap.a((GoogleMap.OnCameraChangeListener) BaseMainActivity.this);
					// Only markers whose marker.d() starts with "isNormalLabel" go to the cluster
					// manager and are reported as handled. Returning false for the others leaves
					// their click to the map's default handling.
					app.mMap.a(new GoogleMap.OnMarkerClickListener()
					{
						public boolean onMarkerClick(Marker marker) {
							if (marker.d() == null || !marker.d().startsWith("isNormalLabel")) {
								return false;
							}
							app.mClusterManager.onMarkerClick(marker);
							return true;
						}
					});
					app.mMap.a(new GoogleMap.OnMyLocationChangeListener()
					{
						public void onMyLocationChange(Location location) {
							// One-shot focus: the first update that arrives while app.mMap.e() is
							// true moves the camera to zoom 18 and clears the flag, even when the
							// Location is null.
							if (isFocusOnMyLocation) {
								if (app.mMap.e()) {
									if (location != null) {
										app.mMap.b(CameraUpdateFactory.a(new LatLng(location.getLatitude(), location.getLongitude()), 18.0f));
									}
									isFocusOnMyLocation = false;
								}
							}
							// Distance-only tracking: with trackModeDistance above 0 and
							// trackModeTime at or below 0, each update recenters the map and adds
							// a point once the device is at least that many meters from the last
							// point. With 20 m set, a point 15 m away adds nothing and one 25 m
							// away adds one; the first point is added without a check.
							if (app.isTrackModeStarted && app.trackModeDistance > 0.0d && app.trackModeTime <= 0) {
								if (app.mMap == null || !app.mMap.e()) {
									if (showMyLocationOffMsg) {
										showErrorMessage(getString(R.string.my_location_off));
									}
									showMyLocationOffMsg = false;
									return;
								}
								showMyLocation();
								AwesomePoint lastPoint = null;
								if (app.mCurrentPolygonInfo != null) {
									lastPoint = app.mCurrentPolygonInfo.getLastPoint();
								}
								if (lastPoint != null) {
									LatLng lastPos = lastPoint.getPosition();
									Location myLocation = app.mMap.f();
									if (SphericalUtil.computeDistanceBetween(lastPos, new LatLng(myLocation.getLatitude(), myLocation.getLongitude())) >= app.trackModeDistance) {
										addPointToCurrentLocation();
									}
								} else {
									addPointToCurrentLocation();
								}
								showMyLocationOffMsg = true;
							}
						}
					});
					updateCrosshair();
					isMapCreated = true;
					// The cluster manager lives in app, so it is built once and survives
					// recreation. It stays bound to the map it was built with, and onDestroy drops
					// it only when the activity finishes.
					if (app.mClusterManager == null) {
						app.mClusterManager = new ClusterManager(BaseMainActivity.this, app.mMap);
						app.mClusterManager.setAlgorithm(new PreCachingAlgorithmDecorator(new RemovableClusterAlgorithm()));
						app.mClusterManager.setRenderer(new AwesomeClusterRenderer(BaseMainActivity.this, BaseMainActivity.this, app.mMap, app.mClusterManager));
					}
					// Last step, after the cluster manager exists, because showLoadedPolygons
					// clusters the loaded polygons.
					loadLastSession();
					Logger.i("MainActivity", "setUpMap - finished");
				}
			}
		});
	}
	
	/**
	 * Loads the starting polygons once per app session: from an opened file, or otherwise from the
	 * database through loader 400, whose cursor onLoadFinished hands to CursorSessionLoader.
	 */
	final void loadLastSession()
	{
		if (!app.isInitLoadSession)
		{
			// isOpenFile comes from an ACTION_VIEW launch. The file is read on the thread-pool
			// executor, and its path comes straight from the intent data.
			if (isOpenFile && getIntent().getData() != null)
			{
				File file = new File(getIntent().getData().getPath());
				if (file.exists())
					new SessionLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AwesomeFile(file));
			}
			else
			{
				getSupportLoaderManager().restartLoader(400, null, this);
			}
			// Set even when the file was missing, so later setUpMap calls do not load again;
			// onDestroy clears it only when the activity finishes.
			app.isInitLoadSession = true;
		}
	}
	
	private void setUpMapIfNeeded()
	{
	}
	

	/**
	 * The subclass dialog is built once and reused; a second tap while it is showing does nothing.
	 */
	private void showAbout()
	{
		if (aboutDialog == null)
		{
			aboutDialog = getAboutDialog();
		}
		
		if (!aboutDialog.isShowing())
			aboutDialog.show();
	}
	
	/**
	 * Does nothing, not even a message, when there are no polygons.
	 */
	private void showClearPinsDialog()
	{
		if (app.mPolygons != null && app.mPolygons.size() > 0)
		{
			new AlertDialog.Builder(this)
			.setTitle(R.string.clear_map).setMessage(R.string.clear_map_msg).setCancelable(true).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Clears memory, then the tables, then both stacks, so no undo step can bring
					// back a polygon from before the clear. The map-type refresh at the end also
					// recolors the toolbar.
					playSound(R.raw.zap);
					app.clearPolygons();
					clearTables();
					onMapCleared();
					app.undoStack.clear();
					app.redoStack.clear();
					updateMenuAdapter();
					updateMenuChange();
					onMapTypeChanged();
				}
			}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			}).create().show();
		}
	}
	
	/**
	 * Callable from any thread: it posts to the UI thread, builds the dialog once, shows it only
	 * while the activity is not destroyed, and prints and drops any exception from showing it.
	 */
	final void showConnectionLostDialog()
	{
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (!isDestroyed()) {
						if (mConnectionDialog == null) {
							mConnectionDialog = new AlertDialog.Builder(BaseMainActivity.this).setCancelable(true).setTitle(R.string.connection_lost).setMessage(R.string.connection_lost_sum).setPositiveButton(R.string.ok, null).create();
						}
						mConnectionDialog.setCanceledOnTouchOutside(true);
						mConnectionDialog.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void showControls()
	{
		if (mToolbarBottom.getVisibility() != View.VISIBLE)
			mToolbarBottom.setVisibility(View.VISIBLE);
		if (rlToolbarTop.getVisibility() != View.VISIBLE)
			rlToolbarTop.setVisibility(View.VISIBLE);
		if (mSlideMeRl.getVisibility() != View.VISIBLE)
			mSlideMeRl.setVisibility(View.VISIBLE);
		if (tvHelp.getVisibility() != View.VISIBLE && privatePrefs.getBoolean("is-slideme-help", true))
			tvHelp.setVisibility(View.VISIBLE);
		if (rlTrackMode.getVisibility() != View.VISIBLE && app.trackButtonVisibility == View.VISIBLE)
			rlTrackMode.setVisibility(View.VISIBLE);
		
		updatePolygonMeasuresBox();
	}
	
	/**
	 * Draws the rows of a search cursor as labels. Earlier search markers get m.a() and are
	 * dropped; each row's title (column 1) and coordinates (columns 2 and 3, parsed from strings)
	 * become a label, a search-history entry and a point to focus on. A null cursor does nothing.
	 */
	private void showLocations(Cursor cursor)
	{
		if (cursor != null)
		{
			if (locationIcon == null)
				locationIcon = new TextIconGenerator(this);
			hideSearchView();
			if (app.searchResults == null)
			{
				app.searchResults = new ArrayList<Marker>();
			}
			else
			{
				for (Marker m : (ArrayList<Marker>) app.searchResults)
				{
					m.a();
				}
				app.searchResults.clear();
			}
			// The shared generator is restyled each time, so changed label alpha and size settings
			// apply to new results.
			locationIcon.setStyle(5);
			locationIcon.setAlpha(privatePrefs.getInt("description-alpha", 200));
			locationIcon.setTextSize(privatePrefs.getInt("description-size", 15));
			
			List<LatLng> positions = new ArrayList<LatLng>();
			while (cursor.moveToNext())
			{
				// Columns 2 and 3 are parsed with Double.parseDouble, so a row with non-numeric
				// text throws NumberFormatException here.
				LatLng position = new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3)));
				positions.add(position);
				String title = cursor.getString(1);
				Marker m = addLabelToPosition(title, position, locationIcon, false);
				app.searchResults .add(m);
				SearchHistory.addSearchHistory(getContentResolver(), title, position);
			}
			mSearchFragment.updateHistory();
			// Focuses on all results together, then centers the crosshair on screen.
			app.focusOnPoints(positions, true);
			resetCrosshair();
		}
	}
	
	/**
	 * Shows the title, lock and close dialog for poly; a null poly shows no_current_polygon
	 * instead.
	 */
	final void showLockPolygonDialog(final PolygonInfo poly)
	{
		if (poly != null)
		{
			View v = getLayoutInflater().inflate(R.layout.dialog_polygon_lock, null);
			final RobotoEditText etTitle = (RobotoEditText) v.findViewById(R.id.polygon_dialog_et);
			final AwesomeSwitch swLock = (AwesomeSwitch) v.findViewById(R.id.polygon_dialog_switch_lock);
			final AwesomeSwitch swClose = (AwesomeSwitch) v.findViewById(R.id.polygon_dialog_switch_close);
				
			// The field is prefilled only with a title the user set; otherwise it starts empty,
			// and a blank answer keeps poly.title.
			if (poly.isTitleSet() && poly.title != null && !poly.title.equals(""))
				etTitle.setText(poly.title);
			
			swLock.setChecked(true);
			swClose.setChecked(true);
			
			new AlertDialog.Builder(this)
			.setCancelable(true)
			.setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Read before setLabelTitle changes it, and passed to checkIfPolygonContained
					// as wasTitleSet so that a hole keeps a title the user gave.
					boolean needAnimation = poly.isTitleSet();
					String label = etTitle.getText().toString();
					if (label.trim().equals("")) {
						label = poly.title;
					}
					poly.setLabelTitle(label);
					poly.setClosed(swClose.isChecked());
					poly.setLocked(swLock.isChecked(), false);
					syncPolygonById(poly.getId());
					// Locking finishes editing: the containment check may offer a hole, the
					// current polygon is cleared, and updateCrosshair then hides the distance and
					// heading text.
					if (swLock.isChecked()) {
						checkIfPolygonContained(poly, needAnimation);
						app.mCurrentPolygonInfo = null;
						updateCrosshair();
					}
					updateMenuChange();
					updatePolygonMeasuresBox();
					hideSoftKeyboard();
				}
			})
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					// Cancel and back both undo the mode switch that opened this dialog, putting
					// crosshairMode back to prevCrosshairMode.
					if (app.isChangingMode) {
						app.crosshairMode = app.prevCrosshairMode;
						app.isChangingMode = false;
					}
					hideSoftKeyboard();
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				
				@Override
				public void onCancel(DialogInterface dialog)
				{
					dialog.dismiss();
					if (app.isChangingMode) {
						app.crosshairMode = app.prevCrosshairMode;
						app.isChangingMode = false;
					}
					hideSoftKeyboard();
				}
			})
			.setView(v).create().show();
			showSoftKeyboard(etTitle);
		}
		else
		{
			showErrorMessage(getString(R.string.no_current_polygon));
		}
	}
	
	/**
	 * Centers on the current Location at zoom 17 when app.mMap.e() is true, and a null Location
	 * leaves the camera alone. Without a map, or with e() false, a toast appears.
	 */
	final void showMyLocation()
	{
		if (app.mMap != null && app.mMap.e())
		{
			Location loc = app.mMap.f();
			if (loc != null)
				app.mMap.b(CameraUpdateFactory.a(new LatLng(loc.getLatitude(), loc.getLongitude()), 17));
		}
		else
		{
			showErrorMessage(getString(R.string.my_location_off));
		}
	}
	
	/**
	 * Opens the info window of the pin nearest the crosshair; does nothing when there is none.
	 */
	private void showPinInfo()
	{
		AwesomePoint point = getClosestPointToCrosshair();
		if (point != null)
		{
			point.showInfoWindow();
		}
	}
	
	/**
	 * Adds a point by distance and angle from the last one. It needs a current polygon with
	 * points; the dialog is built once, and both fields are cleared each time it opens.
	 */
	private void showPincisionDialog()
	{
		if (app.mPolygons != null && app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.getPointsCount() > 0)
		{
			if (mPincisionDialog == null)
			{
				View v = getLayoutInflater().inflate(R.layout.pincision_dialog, null, false);
				etPincisionAngle = (EditText) v.findViewById(R.id.pincision_angle_et);
				etPincisionDistance = (EditText) v.findViewById(R.id.pincision_distance_et);
				
				mPincisionDialog = new AlertDialog.Builder(this)
					.setView(v)
					.setCancelable(true)
					.setPositiveButton(R.string.add, new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							AwesomePoint point = app.mCurrentPolygonInfo.getLastPoint();
							if (point == null) {
								return;
							}
							if (etPincisionDistance.getText() == null || etPincisionAngle.getText() == null) {
								return;
							}
							String sDistance = etPincisionDistance.getText().toString().trim();
							String sAngle = etPincisionAngle.getText().toString().trim();
							float angle = 0.0f;
							float distance = 0.0f;
							// An empty field counts as 0, so a blank distance adds a point on top of the last one.
							// Non-numeric text is reported and adds nothing.
							try {
								if (!sAngle.equals("")) {
									angle = Float.parseFloat(sAngle);
								}
								if (!sDistance.equals("")) {
									distance = Float.parseFloat(sDistance);
								}
							}
							catch (Exception e) {
								e.printStackTrace();
								showErrorMessage(getString(R.string.pincision_invalid_op));
								return;
							}
							// computeOffset takes meters and a heading in degrees clockwise from
							// north, so distance 100 with angle 90 puts the new point 100 m east
							// of the last one.
							LatLng offsetPoint = SphericalUtil.computeOffset(point.getPosition(), distance, angle);
							addPolygonPoint(offsetPoint);
							updateMenuAdapter();
						}
					})
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					}).create();
			}
			
			etPincisionDistance.setText("");
			etPincisionAngle.setText("");
			
			mPincisionDialog.show();
		}
		else
		{
			showErrorMessage(getString(R.string.pincision_invalid_op));
		}
	}

	/**
	 * Opens the dropdown only when hidden: it switches the toolbar to child 1, picks dropdown
	 * child 0 or 1 from the current text, and shows the keyboard.
	 */
	final void showSearchView()
	{
		if (mSearchFragment.getVisibility() != View.VISIBLE)
		{
			String query = etSearch.getText().toString();
			
			if (vsToolbarControls.getDisplayedChild() != 1)
				vsToolbarControls.setDisplayedChild(1);

			if (query != null && query.trim().equals(""))
			{
				if (mSearchFragment.getDisplayedChild() != 0)
					mSearchFragment.setDisplayedChild(0);
				
				ibClearSearch.setVisibility(View.GONE);
			}
			else if (query != null)
			{
				ibClearSearch.setVisibility(View.VISIBLE);
				
				if (mSearchFragment.getDisplayedChild() != 1)
					mSearchFragment.setDisplayedChild(1);
				
				// loader 2 fetches suggestions
				queryPlaces(query, 2);
			}
			
			mSearchFragment.setVisibility(View.VISIBLE);
			showSoftKeyboard(etSearch);
		}
	}
	
	private void showShowHideToolbar()
	{
		if (svToolbarShowHide.getVisibility() != View.VISIBLE)
		{
			ibShowHide.setSelected(true);
			svToolbarShowHide.setVisibility(View.VISIBLE);
			svToolbarShowHide.startAnimation(inLeftAnim);
		}
	}
	
	/**
	 * Plays the slide sound, then slides in the menu; does nothing when the menu is already
	 * visible.
	 */
	final void showSlideMeMenu()
	{
		if (mSlideMeMenu.getVisibility() != View.VISIBLE)
		{
			playSound(R.raw.slide);
			mSlideMeMenu.startAnimation(inRightAnim);
			mSlideMeMenu.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Opens the first entry that listFiles returns for the snapshot folder, and File.listFiles
	 * fixes no order. A missing or empty folder shows snapshot_gallery_empty.
	 */
	private void showSnapshotGallery()
	{
		File[] snapshots = new File(Dirs.getSnapshotDir(app.appNameEng)).listFiles();
		if (snapshots != null && snapshots.length > 0)
			new SingleMediaScanner(this, BaseMainActivity.this, snapshots[0]);
		else
			showErrorMessage(getString(R.string.snapshot_gallery_empty));
	}
	
	private void showSoftKeyboard(EditText et)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * Builds a new dialog fragment each time. Enabling checks GPS and shows the handle; disabling
	 * zeroes trackModeDistance and trackModeTime, and with both at 0 neither the timer nor the
	 * location listener adds points.
	 */
	final void showTrackModeDialog()
	{
		mTrackModeDialog = new TrackModeDialogFragment();
		mTrackModeDialog.setOnTrackModeListener(new TrackModeDialogFragment.OnTrackModeListener()
		{
			
			@Override
			public void onEnableTrackMode() {
				checkGpsEnabled();
				rlTrackMode.setVisibility(View.VISIBLE);
			}

			@Override
			public void onDisableTrackMode() {
				app.trackModeDistance = 0.0d;
				app.trackModeTime = 0;
				rlTrackMode.setVisibility(View.GONE);
			}
		});
		mTrackModeDialog.show(getSupportFragmentManager(), "track-mode-fragment");
		
	}

	
	
	/**
	 * Restarts loader 200 on the sync-all URI; any exception from the loader manager is dropped.
	 */
	final void syncAll()
	{
		try
		{
			getSupportLoaderManager().restartLoader(200, null, this);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * The map calls onSnapshotReady with the bitmap later. Without a map nothing happens, not even
	 * the sound.
	 */
	private void takeSnapshot()
	{
		if (app.mMap != null)
		{
			playSound(R.raw.camera);
			app.mMap.a((SnapshotReadyCallback) this);
		}
	}

	private void toggleShowHideToolbar()
	{
		if (svToolbarShowHide.getVisibility() == View.VISIBLE)
		{
			ibShowHide.setSelected(false);
			svToolbarShowHide.startAnimation(outLeftAnim);
		}
		else
		{
			ibShowHide.setSelected(true);
			svToolbarShowHide.setVisibility(View.VISIBLE);
			svToolbarShowHide.startAnimation(inLeftAnim);
		}
	}

	/**
	 * Starts or pauses track mode. Both ways reset the tick counter, so a paused and restarted
	 * track waits a full interval for its first timed point.
	 */
	final void toggleTrackMode() {
		app.trackModeRoundTime = 0;
		if (app.isTrackModeStarted) {
			// Removing the pending callback is what stops the self-reposting runnable.
			mTrackModeHandler.removeCallbacks(trackModeRunnable);
			app.isTrackModeStarted = false;
			ivTrackMode .setImageResource(R.drawable.ic_track_play);
		}
		else {
			app.trackModeRoundTime = 0;
			// Starting forces add mode, so the points the ticks add go into a plain polygon. The
			// first tick comes after one second.
			rgSlideMeMenu.check(R.id.slideme_add);
			mTrackModeHandler.postDelayed(trackModeRunnable, 1000);
			app.isTrackModeStarted = true;
			ivTrackMode.setImageResource(R.drawable.ic_track_pause);
		}
	}
	

	/**
	 * Shows the distance and heading from the current polygon's first point (or its center for a
	 * circle) to the crosshair. The text is hidden when there is no map, no current polygon or no
	 * points.
	 */
	final void updateCrosshair()
	{
		if (app.mMap != null && app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() > 0)
		{
			LatLng src = null;

			// shape 1 is a circle, measured from its center
			if (app.mCurrentPolygonInfo.getShape() == PolygonInfo.SHAPE_CIRCLE)
			{
				src = app.mCurrentPolygonInfo.getCircleCenter();
			}
			else
			{
				src = app.mCurrentPolygonInfo.points.getHead().getPosition();
			}

			LatLng dst = getCrosshairCenter();
			
			double distance = SphericalUtil.computeDistanceBetween(src, dst);
			String title = app.getIntermediateDistanceString((float) distance);
			// computeHeading returns -180 to 180; adding 360 and taking the remainder maps it to 0
			// up to 360, so -90 becomes 270 and 45 stays 45.
			double angle = (SphericalUtil.computeHeading(src, dst) + 360) % 360;
			String subtitle = app.numberFormat.format(angle) + "\u00b0";
			
			crosshairTitle.setText(title);
			crosshairSubtitle.setText(subtitle);
			
			if (crosshairTitle.getVisibility() != View.VISIBLE)
				crosshairTitle.setVisibility(View.VISIBLE);
			
			if (crosshairSubtitle.getVisibility() != View.VISIBLE)
				crosshairSubtitle.setVisibility(View.VISIBLE);
		}
		else
		{
			crosshairTitle.setVisibility(View.GONE);
			crosshairSubtitle.setVisibility(View.GONE);
		}
		
		// Marks the menu's place text as stale; onOpen refreshes it the next time the left menu
		// opens.
		needPlaceUpdate = true;
	}

	/**
	 * Called on crosshair touch-down and release. Besides the text, it keeps the shape being drawn
	 * following the crosshair.
	 */
	final void updateCrosshairOnMove()
	{
		updateCrosshair();
		
		switch (app.crosshairMode)
		{
			case CrosshairMode.MODE_SHAPE_CIRCLE:
			{
				// Once a circle polygon exists, after its center tap, the radius follows the
				// crosshair.
				if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.polygon != null && app.mCurrentPolygonInfo.getShape() == PolygonInfo.SHAPE_CIRCLE)
				{
					app.mCurrentPolygonInfo.setCircleRadius(getCrosshairCenter(), "");
				}
				break;
			}
			case CrosshairMode.MODE_SHAPE_RECTANGLE:
			{
				// With at least two rectangle corners, the third comes from the first two and the
				// crosshair, and the fourth from those three. At exactly 2 points both are added,
				// making 4; with more, all four corners are replaced.
				if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() > 1 && app.mCurrentPolygonInfo.getShape() == PolygonInfo.SHAPE_RECTANGLE)
				{
					LatLng p1 = app.mCurrentPolygonInfo.getPoints().get(0);
					LatLng p2 = app.mCurrentPolygonInfo.getPoints().get(1);
					LatLng p3 = Utils.compute3rdPointInRectangle(p1, p2, getCrosshairCenter());
					LatLng p4 = Utils.computeFourthRectanglePoint(p1, p2, p3);
					if (app.mCurrentPolygonInfo.points.size() == 2)
					{
						app.mCurrentPolygonInfo.addPoint(p3, "");
						app.mCurrentPolygonInfo.addPoint(p4, "");
					}
					else if (app.mCurrentPolygonInfo.points.size() > 2)
					{
						app.mCurrentPolygonInfo.setRectanglePoints(p1, p2, p3, p4);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Chooses the hint for the mode and the selection or point count. When no hint fits, or the
	 * help switch is off, the text is hidden.
	 */
	final void updateHelpText()
	{
		if (privatePrefs.getBoolean("is-slideme-help", true))
		{
			int visibility = View.GONE;
			String result = null;
			switch (app.crosshairMode)
			{
				case CrosshairMode.MODE_ADD:
				{
					result = getString(R.string.help_add);
				}
				break;
				case CrosshairMode.MODE_INSERT:
				{
					// Insert mode: nothing selected gives step 1, only the first pin gives step 2,
					// both give step 3; selectedPoint2 without selectedPoint1 leaves no hint.
					if (app.selectedPoint1 == null && app.selectedPoint2 == null)
						result = getString(R.string.help_insert_1);
					else if (app.selectedPoint1 != null && app.selectedPoint2 == null)
						result = getString(R.string.help_insert_2);
					else if (app.selectedPoint1 != null)
						result = getString(R.string.help_insert_3);
				}
				break;
				case CrosshairMode.MODE_MOVE:
				{
					if (app.selectedPoint1 == null)
						result = getString(R.string.help_move_1);
					else
						result = getString(R.string.help_move_2);
				}
				break;
				case CrosshairMode.MODE_DELETE:
				{
					result = getString(R.string.help_delete);
				}
				break;
				case CrosshairMode.MODE_SHAPE_RECTANGLE:
				{
					// Rectangle hints follow the corner count: 0 gives step 1, 1 gives step 2, 2
					// or more gives step 3.
					if (app.mCurrentPolygonInfo == null || app.mCurrentPolygonInfo.points == null || app.mCurrentPolygonInfo.points.size() == 0)
						result = getString(R.string.help_rectangle_1);
					else if (app.mCurrentPolygonInfo.points.size() == 1)
						result = getString(R.string.help_rectangle_2);
					else if (app.mCurrentPolygonInfo.points.size() >= 2)
						result = getString(R.string.help_rectangle_3);
				}
				break;
				case CrosshairMode.MODE_SHAPE_CIRCLE:
				{
					if (app.selectedPoint1 == null)
						result = getString(R.string.help_circle_1);
					else
						result = getString(R.string.help_circle_2);
				}
				break;
				case CrosshairMode.MODE_INFO:
				{
					result = getString(R.string.help_info);
				}
				break;
			}
			
			if (result != null)
			{
				tvHelp.setText(result);
				tvHelp.setVisibility(View.VISIBLE);
			}
			else
			{
				tvHelp.setVisibility(visibility);
			}
		}
		else
		{
			tvHelp.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the menu list at once when the left menu is showing; otherwise only the dirty flag
	 * is set for onOpen.
	 */
	final void updateMenuAdapter()
	{
		if (mMenuFragment != null && mSlidingMenu.isMenuShowing())
		{
			mMenuFragment.notifyAdapter(true);
		}
		else
		{
			needMenuNotifyAdapter = true;
		}
	}
	
	/**
	 * Phones in portrait always get the light menu icon; elsewhere the subclass's dark or light
	 * icon is chosen from the map-type preference.
	 */
	private void updateMenuIcon()
	{
		// device type 0 is a phone
		if (app.mDeviceType == DeviceType.TYPE_PHONE && app.mOrientation == Configuration.ORIENTATION_PORTRAIT)
			ibMenu.setImageResource(R.drawable.ic_menu_light);
		else
		{
			int currentType = privatePrefs.getInt("map-type", GoogleMap.MAP_TYPE_NORMAL);
			if (currentType == GoogleMap.MAP_TYPE_NORMAL || currentType == GoogleMap.MAP_TYPE_SATELLITE)
				ibMenu.setImageResource(getMenuIconDarkRes());
			else
				ibMenu.setImageResource(getMenuIconLightRes());
		}
	}
	
	final void updateSlideMeModeIcon()
	{
		switch (app.crosshairMode)
		{
			case CrosshairMode.MODE_ADD:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_add_dark);
			}
			break;
			case CrosshairMode.MODE_INSERT:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_insert_dark);
			}
			break;
			case CrosshairMode.MODE_MOVE:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_move_dark);
			}
			break;
			case CrosshairMode.MODE_DELETE:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_remove_dark);
			}
			break;
			case CrosshairMode.MODE_SHAPE_RECTANGLE:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_rectangle_dark);
			}
			break;
			case CrosshairMode.MODE_SHAPE_CIRCLE:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_circle_dark);
			}
			break;
			case CrosshairMode.MODE_INFO:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_about_dark);
			}
			break;
		}
	}

	/**
	 * Re-anchors the slide-me button to the bottom panel's state and animates it into place.
	 */
	private void updateSlideMePosition()
	{
		// The button starts 100 px from its new spot (below it when the panel is expanded, above
		// when collapsed) and slides to 0 over 300 ms.
		int translationY = mToolbarBottom.isExpanded() ? 100 : -100;
		
		if (mToolbarBottom.isExpanded())
		{
		}
		
		ObjectAnimator transAnim = ObjectAnimator.ofFloat(mSlideMeRl, "translationY", translationY, 0);
		transAnim.setDuration(300);
		transAnim.addListener(new Animator.AnimatorListener()
		{
			
			@Override
			public void onAnimationStart(Animator animation)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animator animation)
			{
				mSlideMeRl.clearAnimation();
			}
			
			@Override
			public void onAnimationCancel(Animator animation)
			{
			}
		});
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 0;
		params.rightMargin = 0;
		params.topMargin = 0;
		params.bottomMargin = 0;
		// Expanded: anchored above the panel; collapsed: at the parent's bottom. In both cases it
		// sits at the right edge with no margins.
		if (mToolbarBottom.isExpanded())
		{
			params.addRule(RelativeLayout.ABOVE, R.id.toolbar_bottom);
		}
		else
		{
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		}
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		mSlideMeRl.setLayoutParams(params);
		transAnim.start();
	}
	
	/**
	 * Picks light or dark variants for every toolbar icon; the my-location icon additionally
	 * follows app.mMap.e().
	 */
	private void updateToolbarButtonColors()
	{
		int currentType = privatePrefs.getInt("map-type", GoogleMap.MAP_TYPE_NORMAL);
		
		// dark icons only on a transparent toolbar over the types 1 and 2
		if (!privatePrefs.getBoolean("transparent-toolbar", false) || (currentType != GoogleMap.MAP_TYPE_NORMAL && currentType != GoogleMap.MAP_TYPE_SATELLITE))
		{
			btnSearch.setImageResource(R.drawable.btn_search);
			if (app.mMap != null && app.mMap.e())
				btnMyLocation.setImageResource(R.drawable.btn_my_location_on);
			else
				btnMyLocation.setImageResource(R.drawable.btn_my_location_off);
			btnFocusAll.setImageResource(R.drawable.btn_focus_all);
			btnNoSurface.setImageResource(R.drawable.btn_surface);
			btnSnapshot.setImageResource(R.drawable.btn_camera);
			ibHelp.setImageResource(R.drawable.btn_help);
			ibSettings.setImageResource(R.drawable.btn_settings);
			ibShowHide.setImageResource(R.drawable.switch_showhide);
			
			btnUndo.setImageResource(R.drawable.btn_undo);
			btnRedo.setImageResource(R.drawable.btn_redo);
			btnClearMap.setImageResource(R.drawable.btn_trash);
			btnLockPolygon.setImageResource(R.drawable.btn_lock_polygon);
			
			((ImageButton) mToolbarBottom.getHeaderCollapsed()).setImageResource(R.drawable.btn_next);
			((ImageButton) mToolbarBottom.getHeaderExpanded()).setImageResource(R.drawable.btn_previous);
		}
		else
		{
			btnSearch.setImageResource(R.drawable.btn_search_dark);
			if (app.mMap != null && app.mMap.e())
				btnMyLocation.setImageResource(R.drawable.btn_my_location_on_dark);
			else
				btnMyLocation.setImageResource(R.drawable.btn_my_location_off_dark);
			btnFocusAll.setImageResource(R.drawable.btn_focus_all_dark);
			btnNoSurface.setImageResource(R.drawable.btn_surface_dark);
			btnSnapshot.setImageResource(R.drawable.btn_camera_dark);
			ibHelp.setImageResource(R.drawable.btn_help_dark);
			ibSettings.setImageResource(R.drawable.btn_settings_dark);
			ibShowHide.setImageResource(R.drawable.switch_showhide_dark);
			
			btnUndo.setImageResource(R.drawable.btn_undo_dark);
			btnRedo.setImageResource(R.drawable.btn_redo_dark);
			btnClearMap.setImageResource(R.drawable.btn_trash_dark);
			btnLockPolygon.setImageResource(R.drawable.btn_lock_polygon_dark);
			
			((ImageButton) mToolbarBottom.getHeaderCollapsed()).setImageResource(R.drawable.btn_next_dark);
			((ImageButton) mToolbarBottom.getHeaderExpanded()).setImageResource(R.drawable.btn_previous_dark);
		}
	}
	
	/**
	 * Builds a fresh generator with the given style and the label alpha and size preferences, then
	 * adds the label; app.mMap must be set.
	 */
	public Marker addLabelToPosition(String title, LatLng position, int style, boolean isVisible) {
		TextIconGenerator icon = new TextIconGenerator(this);
		icon.setStyle(style);
		icon.setAlpha(privatePrefs.getInt("description-alpha", 200));
		icon.setTextSize(privatePrefs.getInt("description-size", 15));
		
		return addLabelToPosition(title, position, icon, isVisible);
	}
	
	/**
	 * makeIcon draws the title into the marker's icon; the caller keeps the returned Marker.
	 */
	public Marker addLabelToPosition(String title, LatLng position, TextIconGenerator icon, boolean isVisible) {
		return app.mMap.a(new MarkerOptions()
		.a(position)
		.a(isVisible)
		.a(title)
		.a(BitmapDescriptorFactory.a(icon.makeIcon(title))));
	}
	
	public void addPointFromCrosshair()
	{
		addPolygonPoint(getCrosshairCenter());
	}
	
	/**
	 * Adds a point at the device Location when a map exists and app.isUserLocationShown() is true;
	 * a null Location adds nothing and shows nothing. Otherwise the message says which of the two
	 * was missing.
	 */
	public void addPointToCurrentLocation()
	{
		if (app.mMap != null && app.isUserLocationShown())
		{
			Location loc = app.mMap.f();
			if (loc != null)
			{
				addPolygonPoint(new LatLng(loc.getLatitude(), loc.getLongitude()));
			}
		}
		else
		{
			if (!app.isUserLocationShown())
				showErrorMessage(getString(R.string.my_location_off));
			else
				showErrorMessage(getString(R.string.map_not_created));
		}
	}

	/**
	 * Starts or prepares a shape for a tap; the overloads below pass null for the missing query
	 * and center.
	 */
	protected abstract void addShape(String query, LatLng center);
	
	public void addShape()
	{
		addShape(null);
	}
	
	public void addShape(String query)
	{
		addShape(query, null);
	}
	
	/**
	 * Precondition: app.mCurrentPolygonInfo is set, since it is cloned. Any edit also removes the
	 * search result markers.
	 */
	public void addUndoCheckpoint()
	{
		app.undoStack.push(app.mCurrentPolygonInfo.deepClone());
		// The stack keeps at most 10 checkpoints: push adds the newest and removeLast drops the
		// oldest, so the 11th checkpoint evicts the first.
		if (app.undoStack.size() > 10)
			app.undoStack.removeLast();
		
		// A new edit makes the redo history invalid, so it is emptied.
		app.redoStack.clear();
		
		if (app.searchResults != null)
		{
			for (Marker m : (ArrayList<Marker>) app.searchResults)
			{
				m.a();
			}
			app.searchResults.clear();
		}
	}
	
	/**
	 * Restores the newest redo snapshot into the current polygon's slot, after pushing the current
	 * state onto the undo stack with the same limit of 10.
	 */
	public void doRedo()
	{
		if (app.mCurrentPolygonInfo == null)
		{
			showErrorMessage(getString(R.string.no_current_polygon));
			return;
		}
		
		if (app.redoStack.size() == 0)
		{
			showErrorMessage(getString(R.string.redo_empty));
		}
		else
		{
			playSound(R.raw.tick);
			// add current to undo stack
			app.undoStack.push(app.mCurrentPolygonInfo.deepClone());
			if (app.undoStack.size() > 10)
				app.undoStack.removeLast();
			
			// The live polygon's map objects are removed before the snapshot takes its place in
			// app.mPolygons at the same index; the snapshot is then drawn, reclustered and
			// re-indexed.
			app.mCurrentPolygonInfo.shallowRemove();
			app.mCurrentPolygonInfo = (PolygonInfo) app.redoStack.pop();
			app.mPolygons.set(app.mCurrentPolygonInfo.index, app.mCurrentPolygonInfo);
			app.mCurrentPolygonInfo.shallowRefresh();
			app.cluster();
			app.refreshIndexes();
			
			updatePolygonMeasuresBox();
		}
	}
	
	/**
	 * Mirror of doRedo: the current state goes to the redo stack and the newest undo snapshot
	 * replaces it.
	 */
	public void doUndo()
	{
		if (app.mCurrentPolygonInfo == null)
		{
			showErrorMessage(getString(R.string.no_current_polygon));
			return;
		}
		
		if (app.undoStack.size() == 0)
		{
			showErrorMessage(getString(R.string.undo_empty));
		}
		else
		{
			playSound(R.raw.zap);
			// add current to redo stack
			app.redoStack.push(app.mCurrentPolygonInfo.deepClone());
			if (app.redoStack.size() > 10)
				app.redoStack.removeLast();
			
			app.mCurrentPolygonInfo.shallowRemove();
			app.mCurrentPolygonInfo = (PolygonInfo) app.undoStack.pop();
			app.mPolygons.set(app.mCurrentPolygonInfo.index, app.mCurrentPolygonInfo);
			app.mCurrentPolygonInfo.shallowRefresh();
			app.cluster();
			app.refreshIndexes();
			
			updatePolygonMeasuresBox();
		}
	}
	
	/**
	 * Opens the export dialog only when there is at least one polygon; otherwise shows
	 * nothing_to_export.
	 */
	public void export()
	{
		if (app.mPolygons != null && app.mPolygons.size() > 0)
		{
			ExportDialogFragment.newInstance().show(getSupportFragmentManager(), "export-dialog");
		}
		else
		{
			showErrorMessage(getString(R.string.nothing_to_export));
		}
	}
	
	/**
	 * Scans the current polygon's pins by great-circle distance to the crosshair. Ties keep the
	 * first pin, and no polygon or no pins gives null; pins at 12 m and 30 m give the 12 m one.
	 */
	protected AwesomePoint getClosestPointToCrosshair()
	{
		AwesomePoint result = null;
		if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null)
		{
			LatLng crosshairPos = getCrosshairCenter();
			double min = Double.MAX_VALUE;
			
			Iterator<AwesomePoint> iter = app.mCurrentPolygonInfo.points.iterator();
			while (iter.hasNext())
			{
				AwesomePoint p = iter.next();
				double distance = SphericalUtil.computeDistanceBetween(p.getPosition(), crosshairPos);
				if (distance < min)
				{
					min = distance;
					result = p;
				}
			}
		}
		return result;
	}
	
	/**
	 * Converts the crosshair view's center from screen pixels to a map position; a view at x 500
	 * with width 60 gives x 530. Without a map it returns new LatLng(0, 0).
	 */
	protected LatLng getCrosshairCenter()
	{
		LatLng pos = new LatLng(0, 0);
		if (app.mMap != null)
		{
			int x = (int) (rlCrosshair.getX() + (rlCrosshair.getWidth() / 2.0));
			int y = (int) (rlCrosshair.getY() + (rlCrosshair.getHeight() / 2.0));
			Point crosshairCenter = new Point(x, y);
			pos = app.mMap.h().a(crosshairCenter);
		}
		return pos;
	}
	
	@Override
	public LatLng getCrosshairPosition() {
		return getCrosshairCenter();
	}
	
	/**
	 * Maps the crosshair mode to a shape kind; all modes other than the two shape modes count as a
	 * plain polygon.
	 */
	protected int getCurrentShape()
	{
		int result = 0;
		switch (app.crosshairMode)
		{
			case CrosshairMode.MODE_SHAPE_RECTANGLE:
			{
				result = PolygonInfo.SHAPE_RECTANGLE;
				break;
			}
			case CrosshairMode.MODE_SHAPE_CIRCLE:
			{
				result = PolygonInfo.SHAPE_CIRCLE;
				break;
			}
			default:
			{
				result = PolygonInfo.SHAPE_POLYGON;
				break;
			}
		}
		return result;
	}
	
	@Override
	public EditText getSearchEditText() {
		return etSearch;
	}
	
	/**
	 * Closes the dropdown, switches the toolbar back to child 0 and hides the keyboard; does
	 * nothing when the dropdown is already hidden.
	 */
	protected void hideSearchView()
	{
		if (mSearchFragment.getVisibility() == View.VISIBLE)
		{
			mSearchFragment.setVisibility(View.GONE);
			
			if (vsToolbarControls.getDisplayedChild() != 0)
				vsToolbarControls.setDisplayedChild(0);
			
			hideSoftKeyboard();
		}
	}
	
	@Override
	public void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}
	
    /**
     * Below API 17 the field set in onDestroy answers; newer platforms use the framework value.
     */
    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
    public boolean isDestroyed() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed;
        } else {
            return super.isDestroyed();
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the result code, not the request code: 201 is the file browser's load
		// result, and the caller reads the picked files from app.selectedFiles.
		switch (resultCode)
		{
			case ActivityCodes.RESULT_CODE_FILEBROWSER_LOAD:
				runOnUiThread(new Runnable()
				{
					
					@Override
					public void run()
					{
						// Copies the picked files out of app.selectedFiles in the map's value
						// order and loads them all in one SessionLoader on the default serial
						// executor.
						AwesomeFile[] files = new AwesomeFile[app.selectedFiles.size()];
						app.selectedFiles.values().toArray(files);
						new SessionLoader(BaseMainActivity.this).execute(files);
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * Each camera move refreshes the crosshair text, lets the cluster manager recluster, and turns
	 * the compass to position.d, hiding it at 0.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		updateCrosshair();
		if (app.mClusterManager != null)
			app.mClusterManager.onCameraChange(position);
		
		if (app.mMap != null)
		{
			ivCompass.setRotation(position.d);
			ivCompass.setVisibility(position.d == 0 ? View.GONE : View.VISIBLE);
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Only the help switch is handled; its new value is stored before updateHelpText reads it.
		if (buttonView.getId() == R.id.slideme_help_sw)
		{
			privatePrefs.edit().putBoolean("is-slideme-help", isChecked).commit();
			updateHelpText();
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Without a map, a change is neither applied nor stored.
		if (group == mMapTypeGroup && app.mMap != null)
		{
			// the preference stores 0 for the map view and 1 for satellite
			if (checkedId == R.id.btn_map)
			{
				app.mMap.a(GoogleMap.MAP_TYPE_NORMAL);
				privatePrefs.edit().putInt("map-type", 0).commit();
			}
			else
			{
				app.mMap.a(GoogleMap.MAP_TYPE_SATELLITE);
				privatePrefs.edit().putInt("map-type", 1).commit();
			}
			
			// Then the menu icon, the settings fragment and the toolbar colors are refreshed
			// against the newly stored type.
			updateMenuIcon();
			mSettingsFragment.update();
			updateToolbarButtonColors();
		}
	}
	
	/**
	 * Dispatches by view id; ids not listed here do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.settings_ib)
		{
			showSecondaryMenu();
		}
		else if (id == R.id.menu_ib)
		{
			showMenu();
		}
		else if (id == R.id.menu_help)
		{
			startHelpActivity();
		}
		else if (id == R.id.menu_clear_pins)
		{
			showClearPinsDialog();
		}
		else if (id == R.id.menu_redo)
		{
			redo();
		}
		else if (id == R.id.menu_undo)
		{
			undo();
		}
		else if (id == R.id.menu_lock_polygon)
		{
			showLockPolygonDialog(app.mCurrentPolygonInfo);
		}
		else if (id == R.id.menu_search)
		{
			showSearchView();
			etSearch.requestFocus();
		}
		else if (id == R.id.menu_snapshot)
		{
			takeSnapshot();
		}
		else if (id == R.id.menu_my_location)
		{
			showMyLocation();
		}
		else if (id == R.id.menu_no_surface)
		{
			// Flips the no-surface flag of the current polygon and persists it; with no current
			// polygon the button does nothing.
			if (app.mCurrentPolygonInfo != null)
			{
				app.mCurrentPolygonInfo.setNoSurface(!app.mCurrentPolygonInfo.noSurface, false);
				syncCurrent();
			}
		}
		else if (id == R.id.menu_focus_all)
		{
			app.focusOnCurrentPolygons();
		}
		else if (id == R.id.menu_track_btn)
		{
			hideSlideMeMenu();
			showTrackModeDialog();
		}
		else if (id == R.id.track_mode_btn)
		{
			toggleTrackMode();
		}
		else if (id == R.id.toolbar_show_crosshair_ib)
		{
			playSound(R.raw.s_switch);
			// Each show toggle flips its button, stores the new state under its key and applies it
			// at once, with the switch sound.
			ibShowCrosshair.setSelected(!ibShowCrosshair.isSelected());
			privatePrefs.edit().putBoolean("show-crosshair", ibShowCrosshair.isSelected()).commit();
			setCrosshairShown(ibShowCrosshair.isSelected());
		}
		else if (id == R.id.toolbar_show_pins_ib)
		{
			playSound(R.raw.s_switch);
			ibShowPins.setSelected(!ibShowPins.isSelected());
			privatePrefs.edit().putBoolean("show-pins", ibShowPins.isSelected()).commit();
			setPinsShown(ibShowPins.isSelected());
		}
		else if (id == R.id.toolbar_show_polygons_ib)
		{
			playSound(R.raw.s_switch);
			ibShowPolygons.setSelected(!ibShowPolygons.isSelected());
			privatePrefs.edit().putBoolean("show-polygons", ibShowPolygons.isSelected()).commit();
			setPolygonsShown(ibShowPolygons.isSelected());
		}
		else if (id == R.id.toolbar_show_labels_ib)
		{
			playSound(R.raw.s_switch);
			ibShowLabels.setSelected(!ibShowLabels.isSelected());
			privatePrefs.edit().putBoolean("show-labels", ibShowLabels.isSelected()).commit();
			setLabelsShown(ibShowLabels.isSelected());
		}
		else if (id == R.id.toolbar_show_holes_ib)
		{
			playSound(R.raw.s_switch);
			ibShowHoles.setSelected(!ibShowHoles.isSelected());
			privatePrefs.edit().putBoolean("show-holes", ibShowHoles.isSelected()).commit();
			setHolesShown(ibShowHoles.isSelected());
		}
		else if (id == R.id.toolbar_bottom_showhide_ib)
		{
			playSound(R.raw.slide);
			toggleShowHideToolbar();
		}
		else if (id == R.id.slideme_pincision)
		{
			showPincisionDialog();
			hideSlideMeMenu();
		}
		else if (id == R.id.compass_iv)
		{
			// reset bearing and tilt, keep zoom and target
			app.mMap.b(CameraUpdateFactory.a(CameraPosition.b().b(0).c(0).a(app.mMap.b().b).a(app.mMap.b().a).a()));
		}
		else if (id == R.id.main_color_picker)
		{
			// The popup is created on first use and then toggled.
			if (mColorPickerPopup == null)
				mColorPickerPopup = new ColorPickerPopupWindow(this, mColorPicker);
			
			if (mColorPickerPopup.isShowing())
				mColorPickerPopup.dismiss();
			else
				mColorPickerPopup.show();
		}
	}

	@Override
	public void onClosed() {
	}

	/**
	 * Refreshes the color button and the settings colors, then persists the current polygon.
	 */
	@Override
	public void onColorsChanged()
	{
		mColorPicker.update();
		mSettingsFragment.reloadColors();
		syncCurrent();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fetched before onStart, so that onStart starts the loader manager a recreated activity
		// takes over from the old one.
		getSupportLoaderManager();

        // Window features must be requested before setContentView, which initialize calls later in
        // this method.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        
		Logger.verbose = false;
		app = (BaseApp) getApplication();
		// Lets app call back into this activity; onDestroy sets it back to null.
		app.setApplicationListener(this);
		app.mDeviceType = getResources().getInteger(R.integer.device_type);
		Display display = getWindowManager().getDefaultDisplay();
		// getSize exists from API 13; older platforms use the deprecated getWidth and getHeight.
		// These sizes drive resetCrosshair and the handle snapping.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			Point size = new Point();
			display.getSize(size);
			app.mScreenWidth = size.x;
			app.mScreenHeight = size.y;
		}
		else
		{
			app.mScreenWidth = display.getWidth();
			app.mScreenHeight = display.getHeight();
		}
		
		isMapCreated = false;
		
		privatePrefs = getSharedPreferences("prefs_settings", MODE_PRIVATE);
		
		// Read and then cleared at once, so only the very first create ever asks whether the user
		// needs help.
		isFirstInstall = privatePrefs.getBoolean("is-first-install", true);
		
		privatePrefs.edit().putBoolean("is-first-install", false).commit();
		
		intentFilter = getIntentFilter();
		receiver = new Receiver(this);
		
		// The map fragment retains its instance, so after a rotation it is found here rather than
		// created again.
		mMapFragment = (AwesomeMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
		
		if (mMapFragment == null)
		{
			mMapFragment = AwesomeMapFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.map_fragment, mMapFragment, "map-fragment").commit();
		}
		
		mSearchFragment = (SearchDropdownFragment) getSupportFragmentManager().findFragmentById(R.id.search_dropdown_fl);
		
		if (mSearchFragment == null)
		{
			mSearchFragment = new SearchDropdownFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.search_dropdown_fl, mSearchFragment, "search-dropdown-fragment").commit();
		}
		
		String action = getIntent().getAction();
		// Only an ACTION_VIEW launch counts as opening a file; loadLastSession then reads the
		// intent's data path.
		isOpenFile = action != null && action.equals(Intent.ACTION_VIEW);
		
		initialize();
		
		// A restored state brings back the three visibilities. A fresh start hides the dropdown
		// and expands the bottom panel unless toolbar-bottom-open was stored false.
		if (savedInstanceState != null)
		{
			int showHideVisibility = savedInstanceState.getInt(KEY_TOOLBAR_SHOWHIDE_VISIBILITY, View.GONE);
			
			svToolbarShowHide.setVisibility(showHideVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
			if (svToolbarShowHide.getVisibility() == View.VISIBLE)
				ibShowHide.setSelected(true);
			
			mSlideMeMenu.setVisibility(savedInstanceState.getInt(KEY_SLIDEME_MENU_VISIBILITY, View.GONE) == View.VISIBLE ? View.VISIBLE : View.GONE);
			
			int searchVisibility = savedInstanceState.getInt(KEY_SEARCH_DROPDOWN_VISIBILITY, View.GONE);
			if (searchVisibility == View.VISIBLE)
			{
				showSearchView();
			}
			else
			{
				hideSearchView();
			}
		}
		else
		{
			hideSearchView();
			if (privatePrefs.getBoolean("toolbar-bottom-open", true))
				mToolbarBottom.expandPane();
		}
		
		try
		{
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			
			// Shown when the stored code differs, which includes the first start (stored default
			// 0); the new code is stored even when the dialog is null.
			boolean shouldShowWhatsNew = privatePrefs.getInt("last-version", 0) != pi.versionCode;
			
			if (shouldShowWhatsNew)
			{
				Dialog whatsNewDialog = getWhatsNewDialog();
				if (whatsNewDialog != null)
				{
					whatsNewDialog.show();
				}
				privatePrefs.edit().putInt("last-version", pi.versionCode).commit();
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		if (isFirstInstall)
		{
			new AlertDialog.Builder(this)
			.setTitle(R.string.need_help)
			.setMessage(R.string.need_help_msg)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					startHelpActivity();
				}
			})
			.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			})
			.create().show();
		}
	}
	
	/**
	 * Loader ids: 1 search, 2 suggestions and 3 details, each needing a query argument; 200 syncs
	 * all; 300 syncs the current polygon; 301 syncs the polygon in the polygonId argument; 400
	 * reads all polygon rows. Any other id returns null.
	 */
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		CursorLoader cl = null;
		switch (id)
		{
			case 1:
			{
				cl = new CursorLoader(getApplicationContext(), BasePlaceProvider.SEARCH_URI, null, null, new String[] { args.getString("query") }, null);
	        }
			break;
			case 2:
			{
				mSearchFragment.setLoading(true);
				cl = new CursorLoader(getApplicationContext(), BasePlaceProvider.SUGGESTION_URI, null, null, new String[] { args.getString("query") }, null);
	        }
			break;
			case 3:
			{
				cl = new CursorLoader(getApplicationContext(), BasePlaceProvider.DETAILS_URI, null, null, new String[] { args.getString("query") }, null);
			}
			break;
			case 200:
			{
				cl = new CursorLoader(getApplicationContext(), Polygons.SYNC_ALL_URI, null, null, null, null);
			}
			break;
			case 300:
			{
				// Without a current polygon no loader is built and the autosave label is left
				// alone.
				if (app.mCurrentPolygonInfo != null)
				{
					tvAutosave.setText(getString(R.string.saving) + "...");
					
					cl = new CursorLoader(getApplicationContext(), Polygons.SYNC_CURRENT_URI, null, null, null, null);
				}
			}
			break;
			case 301:
			{
				cl = new CursorLoader(getApplicationContext(), Polygons.getSyncUri(args.getInt("polygonId")), null, null, null, null);
			}
			break;
			case 400:
			{
				cl = new CursorLoader(getApplicationContext(), Polygons.CONTENT_URI, AwesomeTables.STAR, null, null, null);
			}
		}
		return cl;
	}
	
	@Override
	public void onCrosshairReset() {
		resetCrosshair();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
        isDestroyed = true;
        
        app.setApplicationListener(null);
        
        // Only a real finish clears the shared state, the image folder and the cluster manager. On
        // a configuration change isInitLoadSession stays true, so the new instance keeps the
        // polygons in app instead of reloading them.
        if (!isChangingConfigurations() && isFinishing())
        {
    		app.clearPolygons();
    		app.undoStack.clear();
    		app.redoStack.clear();
    		app.isInitLoadSession = false;
    		
    		ImageWorker.deleteFolder(new File(Dirs.getImagesDir(app.appNameEng)));
    		app.mClusterManager.clearItems();
			app.mClusterManager = null;
        }
        else
        {
        	app.isInitLoadSession = true;
        }
		if (mMediaPlayer != null)
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		// Makes the checker loop exit at its next check.
		stopConnectioChecker = true;
		// The interrupt ends the current 10-second sleep early, and the loop exits through its
		// catch.
		mConnectionRunnable.interrupt();
		
		// Stores the panel state one last time.
		saveState();
		
		Logger.i(TAG, "onDestroy");
	}

	/**
	 * Dismisses the progress dialog and drops it, so the next export builds a new one.
	 */
	@Override
	public void onExportFinished() {
		if (exportGenerateDialog != null)
		{
			exportGenerateDialog.dismiss();
			exportGenerateDialog = null;
		}
	}

	@Override
	public void onExportStarted() {
		
		// The dialog is built on first use and Hide only dismisses it; the file name text is
		// cleared at each start.
		if (exportGenerateDialog == null)
		{
			View v = getLayoutInflater().inflate(R.layout.export_generating_dialog, null, false);
			tvGenerate = (TextView) v.findViewById(R.id.export_generate_tv);
			
			exportGenerateDialog = new AlertDialog.Builder(this)
			.setView(v)
			.setNegativeButton(R.string.hide, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.create();
		}
		
		tvGenerate.setText("");
		exportGenerateDialog.show();
	}

	@Override
	public void onGeneratingFile(final String fileName) {
		// May be called off the UI thread, so the update is posted; names that arrive while the
		// dialog is hidden are dropped.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (exportGenerateDialog != null && exportGenerateDialog.isShowing()) {
					tvGenerate.setText(fileName);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isHandled = false;
		SlidingMenu menu = getSlidingMenu();

		// The menu key toggles the left menu, and back first closes the search dropdown; anything
		// not handled goes to the superclass.
		if (menu != null && keyCode == KeyEvent.KEYCODE_MENU)
		{
			if (menu.isMenuShowing())
			{
				menu.showContent();
				isHandled = true;
			}
			else
			{
				menu.showMenu();
				isHandled = true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (mSearchFragment.getVisibility() == View.VISIBLE)
			{
				hideSearchView();
				isHandled = true;
			}
		}

		if (!isHandled)
		{
			isHandled = super.onKeyDown(keyCode, event);
		}
		
		return isHandled;
	}
	
	@Override
	public void onLoadFinished(Loader loader, Cursor data) {
		// Routes loader results: 1 and 3 draw places, 2 fills the suggestion list, 300 and 301
		// stamp the autosave time, and 400 rebuilds the session off the main thread. Results of
		// 200 are not read.
		switch (loader.getId())
		{
			case 1:
			case 3:
			{
				showLocations(data);
	        }
			break;
			case 2:
			{
				mSearchFragment.setLoading(false);
				mSearchFragment.showSuggestions(data);
			}
			break;
			case 300:
			case 301:
			{
				// The label shows R.string.autosaved followed by the local time as HH:mm, for
				// example 14:05.
				SimpleDateFormat df = new SimpleDateFormat("HH:mm");
				tvAutosave.setText(getString(R.string.autosaved) + " " + df.format(Calendar.getInstance().getTime()));
			}
			break;
			case 400:
			{
				// The serial executor keeps session rebuilds in order; the cursor stays owned by
				// the loader.
				new CursorSessionLoader(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, data);
			}
			break;
		}
	}
	
	@Override
	public void onLoaderReset(Loader loader) {
		
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Both track buttons open the track-mode dialog on a long press; returning false leaves
		// the event unconsumed.
		int id = v.getId();
		if (id == R.id.track_mode_btn)
		{
			showTrackModeDialog();
		}
		else if (id == R.id.menu_track_btn)
		{
			showTrackModeDialog();
		}
		return false;
	}
	
	@Override
	public void onMapCleared() {
		updateCrosshair();
		updatePolygonMeasuresBox();
	}
	
	@Override
	public void onMapInitialized(GoogleMap map) {
		setUpMap();
	}
	
	@Override
	public void onMapTypeChanged() {
		// The listener is detached while the group is set from the preference, so this sync does
		// not write the type back; it is reattached afterwards.
		mMapTypeGroup.setOnCheckedChangeListener(null);
		int currentType = privatePrefs.getInt("map-type", GoogleMap.MAP_TYPE_NORMAL);
		
		if (currentType == GoogleMap.MAP_TYPE_NORMAL || currentType == GoogleMap.MAP_TYPE_SATELLITE)
		{
			mMapTypeGroup.check(R.id.btn_satellite);
		}
		else
		{
			mMapTypeGroup.check(R.id.btn_map);
		}
		
		updateMenuIcon();
		mMapTypeGroup.setOnCheckedChangeListener(this);
		updateToolbarButtonColors();
	}
	
	@Override
	public void onMeasureChanged() {
		updatePolygonMeasuresBox();
		updateCrosshair();
	}
	
	@Override
	public void onMenuItemSelected(int id) {
		// Most items close the menu; undo and redo keep it open so several steps can be taken in a
		// row.
		if (id == R.id.menu_lock_polygon)
		{
			showLockPolygonDialog(app.mCurrentPolygonInfo);
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_snapshot)
		{
			takeSnapshot();
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_snapshot_gellery)
		{
			showSnapshotGallery();
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_clear_pins)
		{
			showClearPinsDialog();
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_load)
		{
			startLoadActivity();
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_save)
		{
			if (app.mPolygons != null && app.mPolygons.size() > 0)
			{
				startSaveActivity();
			}
			else
			{
				showErrorMessage(getString(R.string.nothing_to_save));
			}
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_export)
		{
			getSlidingMenu().showContent();
			export();
		}
		else if (id == R.id.menu_undo)
		{
			undo();
		}
		else if (id == R.id.menu_redo)
		{
			redo();
		}
		else if (id == R.id.menu_help)
		{
			startHelpActivity();
			getSlidingMenu().showContent();
		}
		else if (id == R.id.menu_about)
		{
			getSlidingMenu().showContent();
			showAbout();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onMyLocationEnabled(boolean enabled) {
		// Applies the setting to the map and swaps the button icon; without a map nothing changes.
		if (app.mMap != null) {
			app.mMap.b(enabled);
			btnMyLocation.setImageResource(enabled ? R.drawable.btn_my_location_on : R.drawable.btn_my_location_off);
		}
	}
	
	@Override
	public void onOpen()
	{
		// Only the left menu counts here. Pending flags are consumed once, and a reload takes the
		// place of an adapter refresh.
		if (mSlidingMenu.isMenuShowing() && mMenuFragment != null)
		{
			if (needPlaceUpdate)
			{
				mMenuFragment.updatePlace();
				needPlaceUpdate = false;
			}
			
			if (needMenuReload)
			{
				mMenuFragment.notifyChange();
				needMenuReload = false;
			}
			else
			{
				mMenuFragment.notifyAdapter(needMenuNotifyAdapter);
				needMenuNotifyAdapter = false;
			}
		}
	}
	
	@Override
	public void onOpened() {
		
	}

	@Override
	public void onPanelCollapsed() {
		updateSlideMePosition();
	}

	@Override
	public void onPanelDragFinished() {
		
	}

	@Override
	public void onPanelExpandStarted() {
	}

	@Override
	public void onPanelExpanded() {
		updateSlideMePosition();
	}

	@Override
	public void onPanelNotifyChange() {
		
	}

	@Override
	public void onPanelSlide(float offset) {
		
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Pausing stops broadcasts, the track-mode ticks and the connection checks.
		// isTrackModeStarted stays true so that onResume can start ticking again.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		
		mTrackModeHandler.removeCallbacks(trackModeRunnable);
		canCheckConnection = false;
	}

	@Override
	public void onPolygonParameterChanged() {
		syncCurrent();
	}

	@Override
	public void onPolygonParameterChanged(int polygonId) {
		syncPolygonById(polygonId);
	}
	
	@Override
	public void onPolygonRemoved(final PolygonInfo pi) {
		// The refresh is posted to the UI thread, so it may take effect after this method returns.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				updateCrosshair();
				updatePolygonMeasuresBox();
				updateMenuChange();
				syncPolygonById(pi.getId());
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
		
		// Clearing the flag first makes toggleTrackMode take its start branch, which resets the
		// counter and posts the first tick.
		if (app.isTrackModeStarted)
		{
			app.isTrackModeStarted = false;
			toggleTrackMode();
		}
		
		canCheckConnection = true;
		
		// The checker thread is started once; after that only canCheckConnection pauses and
		// resumes it.
		if (!connectionThreadRunning)
			mConnectionRunnable.start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saved as raw visibility values; onCreate turns anything but VISIBLE into GONE.
		outState.putInt(KEY_TOOLBAR_SHOWHIDE_VISIBILITY, svToolbarShowHide.getVisibility());
		outState.putInt(KEY_SLIDEME_MENU_VISIBILITY, mSlideMeMenu.getVisibility());
		outState.putInt(KEY_SEARCH_DROPDOWN_VISIBILITY, mSearchFragment.getVisibility());
	}
	
	@Override
	public void onSnapshotReady(Bitmap bitmap)
	{
		// Saving runs on the serial executor, so snapshots are written one after another.
		new SnapshotSaver(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, bitmap);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onTransparentToolbar(boolean isTransparent)
	{
		// Sets the background alpha of both toolbars to 0 or 255 when they have backgrounds, then
		// recolors the icons to match.
		if (rlToolbarTop != null)
		{
			if (rlToolbarTop.getBackground() != null)
			{
				if (isTransparent)
					rlToolbarTop.getBackground().setAlpha(0);
	        	else
	        		rlToolbarTop.getBackground().setAlpha(255);
			}
		}
		
		if (mToolbarBottom.getSlidableView() != null)
		{
			if (mToolbarBottom.getSlidableView().getBackground() != null)
			{
				if (isTransparent)
					mToolbarBottom.getSlidableView().getBackground().setAlpha(0);
	        	else
	        		mToolbarBottom.getSlidableView().getBackground().setAlpha(255);
			}
		}
		updateToolbarButtonColors();
	}

	/**
	 * Silent when app.isPlaySound is false. One player is reused: it is reset before each clip,
	 * prepared synchronously and started, and any failure is printed and ignored.
	 */
	protected void playSound(int soundRes)
	{
		if (app.isPlaySound)
		{
			try
			{
				AssetFileDescriptor afd = getResources().openRawResourceFd(soundRes);
				if (afd != null)
				{
					if (mMediaPlayer == null)
					{
						mMediaPlayer = new MediaPlayer();
					}
					else
					{
						mMediaPlayer.reset();
					}
					mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					// MediaPlayer leaves it to the caller to close the descriptor, which may be
					// done once setDataSource returns.
					afd.close();
					mMediaPlayer.prepare();
					mMediaPlayer.start();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void queryPlaces(String query, int loaderId)
	{
		// A decimal pair moves the camera without any loader. split(",") leaves spaces, which
		// parseDouble trims, so "48.2, 16.37" gives 48.2 and 16.37.
		if (patternLatLng.matcher(query).matches())
		{
			try
			{
				String[] latLngStr = query.split(",");
				Logger.i(TAG, "here's the LatLng pattern");
				double lat = Double.parseDouble(latLngStr[0]);
				double lng = Double.parseDouble(latLngStr[1]);
				// Latitude must lie strictly between -86 and 86, and longitude within -180 to 180
				// inclusive. Outside that, as with "87, 10", nothing happens and no message
				// appears.
				if (lat < 86 && lat > -86)
				{
					if (lng <= 180 && lng >= -180)
					{
						app.mMap.b(CameraUpdateFactory.a(new LatLng(lat, lng)));
						resetCrosshair();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (patternDms.matcher(query).matches())
		{
			Logger.i(TAG, "here's the DMS pattern");
		}
		else			
		{
			Logger.i(TAG, "here's the place pattern");
			Bundle args = new Bundle();
			args.putString("query", query);
			// Other text goes to the place provider under the given loader id, 1 for a search and
			// 2 for suggestions; restarting replaces a pending request under that id.
			getSupportLoaderManager().restartLoader(loaderId, args, this);
		}
	}
	
	public void redo()
	{
		doRedo();
	}
	
	/**
	 * Centers the crosshair on the screen size stored in onCreate: a width of 1080 and a 60 px
	 * crosshair give x = 540 - 30 = 510.
	 */
	@Override
	public void resetCrosshair()
	{
		if (rlCrosshair != null) {
			int centerX = app.mScreenWidth / 2;
			int centerY = app.mScreenHeight / 2;
			int x = centerX - (rlCrosshair.getWidth() / 2);
			int y = centerY - (rlCrosshair.getHeight() / 2);
			rlCrosshair.setX(x);
			rlCrosshair.setY(y);
		}
	}

	/**
	 * Changes mode by checking the radio button, so the group's listener applies all its rules,
	 * including the track-mode restriction and the lock dialog.
	 */
	public void setCrosshairMode(int mode)
	{
		switch (mode)
		{
			case CrosshairMode.MODE_ADD:
			{
				rgSlideMeMenu.check(R.id.slideme_add);
			}
			break;
			case CrosshairMode.MODE_INSERT:
			{
				rgSlideMeMenu.check(R.id.slideme_insert);
			}
			break;
			case CrosshairMode.MODE_MOVE:
			{
				rgSlideMeMenu.check(R.id.slideme_move);
			}
			break;
			case CrosshairMode.MODE_DELETE:
			{
				rgSlideMeMenu.check(R.id.slideme_delete);
			}
			break;
			case CrosshairMode.MODE_SHAPE_RECTANGLE:
			{
				rgSlideMeMenu.check(R.id.slideme_rectangle);
			}
			break;
			case CrosshairMode.MODE_SHAPE_CIRCLE:
			{
				rgSlideMeMenu.check(R.id.slideme_circle);
			}
			break;
			case CrosshairMode.MODE_INFO:
			{
				rgSlideMeMenu.check(R.id.slideme_info);
			}
			break;
		}
	}
	
	@Override
	public void showErrorMessage(CharSequence message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void showLocation(LatLng position)
	{
		// The default label text is position.a and position.b joined by ", ".
		showLocation(position, position.a + ", " + position.b);
	}
	
	@Override
	public void showLocation(LatLng position, String name)
	{
		// Works like showLocations for a single place: old search markers are dropped, a label is
		// added and focused, and the crosshair is centered. Nothing happens for a null position.
		if (position != null)
		{
			hideSearchView();
			if (locationIcon == null)
				locationIcon = new TextIconGenerator(this);
			if (app.searchResults == null)
			{
				app.searchResults = new ArrayList<Marker>();
			}
			else
			{
				for (Marker m : (ArrayList<Marker>) app.searchResults)
				{
					m.a();
				}
				app.searchResults.clear();
			}
			locationIcon.setStyle(5);
			locationIcon.setAlpha(privatePrefs.getInt("description-alpha", 200));
			locationIcon.setTextSize(privatePrefs.getInt("description-size", 15));
			Marker m = addLabelToPosition(name, position, locationIcon, false);
			app.searchResults .add(m);
			
			app.focusOnPoint(position, true);
			
			resetCrosshair();
			
			mSearchFragment.updateHistory();
		}
	}
	
	@Override
	public void showMessage(CharSequence message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void showSearchSoftKeyboard() {
		showSoftKeyboard(etSearch);
	}
	
	/**
	 * Opens a google.streetview URI with fixed cbp and mz values; startActivity throws
	 * ActivityNotFoundException when no app handles it.
	 */
	public void showStreetView(double lat, double lng)
	{
		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + lat + "," + lng + "&cbp=1,99.56,,1,-5.27&mz=21")));
	}
	
	public void showStreetView(LatLng location)
	{
		showStreetView(location.a, location.b);
	}
	
	protected void syncCurrent()
	{
		try
		{
			// Exceptions from restarting loader 300 are swallowed, as in syncAll. With no current
			// polygon it is not restarted: the empty loader kept under 300 would stop later syncs.
			if (app.mCurrentPolygonInfo != null)
				getSupportLoaderManager().restartLoader(300, null, this);
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public void syncCurrentPolygon() {
		syncCurrent();
	}
	
	/**
	 * Persists one polygon by id through loader 301. Each call restarts that loader, so a second
	 * call before the first finishes replaces it.
	 */
	@Override
	public void syncPolygonById(int id)
	{
		Bundle args = new Bundle();
		args.putInt("polygonId", id);
		getSupportLoaderManager().restartLoader(301, args, this);
	}

	@Override
	public void syncPolygonByIndex(int index) {
	}

	public void undo()
	{
		doUndo();
	}
	
	/**
	 * Like updateMenuAdapter, but for a full reload of the menu.
	 */
	protected void updateMenuChange()
	{
		if (mMenuFragment != null && mSlidingMenu.isMenuShowing())
		{
			mMenuFragment.notifyChange();
		}
		else
		{
			needMenuReload = true;
		}
	}

	/**
	 * Fills the top info box. The current polygon's area and perimeter come first; with more than
	 * one polygon, or no current one, a line of sums follows. The box is hidden when there are no
	 * polygons.
	 */
	protected void updatePolygonMeasuresBox()
	{
		
		String area = "";
		String perimeter = "";
		
		if (app.mPolygons != null && app.mPolygons.size() > 0)
		{
			if (app.mCurrentPolygonInfo != null)
			{
				area = "" + app.getAreaString(app.mCurrentPolygonInfo.area);
				perimeter = "" + app.getIntermediateDistanceString((float) app.mCurrentPolygonInfo.getPerimeter());
			}
			
			if (app.mPolygons.size() > 1 || app.mCurrentPolygonInfo == null)
			{
				if (app.mCurrentPolygonInfo != null)
				{
					area += "\n";
					perimeter += "\n";
				}
				
				// holes are not counted in the sums
				BigDecimal areaSum = new BigDecimal(0);
				BigDecimal perimeterSum = new BigDecimal(0);
				synchronized (app.mLocker)
				{
					Iterator<PolygonInfo> iter = app.mPolygons.iterator();
					while (iter.hasNext())
					{
						PolygonInfo p = iter.next();
						if (!p.isHole())
						{
							areaSum = areaSum.add(new BigDecimal(p.area));
							perimeterSum = perimeterSum.add(new BigDecimal(p.getPerimeter()));
						}
					}
				}
				// With two polygons of 100 and 50 and the first one current, area reads the text
				// for 100, a line break, then R.string.area_sum with the text for 150; BigDecimal
				// adds the doubles exactly.
				area += getString(R.string.area_sum) + " " + app.getAreaString(areaSum);
				perimeter += getString(R.string.perimeter_sum) + " " + app.getIntermediateDistanceString(perimeterSum);
			}
			
			if (rlInfoTop.getVisibility() != View.VISIBLE)
				rlInfoTop.setVisibility(View.VISIBLE);
		}
		else
		{
			if (rlInfoTop.getVisibility() == View.VISIBLE)
				rlInfoTop.setVisibility(View.GONE);
		}
		
		infoTopArea.setText(area);
		infoTopPerimeter.setText(perimeter);
	}

	/**
	 * Puts loaded polygons on the map: they are appended to app.mPolygons with their indexes, then
	 * drawn, clustered and focused. Drawing makes the unlocked one the current polygon.
	 */
	final void showLoadedPolygons(LinkedList<PolygonInfo> polygons)
	{
		// app.mPolygons is extended under the shared lock; indexes are refreshed right after,
		// outside it.
		synchronized (app.mLocker)
		{
			// clearPolygons leaves the list null
			if (app.mPolygons == null)
				app.mPolygons = new LinkedList<PolygonInfo>();
			app.mPolygons.addAll(polygons);
		}
		app.refreshIndexes();
		// Drawn only once all are listed, so a parent finds its holes in app.mPolygons.
		for (PolygonInfo pi : polygons)
		{
			pi.shallowRefresh();
		}
		// After drawing: recluster, focus on the polygons, refresh the measures box and mark the
		// menu for reload.
		app.cluster();
		app.focusOnCurrentPolygons();
		updatePolygonMeasuresBox();
		updateMenuChange();
	}

	/**
	 * Loads polygon files (.mmp, .kml, .gpx) in the background within the activity's limits, then
	 * shows the polygons on the map and writes them all to the database.
	 */
	static class SessionLoader extends AsyncTask<AwesomeFile, Void, LinkedList<PolygonInfo>>
	{
		private final BaseMainActivity activity;

		SessionLoader(BaseMainActivity activity)
		{
			this.activity = activity;
		}

		@Override
		protected void onPreExecute()
		{
			// Shown on the UI thread before any file is read.
			activity.showMessage(activity.getString(R.string.loading_polygons));
		}

		@Override
		protected LinkedList<PolygonInfo> doInBackground(AwesomeFile... files)
		{
			LinkedList<PolygonInfo> result = new LinkedList<PolygonInfo>();
			// Each file is loaded with the subclass limits, and the results of all files are
			// joined in one list.
			for (AwesomeFile file : files)
			{
				// null when the file could not be read or its type is not known
				LinkedList polygons = AwesomeXmlManager.loadPolygons(activity.app, file, activity.getMaxPolygons(), activity.getMaxPoints());
				if (polygons != null)
					result.addAll(polygons);
			}
			return result;
		}

		@Override
		protected void onPostExecute(LinkedList<PolygonInfo> polygons)
		{
			// When nothing is found, nothing is shown or written; only an error appears.
			if (polygons.size() == 0)
			{
				activity.showErrorMessage(activity.getString(R.string.no_polygon_found));
				return;
			}
			activity.showLoadedPolygons(polygons);
			// The polygons are written to the database only after they are on the map; the message
			// is singular for exactly one polygon.
			activity.syncAll();
			activity.showMessage(activity.getString(polygons.size() == 1 ? R.string.polygon_loaded : R.string.polygons_loaded));
		}
	}

	/**
	 * Rebuilds the saved session at start: each row of the polygons table becomes a PolygonInfo
	 * with its stored id, style and flags, and gets its rows of the points table in index order.
	 */
	static class CursorSessionLoader extends AsyncTask<Cursor, Void, LinkedList<PolygonInfo>>
	{
		private final BaseMainActivity activity;

		CursorSessionLoader(BaseMainActivity activity)
		{
			this.activity = activity;
		}

		@Override
		protected LinkedList<PolygonInfo> doInBackground(Cursor... params)
		{
			LinkedList<PolygonInfo> result = new LinkedList<PolygonInfo>();
			// The cursor belongs to the loader, so it is read from the start and not closed here.
			Cursor c = params[0];
			if (c == null || !c.moveToFirst())
				return result;
			do
			{
				// Each polygon gets its cursor position as its index (0, 1, 2, ...) and its shape
				// from the row.
				PolygonInfo pi = new PolygonInfo(c.getInt(c.getColumnIndex(Polygons.SHAPE)), result.size());
				int id = c.getInt(c.getColumnIndex(Polygons.POLYGON_ID));
				pi.setId(id);
				// New polygons take app.lastId++, so it must stay above every stored id.
				if (activity.app.lastId <= id)
					activity.app.lastId = id + 1;
				pi.setTitle(c.getString(c.getColumnIndex(Polygons.TITLE)));
				pi.description = c.getString(c.getColumnIndex(Polygons.DESCRIPTION));
				pi.setStrokeColor(c.getInt(c.getColumnIndex(Polygons.LINE_COLOR)));
				pi.setStrokeWidth((int) c.getFloat(c.getColumnIndex(Polygons.LINE_WIDTH)));
				pi.setFillColor(c.getInt(c.getColumnIndex(Polygons.AREA_COLOR)));
				pi.isLocked = c.getInt(c.getColumnIndex(Polygons.IS_LOCKED)) == 1;
				// The hole flag is restored with a null parent; the link to the parent is not made
				// here.
				pi.setIsHole(null, c.getInt(c.getColumnIndex(Polygons.IS_HOLE)) == 1, false);
				pi.showPins = c.getInt(c.getColumnIndex(Polygons.SHOW_PINS)) == 1;
				pi.noSurface = c.getInt(c.getColumnIndex(Polygons.NO_SURFACE)) == 1;
				pi.showDistances = c.getInt(c.getColumnIndex(Polygons.SHOW_DISTANCES)) == 1;
				pi.showAreaMeasure = c.getInt(c.getColumnIndex(Polygons.SHOW_AREA_MEASURE)) == 1;
				pi.showPerimeterMeasure = c.getInt(c.getColumnIndex(Polygons.SHOW_PERIM_MEASURE)) == 1;
				pi.setDescriptionTextSize(c.getInt(c.getColumnIndex(Polygons.DESC_TEXT_SIZE)));
				pi.setDistancesTextSize(c.getInt(c.getColumnIndex(Polygons.DIST_TEXT_SIZE)));
				pi.setDescriptionLabelAlpha(c.getInt(c.getColumnIndex(Polygons.DESC_ALPHA)));
				pi.setDistanceLabelsAlpha(c.getInt(c.getColumnIndex(Polygons.DIST_ALPHA)));

				// One points query per polygon, run on this background thread and ordered by
				// P_INDEX; each points cursor is closed after reading.
				Cursor p = activity.getContentResolver().query(Points.CONTENT_URI, null, Points.POLYGON_ID + "=?", new String[] { String.valueOf(id) }, Points.P_INDEX);
				if (p != null)
				{
					while (p.moveToNext())
					{
						AwesomePoint point = new AwesomePoint(pi, p.getDouble(p.getColumnIndex(Points.LATITUDE)), p.getDouble(p.getColumnIndex(Points.LONGITUDE)), p.getDouble(p.getColumnIndex(Points.ALTITUDE)));
						point.descriptionText = p.getString(p.getColumnIndex(Points.DESCRIPTION));
						// SQLite stores NaN as NULL, so an unset description position reads back as NULL.
						int descLat = p.getColumnIndex(Points.DESC_LATITUDE);
						int descLon = p.getColumnIndex(Points.DESC_LONGITUDE);
						point.descLat = p.isNull(descLat) ? Double.NaN : p.getDouble(descLat);
						point.descLon = p.isNull(descLon) ? Double.NaN : p.getDouble(descLon);
						point.showInReport = p.getInt(p.getColumnIndex(Points.SHOW_IN_REPORT)) == 1;
						point.showDescription = p.getInt(p.getColumnIndex(Points.SHOW_DESC)) == 1;
						pi.addShallowPoint(point);
					}
					p.close();
				}
				result.add(pi);
			}
			while (c.moveToNext());
			return result;
		}

		@Override
		protected void onPostExecute(LinkedList<PolygonInfo> polygons)
		{
			// An empty database shows nothing.
			if (polygons.size() > 0)
				activity.showLoadedPolygons(polygons);
		}
	}

	/**
	 * Writes a map snapshot as a PNG named by the time it was taken into the Snapshots folder, hands
	 * it to the media scanner so the gallery sees it, and tells the user the outcome.
	 */
	static class SnapshotSaver extends AsyncTask<Bitmap, Void, File>
	{
		private final BaseMainActivity activity;

		SnapshotSaver(BaseMainActivity activity)
		{
			this.activity = activity;
		}

		@Override
		protected File doInBackground(Bitmap... params)
		{
			File file = null;
			try
			{
				File dir = new File(Dirs.getSnapshotDir(activity.app.appNameEng));
				dir.mkdirs();
				// Creates the folder if missing; the name follows the pattern
				// snapshot-yyyyMMdd-HHmmss.png.
				file = new File(dir, "snapshot-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(Calendar.getInstance().getTime()) + ".png");
				FileOutputStream out = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 100 is ignored. A false result or any
				// exception returns null.
				boolean saved = params[0].compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				if (!saved)
					file = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				file = null;
			}
			return file;
		}

		@Override
		protected void onPostExecute(File file)
		{
			if (file != null)
			{
				// Scanning lets the gallery find the new file; a null file reports snapshot_error
				// instead.
				MediaScannerConnection.scanFile(activity, new String[] { file.getAbsolutePath() }, null, null);
				activity.showMessage(activity.getString(R.string.snapshot_saved));
			}
			else
			{
				activity.showErrorMessage(activity.getString(R.string.snapshot_error));
			}
		}
	}

	/**
	 * Has the media scanner index one file, then opens it in the gallery with a view intent on the
	 * scanned content URI.
	 */
	static class SingleMediaScanner implements MediaScannerConnection.OnScanCompletedListener
	{
		private final BaseMainActivity activity;

		SingleMediaScanner(Context context, BaseMainActivity activity, File file)
		{
			this.activity = activity;
			// Starts the scan at once; onScanCompleted is called back with the content URI.
			MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, this);
		}

		@Override
		public void onScanCompleted(String path, Uri uri)
		{
			// uri is null when the scan failed, and then nothing opens.
			if (uri != null)
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	/**
	 * Hands the local broadcasts matched by getIntentFilter to onBroadcastReceived.
	 */
	static class Receiver extends BroadcastReceiver
	{
		private final BaseMainActivity activity;

		Receiver(BaseMainActivity activity)
		{
			this.activity = activity;
		}

		/**
		 * Runs only while registered, from onResume to onPause.
		 */
		@Override
		public void onReceive(Context context, Intent intent)
		{
			activity.onBroadcastReceived(context, intent);
		}
	}

	/**
	 * Moves a handle that rests at the right screen edge with a horizontal drag: it follows the
	 * finger to the left and tilts with the distance pulled. The touch listeners put it back on
	 * release.
	 */
	static void dragHandle(View handle, int screenWidth, float distanceX)
	{
		// rest is the handle's x at the right edge, and min keeps it from moving right of that.
		// distanceX is positive when the finger moves left: with a 1080 screen, an 80 px handle
		// and a 50 px pull, x is 950 and the rotation (950 - 1000) / 10 = -5 degrees.
		float rest = screenWidth - handle.getWidth();
		float x = Math.min(rest, handle.getX() - distanceX);
		handle.setX(x);
		handle.setRotation((x - rest) / 10f);
	}

	/**
	 * Gestures on the slide-me button: a tap acts as a tap on the crosshair, and a drag pulls the
	 * button out (the touch listener opens the menu on release).
	 */
	static class SlideMeGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		private final BaseMainActivity activity;

		SlideMeGestureDetector(BaseMainActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			// Returning true on down makes the detector deliver the tap and scroll events that
			// follow.
			activity.wasScrolling = false;
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// The flag lets handleCrosshairClick act even when app.isCrosshairPinTap is false.
			activity.isSlideMeTap = true;
			activity.handleCrosshairClick();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			dragHandle(activity.mSlideMeRl, activity.app.mScreenWidth, distanceX);
			// Read by the touch listener on release to decide whether to open the menu.
			activity.wasScrolling = true;
			return true;
		}
	}

	/**
	 * Gestures on the track mode handle: a tap starts or pauses track mode, a drag pulls the handle
	 * out (the touch listener opens the track mode dialog on release), and a long press opens the
	 * dialog.
	 */
	static class TrackModeGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		private final BaseMainActivity activity;

		TrackModeGestureDetector(BaseMainActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			// Read by the track handle's touch listener on release to decide whether to open the
			// dialog.
			activity.wasTrackScrolling = false;
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// A tap starts or pauses track mode.
			activity.toggleTrackMode();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			dragHandle(activity.rlTrackMode, activity.app.mScreenWidth, distanceX);
			activity.wasTrackScrolling = true;
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
			activity.showTrackModeDialog();
		}
	}

	/**
	 * The map fragment of the main screen. On every resume it checks Play services and hands the
	 * map to the activity through onMapInitialized.
	 */
	public static class AwesomeMapFragment extends SupportMapFragment {
	  private static final String TAG = "AwesomeMapFragment";
	  private BaseApp app;
	  private ActivityMapCommunicator mapCommunicator;

	  boolean isFirstLoad = true;

	  /**
	   * Same check as the activity's, made against the fragment's activity. When Play services
	   * offers no dialog, the error goes through the communicator.
	   */
	  private boolean isGooglePlayServicesAvailable() {
	    // Check that Google Play services is available
	    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
	    // If Google Play services is available
	    if (ConnectionResult.SUCCESS == resultCode) {
	      Logger.d("Location Updates", "Google Play services is available.");
	      return true;
	    } else {
	      Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), CONNECTION_FAILURE_RESOLUTION_REQUEST);

	      // If Google Play services can provide an error dialog
	      if (errorDialog != null) {
	        // Show the error dialog
	        errorDialog.show();
	      } else {
	        mapCommunicator.showErrorMessage(getString(R.string.gps_not_available));
	      }
	      return false;
	    }
	  }

	  public static AwesomeMapFragment newInstance() {
	    return new AwesomeMapFragment();

	  }

	  @Override
	  public void onActivityCreated(final Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    Logger.i(TAG, "onActivityCreated");
	    // Retaining keeps this fragment instance across configuration changes, which is why
	    // onCreate finds it by id after a rotation.
	    setRetainInstance(true);
	  }

	  @Override
	  public void onAttach(final Activity activity) {
	    super.onAttach(activity);
	    Logger.i(TAG, "onAttach");
	    app = (BaseApp) activity.getApplication();
	    // The host must implement ActivityMapCommunicator; the cast throws ClassCastException
	    // otherwise.
	    mapCommunicator = (ActivityMapCommunicator) activity;
	  }

	  @Override
	  public void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    isFirstLoad = true;
	  }

	  @Override
	  public void onResume() {
	    super.onResume();
	    if (isGooglePlayServicesAvailable()) {
	      // getMap runs on each resume and its result replaces app.mMap. It can be null, which
	      // setUpMap checks before using it.
	      app.mMap = getMap();
	      mapCommunicator.onMapInitialized(app.mMap);
	    } else {
	      mapCommunicator.showErrorMessage(getString(R.string.gservices_not_available));
	    }

	  }

	  @Override
	  public void onViewCreated(final View view, final Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    Logger.i(TAG, "onViewCreated");
	  }

	}

	/**
	 * The clustering algorithm. The one android-maps-utils 0.3.4 gives cannot remove an item, and the
	 * polygons remove their pins and labels on every change, so removal re-adds the others.
	 */
	public static class RemovableClusterAlgorithm extends NonHierarchicalDistanceBasedAlgorithm<IAwesomeClusterItem> {
		@Override
		public void removeItem(IAwesomeClusterItem item) {
			// Removal rebuilds the item set from a copy without the item, so its cost grows with
			// the number of items; the item is found by equality.
			Collection<IAwesomeClusterItem> rest = new ArrayList<IAwesomeClusterItem>(getItems());
			rest.remove(item);
			clearItems();
			addItems(rest);
		}
	}

	/**
	 * Draws pins and labels from the marker options they keep; two pins on one spot get the stacked
	 * icon, and groups of more than 3 items the cluster icon.
	 */
	static class AwesomeClusterRenderer extends DefaultClusterRenderer<IAwesomeClusterItem> {
	  private final BaseMainActivity activity;
	  TextIconGenerator iconGenerator;

	  public AwesomeClusterRenderer(final BaseMainActivity activity, final Context context, final GoogleMap map, final ClusterManager<IAwesomeClusterItem> clusterManager) {
	    super(context, map, clusterManager);
	    this.activity = activity;
	    iconGenerator = new TextIconGenerator(context);
	    iconGenerator.setStyle(6);
	    iconGenerator.setAlpha(activity.privatePrefs.getInt("description-alpha", 200));
	    iconGenerator.setTextSize(activity.privatePrefs.getInt("description-size", 15));
	  }

	  @Override
	  protected void onBeforeClusterItemRendered(final IAwesomeClusterItem item, final MarkerOptions markerOptions) {
	    if (item == null || markerOptions == null) {
	      return;
	    }
	    // Type 0 items are cast to pins and type 1 items to labels. Each sets its icon, its
	    // position and values from the options it keeps on the marker options; other types keep
	    // the defaults.
	    switch (item.getType()) {
	      case 0:
	        AwesomePoint point = (AwesomePoint) item;
	        markerOptions.a(point.getIcon());
	        if (point.options != null) {
	          markerOptions.b(point.options.i())
	                  .a(point.getPosition())
	                  .a(point.options.d())
	                  .b(point.options.e())
	                  .a(point.options.h());
	        }
	        break;
	      case 1:
	        Label label = (Label) item;
	        markerOptions
	                .a(label.makeIcon())
	                .b(label.options.i())
	                .a(label.getPosition())
	                .a(label.options.d())
	                .a(label.options.n())
	                .b(label.options.e())
	                .a(label.options.h());
	        break;
	    }
	  }

	  @Override
	  protected void onBeforeClusterRendered(final Cluster<IAwesomeClusterItem> cluster, final MarkerOptions markerOptions) {
	    super.onBeforeClusterRendered(cluster, markerOptions);
	    boolean isVisible = false;
	    // Exactly two items: if both are pins at one spot, the BitmapHolder purple pin is used
	    // with the second item's visibility, and nothing else runs.
	    if (cluster.getSize() == 2) {
	      ArrayList<IAwesomeClusterItem> clusterList = new ArrayList<IAwesomeClusterItem>(cluster.getItems());
	      IAwesomeClusterItem item1 = clusterList.get(0);
	      IAwesomeClusterItem item2 = clusterList.get(1);
	      // both items are points at the same position
	      if (item1.getType() == 0
	              && item2.getType() == 0
	              && Utils.comparePoints(item1.getPosition(), item2.getPosition())) {
	        markerOptions.a(BitmapHolder.getBitmap(BitmapHolder.KEY_PIN_PURPLE)).b(item2.isVisible());
	        return;
	      }
	    }
	    // Otherwise the cluster icon is shown when any item is visible and show-pins is on.
	    for (IAwesomeClusterItem item : cluster.getItems()) {
	      if (item.isVisible()) {
	        isVisible = true;
	        break;
	      }
	    }
	    markerOptions.a(BitmapHolder.getBitmap(BitmapHolder.KEY_CLUSTER))
	            .b(isVisible && activity.privatePrefs.getBoolean("show-pins", true));
	  }

	  @Override
	  protected void onClusterItemRendered(final IAwesomeClusterItem clusterItem, final Marker marker) {
	    super.onClusterItemRendered(clusterItem, marker);
	    // Each item keeps a reference to its rendered marker.
	    clusterItem.setMarker(marker);
	  }

	  @Override
	  protected boolean shouldRenderAsCluster(final Cluster<IAwesomeClusterItem> cluster) {
	    // For example, 3 nearby items are drawn one by one and 4 as one cluster.
	    return cluster.getSize() > 3;
	  }
	}

	/**
	 * Looks up places by name (forward geocoding); the matches are only logged.
	 */
	@SuppressWarnings ({"UnusedDeclaration"})
	private static class AddressWorker extends AsyncTask<String, Void, List<Address>> {

	  private String data;
	  private final BaseMainActivity activity;

	  private AddressWorker(final BaseMainActivity activity) {
	    super();
	    this.activity = activity;
	  }

	  @Override
	  protected void onPreExecute() {
	    super.onPreExecute();
	  }

	  @Override
	  protected List<Address> doInBackground(final String... params) {
	    List<Address> results = null;
	    if (!isCancelled()) {
	      if (params != null) {
	        data = params[0];
	        if (data != null) {
	          Geocoder geocoder = new Geocoder(activity, activity.app.currentLocale);
	          try {
	            // Asks the platform geocoder for at most 5 matches in app.currentLocale; any
	            // failure is printed and the result stays null.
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
	    if (!isCancelled()) {
	      if (addresses != null && addresses.size() > 0) {
	        for (Address address : addresses) {
	          // Each match is logged as street line, locality and country; a missing part leaves
	          // an empty slot between the commas.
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
}
