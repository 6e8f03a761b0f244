/*
 * Builds the calendar widget in code and keeps one selected day that the day pages follow. The
 * children overlap in a FrameLayout and are placed by top margins: the toolbar, the week bar, then
 * the month, week and year pagers. Days are handled as whole days since the epoch in UTC through
 * the shared mUtc; month pages count from January of MIN_YEAR, week pages count weeks from
 * mFirstSunday, and year pages count years. User page flips, day taps, month taps in the year
 * picker and scrollToCalendar all go through selectDay, which rebuilds the selected day, moves
 * both day pagers, fires listeners and redraws. Day pages are built by reflection from the
 * configured class and read markers back through applyScheme.
 */
package com.valrevo.calendar.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevo.educlient.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日历控件：顶部工具栏 (rl_tool)、星期栏 (mWeekBar)、月视图翻页 (vp_month)、收起时的周视图翻页和年份选择。
 * 画每一天的月视图/周视图类取自布局属性 app:month_view、app:week_view（完整类名），没有时用 MonthView/WeekView。
 * 范围 1900-2099，周从周日开始，启动时选中今天。
 */
public class CalendarView extends FrameLayout {

    /**
     * Page counts and all page-number arithmetic are derived from these two years.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final int TYPE_MONTH = 0;
    private static final int TYPE_WEEK = 1;
    private static final int TYPE_YEAR = 2;
    /**
     * UTC has no daylight-saving shifts, so every day in mUtc is exactly this long and division
     * gives whole days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public WeekBar mWeekBar;
    /**
     * Row height in px; BaseView uses it for cell height, measured height and the row of a tap.
     */
    final int mItemHeight;

    private final ViewPager mMonthPager;
    private final ViewPager mWeekPager;
    private final ViewPager mYearPager;
    private final TextView mMonthDayText;
    private Class<?> mMonthViewClass = MonthView.class;
    private Class<?> mWeekViewClass = WeekView.class;
    /**
     * Reused by epochDay and create; each one resets the state it reads, through clear or
     * setTimeInMillis, before use.
     */
    private final GregorianCalendar mUtc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    /**
     * 第 0 周的周日，周视图的页码从这里数起
     */
    private final int mFirstSunday;
    /**
     * Today, read in the default time zone when the view is built.
     */
    private final Calendar mCurrentDate;
    private Calendar mSelectedCalendar;
    /**
     * Keyed by Calendar.toString(), the yyyyMMdd form.
     */
    private Map<String, Calendar> mSchemeDates;
    /**
     * True while collapsed to one week; picks the pager that scrollToNext and scrollToPre move and
     * the one closeYearSelectLayout shows.
     */
    private boolean mWeekMode;
    /**
     * 代码同步翻页时为 true，这时的翻页不算用户切换
     */
    private boolean mSyncing;

    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnWeekChangeListener mWeekChangeListener;
    private OnYearChangeListener mYearChangeListener;
    private OnViewChangeListener mViewChangeListener;
    private OnYearViewChangeListener mYearViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are matched by local name only; the value must be a fully qualified class
        // name, and a bad one throws here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                mMonthViewClass = loadViewClass(attrs.getAttributeValue(i), MonthView.class);
            } else if ("week_view".equals(attrs.getAttributeName(i))) {
                mWeekViewClass = loadViewClass(attrs.getAttributeValue(i), WeekView.class);
            }
        }
        int first = epochDay(MIN_YEAR, 1, 1);
        // The Sunday on or before January 1 of MIN_YEAR; this epoch day is negative, which
        // dayOfWeek handles.
        mFirstSunday = first - dayOfWeek(first);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDate = new Calendar();
        mCurrentDate.setYear(now.get(java.util.Calendar.YEAR));
        mCurrentDate.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mCurrentDate.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        // Built through create rather than copied from mCurrentDate so it carries lunar text and
        // the today flag.
        mSelectedCalendar = create(epochDay(mCurrentDate.getYear(), mCurrentDate.getMonth(), mCurrentDate.getDay()));

        int toolHeight = dp(50);
        int weekBarHeight = dp(40);
        mItemHeight = dp(56);

        RelativeLayout tool = new RelativeLayout(context);
        tool.setId(R.id.rl_tool);
        ImageView back = new ImageView(context);
        back.setId(R.id.iv_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setVisibility(GONE);
        tool.addView(back, new RelativeLayout.LayoutParams(toolHeight, toolHeight));
        mMonthDayText = textView(17);
        mMonthDayText.setId(R.id.tv_month_day);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tool.addView(mMonthDayText, params);
        ImageView image = new ImageView(context);
        image.setId(R.id.iv_image_view);
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_month_day);
        params.leftMargin = dp(4);
        tool.addView(image, params);
        TextView right = textView(14);
        right.setId(R.id.tv_title_right);
        right.setText("学生");
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = dp(15);
        tool.addView(right, params);
        // FrameLayout stacks its children, so each row below the toolbar is offset by a top
        // margin: with 50 and 40 dp, the day pagers start 90 dp down.
        addView(tool, new LayoutParams(LayoutParams.MATCH_PARENT, toolHeight));

        mWeekBar = new WeekBar(context);
        addView(mWeekBar, layoutParams(weekBarHeight, toolHeight));
        mMonthPager = pager(TYPE_MONTH);
        mMonthPager.setId(R.id.vp_month);
        // Six rows tall, matching the 42 cells of every month page.
        addView(mMonthPager, layoutParams(mItemHeight * 6, toolHeight + weekBarHeight));
        mWeekPager = pager(TYPE_WEEK);
        mWeekPager.setVisibility(GONE);
        // One row high and at the same spot as the month pager; setWeekMode shows one and hides
        // the other.
        addView(mWeekPager, layoutParams(mItemHeight, toolHeight + weekBarHeight));
        mYearPager = pager(TYPE_YEAR);
        mYearPager.setVisibility(GONE);
        // Starts right under the toolbar and covers the week bar area too, and
        // showYearSelectLayout hides the week bar.
        addView(mYearPager, layoutParams(weekBarHeight + mItemHeight * 6, toolHeight));
        // Puts both day pagers on today's month and week; mSyncing keeps these moves from reaching
        // onPageChanged.
        syncPagers();
    }

    private static Class<?> loadViewClass(String name, Class<?> base) {
        try {
            Class<?> cls = Class.forName(name);
            // A custom day view must be assignable to the default class; this and a missing class
            // both surface as IllegalArgumentException while the layout is inflated.
            if (!base.isAssignableFrom(cls)) {
                throw new IllegalArgumentException(name + " is not a " + base.getSimpleName());
            }
            return cls;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("calendar view class not found: " + name, e);
        }
    }

    private int dp(int value) {
        // Truncates: 56 dp at density 2.75 is 154 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private LayoutParams layoutParams(int height, int topMargin) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.topMargin = topMargin;
        return params;
    }

    private TextView textView(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private ViewPager pager(final int type) {
        final ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new PageAdapter(type));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves made by syncPagers and showYearSelectLayout arrive here with mSyncing set
                // and are dropped, so only user flips and animated scrolls select a day.
                if (!mSyncing) {
                    onPageChanged(type, position);
                }
            }
        });
        return pager;
    }

    /**
     * 用户翻页：翻到的月份选中今天（若在这个月）或 1 号；翻到的周选中今天（若在这周）或周日
     */
    private void onPageChanged(int type, int position) {
        if (type == TYPE_YEAR) {
            if (mYearChangeListener != null) {
                // Flipping year pages only reports the year; the selection stays.
                mYearChangeListener.onYearChange(MIN_YEAR + position);
            }
        } else if (type == TYPE_MONTH) {
            // Position 25 is year MIN_YEAR + 2, month 2.
            int year = MIN_YEAR + position / 12;
            int month = position % 12 + 1;
            selectDay(year, month, firstSelectDay(year, month), false);
        } else {
            List<Calendar> week = weekDays(position);
            // contains uses Calendar.equals, so today is matched by date.
            Calendar select = week.contains(mCurrentDate) ? mCurrentDate : week.get(0);
            selectDay(select.getYear(), select.getMonth(), select.getDay(), false);
            if (mWeekChangeListener != null) {
                mWeekChangeListener.onWeekChange(week);
            }
        }
    }

    private int firstSelectDay(int year, int month) {
        // Today if the month holds it, otherwise the 1st.
        return year == mCurrentDate.getYear() && month == mCurrentDate.getMonth() ? mCurrentDate.getDay() : 1;
    }

    /**
     * 选中一天：同步月/周翻页，依次通知年份变化、选中、月份变化，然后重画
     */
    private void selectDay(int year, int month, int day, boolean isClick) {
        // The previous day is kept only to detect year and month changes for the listeners.
        Calendar old = mSelectedCalendar;
        mSelectedCalendar = create(epochDay(year, month, day));
        // The marker is attached before any listener sees the new day.
        applyScheme(mSelectedCalendar);
        // Both pagers move even though one is hidden, so switching mode lands on the selected
        // day's page.
        syncPagers();
        if (old.getYear() != year && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, isClick);
        }
        if ((old.getYear() != year || old.getMonth() != month) && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month, day);
        }
        // Repaints the pages the pagers currently hold; other pages are built fresh when they come
        // into view.
        invalidatePages();
    }

    void onDayClick(Calendar calendar) {
        selectDay(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
    }

    private void syncPagers() {
        mSyncing = true;
        // Year MIN_YEAR + 2, month 2 goes to page 25; the week page is the number of whole weeks
        // since mFirstSunday.
        mMonthPager.setCurrentItem((mSelectedCalendar.getYear() - MIN_YEAR) * 12 + mSelectedCalendar.getMonth() - 1, false);
        mWeekPager.setCurrentItem((epochDay(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth(), mSelectedCalendar.getDay()) - mFirstSunday) / 7, false);
        mSyncing = false;
    }

    private void invalidatePages() {
        for (ViewPager pager : new ViewPager[]{mMonthPager, mWeekPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        }
    }

    void applyScheme(Calendar calendar) {
        // A day with no entry, or any day when no map is set, has its marker cleared by
        // copySchemeFrom(null).
        calendar.copySchemeFrom(mSchemeDates == null ? null : mSchemeDates.get(calendar.toString()));
    }

    /**
     * 收起 (true) 时显示当前选中日所在的周，展开 (false) 时显示所在的月，由 CalendarLayout 调用
     */
    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        // Synced first so the pager being shown is already on the selected day's page.
        syncPagers();
        mMonthPager.setVisibility(weekMode ? GONE : VISIBLE);
        mWeekPager.setVisibility(weekMode ? VISIBLE : GONE);
        if (mViewChangeListener != null) {
            mViewChangeListener.onViewChange(!weekMode);
        }
    }

    boolean isYearSelectLayoutVisible() {
        // CalendarLayout checks this to ignore swipes while the year picker is open.
        return mYearPager.getVisibility() == VISIBLE;
    }

    public void showYearSelectLayout(int year) {
        mSyncing = true;
        // Out-of-range years are clamped, so 1850 opens page 0; mSyncing keeps the jump from
        // firing onYearChange.
        mYearPager.setCurrentItem(Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)) - MIN_YEAR, false);
        mSyncing = false;
        mYearPager.setVisibility(VISIBLE);
        mWeekBar.setVisibility(GONE);
        mMonthPager.setVisibility(GONE);
        mWeekPager.setVisibility(GONE);
        if (mYearViewChangeListener != null) {
            mYearViewChangeListener.onYearViewChange(false);
        }
    }

    private void closeYearSelectLayout() {
        mYearPager.setVisibility(GONE);
        mWeekBar.setVisibility(VISIBLE);
        // Shows the day pager that matches mWeekMode.
        mMonthPager.setVisibility(mWeekMode ? GONE : VISIBLE);
        mWeekPager.setVisibility(mWeekMode ? VISIBLE : GONE);
        if (mYearViewChangeListener != null) {
            mYearViewChangeListener.onYearViewChange(true);
        }
    }

    public void scrollToCalendar(int year, int month, int day) {
        // Only the year is range-checked; the listener gets the raw values and the selection stays
        // where it was.
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (mCalendarSelectListener != null) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selectDay(year, month, day, false);
    }

    public void scrollToNext() {
        ViewPager pager = mWeekMode ? mWeekPager : mMonthPager;
        // Animated and not under mSyncing, so onPageChanged selects a day on the new page.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public void scrollToPre() {
        ViewPager pager = mWeekMode ? mWeekPager : mMonthPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        // The map is kept by reference; later edits to it show after update().
        mSchemeDates = schemeDates;
        update();
    }

    public void clearSchemeDate() {
        mSchemeDates = null;
        update();
    }

    /**
     * 按当前的标记重画，也刷新选中日的标记
     */
    public void update() {
        // The selected day is a separate object from the ones held by pages, so its marker is
        // refreshed here.
        applyScheme(mSelectedCalendar);
        invalidatePages();
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    /**
     * 当前周（周视图显示的那一周，月视图时为选中日所在的周），周日到周六
     */
    public List<Calendar> getCurrentWeekCalendars() {
        // New day objects are built on each call and get their markers below.
        List<Calendar> week = weekDays(mWeekPager.getCurrentItem());
        for (Calendar calendar : week) {
            applyScheme(calendar);
        }
        return week;
    }

    public int getCurYear() {
        return mCurrentDate.getYear();
    }

    public int getCurMonth() {
        return mCurrentDate.getMonth();
    }

    public int getCurDay() {
        return mCurrentDate.getDay();
    }

    public int getDateYear(Date date) {
        return dateField(date, java.util.Calendar.YEAR);
    }

    public int getDateMonth(Date date) {
        // java.util.Calendar months start at 0, hence the +1.
        return dateField(date, java.util.Calendar.MONTH) + 1;
    }

    public int getDateDay(Date date) {
        return dateField(date, java.util.Calendar.DAY_OF_MONTH);
    }

    private static int dateField(Date date, int field) {
        // Uses the default time zone, the same one mCurrentDate is read in.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public void setTvMonth(String text) {
        mMonthDayText.setText(text);
    }

    /**
     * 年份选择、星期栏、月/周视图的背景色
     */
    public void setBackground(int yearViewBackground, int weekBackground, int monthBackground) {
        mYearPager.setBackgroundColor(yearViewBackground);
        mWeekBar.setBackgroundColor(weekBackground);
        mMonthPager.setBackgroundColor(monthBackground);
        mWeekPager.setBackgroundColor(monthBackground);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        mYearViewChangeListener = listener;
    }

    private int epochDay(int year, int month, int day) {
        mUtc.clear();
        // clear() zeroes the time of day, so the result is midnight UTC and divides exactly, even
        // before 1970 where values are negative; the calendar is lenient by default, so day 32
        // rolls into the next month.
        mUtc.set(year, month - 1, day);
        return (int) (mUtc.getTimeInMillis() / DAY_MILLIS);
    }

    /**
     * 0 = 周日 ... 6 = 周六（1970-01-01 是周四）
     */
    private static int dayOfWeek(int epochDay) {
        // The second % 7 lifts negative remainders: epoch day -5 gives (-1 + 7) % 7 = 6, a
        // Saturday.
        return ((epochDay + 4) % 7 + 7) % 7;
    }

    private Calendar create(int epochDay) {
        // An int times a long multiplies in long, so days far from the epoch do not overflow.
        mUtc.setTimeInMillis(epochDay * DAY_MILLIS);
        Calendar calendar = new Calendar();
        calendar.setYear(mUtc.get(java.util.Calendar.YEAR));
        calendar.setMonth(mUtc.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(mUtc.get(java.util.Calendar.DAY_OF_MONTH));
        // True by default; monthDays clears it for days spilling in from neighbouring months.
        calendar.setCurrentMonth(true);
        calendar.setCurrentDay(calendar.equals(mCurrentDate));
        calendar.setLunar(lunar(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        return calendar;
    }

    private List<Calendar> monthDays(int position) {
        int year = MIN_YEAR + position / 12;
        int month = position % 12 + 1;
        int first = epochDay(year, month, 1);
        // Starts on the Sunday on or before the 1st: a 1st on a Wednesday (3) starts three days
        // earlier.
        int start = first - dayOfWeek(first);
        List<Calendar> days = new ArrayList<>();
        // 42 cells fit any month, since even a 31-day month starting on a Saturday ends in the
        // sixth row (6 + 31 = 37).
        for (int i = 0; i < 42; i++) {
            Calendar calendar = create(start + i);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            days.add(calendar);
        }
        return days;
    }

    private List<Calendar> weekDays(int position) {
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Position 0 starts at mFirstSunday, and each page adds seven days.
            days.add(create(mFirstSunday + position * 7 + i));
        }
        return days;
    }

    /**
     * 农历日（初一显示月份），用系统的 ICU 农历，低于 API 24 时为空
     */
    private static String lunar(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar chinese = new android.icu.util.ChineseCalendar();
        chinese.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        String[] numbers = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        int lunarDay = chinese.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            int lunarMonth = chinese.get(android.icu.util.ChineseCalendar.MONTH);
            // ICU months are 0-based; 0, 10 and 11 have their own names and the rest index
            // numbers, so 4 gives the fifth month.
            String name = lunarMonth == 0 ? "正" : lunarMonth == 10 ? "冬" : lunarMonth == 11 ? "腊" : numbers[lunarMonth];
            return (chinese.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + name + "月";
        }
        // Day 10 is 初十; 20 and 30 become 二十 and 三十.
        if (lunarDay % 10 == 0) {
            return lunarDay == 10 ? "初十" : numbers[lunarDay / 10 - 1] + "十";
        }
        // The tens pick the prefix and the units the digit: 7 gives 初七, 15 gives 十五, 23 gives 廿三.
        return new String[]{"初", "十", "廿"}[lunarDay / 10] + numbers[lunarDay % 10 - 1];
    }

    private View yearPage(final int year) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < 3; column++) {
                // Row 2, column 1 is month 8.
                final int month = row * 3 + column + 1;
                TextView text = textView(16);
                text.setText(month + "月");
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker closes before the selection, so the day pager for the current
                        // mode is visible when listeners fire.
                        closeYearSelectLayout();
                        selectDay(year, month, firstSelectDay(year, month), false);
                    }
                });
                line.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    private View dayPage(Class<?> viewClass, List<Calendar> days) {
        try {
            // The class needs a public constructor that takes only a Context; any reflection
            // failure becomes IllegalStateException.
            BaseView view = (BaseView) viewClass.getConstructor(Context.class).newInstance(getContext());
            // Delegate and items are set before the view is attached, so its first measure and
            // draw already have data.
            view.mDelegate = this;
            view.mItems = days;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + viewClass.getName(), e);
        }
    }

    private class PageAdapter extends PagerAdapter {
        private final int mType;

        PageAdapter(int type) {
            mType = type;
        }

        @Override
        public int getCount() {
            int years = MAX_YEAR - MIN_YEAR + 1;
            // 200 year pages and 2400 month pages; weeks run from mFirstSunday through the last
            // day of MAX_YEAR.
            return mType == TYPE_YEAR ? years : mType == TYPE_MONTH ? years * 12 : (epochDay(MAX_YEAR, 12, 31) - mFirstSunday) / 7 + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built on every instantiation; none is reused.
            View view = mType == TYPE_YEAR ? yearPage(MIN_YEAR + position)
                    : mType == TYPE_MONTH ? dayPage(mMonthViewClass, monthDays(position)) : dayPage(mWeekViewClass, weekDays(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnCalendarSelectListener {
        /**
         * Called only from scrollToCalendar, for a year outside the range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * isClick is true only when a day cell was tapped.
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /**
         * @param day 翻到这个月后选中的那一天
         */
        void onMonthChange(int year, int month, int day);
    }

    public interface OnWeekChangeListener {
        /**
         * Called after the selection has moved into the new week.
         */
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnViewChangeListener {
        /**
         * True when expanded to month view.
         */
        void onViewChange(boolean isMonthView);
    }

    public interface OnYearViewChangeListener {
        /**
         * 年份选择打开时为 false，选了月份关闭时为 true
         */
        void onYearViewChange(boolean isClose);
    }
}
