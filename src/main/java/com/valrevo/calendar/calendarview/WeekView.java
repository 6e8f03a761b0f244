package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * 周视图：一行 7 天，从周日开始。
 * 子类通过重写 onDrawSelected/onDrawScheme/onDrawText 定制每一格，x 是格子左边，格子顶端为 0。
 */
public class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * @return true 表示选中的格子还要画标记 (onDrawScheme)
     */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return drawSelectedDefault(canvas, x, 0);
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        drawSchemeDefault(canvas, calendar, x, 0);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        drawTextDefault(canvas, calendar, x, 0, hasScheme, isSelected);
    }

    @Override
    final boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, hasScheme);
    }

    @Override
    final void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x);
    }

    @Override
    final void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
