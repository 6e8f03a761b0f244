/*
 * Hosts the calendar screen: onCreate inflates the activity_calendar layout, getLayoutId reports
 * that same layout id to BaseActivity, and initData does no work.
 */
package com.valrevo.educlient.customcontrol.calendar;

import android.os.Bundle;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;

public class CalendarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initData() {

    }

}
