/*
 * Reports to an optional listener when a finger goes down and when the gesture ends by release or
 * cancel. It then hands every event to the normal ViewPager paging logic.
 */
package com.valrevo.educlient.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InfiniteViewPager extends ViewPager {

    private OnViewPagerTouchListener touchListener = null;

    public InfiniteViewPager(@NonNull Context context) {
        super(context);
    }

    public InfiniteViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so only the plain action codes match.
        // Secondary-pointer and move events report nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchStateChanged(false);
                }
                break;
        }
        // The listener calls never change whether the event is consumed; the result always comes
        // from ViewPager.
        return super.onTouchEvent(event);
    }

    public void setOnViewPagerTouchListener(OnViewPagerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * isDown is true on press and false on release or cancel, so a caller can tell when a touch is
     * in progress.
     */
    public interface OnViewPagerTouchListener {
        void onTouchStateChanged(boolean isDown);
    }

}
