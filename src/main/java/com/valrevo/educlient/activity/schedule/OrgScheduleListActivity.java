/*
 * Shows one organisation's course schedule for the students the user follows, with a calendar that
 * marks days having courses and a list of that day's class records. initData reads the
 * organisation from the intent, registers this activity for all calendar events and requests
 * today's month marks and day records. Month and week requests mark the calendar through
 * applySchemes, then refreshByScheme either reloads the selected day or empties the list. Day
 * requests flatten each student's records into consumeRecords, count finished ones, sort them and
 * hand them to the adapter, which reads that same field for every row.
 */
package com.valrevo.educlient.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.mine.MyConcernedActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ClassCurriculumScheduleData;
import com.valrevo.educlient.bean.schedule.ScheduleCourse;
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

public class OrgScheduleListActivity extends BaseActivity implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnYearViewChangeListener {

    /**
     * Both views here are looked up inside the calendar view in initData rather than bound from
     * the activity layout.
     */
    TextView tvTitleRight;  //我关注的机构
    TextView tvCalendarMonthDay; // 日历上面的年月日
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_course_list)
    RecyclerView rl_course_list;    //课程列表
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay; //左上角月日显示
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;   //日历日期显示
    @BindView(R.id.tv_num)
    TextView tv_num;    //完成课程数量显示
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;
    @BindView(R.id.ll_date_layout)
    LinearLayout ll_date_layout;  //当前选中的日期view
    @BindView(R.id.tv_empty)
    TextView tv_empty;  //空视图
    @BindView(R.id.tv_course_text)
    TextView tv_course_text;    //课程文字

    /**
     * Kept as zero-padded year-month-day text because it is sent as the day parameter and the
     * sameDate query value.
     */
    private String selectedDate;    //被选中的日期
    /**
     * Stays null until the calendar reports a selection, and refreshByScheme does nothing while it
     * is null.
     */
    private Calendar selectedCalendar;  //被选中的日期
    /**
     * Also the year the year picker opens on; onCalendarSelect overwrites it with the selected
     * day's year.
     */
    private int curYear;
    /**
     * Recomputed from zero on each list update, counting records of consume type 1 or 2.
     */
    private int finishedCount;  //完成课程数
    private String orgName;     //机构名称
    private String campusName;  //机构校区名称
    private String orgId;
    /**
     * Created lazily on the first successful day load; later loads only notify it.
     */
    private StudentCourseAdapter adapter;
    //加载到的列表对象
    private ArrayList<ScheduleCourse.Schedule> scheduleList = new ArrayList<>();
    /**
     * Shared with the adapter: row positions and item count come straight from this list, so it
     * must be rebuilt and sorted before notifying.
     */
    private ArrayList<ScheduleCourse.ClassConsumeRecords> consumeRecords = new ArrayList<>();
    /**
     * One "begin - end" text per non-null record, rebuilt alongside consumeRecords.
     */
    private ArrayList<String> dateList = new ArrayList<>(); //课程始末时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_schedule_list;
    }

    @Override
    protected void initData() {

        orgName = getIntent().getStringExtra("orgName");
        campusName = getIntent().getStringExtra("campusName");
        orgId = getIntent().getStringExtra("id");
        // Missing intent extras are concatenated as the text null, for example null(null).
        tv_common_title.setText(orgName + "(" + campusName + ")");
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        tvCalendarMonthDay = (TextView) mCalendarView.findViewById(R.id.tv_month_day);
        tvTitleRight = (TextView) mCalendarView.findViewById(R.id.tv_title_right);
        mTextMonthDay.setOnClickListener(this);
        //重新定义状态栏
        mImmersionBar.reset().fitsSystemWindows(false).statusBarColor(R.color.trans)
                .statusBarAlpha(0.f).init();

        mCalendarView.setBackground(0, 0, 0);
        rl_tool.setOnClickListener(this);

        curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();
        //显示当前的日期,默认显示今天课程
        selectedDate = String.format("%d-%02d-%02d", curYear, curMonth, curDay);
        tv_date.setText(selectedDate);
        mTextMonthDay.setText(curYear + "-" + curMonth);
        tvCalendarMonthDay.setText(curYear + "-" + curMonth);

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrgScheduleListActivity.this, MyConcernedActivity.class);
                startActivity(intent);
            }
        });
        mCalendarView.setTvMonth(curYear + "-" + curMonth);
        iv_common_back.setOnClickListener(this);
        // A fresh empty list is assigned before any request fills it.
        dateList = new ArrayList<>();
        //加载月份数据
        loadMonthSchedule(selectedDate, false);
        //加载这一天的课表
        loadDayCourses(selectedDate);

    }

    /**
     * 加载当天的课表
     *
     * @param date 要加载的日期
     */
    private void loadDayCourses(final String date) {
        // Requests records for one day; the date goes in the params map while orgId is appended to
        // the URL, and the stored token may be null if none was saved.
        Map<String, String> params = new HashMap<>();
        params.put("day", date);
        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/attentionStudent/getMemberConsumeRecordsByUserId?orgId=" + orgId, params, SpUtils.getString(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast((Context) OrgScheduleListActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                //解析数据
                ScheduleCourse schedule = mGson.fromJson(result, ScheduleCourse.class);
                LogUtil.isE("result:" + result);
                if (schedule.getCode() == 200) {
                    // The server list replaces the previous one outright rather than being merged.
                    scheduleList = schedule.getData();
                    if (null != scheduleList) {
                        buildRecordList();
                        updateCountView();
                    } else {
                        dateList.clear();
                        consumeRecords.clear();
                        tv_course_text.setVisibility(View.GONE);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_num.setText("劳逸结合,必定事半功倍");
                    }
                } else {
                    // Any code other than 200 is passed as raw response text to the shared error
                    // handler.
                    MessageUtils.handleContextError(OrgScheduleListActivity.this, result);
                }
            }
        });
    }

    /**
     * 将得到的列表处理成记录列表
     */
    private void buildRecordList() {
        // Both lists are cleared first so a reload never appends to the previous day's rows.
        dateList.clear();
        consumeRecords.clear();
        for (int i = 0; i < scheduleList.size(); i++) {
            // Records arrive grouped per student; the student's name, gender, photo and number are
            // copied onto each record so the adapter can draw one flat list.
            ScheduleCourse.OrgStudentInfo studentInfo = scheduleList.get(i).getOrgStudentInfo();
            List<ScheduleCourse.ClassConsumeRecords> classConsumeRecords = scheduleList.get(i).getClassConsumeRecords();
            // Students with a null or empty record list add nothing; for example, students with
            // two, zero and one records give three rows.
            if (classConsumeRecords != null && classConsumeRecords.size() > 0) {
                for (int j = 0; j < classConsumeRecords.size(); j++) {
                    classConsumeRecords.get(j).setName(studentInfo.getName());
                    classConsumeRecords.get(j).setGender(studentInfo.getGender());
                    classConsumeRecords.get(j).setPhotoAddress(studentInfo.getPhotoAddress());
                    classConsumeRecords.get(j).setSno(Long.valueOf(studentInfo.getSno()));
                }
                //汇总所有学生的课程记录
                consumeRecords.addAll(classConsumeRecords);
            }
        }

        //为了显示 课程始末时间
        for (ScheduleCourse.ClassConsumeRecords record : consumeRecords) {
            // Null entries are skipped here, so dateList can be shorter than consumeRecords.
            if (record != null) {
                String time = String.format("%s - %s", record.getBeginTime(), record.getEndTime());
                dateList.add(time);
            }
        }
    }

    /**
     * 更新列表信息
     */
    private void updateCountView() {
        // Reset first so repeated loads do not accumulate counts.
        finishedCount = 0;
        if (consumeRecords != null && consumeRecords.size() > 0) {
            for (int i = 0; i < consumeRecords.size(); i++) {
                // Types 1 and 2 are the signed-in and leave states drawn by the adapter; for types
                // 0, 1 and 2 the label reads 2/3.
                if (consumeRecords.get(i).getStudentConsumeType() == 1 || consumeRecords.get(i).getStudentConsumeType() == 2) {
                    finishedCount++;
                }
            }
            tv_empty.setVisibility(View.GONE);
            tv_course_text.setVisibility(View.VISIBLE);
            tv_num.setText(finishedCount + "/" + consumeRecords.size());
            // Sorting uses the records' own ordering and happens after counting, but before the
            // adapter is notified, so rows show in sorted order.
            Collections.sort(consumeRecords);
        } else {
            tv_course_text.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            tv_num.setText("劳逸结合,必定事半功倍");
        }

        // The layout manager and adapter are attached only once; later calls just notify the
        // existing adapter.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            adapter = new StudentCourseAdapter();
            rl_course_list.setLayoutManager(manager);
            rl_course_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 月份课程表,设置schemes
     *
     * @param date 请求的日期
     */
    private void loadMonthSchedule(final String date, final boolean update) {
        // Asks for the days of the month containing the given date; the same endpoint serves week
        // requests with a different searchWay.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/searchMonthScheduleByUserId?sameDate=" + date + "&orgId=" + orgId + "&searchWay=month", SpUtils.getString(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast((Context) OrgScheduleListActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("排课数据的结果是：" + result);
                ClassCurriculumScheduleData data = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                if (data.getCode() == 200) {
                    // Marks are applied before refreshing so the selected day's scheme flag
                    // reflects the new data.
                    applySchemes(data, update);
                    refreshByScheme();
                } else {
                    MessageUtils.handleContextError(OrgScheduleListActivity.this, result);
                }
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshByScheme() {
        // Decides from the calendar's mark on the selected day whether to request its records at
        // all.
        if (null != selectedCalendar) {
            if (selectedCalendar.isScheme()) {
                loadDayCourses(selectedDate);
            } else {
                // An unmarked day gets no request; the list and count label are emptied locally.
                rl_course_list.removeAllViews();
                dateList.clear();
                consumeRecords.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                tv_course_text.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
                tv_num.setText("劳逸结合,必定事半功倍");
            }
        }

    }

    /**
     * 把数据转换成为日历日期适配器的数据
     *
     * @param data   排课数据
     * @param update 是否立即刷新日历
     */
    private void applySchemes(ClassCurriculumScheduleData data, boolean update) {
        // Parses each server date with a yyyy-MM-dd pattern; an entry that fails to parse is
        // skipped and the loop goes on.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<ClassCurriculumScheduleData.SchemeData> scheduleList = data.getData();
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < scheduleList.size(); i++) {
            ClassCurriculumScheduleData.SchemeData schemeData = scheduleList.get(i);
            try {
                Date date = sdf.parse(schemeData.getDate());
                int year = mCalendarView.getDateYear(date);
                int month = mCalendarView.getDateMonth(date);
                int day = mCalendarView.getDateDay(date);
                // Two equal Calendar objects are built, one only for its toString key, so a date
                // listed twice collapses into a single map entry.
                map.put(createScheme(year,
                        month,
                        day,
                        0xff40db25,
                        "").toString(), createScheme(year,
                        month,
                        day,
                        0xff40db25,
                        ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With no parsable dates the view's scheme data is left as it was, so marks from an
        // earlier response stay.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
            // Every caller in this class passes false, so the view is not explicitly updated here.
            if (update) {
                mCalendarView.update();
            }
        }

    }

    /**
     * Builds a marked calendar day with the given colour and text, plus three scheme entries: one
     * default and two sharing a fixed colour.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "");
        calendar.addScheme(0xFF008800, "");
        return calendar;
    }

    /**
     * The tool bar and the month label behave the same way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_tool:
                // The first click on a collapsed calendar only expands it; the year picker opens
                // on a later click.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                // The labels switch to the bare year while the year picker is shown.
                mCalendarView.showYearSelectLayout(curYear);
                mTextMonthDay.setText(String.valueOf(curYear));
                tvCalendarMonthDay.setText(String.valueOf(curYear));
                break;
            case R.id.tv_month_day:
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(curYear);
                mTextMonthDay.setText(String.valueOf(curYear));
                tvCalendarMonthDay.setText(String.valueOf(curYear));
                break;
        }
    }

    /**
     * Keeps both month labels showing only the year while years are being browsed.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
        tvCalendarMonthDay.setText(String.valueOf(year));
    }

    /**
     * 月份切换时加载该月的排课
     */
    @Override
    public void onMonthChange(int year, int month, int day) {
        // The changed month's day is formatted like selectedDate and sent as sameDate, but the
        // selected day itself is not changed.
        loadMonthSchedule(String.format("%d-%02d-%02d", year, month, day), false);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 点击任何一个日历，当前被选中的日历
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The year is saved first because the label texts below and the year picker use curYear.
        curYear = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        selectedCalendar = calendar;
        //被选中的日期，日历上默认都是当天的日期,在课表
        selectedDate = String.format("%d-%02d-%02d", curYear, month, day);
        //如果是日期被点击的话,就要加载新数据到列表并刷新
        if (isClick) {
            refreshByScheme();
        }
        curYear = calendar.getYear();
        mTextMonthDay.setText(curYear + "-" + month);
        tvCalendarMonthDay.setText(curYear + "-" + month);
        tv_date.setText(selectedDate);
    }

    /**
     * 周视图切换
     */
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // Takes the first and last of the seven days as the range, so the list must hold at least
        // seven entries.
        Calendar startDate = weekCalendars.get(0);
        Calendar endDate = weekCalendars.get(6);
        String beginText = String.format("%d-%02d-%02d", startDate.getYear(), startDate.getMonth(), startDate.getDay());
        String endText = String.format("%d-%02d-%02d", endDate.getYear(), endDate.getMonth(), endDate.getDay());
        loadWeekSchedule(beginText, endText, false);
    }

    /**
     * 一周的课程表
     *
     * @param beginDate 一周的开始日期
     * @param endDate   一周的结束日期
     */
    private void loadWeekSchedule(String beginDate, String endDate, final boolean update) {
        // Sends both the week range and the current selectedDate; the response is handled the same
        // way as a month response.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/searchMonthScheduleByUserId?" + "sameDate=" + selectedDate + "&orgId=" + orgId + "&beginDate=" + beginDate + "&endDate=" + endDate + "&searchWay=week",
                SpUtils.getString(this, "token", null),
                new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        MessageUtils.showToast((Context) OrgScheduleListActivity.this, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("周排课数据的结果是：" + result);
                        ClassCurriculumScheduleData data = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                        if (data.getCode() == 200) {
                            applySchemes(data, update);
                            refreshByScheme();
                        } else {
                            MessageUtils.handleContextError(OrgScheduleListActivity.this, result);
                        }
                    }
                });
    }

    /**
     * 改变当前的视图
     *
     * @param isMonthView 是否为月视图
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        //月视图加载整月排课，周视图加载当前周排课
        if (isMonthView) {
            // Switching to month view reloads by the selected day; week view uses the first and
            // seventh days of the displayed week.
            loadMonthSchedule(selectedDate, false);
        } else {
            Calendar starDate = mCalendarView.getCurrentWeekCalendars().get(0);
            Calendar endDate = mCalendarView.getCurrentWeekCalendars().get(6);
            String beginText = String.format("%d-%02d-%02d", starDate.getYear(),
                    starDate.getMonth(),
                    starDate.getDay());
            String endText = String.format("%d-%02d-%02d", endDate.getYear(),
                    endDate.getMonth(),
                    endDate.getDay());
            loadWeekSchedule(beginText,
                    endText,
                    false);
        }
    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }


    /**
     * 学生的课程记录列表
     */
    class StudentCourseAdapter extends RecyclerView.Adapter<StudentCourseAdapter.StudentCourseHolder> {


        /**
         * Binding and creation are delegated to the named helper methods below.
         */
        @Override
        public void onBindViewHolder(@NonNull StudentCourseAdapter.StudentCourseHolder holder, int position) {
            bindHolder(holder, position);
        }

        @NonNull
        @Override
        public StudentCourseAdapter.StudentCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public StudentCourseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, leaving attachment to the RecyclerView.
            View itemView = LayoutInflater.from(OrgScheduleListActivity.this).inflate(R.layout.schedule_list_item, parent, false);
            StudentCourseHolder holder = new StudentCourseHolder(itemView);
            return holder;
        }

        /**
         * Fills one row from consumeRecords at the given position, so the list must not change
         * size between notifying and binding.
         */
        public void bindHolder(@NonNull StudentCourseHolder holder, int position) {
            ScheduleCourse.ClassConsumeRecords records = consumeRecords.get(position);
            //设置头像
            if (TextUtils.isEmpty(records.getPhotoAddress())) {
                // An empty photo address shows the placeholder directly; otherwise Glide loads it
                // with the same image as placeholder and error fallback.
                holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(getApplicationContext())
                        .load(records.getPhotoAddress())
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type)
                        .into(holder.civ_icon);
            }
            //设置性别
            int gender = records.getGender();
            // Gender 0 gets the female icon and 1 the male icon.
            if (gender == 0) {//女
                holder.iv_gender.setImageResource(R.mipmap.nv);
            } else if (gender == 1) {//男
                holder.iv_gender.setImageResource(R.mipmap.nan);
            }
            //设置学生姓名
            holder.tv_stu_name.setText(records.getName());
            //设置班级名称
            holder.tv_class_name.setText(records.getClassName());
            //设置课程始终时间
            holder.tv_time.setText(records.getBeginTime() + "-" + records.getEndTime());
            // The note appears only for records carrying an original date, and is hidden otherwise
            // so recycled rows do not keep it.
            if (TextUtils.isEmpty(records.getOriginalDate())) {
                holder.tv_original_date.setVisibility(View.GONE);
            } else {
                holder.tv_original_date.setVisibility(View.VISIBLE);
                holder.tv_original_date.setText(records.getOriginalDate() + " 课程调至今日");
            }
            int studentConsumeType = records.getStudentConsumeType();
            // Type 0 rows are coloured by comparing now with the class date plus begin and end
            // time; for a 09:00 to 10:00 class, 09:30 falls into the last branch and shows the
            // timer icon in red.
            if (studentConsumeType == 0) {
                Date nowdate = new Date();
                String startTime = records.getClassDate() + " " + records.getBeginTime();
                String endTime = records.getClassDate() + " " + records.getEndTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date startDate = null;
                Date endDate = null;
                try {
                    startDate = sdf.parse(startTime);
                    endDate = sdf.parse(endTime);
                    // A finished class uses the muted colour, an upcoming one orange.
                    if (nowdate.getTime() > endDate.getTime()) {//当前时间大于课程结束时间
                        holder.iv_status.setVisibility(View.GONE);
                        holder.tv_status_and_opreator.setVisibility(View.INVISIBLE);
                        holder.tv_time.setTextColor(getResources().getColor(R.color.dialog_bg));
                    } else if (nowdate.getTime() < startDate.getTime()) {//当前时间小于课程开始时间
                        holder.iv_status.setVisibility(View.GONE);
                        holder.tv_status_and_opreator.setVisibility(View.INVISIBLE);
                        holder.tv_time.setTextColor(Color.parseColor("#FF9800"));
                    } else {//当前时间在课程时间内
                        holder.iv_status.setVisibility(View.VISIBLE);
                        holder.iv_status.setImageResource(R.mipmap.dingshi);
                        holder.tv_status_and_opreator.setVisibility(View.INVISIBLE);
                        holder.tv_time.setTextColor(getResources().getColor(R.color.bg_red));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (studentConsumeType == 1) {//签到
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.tv_status_and_opreator.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.kb_icon_qiandao);
                holder.tv_status_and_opreator.setText("签到: " + records.getOperator());
                holder.tv_time.setTextColor(getResources().getColor(R.color.dialog_bg));
            } else if (studentConsumeType == 2) {//请假
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.tv_status_and_opreator.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.kb_icon_qingjia);
                holder.tv_status_and_opreator.setText("批准: " + records.getOperator());
                holder.tv_time.setTextColor(getResources().getColor(R.color.dialog_bg));
            }
        }

        /**
         * Always the current size of the shared record list.
         */
        @Override
        public int getItemCount() {
            return consumeRecords.size();
        }

        /**
         * Holds the eight views of one row, filled by the binding class when the holder is
         * created.
         */
        class StudentCourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_stu_name)
            TextView tv_stu_name;
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_original_date)
            TextView tv_original_date;
            @BindView(R.id.tv_status_and_opreator)
            TextView tv_status_and_opreator;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.iv_status)
            ImageView iv_status;

            public StudentCourseHolder(View itemView) {
                super(itemView);
                // Binds the fields against this item view, so every bound id must exist in the
                // item layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
