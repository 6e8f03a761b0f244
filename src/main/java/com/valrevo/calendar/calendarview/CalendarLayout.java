/*
 * Vertical container that finds its CalendarView child after inflation and switches it between
 * month and week display on a vertical swipe. Touches are only observed in dispatchTouchEvent and
 * still reach the children as usual. It starts expanded, which means month view.
 */
package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 竖直排列的日历容器：里面的 CalendarView 在上，内容在下。
 * 向上滑收起为周视图，向下滑展开为月视图。
 */
public class CalendarLayout extends LinearLayout {

    private CalendarView mCalendarView;
    private boolean mExpand = true;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mMoved;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                // With several CalendarView children, the last one found is used.
                mCalendarView = (CalendarView) getChildAt(i);
            }
        }
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void expand() {
        setExpand(true);
    }

    private void setExpand(boolean expand) {
        // Nothing changes when the layout is already in that state, when there is no calendar, or
        // while the year picker is open.
        if (mExpand == expand || mCalendarView == null || mCalendarView.isYearSelectLayoutVisible()) {
            return;
        }
        mExpand = expand;
        // Expanded means month view, so week mode is the opposite.
        mCalendarView.setWeekMode(!expand);
    }

    /**
     * 只观察手势，事件照常分发给子 View：竖直滑动超过两倍 touchSlop 时收起或展开一次
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // One toggle per gesture, once vertical travel beats horizontal travel and exceeds
                // twice the slop, e.g. more than 32 px for a slop of 16.
                if (!mMoved && Math.abs(dy) > mTouchSlop * 2 && Math.abs(dy) > Math.abs(event.getX() - mDownX)) {
                    mMoved = true;
                    // A downward swipe expands and an upward one collapses.
                    setExpand(dy > 0);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
