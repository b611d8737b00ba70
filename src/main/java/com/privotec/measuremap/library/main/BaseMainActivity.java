package com.privotec.measuremap.library.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.location.Location;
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
import com.privotec.measuremap.library.imageutils.ImageWorker;
import com.privotec.measuremap.library.listeners.ActivityAppCommunicator;
import com.privotec.measuremap.library.listeners.ActivityMapCommunicator;
import com.privotec.measuremap.library.listeners.ActivityMenuCommunicator;
import com.privotec.measuremap.library.listeners.ActivitySearchDropdownCommunicator;
import com.privotec.measuremap.library.listeners.ActivitySettingsCommunicator;
import com.privotec.measuremap.library.objects.AwesomeFile;
import com.privotec.measuremap.library.objects.AwesomePoint;
import com.privotec.measuremap.library.objects.PolygonInfo;
import com.privotec.measuremap.library.places.BasePlaceProvider;
import com.privotec.measuremap.library.utils.Constants.Dirs;
import com.privotec.measuremap.library.utils.ExportWorker.OnExportListener;
import com.privotec.measuremap.library.utils.Logger;
import com.privotec.measuremap.library.utils.Utils;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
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
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Main map screen. Crosshair taps become add, insert, move, delete, rectangle, circle and info
 * edits on BaseApp's current polygon. Toolbars and menus follow the stored preferences, and edits
 * are written back through the loaders below. Subclasses supply the layout, menu fragment, dialogs
 * and point insertion.
 */
public abstract class BaseMainActivity extends SlidingSherlockFragmentActivity implements LoaderCallbacks<Cursor>, View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, OnExportListener,
        ActivityMenuCommunicator,
		ActivitySettingsCommunicator, ActivitySearchDropdownCommunicator, ActivityMapCommunicator, ActivityAppCommunicator, OnCameraChangeListener, SnapshotReadyCallback, 
		OnClosedListener, OnOpenListener, OnOpenedListener, OnPanelSlideListener
{
	private static final String TAG = "MainActivity";

	/**
	 * Keys for onSaveInstanceState; each holds a View visibility constant.
	 */
	private static final String KEY_TOOLBAR_SHOWHIDE_VISIBILITY = "showhide-visibility";
	private static final String KEY_SLIDEME_MENU_VISIBILITY = "slideme-menu-visibility";
	private static final String KEY_SEARCH_DROPDOWN_VISIBILITY = "search-dropdown-visibility";
	private static final String KEY_LAST_POSITION = "last-camera-position";
	/**
	 * Matches two signed decimals joined by a comma with optional spaces, such as "-33.9,18.42" or
	 * "48, 2". A leading plus sign or a third value does not match.
	 */
	static final Pattern patternLatLng = Pattern.compile("^(\\-?\\d+(\\.\\d+)?)\\s*,\\s*(\\-?\\d+(\\.\\d+)?)$");
    static final Pattern patternDms = Pattern.compile("^(\\-?\\d+(\\.\\d+)?)\u00ba(\\-?\\d+(\\.\\d+)?)'(\\-?\\d+(\\.\\d+)?)\"\\s*,\\s*(\\-?\\d+(\\.\\d+)\u00ba(\\-?\\d+(\\.\\d+)?)'(\\-?\\d+(\\.\\d+)?)\"?)$");
	private static final int CROSSCROLL_OFFSET = 1;
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	
	SharedPreferences privatePrefs;
	BaseApp app;
	UiSettings mUiSettings;
	protected MapWrapperLayout mapWrapperLayout;
	private SlidingMenu mSlidingMenu;
	boolean isFocusOnMyLocation = false;
	/**
	 * These start true so the first menu opening does a full refresh; onOpen clears them once it
	 * has done the work.
	 */
	private boolean needPlaceUpdate = true;
	private boolean needMenuReload = true;
	private boolean needMenuNotifyAdapter = true;

	SearchDropdownFragment mSearchFragment;
	AwesomeMapFragment mMapFragment;
	
	Dialog exportGenerateDialog;
	TextView tvGenerate;
	AlertDialog mConnectionDialog;
	boolean isSlideMeTap;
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
			connectionThreadRunning = true;
			// The check repeats every 5 seconds until onDestroy sets the stop flag.
			while (!stopConnectioChecker)
			{
				if (canCheckConnection)
				{
					if (!Utils.isNetworkOnline(BaseMainActivity.this))
					{
						// The lost-connection path runs once per drop: the connection has to be
						// seen online again before it can fire a second time.
						if (hadCoonection)
						{
							hadCoonection = false;
							showConnectionLostDialog();
							Logger.i(TAG, "lost connection");
						}
					}
					else
					{
						hadCoonection = true;
					}
				}

				try
				{
					Thread.sleep(5000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	};

	private MediaPlayer mMediaPlayer;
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
	boolean showMyLocationOffMsg = true;
	
	private ColorPickerButtonView mColorPicker;
	private ColorPickerPopupWindow mColorPickerPopup;
	ImageView ivCompass;
	private TrackModeDialogFragment mTrackModeDialog;
	/**
	 * Created during construction on the main thread, so the track ticks run on the UI thread.
	 */
	Handler mTrackModeHandler = new Handler();
	// adds a point from the crosshair once per tick while track mode runs
	Runnable trackModeRunnable = new Runnable() {
	    @Override 
	    public void run() {
	    	// A scroll on the track button skips exactly one tick: the flag is cleared here and
	    	// the following tick runs normally.
	    	if (!wasTrackScrolling)
	    	{
		    	// The round counter grows on every unskipped tick, also when no point is added
		    	// because another mode or shape is active.
		    	app.trackModeRoundTime++;
		    	updatePolygonMeasuresBox();
		    	Logger.i(TAG, "track mode: " + app.trackModeRoundTime);
		    	if (app.crosshairMode == 0 && (app.mCurrentPolygonInfo == null || app.mCurrentPolygonInfo.getShape() == 0))
		    	{
		    		runOnUiThread(new Runnable() {
		       		     @Override
						 public void run() {
		    				addPointFromCrosshair();
			       		}
		       	    });
		    	}
	    	}
	    	else
	    	{
	    		wasTrackScrolling = false;
	    	}
	    	// The runnable reschedules itself every 1000 ms and stops only when removeCallbacks
	    	// runs in toggleTrackMode or onPause.
	    	mTrackModeHandler.postDelayed(this, 1000);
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
        if (resultCode == 0) {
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
    
    public abstract void onBroadcastReceived(Context context, Intent intent);
    public abstract InfoWindowAdapter getInfoWindowAdapter();
    public abstract void addPolygonPoint(LatLng point);
    protected abstract void insertPoint();
    public abstract int getSlideMeRadioGroupId();
    protected abstract int getMaxPolygons();
    protected abstract int getMaxPoints();
    protected abstract BaseMenuFragment getMenuFragment();
    public abstract int getMainLayoutRes();
    protected abstract void goToGooglePlay();
    public abstract IntentFilter getIntentFilter();
    protected abstract Dialog getWhatsNewDialog();
    protected abstract int getMenuIconLightRes();
	protected abstract int getMenuIconDarkRes();
	public abstract int getLogoRes();
	protected abstract void startHelpActivity();
	public abstract AlertDialog getAboutDialog();
	protected abstract void startLoadActivity();
	protected abstract void startSaveActivity();
    
	private void addCircle()
	{
		if (app.mCurrentPolygonInfo != null)
		{
			// The checkpoint is taken before the center or radius changes, so undo goes back
			// exactly one tap.
			addUndoCheckpoint();
			playSound(R.raw.tick);
			// the first tap sets the center, the next one sets the radius
			if (app.mCurrentPolygonInfo.polygon == null)
			{
				app.selectedPoint1 = app.mCurrentPolygonInfo.setCircleCenter(getCrosshairCenter(), "");
			}
			else
			{
				app.mCurrentPolygonInfo.setCircleRadius(getCrosshairCenter(), "");
				app.selectedPoint1 = null;
				app.selectedPoint2 = null;
				// After the radius tap the selection is cleared and the title and lock dialog
				// opens for the finished circle.
				showLockPolygonDialog(app.mCurrentPolygonInfo);
			}
			syncCurrent();
		}
		updatePolygonMeasuresBox();
	}
	
	private void addRectangle()
	{
		// Requires app.mCurrentPolygonInfo to be set, because addUndoCheckpoint clones it.
		addUndoCheckpoint();
		// the first two taps set one side, the rest is dragged with the crosshair
		if (app.mCurrentPolygonInfo != null && (app.mCurrentPolygonInfo.points == null || app.mCurrentPolygonInfo.points.size() < 2))
		{
			app.mCurrentPolygonInfo.addPoint(getCrosshairCenter(), "");
		}
		else
		{
			// Once two points exist, a further tap only opens the dialog. The third and fourth
			// corners come from updateCrosshairOnMove.
			showLockPolygonDialog(app.mCurrentPolygonInfo);
		}
		playSound(R.raw.tick);
		updatePolygonMeasuresBox();
		syncCurrent();
	}
	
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
	
	final boolean checkIfPolygonContained(final PolygonInfo point, final boolean isRotate)
	{
		synchronized (app.mLocker)
		{
			// Only the scan holds mLocker; the dialog is answered later, outside the lock. The
			// method returns true at the first containing polygon, before the user has chosen.
			Iterator<PolygonInfo> iter = app.mPolygons.iterator();
			while (iter.hasNext())
			{
				final PolygonInfo polygon = iter.next();
				if (polygon.contains(point))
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
							point.setContainerPolygon(polygon);
							// On yes, the polygon is marked as inside the container, or is turned
							// by 180 when isRotate is set. Its area and map shapes are then
							// updated.
							if (!isRotate)
							{
								point.type = PolygonInfo.TYPE_INSIDE;
							}
							else
							{
								point.rotation = 180;
							}
							point.calculateArea();
							point.addToMap();
							updateMenuAdapter();
							updateMenuChange();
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
	
	final void clearTables()
	{
		// A null selection deletes every row of both tables.
		getContentResolver().delete(Polygons.CONTENT_URI, null, null);
		getContentResolver().delete(Points.CONTENT_URI, null, null);
	}

	private void createSlidingMenus()
	{
		// Reuses restored menu fragments and adds new ones only when none exists, for the same
		// reason as in onCreate.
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
		List l = createRectangle(center, radiusX, radiusY);
		Collections.reverse(l);
		return l;
	}
	
	private List createRectangle(LatLng center, double radiusX, double radiusY)
	{
		return Arrays.asList(new LatLng[] { new LatLng(center.a - radiusY, center.b - radiusX),
				new LatLng(center.a - radiusY, center.b + radiusX),
				new LatLng(center.a + radiusY, center.b + radiusX),
				new LatLng(center.a + radiusY, center.b - radiusX)
		});
	}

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
	
	final void handleCrosshairClick()
	{
		// Acts only on a real tap on the crosshair or a tap relayed by the slide-me button.
		// isSlideMeTap is consumed here, so a relayed tap counts once.
		if (app.isCrosshairPinTap || isSlideMeTap)
		{
			isSlideMeTap = false;
			Logger.i(TAG, "crosshair mode: " + app.crosshairMode);
			
			// The mode numbers follow the slide-me radio buttons and setCrosshairMode. Info mode
			// changes nothing, so it skips the menu refresh.
			switch (app.crosshairMode)
			{
				case 0: // add point
				{
					addShape();
					addPointFromCrosshair();
					updateMenuAdapter();
				}
				break;
				case 1: // insert point
				{
					insertPoint();
					updateMenuAdapter();
				}
				break;
				case 2: // move point
				{
					movePoint();
					updateMenuAdapter();
				}
				break;
				case 3: // delete point
				{
					removePointFromCrosshair();
					updateMenuAdapter();
				}
				break;
				case 4: // rectangle
				{
					addShape();
					addRectangle();
					updateMenuAdapter();
				}
				break;
				case 5: // circle
				{
					addShape();
					addCircle();
					updateMenuAdapter();
				}
				break;
				case 6: // point info
				{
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
	
	private void hideShowHideToolbar()
	{
		if (svToolbarShowHide.getVisibility() == View.VISIBLE)
		{
			ibShowHide.setSelected(false);
			// The view stays visible during the slide-out, and the end listener of outLeftAnim
			// sets it to GONE.
			svToolbarShowHide.startAnimation(outLeftAnim);
		}
	}

	final void hideSlideMeMenu()
	{
		if (mSlideMeMenu.getVisibility() == View.VISIBLE)
		{
			// The menu stays visible while sliding out, and the end listener of outRightAnim sets
			// it to GONE.
			mSlideMeMenu.startAnimation(outRightAnim);
		}
	}
	
	private void initialize()
	{
		setContentView(getMainLayoutRes());

		app.mOrientation = getResources().getConfiguration().orientation;

		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayUseLogoEnabled(true);
		mActionBar.setLogo(getLogoRes());
		mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		mActionBar.hide();

		setBehindContentView(R.layout.splash);

        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setFadeDegree(0.35f);
        mSlidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        mSlidingMenu.setMenu(R.layout.frame_menu);
        mSlidingMenu.setSecondaryMenu(R.layout.frame_settings);
        mSlidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
        mSlidingMenu.setOnOpenListener(this);
        mSlidingMenu.setOnOpenedListener(this);
        mSlidingMenu.setOnClosedListener(this);
        mSlidingMenu.setTouchmodeMarginThreshold(50);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        mSlidingMenu.setBehindWidth(getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset));
        
        mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
        mSlideMeRl = (AwesomeRelativeLayout) findViewById(R.id.slideme_rl);
        mSlideMeMode = (ImageView) findViewById(R.id.slideme_mode_icon);
        mSlideMeMenu = (ScrollView) findViewById(R.id.slideme_menu);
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
        
        onMapTypeChanged();
        
        AwesomeSwitch swSlideMeHelp = (AwesomeSwitch) findViewById(R.id.slideme_help_sw);
        swSlideMeHelp.setOnCheckedChangeListener(this);
        swSlideMeHelp.setChecked(privatePrefs.getBoolean("is-slideme-help", true));
        
        updateHelpText();

        mColorPicker.setOnClickListener(this);
        
        rlCrosshair.setOnActionListener(new CrosshairRelativeLayout.OnActionListener()
		{
			
			@Override
			public void onUp(MotionEvent ev)
			{
				// A touch that ended a map scroll is not taken as a pin tap.
				app.isCrosshairPinTap = !app.isScrollingMap;
				handleCrosshairClick();
				wasScrolling = false;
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
        rlToolbarTop.setAnimateOnVisibilityChange(true);

        mSlideMeRl.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
        mSlideMeRl.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_right));
        mSlideMeRl.setAnimateOnVisibilityChange(true);
        
        // The track mode views may be missing from the layout, so they are checked for null here.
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
        mToolbarBottom.setSlidingEnabled(getResources().getInteger(R.integer.device_type) == 0);
        
        if (!ibShowCrosshair.isSelected())
        	rlCrosshair.setVisibility(View.GONE);
        
        mToolbarBottom.getHeaderCollapsed().setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				((ImageButton) mToolbarBottom.getHeaderCollapsed()).setRotation(180);
				updateToolbarButtonColors();
				saveState();
			}
		});
        
        mToolbarBottom.getHeaderExpanded().setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				((ImageButton) mToolbarBottom.getHeaderExpanded()).setRotation(180);
				updateToolbarButtonColors();
				saveState();
			}
		});
        
        mToolbarBottom.setOnPanelSlideListener(this);
        
        // The sliding menu ignores touches on these views, so dragging them does not open it.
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
				// The radio buttons map to modes 0 to 6, in the same order as setCrosshairMode.
				if (checkedId == R.id.slideme_add)
					app.crosshairMode = 0;
				else if (checkedId == R.id.slideme_insert)
					app.crosshairMode = 1;
				else if (checkedId == R.id.slideme_move)
					app.crosshairMode = 2;
				else if (checkedId == R.id.slideme_delete)
					app.crosshairMode = 3;
				else if (checkedId == R.id.slideme_rectangle)
					app.crosshairMode = 4;
				else if (checkedId == R.id.slideme_circle)
					app.crosshairMode = 5;
				else if (checkedId == R.id.slideme_info)
					app.crosshairMode = 6;
				Logger.i(TAG, "slide menu crosshair mode: " + app.crosshairMode);
				updateSlideMeModeIcon();
				updateHelpText();
			}
		});
        
        updateSlideMeModeIcon();
        
        inRightAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_right);
        outRightAnim = AnimationUtils.loadAnimation(this, R.anim.out_to_right);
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
				// Only edits made while the field has focus query places, so text set from code
				// while unfocused leaves the dropdown as it is.
				if (etSearch.hasFocus())
				{
					String query = s.toString();
					// Blank text shows child 0 of the dropdown and hides the clear button. Any
					// other text shows child 1 and asks loader 2 for suggestions.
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
				if (mSearchFragment.getVisibility() != View.VISIBLE)
					showSearchView();
			}
		});
        
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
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
				// The keyboard search key runs loader 1, the full search, instead of the
				// suggestion loader.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					queryPlaces(v.getText().toString(), 1);
    	            return true;
    	        }
				return false;
			}
			
		});
        etSearch.clearFocus();
        
        ibClearSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
        
        slideMeGestureDetector = new GestureDetector(this, new SlideMeGestureDetector(this));
        
        mSlideMeRl.setOnClickListener(this);
        mSlideMeRl.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return slideMeGestureDetector.onTouchEvent(event);
			}
		});
        
        if (rlTrackMode != null)
        {
	        final GestureDetector trackGestureDetector = new GestureDetector(this, new TrackModeGestureDetector(this));
	        
	        rlTrackMode.setOnClickListener(this);
	        rlTrackMode.setOnTouchListener(new View.OnTouchListener()
	        {
	        	
	        	@Override
	        	public boolean onTouch(View v, MotionEvent event)
	        	{
	        		return trackGestureDetector.onTouchEvent(event);
	        	}
	        });
        }
        
        setUpMapIfNeeded();
        createSlidingMenus();
	}

	private void movePoint()
	{
		if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() >= 1)
		{
			// Moving takes two taps: the first selects the pin nearest the crosshair, the second
			// moves it there. Only the second tap records an undo checkpoint.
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

	private void removePointFromCrosshair()
	{
		if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() >= 1)
		{
			if (app.mCurrentPolygonInfo != null)
			{
				addUndoCheckpoint();
				playSound(R.raw.zap);
				// The pin removed is the one nearest the crosshair, which need not be the one
				// under it.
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
	
	private void saveState()
	{
		// commit writes the preference synchronously.
		privatePrefs.edit().putBoolean("toolbar-bottom-open", mToolbarBottom.isExpanded()).commit();
	}
	
	private void setCrosshairShown(boolean shown)
	{
		if (shown)
			rlCrosshair.setVisibility(View.VISIBLE);
		else
			rlCrosshair.setVisibility(View.GONE);
	}
	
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
		// The setup runs on the UI thread whichever thread onMapInitialized is called from.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				onTransparentToolbar(privatePrefs.getBoolean("transparent-toolbar", false));
				checkGpsEnabled();
				loadLastSession();
			}
		});
	}
	
	final void loadLastSession()
	{
		// Loading runs once until the activity finishes. A file passed through an ACTION_VIEW
		// intent wins over the database. The flag is set even when that file no longer exists, and
		// then nothing is loaded.
		if (!app.isInitLoadSession)
		{
			if (isOpenFile && getIntent().getData() != null)
			{
				File file = new File(getIntent().getData().getPath());
				// The file session is read on the thread pool executor, while the database session
				// uses the serial one.
				if (file.exists())
					new SessionLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AwesomeFile(file));
			}
			else
			{
				getSupportLoaderManager().restartLoader(400, null, this);
			}
			app.isInitLoadSession = true;
		}
	}
	
	private void setUpMapIfNeeded()
	{
	}
	

	private void showAbout()
	{
		if (aboutDialog == null)
		{
			aboutDialog = getAboutDialog();
		}
		
		if (!aboutDialog.isShowing())
			aboutDialog.show();
	}
	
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
					playSound(R.raw.bambam);
					// Memory, database and both history stacks are cleared together, so undo
					// cannot bring back a polygon removed here.
					app.clearPolygons();
					clearTables();
					onMapCleared();
					app.undoStack.clear();
					app.redoStack.clear();
					updateMenuAdapter();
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
	
	final void showConnectionLostDialog()
	{
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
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
		if (rlTrackMode.getVisibility() != View.VISIBLE && app.trackButtonVisibility == AwesomeRelativeLayout.VISIBLE)
			rlTrackMode.setVisibility(View.VISIBLE);
		
		updatePolygonMeasuresBox();
	}
	
	private void showLocations(Cursor cursor)
	{
		if (cursor != null)
		{
			if (locationIcon == null)
				locationIcon = new TextIconGenerator(this);
			hideSearchView();
			// Markers from the previous search are dropped before the new results are added.
			if (app.searchResults == null)
			{
				app.searchResults = new ArrayList<Marker>();
			}
			else
			{
				for (Marker m : app.searchResults)
				{
					m.a();
				}
				app.searchResults.clear();
			}
			locationIcon.setStyle(5);
			locationIcon.setAlpha(privatePrefs.getInt("description-alpha", 200));
			locationIcon.setTextSize(privatePrefs.getInt("description-size", 15));
			
			List<LatLng> positions = new ArrayList<LatLng>();
			while (cursor.moveToNext())
			{
				// Each row gives the title in column 1 and the coordinates as text in columns 2
				// and 3. A non-numeric value there throws from parseDouble. Every result is also
				// added to the search history.
				LatLng position = new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3)));
				positions.add(position);
				String title = cursor.getString(1);
				Marker m = addLabelToPosition(title, position, locationIcon, false);
				app.searchResults .add(m);
				SearchHistory.addSearchHistory(getContentResolver(), title, position);
			}
			mSearchFragment.updateHistory();
			app.focusOnPoints(positions, true);
			resetCrosshair();
		}
	}
	
	final void showLockPolygonDialog(final PolygonInfo poly)
	{
		if (poly != null)
		{
			View v = getLayoutInflater().inflate(R.layout.dialog_polygon_lock, null);
			final RobotoEditText etTitle = (RobotoEditText) v.findViewById(R.id.polygon_dialog_et);
			final AwesomeSwitch swLock = (AwesomeSwitch) v.findViewById(R.id.polygon_dialog_switch_lock);
			final AwesomeSwitch swClose = (AwesomeSwitch) v.findViewById(R.id.polygon_dialog_switch_close);
				
			// The title is filled in only when one was set and is not empty; lock and close always
			// start switched on.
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
					poly.setTitle(etTitle.getText().toString());
					poly.setLocked(swLock.isChecked(), false);
					poly.setClosed(swClose.isChecked(), false);
					syncCurrent();
				}
			})
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				
				@Override
				public void onCancel(DialogInterface dialog)
				{
					dialog.dismiss();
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
	
	private void showPinInfo()
	{
		AwesomePoint point = getClosestPointToCrosshair();
		if (point != null)
		{
			point.showInfoWindow();
		}
	}
	
	private void showPincisionDialog()
	{
		if (app.mPolygons != null && app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.getPointsCount() > 0)
		{
			// The dialog is built once and reused, and both fields are cleared before every show.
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
							float distance = 0;
							double angle = 0;
							try {
								distance = app.getDistanceFromString(etPincisionDistance.getText().toString());
								angle = Double.parseDouble(etPincisionAngle.getText().toString());
							}
							catch (Exception e) {
								e.printStackTrace();
								showErrorMessage(getString(R.string.pincision_invalid_op));
								return;
							}
							// A parse failure or a zero distance adds nothing. The angle is a
							// heading in degrees from north and the distance goes to computeOffset
							// as meters: 100 and 90 place the new pin 100 m east of the last one.
							if (distance != 0)
							{
								// the new point is placed relative to the last added one
								LatLng current = app.mCurrentPolygonInfo.points.getHead().getPosition();
								LatLng newPoint = SphericalUtil.computeOffset(current, distance, angle);
								
								String title = app.getCoordinates(newPoint, true) + getString(R.string.pincision_title, etPincisionDistance.getText().toString(), etPincisionAngle.getText().toString());
								addUndoCheckpoint();
								app.mCurrentPolygonInfo.addPoint(newPoint, title);
								syncCurrent();
							}
							dialog.dismiss();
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

	final void showSearchView()
	{
		// Opening the search switches the top toolbar to its search child and picks the dropdown
		// child from the current text, the same way typing does.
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
			// Visibility is set before the animation starts, otherwise the slide-in would not be
			// drawn.
			svToolbarShowHide.setVisibility(View.VISIBLE);
			svToolbarShowHide.startAnimation(inLeftAnim);
		}
	}
	
	final void showSlideMeMenu()
	{
		if (mSlideMeMenu.getVisibility() != View.VISIBLE)
		{
			playSound(R.raw.slide);
			mSlideMeMenu.startAnimation(inRightAnim);
			mSlideMeMenu.setVisibility(View.VISIBLE);
		}
	}
	
	private void showSnapshotGallery()
	{
		// Only the first entry from listFiles is opened, and listFiles guarantees no order. A
		// missing folder gives null and counts as empty.
		File[] f = new File(Dirs.getSnapshotDir(app.appNameEng)).listFiles();
		if (f != null && f.length > 0)
			new SingleMediaScanner(this, BaseMainActivity.this, f[0]);
		else
			showErrorMessage(getString(R.string.snapshot_gallery_empty));
	}
	
	private void showSoftKeyboard(EditText et)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(BaseApp.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	}
	
	final void showTrackModeDialog()
	{
		// A new dialog fragment is created on every call.
		mTrackModeDialog = new TrackModeDialogFragment();
		mTrackModeDialog.setOnTrackModeListener(new TrackModeDialogFragment.OnTrackModeListener()
		{
			
			@Override
			public void onModeSelected(int mode) {
				app.trackMode = mode;
				if (app.isTrackModeStarted) {
					// Removing before posting keeps a single tick chain alive, and the new mode
					// applies at once instead of after the pending second.
					mTrackModeHandler.removeCallbacks(trackModeRunnable);
					mTrackModeHandler.post(trackModeRunnable);
				}
			}
		});
		mTrackModeDialog.show(getSupportFragmentManager(), "track-mode-fragment");
		
	}

	
	
	final void syncAll()
	{
		try
		{
			// Exceptions from restarting loader 200 are swallowed, so a failed request shows
			// nothing.
			getSupportLoaderManager().restartLoader(200, null, this);
		}
		catch (Exception e)
		{
		}
	}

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

	final void toggleTrackMode() {
		app.trackModeRoundTime = 0;
		if (app.isTrackModeStarted) {
			mTrackModeHandler.removeCallbacks(trackModeRunnable);
			app.isTrackModeStarted = false;
			ivTrackMode .setImageResource(R.drawable.ic_track_play);
		}
		else {
			app.trackModeRoundTime = 0;
			// Starting forces add mode, since ticks add points only in that mode. The first tick
			// comes after one second.
			rgSlideMeMenu.check(R.id.slideme_add);
			mTrackModeHandler.postDelayed(trackModeRunnable, 1000);
			app.isTrackModeStarted = true;
			ivTrackMode.setImageResource(R.drawable.ic_track_pause);
		}
	}
	

	final void updateCrosshair()
	{
		if (app.mMap != null && app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() > 0)
		{
			LatLng src = null;

			// shape 1 is a circle, measured from its center
			if (app.mCurrentPolygonInfo.getShape() == 1)
			{
				src = app.mCurrentPolygonInfo.getCircleCenter();
			}
			else
			{
				src = app.mCurrentPolygonInfo.points.getHead().getPosition();
			}

			LatLng dst = getCrosshairCenter();
			
			// Distance and heading are measured from the last point, or from the center for a
			// circle, to the crosshair.
			double distance = SphericalUtil.computeDistanceBetween(src, dst);
			String title = app.getIntermediateDistanceString((float) distance);
			double angle = SphericalUtil.computeHeading360(src, dst);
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
		
		// Marks the place text in the menu as stale; onOpen refreshes it.
		needPlaceUpdate = true;
	}

	final void updateCrosshairOnMove()
	{
		updateCrosshair();
		
		switch (app.crosshairMode)
		{
			case 5: // circle
			{
				// The radius follows the crosshair only after the center tap has created the
				// circle.
				if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.polygon != null && app.mCurrentPolygonInfo.getShape() == 1)
				{
					app.mCurrentPolygonInfo.setCircleRadius(getCrosshairCenter(), "");
				}
				break;
			}
			case 4: // rectangle
			{
				// Runs only after two taps have fixed one side. The crosshair gives the third
				// corner and the fourth completes the rectangle. With exactly two points both
				// corners are appended; with more, all four are replaced, so the open side follows
				// the crosshair.
				if (app.mCurrentPolygonInfo != null && app.mCurrentPolygonInfo.points != null && app.mCurrentPolygonInfo.points.size() > 1 && app.mCurrentPolygonInfo.getShape() == 2)
				{
					LatLng p1 = (LatLng) app.mCurrentPolygonInfo.getPoints().get(0);
					LatLng p2 = (LatLng) app.mCurrentPolygonInfo.getPoints().get(1);
					LatLng p3 = SphericalUtil.compute3rdPointInRectangle(p1, p2, getCrosshairCenter());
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
	
	final void updateHelpText()
	{
		if (privatePrefs.getBoolean("is-slideme-help", true))
		{
			int visibility = View.GONE;
			String result = null;
			switch (app.crosshairMode)
			{
				case 0:
				{
					result = getString(R.string.help_add);
				}
				break;
				case 1:
				{
					if (app.selectedPoint1 == null && app.selectedPoint2 == null)
						result = getString(R.string.help_insert_1);
					else if (app.selectedPoint1 != null && app.selectedPoint2 == null)
						result = getString(R.string.help_insert_2);
					else if (app.selectedPoint1 != null)
						result = getString(R.string.help_insert_3);
				}
				break;
				case 2:
				{
					if (app.selectedPoint1 == null)
						result = getString(R.string.help_move_1);
					else
						result = getString(R.string.help_move_2);
				}
				break;
				case 3:
				{
					result = getString(R.string.help_delete);
				}
				break;
				case 4:
				{
					if (app.mCurrentPolygonInfo == null || app.mCurrentPolygonInfo.points == null || app.mCurrentPolygonInfo.points.size() == 0)
						result = getString(R.string.help_rectangle_1);
					else if (app.mCurrentPolygonInfo.points.size() == 1)
						result = getString(R.string.help_rectangle_2);
					else if (app.mCurrentPolygonInfo.points.size() >= 2)
						result = getString(R.string.help_rectangle_3);
				}
				break;
				case 5:
				{
					if (app.selectedPoint1 == null)
						result = getString(R.string.help_circle_1);
					else
						result = getString(R.string.help_circle_2);
				}
				break;
				case 6:
				{
					result = getString(R.string.help_info);
				}
				break;
			}
			
			// The text stays null only in insert mode with selectedPoint2 set and selectedPoint1
			// empty, and the help is then hidden.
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

	final void updateMenuAdapter()
	{
		// While the menu is closed the refresh is only flagged, and onOpen performs it on the next
		// opening.
		if (mMenuFragment != null && mSlidingMenu.isMenuShowing())
		{
			mMenuFragment.notifyAdapter(true);
		}
		else
		{
			needMenuNotifyAdapter = true;
		}
	}
	
	private void updateMenuIcon()
	{
		// device type 0 is a phone
		if (app.mDeviceType == 0 && app.mOrientation == Configuration.ORIENTATION_PORTRAIT)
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
			case 0:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_add_dark);
			}
			break;
			case 1:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_insert_dark);
			}
			break;
			case 2:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_move_dark);
			}
			break;
			case 3:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_remove_dark);
			}
			break;
			case 4:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_rectangle_dark);
			}
			break;
			case 5:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_circle_dark);
			}
			break;
			case 6:
			{
				mSlideMeMode.setImageResource(R.drawable.ic_about_dark);
			}
			break;
		}
	}

	private void updateSlideMePosition()
	{
		// The new layout rule applies at once. The translation then animates from +100 px (panel
		// expanded, button placed above it) or -100 px (collapsed, button at the bottom) back to 0
		// in 300 ms.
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
	
	public Marker addLabelToPosition(String title, LatLng position, int style, boolean isVisible) {
		TextIconGenerator icon = new TextIconGenerator(this);
		icon.setStyle(style);
		icon.setAlpha(privatePrefs.getInt("description-alpha", 200));
		icon.setTextSize(privatePrefs.getInt("description-size", 15));
		
		return addLabelToPosition(title, position, icon, isVisible);
	}
	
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
			// The message depends on whether the location layer is off or the map is missing.
			if (!app.isUserLocationShown())
				showErrorMessage(getString(R.string.my_location_off));
			else
				showErrorMessage(getString(R.string.map_not_created));
		}
	}

	protected abstract void addShape(String query, LatLng center);
	
	public void addShape()
	{
		addShape(null);
	}
	
	public void addShape(String query)
	{
		addShape(query, null);
	}
	
	public void addUndoCheckpoint()
	{
		// The clone is taken before the caller changes anything, so undo returns to the state
		// before this edit. It requires app.mCurrentPolygonInfo to be set. At most 10 checkpoints
		// are kept: the eleventh push trims one with removeLast. Any new edit also empties the
		// redo stack and the list of search result markers.
		app.undoStack.push(app.mCurrentPolygonInfo.deepClone());
		if (app.undoStack.size() > 10)
			app.undoStack.removeLast();
		
		app.redoStack.clear();
		
		if (app.searchResults != null)
		{
			for (Marker m : app.searchResults)
			{
				m.a();
			}
			app.searchResults.clear();
		}
	}
	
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
			
			// The polygon popped from the redo stack replaces the current one at its own index in
			// app.mPolygons, so that index has to survive the clone. Clustering and indexes are
			// refreshed after the swap.
			app.mCurrentPolygonInfo.shallowRemove();
			app.mCurrentPolygonInfo = app.redoStack.pop();
			app.mPolygons.set(app.mCurrentPolygonInfo.index, app.mCurrentPolygonInfo);
			app.mCurrentPolygonInfo.shallowRefresh();
			app.cluster();
			app.refreshIndexes();
			
			updatePolygonMeasuresBox();
		}
	}
	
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
			
			// Same swap as in doRedo, with the stacks exchanged; the replaced state goes to the
			// redo stack, capped at 10 as well.
			app.mCurrentPolygonInfo.shallowRemove();
			app.mCurrentPolygonInfo = app.undoStack.pop();
			app.mPolygons.set(app.mCurrentPolygonInfo.index, app.mCurrentPolygonInfo);
			app.mCurrentPolygonInfo.shallowRefresh();
			app.cluster();
			app.refreshIndexes();
			
			updatePolygonMeasuresBox();
		}
	}
	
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
	
	protected AwesomePoint getClosestPointToCrosshair()
	{
		// Linear scan over the current polygon's pins. It returns null when there are none and
		// keeps the earlier pin on equal distances.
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
	
	protected LatLng getCrosshairCenter()
	{
		// Without a map the result is (0, 0). The center is the view position plus half the size:
		// a crosshair at x 500 with width 80 gives screen x 540.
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
	
	protected int getCurrentShape()
	{
		int result = 0;
		switch (app.crosshairMode)
		{
			case 4: // rectangle mode
			{
				result = 2;
				break;
			}
			case 5: // circle mode
			{
				result = 1;
				break;
			}
			default:
			{
				result = 0;
				break;
			}
		}
		return result;
	}
	
	@Override
	public EditText getSearchEditText() {
		return etSearch;
	}
	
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
		InputMethodManager imm = (InputMethodManager) getSystemService(BaseApp.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}
	
    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
    public boolean isDestroyed() {
        // Activity.isDestroyed exists only from API 17; older releases read the flag set in
        // onDestroy.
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
		// Dispatches on the result code, not the request code, so a 201 from any started activity
		// opens the gallery.
		switch (resultCode)
		{
			case 201: // show the snapshot gallery
				runOnUiThread(new Runnable()
				{
					
					@Override
					public void run()
					{
						showSnapshotGallery();
					}
				});
				break;
			default:
				break;
		}
	}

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
		if (buttonView.getId() == R.id.slideme_help_sw)
		{
			privatePrefs.edit().putBoolean("is-slideme-help", isChecked).commit();
			updateHelpText();
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the map type group is handled here; the slide-me group has its own listener.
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
			
			updateMenuIcon();
			mSettingsFragment.update();
			updateToolbarButtonColors();
		}
	}
	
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

        // Window features must be requested before any content is added, which is why these calls
        // come before initialize() and its setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        
		Logger.verbose = false;
		app = (BaseApp) getApplication();
		app.setApplicationListener(this);
		app.mDeviceType = getResources().getInteger(R.integer.device_type);
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getSize is used from API 13 on; older releases only offer getWidth and
		// getHeight.
		if (android.os.Build.VERSION.SDK_INT >= 13)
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
		
		// The flag is read before it is cleared, so the help prompt appears only on the very first
		// launch.
		isFirstInstall = privatePrefs.getBoolean("is-first-install", true);
		
		privatePrefs.edit().putBoolean("is-first-install", false).commit();
		
		intentFilter = getIntentFilter();
		receiver = new Receiver(this);
		
		// After a recreation the fragment manager restores these fragments; creating them only
		// when missing avoids a second copy.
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
		isOpenFile = action != null && action.equals(Intent.ACTION_VIEW);
		
		initialize();
		
		// Restored visibilities are reduced to VISIBLE or GONE, so a saved INVISIBLE comes back as
		// GONE.
		if (savedInstanceState != null)
		{
			int infoVisibility = savedInstanceState.getInt(KEY_TOOLBAR_SHOWHIDE_VISIBILITY, View.GONE);
			
			svToolbarShowHide.setVisibility(infoVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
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
			// Without saved state the bottom toolbar opens, unless it was collapsed when its state
			// was last saved.
			if (privatePrefs.getBoolean("toolbar-bottom-open", true))
				mToolbarBottom.expandPane();
		}
		
		try
		{
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			
			// A stored version of 0, as after a fresh install, also differs from versionCode, so
			// the what's-new dialog shows on first launch too. The current code is stored even
			// when no dialog is provided.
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
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		CursorLoader cl = null;
		// Loader ids: 1 place search, 2 suggestions, 3 place details, 200 sync of all polygons,
		// 300 sync of the current polygon, 301 sync of one polygon by id, 400 session load from
		// the polygons table. Ids 1, 2, 3 and 301 read args, so they must be started with a
		// bundle. Id 300 yields no loader when there is no current polygon.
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
        
        // Polygons, undo history, cached images and clustered items are dropped only when the
        // activity really finishes. On a configuration change they stay in BaseApp, and
        // isInitLoadSession is forced true so the recreated activity does not load the session a
        // second time.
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

		stopConnectioChecker = true;
		// The interrupt ends the current 5-second sleep early; the loop then sees the stop flag,
		// set just before, and exits.
		mConnectionRunnable.interrupt();
		
		saveState();
		
		Logger.i(TAG, "onDestroy");
	}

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
		
		// The progress dialog is built at most once per export run and released in
		// onExportFinished. The file name line is cleared on every start.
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
		// Posted to the UI thread, because the export may report progress from another thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				tvGenerate.setText(getString(R.string.export_generating, fileName));
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isHandled = false;
		SlidingMenu menu = getSlidingMenu();

		// The menu key toggles the left menu. Back first closes the search dropdown and only then
		// reaches the default handling.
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
		// Search (1) and details (3) share the marker display, and both sync loaders 300 and 301
		// only update the autosave time.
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
				SimpleDateFormat df = new SimpleDateFormat("HH:mm");
				tvAutosave.setText(getString(R.string.autosaved) + " " + df.format(Calendar.getInstance().getTime()));
			}
			break;
			case 400:
			{
				// Session rows are turned into polygons on the serial executor, so two loads do
				// not run at the same time.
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
		int id = v.getId();
		if (id == R.id.track_mode_btn)
		{
			showTrackModeDialog();
		}
		else if (id == R.id.menu_track_btn)
		{
			showTrackModeDialog();
		}
		// Returning false leaves the press unconsumed, so the same press also delivers its click.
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
		// The listener is detached while the group is checked from code, so onCheckedChanged does
		// not fire and write the map type back to the preferences.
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
	public void onMenuItemSelected(int position) {
		int id = position;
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
		if (app.mMap != null) {
			app.mMap.b(enabled);
			btnMyLocation.setImageResource(enabled ? R.drawable.btn_my_location_on : R.drawable.btn_my_location_off);
		}
	}
	
	@Override
	public void onOpen()
	{
		if (mSlidingMenu.isMenuShowing() && mMenuFragment != null)
		{
			// updateCrosshair flags this on every camera or crosshair change, so the place text is
			// refreshed at most once per opening.
			if (needPlaceUpdate)
			{
				mMenuFragment.updatePlace();
				needPlaceUpdate = false;
			}
			
			// A pending full reload takes precedence; the adapter flag is then left set for a
			// later opening.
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
		// Pairs with the registration in onResume, so broadcasts arrive only while the activity is
		// in the foreground.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		
		mTrackModeHandler.removeCallbacks(trackModeRunnable);
		// The polling thread keeps running while paused but skips the network check.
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
		// Hiding is posted to the UI thread, so it may take effect after this method returns.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				pi.setPolygonShown(false);
				pi.hideMarkers();
				pi.hidePolylines();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
		
		// onPause removed the pending tick, so the flag is cleared first and toggleTrackMode takes
		// its start branch, scheduling a fresh tick one second later. Calling toggleTrackMode with
		// the flag still set would stop track mode instead.
		if (app.isTrackModeStarted)
		{
			app.isTrackModeStarted = false;
			toggleTrackMode();
		}
		
		canCheckConnection = true;
		
		// A Thread object can be started only once. The flag, set from inside run(), keeps later
		// onResume calls from starting it again; while paused, polling only skips the check
		// through canCheckConnection.
		if (!connectionThreadRunning)
			mConnectionRunnable.start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_TOOLBAR_SHOWHIDE_VISIBILITY, svToolbarShowHide.getVisibility());
		outState.putInt(KEY_SLIDEME_MENU_VISIBILITY, mSlideMeMenu.getVisibility());
		outState.putInt(KEY_SEARCH_DROPDOWN_VISIBILITY, mSearchFragment.getVisibility());
	}
	
	@Override
	public void onSnapshotReady(Bitmap bitmap)
	{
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

	protected void playSound(int soundRes)
	{
		// A single MediaPlayer is reused and reset before each new sound. prepare is synchronous,
		// and a new sound cuts off the one playing. Errors are only logged.
		boolean isPlaySound = app.isPlaySound;
		if (isPlaySound)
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
					// The descriptor may be closed as soon as setDataSource has returned.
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
		// Plain coordinates such as "48.85, 2.35" move the camera directly without a place query.
		// parseDouble ignores the spaces that split leaves around each part.
		if (patternLatLng.matcher(query).matches())
		{
			try
			{
				String[] latLngStr = query.split(",");
				Logger.i(TAG, "here's the LatLng pattern");
				double lat = Double.parseDouble(latLngStr[0]);
				double lng = Double.parseDouble(latLngStr[1]);
				// Only latitudes strictly between -86 and 86 and longitudes from -180 to 180 move
				// the camera; other values are dropped without a message.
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
			// restartLoader drops the previous query under the same id, so only the latest text
			// typed or submitted produces results.
			getSupportLoaderManager().restartLoader(loaderId, args, this);
		}
	}
	
	public void redo()
	{
		doRedo();
	}
	
	@Override
	public void resetCrosshair()
	{
		if (rlCrosshair != null) {
			// Centers the crosshair on the screen size captured in onCreate: on a 1080 × 1920
			// screen an 80 × 80 crosshair is placed at (500, 920).
			int centerX = app.mScreenWidth / 2;
			int centerY = app.mScreenHeight / 2;
			int x = centerX - (rlCrosshair.getWidth() / 2);
			int y = centerY - (rlCrosshair.getHeight() / 2);
			rlCrosshair.setX(x);
			rlCrosshair.setY(y);
		}
	}

	public void setCrosshairMode(int mode)
	{
		// Checking a button fires the group listener, which sets app.crosshairMode and refreshes
		// the icon and help text. An unknown mode changes nothing.
		switch (mode)
		{
			case 0:
			{
				rgSlideMeMenu.check(R.id.slideme_add);
			}
			break;
			case 1:
			{
				rgSlideMeMenu.check(R.id.slideme_insert);
			}
			break;
			case 2:
			{
				rgSlideMeMenu.check(R.id.slideme_move);
			}
			break;
			case 3:
			{
				rgSlideMeMenu.check(R.id.slideme_delete);
			}
			break;
			case 4:
			{
				rgSlideMeMenu.check(R.id.slideme_rectangle);
			}
			break;
			case 5:
			{
				rgSlideMeMenu.check(R.id.slideme_circle);
			}
			break;
			case 6:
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
		showLocation(position, position.a + ", " + position.b);
	}
	
	@Override
	public void showLocation(LatLng position, String name)
	{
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
				for (Marker m : app.searchResults)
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
			// Exceptions from restarting loader 300 are swallowed, as in syncAll.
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
	
	@Override
	public void syncPolygonById(int id)
	{
		Bundle args = new Bundle();
		// Loader 301 reads the id from this bundle to build its sync URI.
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
			
			// Totals appear when there is more than one polygon or none is current. With two
			// polygons the area text is the current area, a line break, then the sum label and the
			// total of both. The sums are BigDecimals built from the doubles.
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
		
		// With no polygons both texts become empty and the box is hidden.
		infoTopArea.setText(area);
		infoTopPerimeter.setText(perimeter);
	}
}
