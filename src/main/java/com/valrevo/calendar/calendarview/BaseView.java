/*
 * Draws a grid of days, seven per row starting on Sunday, and turns a tap into a day selection. At
 * each draw the cells are sized from the view width and the delegate's mItemHeight, and
 * onPreviewHook lets a subclass adjust its paints. Each item then has its marker refreshed from
 * the delegate and is painted by drawSelected, drawScheme and drawText, in that order. A press
 * released within the touch slop calls performClick, which maps the stored point to an index in
 * mItems and passes that day to mDelegate.onDayClick. Until mDelegate and mItems are both set from
 * outside, drawing and clicks do nothing.
 */
package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * 月视图和周视图共用的部分：画笔、格子尺寸、逐格绘制和点击选中。
 * 每行 7 格，从周日开始，mItems 按行排列。
 */
abstract class BaseView extends View {

    /**
     * Field initialisers run after super(context), so getResources() is usable here; sizes are dp
     * scaled by density, e.g. 15 dp at density 2 gives 30 px.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xff333333, 15);
    protected Paint mOtherMonthTextPaint = textPaint(0xffcccccc, 15);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xff999999, 10);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xffcccccc, 10);
    protected Paint mSchemeTextPaint = textPaint(0xff333333, 15);
    protected Paint mSchemeLunarTextPaint = textPaint(0xff999999, 10);
    protected Paint mSelectTextPaint = textPaint(0xffffffff, 15);
    protected Paint mSelectedLunarTextPaint = textPaint(0xffffffff, 10);
    protected Paint mCurDayTextPaint = textPaint(0xffff5555, 15);
    protected Paint mCurDayLunarTextPaint = textPaint(0xffff5555, 10);
    protected Paint mSelectedPaint = textPaint(0xff3bb371, 15);
    /**
     * drawSchemeDefault overwrites its color with each day's scheme color, so the initial color is
     * not what gets drawn.
     */
    private Paint mSchemePaint = textPaint(0xff3bb371, 15);

    /**
     * Recomputed by measureItems at the start of every onDraw; zero before the first draw.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    protected int mTextBaseLine;

    CalendarView mDelegate;
    List<Calendar> mItems;

    private final int mTouchSlop;
    /**
     * Point of the last ACTION_DOWN, replaced by the ACTION_UP point when the gesture ends as a
     * click; performClick reads it.
     */
    private float mX, mY;
    /**
     * True from ACTION_DOWN until movement passes the slop, the finger lifts or the gesture is
     * cancelled.
     */
    private boolean mClick;

    BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private Paint textPaint(int color, int dp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes the x passed to drawText the middle of the text, so callers pass
        // the cell centre.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(dp * getResources().getDisplayMetrics().density);
        return paint;
    }

    /**
     * 每次绘制前、尺寸算好之后调用，子类在这里按 mItemWidth/mItemHeight 调整自己的画笔
     */
    protected void onPreviewHook() {
    }

    protected boolean isSelected(Calendar calendar) {
        // Calendar.equals checks only the date, so a separately built object for the selected day
        // still counts.
        return mDelegate != null && calendar.equals(mDelegate.getSelectedCalendar());
    }

    /**
     * Returning true lets a selected day that has a marker still get drawScheme; false suppresses
     * it.
     */
    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private void measureItems() {
        // Integer division: a width of 1080 gives 154 px cells and leaves 2 px unused at the
        // right.
        mItemWidth = getWidth() / 7;
        mItemHeight = mDelegate.mItemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        // Centres text vertically: with ascent -28, descent 7 and height 112 the baseline is 56 +
        // 10.5, truncated to 66.
        mTextBaseLine = (int) (mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 42 items give 6 rows and 7 give 1; with no items yet one row is reserved.
        int rows = mItems == null ? 1 : mItems.size() / 7;
        // With no delegate the wanted height is 0; resolveSize then fits it to the parent's
        // constraint.
        int height = mDelegate == null ? 0 : mDelegate.mItemHeight * rows;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null || mDelegate == null) {
            return;
        }
        measureItems();
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            // The marker is overwritten from the delegate's map on every frame, so a changed map
            // shows on the next redraw.
            mDelegate.applyScheme(calendar);
            // Index 9 lands in column 2 of row 1.
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean hasScheme = calendar.hasScheme();
            boolean isSelected = isSelected(calendar);
            // 选中的格子由 drawSelected 的返回值决定是否再画标记
            boolean schemeDrawn = hasScheme;
            if (isSelected) {
                // The selection background is painted first so the marker and the text go on top
                // of it.
                schemeDrawn = drawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (schemeDrawn) {
                drawScheme(canvas, calendar, x, y);
            }
            drawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                mClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than the slop along either axis makes the press a drag, so no day is
                // chosen on release.
                if (Math.abs(event.getX() - mX) > mTouchSlop || Math.abs(event.getY() - mY) > mTouchSlop) {
                    mClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mClick) {
                    // The release point replaces the press point, so the day under the finger as
                    // it lifts is chosen.
                    mX = event.getX();
                    mY = event.getY();
                    performClick();
                }
                mClick = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mClick = false;
                break;
        }
        return true;
    }

    /**
     * 选中最后一次按下位置 (mX, mY) 所在的那一天
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A zero width would divide by zero in the column calculation.
        if (mItems == null || mDelegate == null || getWidth() == 0) {
            return handled;
        }
        // Clamped to 6 so a touch at x equal to the width stays in the last column; at width 1078,
        // x 700 gives 4.
        int column = Math.min((int) (mX * 7 / getWidth()), 6);
        // y 130 with row height 112 is row 1, so column 4 gives index 11; a negative column is
        // raised to 0.
        int index = (int) (mY / mDelegate.mItemHeight) * 7 + Math.max(column, 0);
        // A negative y would truncate to row 0, so it is rejected; an index past the list, below
        // the last row, is ignored.
        if (mY >= 0 && index < mItems.size()) {
            mDelegate.onDayClick(mItems.get(index));
        }
        return handled;
    }

    boolean drawSelectedDefault(Canvas canvas, int x, int y) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Radius is two fifths of the shorter side, e.g. 44 px for a 154 by 112 cell.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, Math.min(mItemWidth, mItemHeight) * 2 / 5, mSelectedPaint);
        // Returning true keeps the marker dot drawn on selected days.
        return true;
    }

    void drawSchemeDefault(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemePaint.setColor(calendar.getSchemeColor());
        // The dot's centre sits an eighth of the height above the cell bottom with a radius of a
        // sixteenth: height 112 gives y + 98 and radius 7.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mItemHeight / 8, mItemHeight / 16, mSchemePaint);
    }

    void drawTextDefault(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Both paints follow the same priority: selected, then marked, then today, then in the
        // shown month, then the rest.
        Paint text = isSelected ? mSelectTextPaint : hasScheme ? mSchemeTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        Paint lunar = isSelected ? mSelectedLunarTextPaint : hasScheme ? mSchemeLunarTextPaint : calendar.isCurrentDay() ? mCurDayLunarTextPaint
                : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint;
        // The day number sits a sixth of the height above the centred baseline and the lunar text
        // a tenth below it: height 112 and baseline 66 give y + 48 and y + 77.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y - mItemHeight / 6, text);
        canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, lunar);
    }
}
