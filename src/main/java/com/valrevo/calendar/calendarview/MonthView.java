package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 月视图：6 行 x 7 列，含上月末和下月初的日子。
 * 子类通过重写 onDrawSelected/onDrawScheme/onDrawText 定制每一格，x、y 是格子左上角。
 */
public class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * @return true 表示选中的格子还要画标记 (onDrawScheme)
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return drawSelectedDefault(canvas, x, y);
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        drawSchemeDefault(canvas, calendar, x, y);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        drawTextDefault(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    final boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, y, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x, y);
    }

    @Override
    final void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
