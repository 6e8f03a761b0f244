package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 日历顶部的星期栏，从周日开始，和月视图、周视图的列对齐
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        for (String week : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(13);
            text.setTextColor(Color.WHITE);
            text.setText(week);
            addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
