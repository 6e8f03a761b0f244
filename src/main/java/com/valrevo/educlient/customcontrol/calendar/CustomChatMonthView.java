/*
 * Draws each day cell of a month grid by overriding the hooks of the calendar library's MonthView,
 * with each hook receiving the cell's top-left x and y. The constructor builds fixed paints and
 * dp-based sizes, and onPreviewHook derives the circle radius from the cell size. The scheme
 * string on each Calendar chooses the marking: "0", "1", "2" and "future" draw a circle, and any
 * other value draws a dot plus an outline on the current day. Because the inherited text paints
 * are shared by every cell, onDrawText sets their colors and sizes again before each draw.
 */
package com.valrevo.educlient.customcontrol.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.MonthView;
import com.valrevo.educlient.utils.CommonUtil;

public class CustomChatMonthView extends MonthView {

    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mSelectPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mFutureDayPaint = new Paint();
    private Paint mFinishDayPaint = new Paint();
    private Paint mNoFinishDayPaint = new Paint();
    private Paint mAllNoFinishDayPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mPointRadius;
    private int mPadding;
    private float mCircleRadius;
    /**
     * Radius of the status circles drawn in onDrawScheme, recomputed by onPreviewHook whenever the
     * cell size is known.
     */
    private int mRadius;
    /**
     * scheme box line size
     */
    private int mLinePadding;
    /**
     * scheme text baseline
     */
    private float mSchemeBaseLine;
    /**
     * Reused by every onDrawScheme call and refilled there, so no rectangle is allocated per cell.
     */
    private RectF schemeRect;
    /**
     * Width and height, in pixels, of schemeRect, fixed at 14dp and 2dp in the constructor.
     */
    private int mW;
    private int mH;

    public CustomChatMonthView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(-1);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xff489dff);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);


        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.parseColor("#ffffff"));

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffeaeaea);

        mFutureDayPaint.setColor(Color.parseColor("#51BB64"));
        mFutureDayPaint.setStyle(Paint.Style.STROKE);
        mFutureDayPaint.setAntiAlias(true);
        mFutureDayPaint.setStrokeWidth(2);

        mNoFinishDayPaint.setColor(Color.parseColor("#FE5F5F"));
        mNoFinishDayPaint.setStyle(Paint.Style.STROKE);
        mNoFinishDayPaint.setAntiAlias(true);
        mNoFinishDayPaint.setStrokeWidth(2);

        mFinishDayPaint.setColor(Color.parseColor("#d9d9d9"));
        mFinishDayPaint.setStyle(Paint.Style.STROKE);
        mFinishDayPaint.setAntiAlias(true);
        mFinishDayPaint.setStrokeWidth(2);

        mAllNoFinishDayPaint.setColor(Color.parseColor("#FE5F5F"));
        mAllNoFinishDayPaint.setStyle(Paint.Style.FILL);
        mAllNoFinishDayPaint.setAntiAlias(true);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.parseColor("#ffffff"));
        mPointPaint.setStrokeWidth(5);

        mSelectPointPaint.setAntiAlias(true);
        mSelectPointPaint.setStyle(Paint.Style.FILL);
        mSelectPointPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPointPaint.setColor(Color.WHITE);
        mSelectPointPaint.setStrokeWidth(5);


        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 8);

        mLinePadding = dipToPx(getContext(), 4);


        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 14);

        schemeRect = new RectF();

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline offset of the scheme text, measured from the top of a circle of radius
        // mCircleRadius using mSchemeBasicPaint's font metrics, plus 1dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);


        // The layer is switched to software here and again below; the later call leaves
        // mSchemeBasicPaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setColor(Color.parseColor("#ffffff"));
        mSelectedPaint.setStyle(Paint.Style.FILL);
    /*
     * 关键方法setLayerType,如果有阴影的话，需要将硬件加速关闭，
     * 由于要显示模糊效果，必须使用Paint.setMaskFilter()，但是这个方法不支持硬件加速的,这一点在文档中也说了
     */
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);
        // SOLID draws the shape at full opacity and adds a blurred halo only outside its edge.
        BlurMaskFilter bmf = new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID);
        mSchemeBasicPaint.setMaskFilter(bmf);

    }

    @Override
    protected void onPreviewHook() {
        // Solar-term text takes the size of the current-month lunar paint, so both lines of small
        // text match.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiply: for a 100 by 120 cell, 100 / 11 = 9 and 9
        // * 5 = 45, so the radius is 45px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The color and style are set again on every draw, so any change made elsewhere to the
        // inherited paint is overwritten.
        mSelectedPaint.setColor(Color.parseColor("#ffffff"));
        mSelectedPaint.setStyle(Paint.Style.FILL);

        // Fills a rounded rectangle inset 10dp from the left and right and 13dp from the top and
        // bottom, with 6dp corner radii on both axes.
        canvas.drawRoundRect((float) (x + CommonUtil.dipToPx(getResources(),10)), (float) (y + CommonUtil.dipToPx(getResources(),13)),x + mItemWidth - CommonUtil.dipToPx(getResources(),10),y + mItemHeight-CommonUtil.dipToPx(getResources(),13), CommonUtil.dipToPx(getResources(),6),CommonUtil.dipToPx(getResources(),6), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // schemeRect is a strip mW wide, centred horizontally, lying between mH * 2 + mLinePadding
        // and mH + mLinePadding above the cell's bottom edge.
        schemeRect.left = x + mItemWidth / 2 - mW / 2;
        schemeRect.right = x + mItemWidth / 2 + mW / 2;
        schemeRect.top = y + mItemHeight - mH * 2 - mLinePadding;
        schemeRect.bottom = y + mItemHeight - mH - mLinePadding;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        boolean isSelected = isSelected(calendar);

        // TextUtils.equals is null-safe, so a null scheme matches none of the named cases and
        // reaches the final else branch.
        String type = calendar.getScheme();
        if (TextUtils.equals("0", type)) {
            // Circles for the four status types are skipped on the selected day, where
            // onDrawSelected paints the rounded rectangle instead.
            if (!isSelected)
                canvas.drawCircle(cx, cy, mRadius, mAllNoFinishDayPaint);
        } else if (TextUtils.equals("1", type)) {
            if (!isSelected)
                canvas.drawCircle(cx, cy, mRadius, mFinishDayPaint);
        } else if (TextUtils.equals("2", type)) {
            if (!isSelected)
                canvas.drawCircle(cx, cy, mRadius, mNoFinishDayPaint);
        } else if (TextUtils.equals("future", type)) {
            if (!isSelected)
                canvas.drawCircle(cx, cy, mRadius, mFutureDayPaint);
        } else if (TextUtils.equals("chat", type)) {
            // A 1dp stroke paint is built on each call and used only to outline the current day
            // with the same rounded rectangle as the selected day.
            Paint mypaint = new Paint();
            mypaint.setColor(Color.parseColor("#ffffff"));
            mypaint.setStrokeWidth(CommonUtil.dipToPx(getResources(), 1));
            mypaint.setStyle(Paint.Style.STROKE);
            if(calendar.isCurrentDay()){
                canvas.drawRoundRect((float) (x + CommonUtil.dipToPx(getResources(),10)), (float) (y + CommonUtil.dipToPx(getResources(),13)),x + mItemWidth - CommonUtil.dipToPx(getResources(),10),y + mItemHeight-CommonUtil.dipToPx(getResources(),13), CommonUtil.dipToPx(getResources(),6),CommonUtil.dipToPx(getResources(),6),mypaint);
            }

            // The dot sits half the item width below the centre, which is the bottom edge for a
            // square cell: with x = 0, y = 0 and a 100 by 100 cell, its centre is (50, 100) and
            // its radius is 3dp.
            canvas.drawCircle(cx, cy+mItemWidth/2,  CommonUtil.dipToPx(getResources(), 3), mPointPaint);
        } else {
            // Any scheme other than the named ones is drawn exactly like "chat".
            Paint mypaint = new Paint();
            mypaint.setColor(Color.parseColor("#ffffff"));
            mypaint.setStrokeWidth(CommonUtil.dipToPx(getResources(), 1));
            mypaint.setStyle(Paint.Style.STROKE);
            if(calendar.isCurrentDay()){
                canvas.drawRoundRect((float) (x + CommonUtil.dipToPx(getResources(),10)), (float) (y + CommonUtil.dipToPx(getResources(),13)),x + mItemWidth - CommonUtil.dipToPx(getResources(),10),y + mItemHeight-CommonUtil.dipToPx(getResources(),13), CommonUtil.dipToPx(getResources(),6),CommonUtil.dipToPx(getResources(),6),mypaint);
            }

            canvas.drawCircle(cx, cy+mItemWidth/2,  CommonUtil.dipToPx(getResources(), 3), mPointPaint);
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Both text lines are placed relative to the cell: with a cell height of 120, the day
        // number's baseline is mTextBaseLine + y - 20 and the lunar line's is mTextBaseLine + y +
        // 12.
        int top = y - mItemHeight / 6;
        if (hasScheme) {
            // These inherited paints are shared with every other cell, so both branches must set
            // their colors and sizes before drawing, or one cell's colors would carry into the
            // next.
            mSelectTextPaint.setColor(Color.parseColor("#303133"));
            mSelectTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));

            mSchemeTextPaint.setColor(Color.parseColor("#303133"));
            mSchemeTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));

            mSchemeLunarTextPaint.setColor(Color.parseColor("#303133"));
            mSolarTermTextPaint.setColor(Color.parseColor("#303133"));


            mOtherMonthTextPaint.setColor(Color.parseColor("#303133"));
            mOtherMonthTextPaint.setTextSize ( CommonUtil.dipToPx(getResources(), 14));
            mSelectedLunarTextPaint.setColor(Color.parseColor("#303133"));

            // Status "0" uses the selected-state paints whatever the month; other schemes choose
            // the paint by month and solar term.
            if (TextUtils.equals("0", calendar.getScheme())) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint);
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
                // A day with a solar term draws its lunar line with mSolarTermTextPaint; otherwise
                // it uses the scheme lunar paint.
                canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mSchemeLunarTextPaint);
            }
        } else {
            Paint mypaint = new Paint();
            mypaint.setColor(Color.parseColor("#ffffff"));
            mypaint.setStrokeWidth(CommonUtil.dipToPx(getResources(), 1));
            mypaint.setStyle(Paint.Style.STROKE);
            // Days without a scheme still get the 1dp outline when they are the current day.
            if(calendar.isCurrentDay()){
                canvas.drawRoundRect((float) (x + CommonUtil.dipToPx(getResources(),10)), (float) (y + CommonUtil.dipToPx(getResources(),13)),x + mItemWidth - CommonUtil.dipToPx(getResources(),10),y + mItemHeight-CommonUtil.dipToPx(getResources(),13), CommonUtil.dipToPx(getResources(),6),CommonUtil.dipToPx(getResources(),6),mypaint);
            }
            mCurMonthTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
            mCurMonthTextPaint.setColor(Color.parseColor("#BFC2CC"));
            mOtherMonthTextPaint.setColor(Color.parseColor("#BFC2CC"));
            mOtherMonthTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
            mCurMonthLunarTextPaint.setColor(Color.parseColor("#BFC2CC"));
            mOtherMonthLunarTextPaint.setColor(Color.parseColor("#BFC2CC"));
            mSolarTermTextPaint.setColor(Color.parseColor("#BFC2CC"));

            // The day paint is chosen in order: current day, then current month, then other month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // For the lunar line a current-month day with a solar term uses the solar-term paint,
            // and the current day and other-month days ignore solar terms.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, calendar.isCurrentDay() ? mCurDayLunarTextPaint : calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);

        }

    }


    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest pixel for positive values: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
