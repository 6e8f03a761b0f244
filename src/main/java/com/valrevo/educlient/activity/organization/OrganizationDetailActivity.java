/*
 * Shows one organization's detail page. initData sizes the banner and the status-bar-offset
 * headers, wires clicks and a scroll listener, then calls loadOrgDetail. loadOrgDetail posts the
 * orgId from the intent; on a code 200 reply with data it stores the result in orgInfo and calls
 * showOrgDetail to fill every section. showOrgDetail also records a footprint, starts a one-shot
 * location fix that shows the distance when the user and the organization share a city, and
 * installs the teacher and course adapters. Those adapters read the teachers and courses lists
 * plus screenWidth and contentWidth set earlier. collectOrg and cancelCollect keep the collected
 * flag and both collect icons in step.
 */
package com.valrevo.educlient.activity.organization;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.baidu.BaiDuRoutePlanActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.mine.MyFootPrintActivity;
import com.valrevo.educlient.adapter.organzation.SchoolIndexTopPagerAdapter;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.FootPrintData;
import com.valrevo.educlient.bean.organization.OrgDetails;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.FootPrintCache;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.MyNestedScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * Every clickable view on the page is routed to this activity's onClick. The course, teacher,
 * description and other-campus rows only get their listeners in showOrgDetail, and only when there
 * is something to show.
 */
public class OrganizationDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Retry panel shown when loadOrgDetail finds no connection; tapping it calls loadOrgDetail
     * again.
     */
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * Gray loading cover, shown before each request and hidden on the no-connection path, on
     * failure and on success.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_share_layout)
    RelativeLayout rl_share_layout;
    /**
     * Top bar shown only once the page is scrolled to 50 or more; initData sets its top margin to
     * the status bar height.
     */
    @BindView(R.id.rl_org_top)
    RelativeLayout rl_org_top;

    @BindView(R.id.iv_collect_toolbar)
    ImageView iv_collect_toolbar;
    @BindView(R.id.iv_more_toolbar)
    ImageView iv_more_toolbar;
    @BindView(R.id.iv_back_toolbar)
    ImageView iv_back_toolbar;

    @BindView(R.id.iv_course_back)
    ImageView iv_course_back;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    /**
     * Banner container; initData sets its height to the screen width, so the pager is square.
     */
    @BindView(R.id.rl_vp)
    RelativeLayout rl_vp;
    @BindView(R.id.vp_course_detail)
    ViewPager vp_course_detail;
    /**
     * Page counter in the form current/total, starting at 1/N.
     */
    @BindView(R.id.tv_tag_picture_amount)
    TextView tv_tag_picture_amount;

    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Distance to the organization. It is hidden and emptied when location permission is missing
     * or the user is in another city. Its text is passed on to the course, teacher and description
     * screens.
     */
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_school_address)
    TextView tv_school_address;
    @BindView(R.id.rl_all_course)
    RelativeLayout rl_all_course;
    @BindView(R.id.tv_course_num)
    TextView tv_course_num;
    @BindView(R.id.rl_all_teacher)
    RelativeLayout rl_all_teacher;
    @BindView(R.id.iv_teacher_choose)
    ImageView iv_teacher_choose;
    @BindView(R.id.ll_course_layout)
    LinearLayout ll_course_layout;
    @BindView(R.id.rv_teacher_list)
    RecyclerView rv_teacher_list;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.tv_teacher_num)
    TextView tv_teacher_num;
    @BindView(R.id.iv_choose)
    ImageView iv_choose;
    @BindView(R.id.rl_school_des)
    RelativeLayout rl_school_des;
    @BindView(R.id.tv_school_des)
    TextView tv_school_des;
    @BindView(R.id.iv_des_choose)
    ImageView iv_des_choose;
    /**
     * The four divider lines take the measured width of tv_teacher_text after the first layout
     * pass in showOrgDetail.
     */
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.view_line3)
    View view_line3;
    @BindView(R.id.view_line4)
    View view_line4;
    @BindView(R.id.rl_other_school)
    RelativeLayout rl_other_school;
    @BindView(R.id.tv_org_num)
    TextView tv_org_num;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.tv_teacher_text)
    TextView tv_teacher_text;
    @BindView(R.id.nsl_view)
    MyNestedScrollView nsl_view;
    @BindView(R.id.ll_address_layout)
    LinearLayout ll_address_layout;

    private Typeface dinTypeface;
    private String orgId;
    /**
     * Mirrors the server's collect state. It is set from orgInfo, changes only after a successful
     * collect or cancel reply, and decides which request a tap on a collect icon sends.
     */
    private boolean collected = false;
    /**
     * Null until the detail request returns data. Every click path that reads it gets its listener
     * in showOrgDetail, after it is set.
     */
    private OrgDetails.OrgInfo orgInfo;

    /**
     * toolbarVisible and toolbarHidden latch the current bar state, so the scroll listener
     * reconfigures the status bar once per crossing of the 50 threshold instead of on every scroll
     * event. Both start false, so the first scroll event applies one of the two states.
     */
    private boolean toolbarVisible = false;
    private boolean toolbarHidden = false;
    /**
     * Display width minus 10dp; each course cell is half of this.
     */
    private int contentWidth;
    /**
     * Real display width in pixels; it sets the banner height, and a quarter of it is each teacher
     * item's width.
     */
    private int screenWidth;
    private ArrayList<String> bannerImages;
    private List<OrgDetails.Members> teachers;
    private List<OrgDetails.CourseData> courses;
    private TextView tvHint;
    private BDLocation userLocation;
    private LocationHelper locationHelper;
    /**
     * Taken from orgInfo in showOrgDetail; used for the distance calculation and passed to the
     * route screen.
     */
    private Double orgLatitude;
    private Double orgLongitude;
    private String orgAddress;
    /**
     * Read from preferences at start; only checked when a location fix fails, to decide whether to
     * show the choose-a-city toast.
     */
    private String chooseCityCode;
    private double userLatitude;
    private double userLongitude;
    private String userCityCode;
    private String chooseCityName;
    private String extraText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organzation_detail;
    }

    /**
     * Looks up the platform dimen named status_bar_height and returns its pixel size. It returns 0
     * when getIdentifier finds no resource, and initData then falls back to 20dp.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected void initData() {
        // Width of the default display, narrowed by 10dp for the course grid. For example, 1080px
        // with 10dp equal to 30px gives 1050, so each course cell is 525px wide.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        contentWidth = width - CommonUtil.dip2px(this, 10);


        // Starts in the transparent 0.4-alpha status bar state. The scroll listener restores this
        // state below 50, and loadOrgDetail applies it when online.
        mImmersionBar
                .reset()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarAlpha(0.4f)
                .init();

        // getRealMetrics measures the full display, including system bars; its width becomes the
        // banner height.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_vp.getLayoutParams();
        layoutParams.height = screenWidth;
        rl_vp.setLayoutParams(layoutParams);


        // orgId comes from the launching intent and is sent by every request and to every screen
        // opened from here.
        orgId = getIntent().getStringExtra("orgId");
        dinTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonnts/DIN-Bold.otf");

        //状态栏高度，取不到时用20dp
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight <= 0) {
            statusBarHeight = CommonUtil.dip2px(this, 20);
        }

        // With a transparent status bar and fitsSystemWindows off, content draws under the status
        // bar. The share layout gets fresh params, wrap width and match height, pushed down by the
        // status bar height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, statusBarHeight, 0, 0);
        rl_share_layout.setLayoutParams(params);

        // Same offset for the top bar, but it edits the existing params so the bar's other layout
        // rules are kept.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rl_org_top.getLayoutParams();
        params1.topMargin = statusBarHeight;
        rl_org_top.setLayoutParams(params1);

        //滚动超过50时显示顶部栏，否则隐藏
        nsl_view.setOnScrollChanged(new MyNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                // For example, scrolling from y=30 to y=60 shows the bar and switches once to a
                // white status bar with dark icons. A further move to y=80 finds toolbarVisible
                // already true and does nothing until y drops under 50.
                if (y >= 50) {
                    if (!toolbarVisible) {
                        toolbarVisible = true;
                        toolbarHidden = false;

                        rl_org_top.setVisibility(View.VISIBLE);

                        mImmersionBar
                                .reset()
                                .fitsSystemWindows(false)
                                .statusBarColor(R.color.bg_white)
                                .statusBarDarkFont(true)
                                .init();
                    }

                } else {
                    if (!toolbarHidden) {
                        toolbarHidden = true;
                        toolbarVisible = false;

                        rl_org_top.setVisibility(View.GONE);
                        mImmersionBar
                                .reset()
                                .fitsSystemWindows(false)
                                .transparentStatusBar()
                                .statusBarAlpha(0.4f)
                                .init();

                    }
                }
            }
        });

        iv_course_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_back_toolbar.setOnClickListener(this);
        iv_more_toolbar.setOnClickListener(this);
        iv_collect_toolbar.setOnClickListener(this);
        ll_address_layout.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        tv_common_title.setText("机构详情");
        rl_get_net_again.setOnClickListener(this);

        // City chosen elsewhere in the app, read with a null default.
        chooseCityCode = SpUtils.getString2(this, "chooseCityCode", null);
        chooseCityName = SpUtils.getString2(this, "chooseCityName",null);
        // The cover is shown before the first request; every outcome of loadOrgDetail hides it
        // again.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrgDetail();

    }

    private void loadOrgDetail() {
        // Without a connection, no request is sent: the status bar turns opaque white with dark
        // icons over the retry panel. Otherwise the transparent bar is restored, the retry panel
        // hidden and orgId posted with the stored token.
        if (!CommonUtil.isNetWifiConnect(this)) {
            mImmersionBar
                    .reset()
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            mImmersionBar
                    .reset()
                    .fitsSystemWindows(false)
                    .transparentStatusBar()
                    .statusBarAlpha(0.4f)
                    .init();
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("orgId", orgId);
            // The reply is parsed as OrgDetails. Only code 200 with non-null data reaches
            // showOrgDetail; any other code goes to MessageUtils.handleContextError. A network
            // failure only shows a toast and leaves orgInfo as it was.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/orgDetail", params, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast((Context) OrganizationDetailActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.isE("机构详情" + json);
                    rl_loading_gray.setVisibility(View.GONE);
                    OrgDetails orgDetails = mGson.fromJson(json, OrgDetails.class);
                    if (200 == orgDetails.getCode()) {
                        orgInfo = orgDetails.getData();
                        if (orgInfo != null) {
                            showOrgDetail();
                        }
                    } else {
                        MessageUtils.handleContextError(OrganizationDetailActivity.this, json);
                    }
                }
            });
        }

    }


    private void showOrgDetail() {
        // The listener removes itself before measuring, so it runs on a single layout pass. All
        // four divider lines receive the same params instance and so share one width, that of
        // tv_teacher_text.
        tv_teacher_text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_teacher_text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width  =  tv_teacher_text.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = view_line1.getLayoutParams();
                layoutParams.width = width;
                view_line1.setLayoutParams(layoutParams);
                view_line2.setLayoutParams(layoutParams);
                view_line3.setLayoutParams(layoutParams);
                view_line4.setLayoutParams(layoutParams);

            }
        });

        // Must run after orgInfo is set, because the footprint is built from it.
        recordFootPrint();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The campus name is appended in parentheses only when present; for example, org A with
        // campus B shows A(B).
        if (TextUtils.isEmpty(orgInfo.getCampusName())) {
            tv_school_name.setText(orgInfo.getOrgName());
        } else {
            tv_school_name.setText(orgInfo.getOrgName() + "(" + orgInfo.getCampusName() + ")");
        }

        collected = orgInfo.isCollected();
        orgLatitude = Double.valueOf(orgInfo.getPositionLatitude());
        orgLongitude = Double.valueOf(orgInfo.getPositionLongitude());

        // With fine location granted, a location fix is started to fill tv_distance; without it,
        // the distance is hidden.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startLocating();
        } else {
            tv_distance.setVisibility(View.GONE);
            tv_distance.setText("");
            // The tip is shown whenever the value stored under locationPermission differs from
            // today's yyyy-MM-dd string, including when nothing is stored.
            String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            String locationDate = SpUtils.getString2(this, "locationPermission", null);
            //判断今天是否请求过权限
            if (!TextUtils.equals(format, locationDate)) {
                CommonUtil.showLocationTip(this);
            }
        }

        if (collected) {
            iv_collect.setImageResource(R.mipmap.btn_collect_have);
            iv_collect_toolbar.setImageResource(R.mipmap.btn_collect_top);
        } else {
            iv_collect.setImageResource(R.mipmap.btn_collect_none);
            iv_collect_toolbar.setImageResource(R.mipmap.btn_collect);
        }

        // The full address is province, city and district names followed by the street. When the
        // province and city names match, the province is dropped; for example, province X, city X,
        // district Y gives XY before the street. A null area leaves only the street.
        OrgDetails.Area area = orgInfo.getArea();
        String address = "";
        if (area != null) {
            if (area.getProvince().equals(area.getCityName())) {   //北京市的情况
                address = area.getCityName() + area.getName();
            } else {
                address = area.getProvince() + area.getCityName() + area.getName();
            }
        }
        tv_school_address.setText(address + orgInfo.getOrgAddress());
        // orgAddress keeps only the street part, without area names, and that is what the route
        // screen receives.
        orgAddress = orgInfo.getOrgAddress();
        // The listener removes itself first, so the setText below does not trigger it again. Text
        // longer than two lines is cut one character before the end of the second line, then ...
        // is appended. For example, if line two ends at offset 40, characters 0 to 38 are kept.
        tv_school_address.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_school_address.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = tv_school_address.getLineCount();
                if (lineCount > 2) {
                    int lineEnd = tv_school_address.getLayout().getLineEnd(1);
                    CharSequence charSequence = tv_school_address.getText().subSequence(0, lineEnd - 1);
                    String ells = charSequence + "...";
                    tv_school_address.setText(ells);
                }
            }
        });

        // The course row only gets a click listener when courseCount is positive; otherwise it
        // reads as not shown.
        int courseCount = orgInfo.getCourseCount();
        if (orgInfo.getCourseCount() > 0) {
            ll_course_layout.setVisibility(View.VISIBLE);
            tv_course_num.setText("全部" + courseCount + "个课程");
            iv_choose.setVisibility(View.VISIBLE);
            rl_all_course.setOnClickListener(this);
        } else {
            ll_course_layout.setVisibility(View.GONE);
            tv_course_num.setText("暂未展示");
            iv_choose.setVisibility(View.GONE);
        }

        // Teacher section visibility follows getStartMemberCount, while the adapter further down
        // depends on the startMembers list itself being non-empty.
        int teacherCount = orgInfo.getStartMemberCount();
        if (teacherCount > 0) {
            rv_teacher_list.setVisibility(View.VISIBLE);
            tv_teacher_num.setText("查看全部老师");
            iv_teacher_choose.setVisibility(View.VISIBLE);
            rl_all_teacher.setOnClickListener(this);
        } else {
            rv_teacher_list.setVisibility(View.GONE);
            tv_teacher_num.setText("暂未展示");
            iv_teacher_choose.setVisibility(View.GONE);
        }

        // A null, empty or bare <br> description counts as no description, and the row gets no
        // listener.
        if (!TextUtils.isEmpty(orgInfo.getDescription()) && !"<br>".equals(orgInfo.getDescription())) {
            tv_school_des.setText("查看详情");
            rl_school_des.setOnClickListener(this);
            iv_des_choose.setVisibility(View.VISIBLE);
        } else {
            tv_school_des.setText("暂未展示");
            iv_des_choose.setVisibility(View.GONE);
        }

        orgInfo.getOrgTelephone();
        iv_phone.setOnClickListener(this);

        // The other-campus row appears only for a positive count; for example, 3 shows 3个校区 and
        // makes the row open the campus list.
        if (orgInfo.getOtherCampusNum() > 0) {
            tv_org_num.setText(orgInfo.getOtherCampusNum() + "个校区");
            rl_other_school.setVisibility(View.VISIBLE);
            rl_other_school.setOnClickListener(this);
        } else {
            rl_other_school.setVisibility(View.GONE);
        }

        bannerImages = orgInfo.getOrgBannerImg();

        // With at least one banner image the pager is filled and the counter starts at 1/N; with
        // none, the default image takes its place.
        if (bannerImages != null && bannerImages.size() > 0) {
            iv_default.setVisibility(View.GONE);
            tv_tag_picture_amount.setText("1/" + bannerImages.size());
            tv_tag_picture_amount.setVisibility(View.VISIBLE);
            SchoolIndexTopPagerAdapter pagerAdapter = new SchoolIndexTopPagerAdapter(this, bannerImages);
            vp_course_detail.setAdapter(pagerAdapter);

            CommonUtil.getBitmap(this, R.drawable.bg_circle_gray);

            vp_course_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo keeps the counter within 1..N for any page index; for example,
                    // with 3 images, page 4 shows 2/3.
                    tv_tag_picture_amount.setText((position % bannerImages.size()) + 1 + "/" + bannerImages.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            vp_course_detail.setCurrentItem(0);
        } else {
            iv_default.setVisibility(View.VISIBLE);
            tv_tag_picture_amount.setVisibility(View.GONE);
        }


        // Both lists are kept in fields because the adapters read them directly. Each adapter is
        // attached only when its list is non-null and non-empty, which is what lets getItemCount
        // call size() directly.
        teachers = orgInfo.getStartMembers();
        courses = orgInfo.getCourseVoList();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_teacher_list.setLayoutManager(manager);
        // Two-column grid for courses; the course adapter sets each cell to contentWidth / 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_course_list.setLayoutManager(gridLayoutManager);

        if (teachers != null && teachers.size() > 0) {
            OrgTeacherAdapter teacherAdapter = new OrgTeacherAdapter();
            rv_teacher_list.setAdapter(teacherAdapter);
        }

        if (courses != null && courses.size() > 0) {
            OrgCourseAdapter courseAdapter = new OrgCourseAdapter();
            rv_course_list.setAdapter(courseAdapter);
        }

    }


    /**
     * Saves a footprint of this organization through FootPrintCache, keyed by orgId with type org
     * and grouped under today's yyyy-MM-dd. The user number is read from the userInteraction
     * preference; the default 0 is stored as the string 0.
     */
    private void recordFootPrint() {
        Long userNo = SpUtils.getLong2(this, "userInteraction", 0L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        FootPrintData footPrintData = new FootPrintData();
        footPrintData.setName(orgInfo.getOrgName());
        footPrintData.setUserNo(userNo + "");
        footPrintData.setDeputyName(orgInfo.getCampusName());
        footPrintData.setFileAddress(orgInfo.getLogoFile());
        footPrintData.setAddress(orgInfo.getOrgAddress());
        footPrintData.setGroupTitle(simpleDateFormat.format(new Date()));
        footPrintData.setDataId(orgId);
        footPrintData.setDataType("org");
        footPrintData.setDate(new Date());
        footPrintData.setLat(orgInfo.getPositionLatitude());
        footPrintData.setLog(orgInfo.getPositionLongitude());
        footPrintData.setCityCode(orgInfo.getCityCode());
        FootPrintCache footPrintCache = new FootPrintCache();
        footPrintCache.saveFootPrint(footPrintData);
    }



    /**
     * Reuses an existing LocationHelper or creates one, installs a callback that handles a single
     * fix and then stops and drops the helper, and starts locating.
     */
    private void startLocating() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation bdLocation) {
                userLocation = bdLocation;
                // adcode is the administrative code of the fix; an empty one is handled as a
                // failed fix.
                String userCity = bdLocation.getAddress().adcode;

                if (!TextUtils.isEmpty(userCity)) {
                    tv_distance.setVisibility(View.VISIBLE);
                    // Integer division by 100 and multiplying back drops the last two digits, so
                    // codes compare at city level; for example, 123456 becomes 123400. The
                    // organization's cityCode is reduced the same way, and the distance is shown
                    // only when the two match.
                    userCityCode = String.valueOf(Integer.parseInt(userCity) / 100 * 100);  //将用户定位到的城市code转化为整百
                    String orgCityCode = String.valueOf(Integer.parseInt(orgInfo.getCityCode()) / 100 * 100); //将机构所在城市code转为整百

                    if (TextUtils.equals(userCityCode, orgCityCode)) {  //和校区在同一个城市计算距离，否则不显示
                        //保存用户的经纬度
                        userLatitude = bdLocation.getLatitude();
                        userLongitude = bdLocation.getLongitude();
                        // userLatitude and userLongitude are recorded only in this same-city case.
                        tv_distance.setText(CommonUtil.getDistance(bdLocation.getLatitude(), bdLocation.getLongitude(), orgLatitude, orgLongitude));
                    } else {
                        tv_distance.setVisibility(View.GONE);
                        tv_distance.setText("");
                    }
                } else {   //定位失败
                    if (!TextUtils.isEmpty(chooseCityCode)) {
                        toolbarVisible = false;
                    } else {
                        MessageUtils.showToast((Context) OrganizationDetailActivity.this, "定位失败，请回首页选择一个城市");
                    }
                }
                // Stopping and nulling the helper after the first fix makes each startLocating
                // call a single request, and tells onDestroy there is nothing left to stop.
                locationHelper.stopLocation();
                locationHelper = null;
            }
        });

        locationHelper.startLocation();
    }


    @Override
    protected void onDestroy() {
        // Stops a location request still pending when the screen closes; after a fix the helper is
        // already null and this is skipped.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        MyFootPrintActivity.isRefresh = true;
    }

    @Override
    public void onClick(View v) {
        // iv_back_toolbar, iv_common_back and iv_course_back each call finish and set the refresh
        // flag; the order differs, but finish only schedules the close.
        switch (v.getId()) {
            case R.id.iv_back_toolbar:
                MyFootPrintActivity.isRefresh = true;
                finish();
                break;
            case R.id.iv_collect:
                // Both collect icons behave the same: when collected is set they call
                // cancelCollect, otherwise collectOrg.
                if (collected) {
                    cancelCollect();
                } else {
                    collectOrg();
                }
                break;
            case R.id.iv_collect_toolbar:
                if (collected) {
                    cancelCollect();
                } else {
                    collectOrg();
                }
                break;

            case R.id.iv_common_back:
                finish();
                MyFootPrintActivity.isRefresh = true;
                break;
            case R.id.iv_course_back:
                finish();
                MyFootPrintActivity.isRefresh = true;
                break;
            case R.id.iv_phone:
                String orgTelephone = orgInfo.getOrgTelephone();
                if (TextUtils.isEmpty(orgTelephone)) {
                    MessageUtils.showToast((Context) this, "暂无联系方式");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orgTelephone);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.ll_address_layout:
                // Route planning needs fine location; without it, the same location tip as in
                // showOrgDetail is shown.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, BaiDuRoutePlanActivity.class);
                    intent.putExtra("orgLat",orgLatitude);
                    intent.putExtra("orgLng",orgLongitude);
                    intent.putExtra("orgAddress",orgAddress);
                    startActivity(intent);
                } else {
                    CommonUtil.showLocationTip(this);
                }
                break;
            case R.id.rl_all_course:
                // The list screens receive the header data and the current distance text, which is
                // empty when the distance is hidden.
                Intent intent = new Intent(this, OrgCourseListActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("orgName", orgInfo.getOrgName());
                intent.putExtra("campusName", orgInfo.getCampusName());
                intent.putExtra("address", orgInfo.getOrgAddress());
                intent.putExtra("photo", orgInfo.getLogoFile());
                intent.putExtra("distance", tv_distance.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_all_teacher:
                Intent intent1 = new Intent(this, OrgTeacherListActivity.class);
                intent1.putExtra("orgId", orgId);
                intent1.putExtra("orgName", orgInfo.getOrgName());
                intent1.putExtra("campusName", orgInfo.getCampusName());
                intent1.putExtra("address", orgInfo.getOrgAddress());
                intent1.putExtra("photo", orgInfo.getLogoFile());
                intent1.putExtra("distance", tv_distance.getText().toString());
                startActivity(intent1);
                break;
            // Retry shows the loading cover again before re-running the request.
            case R.id.rl_get_net_again:
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrgDetail();
                break;
            case R.id.rl_other_school:
                Intent i = new Intent(this, OtherOrganzationActivity.class);
                i.putExtra("orgId", orgId);
                startActivity(i);
                break;
            case R.id.rl_school_des:
                Intent intent2 = new Intent(this, OrganzationDescriptionActivity.class);
                intent2.putExtra("orgId", orgId);
                intent2.putExtra("orgName", orgInfo.getOrgName());
                intent2.putExtra("campusName", orgInfo.getCampusName());
                intent2.putExtra("address", orgInfo.getOrgAddress());
                intent2.putExtra("photo", orgInfo.getLogoFile());
                intent2.putExtra("des", orgInfo.getDescription());
                intent2.putExtra("distance", tv_distance.getText().toString());
                startActivity(intent2);
                break;
        }
    }


    /**
     * Posts orgId with dataType org to the collect endpoint. Only a code 200 reply sets collected
     * and switches both icons to the collected images. Any other code goes to handleContextError
     * and leaves the state unchanged.
     */
    private void collectOrg() {
        Map<String, String> params = new HashMap<>();
        params.put("dataId", orgId);
        params.put("dataType", "org");
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/collect", params, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) OrganizationDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("收藏" + json);
                HttpBaseBean httpBaseBean = mGson.fromJson(json, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    MessageUtils.showToast((Context) OrganizationDetailActivity.this, "收藏成功");
                    collected = true;
                    iv_collect.setImageResource(R.mipmap.btn_collect_have);
                    iv_collect_toolbar.setImageResource(R.mipmap.btn_collect_top);
                } else {
                    MessageUtils.handleContextError(OrganizationDetailActivity.this, json);
                }
            }
        });

    }

    /**
     * Counterpart of collectOrg on the removeCollect endpoint, sending only dataId. On code 200 it
     * clears collected and restores the uncollected icons.
     */
    private void cancelCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("dataId", orgId);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/removeCollect", params, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) OrganizationDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("取消收藏" + json);
                HttpBaseBean httpBaseBean = mGson.fromJson(json, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    collected = false;
                    MessageUtils.showToast((Context) OrganizationDetailActivity.this, "取消收藏成功");
                    iv_collect.setImageResource(R.mipmap.btn_collect_none);
                    iv_collect_toolbar.setImageResource(R.mipmap.btn_collect);
                } else {
                    MessageUtils.handleContextError(OrganizationDetailActivity.this, json);
                }
            }
        });

    }

    //老师列表
    class OrgTeacherAdapter extends RecyclerView.Adapter<OrgTeacherAdapter.OrgTeacherHolder> {

        @NonNull
        @Override
        public OrgTeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so RecyclerView adds the item itself; the holder
            // binds its views in its constructor.
            View view = LayoutInflater.from(OrganizationDetailActivity.this).inflate(R.layout.org_teacher_item, parent, false);
            OrgTeacherHolder orgTeacherHolder = new OrgTeacherHolder(view);
            return orgTeacherHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull OrgTeacherHolder holder, final int position) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each item is a quarter of the screen width, so four fit across; for example, 1080px
            // gives 270px items.
            params.width = screenWidth / 4;
            holder.ll_teacher_layout.setLayoutParams(params);

            // A missing portrait uses the empty image directly. Otherwise Glide loads it through
            // the application context, with the same image as placeholder and error fallback.
            if (TextUtils.isEmpty(teachers.get(position).getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(MyApplication.mContext)
                        .load(teachers.get(position).getPortraitAddress())
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type)
                        .into(holder.civ_icon);
            }
            // The nickname is preferred, falling back to the real name.
            if (TextUtils.isEmpty(teachers.get(position).getNickName())) {
                holder.tv_name.setText(teachers.get(position).getRealName());
            } else {
                holder.tv_name.setText(teachers.get(position).getNickName());
            }

            if (TextUtils.isEmpty(teachers.get(position).getRecordSchooling())) {
                holder.tv_edu.setText("");
            } else {
                holder.tv_edu.setText(teachers.get(position).getRecordSchooling());
            }

            // Teaching age is hidden when it is 0 and shown otherwise; for example, 5 shows 5年教龄.
            if (TextUtils.isEmpty("" + teachers.get(position).getTeacherAge()) || teachers.get(position).getTeacherAge() == 0) {
                holder.tv_edu_age.setVisibility(View.GONE);
            } else {
                holder.tv_edu_age.setVisibility(View.VISIBLE);
                holder.tv_edu_age.setText(teachers.get(position).getTeacherAge() + "年教龄");
            }

            // Opens the teacher detail with the id of the teacher at the bound position.
            holder.ll_teacher_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrganizationDetailActivity.this, OrgTeacherDetailActivity.class);
                    intent.putExtra("teacherId", teachers.get(position).getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // teachers is non-null here because showOrgDetail creates this adapter only after
            // checking it.
            return teachers.size();
        }

        class OrgTeacherHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_edu)
            TextView tv_edu;
            @BindView(R.id.tv_edu_age)
            TextView tv_edu_age;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.ll_teacher_layout)
            LinearLayout ll_teacher_layout;

            /**
             * ButterKnife.bind fills the annotated fields through OrgTeacherHolder_ViewBinding.
             */
            public OrgTeacherHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Binds the courses entries into two-column cards; card and logo sizes come from contentWidth
     * set in initData.
     */
    class OrgCourseAdapter extends RecyclerView.Adapter<OrgCourseAdapter.OrgCourseHolder> {
        @NonNull
        @Override
        public OrgCourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrganizationDetailActivity.this).inflate(R.layout.org_recommend_course_item, parent, false);
            return new OrgCourseHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrgCourseHolder holder, final int position) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Card width is half of contentWidth, one grid column.
            params.width = contentWidth / 2;
            holder.rl_item.setLayoutParams(params);

            OrgDetails.CourseData courseData = courses.get(position);
            if (TextUtils.isEmpty(courseData.getSubheading())) {
                holder.tv_subheading.setText("");
            } else {
                holder.tv_subheading.setText(courseData.getSubheading());
            }


            // groupon and trial course types get a corner badge. Any other type hides it, which
            // also clears a badge left on a recycled holder.
            if (TextUtils.equals("groupon", courseData.getCourseType())) {
                holder.iv_status.setImageResource(R.mipmap.img_spell_group);
                holder.iv_status.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("trial", courseData.getCourseType())) {
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.trial_recommoned);
            } else {
                holder.iv_status.setVisibility(View.GONE);
            }

            holder.tv_course_name.setText(courseData.getCourseName());
            OrgDetails.Extend extend = courses.get(position).getExtend();
            if (extend != null) {
                int viewsTimes = extend.getViewsTimes();
                // View counts above 10000 are divided by 10000 and cut, not rounded, to two
                // decimals; for example, 25678 becomes 2.5678 and then 2.56, shown as 浏览:2.56.
                // Counts up to 10000 show as they are, and a missing extend shows 0. Passing
                // through a String gives BigDecimal the decimal text of the double.
                if (viewsTimes > 10000) {
                    String s = String.valueOf(viewsTimes / 10000.0);
                    double result = new BigDecimal(s).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_has_count.setText("浏览:" + result);
                } else {
                    holder.tv_has_count.setText("浏览:" + viewsTimes);
                }
            } else {
                holder.tv_has_count.setText("浏览:" + 0);
            }

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.width = contentWidth / 2;
            // The logo is square, at the card width.
            params1.height = contentWidth / 2;
            holder.iv_course_logo.setLayoutParams(params1);
            if (!TextUtils.isEmpty(courseData.getCourseLogo())) {
                Glide.with(MyApplication.mContext)
                        .load(courseData.getCourseLogo())
                        .placeholder(R.mipmap.img_empty_all_course)
                        .error(R.mipmap.img_empty_all_course)
                        .into(holder.iv_course_logo);
            } else {
                holder.iv_course_logo.setImageResource(R.mipmap.img_empty_all_course);
            }

            double floorPrice = courseData.getFloorPrice();
            holder.tv_integer.setTypeface(dinTypeface);
            holder.tv_decimal.setTypeface(dinTypeface);
            // Non-trial courses always show a price, even 0 as 0.00. Trial courses show one only
            // when it is above 0, otherwise the free label.
            if (!TextUtils.equals("trial", courseData.getCourseType())) {
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                // Prices above 10000 are shown in units of 10000 with the unit label; for example,
                // 12345 becomes 1.2345, cut to 1.23.
                if (floorPrice > 10000) {
                    floorPrice = floorPrice / 10000.0;
                    String s = String.valueOf((double) (floorPrice));
                    floorPrice = new BigDecimal(s).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                // Locale.US fixes the dot as the separator and the 0.00 pattern always writes two
                // decimals, so the split yields an integer part and a decimal part. For example,
                // 99.5 formats as 99.50 and shows 99. and 50.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String format = decimalFormat.format(floorPrice);
                String[] split = format.split("\\.");
                holder.tv_integer.setText(split[0] + ".");
                holder.tv_decimal.setText(split[1]);

            } else if (floorPrice > 0) {
                // Same formatting as above, for a trial course with a price.
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                if (floorPrice > 10000) {
                    floorPrice = floorPrice / 10000.0;
                    String s = String.valueOf((double) (floorPrice));
                    floorPrice = new BigDecimal(s).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String format = decimalFormat.format(floorPrice);
                String[] split = format.split("\\.");
                holder.tv_integer.setText(split[0] + ".");
                holder.tv_decimal.setText(split[1]);
            } else {
                holder.ll_price_layout.setVisibility(View.GONE);
                holder.tv_free.setVisibility(View.VISIBLE);
            }

            // Opens the course detail for the course at the bound position.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrganizationDetailActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", courses.get(position).getId());
                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            // courses is non-null here because this adapter is attached only for a non-empty list.
            return courses.size();
        }

        class OrgCourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_course_logo)
            ImageView iv_course_logo;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_has_count)
            TextView tv_has_count;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.ll_item)
            CardView ll_item;
            @BindView(R.id.tv_subheading)
            TextView tv_subheading;
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;

            public OrgCourseHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the twelve annotated fields through
                // OrgCourseHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
