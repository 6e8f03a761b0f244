/*
 * Shows one student's lesson schedule: a calendar marks every day that has a lesson, and a list
 * below shows the lesson records of the selected day with a signed-in or on-leave count. initData
 * reads the token and the student id and name, then, if a connection exists, requests today's
 * month schedule and today's records in parallel. Each month or week schedule response marks
 * calendar days and then calls loadSelectedDateCourses, which fetches records only when the
 * selected day is marked. The selected date, the selected calendar and the record list are shared
 * between these callbacks and the inner adapter, which reads the activity's list directly.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.content.Context;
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

import com.valrevo.calendar.calendarview.Calendar;
import com.valrevo.calendar.calendarview.CalendarLayout;
import com.valrevo.calendar.calendarview.CalendarView;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ClassCurriculumScheduleData;
import com.valrevo.educlient.bean.mine.CourseList;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 学生课表的详情
 */
public class StudentCourseActivity extends BaseActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener, CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener, CalendarView.OnYearViewChangeListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_num)
    TextView tv_num;


    /**
     * orgStuId identifies the student in every request URL. token is read from preferences once
     * here for the schedule requests, while loadConsumeRecords reads it again on each call.
     */
    private String orgStuId, token;

    /**
     * Date in yyyy-MM-dd form with zero-padded month and day. It is sent as the records "day"
     * parameter and as "sameDate" in schedule requests.
     */
    private String selectedDate;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_tool)
    RelativeLayout rl_tool;

    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;

    @BindView(R.id.tv_not_net)
    TextView tv_not_net;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.rl_course_list)
    RecyclerView rl_course_list;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_course_text)
    TextView tv_course_text;
    @BindView(R.id.ll_date_layout)
    LinearLayout ll_date_layout;

    /**
     * These three views live inside the calendar view's own header and are found through
     * mCalendarView in initData, not through ButterKnife.
     */
    TextView calendarMonthDayText;
    ImageView calendarBackButton;
    TextView calendarTitleRight;
    /**
     * Stays null until onCalendarSelect runs; while it is null, loadSelectedDateCourses does
     * nothing. Its isScheme flag decides whether records are fetched for the day.
     */
    Calendar selectedCalendar = null;

    /**
     * Count of records whose consume type is "1" (signed in) or "2" (on leave), recomputed by
     * buildCourseTimes for each response.
     */
    private int consumeCount;
    private String stuName;

    /**
     * Created by the first refreshCourseList call; later calls only notify it.
     */
    private CourseAdapter courseAdapter;
    /**
     * Replaced by the data list of each successful records response, so it can become null. The
     * adapter reads this field directly.
     */
    private ArrayList<CourseList.CourseInfo> courseInfos = new ArrayList<>();
    /**
     * Year of the latest selection, used to open the year selector at the right year.
     */
    private int curYear;
    /**
     * One "begin - end" string per non-null record, rebuilt by buildCourseTimes and cleared
     * whenever the list is emptied.
     */
    private ArrayList<String> courseTimeRanges = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course;
    }

    @Override
    protected void initData() {
        // Token is read before any request is built, because loadMonthSchedule below uses this
        // field.
        token = SpUtils.getString2(StudentCourseActivity.this, "token", null);
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);

        tv_common_title.setText("学生课表");

        orgStuId = getIntent().getStringExtra("orgStuId");
        stuName = getIntent().getStringExtra("stuName");

        // The header views must be found before their text is set a few lines below.
        calendarMonthDayText = (TextView) mCalendarView.findViewById(R.id.tv_month_day);
        calendarTitleRight = (TextView) mCalendarView.findViewById(R.id.tv_title_right);
        calendarBackButton = (ImageView) mCalendarView.findViewById(R.id.iv_back);

        // The header ends with the back arrow hidden and the right-hand text hidden and blank.
        calendarBackButton.setVisibility(View.VISIBLE);
        calendarTitleRight.setVisibility(View.GONE);

        calendarBackButton.setImageResource(R.mipmap.fangxiang_r_hui);
        calendarBackButton.setVisibility(View.GONE);
        calendarTitleRight.setText("");

        // Closes the screen if the calendar's back arrow is ever shown.
        calendarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Makes the status bar transparent and lets the content draw beneath it.
        mImmersionBar
                .reset()
                .fitsSystemWindows(false)
                .statusBarColor(R.color.trans)
                .statusBarAlpha(0.0f).init();

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        mTextMonthDay.setOnClickListener(this);
        mCalendarView.setBackground(0,0,0);
        rl_tool.setOnClickListener(this);


        // Today's date according to the calendar view is the starting selection.
        curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        int curDay = mCalendarView.getCurDay();

        // %02d pads month and day, so month 5 becomes "05", matching the yyyy-MM-dd format the
        // server dates use.
        selectedDate = String.format("%d-%02d-%02d", curYear, curMonth, curDay);

        tv_date.setText(selectedDate);
        // The header uses no padding, so month 5 shows as "-5".
        mTextMonthDay.setText(curYear + "-" + curMonth);
        calendarMonthDayText.setText(curYear + "-" + curMonth);


        courseTimeRanges = new ArrayList<>();

        // Offline, only the retry panel shows and nothing loads; tapping it repeats this same
        // check. The gray overlay is hidden only by the records callback, not by the schedule one.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            loadMonthSchedule(selectedDate, false);
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadConsumeRecords(selectedDate);
        }
    }

    /**
     * Fetches the lesson records of one day. On code 200 the data replaces courseInfos: a non-null
     * list is counted and shown, and a null list shows the empty state. A failed request hides the
     * overlay and shows a toast, and other codes go to the shared error handler.
     */
    private void loadConsumeRecords(String format) {
        Map<String, String> params = new HashMap<>();
        params.put("day", format);
        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/attentionStudent/getMemberConsumeRecords?orgStuId=" + orgStuId, params, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) StudentCourseActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {

                rl_loading_gray.setVisibility(View.GONE);

                // A response code of 200 marks success; any other code passes the raw body to the
                // error handler.
                CourseList courseList = mGson.fromJson(result, CourseList.class);
                LogUtil.isE("result:" + result);

                if (courseList.getCode() == 200) {

                    // The new list replaces the previous one outright, and the adapter sees it on
                    // the next notify.
                    courseInfos = courseList.getData();

                    if (courseInfos != null) {
                        buildCourseTimes();
                        refreshCourseList();
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_num.setText("劳逸结合,必定事半功倍");
                        refreshCourseList();
                    }

                } else {
                    MessageUtils.handleContextError(StudentCourseActivity.this, result);
                }

            }
        });
    }

    /**
     * Walks the current records to fill courseTimeRanges and count consumed lessons. For types
     * "1", "0" and "2" the count is 2, since "0" (not handled) is not counted.
     */
    private void buildCourseTimes() {

        courseTimeRanges.clear();
        consumeCount = 0;
        for (CourseList.CourseInfo courseInfo : courseInfos) {
            // Null entries add nothing here but still count in courseInfos.size() for the total
            // shown by refreshCourseList.
            if (courseInfo != null) {
                // 已签到或者已请假
                if (TextUtils.equals("1", courseInfo.getStudentConsumeType()) || TextUtils.equals("2", courseInfo.getStudentConsumeType())) {
                    consumeCount++;
                }

                String format = String.format("%s - %s", courseInfo.getBeginTime(), courseInfo.getEndTime());
                courseTimeRanges.add(format);
            }
        }

    }

    /**
     * Switches between the list state and the empty state, then shows the rows. With 3 records and
     * consumeCount 2, tv_num reads "2/3"; with a null or empty list it shows the rest message
     * instead.
     */
    private void refreshCourseList() {

        if (courseInfos != null && courseInfos.size() > 0) {

            tv_empty.setVisibility(View.GONE);
            tv_course_text.setVisibility(View.VISIBLE);

            tv_num.setText(consumeCount + "/" + courseInfos.size());

        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_course_text.setVisibility(View.GONE);

            tv_num.setText("劳逸结合,必定事半功倍");

        }

        // The adapter has no copy of the data, so replacing courseInfos needs only a notify, not a
        // new adapter.
        if (courseAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            courseAdapter = new CourseAdapter();
            rl_course_list.setLayoutManager(linearLayoutManager);
            rl_course_list.setAdapter(courseAdapter);
        } else {
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the marked days of the month that contains the given date (searchWay=month). On
     * success it marks them on the calendar and then re-evaluates the selected day's list.
     * isUpdateMonthView only decides whether the calendar is redrawn; every call shown passes
     * false.
     */
    private void loadMonthSchedule(String data, boolean isUpdateMonthView) {

        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/searchMonthSchedule?sameDate=" + data + "&orgStuId=" + orgStuId + "&searchWay=month", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) StudentCourseActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("排课数据的结果是：" + result);
                ClassCurriculumScheduleData classCurriculumScheduleData = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                if (classCurriculumScheduleData.getCode() == 200) {
                    applySchemeDates(classCurriculumScheduleData, isUpdateMonthView);
                    loadSelectedDateCourses();
                } else {
                    MessageUtils.handleContextError(StudentCourseActivity.this, result);
                }
            }
        });

    }

    /**
     * Turns each yyyy-MM-dd date in the response into a green-marked Calendar, keyed by its string
     * form so that repeated dates collapse into one entry. A date that fails to parse is skipped
     * after its stack trace is printed.
     */
    private void applySchemeDates(ClassCurriculumScheduleData classCurriculumScheduleData, boolean isUpdateMonthView) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        List<ClassCurriculumScheduleData.SchemeData> data = classCurriculumScheduleData.getData();

        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            ClassCurriculumScheduleData.SchemeData schemeData = data.get(i);

            try {
                Date parse = simpleDateFormat.parse(schemeData.getDate());
                int year = mCalendarView.getDateYear(parse);
                int month = mCalendarView.getDateMonth(parse);
                int day = mCalendarView.getDateDay(parse);
                // The key comes from one Calendar built for the day and the value from a second,
                // identical one.
                map.put(createSchemeCalendar(year, month, day, 0xFF40db25, "").toString(), createSchemeCalendar(year, month, day, 0xFF40db25, ""));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // When no date survives, setSchemeDate is not called, so the calendar keeps whatever marks
        // it had before.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
            if (isUpdateMonthView) {
                mCalendarView.update();
            }
        }
    }

    /**
     * Builds a Calendar for one day with the given scheme color and text, plus one empty scheme
     * entry and two dark-green entries added to its scheme list.
     */
    private Calendar createSchemeCalendar(int year, int month, int day, int color, String s) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(s);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "");
        calendar.addScheme(0xFF008800, "");
        return calendar;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:

                if (!CommonUtil.isNetWifiConnect(this)) {
                    rl_get_net_again.setVisibility(View.VISIBLE);
                } else {
                    rl_get_net_again.setVisibility(View.GONE);
                    loadMonthSchedule(selectedDate, false);
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadConsumeRecords(selectedDate);
                }

                break;
            case R.id.tv_month_day:

                // The first tap only expands a collapsed calendar and returns. When the calendar
                // is already expanded, the year selector opens at curYear and both headers show
                // just the year.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(curYear);
                mTextMonthDay.setText(String.valueOf(curYear));
                calendarMonthDayText.setText(String.valueOf(curYear));
                break;

            case R.id.rl_tool:

                // Same behavior as the month-day text, so tapping anywhere on the tool bar works
                // the same way.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(curYear);
                mTextMonthDay.setText(String.valueOf(curYear));
                calendarMonthDayText.setText(String.valueOf(curYear));

                break;
        }
    }

    /**
     * While the year selector is shown, both headers show just the year.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
        calendarMonthDayText.setText(String.valueOf(year));
    }

    /**
     * Each month change reloads the marked days for that month, padding month and day the same way
     * as selectedDate.
     */
    @Override
    public void onMonthChange(int year, int month, int day) {
        loadMonthSchedule(String.format("%d-%02d-%02d", year, month, day), false);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Records the selection and refreshes the header and date text. Only a click loads the day's
     * records at once; otherwise the records are loaded when the next schedule response calls
     * loadSelectedDateCourses.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        curYear = calendar.getYear();

        int month = calendar.getMonth();
        int day = calendar.getDay();

        selectedCalendar = calendar;

        // Built with the same padding as in initData, so it can be used directly as the "day" and
        // "sameDate" value.
        selectedDate = String.format("%d-%02d-%02d", curYear, month, day);
        if (isClick) {
            loadSelectedDateCourses();

        }


        curYear = calendar.getYear();
        mTextMonthDay.setText(curYear + "-" + month);
        calendarMonthDayText.setText(curYear + "-" + month);
        tv_date.setText(selectedDate);

    }


    /**
     * Requires a seven-day list: day 0 and day 6 become the begin and end of the week request.
     */
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        Calendar calendar = weekCalendars.get(0);
        Calendar beginCalendar = calendar;
        Calendar endCalendar = weekCalendars.get(6);


        String dataBegin = String.format("%d-%02d-%02d", beginCalendar.getYear(), beginCalendar.getMonth(), beginCalendar.getDay());
        String dataEnd = String.format("%d-%02d-%02d", endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDay());


        loadWeekSchedule(dataBegin, dataEnd, false);
    }

    /**
     * Same endpoint as loadMonthSchedule, but with searchWay=week and an explicit begin and end
     * date; sameDate still carries the current selectedDate. On failure this path sends its
     * message to the error handler instead of showing a toast.
     */
    private void loadWeekSchedule(String dataBegin, String dataEnd, boolean isUpdateMonthView) {

        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/searchMonthSchedule?sameDate=" + selectedDate + "&orgStuId=" + orgStuId + "&searchWay=week&beginData=" + dataBegin + "&endData=" + dataEnd, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.handleContextError(StudentCourseActivity.this, "网路异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("周排课数据的结果是：" + result);
                ClassCurriculumScheduleData classCurriculumScheduleData = mGson.fromJson(result, ClassCurriculumScheduleData.class);
                if (classCurriculumScheduleData.getCode() == 200) {
                    applySchemeDates(classCurriculumScheduleData, isUpdateMonthView);
                    loadSelectedDateCourses();
                } else {
                    MessageUtils.handleContextError(StudentCourseActivity.this, result);
                }
            }
        });

    }

    /**
     * Decides what the list shows for the selected day. Offline, the list is emptied and tv_num
     * reads "网络异常". Online, a marked day shows the overlay and fetches its records, and an
     * unmarked day is emptied locally with no request. Because the mark decides this, both
     * schedule callbacks call this only after applySchemeDates.
     */
    private void loadSelectedDateCourses() {

        if (selectedCalendar != null) {
            if (!CommonUtil.isNetWifiConnect(this)) {

                tv_not_net.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.GONE);
                // Removing views alone would leave stale data, so the backing list is also cleared
                // and the adapter notified.
                rl_course_list.removeAllViews();
                courseTimeRanges.clear();
                // courseInfos can be null after a response whose data was null.
                if (courseInfos != null) {
                    courseInfos.clear();
                }
                if (courseAdapter != null) {
                    courseAdapter.notifyDataSetChanged();
                }

                tv_course_text.setVisibility(View.GONE);
                tv_num.setText("网络异常");

            } else {
                tv_not_net.setVisibility(View.GONE);

                // The isScheme flag comes from the marks set by applySchemeDates.
                if (selectedCalendar.isScheme()) {
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadConsumeRecords(selectedDate);
                } else {

                    rl_course_list.removeAllViews();
                    courseTimeRanges.clear();
                    if (courseInfos != null) {
                        courseInfos.clear();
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
     * true (month view) reloads the month around selectedDate; false loads the seven days of the
     * week currently shown, using indices 0 and 6.
     */
    @Override
    public void onViewChange(boolean isMonthView) {

        boolean isWeekView = isMonthView;

        if (isWeekView) {

            loadMonthSchedule(selectedDate, false);

        } else {

            Calendar beginCalendar = (Calendar) mCalendarView.getCurrentWeekCalendars().get(0);
            Calendar lastCalendar = (Calendar) mCalendarView.getCurrentWeekCalendars().get(6);

            String dataBegin = String.format("%d-%02d-%02d", beginCalendar.getYear(), beginCalendar.getMonth(), beginCalendar.getDay());
            String dataEnd = String.format("%d-%02d-%02d", lastCalendar.getYear(), lastCalendar.getMonth(), lastCalendar.getDay());


            loadWeekSchedule(dataBegin, dataEnd, false);

        }


    }

    @Override
    public void onYearViewChange(boolean isYearView) {

    }

    /**
     * Inner adapter with no data of its own: its count and rows come from the activity's
     * courseInfos and stuName.
     */
    class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

        @NonNull
        @Override
        public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            return courseInfos != null && courseInfos.size() > 0 ? courseInfos.size() : 0;
        }


        @NonNull
        public CourseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the RecyclerView adds the row
            // itself.
            View view = LayoutInflater.from(StudentCourseActivity.this).inflate(R.layout.student_course_list_item, parent, false);
            CourseHolder courseHolder = new CourseHolder(view);
            return courseHolder;
        }

        /**
         * Fills one row from the record at this position. The status label, background and color
         * follow the consume type: "0" is red, "2" is yellow and "1" is green.
         */
        public void bindHolder(@NonNull CourseHolder holder, int position) {

            CourseList.CourseInfo courseInfo = courseInfos.get(position);

            holder.tv_name.setText(stuName);
            holder.tv_time.setText(String.format("%s - %s", courseInfo.getBeginTime(), courseInfo.getEndTime()));

            // 0未处理 1已签到 2已请假

            String studentConsumeType = courseInfo.getStudentConsumeType();

            if (TextUtils.equals(studentConsumeType, "0")) {
                holder.tv_status.setText("未处理");
                holder.tv_status.setBackgroundResource(R.drawable.bg_red_stoke_8dp);
                holder.tv_status.setTextColor(Color.parseColor("#FF3E55"));
                //未处理
            } else if (TextUtils.equals(studentConsumeType, "2")) {
                holder.tv_status.setText("已请假");
                holder.tv_status.setBackgroundResource(R.drawable.bg_yellow_stoke_8dp);
                holder.tv_status.setTextColor(Color.parseColor("#FE890E"));

            } else if (TextUtils.equals(studentConsumeType, "1")) {

                holder.tv_status.setBackgroundResource(R.drawable.bg_green_stoke_8dp);
                holder.tv_status.setText("已签到");
                holder.tv_status.setTextColor(getResources().getColor(R.color.bg_green));

            }


            // A non-empty original date means the lesson was moved to this day, so the row notes
            // its original date.
            if (TextUtils.isEmpty(courseInfo.getOriginalDate())) {
                holder.tv_original_date.setVisibility(View.GONE);

            } else {
                holder.tv_original_date.setVisibility(View.VISIBLE);
                holder.tv_original_date.setText(courseInfo.getOriginalDate() + " 课程调至今日");
            }

            holder.tv_class_name.setText(courseInfo.getClassName());

            // A missing course name, operator or operate date shows a placeholder rather than
            // empty text.
            if (TextUtils.isEmpty(courseInfo.getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(courseInfo.getCourseName());
            }


            if (!TextUtils.isEmpty(courseInfo.getOperator())) {
                holder.tv_operation.setText(courseInfo.getOperator());
            } else {
                holder.tv_operation.setText("--  --");
            }


            if (!TextUtils.isEmpty(courseInfo.getOperateDate())) {
                holder.tv_operation_time.setText(courseInfo.getOperateDate());
            } else {
                holder.tv_operation_time.setText("--  --");
            }


        }

        /**
         * ButterKnife.bind fills these fields through the CourseHolder binding class, which throws
         * if any id is missing from the row layout.
         */
        class CourseHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_name)
            TextView tv_name;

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


            public CourseHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

    }
}
