/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns mostly horizontal, which
 * leaves sideways drags to its children. The down event records the start point and clears the
 * flag. Move events compare the travel on each axis against the system touch slop. Up and cancel
 * clear the flag. Every case that does not return early ends in the base class's own interception.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float initialX = 0.0f;
    private float initialY = 0.0f;
    private final int touchSlop;
    private boolean isBeingDragged;

    public MySwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                isBeingDragged=false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag has been seen, every later move in the same gesture is
                // declined without asking the base class, so the gesture cannot turn into a
                // refresh later.
                if (isBeingDragged){
                    return false;
                }
                final float x = ev.getX();
                final float xDiff = Math.abs(x-initialX);
                final float y = ev.getY();
                final float yDiff = Math.abs(y-initialY);

                // A mainly horizontal drag is left to the children
                if (xDiff > touchSlop && xDiff > yDiff){
                    // Example with a slop of 16: moving 20 px sideways and 5 px down passes both
                    // tests and sets the flag. Moving 10 px sideways and 2 px down stays under the
                    // slop and goes to the base class.
                    isBeingDragged=true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged=false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
