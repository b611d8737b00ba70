package com.dorsadex.android.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.dorsadex.android.custom.utils.RotationGestureDetector;

public class MapWrapperLayout extends RelativeLayout {

	private static final String TAG = "MapWrapperLayout";
	
	// Extra zoom gestures are disabled by default
	private boolean mExtraZoomEnabled = false;

	private RotationGestureDetector rotationGestureDetector;
	private ScaleGestureDetector scaleGestureDetector;
	private GestureDetector gestureDetector;
	/**
	 * Package-private so the nested listeners can read the zoom and the c() threshold.
	 */
	GoogleMap map;
	float mScaleFactor = 1.0f;
	/**
	 * Set by the scale and rotation handlers and returned from onInterceptTouchEvent.
	 */
	boolean isScalling = false;

	/**
	 * -8 marks "not yet measured". onSizeChanged records the first real size once, so later size
	 * changes never overwrite it.
	 */
	private float mOriginalHeight = -8;
	private float mOriginalWidth = -8;
	private int mCurrentWidth = 0;
	private int mCurrentHeight = 0;
	

	// Needed for handling marker & infowindow click
	private Marker marker;
	private View infoWindow;
	private int bottomOffsetPixels;
	private float initX;
	private float initY;
	private boolean isMoving = false;
	private OnMapInteractionListener onMapInteractionListener;
		
	private Context mContext;
	
	public MapWrapperLayout(Context context) {
		super(context);
		mContext = context;
	}

	public MapWrapperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	// Animates from the current scale to newScale
	final void animateScaleTo(float newScale) {
		ValueAnimator scale = new ValueAnimator();
		scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		    @Override
		    public void onAnimationUpdate(ValueAnimator animation) {
		        setSize((Float) animation.getAnimatedValue());
		    }
		});
		// This divides by mOriginalWidth, which stays -8 until the first layout, so the start value
		// is -0 before layout.
		mCurrentWidth = getWidth();
		float currentScale = mCurrentWidth / mOriginalWidth;
		scale.setFloatValues(currentScale, newScale);
	    scale.setDuration(500);
	    scale.start();
	}


	//function for firing dispatching the onMapClickEvent in case of click event within the map
	private void dispachClickEvent() {
		if (onMapInteractionListener != null) {
			onMapInteractionListener.onMapClick();
		}
	}
	
	//function for dispatching the moving event of the map to the appropriate listeners
	private void dispachMovingEvent(float x, float y) {
		if (onMapInteractionListener != null) {
			onMapInteractionListener.onMapScrolling(x, y);
		}
	}

	//function for dispatching the rotation event of the map to the appropriate listeners
	private void dispachRotatingEvent() {
		if (onMapInteractionListener != null) {
			onMapInteractionListener.onMapRotating();
		}
	}
	
	// Does nothing; the scale is not applied to the layout
	final void setSize(float scale) {
	}	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean infoWindowHandled = false;
		// Make sure that the infoWindow is shown and we have all the needed
		// references
		if (marker != null && marker.f() && map != null && infoWindow != null) {
			// Get the marker position on the screen
			Point point = map.h().a(marker.c());

			// Make a copy of the MotionEvent and adjust it's location
			// so it is relative to the infoWindow left top corner
			MotionEvent copyEv = MotionEvent.obtain(ev);
			// Shifts the copy so the info window's top-left becomes the origin. The window is
			// taken to sit centred horizontally on the marker's screen point, with its bottom edge
			// bottomOffsetPixels above it. Example: marker at (300,500), window 200x100, offset 40
			// gives a shift of (-200,-360).
			copyEv.offsetLocation(
	                 -point.x + (infoWindow.getWidth() / 2), 
	                 -point.y + (infoWindow.getHeight()  + this.bottomOffsetPixels));

			// Dispatch the adjusted MotionEvent to the infoWindow
			infoWindowHandled = infoWindow.dispatchTouchEvent(copyEv);
		}

		// If the infoWindow consumed the touch event, then just return true.
		// Otherwise pass this event to the super class and return it's result
		return infoWindowHandled || super.dispatchTouchEvent(ev);
	}

	/**
	 * Until this runs, touches pass through the layout unscaled, because the gesture detectors and
	 * the map reference are only set here. bottomOffsetPixels is the gap between the marker point
	 * and the info window's bottom edge.
	 */
	public void init(GoogleMap map, int bottomOffsetPixels) {
		this.map = map;
		this.bottomOffsetPixels = bottomOffsetPixels;
		this.scaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleListener(this));
		this.gestureDetector = new GestureDetector(mContext, new GestureListener(this));
		this.rotationGestureDetector = new RotationGestureDetector(new RotationListener(this));	
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// The detectors are created only in init(), so enabling extra zoom before init() makes
		// these calls fail.
		if (mExtraZoomEnabled) {
			gestureDetector.onTouchEvent(ev);
			scaleGestureDetector.onTouchEvent(ev);
			rotationGestureDetector.onTouchEvent(ev);
		}
		
		float cZoom = -1.0f;
		if (map != null) {
			cZoom = map.b().b;
		}
		
		//revert to the original scale (1)
		if (map != null && cZoom < map.c() && this.getScaleX() != 1.0f) {
			mScaleFactor = 1.0f;
			animateScaleTo(1.0f);
			isScalling = false;
		}
		
		float x = ev.getRawX();
		float y = ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isMoving = false;
			initX = x;
			initY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// A 5-pixel slop in raw screen coordinates on either axis separates a drag from a tap.
			// Once set, isMoving stays true until the next ACTION_DOWN.
			if (Math.abs(initX - x) > 5 || Math.abs(initY - y) > 5) {
				isMoving = true;
			}
			if (isMoving) {
				dispachMovingEvent(x, y);
				
				// More than one pointer during a drag is reported as rotation in addition to the
				// scroll event.
				if (ev.getPointerCount() > 1) { //rotation
					dispachRotatingEvent();
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			//not moving, so should be a click
			if (!isMoving) {
				dispachClickEvent();
			}
			break;
		}
		// Returning true steals the gesture from child views, including the map, while a scale is
		// in progress.
		return isScalling;
	}
	
	@Override
    protected void onSizeChanged(int w,int h,int oldw,int oldh){  
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOriginalHeight == -8) {
        	mOriginalHeight = h;
        }
        if (mOriginalWidth == -8) {
        	mOriginalWidth = w;
        }
         
    }
	
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Before init() scaleGestureDetector is null, and the touch is not taken.
		return scaleGestureDetector != null && scaleGestureDetector.onTouchEvent(motionEvent);
	}


	public void setExtraZoomEnabled(boolean mExtraZoomEnabled) {
		this.mExtraZoomEnabled = mExtraZoomEnabled;
	}
	
	/**
	 * Call this method when you want to display an info window using your custom layout.
	 *
	 * @param marker     The marker the info window will be displayed for.
	 * @param infoWindow The info window object.
	 */
	public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
		// Both must be non-null, and the marker's f() must be true, before touches are forwarded
		// to the info window.
		this.marker = marker;
		this.infoWindow = infoWindow;
	}
/********************************************************************************/	
/********************************************************************************/
/******************************** Sub Classes ***********************************/
/********************************************************************************/
/********************************************************************************/
	
	//============================ scale listener =============================
	static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		final MapWrapperLayout wrapper;
		private float firstSpan = -1.0f;
		private float lastSpan = -1.0f;
		
		ScaleListener(MapWrapperLayout layout) {
			wrapper = layout;
		}
		
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float cZoom = -1.0f;
			if (wrapper.map != null) {
				cZoom = wrapper.map.b().b;
			}
			
			float scaleFactor = detector.getScaleFactor();
			wrapper.mScaleFactor *= scaleFactor;

			// The accumulated factor is clamped to the range [1, 10]. Pinching in below 1
			// therefore never shrinks past the original size.
			wrapper.mScaleFactor = Math.max(1.0f,
					Math.min(wrapper.mScaleFactor, 10.0f));

			boolean skipScale = false;
			
			// skip on the first span sample or when the span is not growing
			if (lastSpan == -1.0f || detector.getCurrentSpan() - lastSpan <= 0) { 
				skipScale = true;
			}
			
			lastSpan = detector.getCurrentSpan();
			Log.i(TAG, "here scaling: factor=" + wrapper.mScaleFactor + "  -  zoom=" + cZoom + " - span=" + detector.getCurrentSpan());
			// Scaling is kept active only at or above the map's c() zoom level, and only while the
			// factor is above 1 or the fingers are spreading apart. Otherwise the scale is forced
			// back to 1.
			if (cZoom >= wrapper.map.c() && (wrapper.mScaleFactor != 1.0f || !skipScale)) {
				wrapper.isScalling = true;
				wrapper.setSize(wrapper.mScaleFactor);
			} else {
				wrapper.isScalling = false;
				wrapper.setSize(1.0f);
				return false;
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			float cZoom = -1.0f;
			if (wrapper.map != null) {
				cZoom = wrapper.map.b().b;
			}
			
			Log.i(TAG, "here scaling BEGIN: zoom=" + cZoom + " : offset=" + (detector.getCurrentSpan() - lastSpan));
			
			boolean skipScale = false;
			
			// skip on the first span sample or when the span is not growing
			if (lastSpan == -1.0f || detector.getCurrentSpan() - lastSpan <= 0) { 
				skipScale = true;
			}
			
			// This refuses the gesture below the c() zoom level, or when nothing is scaled and the
			// span is not growing. The span is stored first, so the next begin can compare against
			// it.
			if (cZoom < wrapper.map.c() || (wrapper.mScaleFactor == 1.0f && skipScale)) {
				wrapper.mScaleFactor = 1.0f;
				wrapper.animateScaleTo(1.0f);
				wrapper.isScalling = false;
				// remember the span for the next comparison
				lastSpan = detector.getCurrentSpan();
				return false;
			}
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			float cZoom = -1.0f;
			if (wrapper.map != null) {
				cZoom = wrapper.map.b().b;
			}
			
			float cSpan = detector.getCurrentSpan();
			float pSpan = detector.getPreviousSpan();
			float sFactor = detector.getScaleFactor();
			
			// Clearing both spans makes the next pinch start from the skipped first-sample state.
			lastSpan = -1.0f;
			firstSpan = -1.0f;
			wrapper.isScalling = false;
			
			Log.i(TAG, "here scaling END = " + cSpan + ":" + pSpan + ":" + sFactor + 
					"  -  zoom=" + cZoom);
		}
	}
	//======================= end of scale listener ===========================
	
	//============================ gesture listener ===========================
	static class GestureListener extends GestureDetector.SimpleOnGestureListener {
		
		final MapWrapperLayout wrapper;
		GestureListener(MapWrapperLayout layout) {
			wrapper = layout;
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			float zoom = -1.0f;
			
			if (wrapper.map != null) {
				zoom = (wrapper.map.b()).b;
			}
			
			// double the scale factor, up to 10
			if (zoom >= wrapper.map.c() && wrapper.mScaleFactor < 10) {
				wrapper.mScaleFactor = Math.min(wrapper.mScaleFactor * 2, 10);
				wrapper.animateScaleTo(wrapper.mScaleFactor);
			}
			
			
			Log.i(TAG, "double tapped here... " + zoom);
			return super.onDoubleTap(e);
		}
	}
	//======================= end of gesture listener ===========================
	
	//============================ rotation listener ===========================
	static class RotationListener implements RotationGestureDetector.OnRotationGestureListener {
		
		final MapWrapperLayout wrapper;
		RotationListener(MapWrapperLayout layout) {
			wrapper = layout;
		}
		
		public void OnRotation(RotationGestureDetector rotationDetector) {
			Log.i(TAG, "here rotating: " + rotationDetector.getAngle());
		}
	}
	//======================= end of rotation listener ===========================	
/********************************************************************************/	
/********************************************************************************/
/********************************* Interfaces ***********************************/
/********************************************************************************/
/********************************************************************************/
	
	public interface OnMapInteractionListener {
		void onMapClick();
		void onMapScrolling(float x, float y);
		void onMapRotating();
	}

	public void setOnMapInteractionListener(OnMapInteractionListener onMapInteractionListener) {
		this.onMapInteractionListener = onMapInteractionListener;
	}
}
