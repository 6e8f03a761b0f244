/*
 * Shows the detail page of one course and lets the user share, collect, buy, join a group booking
 * or reach the school. initData reads the course id, group id and type from the intent, lays out
 * the square carousel, wires the click handlers and, when the network is up, calls
 * checkLoginAndLoad. That method lets a deep-link URI override those values, then either sends the
 * user to login or calls requestCourseDetail. On a 200 reply, bindCourseDetail fills every
 * section, then starts the group marquee, the footprint record, the off-screen share card and the
 * location lookup, and these all read the shared courseDetail and price lists. Static flags let
 * other screens ask for a reload, which onResume performs.
 */
package com.valrevo.educlient.activity.home.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.home.baidu.BaiDuRoutePlanActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.mine.MyFootPrintActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.adapter.home.CourseDetailTopPagerAdapter;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.home.course.GroupBookingEntity;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.bean.mine.FootPrintData;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.dialog.AppointTrialDialog;
import com.valrevo.educlient.dialog.ClassDetailDialog;
import com.valrevo.educlient.dialog.CourseBuyInfoDialog;
import com.valrevo.educlient.dialog.MineShareDialog;
import com.valrevo.educlient.dialog.home.GroupMorePeopleDialog;
import com.valrevo.educlient.dialog.home.HomeCourseDetailChooseDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.DisplayUtils;
import com.valrevo.educlient.utils.FootPrintCache;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.MyNestedScrollView;
import com.valrevo.educlient.widget.PileAvertView;
import com.valrevo.educlient.widget.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 课程详情的页面
 */

public class HomeCourseDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_course_top)
    RelativeLayout rl_course_top;
    @BindView(R.id.iv_back_toolbar)
    ImageView iv_back_toolbar;
    @BindView(R.id.iv_share_toolbar)
    ImageView iv_share_toolbar;
    @BindView(R.id.iv_collection_toolbar)
    ImageView iv_collection_toolbar;
    @BindView(R.id.vp_course_detail)
    ViewPager vp_course_detail;
    @BindView(R.id.tv_course_price_original)
    TextView tv_course_price_original;
    /**
     * Carousel sources in page order: the video URL first when the course has one, then each cover
     * URL; the adapter, the "n/N" counter and the modulo in onPageSelected all read its size.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Current, original and group prices parsed from priceVoList, each keeping only non-empty,
     * non-negative values; bindCourseDetail clears and refills all three on every load, and the
     * min/max calls read them afterwards.
     */
    private ArrayList<Double> currentPrices = new ArrayList<>();
    private ArrayList<Double> originalPrices = new ArrayList<>();
    private ArrayList<Double> grouponPrices = new ArrayList<>();
    @BindView(R.id.nsv_course_detail)
    MyNestedScrollView nsv_course_detail;
    @BindView(R.id.tv_on_course)
    TextView tv_on_course;
    @BindView(R.id.wv_course_description)
    WebView wv_course_description;
    @BindView(R.id.rl_Location)
    RelativeLayout rl_Location;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_course_share)
    ImageView iv_course_share;
    @BindView(R.id.iv_course_collection)
    ImageView iv_course_collection;
    @BindView(R.id.iv_course_back)
    ImageView iv_course_back;
    @BindView(R.id.rl_choose_course)
    RelativeLayout rl_choose_course;
    @BindView(R.id.tv_add_shopping_car)
    TextView tv_add_shopping_car;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.rl_go_school)
    RelativeLayout rl_go_school;
    @BindView(R.id.tv_tag_picture_amount)
    TextView tv_tag_picture_amount;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.civ_school_icon)
    CircleImageView civ_school_icon;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    private String courseId;
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Latest vertical offset of the scroll view, kept so a reload can restore the same toolbar
     * state that the scroll listener last chose.
     */
    private int scrollY;
    @BindView(R.id.tv_school_bottom)
    TextView tv_school_bottom;
    @BindView(R.id.iv_school_bottom)
    ImageView iv_school_bottom;
    @BindView(R.id.ll_school_bottom)
    LinearLayout ll_school_bottom;
    @BindView(R.id.ll_service_bottom)
    LinearLayout ll_service_bottom;
    @BindView(R.id.iv_service_bottom)
    ImageView iv_service_bottom;
    @BindView(R.id.tv_service_bottom)
    TextView tv_service_bottom;
    @BindView(R.id.ll_collection_bottom)
    LinearLayout ll_collection_bottom;
    @BindView(R.id.iv_collection_bottom)
    ImageView iv_collection_bottom;
    @BindView(R.id.tv_collection_bottom)
    TextView tv_collection_bottom;
    @BindView(R.id.ll_course_no_layout)
    LinearLayout ll_course_no_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_class_layout)
    RelativeLayout rl_class_layout;
    @BindView(R.id.rl_buy_layout)
    RelativeLayout rl_buy_layout;
    @BindView(R.id.rl_trial_layout)
    RelativeLayout rl_trial_layout;
    @BindView(R.id.rl_service_layout)
    RelativeLayout rl_service_layout;
    @BindView(R.id.iv_school_phone)
    ImageView iv_school_phone;
    private LocationHelper locationHelper;
    private BDLocation currentLocation;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    /**
     * Built in bindCourseDetail before initShareView runs and before the recommendation adapter
     * binds, both of which format with it; US symbols force a '.' separator, so splitting the
     * "0.00" output on the dot always yields two parts.
     */
    private DecimalFormat priceFormat;
    @BindView(R.id.ll_group_more)
    LinearLayout ll_group_more;
    @BindView(R.id.rl_group_more)
    RelativeLayout rl_group_more;
    @BindView(R.id.xmv_view)
    XMarqueeView xmv_view;
    private List<GroupBookingEntity> groupBookingList;
    private List<List<HomeCourseDetail.CourseGrouponList>> grouponPages;
    private ArrayList<HomeCourseDetail.CourseGrouponList> courseGrouponList;
    @BindView(R.id.rl_original_price)
    RelativeLayout rl_original_price;
    @BindView(R.id.v_original_price)
    View v_original_price;
    @BindView(R.id.ll_group_layout)
    LinearLayout ll_group_layout;
    @BindView(R.id.ll_group_buy)
    LinearLayout ll_group_buy;
    @BindView(R.id.tv_decimal_lowest)
    TextView tv_decimal_lowest;
    @BindView(R.id.tv_integer_lowest)
    TextView tv_integer_lowest;
    @BindView(R.id.tv_decimal_highest)
    TextView tv_decimal_highest;
    @BindView(R.id.tv_integer_highest)
    TextView tv_integer_highest;
    @BindView(R.id.ll_price_highest)
    LinearLayout ll_price_highest;
    @BindView(R.id.tv_group_price)
    TextView tv_group_price;
    @BindView(R.id.tv_single_number)
    TextView tv_single_number;
    @BindView(R.id.ll_single_buy)
    LinearLayout ll_single_buy;
    // 体验课标识
    private int trialCourseFlag;
    private String token;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_money_top)
    TextView tv_money_top;
    @BindView(R.id.tv_single_unit)
    TextView tv_single_unit;
    @BindView(R.id.rl_vp)
    RelativeLayout rl_vp;
    @BindView(R.id.tv_single)
    TextView tv_single;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.rl_recommend_more)
    RelativeLayout rl_recommend_more;
    @BindView(R.id.rl_pay_layout)
    RelativeLayout rl_pay_layout;
    @BindView(R.id.ll_description2)
    LinearLayout ll_description2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_group_unit)
    TextView tv_group_unit;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;
    @BindView(R.id.tv_number_unit_highest_price)
    TextView tv_number_unit_highest_price;
    @BindView(R.id.tv_sold)
    TextView tv_sold;
    /**
     * Stays null until a 200 reply carries data, which is why several click cases check it first.
     */
    private HomeCourseDetail.Data courseDetail;
    private int screenWidth;
    private String courseLogo;
    private MarqueeViewAdapter marqueeAdapter;
    /**
     * Set back to zero by bindGroupons on each reply, raised by 1000 on every tick of the timer
     * bound at marquee position 0, and handed to GroupMorePeopleDialog.
     */
    private long grouponElapsedMillis; // 拼团列表中第一项倒计时经过的总时间
    private HomeCourseDetail.TrialSetting trialSetting;
    /**
     * True only when the user's and the school's codes match after their last two digits are
     * dropped; it decides whether the distance label is shown.
     */
    private boolean isSameCity = false;
    private String orgCityCode;
    private String userCityCode;
    @BindView(R.id.rl_bottom_layout)
    LinearLayout rl_bottom_layout;
    /**
     * Snapshot of the inflated share card; it stays null until both image loads in the
     * initNetWorkImage chain finish, and the share dialogs receive whatever value it holds at
     * click time.
     */
    private Bitmap shareBitmap;
    /**
     * Day-level format used to compare against the stored "locationPermission" value, so the
     * location tip appears at most once per calendar day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Together with isToolbarHidden, this flag lets the scroll listener act only when the offset
     * crosses the 50 px threshold, not on every scroll event.
     */
    private boolean isToolbarShown = false;
    private boolean isToolbarHidden = false;

    /**
     * Shared with the choose dialogs through every constructor call; initData resets it to an
     * empty string for each new page.
     */
    public static String choosePriceId;
    /**
     * Consumed and cleared in onResume, where a true value triggers a full reload of the course.
     */
    public static boolean isRefresh = false;

    // 拼团ID
    private String groupId;
    // 类型
    private String scanType;
    /**
     * Kept from the launching intent; when non-null, its query parameters replace courseId,
     * scanType and groupId on each load, and onResume clears it before a forced reload.
     */
    private Uri deepLinkUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course_detail;
    }

    @Override
    protected void initData() {
        // The stored token goes into every request header; an empty token sends the user to login
        // instead of loading.
        token = SpUtils.getString2(this, "token", null);

        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");//课程的id
        groupId = intent.getStringExtra("groupId");
        scanType = intent.getStringExtra("type");

        deepLinkUri = intent.getData();

        //视图调整
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_vp.getLayoutParams();
        // getRealMetrics measures the full display, so the carousel container's height is set
        // equal to the physical screen width, which makes the carousel square.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        layoutParams.height = screenWidth;
        rl_vp.setLayoutParams(layoutParams);

        setShareLayoutMargin();

        // Starts each page with no price option chosen, since the static value may still hold a
        // choice from an earlier course page.
        choosePriceId = "";

        iv_course_back.setOnClickListener(this);
        iv_course_share.setOnClickListener(this);
        iv_course_collection.setOnClickListener(this);
        iv_back_toolbar.setOnClickListener(this);
        iv_share_toolbar.setOnClickListener(this);
        iv_collection_toolbar.setOnClickListener(this);
        rl_Location.setOnClickListener(this);
        rl_choose_course.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_add_shopping_car.setOnClickListener(this);
        rl_go_school.setOnClickListener(this);
        ll_school_bottom.setOnClickListener(this);
        ll_service_bottom.setOnClickListener(this);
        ll_collection_bottom.setOnClickListener(this);
        tv_state.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_class_layout.setOnClickListener(this);
        rl_trial_layout.setOnClickListener(this);
        rl_buy_layout.setOnClickListener(this);
        ll_single_buy.setOnClickListener(this);
        ll_group_buy.setOnClickListener(this);
        rl_group_more.setOnClickListener(this);
        tv_title.setText("");

        // Pauses the carousel video when the user leaves the first page and resumes it on return;
        // the video, when present, is always the first entry added to imageUrls.
        vp_course_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both the counter and the video check use position modulo the list size, so an
                // adapter that reports more pages than images still maps each page back to 1..N;
                // for 3 images, page 4 shows "2/3".
                tv_tag_picture_amount.setText(position % imageUrls.size() + 1 + "/" + imageUrls.size());
                if (position % imageUrls.size() == 0) {
                    if (!imageUrls.get(0).endsWith("")) {
                        return;
                    }
                    // videoNeedsResume makes the resume happen once per pause, so swiping back to
                    // page 0 repeatedly does not restart playback each time.
                    if (videoNeedsResume) {
                        JZVideoPlayerStandard.goOnPlayOnResume();
                        videoNeedsResume = false;
                    }
                } else {
                    JZVideoPlayerStandard.goOnPlayOnPause();
                    videoNeedsResume = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the white top bar with dark status bar icons once the content has scrolled at
        // least 50 px, and goes back to the transparent status bar above that point.
        nsv_course_detail.setOnScrollChanged(new MyNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldX, int oldY) {
                LogUtil.isE(scrollX + "");
                LogUtil.isE(scrollY + "");
                // Stored so bindCourseDetail can apply the matching bar state when data arrives
                // after the user has already scrolled.
                HomeCourseDetailActivity.this.scrollY = scrollY;
                // Example: scrolling from 30 to 60 shows the bar once; moving on to 80 changes
                // nothing because isToolbarShown is already true; scrolling back to 40 hides it
                // once.
                if (scrollY >= 50) {
                    // 只有在Toolbar未显示时才会进这行代码块
                    if (!isToolbarShown) {
                        isToolbarShown = true;
                        isToolbarHidden = false;

                        rl_course_top.setVisibility(View.VISIBLE);
                        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
                    }
                } else {
                    // 只有在Toolbar未隐藏时才会进这行代码块
                    if (!isToolbarHidden) {
                        isToolbarHidden = true;
                        isToolbarShown = false;

                        rl_course_top.setVisibility(View.GONE);
                        mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
                    }
                }
            }
        });
        //判断网络
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            checkLoginAndLoad();
        }
    }

    private void setShareLayoutMargin() {
        // Falls back to 20 dp when the system status bar dimension cannot be found, so the share
        // layout is never placed under the status bar.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight <= 0) {
            statusBarHeight = CommonUtil.dip2px(this, 20);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin is the status bar height plus 10 px, which puts the floating back, share
        // and collect buttons just below the bar.
        layoutParams.setMargins(0, statusBarHeight + 10, 0, 0);
        rl_share_layout.setLayoutParams(layoutParams);
    }

    private void checkLoginAndLoad() {
        // The lists are cleared here because this method also runs from onResume on a forced
        // reload, and leftover URLs would add duplicate carousel pages.
        imageUrls.clear();
        currentPrices.clear();
        originalPrices.clear();
        grouponPrices.clear();

        // A deep-link URI takes priority over the intent extras read in initData, and its
        // "grouponId" parameter becomes the group id.
        if (deepLinkUri != null) {
            LogUtil.isE("uri" + deepLinkUri.toString());
            courseId = deepLinkUri.getQueryParameter("");
            scanType = deepLinkUri.getQueryParameter("type");
            groupId = deepLinkUri.getQueryParameter("grouponId");
        }

        if (TextUtils.isEmpty(token)) {
            // 没有token, 需要跳转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("code", courseId);
            intent.putExtra("scanType", scanType);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
            finish();
        } else {
            // The gray loading cover stays up until the request callback hides it on success or
            // failure.
            rl_loading_gray.setVisibility(View.VISIBLE);
            requestCourseDetail();
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's "status_bar_height" dimension by name; it returns 0 when the
        // identifier is not found, which callers treat as unknown.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取课程的详情
     */
    private void requestCourseDetail() {
        // The network is checked again because this runs from onResume reloads as well as from the
        // initial load.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            String url = Api.getBaseApi() + "/student/studentCourse/courseDetails?courseId=" + courseId;
            // Both callbacks touch views, so OkHttpUtil is expected to deliver them on the main
            // thread.
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("获取课程详情的结果是：" + response);
                    rl_loading_gray.setVisibility(View.GONE);
                    // The reply code picks one of three paths: 200 binds or shows the no-course
                    // layout, 501 and 502 clear the stored user entry and go to login, and any
                    // other code goes to the message check below.
                    HomeCourseDetail homeCourseDetail = mGson.fromJson(response, HomeCourseDetail.class);
                    final int code = homeCourseDetail.getCode();
                    if (code == 200) {
                        ll_course_no_layout.setVisibility(View.GONE);
                        courseDetail = homeCourseDetail.getData();
                        if (courseDetail != null) {
                            // The status bar style follows the layout shown: transparent over the
                            // carousel when data exists, white with dark icons over the plain
                            // no-course layout.
                            mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
                            ll_course_no_layout.setVisibility(View.GONE);
                            bindCourseDetail();
                        } else {
                            mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
                            ll_course_no_layout.setVisibility(View.VISIBLE);
                            tv_common_title.setText("");
                            iv_common_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }
                    } else if (502 == code || 501 == code) {
                        Intent intent = new Intent(HomeCourseDetailActivity.this, LoginActivity.class);

                        // Stored users whose interaction number equals the stored
                        // "userInteraction" value are dropped from the saved "user" list before
                        // the redirect to login.
                        long anInt = SpUtils.getLong2(HomeCourseDetailActivity.this, "userInteraction", 0L);
                        ArrayList<UserData> userList = SpUtils.getUserList(HomeCourseDetailActivity.this, "user");
                        if (userList != null && userList.size() > 0) {
                            for (int i = 0; i < userList.size(); i++) {
                                if (anInt == userList.get(i).getInteractionNumber()) {
                                    userList.remove(i);
                                }
                            }
                        }
                        SpUtils.saveUserList(HomeCourseDetailActivity.this, userList, "user");
                        // Passes the same three extras as checkLoginAndLoad so the login screen
                        // receives the same course, scan type and group id.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("code", courseId);
                        intent.putExtra("scanType", scanType);
                        intent.putExtra("groupId", groupId);
                        startActivity(intent);
                        finish();
                    } else {
                        // One message value shows the no-course layout; any other message is
                        // passed to the shared error handler with the raw reply.
                        if ("".equals(homeCourseDetail.getMsg())) {
                            ll_course_no_layout.setVisibility(View.VISIBLE);
                            tv_common_title.setText("");
                            iv_common_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        } else {
                            mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
                            ll_course_no_layout.setVisibility(View.GONE);
                            MessageUtils.handleContextError(HomeCourseDetailActivity.this, response);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a location fix and uses the first result to decide whether the school is in the
     * user's city, then stops and discards the helper so only one fix is handled.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(this);
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                currentLocation = location;
                // Both region codes are parsed as integers, so a non-numeric code would throw
                // inside the callback.
                String adcode = location.getAddress().adcode;
                if (TextUtils.isEmpty(adcode)) {
                    isSameCity = false;
                } else {
                    // Dropping the last two digits leaves a city-level code; for example 110105 /
                    // 100 * 100 gives 110100.
                    userCityCode = String.valueOf((Integer.parseInt(adcode) / 100 * 100));
                    // orgCityCode is filled by bindCourseDetail, which must run before this
                    // callback; the organization code is normalized the same way before the
                    // comparison.
                    if (!TextUtils.isEmpty(orgCityCode)) {
                        orgCityCode = String.valueOf(Integer.parseInt(courseDetail.getOrganization().getCityCode()) / 100 * 100);
                        if (TextUtils.equals(orgCityCode, userCityCode)) {
                            isSameCity = true;
                        } else {
                            isSameCity = false;
                        }
                    } else {
                        isSameCity = false;
                    }
                }
                if (isSameCity) {
                    tv_distance.setVisibility(View.VISIBLE);
                    // The distance text comes from CommonUtil using the fix's coordinates and the
                    // organization's stored latitude and longitude.
                    String distance = CommonUtil.getDistance(currentLocation.getLatitude(), currentLocation.getLongitude(), courseDetail.getOrganization().getPositionLatitude(), courseDetail.getOrganization().getPositionLongitude());
                    tv_distance.setText(distance);
                } else {
                    tv_distance.setVisibility(View.GONE);
                }
                // onDestroy checks locationHelper for null, which this reset makes true once the
                // single fix has been handled.
                HomeCourseDetailActivity.this.locationHelper.stopLocation();
                HomeCourseDetailActivity.this.locationHelper = null;
            }
        });
        locationHelper.startLocation();
    }

    /**
     * 填充课程详情
     */
    private void bindCourseDetail() {
        // Matches the bar to the current scroll offset, because the reply may arrive after the
        // user has already scrolled past the threshold.
        if (scrollY >= 50) {
            rl_course_top.setVisibility(View.VISIBLE);
            mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        } else {
            rl_course_top.setVisibility(View.GONE);
            mImmersionBar.reset().fitsSystemWindows(false).transparentStatusBar().statusBarAlpha(0.4f).init();
        }
        // Must be set before initLocation runs at the end of this method, because the location
        // callback compares against it.
        orgCityCode = courseDetail.getOrganization().getCityCode();
        // 记录体验课标识
        trialCourseFlag = courseDetail.getTrialCourse();

        // Runs before the price parsing below and reads only courseDetail and trialCourseFlag,
        // which is why trialCourseFlag is set just above.
        recordFootPrint();

        priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        //记录当前的课程的状态
        courseStatus = courseDetail.getCourseStatus();
        //设置浏览次数
        HomeCourseDetail.Extend extend = courseDetail.getExtend();
        if (extend != null) {
            int viewsTimes = extend.getViewsTimes();
            // View counts above 10000 are divided by 10000 and truncated to two decimals; for
            // example 15678 becomes 1.5678 and then 1.56, while 9800 is shown as is.
            if (viewsTimes > 10000) {
                double number = viewsTimes / 10000.0;
                // The double goes through String.valueOf into BigDecimal so that ROUND_DOWN acts
                // on the printed digits instead of the binary value; 1.5678 is cut to 1.56 and not
                // rounded to 1.57.
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
                double number1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_count.setText(number1 + "");
            } else {
                tv_count.setText(viewsTimes + "");
            }
        } else {
            tv_count.setText("");
        }

        // 商户尚未进行认证, 购买按钮置灰
        if (TextUtils.isEmpty(courseDetail.getSubMchId())) {
            tv_buy.setBackgroundColor(getResources().getColor(R.color.bg_979DAE));
            ll_group_buy.setBackgroundColor(getResources().getColor(R.color.bg_979DAE));
            tv_money_top.setTextColor(getResources().getColor(R.color.bg_979DAE));

            tv_single_number.setTextColor(getResources().getColor(R.color.bg_979DAE));
            tv_single_unit.setTextColor(getResources().getColor(R.color.bg_979DAE));
            tv_single.setTextColor(getResources().getColor(R.color.bg_979DAE));
        } else {
            tv_buy.setBackgroundColor(getResources().getColor(R.color.bg_green));
            ll_group_buy.setBackgroundColor(getResources().getColor(R.color.bg_green));
            tv_money_top.setTextColor(getResources().getColor(R.color.bg_green));

            tv_single_number.setTextColor(getResources().getColor(R.color.bg_green));
            tv_single_unit.setTextColor(getResources().getColor(R.color.bg_green));
            tv_single.setTextColor(getResources().getColor(R.color.bg_green));
        }
        // Course type picks the bottom bar layout: "normal" shows the option selector and a single
        // buy button, "groupon" shows the group and single buttons and the marquee, and every
        // other type is laid out as a trial course.
        if (TextUtils.equals("normal", courseDetail.getCourseType())) {
            rl_buy_layout.setVisibility(View.GONE);
            tv_buy.setVisibility(View.VISIBLE);
            rl_class_layout.setVisibility(View.GONE);
            //正式课
            rl_choose_course.setVisibility(View.VISIBLE);
            rl_service_layout.setVisibility(View.VISIBLE);
            tv_repeat.setVisibility(View.GONE);
            rl_trial_layout.setVisibility(View.GONE);
            ll_group_layout.setVisibility(View.GONE);
            ll_group_more.setVisibility(View.GONE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("groupon", courseDetail.getCourseType())) {
            //拼团课
            rl_buy_layout.setVisibility(View.GONE);
            tv_buy.setVisibility(View.GONE);
            ll_group_layout.setVisibility(View.VISIBLE);
            rl_class_layout.setVisibility(View.GONE);
            rl_choose_course.setVisibility(View.GONE);
            rl_service_layout.setVisibility(View.VISIBLE);
            tv_repeat.setVisibility(View.GONE);
            rl_trial_layout.setVisibility(View.GONE);
            ll_group_more.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
            // bindGroupons may hide ll_group_more again when the course has no open groups.
            bindGroupons();
        } else {
            rl_buy_layout.setVisibility(View.VISIBLE);
            rl_class_layout.setVisibility(View.VISIBLE);
            rl_choose_course.setVisibility(View.GONE);
            rl_service_layout.setVisibility(View.VISIBLE);
            tv_repeat.setVisibility(View.VISIBLE);
            rl_trial_layout.setVisibility(View.GONE);
            tv_add_shopping_car.setVisibility(View.GONE);
            ll_group_layout.setVisibility(View.GONE);
            tv_buy.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.VISIBLE);
            ll_group_more.setVisibility(View.GONE);
            //体验课
            trialSetting = courseDetail.getTrialCourseSettingVo();
            // trialSetting can be null here, yet the trial purchase path in onClick reads
            // getClassTimeCount from it.
            if (trialSetting != null) {
                if (trialSetting.isRepeatTrial()) {
                    tv_repeat.setText("");
                } else {
                    tv_repeat.setText("不可重复报名");
                }
            }
        }

        courseLogo = courseDetail.getCourseLogo();

        // Status 1 or 3 shows the state label, hides the whole bottom bar and disables the buy
        // controls; any other status enables them again, which matters when the same page reloads.
        if (courseStatus == 1 || courseStatus == 3) {
            tv_state.setVisibility(View.VISIBLE);
            rl_bottom_layout.setVisibility(View.GONE);
            tv_add_shopping_car.setEnabled(false);
            tv_buy.setEnabled(false);
            rl_choose_course.setEnabled(false);
            tv_add_shopping_car.setTextColor(getResources().getColor(R.color.bg_buy_not));
            tv_buy.setTextColor(getResources().getColor(R.color.bg_buy_not));
        } else {
            tv_state.setVisibility(View.GONE);
            tv_add_shopping_car.setEnabled(true);
            tv_buy.setEnabled(true);
            rl_choose_course.setEnabled(true);
            tv_add_shopping_car.setTextColor(getResources().getColor(R.color.bg_white));
            tv_buy.setTextColor(getResources().getColor(R.color.bg_white));
        }

        // The listener is added before setText so that it runs on the next layout pass with the
        // new text already measured.
        ViewTreeObserver vto2 = tv_course_name.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_course_name.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // getLineEnd(1) is the offset where the second line ends; the text is cut one
                // character before it and "..." is appended, so at most two lines show.
                if (tv_course_name.getLineCount() > 2) {
                    int lineEndIndex = tv_course_name.getLayout().getLineEnd(1);
                    String text = tv_course_name.getText().subSequence(0, lineEndIndex - 1) + "...";
                    tv_course_name.setText(text);
                }
            }
        });
        if (TextUtils.isEmpty(courseDetail.getSubheading())) {
            tv_course_name.setText(courseDetail.getCourseName());
        } else {
            tv_course_name.setText(courseDetail.getCourseName() + " - " + courseDetail.getSubheading());
        }

        String orgTelephone = courseDetail.getOrganization().getOrgTelephone();

        // 记录轮播图的数目
        if (courseDetail.getVideo() != null) {
            imageUrls.add(courseDetail.getVideo());
        }
        if (courseDetail.getCourseCoversAddress() != null) {
            String courseCoversAddress = courseDetail.getCourseCoversAddress();
            // String.split drops trailing empty strings, so a trailing comma adds no blank page,
            // but an empty segment in the middle is still added as a URL.
            if (courseCoversAddress.contains(",")) {
                String[] split = courseCoversAddress.split(",");
                for (int i = 0; i < split.length; i++) {
                    imageUrls.add(split[i]);
                }
            } else {
                imageUrls.add(courseCoversAddress);
            }
        }

        if (imageUrls.size() > 0) {
            CourseDetailTopPagerAdapter courseDetailTopPagerAdapter = new CourseDetailTopPagerAdapter(HomeCourseDetailActivity.this, imageUrls, screenWidth);
            vp_course_detail.setAdapter(courseDetailTopPagerAdapter);
            vp_course_detail.setCurrentItem(0);
        }
        // With no video and no covers the adapter is not set and the counter shows "1/0".
        tv_tag_picture_amount.setText("1/" + imageUrls.size());

        currentPrices.clear();
        originalPrices.clear();
        grouponPrices.clear();
        ArrayList<HomeCourseDetail.PriceInfo> priceVoList = courseDetail.getPriceVoList();
        if (priceVoList != null) {
            // Each of the three prices is parsed on its own; an empty or negative value is
            // skipped, so the lists may differ in length, and a non-numeric string makes
            // parseDouble throw.
            for (HomeCourseDetail.PriceInfo price : priceVoList) {
                String currentPrice = price.getCurrentPrice();
                if (!TextUtils.isEmpty(currentPrice)) {
                    double priceDouble = Double.parseDouble(currentPrice);
                    if (priceDouble >= 0) {
                        currentPrices.add(priceDouble);
                    }
                }
                String originalPrice = price.getOriginalPrice();
                if (!TextUtils.isEmpty(originalPrice)) {
                    double priceDouble = Double.parseDouble(originalPrice);
                    if (priceDouble >= 0) {
                        originalPrices.add(priceDouble);
                    }
                }
                String grouponPrice = price.getGrouponPrice();
                if (!TextUtils.isEmpty(grouponPrice)) {
                    double priceDouble = Double.parseDouble(grouponPrice);
                    if (priceDouble >= 0) {
                        grouponPrices.add(priceDouble);
                    }
                }
            }
        }

        // 如果不是体验课
        if (!TextUtils.equals("trial", courseDetail.getCourseType())) {
            // Shows how many price options the course has; getPriceVoList is used directly here,
            // so a course that is not a trial must carry a non-null list.
            tv_on_course.setText(courseDetail.getPriceVoList().size() + "");
            // 显示原价
            rl_original_price.setVisibility(View.VISIBLE);
            // 最低价和最高价
            double lowestPrice;
            double highestPrice;
            // 拼团中
            if (TextUtils.equals("groupon", courseDetail.getCourseType())) {
                // Group courses take their range from the group prices; when no option has a group
                // price, the current prices are used instead, and both lists must be non-empty
                // because Collections.min and max throw on an empty collection.
                if (grouponPrices.size() > 0) {
                    // 获取拼团价最低价和最高价
                    lowestPrice = Collections.min(grouponPrices);
                    highestPrice = Collections.max(grouponPrices);
                } else {
                    // 没有设置拼团价取当前价，作为拼团价
                    // 获取当前最低价和最高价
                    lowestPrice = Collections.min(currentPrices);
                    highestPrice = Collections.max(currentPrices);
                }

                // 显示或隐藏拼团价后面的单位
                double grouponLowestPrice;
                // Prices above 10000 are shown in units of 10000 truncated to two decimals, with
                // the unit label made visible; for example 123456 becomes 12.3456, then 12.34, and
                // is printed as "12.34".
                if (lowestPrice > 10000) {
                    double v = lowestPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                    grouponLowestPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

                    // 显示拼团价后面的单位
                    tv_group_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_group_unit.setVisibility(View.GONE);
                    grouponLowestPrice = lowestPrice;
                }
                String lowestPriceStr = priceFormat.format(grouponLowestPrice);

                tv_group_price.setText(lowestPriceStr);

                // 获取当前最低价
                double lowestPriceCurrent = Collections.min(currentPrices);
                // 显示或隐藏单独购买价后面的单位
                if (lowestPriceCurrent > 10000) {
                    double v = lowestPriceCurrent / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                    lowestPriceCurrent = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_single_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_single_unit.setVisibility(View.GONE);
                }
                String currentPriceStr = priceFormat.format(lowestPriceCurrent);
                tv_single_number.setText(currentPriceStr);
            } else {
                // 获取当前最低价和最高价
                lowestPrice = Collections.min(currentPrices);
                highestPrice = Collections.max(currentPrices);
            }

            // 当前最低价与最高价相等
            if (lowestPrice == highestPrice) {
                ll_price_highest.setVisibility(View.GONE);
                // 判断是否大于1万
                if (lowestPrice > 10000) {
                    double v1 = lowestPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v1));
                    lowestPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_number_unit.setVisibility(View.GONE);
                }
                String currentPrice = priceFormat.format(lowestPrice);
                // priceFormat always prints two decimals with a dot, so split[1] exists; 12.3
                // becomes "12.30", then "12" and ".30".
                String[] split = currentPrice.split("\\.");
                tv_integer_lowest.setText(split[0]);
                tv_decimal_lowest.setText("." + split[1]);

                CommonUtil.setPriceTextType(this, tv_integer_lowest);
                CommonUtil.setPriceTextType(this, tv_decimal_lowest);
            } else {
                ll_price_highest.setVisibility(View.VISIBLE);
                // 处理最低价
                // 判断是否大于1万
                if (lowestPrice > 10000) {
                    double v1 = lowestPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v1));
                    lowestPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_number_unit.setVisibility(View.GONE);
                }
                String lowestPrice1 = priceFormat.format(lowestPrice);
                String[] lowestPrice2 = lowestPrice1.split("\\.");

                // 处理最高价
                // 判断是否大于1万
                if (highestPrice > 10000) {
                    double v2 = highestPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v2));
                    highestPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_number_unit_highest_price.setVisibility(View.VISIBLE);
                } else {
                    tv_number_unit_highest_price.setVisibility(View.GONE);
                }
                String highestPrice1 = priceFormat.format(highestPrice);
                String[] highestPrice2 = highestPrice1.split("\\.");

                tv_integer_lowest.setText(lowestPrice2[0]);
                tv_decimal_lowest.setText("." + lowestPrice2[1]);
                tv_integer_highest.setText(highestPrice2[0]);
                tv_decimal_highest.setText("." + highestPrice2[1]);

                CommonUtil.setPriceTextType(this, tv_integer_lowest);
                CommonUtil.setPriceTextType(this, tv_decimal_lowest);
                CommonUtil.setPriceTextType(this, tv_integer_highest);
                CommonUtil.setPriceTextType(this, tv_decimal_highest);
            }


            // 获取最低原价以及最高原价
            double lowestOriginalPrice = Collections.min(originalPrices);
            double highestOriginalPrice = Collections.max(originalPrices);

            if (lowestOriginalPrice == highestOriginalPrice) {
                if (lowestOriginalPrice > 10000) {
                    double v = lowestOriginalPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                    lowestOriginalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_course_price_original.setText(priceFormat.format(lowestOriginalPrice) + "");
                } else {
                    tv_course_price_original.setText(priceFormat.format(lowestOriginalPrice));
                }
            } else {
                String lowestOriginalStr;
                String highestOriginalStr;
                if (lowestOriginalPrice > 10000) {
                    double v = lowestOriginalPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                    lowestOriginalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    lowestOriginalStr = priceFormat.format(lowestOriginalPrice) + "";
                } else {
                    lowestOriginalStr = priceFormat.format(lowestOriginalPrice);
                }
                if (highestOriginalPrice > 10000) {
                    double v = highestOriginalPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                    highestOriginalPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    highestOriginalStr = priceFormat.format(highestOriginalPrice) + "";
                } else {
                    highestOriginalStr = priceFormat.format(highestOriginalPrice);
                }
                tv_course_price_original.setText(lowestOriginalStr + "-" + highestOriginalStr);
            }

        } else {
            //体验课
            rl_original_price.setVisibility(View.GONE);
            ll_price_highest.setVisibility(View.GONE);
            // Trial courses show only the floor price; getFloorPrice must parse as a number, and a
            // zero price takes the else branch, which bolds the integer part and hides the
            // decimals, the unit and tv_text.
            Double currentPrice = Double.valueOf(courseDetail.getFloorPrice());
            if (currentPrice != 0 && currentPrice != 0 && currentPrice != 0) {
                tv_text.setVisibility(View.VISIBLE);
                // 判断是否大于1万
                if (currentPrice > 10000) {
                    double v1 = currentPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v1));
                    currentPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    // 大于1万，显示单位
                    tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    // 小于1万，不显示单位
                    tv_number_unit.setVisibility(View.GONE);
                }
                String floorPrice = priceFormat.format(currentPrice);
                String[] plorPrice = floorPrice.split("\\.");
                tv_integer_lowest.setText(plorPrice[0]);
                tv_decimal_lowest.setText("." + plorPrice[1]);
                CommonUtil.setPriceTextType(this, tv_integer_lowest);
                CommonUtil.setPriceTextType(this, tv_decimal_lowest);
            } else {
                tv_integer_lowest.setText("");
                tv_integer_lowest.setTypeface(Typeface.DEFAULT_BOLD);
                // 隐藏"."及其后面的值
                tv_decimal_lowest.setVisibility(View.GONE);
                // 不显示单位
                tv_number_unit.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
            }
        }

        //支持的服务
        if (courseDetail.isSupportRefund()) {
            tv_service.setText("支持七天无理由退款");
        } else {
            tv_service.setText("");
        }

        //设置原价的线的长度
        ViewTreeObserver vto1 = tv_course_price_original.getViewTreeObserver();
        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_course_price_original.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = tv_course_price_original.getMeasuredWidth();

                ViewGroup.LayoutParams layoutParams1 = v_original_price.getLayoutParams();
                layoutParams1.width = measuredWidth;

                v_original_price.setLayoutParams(layoutParams1);
            }
        });

        //设置地址
        HomeCourseDetail.Area area = courseDetail.getOrganization().getArea();
        String areaStr = "";
        if (area != null) {
            // When the province and city names are equal, the city name is written only once, so
            // the prefix is city plus district instead of province, city and district.
            if (area.getProvince().equals(area.getCityName())) {
                areaStr = area.getCityName() + area.getName();
            } else {
                areaStr = area.getProvince() + area.getCityName() + area.getName();
            }
        }
        tv_address.setText(areaStr + courseDetail.getOrganization().getOrgAddress());

        ViewTreeObserver vto = tv_address.getViewTreeObserver();
        // Limits the address to two lines with the same cut-and-"..." rule used for the course
        // name.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_address.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tv_address.getLineCount() > 2) {
                    int lineEndIndex = tv_address.getLayout().getLineEnd(1);
                    String text = tv_address.getText().subSequence(0, lineEndIndex - 1) + "...";
                    tv_address.setText(text);
                }
            }
        });

        HomeCourseDetail.OrganizationInfo organization = courseDetail.getOrganization();
        String logoFile = organization.getLogoFile();
        if (!TextUtils.isEmpty(logoFile)) {
            // Glide is given the application context, so the request is not tied to this
            // activity's lifecycle; the same placeholder covers loading, failure and a missing
            // logo.
            Glide.with(MyApplication.mContext)
                    .load(logoFile)
                    .placeholder(R.mipmap.img_empty_course_type)
                    .error(R.mipmap.img_empty_course_type)
                    .into(civ_school_icon);
        } else {
            civ_school_icon.setImageResource(R.mipmap.img_empty_course_type);
        }
        tv_school_name.setText(organization.getOrgName());
        tv_campus_name.setText(organization.getCampusName());

        // 设置推荐课程
        ArrayList<HomeCourseDetail.courseRecommendsInfo> courseRecommends = courseDetail.getCourseRecommends();
        if (courseRecommends != null && courseRecommends.size() > 0) {
            // Recommended courses are shown in a three-column grid; an empty or null list hides
            // the whole section.
            GridLayoutManager layoutManager = new GridLayoutManager(HomeCourseDetailActivity.this, 3);
            rv_recommend.setLayoutManager(layoutManager);
            RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter(courseRecommends);
            rv_recommend.setAdapter(recommendCourseAdapter);

            rl_recommend_more.setVisibility(View.VISIBLE);
        } else {
            rl_recommend_more.setVisibility(View.GONE);
        }


        // 设置课程描述
        String plainText = CommonUtil.getFromAssets();
        String description = courseDetail.getDescription();
        //设置webView
        if (!TextUtils.isEmpty(description)) {
            ll_description2.setVisibility(View.VISIBLE);
            final String replace = plainText.replace("%@", description);
            WebSettings settings = wv_course_description.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            // JavaScript is turned on and the page is loaded with a null base URL; a plain
            // WebViewClient keeps link navigation inside the WebView.
            settings.setJavaScriptEnabled(true);
            final WebViewClient webViewClient = new WebViewClient();
            wv_course_description.setWebViewClient(webViewClient);

            LogUtil.loge("TAG", replace);
            wv_course_description.loadDataWithBaseURL(null, replace, "text/html", "utf-8", null);
        } else {
            ll_description2.setVisibility(View.GONE);
        }

        // 记录收藏的状态
        isCollected = courseDetail.isCollected();
        //设置收藏的图标
        refreshCollectionIcons();

        // The share card is built on every load, so shareBitmap is rebuilt whenever the course
        // reloads.
        initShareView();

        // 检查定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            String locationPermission = SpUtils.getString2(this, "locationPermission", null);
            String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
            if (!TextUtils.equals(currentDate, locationPermission)) {
                CommonUtil.showLocationTip(this);
            }
            tv_distance.setVisibility(View.GONE);
        }

        // Opening from a group link shows the join dialog at once in "add" mode with that group
        // id; onResume clears groupId before a reload so the dialog does not open again.
        if (!TextUtils.isEmpty(groupId)) {
            new HomeCourseDetailChooseDialog(HomeCourseDetailActivity.this, R.style.NewDialog, courseDetail.getCourseLogo(), courseDetail.getPriceVoList(),choosePriceId, tv_on_course,"add", courseDetail, groupId).show();
        }
    }

    private void bindGroupons() {
        courseGrouponList = courseDetail.getCourseGrouponList();
        // The fresh remaining times count from this reply.
        grouponElapsedMillis = 0;
        // The marquee shows one row for a single group and two rows otherwise; an empty list hides
        // the whole group section even though the course type showed it.
        if (courseGrouponList.size() > 0) {
            if (courseGrouponList.size() == 1) {
                xmv_view.setItemCount(1);
            } else {
                xmv_view.setItemCount(2);
            }

            // The adapter is created once and reused with setData on later loads, so its timer map
            // persists across reloads and onDestroy can cancel every timer it holds.
            if (marqueeAdapter == null) {
                marqueeAdapter = new MarqueeViewAdapter(courseGrouponList);
                xmv_view.setAdapter(marqueeAdapter);
            } else {
                marqueeAdapter.setData(courseGrouponList);
            }
        } else {
            ll_group_more.setVisibility(View.GONE);
        }
    }

    /**
     *  记录浏览足迹
     */
    private void recordFootPrint() {
        // Each footprint carries the stored interaction number as the user key and today's
        // yyyy-MM-dd as its group title, so entries from different users and days stay apart.
        Long interactionNumber = SpUtils.getLong2(this, "userInteraction", 0L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        FootPrintData footPrintData = new FootPrintData();
        // 课程名
        footPrintData.setName(courseDetail.getCourseName());
        // 标识不同的用户
        footPrintData.setUserNo(interactionNumber + "");
        // 课程副标题
        footPrintData.setDeputyName(courseDetail.getSubheading());
        // 兜底价
        footPrintData.setFloorPrice(Double.valueOf(courseDetail.getFloorPrice()));
        // 价格类型的数目
        ArrayList<HomeCourseDetail.PriceInfo> priceVoList = courseDetail.getPriceVoList();
        if (priceVoList != null) {
            footPrintData.setPriceTypes(priceVoList.size() + "");
        }
        // 服务类型
        footPrintData.setServiceType(courseDetail.isSupportRefund());
        // 课程LOGO
        footPrintData.setFileAddress(courseDetail.getCourseLogo());
        // 分组标题(日期)
        footPrintData.setGroupTitle(simpleDateFormat.format(new Date()));
        // 课程ID
        footPrintData.setDataId(courseId);
        // 课程
        footPrintData.setDataType("course");
        // 保存日期
        footPrintData.setDate(new Date());
        // 体验课标识
        footPrintData.setTrialCourse(trialCourseFlag);
        // 课程类型
        footPrintData.setCourseType(courseDetail.getCourseType());
        FootPrintCache footPrintCache = new FootPrintCache();
        footPrintCache.saveFootPrint(footPrintData);
    }

    /**
     * 记录是否收藏
     */
    private boolean isCollected;

    /**
     * 设置收藏的图标
     */
    private void refreshCollectionIcons() {
        // Three icons show the state in the top bar, over the carousel and in the bottom bar, and
        // each pair of images must be updated together.
        if (isCollected) {
            iv_collection_toolbar.setImageResource(R.mipmap.btn_collect_top);
            iv_course_collection.setImageResource(R.mipmap.btn_collect_have);
            iv_collection_bottom.setImageResource(R.mipmap.btn_collect_top);
        } else {
            iv_collection_toolbar.setImageResource(R.mipmap.btn_collect);
            iv_course_collection.setImageResource(R.mipmap.btn_collect_none);
            iv_collection_bottom.setImageResource(R.mipmap.btn_collectya_no);

        }
    }

    @Override
    public void onBackPressed() {
        // Sets MyFootPrintActivity's static refresh flag on the way out, as the back buttons in
        // onClick do.
        finish();
        MyFootPrintActivity.isRefresh = true;
    }

    /**
     * Bound by ButterKnife like the other views, although setShareLayoutMargin, called from
     * initData, already uses it.
     */
    @BindView(R.id.rl_share_layout)
    RelativeLayout rl_share_layout;

    /**
     * Inflates a share card that is never attached to the window, fills it from courseDetail, and
     * leaves the image loads to initNetWorkImage, whose last step turns the card into shareBitmap.
     */
    private void initShareView() {
        // 分享界面的View
        View inflate = getLayoutInflater().inflate(R.layout.share_wechat_layout, null, false);

        CircleImageView civ_org_icon = (CircleImageView) inflate.findViewById(R.id.civ_org_icon);
        TextView tv_org_name = (TextView) inflate.findViewById(R.id.tv_org_name);
        RoundCornerImageView iv_image = (RoundCornerImageView) inflate.findViewById(R.id.iv_image);
        TextView tv_current_price = (TextView) inflate.findViewById(R.id.tv_current_price);
        TextView tv_original_money = (TextView) inflate.findViewById(R.id.tv_original_money);
        final View v_original_price = inflate.findViewById(R.id.v_original_price);
        TextView tv_free = (TextView) inflate.findViewById(R.id.tv_free);
        TextView tv_go = (TextView) inflate.findViewById(R.id.tv_go);
        View priceLayout = inflate.findViewById(R.id.ll_price_layout);
        View originalPriceLayout = inflate.findViewById(R.id.rl_original_price);
        View backgroundView = inflate.findViewById(R.id.ll_background_layout);
        View orgInfoLayout = inflate.findViewById(R.id.ll_school_layout);
        ImageView iv_top_img = (ImageView) inflate.findViewById(R.id.iv_top_img);
        ImageView iv_label = (ImageView) inflate.findViewById(R.id.iv_trial);
        // The price face is applied before the text is set; the tv_go and background resources
        // below give three styles: group courses, other paid courses, and trial courses.
        CommonUtil.setPriceTextType(this, tv_current_price);

        tv_org_name.setText(courseDetail.getOrgName());

        HomeCourseDetail.OrganizationInfo organization = courseDetail.getOrganization();
        String logoFile = "";
        if (organization != null) {
            logoFile = organization.getLogoFile();
        }

        // The card's current price is the floor price for every course type, not the lowest option
        // in the price lists.
        final Double currentPrice = Double.valueOf(courseDetail.getFloorPrice());

        // 如果不是体验课
        if (!TextUtils.equals("trial", courseDetail.getCourseType())) {
            priceLayout.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);

            // 如果不是体验课而且拼团中
            if (TextUtils.equals("groupon", courseDetail.getCourseType())) {
                originalPriceLayout.setVisibility(View.GONE);
                orgInfoLayout.setVisibility(View.GONE);
                iv_top_img.setVisibility(View.VISIBLE);
                iv_label.setVisibility(View.VISIBLE);

                iv_label.setImageResource(R.mipmap.img_group_label);
                iv_top_img.setImageResource(R.mipmap.group_head);
                backgroundView.setBackgroundResource(R.mipmap.group_trial_bac);
                tv_go.setBackgroundResource(R.drawable.bg_green_stoke_8dp);
                tv_go.setTextColor(getResources().getColor(R.color.bg_green));
            } else {
                originalPriceLayout.setVisibility(View.VISIBLE);
                orgInfoLayout.setVisibility(View.VISIBLE);
                iv_top_img.setVisibility(View.GONE);
                iv_label.setVisibility(View.GONE);

                backgroundView.setBackgroundResource(R.drawable.share_stoke_8dp);
                tv_go.setBackgroundResource(R.drawable.bg_green_12dp);
                tv_go.setTextColor(getResources().getColor(R.color.bg_white));
            }

            // 当前售价
            if (currentPrice > 10000) {
                double v1 = currentPrice / 10000;
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(v1));
                double number = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_current_price.setText(priceFormat.format(number) + "");
            } else {
                tv_current_price.setText(priceFormat.format(currentPrice));
            }
        } else {
            // 体验课
            if (currentPrice > 0) {
                tv_free.setVisibility(View.GONE);
                tv_original_money.setVisibility(View.VISIBLE);
                // 当前售价
                if (currentPrice > 10000) {
                    double v1 = currentPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v1));
                    double number = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_current_price.setText(priceFormat.format(number) + "");
                } else {
                    tv_current_price.setText(priceFormat.format(currentPrice));
                }
            } else {
                priceLayout.setVisibility(View.GONE);
                tv_free.setVisibility(View.VISIBLE);
            }
            originalPriceLayout.setVisibility(View.GONE);
            orgInfoLayout.setVisibility(View.GONE);
            iv_top_img.setVisibility(View.VISIBLE);
            iv_label.setVisibility(View.VISIBLE);

            iv_label.setImageResource(R.mipmap.img_trial_label);
            iv_top_img.setImageResource(R.mipmap.trial_top_img);
            backgroundView.setBackgroundResource(R.mipmap.trial_share_bac);
            tv_go.setBackgroundResource(R.drawable.bg_green_stoke_8dp);
            tv_go.setTextColor(getResources().getColor(R.color.bg_green));
        }
        // 原价
        double currentPrice1;
        // Paid courses show the lowest original price, which relies on originalPrices being filled
        // by bindCourseDetail before this runs; trial courses show the floor price again.
        if (!TextUtils.equals("trial", courseDetail.getCourseType())) {
            currentPrice1 = Collections.min(originalPrices);
        } else {
            currentPrice1 = Double.valueOf(courseDetail.getFloorPrice());
        }
        if (currentPrice1 > 10000) {
            double v2 = currentPrice1 / 10000;
            BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(v2));
            double number = bigDecimal1.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            tv_original_money.setText(priceFormat.format(number) + "");
        } else {
            tv_original_money.setText(priceFormat.format(currentPrice1));
        }

        final TextView finalTv_original_money = tv_original_money;
        // The card is sized only when DisplayUtils measures it, so this strike line is set only if
        // a layout pass reaches the inflated view.
        tv_original_money.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                finalTv_original_money.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //测量到宽度
                int measuredWidth = finalTv_original_money.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = v_original_price.getLayoutParams();
                layoutParams.width = measuredWidth;
                v_original_price.setLayoutParams(layoutParams);
            }
        });

        // Starts a two-step chain: course logo first, then organization logo, and then the
        // capture, so shareBitmap is produced only after both loads.
        initNetWorkImage(inflate, courseDetail.getCourseLogo(), logoFile, iv_image, civ_org_icon);
    }

    public void initNetWorkImage(final View view, String url, final String logoUrl, final ImageView shareImageView, final CircleImageView circleImageView) {

        // Glide's submit().get() blocks until the image is ready, so the load runs in
        // doInBackground and the view is changed only in onPostExecute on the main thread.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {

                return loadBitmap(params);
            }

            protected void onPostExecute(Bitmap result) {

                showBitmap(result);

            }

            ;

            /**
             * 通过GLide的方法来获取网络图片
             *
             * @param params
             * @return
             */
            protected Bitmap loadBitmap(Void... params) {
                Bitmap bitmap = null;
                // The course image is requested at 85 dp square; any load failure returns null,
                // which shows the placeholder instead.
                int width = (int) CommonUtil.dipToPx(getResources(), 85f);
                int height = width;
                try {
                    bitmap = Glide.with(HomeCourseDetailActivity.this.getApplicationContext())
                            .asBitmap()
                            .load(url).submit(width, height)
                            .get();
                } catch (Exception ex) {
                    bitmap = null;
                    ex.printStackTrace();
                }
                return bitmap;
            }

            /**
             * 显示图片
             *
             * @param bitmap
             */
            protected void showBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    // Corners are rounded with radius 15; if that helper returns null, the
                    // unrounded bitmap is used.
                    Bitmap roundedCornerBitmap = CommonUtil.getRoundedCornerBitmap(bitmap, 15);
                    if (roundedCornerBitmap != null) {
                        shareImageView.setImageBitmap(roundedCornerBitmap);
                    } else {
                        shareImageView.setImageBitmap(bitmap);
                    }
                } else {
                    shareImageView.setImageResource(R.mipmap.zhanweifu_new);
                }
                // The organization logo is loaded only after the course image is set, so the
                // capture in the second task sees both images.
                initNetWorkImage(view, logoUrl, circleImageView);
            }

        }.execute();
    }

    public void initNetWorkImage(final View view, String url, final CircleImageView circleImageView) {

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {

                return loadBitmap(params);
            }

            protected void onPostExecute(Bitmap result) {

                showBitmap(result);

            }

            ;

            /**
             * 通过GLide的方法来获取网络图片
             *
             * @param params
             * @return
             */
            protected Bitmap loadBitmap(Void... params) {
                Bitmap bitmap = null;
                // The organization logo is requested at 25 dp square in the same blocking way, and
                // a failure yields the placeholder.
                int width = (int) CommonUtil.dipToPx(getResources(), 25f);
                int height = width;
                try {
                    bitmap = Glide.with(HomeCourseDetailActivity.this.getApplicationContext())
                            .asBitmap()
                            .load(url).submit(width, height)
                            .get();
                } catch (Exception ex) {
                    bitmap = null;
                    ex.printStackTrace();
                }
                return bitmap;
            }

            /**
             * 显示图片
             *
             * @param bitmap
             */
            protected void showBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    circleImageView.setImageBitmap(bitmap);
                } else {
                    circleImageView.setImageResource(R.mipmap.zhanweifu_new);
                }

                // The card is measured and drawn at 190 by 152 dp, and the result replaces
                // shareBitmap for the share dialogs.
                shareBitmap = DisplayUtils.captureView(view, CommonUtil.dip2px(HomeCourseDetailActivity.this, 190), CommonUtil.dip2px(HomeCourseDetailActivity.this, 152));
            }

        }.execute();
    }

    /**
     * 记录当前的课程状态
     */
    private int courseStatus;
    /**
     * Starts as true so the first onResume calls the player's resume; every pause sets it again
     * and every resume clears it.
     */
    private boolean videoNeedsResume = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_course_share:
                // Sharing is allowed only for status 2; the dialog receives shareBitmap as it is
                // at that moment, which may still be null while the images load.
                if (courseStatus == 2) {
                    MineShareDialog mineShareDialog = new MineShareDialog(this, R.style.NewDialog, courseDetail, shareBitmap);
                    mineShareDialog.show();
                } else {
                    MessageUtils.showToast((Context) this, "未上架课程不支持分享");
                }
                break;
            case R.id.iv_course_collection://点击收藏
                //如果是已经收藏就去取消收藏
                if (isCollected) {
                    cancelCollection();
                } else {
                    addCollection();
                }
                break;
            case R.id.rl_Location:
                // The click may come before the first reply, so each path that reads courseDetail
                // stops while it is null.
                if (courseDetail == null) {
                    break;
                }
                HomeCourseDetail.OrganizationInfo organization = courseDetail.getOrganization();
                String orgAddress = organization.getOrgAddress();
                double positionLatitude = organization.getPositionLatitude();
                double positionLongitude = organization.getPositionLongitude();
                // The route screen opens only with fine-location permission; otherwise the same
                // permission tip as the load step is shown.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, BaiDuRoutePlanActivity.class);
                    intent.putExtra("orgLat", positionLatitude);
                    intent.putExtra("orgLng", positionLongitude);
                    intent.putExtra("orgAddress", orgAddress);
                    startActivity(intent);
                } else {
                    CommonUtil.showLocationTip(this);
                }
                break;
            case R.id.iv_share_toolbar:
                if (courseStatus == 2) {
                    MineShareDialog mineShareDialog = new MineShareDialog(this, R.style.NewDialog, courseDetail, shareBitmap);
                    mineShareDialog.show();
                } else {
                    MessageUtils.showToast((Context) this, "未上架课程不支持分享");
                }
                break;
            case R.id.rl_get_net_again:
                // Retrying runs all of initData again, which registers the page and scroll
                // listeners a second time.
                initData();
                break;
            case R.id.iv_collection_toolbar://点击收藏
            case R.id.ll_collection_bottom:
                //如果是已经收藏就去取消收藏
                if (isCollected) {
                    cancelCollection();
                } else {
                    addCollection();
                }
                break;
            case R.id.iv_back_toolbar:
            case R.id.iv_back:
            case R.id.iv_course_back:
                // All three back buttons finish the page and set MyFootPrintActivity.isRefresh,
                // the same as the system back key.
                finish();
                MyFootPrintActivity.isRefresh = true;
                break;
            case R.id.rl_choose_course:
                if (courseDetail != null) {
                    new HomeCourseDetailChooseDialog(HomeCourseDetailActivity.this, R.style.NewDialog, courseDetail.getCourseLogo(), courseDetail.getPriceVoList(), choosePriceId, tv_on_course,"select", courseDetail, "").show();
                }
                break;
            case R.id.ll_single_buy:
            case R.id.tv_add_shopping_car:
            case R.id.tv_buy:
                // Paid courses open the option dialog in "single" mode, while trial courses skip
                // it and go straight to CourseBuyActivity; both paths first require a sub-merchant
                // id.
                if (courseDetail != null && !TextUtils.equals("trial", courseDetail.getCourseType())) {
                    if (courseDetail != null) {
                        if (TextUtils.isEmpty(courseDetail.getSubMchId())) {
                            MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "该商户未进行认证，暂不支持在线购买");
                        } else {
                            new HomeCourseDetailChooseDialog(HomeCourseDetailActivity.this, R.style.NewDialog, courseDetail.getCourseLogo(), courseDetail.getPriceVoList(), choosePriceId, tv_on_course,"single", courseDetail, "").show();
                        }
                    }
                } else if (courseDetail != null) {
                    // 体验课直接立即购买
                    if (TextUtils.isEmpty(courseDetail.getSubMchId())) {
                        MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "该商户未进行认证，暂不支持在线购买");
                    } else {
                        // The trial purchase passes the floor price, the whole course object, a
                        // price-type label made from the third type name and trialSetting's class
                        // count, and type "trial".
                        Intent intent = new Intent(HomeCourseDetailActivity.this, CourseBuyActivity.class);
                        // 兜底价格
                        intent.putExtra("currentPrice", courseDetail.getFloorPrice());
                        // 课程信息
                        intent.putExtra("courseInfo", courseDetail);
                        // 价格类型
                        intent.putExtra("priceType", courseDetail.getCourseTypeNameThird() + trialSetting.getClassTimeCount() + "");
                        // 类型
                        intent.putExtra("type", "trial");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_service_bottom:
                if (courseDetail == null) {
                    break;
                }
                Intent intent1 = new Intent(HomeCourseDetailActivity.this, ChatActivity.class);
                intent1.putExtra("orgId", courseDetail.getOrganization().getId());
                intent1.putExtra("orgName", courseDetail.getOrganization().getOrgName());
                startActivity(intent1);
                break;
            case R.id.rl_go_school:
            case R.id.ll_school_bottom:
                if (courseDetail == null) {
                    break;
                }
                Intent intent2 = new Intent(HomeCourseDetailActivity.this, OrganizationDetailActivity.class);
                intent2.putExtra("orgId", courseDetail.getOrganization().getId());
                startActivity(intent2);
                break;
            case R.id.iv_school_phone:
                if (courseDetail == null) {
                    break;
                }
                final String orgPhone = courseDetail.getOrganization().getOrgTelephone();
                if (!TextUtils.isEmpty(orgPhone)) {
                    Intent intent3 = new Intent(Intent.ACTION_DIAL);
                    // The phone number is turned into the dial URI; ACTION_DIAL only fills in the
                    // dialer and does not place the call.
                    Uri data = Uri.parse("" + orgPhone);
                    intent3.setData(data);
                    startActivity(intent3);
                } else {
                    MessageUtils.showToast((Context) this, "暂无联系方式");
                }
                break;
            case R.id.rl_class_layout:
                // The class, trial and buy-info dialogs take trialSetting as it is, which stays
                // null for courses that have no trial settings.
                ClassDetailDialog classDetailDialog = new ClassDetailDialog(this, R.style.NewDialog, trialSetting, courseLogo, courseId, mGson, courseStatus);
                classDetailDialog.show();
                break;
            case R.id.rl_trial_layout:
                //弹出约一堂课的弹框
                AppointTrialDialog courseBuyInfoDialog = new AppointTrialDialog(this, R.style.NewDialog, trialSetting, courseId, mGson);
                courseBuyInfoDialog.show();
                break;
            case R.id.rl_buy_layout:
                //弹出购买须知
                CourseBuyInfoDialog dialog = new CourseBuyInfoDialog(this, R.style.NewDialog, trialSetting);
                dialog.show();
                break;
            case R.id.ll_group_buy:
                if (courseDetail != null) {
                    if (TextUtils.isEmpty(courseDetail.getSubMchId())) {
                        MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "该商户未进行认证，暂不支持在线购买");
                    } else {
                        // The group purchase uses the same option dialog as single buying, in
                        // "group" mode with no group id, so it starts a new group instead of
                        // joining one.
                        new HomeCourseDetailChooseDialog(HomeCourseDetailActivity.this, R.style.NewDialog, courseDetail.getCourseLogo(), courseDetail.getPriceVoList(), choosePriceId, tv_on_course,"group", courseDetail, "").show();
                    }
                }
                break;
            case R.id.rl_group_more:
                // Passes the full group list and the elapsed time of the first row's timer, with
                // an empty group id and "add" mode; courseDetail must already be loaded here.
                new GroupMorePeopleDialog(this,R.style.NewDialog,courseGrouponList,courseDetail.getCourseLogo(),courseDetail.getPriceVoList(),choosePriceId,tv_on_course,"add",courseDetail,"",grouponElapsedMillis).show();
                break;
            default:
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("dataId", courseId);
        final String url = Api.getBaseApi() + "/student/stuOrg/removeCollect";
        OkHttpUtil.postWithTokenAsync(url, map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("删除收藏返回的数据是：" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                // The local flag is flipped only after a 200 reply, so a failed request leaves the
                // icons unchanged.
                if (httpBaseBean.getCode() == 200) {
                    isCollected = !isCollected;
                    //设置收藏的图标
                    refreshCollectionIcons();
                } else {
                    MessageUtils.handleContextError(HomeCourseDetailActivity.this, response);
                }
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("dataId", courseId);
        // Adding sends the type "course", while the remove request sends only the id.
        map.put("dataType", "course");
        final String url = Api.getBaseApi() + "/student/stuOrg/collect";
        OkHttpUtil.postWithTokenAsync(url, map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("添加收藏返回的结果是：" + response);
                HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                if (httpBaseBean.getCode() == 200) {
                    isCollected = !isCollected;
                    MessageUtils.showToast((Context) HomeCourseDetailActivity.this, "");
                    //设置收藏的图标
                    refreshCollectionIcons();
                } else {
                    MessageUtils.handleContextError(HomeCourseDetailActivity.this, response);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the carousel video that onPause stopped, once per pause.
        if (videoNeedsResume) {
            JZVideoPlayerStandard.goOnPlayOnResume();
            videoNeedsResume = false;
        }
        // A forced reload drops the deep link and the group id first, so checkLoginAndLoad keeps
        // the current courseId and bindCourseDetail does not reopen the join dialog.
        if (HomeCourseDetailActivity.isRefresh) {
            deepLinkUri = null;
            groupId = "";
            HomeCourseDetailActivity.isRefresh = false;
            checkLoginAndLoad();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayerStandard.goOnPlayOnPause();
        videoNeedsResume = true;
    }

    @Override
    protected void onDestroy() {
        // The helper is already null once a fix arrived; it is stopped here only when the activity
        // closes before the first fix.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        if (marqueeAdapter != null) {
            // Every group countdown still in the map is cancelled, so no tick callback runs after
            // the views are gone.
            for (CountDownTimer timer : marqueeAdapter.countDownTimers.values()) {
                timer.cancel();
            }
        }
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    // 将拼团列表按每组的数目拆分
    private List<List<HomeCourseDetail.CourseGrouponList>> splitGroupons(List<HomeCourseDetail.CourseGrouponList> list, int groupSize) {
        int size = list.size();
        // Ceiling division gives the number of chunks; for example 5 items in groups of 2 give (5
        // + 1) / 2 = 3 chunks covering 0-2, 2-4 and 4-5.
        int groupCount = (size + groupSize - 1) / groupSize;
        List<List<HomeCourseDetail.CourseGrouponList>> groups = new ArrayList<>(groupCount);
        for (int i = 0; i < groupCount; i++) {
            // Each chunk is a subList view over the input list, so later changes to that list show
            // in the chunks.
            groups.add(list.subList(i * groupSize, (i + 1) * groupSize < size ? (i + 1) * groupSize : size));
        }
        return groups;
    }

    /**
     * Builds the rotating rows of open groups, each with members, the remaining-member count and a
     * live countdown, and keeps one timer per group id.
     */
    class MarqueeViewAdapter extends XMarqueeViewAdapter<HomeCourseDetail.CourseGrouponList> {
        /**
         * Maps a group id to its running timer so that a rebind of the same group can cancel the
         * old one; onDestroy cancels every timer in it.
         */
        HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();
        ArrayList<String> courseIds = new ArrayList<>();

        public MarqueeViewAdapter(ArrayList<HomeCourseDetail.CourseGrouponList> datas) {
            super(datas);
        }

        @Override
        public View onCreateView(XMarqueeView parent) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_booking_vh, null);
            return inflate;
        }

        @Override
        public void onBindView(View parent, View view, final int position) {
            // The marquee passes a view on every bind, so a fresh holder wraps it each time; state
            // kept across binds has to live in the adapter's maps.
            final MarqueeHolder holder = new MarqueeHolder(view);
            final HomeCourseDetail.CourseGrouponList grouponList = mDatas.get(position);

            // 距离拼团结束的剩余人数
            String prefix = "", suffix = "";
            // The span covers only the remaining-member number between prefix and suffix and
            // colours it green.
            SpannableString ss = new SpannableString(prefix + grouponList.getRemainingNumber() + suffix);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.bg_green));
            //设置指定位置textview的颜色
            ss.setSpan(span, prefix.length(), ss.length() - suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvleaveMembers.setText(ss);

            // 去拼团
            holder.mLayoutGoGourp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 立即参团
                    new HomeCourseDetailChooseDialog(HomeCourseDetailActivity.this, R.style.NewDialog, courseDetail.getCourseLogo(), courseDetail.getPriceVoList(),choosePriceId, tv_on_course,"add", courseDetail, grouponList.getId()).show();
                }
            });

            // 拼团中的成员
            ArrayList<HomeCourseDetail.GrouponMembers> grouponMembers = grouponList.getGrouponMembers();
            if (grouponMembers != null) {
                List<String> pileArtViewPortraitAddrs = new ArrayList<>();
                // More than five members shows the first four avatars in "more" mode; five or
                // fewer shows all of them with a limit of 5.
                if (grouponMembers.size() > 5) {
                    for (int i = 0; i < 4; i++) {
                        pileArtViewPortraitAddrs.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    holder.pile_view.setAvertImages(pileArtViewPortraitAddrs, 4, "more", "");
                } else {
                    for (int i = 0; i < grouponMembers.size(); i++) {
                        pileArtViewPortraitAddrs.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    holder.pile_view.setAvertImages(pileArtViewPortraitAddrs, 5, "normal", "");
                }
            }

            String id = grouponList.getId();
            // The id list records each group once, however many times the marquee rebinds it.
            if (!courseIds.contains(id)) {
                courseIds.add(id);
            }

            // Each bind makes a new holder, so the group's earlier timer is found by its id.
            if (countDownTimers.get(id) != null) {
                countDownTimers.get(id).cancel();
            }
            // The countdown runs for the group's remaining time from the reply and ticks every
            // second; it is stored in both the holder and the map.
            holder.countDownTimer = new CountDownTimer(grouponList.getRemainingValidTime(), 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Only the row at position 0 raises the shared counter, by 1000 per tick, so
                    // it measures time since the reply for the first group only.
                    if (position == 0) {
                        grouponElapsedMillis += 1000;
                    }
                    holder.mTvCountDown.setText("" + CommonUtil.getTimeStrDate(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.mTvCountDown.setText("");
                }
            }.start();
            countDownTimers.put(id, holder.countDownTimer);
        }


        class MarqueeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_count)
            TextView mTvleaveMembers;
            @BindView(R.id.ll_group_layout)
            LinearLayout mLayoutGoGourp;
            @BindView(R.id.pile_art_view)
            PileAvertView pile_view;
            @BindView(R.id.tv_time)
            TextView mTvCountDown;
            CountDownTimer countDownTimer;

            public MarqueeHolder(View view) {
                super(view);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Fills the recommendation grid from the list given at construction; tapping a card starts a
     * new copy of this activity for that course.
     */
    public class RecommendCourseAdapter extends RecyclerView.Adapter {

        public RecommendCourseAdapter(ArrayList<HomeCourseDetail.courseRecommendsInfo> courseRecommendsInfos) {
            this.courseRecommends = courseRecommendsInfos;
        }

        @NonNull
        @Override
        public RecommendCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCourseViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCourseViewHolder((RecommendCourseViewHolder) holder, position);
        }

        private ArrayList<HomeCourseDetail.courseRecommendsInfo> courseRecommends;

        @NonNull
        public RecommendCourseViewHolder createCourseViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(HomeCourseDetailActivity.this).inflate(R.layout.item_course_detail_recommend, parent, false);
            RecommendCourseViewHolder recommendCourseViewHolder = new RecommendCourseViewHolder(inflate);
            return recommendCourseViewHolder;
        }

        /**
         * Badges mark trial and group courses; the price is the floor price, scaled past 10000 as
         * on the page, and a trial course priced at zero shows the free label.
         */
        public void bindCourseViewHolder(@NonNull RecommendCourseViewHolder holder, int position) {
            final HomeCourseDetail.courseRecommendsInfo courseRecommendsInfo = courseRecommends.get(position);
            if (!TextUtils.isEmpty(courseRecommendsInfo.getCourseLogo())) {
                Glide.with(MyApplication.mContext)
                        .load(courseRecommendsInfo.getCourseLogo())
                        .error(R.mipmap.img_empty_all_course)
                        .placeholder(R.mipmap.img_empty_all_course)
                        .into(holder.iv_course_icon);
            } else {
                holder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
            }
            String courseType = courseRecommendsInfo.getCourseType();
            if (TextUtils.equals("trial", courseType)) {//体验课
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.img_try_buying);
            } else if (TextUtils.equals("groupon", courseType)) {//拼团课
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.iv_status.setImageResource(R.mipmap.img_group_buying);
            } else {
                holder.iv_status.setVisibility(View.GONE);
            }
            holder.tv_course_name.setText(courseRecommendsInfo.getCourseName());
            if (TextUtils.isEmpty(courseRecommendsInfo.getSubheading())) {
                holder.tv_course_subheading.setText("");
            } else {
                holder.tv_course_subheading.setText(courseRecommendsInfo.getSubheading());
            }
            double floorPrice = courseRecommendsInfo.getFloorPrice();
            if (!TextUtils.equals("trial", courseType)) {
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                // 判断金额是否大于1万
                if (floorPrice > 10000) {
                    double v = floorPrice / 10000;
                    BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                    floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                String priceStr = priceFormat.format(floorPrice);
                String[] split = priceStr.split("\\.");
                holder.tv_integer.setText(split[0] + "");
                CommonUtil.setPriceTextType(HomeCourseDetailActivity.this, holder.tv_integer);
                // The length check guards the decimal part, although priceFormat always prints
                // one.
                if (split.length > 1) {
                    holder.tv_decimal.setText("." + split[1]);
                    CommonUtil.setPriceTextType(HomeCourseDetailActivity.this, holder.tv_decimal);
                }
            } else {
                if (floorPrice > 0) {
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    // 判断金额是否大于1万
                    if (floorPrice > 10000) {
                        double v = floorPrice / 10000;
                        BigDecimal bigDecimal = new BigDecimal(String.valueOf(v));
                        floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String priceStr = priceFormat.format(floorPrice);
                    String[] split = priceStr.split("\\.");
                    holder.tv_integer.setText(split[0] + "");
                    CommonUtil.setPriceTextType(HomeCourseDetailActivity.this, holder.tv_integer);
                    if (split.length > 1) {
                        holder.tv_decimal.setText("." + split[1]);
                        CommonUtil.setPriceTextType(HomeCourseDetailActivity.this, holder.tv_decimal);
                    }
                } else {
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.tv_free.setVisibility(View.VISIBLE);
                }
            }
            holder.rl_recommend_course_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new instance of this page is stacked on top with the recommended course id
                    // and the tag "recommend", and this page stays open beneath it.
                    Intent intent = new Intent(HomeCourseDetailActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", courseRecommendsInfo.getRecommendCourseId());
                    intent.putExtra("tag", "recommend");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return courseRecommends.size();
        }

        /**
         * ButterKnife binds the fields below from the inflated item view in the constructor.
         */
        class RecommendCourseViewHolder extends RecyclerView.ViewHolder {

            RecommendCourseViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }

            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.rl_recommend_course_item)
            RelativeLayout rl_recommend_course_item;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.tv_state)
            ImageView tv_state;
        }
    }
}
