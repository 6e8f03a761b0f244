/*
 * Runs the home tab of the main screen, from the status bar and connection setup through city
 * resolution to a paged two-column course list. lazyLoad wires pull-to-refresh, infinite scroll
 * and the back-to-top swap on the host MainActivity, then settles a city from location settings,
 * permission, a location fix or saved preferences, and checks for a newer app version. Once a city
 * code is known, loadHomePageData stores portals and advertisements in homeData and only then
 * calls loadCourses, so a new CourseListAdapter finds homeData set when it binds the header. The
 * header holds the category strip (TypeAdapter) and up to three advertisement areas filled by
 * bindAdvertisement, whose carousels use HomePagerAdapter. Shared fields tie the asynchronous
 * callbacks together: page, isLoadingMore, loadState, cityCode and the three banner runnables, and
 * onActivityResult re-enters lazyLoad after city selection or settings screens.
 */
package com.valrevo.educlient.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.city.HomeChooseCityActivity;
import com.valrevo.educlient.activity.home.course.CourseAllTypeActivity;
import com.valrevo.educlient.activity.home.course.HomeAdvertisementImageActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.home.course.HomeCourseHtmlActivity;
import com.valrevo.educlient.activity.home.course.HomeSearchCourseActivity;
import com.valrevo.educlient.activity.home.course.HomeSearchHistoryActivity;
import com.valrevo.educlient.activity.home.course.VideoPlayActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanClassActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanCreateStudentActivity;
import com.valrevo.educlient.activity.home.scan.HomeScanStudentActivity;
import com.valrevo.educlient.activity.home.scan.ScanCodeNoNetActivity;
import com.valrevo.educlient.activity.home.scan.ScanJumpPromptActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.checkversion.CheckVersion;
import com.valrevo.educlient.bean.home.scan.HomeBaseData;
import com.valrevo.educlient.bean.home.scan.HomeCourseData;
import com.valrevo.educlient.dialog.CommonFailDialog;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.nettysocket.Const;
import com.valrevo.educlient.nettysocket.TcpSocket;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.service.UpdateService;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.TextAndPictureUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.widget.InfiniteViewPager;
import com.valrevo.educlient.widget.MySwipeRefreshLayout;
import com.valrevo.educlient.widget.LoadMoreStateListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * Description：主界面-首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_to_current_city_close)
    ImageView iv_to_current_city_close;
    @BindView(R.id.tv_to_current_city)
    TextView tv_to_current_city;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    @BindView(R.id.ll_to_current_city)
    LinearLayout ll_to_current_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.msrl_home)
    MySwipeRefreshLayout msrl_home;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    /**
     * Posts the carousel auto-scroll runnables. lazyLoad creates it only when it is missing and
     * keeps it across reloads, so pending loops from earlier bindings can still be cancelled
     * through it; onDestroy clears every pending message on it.
     */
    private Handler handler;
    //紧凑布局中slideView滑动的最大范围
    private int typeScrollRange;
    //判断是否加载了数据
    private boolean isDataLoaded = false;
    /**
     * True while the current course request is for a further page rather than a fresh first page.
     * refreshCourseList appends instead of replacing when it is set, and a failed request rolls
     * page back only in that case.
     */
    private boolean isLoadingMore = false;
    /**
     * One-based page number sent to the course endpoint; a full reload resets it to 1 and each
     * load-more request raises it by one before the request goes out.
     */
    private int page = 1;
    /**
     * Rows shown by CourseListAdapter after the header. Each page in courseList is copied in; the
     * list is cleared only when a first page arrives, so load-more keeps what is already shown.
     */
    private ArrayList<HomeCourseData.CourseInfo> courseItems = new ArrayList<>();
    /**
     * Replaced on every first-page load so the header is rebound with the newest homeData;
     * load-more pages only notify the existing instance.
     */
    private CourseListAdapter courseAdapter;
    /**
     * Formats today's date for the once-a-day location prompt and the close-city notice; comparing
     * two formatted strings compares calendar days.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once the course list has scrolled more than 600 px. While it is true, lazyLoad skips its
     * whole setup and only shows the back-to-top button in place of the home tab button; the
     * back-to-top click, the scroll listener and onActivityResult reset it.
     */
    private boolean isTopBarShown = false;
    /**
     * Keeps the scroll listener from toggling the two host buttons again on every state change
     * while the list is already past the 600 px mark.
     */
    private boolean isBackToTopShown = false;
    private ImageView backToTopView;
    private RadioButton homeTabButton;
    /**
     * City code sent with both home requests. It may be the located city or the one saved under
     * chooseCityCode, whichever startLocating or the permission branch keeps.
     */
    private String cityCode;
    private String cityName;
    private String token;
    /**
     * City code derived from the last successful location fix; loadCourses sends coordinates only
     * while cityCode equals it, and the switch-city notice copies it into cityCode.
     */
    private String locatedCityCode;
    private String locatedCityName;
    /**
     * Coordinates of the last fix, sent as lat and lng strings with course requests for the
     * located city.
     */
    private double latitude;
    private double longitude;
    private LocationHelper locationHelper;
    private ArrayList<HomeBaseData.PortalsInfo> portals;
    /**
     * Portals and advertisements from the home-data call. The header binding reads it, so it has
     * to be set before a new CourseListAdapter is attached.
     */
    private HomeBaseData.Data homeData;
    /**
     * Courses from the most recent page response; loadCourses replaces a missing list with an
     * empty one before refreshCourseList merges it into courseItems.
     */
    private ArrayList<HomeCourseData.CourseInfo> courseList;
    /**
     * Request code passed with the camera permission request from the scan icon.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Request code under which onActivityResult reads the scanner's codedContent extra.
     */
    private static final int REQUEST_SCAN_CODE = 101;
    /**
     * Auto-scroll runnables, one per advertisement area (positionCode one, two, three). Each is
     * built only when null and captures the pager it was first built for, which is why lazyLoad
     * nulls them before the header is bound again.
     */
    private Runnable bannerScrollOne;
    private Runnable bannerScrollTwo;
    private Runnable bannerScrollThree;
    /**
     * Chat socket wrapper, created once; any lazy load that finds the shared client disconnected
     * initialises it again.
     */
    private TcpSocket tcpSocket;
    /**
     * Third-party store entries for the newest and the previous version, filled by
     * chooseUpdateChannel. lazyLoad clears both before each version check so entries from an
     * earlier check do not pile up.
     */
    private ArrayList<CheckVersion.ThirdVersion> latestVersions = new ArrayList<>();
    private ArrayList<CheckVersion.ThirdVersion> previousVersions = new ArrayList<>();
    /**
     * Display width minus 18 dp, in pixels; TypeAdapter gives each category cell a fifth of it.
     */
    private int screenContentWidth;
    /**
     * Kept so onDestroy can stop the download service this fragment started.
     */
    private Intent updateServiceIntent;

    /**
     * Inflates the home layout and binds the annotated view fields to it; lazyLoad uses those
     * fields, so binding has to happen here first.
     */
    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Entry point for every load, also reached from pull-to-refresh, the retry layout, the
     * switch-city notice and onActivityResult. With isTopBarShown false it rebuilds listeners,
     * resets paging and starts the location step that leads to the data requests; with it true it
     * only shows the back-to-top button. The version check runs in both cases unless the offline
     * branch returns early.
     */
    @Override
    protected void lazyLoad() {
        // The socket object is reused across loads; only the connection is set up again below.
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // Whenever the shared client reports no connection, the host and port are stored under
        // chatIp and chatPort and then the socket is started.
        if (!NettyClient.getInstance().isConnected()) {
            SpUtils.saveString(context, "chatIp", Const.HOST);
            SpUtils.saveInt(context, "chatPort", Const.TCP_PORT);
            tcpSocket.initTcpSocket();
        }
        // Read again on every load so both home requests use the token currently saved.
        token = SpUtils.getString2(context, "token", null);
        if (!isTopBarShown) {
            LogUtil.isE("initData");
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)     //状态栏颜色
                    .statusBarDarkFont(true)   //状态栏深色字体
                    .init();
            // Example: a 1080 px wide display with 3 px per dp leaves 1080 - 54 = 1026 px, and
            // each category cell becomes 1026 / 5 = 205 px.
            screenContentWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - CommonUtil.dip2px(context, 18);
            rl_get_net_again.setOnClickListener(this);
            rl_get_net_again.setVisibility(View.GONE);
            // With no network connection only the retry layout is shown and the method returns, so
            // no listeners, location lookup or version check happen until the retry layout is
            // tapped.
            if (!CommonUtil.isNetWifiConnect(context)) {
                rl_get_net_again.setVisibility(View.VISIBLE);
                return;
            }
            // The handler is created once and reused, so the removals below can still reach
            // runnables posted by an earlier binding.
            if (handler == null) {
                handler = new Handler();
            }
            msrl_home.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light
            );
            // 设置下拉进度的背景颜色
            msrl_home.setProgressBackgroundColorSchemeResource(android.R.color.white);
            // A pull marks the footer as loading and repeats the full load; since this goes
            // through lazyLoad, the list is rebuilt only when isTopBarShown is false.
            msrl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    setLoadState(LOADING);
                    lazyLoad();
                }
            });
            // 滑动监听
            rv_course.clearOnScrollListeners();
            // Earlier listeners are cleared just before this so repeated loads do not stack
            // several load-more handlers on the same list.
            rv_course.addOnScrollListener(new LoadMoreStateListener() {
                @Override
                public void onLoadMore() {
                    // The LOADING_COMPLETE guard blocks a second request while one is pending and
                    // stops paging after LOADING_END; the state changes before the request so fast
                    // scrolling cannot start two pages.
                    if (loadState == LOADING_COMPLETE) {
                        setLoadState(LOADING);
                        isLoadingMore = true;
                        page++;
                        loadCourses();
                    }
                }

                @Override
                public void onStateChanged(int newState) {
                    // Past 600 px of vertical scroll the host's home tab button is hidden and its
                    // back-to-top view shown; at or below 600 px the reverse happens and both
                    // flags are reset.
                    if (rv_course.computeVerticalScrollOffset() > 600) {
                        if (!isBackToTopShown) {
                            //底部的首页按钮变为回到顶部按钮
                            homeTabButton.setVisibility(View.INVISIBLE);
                            //显示回到顶部按钮
                            backToTopView.setVisibility(View.VISIBLE);
                            isTopBarShown = true;
                            isBackToTopShown = true;
                        }
                    } else {
                        //显示底部的首页按钮
                        homeTabButton.setVisibility(View.VISIBLE);
                        //隐藏回到顶部按钮
                        backToTopView.setVisibility(View.GONE);
                        isTopBarShown = false;
                        isBackToTopShown = false;
                    }
                }
            });
            // The grey loading overlay stays up until a course response arrives or the home-data
            // request fails.
            rl_loading_gray.setVisibility(View.VISIBLE);
            isLoadingMore = false;
            page = 1;
            // Starts from the last chosen city; the location step may replace it before any
            // request is made.
            cityCode = SpUtils.getString2(context, "chooseCityCode", null);
            cityName = SpUtils.getString2(context, "chooseCityName", null);
            iv_scan.setOnClickListener(this);
            ll_city.setOnClickListener(this);
            tv_search.setOnClickListener(this);
            tv_to_current_city.setOnClickListener(this);
            iv_to_current_city_close.setOnClickListener(this);

            // The host is cast to MainActivity because the back-to-top view and the home tab
            // button both live in its layout, so the swap is visible outside this fragment.
            MainActivity activity = (MainActivity) getActivity();
            backToTopView = activity.getIvComeTop();
            // Jumps the list back to the header and restores the home tab button, resetting both
            // flags so the next lazyLoad runs its full setup.
            backToTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rv_course.scrollToPosition(0);
                    backToTopView.setVisibility(View.GONE);
                    //底部的回到顶部按钮变为首页按钮
                    homeTabButton.setVisibility(View.VISIBLE);
                    isTopBarShown = false;
                    isBackToTopShown = false;
                }
            });
            homeTabButton = activity.getRbHome();
            LogUtil.isE("isShow是：" + isTopBarShown);
            if (isTopBarShown) {
                //隐藏底部的首页按钮
                homeTabButton.setVisibility(View.INVISIBLE);
                //显示回到顶部按钮
                backToTopView.setVisibility(View.VISIBLE);
            } else {
                //显示底部的首页按钮
                homeTabButton.setVisibility(View.VISIBLE);
                //隐藏回到顶部按钮
                backToTopView.setVisibility(View.GONE);
            }
            // Clears every pending message on the handler and drops the runnables, so the next
            // bindAdvertisement creates fresh loops bound to the new pager views instead of
            // advancing pagers from an old header.
            if (bannerScrollOne != null) {
                handler.removeCallbacksAndMessages(null);
                bannerScrollOne = null;
            }
            if (bannerScrollTwo != null) {
                handler.removeCallbacksAndMessages(null);
                bannerScrollTwo = null;
            }
            if (bannerScrollThree != null) {
                handler.removeCallbacksAndMessages(null);
                bannerScrollThree = null;
            }
            // Data loading continues from here: depending on location services, permission and the
            // fix, the chain reaches loadHomePageData and then loadCourses, or waits for a
            // settings screen or the city picker to return.
            checkLocationPermission();
        } else {
            //隐藏底部的首页按钮
            homeTabButton.setVisibility(View.INVISIBLE);
            //显示回到顶部按钮
            backToTopView.setVisibility(View.VISIBLE);
        }
        // Both lists are fields that chooseUpdateChannel appends to, so they are emptied before
        // each check.
        latestVersions.clear();
        previousVersions.clear();
        checkVersion();
    }

    //检查版本更新
    private void checkVersion() {
        // Identifies the app, platform, device model and brand to the version endpoint. Failures
        // are ignored, so an unreachable server just means no prompt.
        Map<String, String> map = new HashMap<>();
        map.put("appName", "edu_client");
        map.put("operatingSystem", "android");
        map.put("phoneModel", Build.MODEL);
        map.put("phoneBrand", Build.BRAND);
        LogUtil.isE("检查版本的map是：" + map);
        OkHttpUtil.postAsync(Api.getBaseApi() + "/common/version/checkVersion", map, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {

            }

            @Override
            public void onSuccess(final String s) {
                LogUtil.isE("获取版本号的结果是：" + s);
                CheckVersion version = gson.fromJson(s, CheckVersion.class);
                // Only a 200 response carrying data can lead to a prompt; other codes are dropped
                // without a message.
                if (version.getCode() == 200) {
                    CheckVersion.Data data = version.getData();
                    if (data != null) {
                        final int lastVersionCode = data.getLastVersionCode();
                        int currentVersionCode = CommonUtil.packageCode(context);
                        // Compares the installed package's version code with the server's newest;
                        // equal or higher shows nothing. Example: installed 41 and latest 42 shows
                        // the prompt.
                        if (currentVersionCode < lastVersionCode) {
                            //有新版本
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View view = LayoutInflater.from(context).inflate(R.layout.setting_dialog_layout, null);
                            builder.setView(view);
                            TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_text);
                            TextView tv_dialog_content = (TextView) view.findViewById(R.id.tv_dialog_text);
                            TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                            View view_line = view.findViewById(R.id.view_line);
                            TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

                            tv_dialog_title.setText("提示");
                            tv_dialog_content.setText("发现新版本，请更新");
                            // The window background is cleared so only the custom layout's own
                            // background is drawn.
                            final AlertDialog dialog = builder.create();
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.show();
                            // The dialog cannot be cancelled and the cancel button and divider are
                            // hidden below, so the confirm button is the only way out; it
                            // dismisses the dialog and starts the update.
                            dialog.setCancelable(false);
                            tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    startUpdate(data);
                                }
                            });
                            // Hiding the divider along with the cancel button leaves a single
                            // full-width confirm button.
                            tv_dialog_cancel.setVisibility(View.GONE);
                            view_line.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    //开始更新
    private void startUpdate(CheckVersion.Data data) {
        // Picks the update route: the store named by storeMark when that app is installed,
        // otherwise the fallbacks in chooseUpdateChannel; an empty storeMark goes straight to the
        // fallbacks.
        String storeMark = data.getStoreMark();
        if (!TextUtils.isEmpty(storeMark)) {
            //true:安装有应用市场  false：没有指定的应用市场
            if (CommonUtil.isAppAvailible(context, storeMark)) {
                openAppStore(storeMark);
            } else {
                //其它方式升级
                chooseUpdateChannel(data);
            }
        } else {
            //其它方式升级
            chooseUpdateChannel(data);
        }
    }

    //选择其它方式升级
    private void chooseUpdateChannel(CheckVersion.Data data) {
        // Tries alternative stores in order: installed stores listing the newest version, then
        // installed stores listing the version just before it, and finally a direct download from
        // storeVersionAddress. Entries with any other version code are ignored. Example: latest 42
        // with entries for 42, 41 and 40 puts the first in latestVersions, the second in
        // previousVersions and drops the third.
        int lastVersionCode = data.getLastVersionCode();
        ArrayList<CheckVersion.ThirdVersion> versionListThird = data.getVersionListThird();
        if (versionListThird.size() > 0) {
            //有备选第三方应用宝
            for (CheckVersion.ThirdVersion thirdVersion : versionListThird) {
                // Only exact matches with the newest version code or one below it are kept.
                int versionCode = thirdVersion.getVersionCode();
                //最新版本的
                if (versionCode == lastVersionCode) {
                    latestVersions.add(thirdVersion);
                } else if (versionCode == lastVersionCode - 1) {
                    //上一个版本的
                    previousVersions.add(thirdVersion);
                }
            }
            //判断并排序最新版本的
            if (latestVersions.size() > 0) {
                // Orders candidates by the string form of innerOrder, highest first, compared
                // character by character; for example inner orders 3 and 1 are tried with 3 first.
                Collections.sort(latestVersions, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByInnerOrder((CheckVersion.ThirdVersion) o1, (CheckVersion.ThirdVersion) o2);
                    }

                    public int compareByInnerOrder(CheckVersion.ThirdVersion o1, CheckVersion.ThirdVersion o2) {
                        return String.valueOf(o2.getInnerOrder()).compareTo(String.valueOf(o1.getInnerOrder()));
                    }
                });
                // The first candidate whose store app is installed is opened and the method
                // returns; if none is installed, the previous-version entries are tried before the
                // download.
                for (CheckVersion.ThirdVersion thirdVersion : latestVersions) {
                    String storeMark = thirdVersion.getStoreMark();
                    if (CommonUtil.isAppAvailible(context, storeMark)) {
                        openAppStore(storeMark);
                        return;
                    }
                }
                if (previousVersions.size() > 0) {
                    Collections.sort(previousVersions, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByInnerOrder((CheckVersion.ThirdVersion) o1, (CheckVersion.ThirdVersion) o2);
                        }

                        public int compareByInnerOrder(CheckVersion.ThirdVersion o1, CheckVersion.ThirdVersion o2) {
                            return String.valueOf(o2.getInnerOrder()).compareTo(String.valueOf(o1.getInnerOrder()));
                        }
                    });
                    for (CheckVersion.ThirdVersion thirdVersion : previousVersions) {
                        String storeMark = thirdVersion.getStoreMark();
                        if (CommonUtil.isAppAvailible(context, storeMark)) {
                            openAppStore(storeMark);
                            return;
                        }
                    }
                    // No installed store had either version, so the APK is fetched from
                    // storeVersionAddress by the update service.
                    startUpdateService(data.getStoreVersionAddress());
                } else {
                    //应用商店升级
                    startUpdateService(data.getStoreVersionAddress());
                }
            } else {
                //没有最新版的
                if (previousVersions.size() > 0) {
                    //有上一个版本的，判断并排序
                    Collections.sort(previousVersions, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByInnerOrder((CheckVersion.ThirdVersion) o1, (CheckVersion.ThirdVersion) o2);
                        }

                        public int compareByInnerOrder(CheckVersion.ThirdVersion o1, CheckVersion.ThirdVersion o2) {
                            return String.valueOf(o2.getInnerOrder()).compareTo(String.valueOf(o1.getInnerOrder()));
                        }
                    });
                    // Same ordering and first-installed-wins rule, applied to previous-version
                    // entries when no entry lists the newest version.
                    for (CheckVersion.ThirdVersion thirdVersion : previousVersions) {
                        String storeMark = thirdVersion.getStoreMark();
                        if (CommonUtil.isAppAvailible(context, storeMark)) {
                            openAppStore(storeMark);
                            return;
                        }
                    }
                    startUpdateService(data.getStoreVersionAddress());
                } else {
                    //应用商店升级
                    startUpdateService(data.getStoreVersionAddress());
                }
            }
        } else {
            //没有备选应用宝
            startUpdateService(data.getStoreVersionAddress());
        }
    }

    //启动下载服务
    private void startUpdateService(String downloadUrl) {
        // Hands the download address to UpdateService under the url extra; the intent is kept in a
        // field so onDestroy can stop that service.
        updateServiceIntent = new Intent(context, UpdateService.class);
        updateServiceIntent.putExtra("url", downloadUrl);
        context.startService(updateServiceIntent);
    }

    /**
     * 安装apk文件
     */
    private void installApk(File file) {
        // Opens the system package installer for a downloaded APK file; errors from URI creation
        // or a missing installer activity are only printed.
        Intent intent = new Intent();
        try {
            Uri apkUri;
            // Apps targeting Android N and later may not expose file URIs to other apps, so from N
            // a content URI from the FileProvider with this authority is used with read permission
            // granted; older versions use the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(context, "com.valrevo.educlient.fileprovider", file);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(file);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //前往应用市场更新
    private void openAppStore(String storeMark) {
        // Opens this app's details page through the market scheme; setPackage restricts the intent
        // to the chosen store app so no other store or chooser handles it, and NEW_TASK lets it
        // start from a non-activity context.
        Uri uri = Uri.parse("market://details?id=" + "com.valrevo.educlient");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(storeMark);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //检查定位权限，申请定位权限
    private void checkLocationPermission() {
        // Three outcomes: location services off shows a blocking dialog and waits for the settings
        // result under request 115; permission granted starts a location fix; permission missing
        // loads data for the saved city, first showing the settings prompt unless the user
        // dismissed it earlier today.
        if (CommonUtil.isLocationEnabled(context)) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //允许定位
                startLocating();
            } else {
                //禁止定位
                String lastPermissionDate = SpUtils.getString2(context, "locationPermission", null);
                // Example: if the user tapped the not-now button today, the stored date equals
                // today and the prompt is skipped; tomorrow the strings differ and it appears
                // again.
                String today = dateFormat.format(new Date(System.currentTimeMillis()));
                LogUtil.isE("历史时间是：" + lastPermissionDate);
                LogUtil.isE("当前时间是：" + today);
                if (!TextUtils.equals(today, lastPermissionDate)) {
                    showLocationSettingsDialog();
                }
                // Without a fix the city read from preferences in lazyLoad is shown and loaded.
                tv_city.setText(cityName);
                isLoadingMore = false;
                loadHomePageData();
            }
        } else {
            // The dialog cannot be dismissed by back or outside touch; a positive result opens the
            // system location settings through the host activity with request code 115, which
            // onActivityResult answers by running this check again.
            CommonFailDialog dialog = new CommonFailDialog(context, R.style.NewDialog,
                    "请先开启位置服务", false, null);
            dialog.setListener(new CommonFailDialog.ResultListener() {
                @Override
                public void onResult(boolean cancelAllOrder) {
                    if (cancelAllOrder) {
                        Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivityForResult(settingIntent, 115);
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    //显示本机MAC地址
    private void showMacAddress() {
        // Shows the device MAC address returned by CommonUtil in a plain dialog.
        String localMacAddress = CommonUtil.getLocalMacAddress(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(localMacAddress);
        builder.show();
    }

    //向用户弹出权限提醒
    private void showLocationSettingsDialog() {
        // Explains why location is wanted. The not-now button records today's date so
        // checkLocationPermission skips this dialog for the rest of the day; the settings button
        // opens this app's details page with request code 117, after which the permission check
        // runs again.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.string_help_location);
        builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String today = dateFormat.format(new Date(System.currentTimeMillis()));
                SpUtils.saveString(context, "locationPermission", today);
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                getActivity().startActivityForResult(settingsIntent, 117);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    //百度定位
    private void startLocating() {
        // A new helper is created on each call and stopped after its first callback, so each load
        // takes a single fix.
        locationHelper = new LocationHelper(context);
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation bdLocation) {
                LogUtil.isE("城市名称是：" + bdLocation.getCity());
                LogUtil.isE("城市代码是：" + bdLocation.getAddress().adcode);
                String cityAdCode = bdLocation.getAddress().adcode;
                // An empty adcode counts as a failed fix and falls back to the saved city.
                if (!TextUtils.isEmpty(cityAdCode)) {
                    latitude = bdLocation.getLatitude();
                    longitude = bdLocation.getLongitude();
                    // Integer division by 100 and multiplying back zeroes the last two digits:
                    // adcode 110105 becomes 110100. The same value becomes both the working and
                    // the located city code.
                    cityCode = String.valueOf(Integer.parseInt(cityAdCode) / 100 * 100);
                    cityName = bdLocation.getCity();
                    locatedCityCode = String.valueOf(Integer.parseInt(cityAdCode) / 100 * 100);
                    locatedCityName = bdLocation.getCity();
                    // When a different city was chosen earlier, the saved choice wins and the
                    // located city is only offered through the switch notice.
                    String savedCityCode = SpUtils.getString2(context, "chooseCityCode", null);
                    String savedCityName = SpUtils.getString2(context, "chooseCityName", null);
                    if (!TextUtils.isEmpty(savedCityCode) && !TextUtils.equals(cityCode, savedCityCode)) {
                        String homeTopNotice = SpUtils.getString2(context, "homeTopNotice", null);
                        // Any non-empty homeTopNotice keeps the notice hidden; only emptiness is
                        // checked here, not the date stored in it.
                        if (TextUtils.isEmpty(homeTopNotice)) {
                            ll_to_current_city.setVisibility(View.VISIBLE);
                            tv_current_city.setText("定位显示你在'" + locatedCityName + "'");
                            tv_to_current_city.setText("切换到" + locatedCityName);
                        } else {
                            ll_to_current_city.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(savedCityCode)) {
                            cityName = savedCityName;
                            cityCode = savedCityCode;
                        }
                    } else {
                        ll_to_current_city.setVisibility(View.GONE);
                    }
                    tv_city.setText(cityName);
                    isLoadingMore = false;
                    // Whichever city won is saved back as the chosen city before loading, so the
                    // next lazyLoad starts from it.
                    SpUtils.saveString(context, "chooseCityName", cityName);
                    SpUtils.saveString(context, "chooseCityCode", cityCode);
                    loadHomePageData();
                } else {
                    MessageUtils.showToast(context, "定位失败");
                    // On a failed fix the saved city is used; with no saved city code the city
                    // picker opens with hasCity false under request 106, and loading waits for its
                    // result.
                    cityCode = SpUtils.getString2(context, "chooseCityCode", null);
                    cityName = SpUtils.getString2(context, "chooseCityName", null);
                    if (TextUtils.isEmpty(cityCode)) {
                        Intent intent = new Intent(context, HomeChooseCityActivity.class);
                        intent.putExtra("currentCityName", cityName);
                        intent.putExtra("currentCityCode", cityCode);
                        intent.putExtra("hasCity", false);
                        getActivity().startActivityForResult(intent, 106);
                    } else {
                        tv_city.setText(cityName);
                        isLoadingMore = false;
                        loadHomePageData();
                    }
                }
                // Updates stop after the first callback, whether the fix succeeded or not.
                locationHelper.stopLocation();
            }
        });
        locationHelper.startLocation();
    }

    /**
     * Handles clicks for the views registered in lazyLoad.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Accepts the located city from the notice, saves it as the chosen city and reloads
            // with it.
            case R.id.tv_to_current_city:
                ll_to_current_city.setVisibility(View.GONE);
                cityCode = locatedCityCode;
                cityName = locatedCityName;
                SpUtils.saveString(context, "chooseCityName", cityName);
                SpUtils.saveString(context, "chooseCityCode", cityCode);
                lazyLoad();
                break;
            // Closing the notice stores today's date plus a suffix under homeTopNotice;
            // startLocating keeps the notice hidden whenever that value is non-empty.
            case R.id.iv_to_current_city_close:
                String today = dateFormat.format(new Date(System.currentTimeMillis()));
                String homeTopNotice = today + "notice";
                SpUtils.saveString(context, "homeTopNotice", homeTopNotice);
                ll_to_current_city.setVisibility(View.GONE);
                break;
            // Scanning needs a network connection; offline it opens ScanCodeNoNetActivity instead.
            // Online the scanner opens at once if the camera permission is granted, otherwise the
            // permission is requested and onRequestPermissionsResult continues.
            case R.id.iv_scan:
                if (CommonUtil.isNetWifiConnect(context)) {
                    int i = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        openScanner();
                    } else {
                        requestPermissions(CAMERA_PERMISSIONS, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(context, ScanCodeNoNetActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_search:
                Intent searchIntent = new Intent(context, HomeSearchHistoryActivity.class);
                startActivity(searchIntent);
                break;
            // Opens the city picker with the current city and hasCity true; its result under
            // request 106 triggers a reload.
            case R.id.ll_city:
                Intent intent = new Intent(context, HomeChooseCityActivity.class);
                intent.putExtra("currentCityName", cityName);
                intent.putExtra("currentCityCode", cityCode);
                intent.putExtra("hasCity", true);
                getActivity().startActivityForResult(intent, 106);
                break;
            // Retry after the offline layout runs the whole load again, which checks the
            // connection anew.
            case R.id.rl_get_net_again:
                lazyLoad();
                break;
        }
    }

    /**
     * Starts the scanner through the host activity under REQUEST_SCAN_CODE.
     */
    private void openScanner() {
        Intent intent = new Intent(context, CaptureActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_SCAN_CODE);
    }

    /**
     * 获取首页基础数据
     */
    private void loadHomePageData() {
        // First of the two chained requests: posts cityCode with the token, stores the response
        // data in homeData on code 200 and only then requests courses, because the header built by
        // the course adapter reads homeData.
        Map<String, String> map = new HashMap<>();
        LogUtil.isE("cityCode是：" + cityCode);
        map.put("cityCode", cityCode);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/homePage/homePageData", map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // On a network failure the overlay and refresh spinner are stopped and no course
                // request follows.
                rl_loading_gray.setVisibility(View.GONE);
                msrl_home.setRefreshing(false);
                MessageUtils.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(final String s) {
                LogUtil.loge("TAG", "获取首页基础数据的结果是：" + s);
                HomeBaseData homeBaseData = gson.fromJson(s, HomeBaseData.class);
                // Other codes go to the shared error handler and no course request is made.
                if (homeBaseData.getCode() == 200) {
                    homeData = homeBaseData.getData();
                    loadCourses();
                } else {
                    MessageUtils.handleContextError(context, s);
                }
            }
        });
    }

    /**
     * 绑定广告
     */
    private void bindAdvertisement(final String positionCode, final ArrayList<HomeBaseData.InAdvertisementInfo> infos, String typeMark, String showType,
                                   RelativeLayout rl_top_vp, final ImageView iv_advertisement_single, LinearLayout ll_advertisement_two,
                                   LinearLayout ll_advertisement_three, final InfiniteViewPager ivp_banner, final LinearLayout ll_point,
                                   final ImageView iv_two_one, final ImageView iv_two_two, final ImageView iv_three_one, final ImageView iv_three_two,
                                   ImageView iv_three_three) {
        //选中的小圆点
        final ImageView[] selectedDot = {null};
        // Fills one advertisement area from its resource list. typeMark picks the layout:
        // carousel-ad shows a looping pager with dots, activity-ad a single image, column-ad one,
        // two or three images by showType; any other value changes nothing. positionCode picks
        // which of the three auto-scroll runnables belongs to the area, and selectedDot is a
        // one-element array so the page listener can remember the last highlighted dot.
        if (TextUtils.equals("carousel-ad", typeMark)) {
            //轮播广告
            rl_top_vp.setVisibility(View.VISIBLE);
            iv_advertisement_single.setVisibility(View.GONE);
            ll_advertisement_two.setVisibility(View.GONE);
            ll_advertisement_three.setVisibility(View.GONE);
            // Sorts the list in place by innerOrder ascending, so the carousel order follows the
            // server's inner order.
            Collections.sort(infos, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByInnerOrder((HomeBaseData.InAdvertisementInfo) o1, (HomeBaseData.InAdvertisementInfo) o2);
                }

                public int compareByInnerOrder(HomeBaseData.InAdvertisementInfo o1, HomeBaseData.InAdvertisementInfo o2) {
                    return (o1.getInnerOrder()).compareTo(o2.getInnerOrder());
                }
            });
            // A null or empty list hides the carousel container instead.
            if (infos != null && infos.size() > 0) {
                rl_top_vp.setVisibility(View.VISIBLE);
                HomePagerAdapter pagerAdapter = new HomePagerAdapter(infos);
                ivp_banner.setAdapter(pagerAdapter);
                // The dot image is decoded once only to size every dot to its width and height.
                Bitmap bitmap = CommonUtil.getBitmap(context, R.mipmap.syedu_white_translate);
                ll_point.removeAllViews();
                // One dot per advertisement, each with an 8 px left margin, rebuilt from scratch
                // on each bind.
                for (int j = 0; j < infos.size(); j++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.mipmap.syedu_white_translate);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.leftMargin = 8;
                    imageView.setLayoutParams(params);
                    ll_point.addView(imageView);
                }
                // Earlier page listeners are cleared so a rebound pager does not keep updating
                // dots from an older bind.
                ivp_banner.clearOnPageChangeListeners();
                ivp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int position) {//参数是被选中的页数
                        // The adapter reports a huge page count, so the selected page is reduced
                        // modulo the list size to find its dot. Example: with 3 ads, page 7 maps
                        // to dot 1.
                        if (selectedDot[0] != null) {
                            //上一个点的状态设为未被选中
                            selectedDot[0].setImageResource(R.mipmap.syedu_white_translate);
                        }
                        //position表示当前被选中的界面编号
                        position = position % infos.size();
                        //设置当前选中小点的状态为选中状态
                        ImageView imageView = (ImageView) ll_point.getChildAt(position);
                        imageView.setImageResource(R.mipmap.syedu_white);
                        //当前页面小圆点切换完成后，赋值给selectedDot作为上一个被选中的点
                        selectedDot[0] = imageView;
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                //使选中的小点是第一个点
                ivp_banner.setCurrentItem(0);
                // Starts at page 0 and highlights the first dot directly.
                selectedDot[0] = (ImageView) ll_point.getChildAt(0);
                selectedDot[0].setImageResource(R.mipmap.syedu_white);
                // Each area has its own runnable field so the three carousels scroll independently
                // and can be cancelled one by one.
                if (TextUtils.equals("one", positionCode)) {
                    //自动轮播
                    if (bannerScrollOne == null) {
                        // Advances one page with animation and reposts itself every 3000 ms; the
                        // page count is effectively unbounded, so moving forward does not run into
                        // an end.
                        bannerScrollOne = new Runnable() {
                            @Override
                            public void run() {
                                int currentItem = ivp_banner.getCurrentItem();
                                ivp_banner.setCurrentItem(currentItem + 1, true);
                                if (handler != null) {
                                    handler.postDelayed(this, 3000);
                                }
                            }
                        };
                    }
                    // A single advertisement is not auto-scrolled. Removing before posting keeps
                    // one loop per area when the header is bound again.
                    if (handler != null && bannerScrollOne != null && infos.size() > 1) {
                        handler.removeCallbacks(bannerScrollOne);
                        handler.postDelayed(bannerScrollOne, 3000);
                    }
                } else if (TextUtils.equals("two", positionCode)) {
                    // Same loop for the second area.
                    if (bannerScrollTwo == null) {
                        bannerScrollTwo = new Runnable() {
                            @Override
                            public void run() {
                                int currentItem = ivp_banner.getCurrentItem();
                                ivp_banner.setCurrentItem(currentItem + 1, true);
                                if (handler != null) {
                                    handler.postDelayed(this, 3000);
                                }
                            }
                        };
                    }
                    if (handler != null && bannerScrollTwo != null && infos.size() > 1) {
                        handler.removeCallbacks(bannerScrollTwo);
                        handler.postDelayed(bannerScrollTwo, 3000);
                    }
                } else if (TextUtils.equals("three", positionCode)) {
                    // Same loop for the third area.
                    if (bannerScrollThree == null) {
                        bannerScrollThree = new Runnable() {
                            @Override
                            public void run() {
                                int currentItem = ivp_banner.getCurrentItem();
                                ivp_banner.setCurrentItem(currentItem + 1, true);
                                if (handler != null) {
                                    handler.postDelayed(this, 3000);
                                }
                            }
                        };
                    }
                    if (handler != null && bannerScrollThree != null && infos.size() > 1) {
                        handler.removeCallbacks(bannerScrollThree);
                        handler.postDelayed(bannerScrollThree, 3000);
                    }
                }
            } else {
                rl_top_vp.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("activity-ad", typeMark)) {
            //活动广告
            rl_top_vp.setVisibility(View.GONE);
            // Activity ads show only the first resource; further entries are ignored and a click
            // opens it through onAdvertisementClick.
            iv_advertisement_single.setVisibility(View.VISIBLE);
            ll_advertisement_two.setVisibility(View.GONE);
            ll_advertisement_three.setVisibility(View.GONE);
            if (infos != null && infos.size() > 0) {
                Glide.with(context)
                        .load(infos.get(0).getActionPhoto())
                        .placeholder(R.mipmap.img_empty_banner)
                        .error(R.mipmap.img_empty_banner)
                        .into(iv_advertisement_single);
                iv_advertisement_single.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeBaseData.InAdvertisementInfo info = infos.get(0);
                        onAdvertisementClick(info);
                    }
                });
            } else {
                iv_advertisement_single.setImageResource(R.mipmap.img_empty_banner);
            }
        } else if (TextUtils.equals("column-ad", typeMark)) {
            //栏目广告
            rl_top_vp.setVisibility(View.GONE);
            // Column ads choose their layout by showType 1, 2 or 3; images beyond the layout's
            // count are ignored and missing ones fall back to a placeholder.
            if (TextUtils.equals("1", showType)) {
                iv_advertisement_single.setVisibility(View.VISIBLE);
                ll_advertisement_two.setVisibility(View.GONE);
                ll_advertisement_three.setVisibility(View.GONE);
                if (infos != null && infos.size() > 0) {
                    Glide.with(context)
                            .load(infos.get(0).getActionPhoto())
                            .placeholder(R.mipmap.img_empty_banner)
                            .error(R.mipmap.img_empty_banner)
                            .into(iv_advertisement_single);
                    iv_advertisement_single.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeBaseData.InAdvertisementInfo info = infos.get(0);
                            onAdvertisementClick(info);
                        }
                    });
                } else {
                    iv_advertisement_single.setImageResource(R.mipmap.img_empty_banner);
                }
            } else if (TextUtils.equals("2", showType)) {
                // Two-image layout uses entries 0 and 1.
                iv_advertisement_single.setVisibility(View.GONE);
                ll_advertisement_two.setVisibility(View.VISIBLE);
                ll_advertisement_three.setVisibility(View.GONE);
                if (infos != null && infos.size() > 0) {
                    Glide.with(context)
                            .load(infos.get(0).getActionPhoto())
                            .placeholder(R.mipmap.home_empty)
                            .error(R.mipmap.home_empty)
                            .into(iv_two_one);
                    iv_two_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeBaseData.InAdvertisementInfo info = infos.get(0);
                            onAdvertisementClick(info);
                        }
                    });
                } else {
                    iv_two_one.setImageResource(R.mipmap.home_empty);
                }
                // The second image needs at least two entries; otherwise only the placeholder is
                // set.
                if (infos != null && infos.size() > 1) {
                    Glide.with(context)
                            .load(infos.get(1).getActionPhoto())
                            .placeholder(R.mipmap.home_empty)
                            .error(R.mipmap.home_empty)
                            .into(iv_two_two);
                    iv_two_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeBaseData.InAdvertisementInfo info = infos.get(1);
                            onAdvertisementClick(info);
                        }
                    });
                } else {
                    iv_two_two.setImageResource(R.mipmap.home_empty);
                }
            } else if (TextUtils.equals("3", showType)) {
                // Three-image layout uses entries 0, 1 and 2, each checked against the list size
                // separately.
                iv_advertisement_single.setVisibility(View.GONE);
                ll_advertisement_two.setVisibility(View.GONE);
                ll_advertisement_three.setVisibility(View.VISIBLE);
                if (infos != null && infos.size() > 0) {
                    Glide.with(context)
                            .load(infos.get(0).getActionPhoto())
                            .placeholder(R.mipmap.home_empty)
                            .error(R.mipmap.home_empty)
                            .into(iv_three_one);
                    iv_three_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeBaseData.InAdvertisementInfo info = infos.get(0);
                            onAdvertisementClick(info);
                        }
                    });
                } else {
                    iv_three_one.setImageResource(R.mipmap.home_empty);
                }
                if (infos != null && infos.size() > 1) {
                    Glide.with(context)
                            .load(infos.get(1).getActionPhoto())
                            .placeholder(R.mipmap.home_empty)
                            .error(R.mipmap.home_empty)
                            .into(iv_three_two);
                    iv_three_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeBaseData.InAdvertisementInfo info = infos.get(1);
                            onAdvertisementClick(info);
                        }
                    });
                } else {
                    iv_three_two.setImageResource(R.mipmap.home_empty);
                }
                if (infos != null && infos.size() > 2) {
                    Glide.with(context)
                            .load(infos.get(2).getActionPhoto())
                            .placeholder(R.mipmap.home_empty)
                            .error(R.mipmap.home_empty)
                            .into(iv_three_three);
                    iv_three_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HomeBaseData.InAdvertisementInfo info = infos.get(2);
                            onAdvertisementClick(info);
                        }
                    });
                } else {
                    iv_three_three.setImageResource(R.mipmap.home_empty);
                }
            }
        }
    }

    /**
     * 获取全部课程
     */
    private void loadCourses() {
        // Requests one page of 20 courses for cityCode; the 20 here has to match the size test in
        // refreshCourseList that decides whether more pages exist.
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        // Coordinates are added only when the shown city is the located one, so requests for
        // another city carry no device position.
        if (TextUtils.equals(cityCode, locatedCityCode)) {
            map.put("lat", latitude + "");
            map.put("lng", longitude + "");
        }
        // For a next-page request onLoadMore has already incremented page.
        map.put("page", page + "");
        map.put("pageSize", "20");
        LogUtil.isE("获取课程的map是：" + map);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/studentCourse/courseOfCity", map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // Rolls back the increment so the next load-more asks for the same page again, and
                // reopens paging by setting LOADING_COMPLETE.
                if (isLoadingMore) {
                    page--;
                }
                setLoadState(LOADING_COMPLETE);
                MessageUtils.showToast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(final String s) {
                // The overlay is hidden on any successful HTTP response, even when the code is not
                // 200.
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.loge("TAG", "获取全部课程的数据是：" + s);
                HomeCourseData homeCourseData = gson.fromJson(s, HomeCourseData.class);
                if (homeCourseData.getCode() == 200) {
                    HomeCourseData.Data courseData = homeCourseData.getData();
                    courseList = courseData.getData();
                    // A missing list becomes empty so refreshCourseList can read its size; an
                    // empty first page shows the header's no-course view.
                    if (null == courseList) {
                        courseList = new ArrayList<>();
                    }
                    refreshCourseList();
                } else {
                    MessageUtils.handleContextError(context, s);
                }
            }
        });
    }

    /**
     * 加载课程列表
     */
    private void refreshCourseList() {
        // Two modes chosen by isLoadingMore. A first page replaces courseItems, stops the
        // pull-to-refresh spinner and attaches a new layout manager and adapter, which rebinds the
        // header. A later page is appended and only the inserted range and the footer are
        // notified.
        LogUtil.isE("courseList的长度是：" + courseList.size());
        if (!isLoadingMore) {
            //停止下拉刷新
            msrl_home.setRefreshing(false);
            //不加载更多时，清空原数据
            courseItems.clear();
            courseItems.addAll(courseList);
            setLoadState(LOADING_COMPLETE);
            // Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items between
            // spans to fill gaps, so cells do not jump while scrolling.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rv_course.setLayoutManager(staggeredGridLayoutManager);
            courseAdapter = new CourseListAdapter();
            rv_course.setAdapter(courseAdapter);
        } else {
            //加载更多时，添加数据并刷新
            int size = courseItems.size();
            courseItems.addAll(courseList);
            // A full page of 20 means more may follow; anything shorter marks the end. Example: 45
            // courses in total arrive as 20, 20 and 5, and the third page sets LOADING_END.
            if (courseList.size() == 20) {
                setLoadState(LOADING_COMPLETE);
            } else {
                //如果没有更多，就显示TheEnd，就不再加载更多了
                setLoadState(LOADING_END);
            }
            if (null != courseAdapter) {
                // Adapter positions are shifted by one for the header: with 20 courses shown at
                // positions 1 to 20, the new ones start at position 21, which is size + 1.
                courseAdapter.notifyItemRangeInserted(size + 1, courseList.size());
                // The footer sits at the last position; rebinding it shows the new loadState.
                courseAdapter.notifyItemChanged(courseAdapter.getItemCount() - 1);
            }
        }
    }

    //网络加载图片
    public void initNetWorkImage(final String urlPath, final ImageView imageView) {
        // Fetches a banner image off the main thread: doInBackground blocks on Glide's
        // submit().get() with the application context, and onPostExecute rounds the corners by 8
        // dp. A failed load or a null rounded bitmap shows the empty banner image instead.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    //通过Glide加载网络图片
                    bitmap = Glide.with(MyApplication.mContext)
                            .asBitmap()
                            .load(urlPath)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            //上一个doInBackground方法执行完成后返回的结果，就是bitmap作为参数传递过来
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap roundBitmap = CommonUtil.getRoundedCornerBitmap(bitmap, CommonUtil.dipToPx(imageView.getResources(), 8.0f));
                    if (roundBitmap != null) {
                        imageView.setImageBitmap(roundBitmap);
                    } else {
                        imageView.setImageResource(R.mipmap.img_empty_banner);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.img_empty_banner);
                }
            }
        }.execute();
    }

    /**
     * 广告的点击
     */
    private void onAdvertisementClick(HomeBaseData.InAdvertisementInfo info) {
        // Routes a click by actionType, passing actionAddress under the extra name each screen
        // reads: img and url as url, video as address, search as searchContent, course as
        // courseId, organization as orgId. Unknown types do nothing.
        String actionType = info.getActionType();
        String actionAddress = info.getActionAddress();
        if (TextUtils.equals("img", actionType)) {
            //1.点击跳转到图片
            Intent intent = new Intent(context, HomeAdvertisementImageActivity.class);
            intent.putExtra("url", actionAddress);
            startActivity(intent);
        } else if (TextUtils.equals("url", actionType)) {
            //2.点击跳转到url
            Intent intent = new Intent(context, HomeCourseHtmlActivity.class);
            intent.putExtra("url", actionAddress);
            startActivity(intent);
        } else if (TextUtils.equals("video", actionType)) {
            //3.点击跳转到视频
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("address", actionAddress);
            startActivity(intent);
        } else if (TextUtils.equals("search", actionType)) {
            //4.点击跳转到搜索
            Intent intent = new Intent(context, HomeSearchCourseActivity.class);
            intent.putExtra("searchContent", actionAddress);
            startActivity(intent);
        } else if (TextUtils.equals("course", actionType)) {
            //5.点击跳转到课程
            Intent intent = new Intent(context, HomeCourseDetailActivity.class);
            intent.putExtra("courseId", actionAddress);
            startActivity(intent);
        } else if (TextUtils.equals("organization", actionType)) {
            //6.点击跳转到组织
            Intent intent = new Intent(context, OrganizationDetailActivity.class);
            intent.putExtra("orgId", actionAddress);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset first so a lazyLoad started from here performs the full setup. Scanner and city
        // results count only with RESULT_OK; the location settings codes 115 and 117 re-check
        // permission whatever the result.
        isTopBarShown = false;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN_CODE:
                    //处理扫描【二维码/条码】结果
                    String codedContent = data.getStringExtra("codedContent");
                    LogUtil.isE("扫码获取的结果是：" + codedContent);
                    // Only hierarchical URIs are queried for type and id; for any other content
                    // both stay null and the link-or-toast branch handles it.
                    Uri scanUri = Uri.parse(codedContent);
                    String codeType = scanUri.isHierarchical() ? scanUri.getQueryParameter("type") : null;
                    String id = scanUri.isHierarchical() ? scanUri.getQueryParameter("id") : null;
                    // Example: a scanned URI whose query has type=orgClassJoin and id=42 opens
                    // HomeScanClassActivity with id 42; orgInvite passes the id under code
                    // instead.
                    if (TextUtils.equals("bindingUser", codeType)) {
                        //绑定学生
                        Intent intent = new Intent(context, HomeScanStudentActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (TextUtils.equals("orgClassJoin", codeType)) {
                        //加入组织班级
                        Intent intent = new Intent(context, HomeScanClassActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (TextUtils.equals("orgAddStudent", codeType)) {
                        //创建学生
                        Intent intent = new Intent(context, HomeScanCreateStudentActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else if (TextUtils.equals("orgInvite", codeType)) {
                        //组织邀请
                        Intent intent = new Intent(context, ScanJumpPromptActivity.class);
                        intent.putExtra("code", id);
                        startActivity(intent);
                    } else {
                        //网页链接
                        if (codedContent.startsWith("http")) {
                            // Unrecognised content starting with http opens in the web page
                            // screen; anything else is shown as a toast.
                            Intent intent = new Intent(context, HomeCourseHtmlActivity.class);
                            intent.putExtra("url", codedContent);
                            startActivity(intent);
                        } else {
                            MessageUtils.showToast(context, codedContent);
                        }
                    }
                    break;
                // City picker result: stops all three carousel loops, then reloads with the newly
                // saved city.
                case 106:
                    if (handler != null && bannerScrollOne != null) {
                        handler.removeCallbacks(bannerScrollOne);
                    }
                    if (handler != null && bannerScrollTwo != null) {
                        handler.removeCallbacks(bannerScrollTwo);
                    }
                    if (handler != null && bannerScrollThree != null) {
                        handler.removeCallbacks(bannerScrollThree);
                    }
                    lazyLoad();
                    break;
            }
        }
        if (requestCode == 115 || requestCode == 117) {
            //再次检查定位权限
            checkLocationPermission();
        }
    }

    /**
     * Opens the scanner when the first grant result is 0, the value of
     * PackageManager.PERMISSION_GRANTED; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.isE("homefragment");
        if (grantResults.length > 0 && grantResults[0] == 0) {
            openScanner();
        }
    }

    /**
     * Releases the immersion status-bar state tied to this fragment together with its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.isE("destory");
        ImmersionBar.destroy(this);
    }

    /**
     * Stops the location helper, the update service and every pending handler message, which
     * includes the banner loops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        if (updateServiceIntent != null) {
            context.stopService(updateServiceIntent);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 课程列表数据
     */
    public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types: header at position 0, footer at the last position, course rows in between.
         */
        public static final int HEADER = 0;
        public static final int NORMAL = 1;
        public static final int FOOTER = 2;

        /**
         * Inflates one of three layouts by view type; the footer uses the parent's context, the
         * other two the fragment's context.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // 判断当前加载的布局，返回不同的ViewHolder
            RecyclerView.ViewHolder viewHolder;
            View view;
            if (viewType == HEADER) {
                view = LayoutInflater.from(context).inflate(R.layout.item_home_header, viewGroup, false);
                viewHolder = new HomeHeaderViewHolder(view);
            } else if (viewType == FOOTER) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refresh_footer, viewGroup, false);
                viewHolder = new HomeFooterViewHolder(view);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_home_course, viewGroup, false);
                viewHolder = new CourseListViewHolder(view);
            }
            return viewHolder;
        }

        /**
         * Binds by holder class. The header reads homeData and courseItems afresh on each bind;
         * course rows map position to courseItems[position - 1]; the footer reflects loadState.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof HomeHeaderViewHolder) {
                final HomeHeaderViewHolder headerHolder = (HomeHeaderViewHolder) viewHolder;
                //头部填满网格
                StaggeredGridLayoutManager.LayoutParams headerParams = (StaggeredGridLayoutManager.LayoutParams) headerHolder.ll_home_header.getLayoutParams();
                // Full span makes the header cover both grid columns.
                headerParams.setFullSpan(true);
                //分类列表
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // The category strip scrolls horizontally, with cells sized so five fill the
                // screen width.
                headerHolder.rv_type.setLayoutManager(linearLayoutManager);
                LogUtil.isE("homeData是：" + homeData);
                // Kept in a field because TypeAdapter reads portals for its count and for each
                // cell.
                portals = homeData.getPortals();
                if (portals != null && portals.size() > 0) {
                    headerHolder.ll_course_type.setVisibility(View.VISIBLE);
                    // Five categories fit the strip, so the scroll indicator is shown only for six
                    // or more.
                    if (portals.size() <= 5) {
                        headerHolder.rl_line_layout.setVisibility(View.GONE);
                    } else {
                        //多于5个就显示滑动线路
                        headerHolder.rl_line_layout.setVisibility(View.VISIBLE);
                    }
                    //设置分类
                    TypeAdapter typeAdapter = new TypeAdapter();
                    headerHolder.rv_type.setAdapter(typeAdapter);
                    //条目滑动监听
                    headerHolder.rv_type.clearOnScrollListeners();
                    headerHolder.rv_type.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        //滑动的过程中的监听
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            //获取横向滑动的总范围
                            int scrollRangeNew = headerHolder.rv_type.computeHorizontalScrollRange();
                            //判断新滑动的总范围是否完整
                            if (scrollRangeNew > typeScrollRange) {
                                // Keeps the largest range seen, since a range computed before all
                                // cells are laid out can come out smaller.
                                typeScrollRange = scrollRangeNew;
                            }
                            //横向滑动的偏移量
                            int offset = headerHolder.rv_type.computeHorizontalScrollOffset();
                            //横向滑动的区间实际范围
                            int extent = headerHolder.rv_type.computeHorizontalScrollExtent();
                            // Maps horizontal scroll to the indicator bar: fraction = offset /
                            // (range - extent), shift = fraction × (track width - bar width).
                            // Example: range 1000, extent 600, offset 200 gives 0.5, and a 100 px
                            // track with a 40 px bar moves it 30 px.
                            float scroll = (float) (offset * 1.0 / (typeScrollRange - extent));
                            //待滑动的宽度
                            float numberRange = headerHolder.rl_line_layout.getWidth() - headerHolder.view_line.getWidth();
                            //slideView的偏移距离
                            float translate = scroll * numberRange;
                            //设置偏移距离
                            headerHolder.view_line.setTranslationX(translate);
                        }
                    });
                } else {
                    headerHolder.ll_course_type.setVisibility(View.GONE);
                }
                ArrayList<HomeBaseData.OutAdvertisementInfo> advertisement = homeData.getAdvertisement();
                if (advertisement != null && advertisement.size() > 0) {
                    //按首页广告位置排序
                    Collections.sort(advertisement, new Comparator() {
                        // Sorts areas by positionCode string ascending, so codes 1, 2, 3 come in
                        // that order.
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByPositionCode((HomeBaseData.OutAdvertisementInfo) o1, (HomeBaseData.OutAdvertisementInfo) o2);
                        }

                        public int compareByPositionCode(HomeBaseData.OutAdvertisementInfo o1, HomeBaseData.OutAdvertisementInfo o2) {
                            return (o1.getPositionCode()).compareTo(o2.getPositionCode());
                        }
                    });
                    //遍历广告位置（有几个就显示几个，多了也不显示，少了也不会空出来）
                    if (advertisement.size() == 1) {
                        //广告位置1
                        HomeBaseData.OutAdvertisementInfo outAdverInfo1 = advertisement.get(0);
                        // With one entry, its positionCode decides which of the three header areas
                        // it fills; areas not bound here keep whatever visibility they had.
                        String positionCode1 = outAdverInfo1.getPositionCode();
                        if (TextUtils.equals("1", positionCode1)) {
                            String typeMark1 = outAdverInfo1.getTypeMark();
                            String showType1 = outAdverInfo1.getShowType();
                            final ArrayList<HomeBaseData.InAdvertisementInfo> infos1 = outAdverInfo1.getResource();
                            if (infos1 != null && infos1.size() > 0) {
                                headerHolder.rl_position_one.setVisibility(View.VISIBLE);
                                bindAdvertisement("one", infos1, typeMark1, showType1, headerHolder.rl_top_vp_one, headerHolder.iv_advertisement_single_one, headerHolder.ll_advertisement_two_one,
                                        headerHolder.ll_advertisement_three_one, headerHolder.ivp_banner_one, headerHolder.ll_point_one, headerHolder.iv_two_one_one,
                                        headerHolder.iv_two_two_one, headerHolder.iv_three_one_one, headerHolder.iv_three_two_one, headerHolder.iv_three_three_one);
                            } else {
                                headerHolder.rl_position_one.setVisibility(View.GONE);
                            }
                        } else if (TextUtils.equals("2", positionCode1)) {
                            String typeMark2 = outAdverInfo1.getTypeMark();
                            String showType2 = outAdverInfo1.getShowType();
                            final ArrayList<HomeBaseData.InAdvertisementInfo> infos2 = outAdverInfo1.getResource();
                            if (infos2 != null && infos2.size() > 0) {
                                headerHolder.rl_position_two.setVisibility(View.VISIBLE);
                                bindAdvertisement("two", infos2, typeMark2, showType2, headerHolder.rl_top_vp_two, headerHolder.iv_advertisement_single_two, headerHolder.ll_advertisement_two_two,
                                        headerHolder.ll_advertisement_three_two, headerHolder.ivp_banner_two, headerHolder.ll_point_two, headerHolder.iv_two_one_two,
                                        headerHolder.iv_two_two_two, headerHolder.iv_three_one_two, headerHolder.iv_three_two_two, headerHolder.iv_three_three_two);
                            } else {
                                headerHolder.rl_position_two.setVisibility(View.GONE);
                            }
                        } else if (TextUtils.equals("3", positionCode1)) {
                            String typeMark3 = outAdverInfo1.getTypeMark();
                            String showType3 = outAdverInfo1.getShowType();
                            final ArrayList<HomeBaseData.InAdvertisementInfo> infos3 = outAdverInfo1.getResource();
                            if (infos3 != null && infos3.size() > 0) {
                                headerHolder.rl_position_three.setVisibility(View.VISIBLE);
                                bindAdvertisement("three", infos3, typeMark3, showType3, headerHolder.rl_top_vp_three, headerHolder.iv_advertisement_single_three, headerHolder.ll_advertisement_two_three,
                                        headerHolder.ll_advertisement_three_three, headerHolder.ivp_banner_three, headerHolder.ll_point_three, headerHolder.iv_two_one_three,
                                        headerHolder.iv_two_two_three, headerHolder.iv_three_one_three, headerHolder.iv_three_two_three, headerHolder.iv_three_three_three);
                            } else {
                                headerHolder.rl_position_three.setVisibility(View.GONE);
                            }
                        }
                    } else if (advertisement.size() == 2) {
                        //广告位置1
                        HomeBaseData.OutAdvertisementInfo outAdverInfo1 = advertisement.get(0);
                        // With two entries: if the first is 1, the second fills area two or three
                        // by its own code; if the first is 2, the second goes to area three
                        // without its code being checked. Example: codes 2 and 3 fill areas two
                        // and three.
                        String positionCode1 = outAdverInfo1.getPositionCode();
                        if (TextUtils.equals("1", positionCode1)) {
                            String typeMark1 = outAdverInfo1.getTypeMark();
                            String showType1 = outAdverInfo1.getShowType();
                            final ArrayList<HomeBaseData.InAdvertisementInfo> infos1 = outAdverInfo1.getResource();
                            if (infos1 != null && infos1.size() > 0) {
                                headerHolder.rl_position_one.setVisibility(View.VISIBLE);
                                bindAdvertisement("one", infos1, typeMark1, showType1, headerHolder.rl_top_vp_one, headerHolder.iv_advertisement_single_one, headerHolder.ll_advertisement_two_one,
                                        headerHolder.ll_advertisement_three_one, headerHolder.ivp_banner_one, headerHolder.ll_point_one, headerHolder.iv_two_one_one,
                                        headerHolder.iv_two_two_one, headerHolder.iv_three_one_one, headerHolder.iv_three_two_one, headerHolder.iv_three_three_one);
                            } else {
                                headerHolder.rl_position_one.setVisibility(View.GONE);
                            }
                            //广告位置2
                            HomeBaseData.OutAdvertisementInfo outAdverInfo2 = advertisement.get(1);
                            String positionCode2 = outAdverInfo2.getPositionCode();
                            if (TextUtils.equals("2", positionCode2)) {
                                String typeMark2 = outAdverInfo2.getTypeMark();
                                String showType2 = outAdverInfo2.getShowType();
                                final ArrayList<HomeBaseData.InAdvertisementInfo> infos2 = outAdverInfo2.getResource();
                                if (infos2 != null && infos2.size() > 0) {
                                    headerHolder.rl_position_two.setVisibility(View.VISIBLE);
                                    bindAdvertisement("two", infos2, typeMark2, showType2, headerHolder.rl_top_vp_two, headerHolder.iv_advertisement_single_two, headerHolder.ll_advertisement_two_two,
                                            headerHolder.ll_advertisement_three_two, headerHolder.ivp_banner_two, headerHolder.ll_point_two, headerHolder.iv_two_one_two,
                                            headerHolder.iv_two_two_two, headerHolder.iv_three_one_two, headerHolder.iv_three_two_two, headerHolder.iv_three_three_two);
                                } else {
                                    headerHolder.rl_position_two.setVisibility(View.GONE);
                                }
                            } else if (TextUtils.equals("3", positionCode2)) {
                                String typeMark2 = outAdverInfo2.getTypeMark();
                                String showType2 = outAdverInfo2.getShowType();
                                final ArrayList<HomeBaseData.InAdvertisementInfo> infos2 = outAdverInfo2.getResource();
                                if (infos2 != null && infos2.size() > 0) {
                                    headerHolder.rl_position_three.setVisibility(View.VISIBLE);
                                    bindAdvertisement("three", infos2, typeMark2, showType2, headerHolder.rl_top_vp_three, headerHolder.iv_advertisement_single_three, headerHolder.ll_advertisement_two_three,
                                            headerHolder.ll_advertisement_three_three, headerHolder.ivp_banner_three, headerHolder.ll_point_three, headerHolder.iv_two_one_three,
                                            headerHolder.iv_two_two_three, headerHolder.iv_three_one_three, headerHolder.iv_three_two_three, headerHolder.iv_three_three_three);
                                } else {
                                    headerHolder.rl_position_three.setVisibility(View.GONE);
                                }
                            }
                        } else if (TextUtils.equals("2", positionCode1)) {
                            String typeMark1 = outAdverInfo1.getTypeMark();
                            String showType1 = outAdverInfo1.getShowType();
                            final ArrayList<HomeBaseData.InAdvertisementInfo> infos1 = outAdverInfo1.getResource();
                            if (infos1 != null && infos1.size() > 0) {
                                headerHolder.rl_position_two.setVisibility(View.VISIBLE);
                                bindAdvertisement("two", infos1, typeMark1, showType1, headerHolder.rl_top_vp_two, headerHolder.iv_advertisement_single_two, headerHolder.ll_advertisement_two_two,
                                        headerHolder.ll_advertisement_three_two, headerHolder.ivp_banner_two, headerHolder.ll_point_two, headerHolder.iv_two_one_two,
                                        headerHolder.iv_two_two_two, headerHolder.iv_three_one_two, headerHolder.iv_three_two_two, headerHolder.iv_three_three_two);
                            } else {
                                headerHolder.rl_position_two.setVisibility(View.GONE);
                            }
                            //广告位置3
                            HomeBaseData.OutAdvertisementInfo outAdverInfo2 = advertisement.get(1);
                            String typeMark2 = outAdverInfo2.getTypeMark();
                            String showType2 = outAdverInfo2.getShowType();
                            final ArrayList<HomeBaseData.InAdvertisementInfo> infos2 = outAdverInfo2.getResource();
                            if (infos2 != null && infos2.size() > 0) {
                                headerHolder.rl_position_three.setVisibility(View.VISIBLE);
                                bindAdvertisement("three", infos2, typeMark2, showType2, headerHolder.rl_top_vp_three, headerHolder.iv_advertisement_single_three, headerHolder.ll_advertisement_two_three,
                                        headerHolder.ll_advertisement_three_three, headerHolder.ivp_banner_three, headerHolder.ll_point_three, headerHolder.iv_two_one_three,
                                        headerHolder.iv_two_two_three, headerHolder.iv_three_one_three, headerHolder.iv_three_two_three, headerHolder.iv_three_three_three);
                            } else {
                                headerHolder.rl_position_three.setVisibility(View.GONE);
                            }
                        }
                    } else if (advertisement.size() >= 3) {
                        //广告位置1
                        HomeBaseData.OutAdvertisementInfo outAdverInfo1 = advertisement.get(0);
                        // Three or more entries: the first three fill areas one, two and three in
                        // sorted order regardless of code; further entries are not shown.
                        String typeMark1 = outAdverInfo1.getTypeMark();
                        String showType1 = outAdverInfo1.getShowType();
                        final ArrayList<HomeBaseData.InAdvertisementInfo> infos1 = outAdverInfo1.getResource();
                        if (infos1 != null && infos1.size() > 0) {
                            headerHolder.rl_position_one.setVisibility(View.VISIBLE);
                            bindAdvertisement("one", infos1, typeMark1, showType1, headerHolder.rl_top_vp_one, headerHolder.iv_advertisement_single_one, headerHolder.ll_advertisement_two_one,
                                    headerHolder.ll_advertisement_three_one, headerHolder.ivp_banner_one, headerHolder.ll_point_one, headerHolder.iv_two_one_one,
                                    headerHolder.iv_two_two_one, headerHolder.iv_three_one_one, headerHolder.iv_three_two_one, headerHolder.iv_three_three_one);
                        } else {
                            headerHolder.rl_position_one.setVisibility(View.GONE);
                        }
                        //广告位置2
                        HomeBaseData.OutAdvertisementInfo outAdverInfo2 = advertisement.get(1);
                        String typeMark2 = outAdverInfo2.getTypeMark();
                        String showType2 = outAdverInfo2.getShowType();
                        final ArrayList<HomeBaseData.InAdvertisementInfo> infos2 = outAdverInfo2.getResource();
                        if (infos2 != null && infos2.size() > 0) {
                            headerHolder.rl_position_two.setVisibility(View.VISIBLE);
                            bindAdvertisement("two", infos2, typeMark2, showType2, headerHolder.rl_top_vp_two, headerHolder.iv_advertisement_single_two, headerHolder.ll_advertisement_two_two,
                                    headerHolder.ll_advertisement_three_two, headerHolder.ivp_banner_two, headerHolder.ll_point_two, headerHolder.iv_two_one_two,
                                    headerHolder.iv_two_two_two, headerHolder.iv_three_one_two, headerHolder.iv_three_two_two, headerHolder.iv_three_three_two);
                        } else {
                            headerHolder.rl_position_two.setVisibility(View.GONE);
                        }
                        //广告位置3
                        HomeBaseData.OutAdvertisementInfo outAdverInfo3 = advertisement.get(2);
                        String typeMark3 = outAdverInfo3.getTypeMark();
                        String showType3 = outAdverInfo3.getShowType();
                        final ArrayList<HomeBaseData.InAdvertisementInfo> infos3 = outAdverInfo3.getResource();
                        if (infos3 != null && infos3.size() > 0) {
                            headerHolder.rl_position_three.setVisibility(View.VISIBLE);
                            bindAdvertisement("three", infos3, typeMark3, showType3, headerHolder.rl_top_vp_three, headerHolder.iv_advertisement_single_three, headerHolder.ll_advertisement_two_three,
                                    headerHolder.ll_advertisement_three_three, headerHolder.ivp_banner_three, headerHolder.ll_point_three, headerHolder.iv_two_one_three,
                                    headerHolder.iv_two_two_three, headerHolder.iv_three_one_three, headerHolder.iv_three_two_three, headerHolder.iv_three_three_three);
                        } else {
                            headerHolder.rl_position_three.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // No advertisement data hides all three areas.
                    headerHolder.rl_position_one.setVisibility(View.GONE);
                    headerHolder.rl_position_two.setVisibility(View.GONE);
                    headerHolder.rl_position_three.setVisibility(View.GONE);
                }
                // An empty course list shows the no-course message inside the header.
                if (courseItems.size() == 0) {
                    headerHolder.ll_no_course.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.ll_no_course.setVisibility(View.GONE);
                }
            } else if (viewHolder instanceof CourseListViewHolder) {
                // Row position 1 holds courseItems[0] because the header occupies position 0.
                CourseListViewHolder courseHolder = (CourseListViewHolder) viewHolder;
                //课程实体
                final HomeCourseData.CourseInfo course = courseItems.get(position - 1);
                // Appends an image-processing query asking for a 300 by 300 resize of the logo; an
                // empty logo uses the local placeholder.
                if (!TextUtils.isEmpty(course.getCourseLogo())) {
                    Glide.with(MyApplication.mContext)
                            .load(course.getCourseLogo() + "?x-oss-process=image/resize,w_300,h_300")
                            .placeholder(R.mipmap.img_empty_all_course)
                            .into(courseHolder.iv_course_icon);
                } else {
                    courseHolder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
                }
                //正方形
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) courseHolder.iv_course_icon.getLayoutParams();
                // Copies the layout width into the height so the cover is square when the layout
                // gives it a fixed width.
                params.height = params.width;
                courseHolder.iv_course_icon.setLayoutParams(params);
                //浏览人数
                HomeCourseData.Extend extend = course.getExtend();
                if (extend != null) {
                    int viewTimes = extend.getViewsTimes();
                    // Counts above 10000 are shown in units of ten thousand, cut rather than
                    // rounded to two decimals: 123456 becomes 12.3456 and is shown as 12.34.
                    if (viewTimes > 10000) {
                        String viewsStr = (double) viewTimes / 10000 + "";
                        BigDecimal bigDecimal = new BigDecimal(viewsStr);
                        double viewTier = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        courseHolder.tv_view_count.setText("浏览:" + viewTier);
                    } else {
                        courseHolder.tv_view_count.setText("浏览:" + viewTimes);
                    }
                } else {
                    courseHolder.tv_view_count.setText("浏览:0");
                }
                //课程类型（普通课程、团购、试买）
                if (TextUtils.equals("trial", course.getCourseType())) {
                    //试买课程
                    courseHolder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(context, course.getCourseName(), R.mipmap.img_try_buying));
                } else if (TextUtils.equals("groupon", course.getCourseType())) {
                    //团购课程
                    courseHolder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(context, course.getCourseName(), R.mipmap.img_group_buying));
                } else {
                    //普通课程
                    courseHolder.tv_course_name.setText(course.getCourseName());
                }
                //课程简介
                if (!TextUtils.isEmpty(course.getSubheading())) {
                    // The subheading row is hidden when empty, so cards without one are shorter.
                    courseHolder.tv_course_subheading.setText(course.getSubheading());
                    courseHolder.tv_course_subheading.setVisibility(View.VISIBLE);
                } else {
                    courseHolder.tv_course_subheading.setVisibility(View.GONE);
                }
                //课程价格
                double floorPrice = course.getFloorPrice();
                // Both price parts get the shared price text style before their values are set.
                CommonUtil.setPriceTextType(context, courseHolder.tv_integer);
                CommonUtil.setPriceTextType(context, courseHolder.tv_decimal);
                // Every non-trial course shows a price; trial courses show a price only above 0,
                // otherwise the free label.
                if (!TextUtils.equals("trial", course.getCourseType())) {
                    //普通课程和团购课程
                    courseHolder.ll_price_layout.setVisibility(View.VISIBLE);
                    courseHolder.tv_free.setVisibility(View.GONE);
                    // Prices above 10000 are shown in ten thousands with the unit label, truncated
                    // to two decimals: 25999 becomes 2.5999, then 2.59.
                    if (floorPrice > 10000) {
                        //如果价格大于10000，就显示成xx.xx万
                        String priceStr = (double) (floorPrice / 10000) + "";
                        BigDecimal bigDecimal = new BigDecimal(priceStr);
                        floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        courseHolder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        //如果价格小于10000，就不显示万
                        courseHolder.tv_number_unit.setVisibility(View.GONE);
                    }
                    // Locale.US fixes the decimal separator to a dot and pattern 0.00 forces two
                    // decimals, so splitting on the dot yields an integer part and a two-digit
                    // part. Example: 88.5 formats as 88.50 and is shown as 88. and 50.
                    String format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(floorPrice);
                    //正则表达式，这里分隔符是.需要加转义
                    String[] array = format.split("\\.");
                    courseHolder.tv_integer.setText(array[0] + ".");
                    courseHolder.tv_decimal.setText(array[1]);
                } else {
                    //试买课程
                    if (floorPrice > 0) {
                        //试买价格大于0
                        courseHolder.ll_price_layout.setVisibility(View.VISIBLE);
                        // Same price formatting as above, for trial courses with a price above 0.
                        courseHolder.tv_free.setVisibility(View.GONE);
                        if (floorPrice > 10000) {
                            //如果价格大于10000，就显示成xx.xx万
                            String priceStr = (double) (floorPrice / 10000) + "";
                            BigDecimal bigDecimal = new BigDecimal(priceStr);
                            floorPrice = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            courseHolder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            //如果价格小于10000，就不显示万
                            courseHolder.tv_number_unit.setVisibility(View.GONE);
                        }
                        String format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(floorPrice);
                        //正则表达式，这里分隔符是.需要加转义
                        String[] array = format.split("\\.");
                        courseHolder.tv_integer.setText(array[0] + ".");
                        courseHolder.tv_decimal.setText(array[1]);
                    } else {
                        //免费试买价格等于0
                        courseHolder.ll_price_layout.setVisibility(View.GONE);
                        // A trial price of 0 or below hides the price block and shows the free
                        // label.
                        courseHolder.tv_free.setVisibility(View.VISIBLE);
                    }
                }
                //条目点击
                courseHolder.ll_item_course.setOnClickListener(new View.OnClickListener() {
                    // Opens course details with this course's id.
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, HomeCourseDetailActivity.class);
                        intent.putExtra("courseId", course.getId());
                        startActivity(intent);
                    }
                });
            } else if (viewHolder instanceof HomeFooterViewHolder) {
                HomeFooterViewHolder footerHolder = (HomeFooterViewHolder) viewHolder;
                // LOADING shows spinner and text, LOADING_COMPLETE hides everything, LOADING_END
                // shows only the end marker.
                switch (loadState) {
                    case LOADING:
                        footerHolder.pb_loading.setVisibility(View.VISIBLE);
                        footerHolder.tv_loading.setVisibility(View.VISIBLE);
                        footerHolder.ll_end.setVisibility(View.GONE);
                        break;
                    case LOADING_COMPLETE:
                        footerHolder.pb_loading.setVisibility(View.GONE);
                        footerHolder.tv_loading.setVisibility(View.GONE);
                        footerHolder.ll_end.setVisibility(View.GONE);
                        break;
                    case LOADING_END:
                        footerHolder.pb_loading.setVisibility(View.GONE);
                        footerHolder.tv_loading.setVisibility(View.GONE);
                        footerHolder.ll_end.setVisibility(View.VISIBLE);
                        break;
                }
                // Under the staggered grid the footer is made to span both columns.
                if (rv_course.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    //尾布局填满网格
                    StaggeredGridLayoutManager.LayoutParams footerParams = (StaggeredGridLayoutManager.LayoutParams) footerHolder.ll_load_more.getLayoutParams();
                    footerParams.setFullSpan(true);
                }
            }
        }

        /**
         * Example: with 3 courses the count is 5; position 0 is the header, 4 the footer and 1 to
         * 3 the courses.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            if (position == 0) {
                type = HEADER;
            } else if (position + 1 == getItemCount()) {
                type = FOOTER;
            } else {
                type = NORMAL;
            }
            return type;
        }

        /**
         * Two extra rows for the header and footer, so an empty course list still shows both.
         */
        @Override
        public int getItemCount() {
            return courseItems.size() + 2;
        }

        /**
         * Header views for three advertisement areas (suffixes one, two, three), each with a
         * carousel, a single image, a two-image and a three-image layout, plus the category strip,
         * its scroll indicator and the no-course message.
         */
        class HomeHeaderViewHolder extends RecyclerView.ViewHolder {
            //轮播条目
            @BindView(R.id.ll_home_header)
            LinearLayout ll_home_header;
            @BindView(R.id.rl_all)
            RelativeLayout rl_all;
            @BindView(R.id.rl_top_vp_one)
            RelativeLayout rl_top_vp_one;
            @BindView(R.id.rl_top_vp_two)
            RelativeLayout rl_top_vp_two;
            @BindView(R.id.rl_top_vp_three)
            RelativeLayout rl_top_vp_three;
            @BindView(R.id.iv_advertisement_single_one)
            ImageView iv_advertisement_single_one;
            @BindView(R.id.iv_advertisement_single_two)
            ImageView iv_advertisement_single_two;
            @BindView(R.id.iv_advertisement_single_three)
            ImageView iv_advertisement_single_three;
            @BindView(R.id.ll_advertisement_two_one)
            LinearLayout ll_advertisement_two_one;
            @BindView(R.id.ll_advertisement_two_two)
            LinearLayout ll_advertisement_two_two;
            @BindView(R.id.ll_advertisement_two_three)
            LinearLayout ll_advertisement_two_three;
            @BindView(R.id.ll_advertisement_three_one)
            LinearLayout ll_advertisement_three_one;
            @BindView(R.id.ll_advertisement_three_two)
            LinearLayout ll_advertisement_three_two;
            @BindView(R.id.ll_advertisement_three_three)
            LinearLayout ll_advertisement_three_three;
            @BindView(R.id.ivp_banner_one)
            InfiniteViewPager ivp_banner_one;
            @BindView(R.id.ivp_banner_two)
            InfiniteViewPager ivp_banner_two;
            @BindView(R.id.ivp_banner_three)
            InfiniteViewPager ivp_banner_three;
            @BindView(R.id.ll_point_one)
            LinearLayout ll_point_one;
            @BindView(R.id.ll_point_two)
            LinearLayout ll_point_two;
            @BindView(R.id.ll_point_three)
            LinearLayout ll_point_three;
            //两图广告
            @BindView(R.id.iv_two_one_one)
            ImageView iv_two_one_one;
            @BindView(R.id.iv_two_two_one)
            ImageView iv_two_two_one;
            @BindView(R.id.iv_two_one_two)
            ImageView iv_two_one_two;
            @BindView(R.id.iv_two_two_two)
            ImageView iv_two_two_two;
            @BindView(R.id.iv_two_one_three)
            ImageView iv_two_one_three;
            @BindView(R.id.iv_two_two_three)
            ImageView iv_two_two_three;
            //三图广告
            @BindView(R.id.iv_three_one_one)
            ImageView iv_three_one_one;
            @BindView(R.id.iv_three_two_one)
            ImageView iv_three_two_one;
            @BindView(R.id.iv_three_three_one)
            ImageView iv_three_three_one;
            @BindView(R.id.iv_three_one_two)
            ImageView iv_three_one_two;
            @BindView(R.id.iv_three_two_two)
            ImageView iv_three_two_two;
            @BindView(R.id.iv_three_three_two)
            ImageView iv_three_three_two;
            @BindView(R.id.iv_three_one_three)
            ImageView iv_three_one_three;
            @BindView(R.id.iv_three_two_three)
            ImageView iv_three_two_three;
            @BindView(R.id.iv_three_three_three)
            ImageView iv_three_three_three;

            //分类条目
            @BindView(R.id.ll_course_type)
            LinearLayout ll_course_type;
            @BindView(R.id.rv_type)
            RecyclerView rv_type;
            @BindView(R.id.view_line)
            View view_line;
            @BindView(R.id.rl_line_layout)
            RelativeLayout rl_line_layout;
            //无课程
            @BindView(R.id.ll_no_course)
            LinearLayout ll_no_course;
            //区域位置
            @BindView(R.id.rl_position_one)
            RelativeLayout rl_position_one;
            @BindView(R.id.rl_position_two)
            RelativeLayout rl_position_two;
            @BindView(R.id.rl_position_three)
            RelativeLayout rl_position_three;

            /**
             * ButterKnife binds the annotated fields to the item view; the course and footer
             * holders do the same.
             */
            public HomeHeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * 课程条目
         */
        class CourseListViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views of one course card: cover, view count, name, subheading, split price, unit
             * label and free label.
             */
            @BindView(R.id.ll_item_course)
            LinearLayout ll_item_course;
            @BindView(R.id.fl_course_item)
            FrameLayout fl_course_item;
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.tv_view_count)
            TextView tv_view_count;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.tv_free)
            TextView tv_free;

            public CourseListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * 尾条目
         */
        public class HomeFooterViewHolder extends RecyclerView.ViewHolder {
            /**
             * Footer views toggled by loadState.
             */
            @BindView(R.id.ll_load_more)
            LinearLayout ll_load_more;
            @BindView(R.id.pb_loading)
            ProgressBar pb_loading;
            @BindView(R.id.tv_loading)
            TextView tv_loading;
            @BindView(R.id.ll_end)
            LinearLayout ll_end;

            public HomeFooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    //分类Adapter
    public class TypeAdapter extends RecyclerView.Adapter {
        /**
         * Category cells are drawn from the portals field that the header binding sets.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindTypeViewHolder((TypeViewHolder) viewHolder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            TypeViewHolder typeHolder = createTypeViewHolder(viewGroup, viewType);
            return typeHolder;
        }

        @NonNull
        public TypeViewHolder createTypeViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_type, viewGroup, false);
            return new TypeViewHolder(view);
        }

        /**
         * Binds one portal: a cell a fifth of screenContentWidth wide, the icon or a placeholder,
         * the name, and a click routed by targetType.
         */
        public void bindTypeViewHolder(@NonNull TypeViewHolder holder, int position) {
            //条目宽度=(屏幕宽度-边距)/5
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Example: 1026 px of content width gives 205 px per cell, so five cells fill a row.
            params.width = screenContentWidth / 5;
            holder.ll_item_type.setLayoutParams(params);
            final HomeBaseData.PortalsInfo portalsInfo = portals.get(position);
            if (!TextUtils.isEmpty(portalsInfo.getIcon())) {
                Glide.with(MyApplication.mContext)
                        .load(portalsInfo.getIcon())
                        .placeholder(R.mipmap.empty_course_type)
                        .error(R.mipmap.empty_course_type)
                        .into(holder.civ_type_image);
            } else {
                holder.civ_type_image.setImageResource(R.mipmap.empty_course_type);
            }
            holder.tv_type_name.setText(portalsInfo.getName());
            holder.ll_item_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // course opens search with the category code, name, level and tag index; all
                    // opens the full category list for cityCode; url opens the web page; other
                    // types do nothing.
                    String type = portalsInfo.getTargetType();
                    if (TextUtils.equals("course", type)) {
                        Intent intent = new Intent(context, HomeSearchCourseActivity.class);
                        intent.putExtra("courseTypeCode", portalsInfo.getCourseTypeCode());
                        intent.putExtra("courseTypeName", portalsInfo.getName());
                        intent.putExtra("courseTypeLevel", portalsInfo.getTypeLevel());
                        intent.putExtra("searchContent", portalsInfo.getName());
                        //首页搜索课程传入的类型是index
                        intent.putExtra("tag", "index");
                        startActivity(intent);
                    } else if (TextUtils.equals("all", type)) {
                        Intent intent = new Intent(context, CourseAllTypeActivity.class);
                        intent.putExtra("cityCode", cityCode);
                        startActivity(intent);
                    } else if (TextUtils.equals("url", type)) {
                        Intent intent = new Intent(context, HomeCourseHtmlActivity.class);
                        intent.putExtra("url", portalsInfo.getTargetUrl());
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * Reads portals directly; the header sets this adapter only when portals is non-empty.
         */
        @Override
        public int getItemCount() {
            return portals.size();
        }

        class TypeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_item_type)
            LinearLayout ll_item_type;
            @BindView(R.id.civ_type_image)
            ImageView civ_type_image;
            @BindView(R.id.tv_type_name)
            TextView tv_type_name;

            public TypeViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 无限轮播Adapter
     */
    public class HomePagerAdapter extends PagerAdapter {
        /**
         * Advertisement list handed over by bindAdvertisement, which sorted it beforehand.
         */
        private ArrayList<HomeBaseData.InAdvertisementInfo> infos;

        public HomePagerAdapter(ArrayList<HomeBaseData.InAdvertisementInfo> infos) {
            this.infos = infos;
        }

        /**
         * Reports Integer.MAX_VALUE pages for a non-null list so the carousel can keep moving
         * forward; instantiateItem wraps positions back into the list.
         */
        @Override
        public int getCount() {
            return (infos != null) ? Integer.MAX_VALUE : 0;
        }


        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup group, int position) {
            // Example: with 3 ads, page 5 shows ad 2.
            position %= infos.size();
            final HomeBaseData.InAdvertisementInfo advertisementInfo = infos.get(position);
            ImageView iv = new ImageView(context);
            // Each page gets a new ImageView loaded asynchronously; clicks go through
            // onAdvertisementClick.
            initNetWorkImage(advertisementInfo.getActionPhoto(), iv);
            group.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAdvertisementClick(advertisementInfo);
                }
            });
            return iv;
        }

        /**
         * The page object is the ImageView itself, so identity comparison matches it.
         */
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        /**
         * Removes the ImageView created for this page when the pager discards it.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup groupView, int position, @NonNull Object object) {
            groupView.removeView((View) object);
        }
    }

    /**
     * Footer and paging states; onLoadMore fetches only in LOADING_COMPLETE, and LOADING_END stops
     * further pages.
     */
    public final int LOADING = 1; // 正在加载状态
    public final int LOADING_COMPLETE = 2; // 加载完成状态
    public final int LOADING_END = 3; // 加载到底
    /**
     * Starts at LOADING_COMPLETE so the first scroll to the bottom can request page 2.
     */
    private int loadState = LOADING_COMPLETE;  // 当前的加载状态，默认为加载完成状态
    private final int defaultLoadState = LOADING;  //默认加载状态状态
    private final int errorLoadState = LOADING_COMPLETE;  //出错加载状态

    /**
     * Only stores the value; the footer shows it the next time it is bound.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public int getLoadState() {
        return loadState;
    }
}
