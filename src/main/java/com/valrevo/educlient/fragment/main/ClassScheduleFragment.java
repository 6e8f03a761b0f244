/*
 * Shows a calendar whose days with classes are marked and, below it, the student class records for
 * the selected day. lazyLoad wires the calendar listeners and reads the initially selected day;
 * when a connection is available it requests that month's markers and that day's records. Month,
 * week and view changes request markers for the visible range. Each marker response goes through
 * applySchemeDates and then refreshScheduleState, which fetches the day's records only when the
 * selected day is marked. Day responses replace scheduleList, which StudentCourseAdapter reads
 * directly for its count and for each row.
 */
package com.valrevo.educlient.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.mine.MyConcernedActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ClassCurriculumScheduleData;
import com.valrevo.educlient.bean.schedule.NewScheduleData;
import com.valrevo.educlient.bean.schedule.ScheduleCourse;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ClassScheduleFragment extends BaseFragment implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnYearViewChangeListener{

    /**
     * These are found inside mCalendarView's own view tree in lazyLoad rather than bound from the
     * fragment layout. monthDayText is kept in step with mTextMonthDay.
     */
    TextView monthDayText;
    TextView rightTitleText;
    RelativeLayout toolLayout;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    // 最外层的title栏布局
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.ll_date_layout)
    LinearLayout ll_date_layout;
    @BindView(R.id.tv_course_text)
    TextView tv_course_text;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_not_net)
    TextView tv_not_net;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_course_list)
    RecyclerView rl_course_list;

    /**
     * Sent as the orgId query parameter of both the month and the week marker requests.
     */
    private String orgId;

    /**
     * Joined in lazyLoad into the title as the name followed by the sub name in parentheses.
     */
    private String titleName;
    private String titleSubName;
    /**
     * Replaced by each successful day response and read by the adapter on every count and bind. It
     * can be null when the response carries no data, so readers either check for null or run only
     * after a non-null check.
     */
    private ArrayList<NewScheduleData.NewSchedule> scheduleList = new ArrayList<>();
    private ArrayList<ScheduleCourse.ClassConsumeRecords> consumeRecords = new ArrayList<>();
    private StudentCourseAdapter courseAdapter;

    /**
     * Holds one "begin - end" string per record. It is rebuilt from scheduleList and cleared
     * whenever the list is emptied.
     */
    private ArrayList<String> timeRanges = new ArrayList<>();
    private int selectedYear;
    /**
     * Holds the day as year-month-day with month and day padded to two digits. It is the day
     * parameter of the day request and the sameDate parameter of the marker requests.
     */
    private String selectedDate;
    /**
     * Set only in onCalendarSelect. While it is null, refreshScheduleState does nothing, so marker
     * responses neither reload nor clear the day list.
     */
    private Calendar selectedCalendar;

    /**
     * Number of records whose consume type is 1 or 2, shown against the total in tv_num.
     */
    private int attendedCount;

    @Override
    protected View createView() {
        // Inflates the page layout and fills every @BindView field from it; lazyLoad relies on
        // these fields being set.
        View inflate = View.inflate(context, R.layout.activity_org_schedule_list, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initImmersionBar() {
        // Sets a transparent status bar with zero alpha and no system-window fitting, so content
        // draws under it.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.trans).statusBarAlpha(0.0f).init();
    }

    @Override
    protected void lazyLoad() {
        // Listeners are registered before the initial selection is read, so later calendar changes
        // reach this fragment's callbacks.
        tv_common_title.setText(titleName + "(" + titleSubName + ")");
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);

        rl_get_net_again.setOnClickListener(this);

        // These ids are looked up in the calendar view's tree, apart from the fragment-level views
        // with the same ids bound by @BindView.
        monthDayText = mCalendarView.findViewById(R.id.tv_month_day);
        rightTitleText = mCalendarView.findViewById(R.id.tv_title_right);
        toolLayout = mCalendarView.findViewById(R.id.rl_tool);

        mTextMonthDay.setOnClickListener(this);
        mCalendarView.setBackground(0, 0, 0);
        rl_tool.setOnClickListener(this);

        // This local shadows the field, so the selectedCalendar field stays null until the first
        // onCalendarSelect call.
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        selectedYear = selectedCalendar.getYear();
        int selectedMonth = selectedCalendar.getMonth();
        int selectedDay = selectedCalendar.getDay();
        // Month 3 and day 7 format as "-03-07" after the year, matching the yyyy-MM-dd pattern
        // parsed in applySchemeDates.
        selectedDate = String.format("%d-%02d-%02d",selectedYear, selectedMonth, selectedDay);
        tv_date.setText(selectedDate);
        // Here the month is not padded, so month 3 shows as the year followed by "-3".
        mTextMonthDay.setText(selectedYear + "-" + selectedMonth);
        monthDayText.setText(selectedYear + "-"+selectedMonth);
        rightTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyConcernedActivity.class);
                startActivity(intent);
            }

        });
        mCalendarView.setTvMonth(selectedYear + "-" + selectedMonth);
        iv_common_back.setOnClickListener(this);
        timeRanges = new ArrayList<>();
        // Without a connection only the retry layout is shown; clicking it runs this same check
        // again in onClick.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // 加载这个月课表的标记
            loadMonthSchedule(selectedDate, false);
            // Month markers are requested with update false. The gray overlay stays until the day
            // request either succeeds or fails.
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadDaySchedule(selectedDate);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.isE("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载指定日期的课表
     */
    private void loadDaySchedule(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("day", date);
        // The token is read through SpUtils under the key "token" with a null default. The day
        // travels in the URL.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getAllAttentionStudentConsumeRecords?day=" + date,
                SpUtils.getString2(context, "token",null), new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        // The overlay is hidden on both failure and success, before the result is
                        // inspected.
                        rl_loading_gray.setVisibility(View.GONE);
                        MessageUtils.showToast((Context) context,"网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        rl_loading_gray.setVisibility(View.GONE);
                        // Only code 200 counts as success. Any other code passes the raw result to
                        // MessageUtils.handleContextError and leaves the list as it was.
                        NewScheduleData scheduleData = gson.fromJson(result, NewScheduleData.class);
                        LogUtil.isE("result:" + result);
                        if (scheduleData.getCode() == 200) {
                            // The list reference is swapped, so the adapter sees the new records
                            // once it is notified.
                            scheduleList = scheduleData.getData();
                            // A null data field shows the rest message, hides tv_course_text and
                            // notifies the adapter.
                            if (scheduleList != null) {
                                buildTimeRanges();
                                refreshCourseList();
                            } else {
                                tv_course_text.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.VISIBLE);
                                tv_num.setText("劳逸结合,必定事半功倍");
                                if (courseAdapter != null) {
                                    courseAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            MessageUtils.handleContextError(context,result);
                        }
                    }
                });

    }

    /**
     * 构建课程表的上课时间段的数据
     */
    private void buildTimeRanges() {
        // Clears the ranges, then appends one per non-null record; for example, begin 09:00 and
        // end 10:30 give "09:00 - 10:30".
        timeRanges.clear();
        for (NewScheduleData.NewSchedule schedule : scheduleList) {
            if (!(schedule == null || schedule == null)) {
                String timeRange = String.format("%s - %s", schedule.getBeginTime(), schedule.getEndTime());
                timeRanges.add(timeRange);
            }
        }
    }

    /**
     * 刷新课表
     */
    private void refreshCourseList() {
        // Reset before counting so repeated refreshes do not add up. Records with types 1, 0 and 2
        // give a count of 2, shown as "2/3".
        attendedCount = 0;
        if (scheduleList != null && scheduleList.size() > 0) {
            for (int i = 0; i < scheduleList.size(); i++) {
                if (scheduleList.get(i).getConsumeType() == 1 || scheduleList.get(i).getConsumeType() == 2) {
                    attendedCount++;
                }
            }

            tv_empty.setVisibility(View.GONE);
            tv_course_text.setVisibility(View.VISIBLE);
            tv_num.setText(attendedCount + "/" + scheduleList.size());
            Collections.sort(consumeRecords);
        } else {
            tv_course_text.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            tv_num.setText("劳逸结合,必定事半功倍");
        }

        // The adapter is created and attached on the first refresh only. setAdapter itself
        // triggers a layout, so only later refreshes need notifyDataSetChanged.
        if (courseAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            courseAdapter = new StudentCourseAdapter();
            rl_course_list.setLayoutManager(manager);
            rl_course_list.setAdapter(courseAdapter);
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载这个月课表的标记
     */
    private void loadMonthSchedule(String date, final boolean update) {
        // The marker request carries the date, orgId and searchWay=month; the response lists the
        // marked dates.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getAllMonthSchedule?sameDate=" + date +
                        "&orgId=" + orgId+"&searchWay=month", SpUtils.getString2(context, "token", null),
                new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        MessageUtils.showToast((Context) context, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("排课数据的结果是：" + result);
                        ClassCurriculumScheduleData classCurriculumScheduleData = gson.fromJson(result, ClassCurriculumScheduleData.class);
                        if (classCurriculumScheduleData.getCode() == 200) {
                            // Markers are applied first. Then refreshScheduleState decides from
                            // the selected day's scheme flag whether to fetch its records.
                            applySchemeDates(classCurriculumScheduleData, update);
                            refreshScheduleState();
                        } else {
                            MessageUtils.handleContextError(context, result);
                        }
                    }

                });
    }

    /**
     * 刷新课表的可见状态
     */
    private void refreshScheduleState() {
        if (selectedCalendar != null) {
            // When offline, the list is emptied and tv_num shows the network error text instead of
            // a count.
            if (!CommonUtil.isNetWifiConnect(context)) {
                tv_not_net.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                rl_course_list.removeAllViews();
                timeRanges.clear();
                if(scheduleList != null){
                    scheduleList.clear();
                }
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }
                tv_course_text.setVisibility(View.GONE);
                tv_num.setText("网络异常");
            } else {
                tv_not_net.setVisibility(View.GONE);
                // Only a marked day triggers a day request. An unmarked day is emptied locally and
                // shows the rest message without any request.
                if (selectedCalendar.isScheme()) {
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadDaySchedule(selectedDate);
                } else {
                    // removeAllViews drops the current rows at once; notifyDataSetChanged then
                    // makes the adapter recount from the now empty list.
                    rl_course_list.removeAllViews();
                    timeRanges.clear();
                    if(scheduleList != null){
                        scheduleList.clear();
                    }
                    if (courseAdapter != null) {
                        courseAdapter.notifyDataSetChanged();
                    }
                    tv_course_text.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    tv_num.setText("劳逸结合,必定事半功倍");
                }
            }
        }
    }

    /**
     * 应用这个月标记的日期
     *
     * @param classCurriculumScheduleData 周视图或者月视图日期标识
     * @param update                      ：标识是否更新这个月标记
     */
    private void applySchemeDates(ClassCurriculumScheduleData classCurriculumScheduleData, boolean update) {
        // Parses each date as yyyy-MM-dd, and an entry that fails to parse is logged and skipped.
        // A null or empty list clears all markers, but if every entry fails to parse the map stays
        // empty and the previous markers stay in place.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<ClassCurriculumScheduleData.SchemeData> data = classCurriculumScheduleData.getData();
        Map<String, Calendar> map = new HashMap<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ClassCurriculumScheduleData.SchemeData schemeData = data.get(i);
                Date date = null;
                try {
                    date = simpleDateFormat.parse(schemeData.getDate());
                    int year = mCalendarView.getDateYear(date);
                    int mounth = mCalendarView.getDateMonth(date);
                    int day = mCalendarView.getDateDay(date);
                    // Key and value are built from the same arguments, so a date repeated in the
                    // data replaces its earlier entry instead of adding another.
                    map.put(createCalendar(year, mounth, day, 0xFF40db25, "").toString(), createCalendar(year, mounth, day, 0xFF40db25, ""));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mCalendarView.clearSchemeDate();
        }

        // Markers are set only from a non-empty map; update true also asks the calendar view to
        // redraw.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
            if (update) {
                mCalendarView.update();
            }
        }
    }

    /**
     * Builds a marker day carrying the given colour and text, plus three extra schemes: one
     * default and two sharing one colour.
     */
    private Calendar createCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "");
        calendar.addScheme(0xFF008800, "");
        return calendar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tool:
            case R.id.tv_month_day:
                // While the calendar is collapsed, a click only expands it. Once it is expanded, a
                // click opens the year picker on selectedYear and shows the year alone in both
                // title texts.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(selectedYear);
                mTextMonthDay.setText(String.valueOf(selectedYear));
                monthDayText.setText(String.valueOf(selectedYear));
                break;
            case R.id.rl_get_net_again:
                // Runs the same network check and loads as lazyLoad, retried from the retry
                // layout.
                if (!CommonUtil.isNetWifiConnect(context)) {
                    rl_get_net_again.setVisibility(View.VISIBLE);
                } else {
                    rl_get_net_again.setVisibility(View.GONE);
                    // 加载这个月课表的标记
                    loadMonthSchedule(selectedDate, false);
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadDaySchedule(selectedDate);
                }
                break;
        }
    }

    @Override
    public void onYearChange(int year) {
        // In the year view both title texts show just the year.
        mTextMonthDay.setText(String.valueOf(year));
        monthDayText.setText(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month, int day) {
        // 加载选中的那个月份的，以设置课表的标识点
        String dateString = String.format("%d-%02d-%02d",year,month,day);
        // Requests markers for the newly shown month, with month and day padded as in
        // selectedDate.
        loadMonthSchedule(dateString, false);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The selection fields are updated before refreshScheduleState so that it reads the new
        // selectedCalendar and selectedDate.
        selectedYear = calendar.getYear();
        int selectedMonth = calendar.getMonth();
        int selectedDay = calendar.getDay();
        selectedCalendar = calendar;
        selectedDate = String.format("%d-%02d-%02d", selectedYear, selectedMonth, selectedDay);
        // Only clicked selections reload or clear the list; other selections just update the date
        // texts below.
        if (isClick) {
            refreshScheduleState();
        }
        selectedYear = calendar.getYear();
        mTextMonthDay.setText(selectedYear + "-" + selectedMonth);
        monthDayText.setText(selectedYear + "-" + selectedMonth);
        tv_date.setText(selectedDate);

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // The week list is read as seven days; its first and seventh days give the begin and end
        // dates of the week marker request.
        Calendar startCal = weekCalendars.get(0);
        Calendar lastCal = weekCalendars.get(6);
        String startDate = String.format("%d-%02d-%02d", startCal.getYear(), startCal.getMonth(), startCal.getDay());
        String endDate = String.format("%d-%02d-%02d", lastCal.getYear(), lastCal.getMonth(), lastCal.getDay());
        loadWeekSchedule(startDate, endDate, false);
    }

    /**
     * 加载这一周课表的标记
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    private void loadWeekSchedule(String startDate, String endDate, final boolean update) {
        // Unlike the month request, sameDate here is selectedDate, and searchWay=week with
        // beginDate and endDate limits the range to the given week.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getAllMonthSchedule?sameDate=" + selectedDate +
                "&orgId=" + orgId+"&beginDate=" + startDate + "&endDate=" + endDate + "&searchWay=week",
                SpUtils.getString2(context, "token",null), new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        MessageUtils.showToast((Context) context, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("周排课数据的结果是：" + result);
                        ClassCurriculumScheduleData classCurriculumScheduleData = gson.fromJson(result, ClassCurriculumScheduleData.class);
                        if (classCurriculumScheduleData.getCode() == 200) {
                            applySchemeDates(classCurriculumScheduleData, update);
                            refreshScheduleState();
                        } else {
                            MessageUtils.handleContextError(context,result);
                        }
                    }

                });
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Switching views reloads markers for the range now visible: the month of selectedDate, or
        // the current week's first to seventh day.
        if (isMonthView) {
            loadMonthSchedule(selectedDate, false);
        } else {
            Calendar startCal = mCalendarView.getCurrentWeekCalendars().get(0);
            Calendar lastCal = mCalendarView.getCurrentWeekCalendars().get(6);
            String startDate = String.format("%d-%02d-%02d", startCal.getYear(), startCal.getMonth(), startCal.getDay());
            String endDate = String.format("%d-%02d-%02d", lastCal.getYear(), lastCal.getMonth(), lastCal.getDay());
            loadWeekSchedule(startDate, endDate, false);
        }
    }

    @Override
    public void onYearViewChange(boolean isClick) {

    }

    /**
     * Rows come straight from the fragment's scheduleList. getItemCount reports zero for a null or
     * empty list, so bindHolder is reached only for existing positions.
     */
    class StudentCourseAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            StudentCourseHolder studentCourseHolder = (StudentCourseHolder) holder;
            bindHolder(studentCourseHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StudentCourseHolder studentCourseHolder = createItemHolder(parent, viewType);
            return studentCourseHolder;
        }

        @NonNull
        public StudentCourseHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(
                    R.layout.org_course_schedule_list_item, parent, false);
            StudentCourseHolder studentCourseHolder = new StudentCourseHolder(inflate);
            return studentCourseHolder;
        }


        public void bindHolder(@NonNull StudentCourseHolder holder, final int position) {
            NewScheduleData.NewSchedule newScheduleData = scheduleList.get(position);
            holder.tv_name.setText(newScheduleData.getStudentName());
            holder.tv_time.setText(newScheduleData.getBeginTime() + " - " + newScheduleData.getEndTime());
            // The consume type is compared as text. 0, 2 and 1 each get their own status label,
            // background and text colour, and any other value sets nothing on tv_status.
            String schedule = newScheduleData.getConsumeType() + "";
            holder.tv_org_name.setText(newScheduleData.getOrgName());
            // Both branches set the text because holders are reused across positions and would
            // otherwise keep the previous row's text.
            if (TextUtils.isEmpty(newScheduleData.getCampusName())) {
                holder.tv_org_address.setText("");
            } else {
                holder.tv_org_address.setText(newScheduleData.getCampusName());
            }
            String orgIcon = newScheduleData.getOrgIcon();
            // Without an icon URL the default course image is set directly. Otherwise Glide loads
            // the URL and shows that same image while loading and on error.
            if (TextUtils.isEmpty(orgIcon)) {
                holder.civ_org_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(getContext()).load(orgIcon)
                        .placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type)
                        .into(holder.civ_org_icon);
            }
            if (TextUtils.equals(schedule, "0")) {
                holder.tv_status.setText("未处理");
                holder.tv_status.setBackgroundResource(R.drawable.bg_red_stoke_8dp);
                holder.tv_status.setTextColor(Color.parseColor("#FF3E55"));
            } else if (TextUtils.equals(schedule, "2")) {
                holder.tv_status.setText("已请假");
                holder.tv_status.setBackgroundResource(R.drawable.bg_yellow_stoke_8dp);
                holder.tv_status.setTextColor(Color.parseColor("#FE890E"));
            } else if (TextUtils.equals(schedule, "1")) {
                holder.tv_status.setBackgroundResource(R.drawable.bg_green_stoke_8dp);
                holder.tv_status.setText("已签到");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_green));
            }

            // A non-empty original date shows a note that the course was moved to today from that
            // date. Visibility is set both ways because holders are reused.
            if (TextUtils.isEmpty(newScheduleData.getOriginalDate())) {
                holder.tv_original_date.setVisibility(View.GONE);
            } else {
                holder.tv_original_date.setVisibility(View.VISIBLE);
                holder.tv_original_date.setText(newScheduleData.getOriginalDate() + " 课程调至今日");
            }
            holder.tv_class_name.setText(newScheduleData.getClassName());
            // A missing course name, operator or operation time falls back to a fixed placeholder
            // text.
            if (TextUtils.isEmpty(newScheduleData.getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(newScheduleData.getCourseName());
            }
            if (!TextUtils.isEmpty(newScheduleData.getOperator())) {
                holder.tv_operation.setText(newScheduleData.getOperator());
            } else {
                holder.tv_operation.setText("--  --");
            }
            if (!TextUtils.isEmpty(newScheduleData.getOperationTime())) {
                holder.tv_operation_time.setText(newScheduleData.getOperationTime());
            } else {
                holder.tv_operation_time.setText("--  --");
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 rather than failing when scheduleList is null.
            int count = 0;
            if (scheduleList != null && scheduleList.size() > 0) {
                count = scheduleList.size();
            }
            return count;
        }

        /**
         * Holds the eleven views of one row. ButterKnife.bind fills them from itemView through the
         * companion binding class, and creation fails if the row layout lacks any of their ids.
         */
        class StudentCourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_operation)
            TextView tv_operation;
            @BindView(R.id.tv_operation_time)
            TextView tv_operation_time;
            @BindView(R.id.tv_original_date)
            TextView tv_original_date;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.civ_org_icon)
            CircleImageView civ_org_icon;
            @BindView(R.id.tv_org_name)
            TextView tv_org_name;
            @BindView(R.id.tv_org_address)
            TextView tv_org_address;

            public StudentCourseHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
