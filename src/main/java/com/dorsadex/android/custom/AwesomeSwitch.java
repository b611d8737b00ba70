/*
 * Draws a two-state switch whose thumb slides over an on track and an off track, and lets the user
 * tap or drag it. onMeasure sizes the switch from the view height, onLayout places it against the
 * right padding and puts the thumb at the end that matches the checked state, and onDraw paints
 * both tracks split at the thumb. onTouchEvent moves through idle, down and dragging modes, and
 * stopDrag picks the final state from fling speed or thumb position. setChecked moves
 * mThumbPosition, sliding it only when mCanAnim was set by a touch.
 */
package com.dorsadex.android.custom;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.privotec.measuremap.library.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AwesomeSwitch extends CompoundButton {
    /**
     * Merged into the drawable state while checked, so the thumb and track drawables can show
     * their checked look.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private static final int MONOSPACE = 3;
    private static final int SANS = 1;
    private static final int SERIF = 2;
    /**
     * Touch modes run IDLE, then DOWN once a press lands on the thumb, then DRAGGING once the
     * finger moves past mTouchSlop; an up or cancel returns to IDLE.
     */
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    private static final int TOUCH_MODE_IDLE = 0;

    // Drawables
    private Drawable mThumbDrawable;
    private Drawable mTrackOff;
    private Drawable mTrackOn;

    /**
     * Both are read from ViewConfiguration in the constructor and are already scaled to screen
     * density; the fling velocity is in pixels per second.
     */
    private final int mMinFlingVelocity;
    private final int mTouchSlop;

    /**
     * One tracker serves the view's whole life; onTouchEvent feeds it every event, and it is
     * cleared when a touch ends without a drag.
     */
    private final VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    /**
     * Switch bounds in view coordinates: width and height come from onMeasure, the four edges from
     * onLayout.
     */
    private int mSwitchBottom;
    private int mSwitchHeight;
    private int mSwitchLeft;
    private int mSwitchRight;
    private int mSwitchTop;
    private int mSwitchWidth;
    /**
     * Left position of thumb
     */
    float mThumbPosition;
    /**
     * Set in onMeasure to the height minus vertical padding, while the thumb is drawn the full
     * switch height, so it is square only with zero padding.
     */
    private int mThumbWidth;
    private int mTouchMode;
    private float mTouchX;
    private float mTouchY;

    /**
     * Set by a touch down or the end of a drag and cleared once setChecked starts an animation, so
     * a state change that follows a touch slides the thumb and other changes make it jump.
     */
    boolean mCanAnim = false;
    /**
     * The running thumb animation; the next setChecked cancels it.
     */
    private ValueAnimator mThumbAnimator;

    public AwesomeSwitch(Context context) {
        this(context, null);
        setClickable(true);
    }

    public AwesomeSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.switchStyle);
        setClickable(true);
    }

    /**
     * Loads the three fixed drawables, reads the touch thresholds and syncs the thumb to the
     * initial checked state.
     */
    public AwesomeSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();


        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.Switch, defStyle, 0);

        mThumbDrawable = resources.getDrawable(R.drawable.ic_awesome_switch_thumb);
        mTrackOff = resources.getDrawable(R.drawable.ic_awesome_switch_track_off);
        mTrackOn = resources.getDrawable(R.drawable.ic_awesome_switch_track_on);

        a.recycle();
        ViewConfiguration localViewConfiguration = ViewConfiguration.get(context);
        mTouchSlop = localViewConfiguration.getScaledTouchSlop();
        mMinFlingVelocity = localViewConfiguration.getScaledMinimumFlingVelocity();
        // Runs before any measure, so widths are 0 and mCanAnim is false: setChecked places the
        // thumb without animating, and onLayout sets the real position later.
        refreshDrawableState();
        setChecked(isChecked());
        setClickable(true);
    }

    /**
     * Only delegates; the slide itself comes from setChecked, since stopDrag has just set
     * mCanAnim.
     */
    private void animateThumbToCheckedState(boolean newCheckedState) {
        setChecked(newCheckedState);
    }

    private void cancelSuperTouch(MotionEvent paramMotionEvent) {
        // A copy is changed so the caller's event keeps its real action; the copy is recycled once
        // the superclass has seen it.
        MotionEvent localMotionEvent = MotionEvent.obtain(paramMotionEvent);
        // The superclass saw the down, and cancelling stops it from treating
        // the drag's release as a click and toggling a second time.
        localMotionEvent.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(localMotionEvent);
        localMotionEvent.recycle();
    }

    private boolean getTargetCheckedState() {
        // A thumb past the middle of its travel counts as checked. Example: width 200, switch 120
        // and thumb 60 give a travel from 80 to 140, so positions from 110 up mean checked.
        return this.mThumbPosition >= (getWidth() - this.mSwitchWidth + getThumbScrollRange()) / 2.0F;
    }

    private float getThumbScrollRange() {
        return getWidth() - mThumbWidth;
    }

    /**
     * Hit box around the thumb. Example: thumb at 80, width 60 and slop 8 give left 72 and right
     * 140, so x must lie strictly between them and y within slop of the switch's top and bottom.
     */
    private boolean hitThumb(float x, float y) {
        int top = this.mSwitchTop - this.mTouchSlop;
        int left = (int) (0.5F + this.mThumbPosition) - this.mTouchSlop;
        int right = left + this.mThumbWidth + this.mTouchSlop;
        int bottom = this.mSwitchBottom + this.mTouchSlop;
        return (x > left) && (x < right) && (y > top) && (y < bottom);
    }

    /**
     * Ends a drag: the release decides the state only for an ACTION_UP on an enabled view; a
     * cancel, or an up while disabled, sends the thumb back to the current state.
     */
    private void stopDrag(MotionEvent paramMotionEvent) {
        boolean released;
        boolean newState;
        // Set first so the setChecked reached below may animate the thumb.
        mCanAnim = true;
        this.mTouchMode = TOUCH_MODE_IDLE;
        if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) && (isEnabled())) {
            released = true;
        } else {
            released = false;
        }
        cancelSuperTouch(paramMotionEvent);
        if (released) {
            // Units of 1000 give pixels per second, the same units as mMinFlingVelocity.
            this.mVelocityTracker.computeCurrentVelocity(1000);
            // Example: with a minimum of 150, a velocity of -400 turns the switch off wherever the
            // thumb is, while 100 falls back to the midpoint rule.
            float xVelocity = this.mVelocityTracker.getXVelocity();
            // A fast fling decides the state by its direction
            newState = Math.abs(xVelocity) > this.mMinFlingVelocity ? xVelocity > 0.0F : getTargetCheckedState();
            animateThumbToCheckedState(newState);
        } else {
            // The state does not change, so setChecked skips the animation and snaps the thumb
            // back to its end.
            animateThumbToCheckedState(isChecked());
        }
    }

    /**
     * Passes the view's drawable state, including the checked flag from onCreateDrawableState, to
     * all three drawables, then redraws.
     */
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] arrayOfInt = getDrawableState();
        if (this.mThumbDrawable != null)
            this.mThumbDrawable.setState(arrayOfInt);
        if (this.mTrackOff != null)
            this.mTrackOff.setState(arrayOfInt);
        if (this.mTrackOn != null)
            this.mTrackOn.setState(arrayOfInt);
        invalidate();
    }

    /**
     * Reserves the switch's width on the right so the button's text is laid out clear of the
     * switch.
     */
    public int getCompoundPaddingRight() {
        return super.getCompoundPaddingRight() + this.mSwitchWidth;
    }

    protected int[] onCreateDrawableState(int paramInt) {
        // One extra slot leaves room for mergeDrawableStates to add state_checked.
        int[] arrayOfInt = super.onCreateDrawableState(paramInt + 1);
        if (isChecked())
            mergeDrawableStates(arrayOfInt, CHECKED_STATE_SET);
        return arrayOfInt;
    }

    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);

        // Thumb left edge rounded to whole pixels; the on track runs from the switch's left to the
        // thumb's right edge, the off track from the thumb's left edge to the switch's right, and
        // the thumb is drawn last over both.
        int x = (int) (0.5F + this.mThumbPosition);
        int rightThumbBound = this.mThumbWidth + x;
        this.mTrackOn.setBounds(this.mSwitchLeft, this.mSwitchTop, rightThumbBound, this.mSwitchBottom);
        this.mTrackOn.draw(paramCanvas);

        this.mTrackOff.setBounds(x, this.mSwitchTop, this.mSwitchRight, this.mSwitchBottom);
        this.mTrackOff.draw(paramCanvas);

        this.mThumbDrawable.setBounds(x, this.mSwitchTop, rightThumbBound, this.mSwitchBottom);
        this.mThumbDrawable.draw(paramCanvas);

    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-anchors the thumb on each layout: at getThumbScrollRange() when checked, at the
        // switch's left edge otherwise.
        this.mThumbPosition = isChecked() ? getThumbScrollRange() :
                getWidth() - this.mSwitchWidth;
        // The switch hugs the right padding; its left edge is mSwitchWidth further in.
        int switchRight = getWidth() - getPaddingRight();
        int switchLeft = switchRight - this.mSwitchWidth;
        int switchTop;
        int switchBottom;
        int centerY;
        // Any vertical gravity but center or bottom pins the switch to the top padding.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
                switchTop = getPaddingTop();
                switchBottom = switchTop + this.mSwitchHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                // Example: height 100, padding 10 top and bottom and switch height 60 give center
                // 50, top 20 and bottom 80.
                centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
                switchTop = centerY - this.mSwitchHeight / 2;
                switchBottom = switchTop + this.mSwitchHeight;
                break;
            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - this.mSwitchHeight;
                break;

        }

        this.mSwitchLeft = switchLeft;
        this.mSwitchTop = switchTop;
        this.mSwitchBottom = switchBottom;
        this.mSwitchRight = switchRight;
    }

    /**
     * Height follows the height spec: EXACTLY uses the given size, UNSPECIFIED a 30 dp default,
     * AT_MOST the smaller of the two. The switch is then twice as wide as it is tall, and the
     * height passed to the superclass is forced to exactly that value.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 30 dp rounded to pixels; at density 2 this is 60, giving a 120 by 60 switch and, with no
        // padding, a 60 pixel thumb.
        int defaultHeight = (int) (0.5F + 30.0F *
                getResources().getDisplayMetrics().density);
        int height = defaultHeight;

        switch (heightMode) {
            default:
                height = heightSize;
                break;

            case MeasureSpec.UNSPECIFIED:
                break;

            case MeasureSpec.AT_MOST:
                height = Math.min(heightSize, defaultHeight);
                break;
        }
        this.mSwitchWidth = height * 2;
        this.mSwitchHeight = height;
        this.mThumbWidth = (height - getPaddingTop() - getPaddingBottom());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Every event goes to the tracker first so stopDrag can read the release velocity.
        mVelocityTracker.addMovement(paramMotionEvent);
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = paramMotionEvent.getX();
                float y = paramMotionEvent.getY();
                // Set for any down, so a tap that toggles through the superclass's click also
                // animates.
                mCanAnim = true;
                // Presses outside the thumb or on a disabled view stay IDLE and are left to the
                // superclass, which still handles a tap.
                if ((isEnabled()) && (hitThumb(x, y))) {
                    this.mTouchMode = TOUCH_MODE_DOWN;
                    this.mTouchX = x;
                    this.mTouchY = y;
                }

                break;
            }

            case MotionEvent.ACTION_MOVE:
                switch (this.mTouchMode) {
                    case TOUCH_MODE_DOWN: {
                        float xPos = paramMotionEvent.getX();
                        float yPos = paramMotionEvent.getY();
                        if ((Math.abs(xPos - this.mTouchX) > this.mTouchSlop) ||
                                (Math.abs(yPos - this.mTouchY) > this.mTouchSlop)) {
                            this.mTouchMode = TOUCH_MODE_DRAGGING;
                            // From here on the parent may not intercept, so a scrolling container
                            // cannot take over the drag.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            this.mTouchX = xPos;
                            this.mTouchY = yPos;
                            return true;
                        }

                        break;
                    }

                    case TOUCH_MODE_DRAGGING: {
                        float xPos = paramMotionEvent.getX();
                        // Clamped to the thumb's travel, from the switch's left to
                        // getThumbScrollRange(). mTouchX moves only when the thumb moves, so once
                        // the thumb is pinned at an end, the finger must come back to that point
                        // before the thumb follows.
                        float newPos = Math.max(getWidth() - this.mSwitchWidth,
                                Math.min(xPos - this.mTouchX +
                                        this.mThumbPosition, getThumbScrollRange()));
                        if (newPos != this.mThumbPosition) {
                            this.mThumbPosition = newPos;
                            this.mTouchX = xPos;
                            invalidate();
                        }

                        // Drag moves are consumed and never reach the superclass.
                        return true;
                    }

                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finished drag is settled by stopDrag and consumed; anything else resets the
                // mode and lets the superclass handle the event, so a plain tap toggles.
                if (this.mTouchMode == TOUCH_MODE_DRAGGING) {
                    stopDrag(paramMotionEvent);
                    return true;
                } else {
                    this.mTouchMode = TOUCH_MODE_IDLE;
                    this.mVelocityTracker.clear();
                }

                break;
        }

        return super.onTouchEvent(paramMotionEvent);
    }

    @Override
    public void setChecked(boolean paramBoolean) {
        boolean wasChecked = isChecked();

        super.setChecked(paramBoolean);
        if (mThumbAnimator != null)
            mThumbAnimator.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                paramBoolean != wasChecked && mCanAnim) {
            float targetPosition = paramBoolean ? getThumbScrollRange() :
                    getWidth() - this.mSwitchWidth;
            ValueAnimator localValueAnimator = ValueAnimator.
                    ofFloat(new float[]{this.mThumbPosition, targetPosition});
            localValueAnimator.setDuration(200);
            localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator) {
                    mThumbPosition = ((Float) paramAnonymousValueAnimator.getAnimatedValue()).floatValue();
                    invalidate();
                }
            });
            localValueAnimator.start();
            mThumbAnimator = localValueAnimator;
            // Each touch allows one animated change.
            mCanAnim = false;
            return;
        } else {
            this.mThumbPosition = (paramBoolean ? getThumbScrollRange() :
                    getWidth() - this.mSwitchWidth);
            invalidate();
        }
    }

    protected boolean verifyDrawable(Drawable paramDrawable) {
        return super.verifyDrawable(paramDrawable);
    }

}
