/*
 * Shows a scrollable help page where each toolbar button highlights and scrolls to its own
 * description. onCreate wires the fourteen buttons to onClick and caches the fourteen matching
 * description views. onClick clears all highlights, selects the one for the clicked id, lets the
 * subclass react through onButtonClicked, and then posts the scroll through mScrollHandler. A
 * touch on the scroll view marks later scrolls as the user's, and those clear the highlight; every
 * scroll, whatever its source, is passed on to onScroll. Three animated images run only between
 * onResume and onPause.
 */
package com.privotec.measuremap.library.main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.privotec.measuremap.library.R;
import com.privotec.measuremap.library.utils.Utils;
import com.dorsadex.android.custom.AwesomeScrollView;
import com.dorsadex.android.custom.AwesomeScrollView.OnAwesomeScrollChangeListener;

public abstract class BaseHelpActivity extends SherlockFragmentActivity implements OnClickListener, OnLongClickListener {

	// scrolls the help text to the y position passed in msg.what
	private Handler mScrollHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			// msg.what carries the target y because sendEmptyMessage takes only a what code. The
			// Handler is created on the activity's thread, so the scroll runs there after onClick
			// has returned.
			mScrollView.smoothScrollTo(0, msg.what);
		}
	};
	private AnimationDrawable adAddPoints;
	private AnimationDrawable adCreateHoles;
	private AnimationDrawable adMagicMenu;
	AwesomeScrollView mScrollView;
	private View mSearch;
	private View mMyLocation;
	private View mFocusAll;
	private View mNoSurface;
	private View mSnapshot;
	private View mSettings;
	private View mShowHide;
	private View mUndo;
	private View mRedo;
	private View mClearPins;
	private View mLockPoly;
	private View mToolbarBottomExpand;
	private View mMenu;
	private View mCompass;
	/**
	 * Target y of the last click. It holds the raw top of the selected description, then that top
	 * minus mOffset, or -1 when the clicked id has no description.
	 */
	protected int mScrollPos;
	/**
	 * Pixels left free above a description when scrolling to it; onCreate sets it once from 10
	 * dip.
	 */
	protected int mOffset;
	/**
	 * Set by a touch on the help text and cleared by a toolbar click: only the user's own scroll
	 * drops the highlight, not the one a click starts.
	 */
	private boolean isUserScroll;

	protected abstract int getMainLayoutRes();

	/**
	 * Called from onClick after the highlight is set and before the scroll is sent, so mScrollPos
	 * still holds the unshifted top at that point. Setting it to -1 here skips the scroll.
	 */
	protected abstract void onButtonClicked(int id);

	/**
	 * Receives the new y of every scroll of the help text, whether the user or a click caused it.
	 */
	protected abstract void onScroll(int scrollY);
	
	/**
	 * Clears every description highlight. Called before selecting a new one and on a scroll the
	 * user makes, so at most one stays selected.
	 */
	final void unselectAll() {
		mMenu.setSelected(false);
		mCompass.setSelected(false);
		mSearch.setSelected(false);
		mMyLocation.setSelected(false);
		mFocusAll.setSelected(false);
		mNoSurface.setSelected(false);
		mSnapshot.setSelected(false);
		mSettings.setSelected(false);
		mShowHide.setSelected(false);
		mUndo.setSelected(false);
		mRedo.setSelected(false);
		mClearPins.setSelected(false);
		mLockPoly.setSelected(false);
		mToolbarBottomExpand.setSelected(false);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		// Starts at -1 so that an id matching no branch below leaves no scroll target.
		mScrollPos = -1;
		// Clearing the flag stops the smooth scroll this click starts from wiping the highlight
		// set below.
		isUserScroll = false;
		
		unselectAll();
		
		if (id == R.id.menu_search) {
			mSearch.setSelected(true);
			mScrollPos = mSearch.getTop();
			
		} else if (id == R.id.menu_my_location) {
			mMyLocation.setSelected(true);
			mScrollPos = mMyLocation.getTop();
		
		} else if (id == R.id.menu_focus_all) {
			mFocusAll.setSelected(true);
			mScrollPos = mFocusAll.getTop();
		
		} else if (id == R.id.menu_no_surface) {
			mNoSurface.setSelected(true);
			mScrollPos = mNoSurface.getTop();
		
		} else if (id == R.id.menu_snapshot) {
			mSnapshot.setSelected(true);
			mScrollPos = mSnapshot.getTop();
		
		} else if (id == R.id.settings_ib) {
			mSettings.setSelected(true);
			mScrollPos = mSettings.getTop();
		
		} else if (id == R.id.toolbar_bottom_showhide_ib) {
			mShowHide.setSelected(true);
			mScrollPos = mShowHide.getTop();
		
		} else if (id == R.id.menu_undo) {
			mUndo.setSelected(true);
			mScrollPos = mUndo.getTop();
		
		} else if (id == R.id.menu_redo) {
			mRedo.setSelected(true);
			mScrollPos = mRedo.getTop();
		
		} else if (id == R.id.menu_clear_pins) {
			mClearPins.setSelected(true);
			mScrollPos = mClearPins.getTop();
		
		} else if (id == R.id.menu_lock_polygon) {
			mLockPoly.setSelected(true);
			mScrollPos = mLockPoly.getTop();
			
		} else if (id == R.id.toolbar_bottom_expand) {
			mToolbarBottomExpand.setSelected(true);
			mScrollPos = mToolbarBottomExpand.getTop();
		
		} else if (id == R.id.menu_ib) {
			mMenu.setSelected(true);
			mScrollPos = mMenu.getTop();
		
		} else if (id == R.id.compass_iv) {
			mCompass.setSelected(true);
			mScrollPos = mCompass.getTop();
			
		}
		
		onButtonClicked(id);
		
		// A top of 0 still scrolls, since only -1 means no target. For a top of 400 and an mOffset
		// of 20, the view scrolls to 380, which leaves the description just below the top edge.
		if (mScrollPos > -1) {
			mScrollPos = mScrollPos - mOffset;
			mScrollHandler.sendEmptyMessage(mScrollPos);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getMainLayoutRes());
		ImageView iv = (ImageView) findViewById(R.id.help_add_points_iv);
		// The cast needs the layout to give this ImageView an animation-list drawable, otherwise
		// it throws ClassCastException. The fade values are milliseconds of cross-fade between
		// frames.
		adAddPoints = (AnimationDrawable) iv.getDrawable();
		adAddPoints.setEnterFadeDuration(1000);
		adAddPoints.setExitFadeDuration(1000);
		iv = (ImageView) findViewById(R.id.help_slideme_menu_iv);
		adMagicMenu = (AnimationDrawable) iv.getDrawable();
		adMagicMenu.setEnterFadeDuration(500);
		adMagicMenu.setExitFadeDuration(500);
		iv = (ImageView) findViewById(R.id.help_add_hole_iv);
		adCreateHoles = (AnimationDrawable) iv.getDrawable();
		adCreateHoles.setEnterFadeDuration(500);
		adCreateHoles.setExitFadeDuration(500);
		
		mScrollView = (AwesomeScrollView) findViewById(R.id.help_scroll_view);
		mScrollView.setOnAwesomeScrollChangeListener(new OnAwesomeScrollChangeListener() {
			
			@Override
			public void onAwesomeScrollChange(AwesomeScrollView view, int x, int y, int oldx, int oldy) {
				// The user's scroll drops the highlight; the one started by a click keeps it.
				if (isUserScroll) {
					unselectAll();
				}
				onScroll(y);
			}
		});
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
				// The flag stays set until the next toolbar click.
				isUserScroll = true;
				return false;
			}
		});

		findViewById(R.id.menu_search).setOnClickListener(this);
		findViewById(R.id.menu_my_location).setOnClickListener(this);
		findViewById(R.id.menu_focus_all).setOnClickListener(this);
		findViewById(R.id.menu_no_surface).setOnClickListener(this);
		findViewById(R.id.menu_snapshot).setOnClickListener(this);
		findViewById(R.id.settings_ib).setOnClickListener(this);
		findViewById(R.id.toolbar_bottom_showhide_ib).setOnClickListener(this);
		findViewById(R.id.menu_undo).setOnClickListener(this);
		findViewById(R.id.menu_redo).setOnClickListener(this);
		findViewById(R.id.menu_clear_pins).setOnClickListener(this);
		findViewById(R.id.menu_lock_polygon).setOnClickListener(this);
		findViewById(R.id.toolbar_bottom_expand).setOnClickListener(this);
		findViewById(R.id.menu_ib).setOnClickListener(this);
		findViewById(R.id.compass_iv).setOnClickListener(this);
		
		// Clicks can only arrive after onCreate returns, so these views are set before onClick or
		// unselectAll can use them.
		mSearch = findViewById(R.id.help_search_desc);
		mMyLocation = findViewById(R.id.help_my_location_desc);
		mFocusAll = findViewById(R.id.help_focus_all_desc);
		mNoSurface = findViewById(R.id.help_no_surface_desc);
		mSnapshot = findViewById(R.id.help_snapshot_desc);
		mSettings = findViewById(R.id.help_settings_desc);
		mShowHide = findViewById(R.id.help_showhide_desc);
		mUndo = findViewById(R.id.help_undo_desc);
		mRedo = findViewById(R.id.help_redo_desc);
		mClearPins = findViewById(R.id.help_clear_pins_desc);
		mLockPoly = findViewById(R.id.help_lock_polygon_desc);
		mToolbarBottomExpand = findViewById(R.id.help_toolbar_bottom_expand_desc);
		mMenu = findViewById(R.id.help_menu_desc);
		mCompass = findViewById(R.id.help_compass_desc);

		mOffset = Utils.convertDipToPixels(this, 10.0f);
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The animations run only while the activity is in the foreground. onResume restarts them,
		// including right after the first onCreate.
		adAddPoints.stop();
		adMagicMenu.stop();
		adCreateHoles.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adAddPoints.start();
		adMagicMenu.start();
		adCreateHoles.start();
	}
}
