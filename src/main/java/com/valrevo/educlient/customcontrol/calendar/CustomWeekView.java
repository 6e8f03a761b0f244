/*
 * Draws each day cell of a week row in a calendar strip, built on the library's WeekView, which
 * supplies the cell size, text baseline and shared text paints. The constructor sets up the paints
 * and dp-based sizes, and onPreviewHook fixes the circle radius once the cell size is known. For
 * each cell, onDrawSelected fills a rounded card behind the chosen day. onDrawScheme draws a
 * marker keyed on the day's scheme string. onDrawText then picks text paints by selection, scheme
 * and month and draws the day number above the lunar or solar-term text.
 */
package com.valrevo.educlient.customcontrol.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.WeekView;
import com.valrevo.educlient.utils.CommonUtil;

public class CustomWeekView extends WeekView {

    /**
     * 文本
     */
    private Paint mTextPaint = new Paint();
    /**
     * 24节气
     */
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mSelectPointPaint = new Paint();

    /**
     * Only mAllNoFinishDayPaint of these five fills its circle; the three stroke paints outline
     * theirs with a 2 px line.
     */
    private Paint mCurrentDayPaint = new Paint();
    private Paint mFutureDayPaint = new Paint();
    private Paint mFinishDayPaint = new Paint();
    private Paint mNoFinishDayPaint = new Paint();
    private Paint mAllNoFinishDayPaint = new Paint();

    /**
     * 标记的日期背景的外圆环
     */
    private float mCircleRadius;
    /**
     * 标记的日期
     */
    private Paint mSchemeBasicPaint = new Paint();
    private float mSchemeBaseLine;
    /**
     * mH and mW feed the re1 box that onDrawScheme fills in each call.
     */
    private int mH, mW, mPadding;
    private float mPointRadius;
    private int mLinePadding;
    /**
     * Set in onPreviewHook and used as the radius of every scheme circle in onDrawScheme.
     */
    private int mRadius;
    private RectF re1;

    public CustomWeekView(Context context) {
        super(context);


        // dipToPx scales by screen density, so 8 dp is 16 px at density 2.0.
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xff489dff);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(Color.WHITE);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.parseColor("#ffffff"));

        mSelectPointPaint.setAntiAlias(true);
        mSelectPointPaint.setStyle(Paint.Style.FILL);
        mSelectPointPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPointPaint.setColor(Color.WHITE);


        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(Color.WHITE);

        mFutureDayPaint.setColor(Color.parseColor("#51BB64"));
        mFutureDayPaint.setStyle(Paint.Style.STROKE);
        mFutureDayPaint.setAntiAlias(true);
        mFutureDayPaint.setStrokeWidth(2);

        mFinishDayPaint.setColor(Color.parseColor("#d9d9d9"));
        mFinishDayPaint.setStyle(Paint.Style.STROKE);
        mFinishDayPaint.setAntiAlias(true);
        mFinishDayPaint.setStrokeWidth(2);

        mNoFinishDayPaint.setColor(Color.parseColor("#FE5F5F"));
        mNoFinishDayPaint.setStyle(Paint.Style.STROKE);
        mNoFinishDayPaint.setAntiAlias(true);
        mNoFinishDayPaint.setStrokeWidth(2);

        mAllNoFinishDayPaint.setColor(Color.parseColor("#FE5F5F"));
        mAllNoFinishDayPaint.setStyle(Paint.Style.FILL);
        mAllNoFinishDayPaint.setAntiAlias(true);



        // Computed here once, so these sizes keep the density the view was created with.
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2);
        mLinePadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 14);
        re1 = new RectF();

        @SuppressLint("DrawAllocation") Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
        // software layer so the blur mask filter is drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);

        // The SOLID blur takes effect only on a software layer, which is why setLayerType is
        // called above.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID);
        mSchemeBasicPaint.setMaskFilter(blurMaskFilter);
    }

    @Override
    protected void onPreviewHook() {
        // Solar-term text is given the same size as the current-month lunar text, so the two line
        // up when one replaces the other.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiply, so the radius is a little under 5/11 of
        // the smaller side. For a 100 x 80 cell: 80 / 11 = 7, then 7 * 5 = 35 px.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // x is the left edge of this cell in the row, so adding half the item width gives its
        // horizontal centre.
        int x1 = x + mItemWidth / 2;
        int y = mItemHeight / 2;
        mSelectedPaint.setColor(Color.parseColor("#ffffff"));
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The card is inset 10 dp from each side and 13 dp from top and bottom, with 6 dp corner
        // radii. onDrawScheme and onDrawText reuse this same box to outline today.
        canvas.drawRoundRect(CommonUtil.dipToPx(getResources(), 10) + x, CommonUtil.dipToPx(getResources(), 13), mItemWidth + x - CommonUtil.dipToPx(getResources(), 10) , mItemHeight - CommonUtil.dipToPx(getResources(), 13), CommonUtil.dipToPx(getResources(), 6), CommonUtil.dipToPx(getResources(), 6), mSelectedPaint);

        // Returning true reports that the selected background was drawn for this cell.
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        //寻找被选中的日期
        boolean isSelected = isSelected(calendar);
        re1.left = mItemWidth / 2 + x - mW/2;
        re1.right = mItemWidth / 2 + x + mW /2;
        re1.top = mItemHeight-mH*2 - mLinePadding;
        re1.bottom = mItemHeight-mH - mLinePadding;
        int x1 = x + mItemWidth / 2;
        int y = mItemHeight / 2;
        String scheme = calendar.getScheme();
        // TextUtils.equals accepts null, so a day with no scheme string falls through to the last
        // branch without a NullPointerException.
        if(TextUtils.equals("0",scheme)){
            if(!isSelected){
                canvas.drawCircle(x1,y,mRadius,mAllNoFinishDayPaint);
            }
        }else if(TextUtils.equals("1",scheme)){
            if(!isSelected){
                canvas.drawCircle(x1,y,mRadius,mFinishDayPaint);
            }
        }else if(TextUtils.equals("2",scheme)){
            if(!isSelected){
                canvas.drawCircle(x1,y,mRadius,mNoFinishDayPaint);
            }
        }else if(TextUtils.equals("future",scheme)){
            canvas.drawCircle(x1,y,mRadius,mFutureDayPaint);
        }else{
            // This branch covers any scheme text other than the four handled above. It outlines
            // today's cell with a 1 dp white stroke and puts a 3 dp dot below the centre.
            Paint mPaint = new Paint();
            mPaint.setColor(Color.parseColor("#ffffff"));
            mPaint.setStrokeWidth(CommonUtil.dipToPx(getResources(), 1));
            mPaint.setStyle(Paint.Style.STROKE);
            if (calendar.isCurrentDay())
                canvas.drawRoundRect(CommonUtil.dipToPx(getResources(), 10) + x, CommonUtil.dipToPx(getResources(), 13), mItemWidth + x - CommonUtil.dipToPx(getResources(), 10) , mItemHeight - CommonUtil.dipToPx(getResources(), 13), CommonUtil.dipToPx(getResources(), 6), CommonUtil.dipToPx(getResources(), 6), mPaint);
            // The dot sits half a cell width below the centre. In a square cell that is the bottom
            // edge.
            canvas.drawCircle(x1, y+mItemWidth/2, CommonUtil.dipToPx(getResources(), 3), mPointPaint);

        }

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int y = mItemHeight / 2;
        // The day number is raised by a sixth of the cell height and the lunar line lowered by a
        // tenth. For a 60 px cell: 10 px above and 6 px below mTextBaseline.
        int top = -mItemHeight / 6;
        // The text paints are shared fields inherited from WeekView. Each branch below sets the
        // colour and size of the paint it draws with just before drawing, so a value left by
        // another cell or branch does not carry over.
        mCurDayTextPaint.setColor(Color.parseColor("#ffffff"));
        mCurDayTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
        mCurDayLunarTextPaint.setColor(Color.parseColor("#ffffff"));


        // A selected day uses its own colour on top of the white card, whether or not it has a
        // scheme.
        if (isSelected) {

            mSelectTextPaint.setColor(Color.parseColor("#3BB371"));
            mSelectTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
            mSelectedLunarTextPaint.setColor(Color.parseColor("#3BB371"));

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);

            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else {

            if(hasScheme){
                mSelectTextPaint.setColor(Color.parseColor("#ffffff"));
                mSelectTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
                mSchemeTextPaint.setColor(Color.parseColor("#ffffff"));
                mSchemeTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
                mSchemeLunarTextPaint.setColor(Color.parseColor("#ffffff"));
                mSolarTermTextPaint.setColor(Color.parseColor("#ffffff"));
                mOtherMonthTextPaint.setColor(Color.parseColor("#ffffff"));
                mOtherMonthTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
                mSelectedLunarTextPaint.setColor(Color.parseColor("#ffffff"));

                // Scheme "0" cells always use the select paints, which this branch has just set to
                // white. That keeps the text readable on the filled circle from onDrawScheme.
                if(TextUtils.equals("0",calendar.getScheme())){
                    canvas.drawText(String.valueOf(calendar.getDay()),
                            cx,
                            mTextBaseLine + top,
                            mSelectTextPaint);

                    canvas.drawText(calendar.getLunar(),
                            cx,
                            mTextBaseLine + mItemHeight / 10,
                            mSelectedLunarTextPaint);
                }
                else {
                    // Other scheme days pick the day paint by month, and the lower line uses the
                    // solar-term paint whenever a solar term exists.
                    canvas.drawText(String.valueOf(calendar.getDay()),
                            cx,
                            mTextBaseLine + top,
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

                    canvas.drawText(calendar.getLunar(),
                            cx,
                            mTextBaseLine + mItemHeight / 10,
                            !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint :
                                    mSchemeLunarTextPaint);
                }
            } else
            {

                // A day without a scheme gets the today outline here, since onDrawScheme is not
                // what draws it for this case.
                Paint mPaint = new Paint();
            mPaint.setColor(Color.parseColor("#ffffff"));
            mPaint.setStrokeWidth(CommonUtil.dipToPx(getResources(), 1));
            mPaint.setStyle(Paint.Style.STROKE);
            if (calendar.isCurrentDay())
                canvas.drawRoundRect(CommonUtil.dipToPx(getResources(), 10) + x, CommonUtil.dipToPx(getResources(), 13), mItemWidth + x - CommonUtil.dipToPx(getResources(), 10) , mItemHeight - CommonUtil.dipToPx(getResources(), 13), CommonUtil.dipToPx(getResources(), 6), CommonUtil.dipToPx(getResources(), 6), mPaint);

            /*
         * 日期
              */

            mCurMonthTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
            mCurMonthTextPaint.setColor(Color.parseColor("#ffffff"));
            mOtherMonthTextPaint.setColor(Color.parseColor("#ffffff"));
            mOtherMonthTextPaint.setTextSize(CommonUtil.dipToPx(getResources(), 14));
            mCurMonthLunarTextPaint.setColor(Color.parseColor("#ffffff"));
            mOtherMonthLunarTextPaint.setColor(Color.parseColor("#ffffff"));
            mSolarTermTextPaint.setColor(Color.parseColor("#ffffff"));

            // Today wins over the month test, so today's number uses mCurDayTextPaint even when it
            // lies in another month.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);


            /*
             * 阴历
             */
                canvas.drawText(calendar.getLunar(),
                        cx,
                        mTextBaseLine + mItemHeight / 10,
                        calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                                calendar.isCurrentMonth() ? !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint : mCurMonthLunarTextPaint :
                                        mOtherMonthLunarTextPaint);

            }

        }

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7 dp at density 1.5
     * gives 10.5 + 0.5 = 11 px.
     */
    private static int dipToPx(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
