/*
 * Shows a month calendar of one user's chat history with an organization, marks each day that has
 * stored messages, and opens that day's record when a marked day is picked. onStart reads the
 * organization and user from the hosting ChatRecordActivity, hides and repositions parts of the
 * calendar view, and queries the shown month; onMonthChange repeats the query for each month paged
 * to. Each query runs asynchronously on the local LitePal store, and its callback turns matching
 * messages into scheme entries on the calendar, which onCalendarSelect then checks before opening
 * ChatRecordByDateActivity.
 */
package com.valrevo.educlient.fragment.chatrecord;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.calendar.calendarview.WeekBar;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatRecordActivity;
import com.valrevo.educlient.activity.chat.ChatRecordByDateActivity;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class DateChatRecordFragment extends BaseFragment implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {

    @BindView(R.id.tv_month_day)
    TextView tv_month_day;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    private RelativeLayout rlTool;

    private ImageView ivImageView;

    private ViewPager vpMonth, vpWeek;

    /**
     * Filled from the host in onStart; orgId and userNumber filter the query, and together with
     * orgPortrait they are passed on to the per-day screen.
     */
    private String userNumber, orgId, orgPortrait;
    private int sourceType, recordType, chatSource;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_date_chat_record, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Loading is done in onStart and onMonthChange instead of through this hook.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Runs on every start, so the host lookups, layout changes, listener setup and month query all
     * repeat each time the fragment comes back to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The host must be a ChatRecordActivity, otherwise this cast throws ClassCastException.
        ChatRecordActivity chatRecordActivity = (ChatRecordActivity) getActivity();
        orgId = chatRecordActivity.getOrgId();
        userNumber = chatRecordActivity.getUserInteraction();
        sourceType = chatRecordActivity.getScreenWidth();
        recordType = chatRecordActivity.getMinItemWidth();
        chatSource = chatRecordActivity.getMaxItemWidth();
        orgPortrait = chatRecordActivity.getOrgPortrait();

        rlTool = mCalendarView.findViewById(R.id.rl_tool);
        rlTool.setVisibility(View.GONE);

        ivImageView = mCalendarView.findViewById(R.id.iv_image_view);
        ivImageView.setVisibility(View.GONE);

        // Pushes the month pages 50dp down, converted to pixels for this device, while the week
        // bar below is pinned to the top with no margin.
        vpMonth = mCalendarView.findViewById(R.id.vp_month);
        FrameLayout.LayoutParams paramsMonth = (FrameLayout.LayoutParams) vpMonth.getLayoutParams();
        paramsMonth.topMargin = CommonUtil.dip2px(context, 50);
        vpMonth.setLayoutParams(paramsMonth);

        WeekBar weekBar = mCalendarView.mWeekBar;
        FrameLayout.LayoutParams paramsWeek = (FrameLayout.LayoutParams) weekBar.getLayoutParams();
        paramsWeek.topMargin = 0;
        weekBar.setLayoutParams(paramsWeek);
        weekBar.setTextColor(getResources().getColor(R.color.bg_black_normal));

        // Starts from the calendar's selected day, so the first query covers that day's month.
        Calendar calendar = mCalendarView.getSelectedCalendar();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();

        tv_month_day.setText(month + "月");
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);

        // Month is zero-padded, so month 3 of year Y gives "Y-03"; the appended % makes a LIKE
        // prefix that matches every dateTime in that month.
        String date = String.format("%d-%02d", year, month);
        LogUtil.isE("日期是：" + date);
        loadChatRecordDates(date + "%");
    }

    private void loadChatRecordDates(String date) {
        LitePal.where("orgId = ? and userNumber=? and dateTime like ?", orgId, userNumber, date)
                .order("date desc").findAsync(ChatMessage.class).listen(new FindMultiCallback<ChatMessage>() {
            @Override
            public void onFinish(List<ChatMessage> chatRecordList) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); // 用于解析yyyy-MM-dd格式的数据
                Date formattedDate;
                Map<String, Calendar> map = new HashMap<>();
                ArrayList<String> temporarySaveDateList = new ArrayList<>();
                for (ChatMessage chatRecord : chatRecordList) {
                    try {
                        // parse reads only the leading yyyy-MM-dd and ignores any trailing text,
                        // so a dateTime with a time part still parses; an unparseable value is
                        // logged and that message skipped.
                        formattedDate = formatter.parse(chatRecord.getDateTime());

                        int year = mCalendarView.getDateYear(formattedDate);
                        int month = mCalendarView.getDateMonth(formattedDate);
                        int day = mCalendarView.getDateDay(formattedDate);
                        // Unpadded key; since all results share one month, each distinct day
                        // yields a distinct key, so a day is marked once however many messages it
                        // has.
                        String temporaryTime = String.valueOf(year) + String.valueOf(month) + String.valueOf(day);
                        if (!temporarySaveDateList.contains(temporaryTime)){
                            temporarySaveDateList.add(temporaryTime);
                            // Keyed by the Calendar's toString; two equal Calendars are built, one
                            // for the key and one as the value.
                            map.put(createSchemeCalendar(year, month, day, 0xFF40db25, "chat").toString(),
                                    createSchemeCalendar(year, month, day, 0xFF40db25, "chat"));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                //map中只包含有聊天记录的日期
                if (map.size() > 0) {
                    mCalendarView.setSchemeDate(map);
                }

            }
        });
    }


    /**
     * Builds one marked day: the given color and text as the main scheme, plus one default Scheme
     * entry and two more with a fixed green and empty text.
     */
    private Calendar createSchemeCalendar(int year, int month, int day, int color, String content) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(content);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "");
        calendar.addScheme(0xFF008800, "");
        return calendar;
    }

    /**
     * Paging to another month updates the label and queries that month so its days get marked.
     */
    @Override
    public void onMonthChange(int year, int month, int day) {
        tv_month_day.setText(month + "月");
        String date = String.format("%d-%02d", year, month);
        LogUtil.isE("日期是：" + date);
        loadChatRecordDates(date + "%");
    }

    /**
     * Selections outside the calendar's range are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        boolean hasScheme = calendar.hasScheme();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        LogUtil.isE("点击的时间是：" + year + month + day);

        // Zero-padded full date, e.g. day 5 of month 3 in year Y gives "Y-03-05", which CommonUtil
        // turns into a timestamp.
        String timeString = String.format("%d-%02d-%02d", year, month, day);
        Long time = CommonUtil.getStringToDate(timeString);
        LogUtil.isE("时间戳是：" + time);
        // Only days marked by loadChatRecordDates open the per-day record; taps on other days just
        // log.
        if (hasScheme) {
            Intent intentToChatRecordByDate = new Intent(context, ChatRecordByDateActivity.class);
            intentToChatRecordByDate.putExtra("orgId", orgId);
            intentToChatRecordByDate.putExtra("userNo", userNumber);
            intentToChatRecordByDate.putExtra("time", time);
            intentToChatRecordByDate.putExtra("orgPortrait", orgPortrait);
            startActivity(intentToChatRecordByDate);
        }
    }
}
