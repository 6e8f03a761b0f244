/*
 * Shows a full-width bottom date picker whose start, lower bound and upper bound come from the
 * constructor arguments. On confirm, it formats the picker's year, month and day back into a
 * string for the listener. A single SimpleDateFormat parses the incoming date and formats the
 * outgoing one.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom sheet date picker. It starts at the given "yyyy-MM-dd" date and reports the picked date in
 * the same format. With onlyAfter, dates before the given one cannot be picked; a dayRange above 0
 * allows at most that many days after it.
 */
public class SchoolDetailChooseDateDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.dp_date)
    DatePicker dp_date;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * One instance per dialog: the constructor uses it to parse and onClick uses it to format.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    OnDateSelectedListener listener;

    public SchoolDetailChooseDateDialog(@NonNull Context context, int themeResId, String date, int dayRange, boolean onlyAfter) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_school_detail_choose_date);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layoutParams);

        // An unparsable date starts the picker at today.
        Calendar calendar = Calendar.getInstance();
        try {
            // A parsed date sets the calendar to local midnight of that day; the fallback keeps
            // the current time of day as well.
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, like DatePicker's month, so it passes through unchanged;
        // no change listener is needed because the value is read only on confirm.
        dp_date.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (onlyAfter) {
            // Reads the calendar before the dayRange step below mutates it, so the minimum is the
            // start date itself.
            dp_date.setMinDate(calendar.getTimeInMillis());
        }
        if (dayRange > 0) {
            // Adds to the same calendar, so the maximum counts from the start date: a start on day
            // 10 with dayRange 7 allows up to day 17, and Calendar rolls across month ends.
            calendar.add(Calendar.DAY_OF_MONTH, dayRange);
            dp_date.setMaxDate(calendar.getTimeInMillis());
        }
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure && listener != null) {
            Calendar picked = Calendar.getInstance();
            // Only year, month and day are set; the time fields left over from getInstance do not
            // matter, because the pattern prints the date alone.
            picked.set(dp_date.getYear(), dp_date.getMonth(), dp_date.getDayOfMonth());
            listener.onDateSelected(format.format(picked.getTime()));
        }
        // Closes on both cancel and confirm, with or without a listener.
        dismiss();
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
