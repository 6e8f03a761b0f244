/*
 * Touch listener that drags a target view by rewriting its FrameLayout margins, keeping it within
 * a bounds rectangle shrunk by an inset on each side. Dragging starts only after the finger passes
 * the system touch slop; from then the view is centred under the finger. On release it reports the
 * chosen edge, gravity and vertical ratio through DragCallback, then moves the left margin to the
 * nearer side either at once or with a short animation. reset clears the gesture state after each
 * up or cancel.
 */
package com.valrevo.educlient.customcontrol;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Drags a view inside the given bounds and snaps it to the nearest side edge on release.
 */
public class DragTouchListener implements View.OnTouchListener {

    /**
     * Compared against getRawX and getRawY, so it is expected in raw screen coordinates.
     */
    private Rect bounds;
    private int leftInset;
    private int rightInset;
    private int topInset;
    private int bottomInset;
    private Interpolator interpolator;

    private View target;
    private MarginAnimatorListener animatorListener;
    private FrameLayout.LayoutParams params;
    /**
     * Subtracted from the screen-space top to turn it into a topMargin within the parent.
     */
    private int topOffset;

    /**
     * Set to -1 by reset so later up or move events are ignored until the next down.
     */
    private int pointerId;
    private int touchSlop;
    private float downRawX;
    private float downRawY;

    private boolean dragging;
    private DragCallback callback;

    public DragTouchListener(Context context, Rect bounds, View target, FrameLayout.LayoutParams params, int topOffset, int inset) {
        this.bounds = bounds;
        this.target = target;
        this.params = params;
        this.topOffset = topOffset;
        this.interpolator = new DecelerateInterpolator();

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // One inset value is applied to all four sides.
        this.bottomInset = this.leftInset = this.rightInset = this.topInset = inset;
    }


    /**
     * Returns false while the finger is still within touch slop of the down point and no drag has
     * started. Otherwise it centres the target on the finger and clamps it: rawY 500, height 100
     * gives top 450; with bounds 0 to 1800 and inset 20 the allowed range is 20 to 1680, so 450
     * stands and topMargin becomes 450 minus topOffset.
     */
    private boolean updatePosition(View v, MotionEvent event) {

        boolean ret = false;

        float rawX = event.getRawX();
        float rawY = event.getRawY();

        float diffX = rawX - downRawX;
        float diffY = rawY - downRawY;

        // Once dragging is true the slop test is skipped, so small moves still follow the finger.
        if (dragging || Math.abs(diffX) >= touchSlop || Math.abs(diffY) >= touchSlop) {
            int top = (int) rawY - target.getHeight() / 2;
            int left = (int) rawX - target.getWidth() / 2;

            top = Math.max(top, bounds.top + topInset);
            top = Math.min(top, bounds.bottom - bottomInset - target.getHeight());

            left = Math.max(left, bounds.left + leftInset);
            left = Math.min(left, bounds.right - rightInset - target.getWidth());

            params.leftMargin = left;
            params.topMargin = top - topOffset;

            ret = true;
        }

        return ret;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;

        int action = MotionEventCompat.getActionMasked(event);

        // Notified on every touch event, including down, before any processing.
        if (callback != null) {
            callback.onTouched();
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = MotionEventCompat.getPointerId(event, 0);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel with no tracked pointer skips the snap but still resets.
                if (pointerId >= 0) {
                    if (dragging) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        // Applies the release coordinates so the snap starts from where the finger
                        // lifted.
                        updatePosition(v, event);
                        target.requestLayout();

                        int gravity;
                        // Midpoint of the free horizontal range; bounds width 1080 and target 120
                        // give 480, so a leftMargin of 300 snaps left to bounds.left plus the
                        // inset.
                        int left = (bounds.width() - target.getWidth()) / 2;
                        int leftMargin = params.leftMargin;
                        if (leftMargin < left) {
                            gravity = Gravity.LEFT;
                            left = bounds.left + leftInset;
                        } else {
                            gravity = Gravity.RIGHT;
                            left = bounds.right - rightInset - target.getWidth();
                        }

                        if (callback != null) {
                            // Vertical position as a fraction of the free height, e.g. topMargin
                            // 450, bounds.top 0, height 1800 and target 100 give 450 / 1700, about
                            // 0.26; the guard returns 0 when the target fills the height.
                            float ratio = bounds.height() - target.getHeight() == 0 ?
                                    0 : 1f * (params.topMargin - bounds.top) / (bounds.height() - target.getHeight());
                            callback.onSnapped(left, params.topMargin, gravity, ratio);
                        }

                        // Moves under 100 pixels jump straight to the edge; longer ones animate
                        // over 200 ms.
                        if (Math.abs(left - leftMargin) < 100) {
                            params.leftMargin = left;
                            target.requestLayout();
                        } else {
                            ValueAnimator animator = ValueAnimator.ofInt(leftMargin, left);
                            animator.setInterpolator(interpolator);

                            // Created once and reused by every later snap animation.
                            if (animatorListener == null) {
                                animatorListener = new MarginAnimatorListener();
                                animatorListener.setOwner(this);
                            }

                            animator.addUpdateListener(animatorListener);
                            animator.setDuration(200);
                            animator.start();
                        }
                    }
                }
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerId >= 0) {
                    // Only moves from the pointer recorded at ACTION_DOWN drive the drag.
                    int index = MotionEventCompat.getActionIndex(event);
                    int pointId = MotionEventCompat.getPointerId(event, index);
                    if (pointId == pointerId) {
                        if (updatePosition(v, event)) {
                            target.requestLayout();
                            dragging = true;
                            // Consumes the event only once the view actually moved.
                            ret = true;
                        }
                    }
                }
                break;
        }

        return ret;
    }


    public void setCallback(DragCallback callback) {
        this.callback = callback;
    }

    private void reset() {
        pointerId = -1;
        downRawX = -1;
        downRawY = -1;
        dragging = false;
    }


    /**
     * Writes each animated value into the owner's leftMargin and relayouts the target; it holds
     * the owner through a WeakReference and does nothing once that is cleared.
     */
    private class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        private WeakReference<DragTouchListener> owner;

        void setOwner(DragTouchListener listener) {
            owner = new WeakReference<>(listener);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Integer value = (Integer) animation.getAnimatedValue();
            if (owner != null) {
                DragTouchListener listener = owner.get();
                if (listener != null) {
                    listener.params.leftMargin = value;
                    target.requestLayout();
                }
            }
        }
    }


    public interface DragCallback {

        /**
         * left is the snapped left margin, top the current topMargin, gravity Gravity.LEFT or
         * Gravity.RIGHT, and ratio the vertical fraction computed in onTouch.
         */
        void onSnapped(int left, int top, int gravity, float ratio);

        void onTouched();

    }

}
