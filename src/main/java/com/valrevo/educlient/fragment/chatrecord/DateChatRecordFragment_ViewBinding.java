/*
 * Butter Knife view binding for DateChatRecordFragment: the constructor finds the month label and
 * calendar view by ID, type-checks them and assigns them to the fragment; unbind nulls both fields
 * and its target reference, so a second call throws IllegalStateException.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;

public class DateChatRecordFragment_ViewBinding implements Unbinder {

	private DateChatRecordFragment target;

	@UiThread
	public DateChatRecordFragment_ViewBinding(DateChatRecordFragment target, View source) {
		this.target = target;

		target.tv_month_day = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tv_month_day'", TextView.class);
		// Both views must exist in source with these types, or the lookup throws.
		target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DateChatRecordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_month_day = null;
		target.mCalendarView = null;
	}
}
