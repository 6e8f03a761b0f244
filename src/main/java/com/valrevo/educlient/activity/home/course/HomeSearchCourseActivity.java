/*
 * Shows course search results for a city as a paged, pull-to-refresh list, and lets the user
 * narrow them by distance, sort order, price order and course type. initData reads the intent and
 * stored values and wires the lists and listeners. If the network check passes, it then fetches
 * the course-type tree and locates the user. Each filter change resets page to 1 and calls
 * loadCourses, which posts the current field state as a query. showCourses replaces or appends to
 * the list depending on isLoadingMore. The adapters read the shared lists and selection fields
 * directly, so those fields must be set before notifyDataSetChanged or setAdapter.
 */
package com.valrevo.educlient.activity.home.course;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.scan.HomeCourseData;
import com.valrevo.educlient.bean.home.search.AllCourseType;
import com.valrevo.educlient.bean.home.search.CourseTypeData;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.SimpleLoadMoreListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 搜索课程的结果界面
 */
public class HomeSearchCourseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;                          //返回
    @BindView(R.id.tv_search_course)
    TextView tv_search_course;                  //搜索的内容
    @BindView(R.id.ll_search_type1)
    LinearLayout ll_search_type1;              //距离
    @BindView(R.id.tv_type1)
    TextView tv_type1;                          //距离
    @BindView(R.id.v_type1)
    View v_type1;                               //距离
    @BindView(R.id.iv_type1)
    ImageView iv_type1;                         //距离图标
    @BindView(R.id.ll_search_type3)
    LinearLayout ll_search_type3;               //价格
    @BindView(R.id.tv_type3)
    TextView tv_type3;                          //价格
    @BindView(R.id.iv_type31)
    ImageView iv_type31;                        //价格排序
    @BindView(R.id.iv_type_32)
    ImageView iv_type_32;                       //价格排序
    @BindView(R.id.v_type3)
    View v_type3;                                //价格
    @BindView(R.id.ll_search_type4)
    LinearLayout ll_search_type4;               //智能排序
    @BindView(R.id.tv_type4)
    TextView tv_type4;// 智能排序
    @BindView(R.id.v_type4)
    View v_type4;                               //智能排序
    @BindView(R.id.iv_type4)
    ImageView iv_type4;
    @BindView(R.id.ll_choose_type)
    LinearLayout ll_choose_type;                //选择部分
    @BindView(R.id.v_bottom)
    View v_bottom;                                //点击收起选择菜单的部分
    @BindView(R.id.ll_all_type)
    LinearLayout ll_all_type;                      //上方全部部分
    @BindView(R.id.rv_type1)
    RecyclerView rv_type1;                        //上方列表1
    @BindView(R.id.rv_type2)
    RecyclerView rv_type2;                        //上方列表2
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;               //网络异常
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;                 //loading等待框
    @BindView(R.id.srl_search_course)
    SwipeRefreshLayout srl_search_course;
    @BindView(R.id.rv_search_course)
    RecyclerView rv_search_course;                   //课程列表
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;                              //数据加载完毕提示
    @BindView(R.id.ll_no_course)
    LinearLayout ll_no_course;                          //暂无课程



    /**
     * Read from preferences in initData and sent with both the course-type request and the search
     * request.
     */
    private String token;
    private String searchContent;                           //传递过来的搜索内容

    /**
     * City sent with every search. It comes from the stored city choice, or from the located city
     * when none was stored. requestLocation compares it with the located city to decide whether
     * the distance filters are offered.
     */
    private String cityCode;
    /**
     * Page to request next. Every new query resets it to 1 and load-more increases it. A failed
     * load-more decreases it again, so the next scroll asks for the same page.
     */
    private int page = 1;
    private int pageSize = 15;

    private String sortType;                //距离排序、智能排序的类型，null、“distance”、“other”
    /**
     * Latitude and longitude are copied from the location fix only when the located city matches
     * cityCode. Otherwise latitude stays 0, and loadCourses sends coordinates only when latitude
     * is above 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Distance filter in metres, 0 for '全部'. loadCourses sends it in kilometres, so 500 becomes
     * 0.5.
     */
    private double radius;
    /**
     * Both come from the last successful response. Load-more requests another page only while
     * currentPage is below totalPage.
     */
    private int currentPage;                    //当前的数据加载页面
    private int totalPage;                      //总页数

    /**
     * Course-type code sent as the filter. It starts as the code passed in the intent and is
     * replaced when a type is picked in LevelTwoAdapter.
     */
    private String courseType;

    /**
     * Holds only the items of the latest response. showCourses copies them into displayedCourses,
     * and the list is drawn from that copy.
     */
    private ArrayList<HomeCourseData.CourseInfo> courses;       //网络获取的单次课程列表
    private LoadMoreWrapper loadMoreWrapper;                    //加载更多包装器
    /**
     * Kept so initData can remove the old scroll listener before adding a new one when it runs
     * again after a network retry.
     */
    private RecyclerView.OnScrollListener loadMoreListener;
    /**
     * Tells showCourses whether to append the response or replace the list. It also tells the
     * failure callback to step page back.
     */
    private boolean isLoadingMore = false;                      //是否是上拉加载更多
    /**
     * Backing list of CourseListAdapter. It is changed in place, so the wrapper's
     * notifyDataSetChanged shows appended pages without a new adapter.
     */
    private ArrayList<HomeCourseData.CourseInfo> displayedCourses = new ArrayList<>();      //当前显示的课程列表
    /**
     * Course-type tree from the server. It stays null until loadCourseTypes succeeds, and
     * LevelOneAdapter reads it directly for its rows and count.
     */
    private ArrayList<AllCourseType.LevelOne> levelOneTypes;        //网络获取的三级课程列表
    /**
     * Code of the highlighted level-one type. selectCurrentCourseType sets it from courseTypeCode,
     * and a tap in LevelOneAdapter replaces it.
     */
    private String selectedLevelOneCode;
    /**
     * Set by enableLocationFilters and cleared by disableLocationFilters. Course rows show a
     * distance only while it is true.
     */
    private boolean hasLocation = false;
    /**
     * Formats today's date for comparison with the stored 'locationPermission' value. The location
     * tip is skipped when the two are equal.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String priceSort;                   //价格排序的类型：“low”、“high”
    /**
     * City code derived from the location fix, rounded down to a multiple of 100.
     */
    private String locationCityCode;
    /**
     * Left-column items for the distance menu. It holds the single area label.
     */
    private ArrayList<String> areaOptions = new ArrayList<>();
    /**
     * Distance choices in metres as strings. '全部' means no radius; the others are parsed to
     * doubles when tapped.
     */
    private ArrayList<String> distanceOptions = new ArrayList<>();
    private ArrayList<String> sortOptions = new ArrayList<>();
    private int menuTab;                     //展开的类型：1为“附近排序”菜单，3为“智能排序”菜单
    private boolean typeMenuOpen = false;            //上方选项栏是否展开菜单
    private boolean distanceSelected;               //是否选择了距离类型
    private boolean sortSelected;                   //是否选择了智能排序类型
    private boolean priceSelected;                  //是否选择了价格排序类型
    private boolean courseTypeSelected;             //是否选择了课程类型
    /**
     * When menuTab is 1, each left-column item is compared with this label, and only the matching
     * entry is drawn highlighted.
     */
    private String defaultAreaLabel = "附近(智能)";       //上方选项栏里面的默认选择标签
    private String selectedDistanceLabel = "全部";     //选择的距离的标签
    private String selectedSortLabel = "智能排序";      //选择的智能排序的标签
    private String tag;                     //来源页面的标识，为“index”时不按课程名搜索
    /**
     * Flattened level-one, level-two and level-three types of the last tapped level-one entry. It
     * is rebuilt on each tap and read by LevelTwoAdapter.
     */
    private ArrayList<CourseTypeData> subTypes = new ArrayList<>();         //课程类型列表
    /**
     * Also drives the highlight in LevelTwoAdapter, and is overwritten when the user picks a type
     * there.
     */
    private String courseTypeCode;                //传递过来的课程类型的code
    private String courseTypeName;                //传递过来的课程类型的name
    private int selectedLevelOneIndex = 0;
    private int selectedLevelTwoIndex = 0;
    /**
     * Sent as typeLevel only when above 0. It stays 0 when the intent carries no course-type code.
     */
    private int courseTypeLevel;                    //课程类型的层级

    /**
     * Created on first use in requestLocation and reused after that. onDestroy stops it if it
     * exists.
     */
    private LocationHelper locationHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_course;
    }

    /**
     * Sets up the screen and starts the first load. The retry view calls it again, so it clears
     * the option lists before refilling them and removes the previous scroll listener before
     * adding a new one.
     */
    @Override
    protected void initData() {

        token = SpUtils.getString2(this, "token", null);
        Intent intent = getIntent();

        // In loadCourses, tag and searchContent together decide whether this text is sent as a
        // course name.
        searchContent = intent.getStringExtra("searchContent");      //获取传递过来的参数
        tag = intent.getStringExtra("tag");
        if (!TextUtils.isEmpty(searchContent)) {
            tv_search_course.setText(searchContent);
        } else {
            tv_search_course.setText("");
        }

        rl_get_net_again.setOnClickListener(this);
        courseTypeCode = intent.getStringExtra("courseTypeCode");
        courseTypeName = intent.getStringExtra("courseTypeName");
        // A passed-in type code becomes the initial filter. Its level is read only in that case
        // and defaults to 0 when the extra is absent.
        if (!TextUtils.isEmpty(courseTypeCode)) {
            courseType = courseTypeCode;
            courseTypeLevel = intent.getIntExtra("courseTypeLevel",0);
        }
        LogUtil.isE("传递过来的code是：" + courseTypeCode);
        LogUtil.isE("传递过来的名称是：" + courseTypeName);
        // May be null here. requestLocation fills it from the location fix when nothing was
        // stored.
        cityCode = SpUtils.getString2(this, "chooseCityCode",null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_search_course.setLayoutManager(linearLayoutManager);

        srl_search_course.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_search_course.setProgressBackgroundColorSchemeResource(android.R.color.white);

        // Pull-to-refresh restarts from page 1 and resets the footer state. Because isLoadingMore
        // is false, showCourses then replaces the list instead of appending.
        srl_search_course.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isLoadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadCourses();

            }
        });

        // loadMoreListener is null on first entry, so this removal only happens when the retry
        // view reruns initData.
        if (loadMoreListener != null) {
            rv_search_course.removeOnScrollListener(loadMoreListener);
        }
        // Called when the list scrolls near its end. With currentPage 2 and totalPage 3, page goes
        // to 3 and the response is appended. At currentPage 3 the footer switches to its end state
        // and nothing is requested.
        loadMoreListener = new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                tv_no_more.setVisibility(View.GONE);
                if (currentPage < totalPage) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    isLoadingMore = true;
                    page++;
                    loadCourses();
                } else {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                    loadMoreWrapper.notifyDataSetChanged();
                }
            }
        };
        rv_search_course.addOnScrollListener(loadMoreListener);

        //添加监听
        iv_back.setOnClickListener(this);
        // The activity handles clicks for these views and tells them apart by id in onClick.
        tv_search_course.setOnClickListener(this);
        ll_search_type1.setOnClickListener(this);
        ll_search_type3.setOnClickListener(this);
        ll_search_type4.setOnClickListener(this);
        v_bottom.setOnClickListener(this);

        // The menu starts closed. onClick relies on this flag to decide whether a tab tap opens
        // the panel or switches or closes it.
        typeMenuOpen = false;

        // Each list is cleared before it is filled, so repeated initData calls do not duplicate
        // options.
        areaOptions.clear();
        areaOptions.add("附近(智能)");

        distanceOptions.clear();
        distanceOptions.add("全部");
        distanceOptions.add("500");
        distanceOptions.add("1000");
        distanceOptions.add("2000");

        sortOptions.clear();
        sortOptions.add("智能排序");
        sortOptions.add("距离优先");

        // Each RecyclerView gets its own layout manager, because one LayoutManager instance can be
        // attached to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_type1.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv_type2.setLayoutManager(layoutManager2);

        // Without a connection only the retry view is shown. Nothing is fetched until it is tapped
        // and initData runs again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            loadCourseTypes();
            loadWithLocation();
        }
    }

    /*
    有定位权限时先定位，否则直接加载
     */
    private void loadWithLocation() {
        // Starts a fresh search from page 1. With the fine-location permission, the load waits for
        // a location fix. Without it, the distance filters are disabled and courses load at once.
        isLoadingMore = false;
        page = 1;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            disableLocationFilters();
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadCourses();
            // The location tip is skipped when the stored 'locationPermission' value equals
            // today's date in yyyy-MM-dd form.
            String locationPermissionRequestDate = SpUtils.getString2(this, "locationPermission", null);
            String dateString = dateFormat.format(new Date(System.currentTimeMillis()));
            if (!TextUtils.equals(dateString, locationPermissionRequestDate)) {
                CommonUtil.showLocationTip(this);
            }
        }
    }

    /**
     * 初始化课程类型列表
     */
    private void loadCourseTypes() {
        // A network failure is ignored, so the type lists stay empty. On success the tree is kept
        // and the level-one highlight is worked out.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/common/courseType/all", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String response) {
                AllCourseType allCourseType = mGson.fromJson(response, AllCourseType.class);
                // A body code of 200 marks success. Any other code is passed to
                // MessageUtils.handleContextError with the raw response.
                if (allCourseType.getCode() == 200) {
                    levelOneTypes = allCourseType.getData();
                    selectCurrentCourseType();
                } else {
                    MessageUtils.handleContextError(HomeSearchCourseActivity.this, response);
                }
            }
        });
    }

    /**
     * 设置一级类型列表，并找出传递过来的courseTypeCode所属的一级类型
     */
    private void selectCurrentCourseType() {
        // The adapter is attached before the search below. The highlight fields set by the loop
        // are read when the rows bind on the next layout pass.
        LevelOneAdapter adapter = new LevelOneAdapter();
        rv_type1.setAdapter(adapter);
        // Searches each level-one entry, then its level-two types, then their level-three types,
        // for courseTypeCode, and records the level-one entry that contains it. If the code
        // belongs to a level-three type under the second level-one entry, selectedLevelOneIndex
        // becomes 1. With no match, both selection fields keep their previous values.
        for (int i = 0; i < levelOneTypes.size(); i++) {
            AllCourseType.LevelOne tempItem = levelOneTypes.get(i);
            if (TextUtils.equals(tempItem.getCode(), courseTypeCode)) {
                //一级
                selectedLevelOneCode = tempItem.getCode();
                selectedLevelOneIndex = i;
                break;
            } else {
                for (AllCourseType.LevelTwo tempTwo : tempItem.getSubCourse()) {
                    if (TextUtils.equals(tempTwo.getCode(), courseTypeCode)) {
                        selectedLevelOneCode = tempItem.getCode();
                        selectedLevelOneIndex = i;
                        return;
                    } else {
                        for (AllCourseType.LevelThree tempThree : tempTwo.getSubCourse()) {
                            if (TextUtils.equals(tempThree.getCode(), courseTypeCode)) {
                                selectedLevelOneCode = tempItem.getCode();
                                selectedLevelOneIndex = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when the location fix lies in the city being searched. It enables the distance and sort
     * tabs and gives them their normal colour and arrow.
     */
    private void enableLocationFilters() {
        hasLocation = true;
        ll_search_type1.setEnabled(true);
        ll_search_type4.setEnabled(true);
        tv_type1.setTextColor(getResources().getColor(R.color.bg_gray_normal));
        tv_type4.setTextColor(getResources().getColor(R.color.bg_gray_normal));

        iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
        iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
    }

    /**
     * Used without permission, without a city code from the fix, or when the fix is in another
     * city. It greys out and disables both location-based tabs so they no longer respond to taps,
     * and course rows hide their distance.
     */
    private void disableLocationFilters() {
        hasLocation = false;
        ll_search_type1.setEnabled(false);
        ll_search_type4.setEnabled(false);
        tv_type1.setTextColor(getResources().getColor(R.color.bg_gray_unclick));
        tv_type4.setTextColor(getResources().getColor(R.color.bg_gray_unclick));

        iv_type1.setImageResource(R.mipmap.btn_trianglegraydown_no);
        iv_type4.setImageResource(R.mipmap.btn_trianglegraydown_no);
    }

    /**
     * 发起百度定位请求
     */
    private void requestLocation() {
        // Registers a fresh callback on each call, then starts locating. The callback stops the
        // helper after handling its first fix, so each call leads to at most one load.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                // The city code is the area code rounded down to a multiple of 100 by integer
                // division, so '320506' gives 320500. parseInt throws if the area code is not
                // numeric.
                String adcode = location.getAddress().adcode;
                if (!TextUtils.isEmpty(adcode)) {
                    locationCityCode = String.valueOf((Integer.parseInt(adcode) / 100) * 100);
                    // A missing stored city is replaced by the located one, which then always
                    // passes the equality check below.
                    if (TextUtils.isEmpty(cityCode)) {
                        cityCode = locationCityCode;
                    }
                    // Coordinates are kept and the distance features enabled only when the user is
                    // in the city being searched. When searching another city, the fix is not
                    // used.
                    if (TextUtils.equals(cityCode, locationCityCode)) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        enableLocationFilters();
                    } else {
                        disableLocationFilters();
                    }
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadCourses();
                } else {
                    // Without an area code, the search still runs for a stored city with location
                    // filters off. With no city at all, nothing is loaded and the user is asked to
                    // pick one.
                    if (!TextUtils.isEmpty(cityCode)) {
                        disableLocationFilters();
                        rl_loading_gray.setVisibility(View.VISIBLE);
                        loadCourses();
                    } else {
                        MessageUtils.showToast((Context) HomeSearchCourseActivity.this, "定位失败，请回首页选择一个城市");
                    }
                }
                locationHelper.stopLocation();
            }
        });
        // The callback is set before startLocation, so it is in place when the first fix arrives.
        locationHelper.startLocation();
    }

    /**
     * 具体数据的加载
     */
    private void loadCourses() {
        // Builds the query from the current field state and posts it. When offline, it hides the
        // loading view and shows the retry view instead of sending.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            Map<String, String> param = new HashMap<>();
            param.put("cityCode", cityCode);
            // The course name is left out when the screen was opened with tag 'index'. The search
            // then filters only by the other parameters.
            if (!TextUtils.isEmpty(searchContent) && !TextUtils.equals("index", tag)) {
                param.put("courseName", searchContent);
            }
            // Each request asks for 15 items. page and pageSize are sent as decimal strings.
            param.put("pageSize", "" + pageSize);
            param.put("page", "" + page);
            if (!TextUtils.isEmpty(sortType)) {
                param.put("sortType", sortType);
            }
            // Coordinates are sent only with a positive latitude, and only when a radius is set or
            // distance sorting is chosen. Radius 1000 sends lat, lng and radius '1.0'. Radius 0
            // with sortType 'other' sends none of the three.
            if (latitude > 0 && (radius > 0 || TextUtils.equals("distance", sortType))) {
                param.put("lat", "" + latitude);
                param.put("lng", "" + longitude);
            }
            if (radius > 0) {
                param.put("radius", "" + (radius / 1000));
            }
            if (!TextUtils.isEmpty(courseType)) {
                param.put("courseType", courseType);
            }

            // typeLevel is sent separately from courseType and is left out while courseTypeLevel
            // is 0.
            if (courseTypeLevel>0){
                param.put("typeLevel", ""+courseTypeLevel);
            }

            if (!TextUtils.isEmpty(priceSort)) {
                param.put("priceSort", priceSort);
            }

            LogUtil.isE("参数的map集合是：" + param);

            // Every callback hides the loading view. A failure also ends the refresh spinner and,
            // after a load-more, steps page back so the next scroll asks for the same page again.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/studentCourse/searchCourseOfCity", param, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast((Context) HomeSearchCourseActivity.this, "网络异常，请稍后再试");
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_search_course.setRefreshing(false);
                    if (isLoadingMore) {
                        page--;
                    }
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("获取搜索课程的结果是：" + response);
                    HomeCourseData homeCourseData = mGson.fromJson(response, HomeCourseData.class);



                    // The page counters are updated before showCourses, so the load-more listener
                    // compares against this response. A null item list becomes empty, which on a
                    // fresh load shows the no-course view.
                    if (homeCourseData.getCode() == 200) {
                        HomeCourseData.Data data = homeCourseData.getData();
                        if (data != null) {
                            totalPage = data.getTotalPage();
                            currentPage = data.getCurrentPage();
                            courses = homeCourseData.getData().getData();
                            if (courses == null) {
                                courses = new ArrayList<>();
                            }
                            showCourses();
                        } else {
                            // Without a data object, the backing list is emptied and the page
                            // counters keep their previous values.
                            displayedCourses.clear();
                        }
                    } else {
                        MessageUtils.handleContextError(HomeSearchCourseActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * On a fresh load, a non-empty result replaces displayedCourses and gets a new adapter and
     * load-more wrapper, while an empty result hides the list and shows the no-course view. On
     * load-more, an empty page ends paging in the footer; otherwise the items are appended and the
     * footer returns to its idle state. The wrapper created here is what the load-more and refresh
     * listeners later use.
     */
    private void showCourses() {
        if (!isLoadingMore) {
            if (courses.size() > 0) {
                displayedCourses.clear();
                srl_search_course.setVisibility(View.VISIBLE);
                ll_no_course.setVisibility(View.GONE);
                tv_no_more.setVisibility(View.VISIBLE);
                displayedCourses.addAll(courses);
                CourseListAdapter courseListAdapter = new CourseListAdapter();
                loadMoreWrapper = new LoadMoreWrapper(courseListAdapter);
                rv_search_course.setAdapter(loadMoreWrapper);
                srl_search_course.setRefreshing(false);
            } else {
                srl_search_course.setRefreshing(false);
                srl_search_course.setVisibility(View.GONE);
                ll_no_course.setVisibility(View.VISIBLE);
                tv_no_more.setVisibility(View.GONE);
            }
        } else {
            tv_no_more.setVisibility(View.GONE);
            if (courses.size() == 0) {
                // An empty page during load-more marks the end and leaves the displayed list as it
                // is.
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                displayedCourses.addAll(courses);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Handles taps on the back arrow, the search box, the three filter tabs, the area below an
     * open menu and the retry view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:              //返回
                finish();
                break;
            // A tap on the distance tab closes the menu if it already shows the distance options;
            // otherwise it opens the menu or switches it to them. The arrow icons track state:
            // black means a choice was made, and up means that tab's menu is open.
            case R.id.ll_search_type1:      //附近(智能)
                v_type1.setVisibility(View.VISIBLE);
                v_type3.setVisibility(View.GONE);
                v_type4.setVisibility(View.GONE);

                if (typeMenuOpen) {
                    if (menuTab == 1) {
                        typeMenuOpen = false;
                        ll_choose_type.setVisibility(View.GONE);
                        if (distanceSelected) {
                            iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                        } else {
                            iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
                        }
                        if (sortSelected) {
                            iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                        } else {
                            iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
                        }
                    } else {
                        if (distanceSelected) {
                            iv_type1.setImageResource(R.mipmap.btn_triangleblack_up);
                        } else {
                            iv_type1.setImageResource(R.mipmap.btn_trianglegray_up);
                        }
                        if (sortSelected) {
                            iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                        } else {
                            iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
                        }
                        menuTab = 1;
                        rv_type2.setVisibility(View.VISIBLE);
                        // Both the switch path and the open path set the panel to 196 dp, then
                        // attach the area list on the left and the distance list on the right.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_all_type.getLayoutParams();
                        params.height = (int) CommonUtil.dipToPx(getResources(), 196);
                        ll_all_type.setLayoutParams(params);

                        TypeOneLeftAdapter leftAdapter = new TypeOneLeftAdapter(areaOptions);
                        rv_type1.setAdapter(leftAdapter);
                        TypeOneRightAdapter rightAdapter = new TypeOneRightAdapter();
                        rv_type2.setAdapter(rightAdapter);
                    }
                } else {
                    typeMenuOpen = true;
                    ll_choose_type.setVisibility(View.VISIBLE);
                    if (distanceSelected) {
                        iv_type1.setImageResource(R.mipmap.btn_triangleblack_up);
                    } else {
                        iv_type1.setImageResource(R.mipmap.btn_trianglegray_up);
                    }
                    if (sortSelected) {
                        iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                    } else {
                        iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
                    }
                    menuTab = 1;
                    rv_type2.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_all_type.getLayoutParams();
                    params.height = (int) CommonUtil.dipToPx(getResources(), 196);
                    ll_all_type.setLayoutParams(params);

                    TypeOneLeftAdapter leftAdapter = new TypeOneLeftAdapter(areaOptions);
                    rv_type1.setAdapter(leftAdapter);
                    TypeOneRightAdapter rightAdapter = new TypeOneRightAdapter();
                    rv_type2.setAdapter(rightAdapter);
                }
                break;
            // Each tap on the price tab flips the price order, closes any open menu and reloads
            // from page 1. With no order yet it gives 'low', then 'high', then 'low' again.
            case R.id.ll_search_type3:          //价格
                priceSelected = true;
                v_type1.setVisibility(View.GONE);
                v_type3.setVisibility(View.VISIBLE);
                v_type4.setVisibility(View.GONE);
                tv_type3.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                iv_type31.setImageResource(R.mipmap.btn_triangleblack_up);
                iv_type_32.setImageResource(R.mipmap.btn_triangleblack_down);
                if (typeMenuOpen) {
                    typeMenuOpen = false;
                    ll_choose_type.setVisibility(View.GONE);
                    if (distanceSelected) {
                        iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                    } else {
                        iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
                    }
                    if (sortSelected) {
                        iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                    } else {
                        iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
                    }
                }
                // Distance sorting and price sorting are kept apart. If the sort tab shows '距离优先',
                // the sort resets to '智能排序' and sortType is cleared before the price query.
                if (TextUtils.equals(tv_type4.getText().toString().trim(), "距离优先")) {
                    tv_type4.setText("智能排序");
                    tv_type4.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                    iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);

                    sortSelected = false;
                    selectedSortLabel = "智能排序";
                    sortType = null;
                }
                if (TextUtils.equals(priceSort, "low")) {
                    priceSort = "high";
                } else if (TextUtils.isEmpty(priceSort) || TextUtils.equals(priceSort, "high")) {
                    priceSort = "low";
                }
                rl_loading_gray.setVisibility(View.VISIBLE);
                isLoadingMore = false;
                page = 1;
                loadCourses();
                break;
            // Works like the distance tab but for menuTab 3. It fills only the left column with
            // the sort options and hides the right column.
            case R.id.ll_search_type4:          //智能排序
                v_type1.setVisibility(View.GONE);
                v_type3.setVisibility(View.GONE);
                v_type4.setVisibility(View.VISIBLE);

                if (typeMenuOpen) {
                    if (menuTab == 3) {
                        ll_choose_type.setVisibility(View.GONE);
                        typeMenuOpen = false;
                        if (distanceSelected) {
                            iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                        } else {
                            iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
                        }
                        if (sortSelected) {
                            iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                        } else {
                            iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
                        }
                    } else {
                        if (distanceSelected) {
                            iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                        } else {
                            iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
                        }
                        if (sortSelected) {
                            iv_type4.setImageResource(R.mipmap.btn_triangleblack_up);
                        } else {
                            iv_type4.setImageResource(R.mipmap.btn_trianglegray_up);
                        }
                        menuTab = 3;
                        rv_type2.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_all_type.getLayoutParams();
                        params.height = (int) CommonUtil.dipToPx(getResources(), 196);
                        ll_all_type.setLayoutParams(params);

                        TypeOneLeftAdapter leftAdapter2 = new TypeOneLeftAdapter(sortOptions);
                        rv_type1.setAdapter(leftAdapter2);
                    }
                } else {
                    typeMenuOpen = true;
                    ll_choose_type.setVisibility(View.VISIBLE);
                    if (distanceSelected) {
                        iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                    } else {
                        iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
                    }
                    if (sortSelected) {
                        iv_type4.setImageResource(R.mipmap.btn_triangleblack_up);
                    } else {
                        iv_type4.setImageResource(R.mipmap.btn_trianglegray_up);
                    }

                    menuTab = 3;
                    rv_type2.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_all_type.getLayoutParams();
                    params.height = (int) CommonUtil.dipToPx(getResources(), 196);
                    ll_all_type.setLayoutParams(params);

                    TypeOneLeftAdapter leftAdapter2 = new TypeOneLeftAdapter(sortOptions);
                    rv_type1.setAdapter(leftAdapter2);
                }
                break;
            // A tap outside the panel only closes it and sets both arrows to point down; no query
            // is sent.
            case R.id.v_bottom:
                typeMenuOpen = false;
                if (distanceSelected) {
                    iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                } else {
                    iv_type1.setImageResource(R.mipmap.btn_trianglegray_down);
                }
                if (sortSelected) {
                    iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                } else {
                    iv_type4.setImageResource(R.mipmap.btn_trianglegray_down);
                }
                ll_choose_type.setVisibility(View.GONE);
                break;
            // Opens the search input with the current text and finishes this screen, so a new
            // search starts a new result page.
            case R.id.tv_search_course:              //点击输入框，跳转到搜索页面
                Intent intent = new Intent(HomeSearchCourseActivity.this, HomeSearchHistoryActivity.class);
                intent.putExtra("searchContent", searchContent);
                startActivity(intent);
                finish();
                break;

            // Rerunning initData repeats the network check and, when connected, reloads the types
            // and the location before searching from page 1.
            case R.id.rl_get_net_again:             //重新获取网络
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the location helper, if one was created, when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
    }

    /**
     * Draws displayedCourses. showCourses wraps it in LoadMoreWrapper, whose load state the pager
     * and refresh listener set.
     */
    public class CourseListAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeSearchCourseActivity.this).inflate(R.layout.item_home_search_course, parent, false);
            return new CourseListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CourseListAdapter.CourseListViewHolder viewHolder = (CourseListViewHolder) holder;
            // position indexes displayedCourses directly, so the list should change only just
            // before a notify call on the wrapper.
            final HomeCourseData.CourseInfo courseInfo = displayedCourses.get(position);
            String image = courseInfo.getCourseLogo();
            double price;
            // Glide loads the logo through the application context. The empty-course image shows
            // while loading, on error, and when there is no URL.
            if (!TextUtils.isEmpty(image)) {
                Glide.with(MyApplication.mContext).load(image).placeholder(R.mipmap.img_empty_all_course)
                        .error(R.mipmap.img_empty_all_course).into(viewHolder.iv_course_icon);
            } else {
                viewHolder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
            }


            HomeCourseData.Extend extend = courseInfo.getExtend();
            if (extend != null) {
                int bookTimes = extend.getViewsTimes();
                if (bookTimes > 10000){
                    // The division is done in double, so views count in ten-thousands with a
                    // fraction: 25000 → 2.5 → "浏览:2.5", truncated to two decimals.
                    double d_bookTimes = (double) bookTimes / 10000;
                    double roundedBookTimes = new BigDecimal(String.valueOf(d_bookTimes))
                            .setScale(2, BigDecimal.ROUND_DOWN)
                            .doubleValue();
                    viewHolder.tv_sell.setText("浏览:" + roundedBookTimes );
                }else{
                    viewHolder.tv_sell.setText("浏览:" + bookTimes);
                }
            } else {
                viewHolder.tv_sell.setText("浏览:0");
            }

            // Trial and group-buy courses get a badge image. Any other type hides the badge, which
            // clears a badge left over from a reused row.
            if (TextUtils.equals("trial", courseInfo.getCourseType())) {
                viewHolder.iv_status.setVisibility(View.VISIBLE);
                viewHolder.iv_status.setImageResource(R.mipmap.img_try_buying);
            } else if (TextUtils.equals("groupon", courseInfo.getCourseType())) {
                viewHolder.iv_status.setImageResource(R.mipmap.img_group_buying);
                viewHolder.iv_status.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_status.setVisibility(View.GONE);
            }

            viewHolder.tv_name.setText(courseInfo.getCourseName());


            if (TextUtils.isEmpty(courseInfo.getSubheading())) {
                viewHolder.tv_subheading.setVisibility(View.GONE);
            } else {
                viewHolder.tv_subheading.setVisibility(View.VISIBLE);
                viewHolder.tv_subheading.setText(courseInfo.getSubheading());
            }


            // Non-trial courses always show a price and the number of prices. Trial courses show a
            // price only when it is above 0, and show the free label otherwise.
            price = courseInfo.getFloorPrice();
            if (!TextUtils.equals("trial", courseInfo.getCourseType())) {
                viewHolder.tv_service.setText("到店付款");
                viewHolder.tv_price_num.setVisibility(View.VISIBLE);
                viewHolder.tv_price_num.setText("共" + courseInfo.getPriceCount() + "种价格");
                viewHolder.ll_price_layout.setVisibility(View.VISIBLE);
                viewHolder.tv_free.setVisibility(View.GONE);
                // Prices above 10000 are shown in units of ten thousand, truncated to two
                // decimals, with the unit label visible. 123456 becomes 12.3456, then 12.34,
                // formatted as '12.34' and split into '12.' and '34'. A price of 99.5 is left as
                // is and shows '99.' and '50'.
                if (price > 10000) {
                    double d_price = price / 10000;
                    price = new BigDecimal(String.valueOf(d_price))
                            .setScale(2, BigDecimal.ROUND_DOWN)
                            .doubleValue();
                    viewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_number_unit.setVisibility(View.GONE);
                }
                // Locale.US fixes the decimal separator to a dot, which the split depends on. The
                // '0.00' pattern ensures there is always a part after the dot.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                String priceString = decimalFormat.format(price);
                String[] splitPriceZero = priceString.split("\\.");//注意此处转义
                viewHolder.tv_integer.setText(splitPriceZero[0] + ".");
                viewHolder.tv_decimal.setText(splitPriceZero[1]);
            } else {          //体验课，价格不大于0时显示tv_free
                viewHolder.tv_price_num.setVisibility(View.GONE);
                viewHolder.tv_service.setText("到店付款");
                if (price > 0) {
                    viewHolder.ll_price_layout.setVisibility(View.VISIBLE);
                    viewHolder.tv_free.setVisibility(View.GONE);
                    if (price > 10000) {
                        double d_price = price / 10000;
                        price = new BigDecimal(String.valueOf(d_price))
                                .setScale(2, BigDecimal.ROUND_DOWN)
                                .doubleValue();
                        viewHolder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_number_unit.setVisibility(View.GONE);
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                    String priceString = decimalFormat.format(price);
                    String[] splitPriceZero = priceString.split("\\.");//注意此处转义
                    viewHolder.tv_integer.setText(splitPriceZero[0] + ".");
                    viewHolder.tv_decimal.setText(splitPriceZero[1]);
                } else {
                    viewHolder.ll_price_layout.setVisibility(View.GONE);
                    viewHolder.tv_free.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.tv_org_name.setText(courseInfo.getOrgName());

            // A distance is computed only when location filters are on, because the coordinates
            // are set only when the fix is in the searched city.
            if (hasLocation) {
                viewHolder.tv_distance.setVisibility(View.VISIBLE);
                String distance = CommonUtil.getDistance(latitude, longitude, courseInfo.getOrgLat(), courseInfo.getOrgLng());
                viewHolder.tv_distance.setText(distance);
            } else {
                viewHolder.tv_distance.setVisibility(View.GONE);
            }
            // The relationship icon shows only for courses marked as collected.
            if (courseInfo.isCollect()) {
                viewHolder.iv_course_relationship.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_course_relationship.setVisibility(View.GONE);
            }


            // A tap opens the course detail with this course's id. The listener is set on every
            // bind, so a reused row opens the course it now shows.
            viewHolder.ll_search_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeSearchCourseActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", courseInfo.getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return displayedCourses.size();
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class.
         */
        class CourseListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_search_course)
            LinearLayout ll_search_course;
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_subheading)
            TextView tv_subheading;
            @BindView(R.id.tv_service)
            TextView tv_service;
            @BindView(R.id.tv_price_num)
            TextView tv_price_num;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.tv_sell)
            TextView tv_sell;
            @BindView(R.id.iv_course_relationship)
            ImageView iv_course_relationship;
            @BindView(R.id.tv_org_name)
            TextView tv_org_name;
            @BindView(R.id.tv_distance)
            TextView tv_distance;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;

            /**
             * Binding in the constructor fills the fields once per holder, before any
             * onBindViewHolder call uses them.
             */
            public CourseListViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Right column of the distance menu, built from distanceOptions. Tapping an option sets
     * radius, updates the distance tab, closes the menu and reloads from page 1.
     */
    public class TypeOneRightAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeSearchCourseActivity.this).inflate(R.layout.item_course_type2, parent, false);
            return new TypeOneRightViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TypeOneRightViewHolder viewHolder = (TypeOneRightViewHolder) holder;
            final String option = distanceOptions.get(position);

            // '全部' is shown as is. Numeric options get the metre suffix, so '500' shows '500米'.
            if (TextUtils.equals(option, "全部")) {
                viewHolder.tv_type.setText(option);
            } else {
                viewHolder.tv_type.setText(option + "米");
            }

            // The selected label is drawn green. Every other row is set back to black, since rows
            // are reused.
            if (TextUtils.equals(selectedDistanceLabel, option)) {
                viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            } else {
                viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_black));
            }


            viewHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    distanceSelected = true;
                    selectedDistanceLabel = option;
                    // Rebinding the rows moves the highlight to the tapped option before the menu
                    // closes.
                    notifyDataSetChanged();
                    tv_type1.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                    // '全部' sets radius 0, which drops the radius from the query and, unless
                    // distance sorting is on, the coordinates too. Other options parse to metres,
                    // so '2000' gives 2000.0.
                    if (TextUtils.equals(option, "全部")) {
                        radius = 0;
                        tv_type1.setText(option);
                    } else {
                        radius = Double.parseDouble(option);
                        tv_type1.setText(option + "米");
                    }
                    ll_choose_type.setVisibility(View.GONE);
                    iv_type1.setImageResource(R.mipmap.btn_triangleblack_down);
                    typeMenuOpen = false;
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    page = 1;
                    isLoadingMore = false;
                    loadCourses();
                }
            });


        }

        @Override
        public int getItemCount() {
            // Row count follows distanceOptions, which initData fills with four entries.
            return distanceOptions.size();
        }

        class TypeOneRightViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView tv_type;

            public TypeOneRightViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Left column shared by the distance and sort menus. The list passed in and the current
     * menuTab decide the highlighting and whether taps do anything.
     */
    public class TypeOneLeftAdapter extends RecyclerView.Adapter {
        private ArrayList<String> items;

        public TypeOneLeftAdapter(ArrayList<String> items) {
            this.items = items;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeSearchCourseActivity.this).inflate(R.layout.item_course_type1, parent, false);
            return new TypeOneLeftViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TypeOneLeftViewHolder viewHolder = (TypeOneLeftViewHolder) holder;
            final String item = items.get(position);
            viewHolder.tv_type.setText(item);
            // In the distance menu an item is only highlighted and gets no click listener; only
            // the sort menu reacts to taps.
            if (menuTab == 1) {
                if (TextUtils.equals(defaultAreaLabel, item)) {
                    viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                } else {
                    viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_black));
                }
            } else if (menuTab == 3) {
                // The chosen sort gets green text on the course background; the others are set to
                // black on white.
                if (TextUtils.equals(selectedSortLabel, item)) {
                    viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                    viewHolder.tv_type.setBackgroundResource(R.color.bg_course);
                } else {
                    viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_black));
                    viewHolder.tv_type.setBackgroundResource(R.color.bg_white);
                }

                viewHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortSelected = true;
                        selectedSortLabel = item;
                        notifyDataSetChanged();
                        tv_type4.setText(item);
                        iv_type4.setImageResource(R.mipmap.btn_triangleblack_down);
                        tv_type4.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                        ll_choose_type.setVisibility(View.GONE);
                        // Choosing '距离优先' switches to distance sorting and clears the price order
                        // and its tab styling. This keeps price and distance ordering apart, as
                        // the price tab does the other way round. Any other choice sends sortType
                        // 'other'.
                        if (TextUtils.equals("距离优先", viewHolder.tv_type.getText().toString().trim())) {
                            sortType = "distance";
                            priceSort = null;
                            tv_type3.setTextColor(getResources().getColor(R.color.bg_gray_normal));
                            iv_type31.setImageResource(R.mipmap.btn_trianglegray_up);
                            iv_type_32.setImageResource(R.mipmap.btn_trianglegray_down);
                            priceSelected = false;
                        } else {
                            sortType = "other";
                        }
                        // Every sort choice closes the menu and reloads from page 1 with the new
                        // sort.
                        ll_choose_type.setVisibility(View.GONE);
                        typeMenuOpen = false;
                        rl_loading_gray.setVisibility(View.VISIBLE);
                        isLoadingMore = false;
                        page = 1;
                        loadCourses();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TypeOneLeftViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView tv_type;

            public TypeOneLeftViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Lists the level-one course types from levelOneTypes. Tapping one highlights it and rebuilds
     * subTypes for the right column.
     */
    public class LevelOneAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeSearchCourseActivity.this).inflate(R.layout.item_course_type1, parent, false);
            return new LevelOneViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LevelOneViewHolder viewHolder = (LevelOneViewHolder) holder;
            final AllCourseType.LevelOne levelOne = levelOneTypes.get(position);
            viewHolder.tv_type.setText(levelOne.getTypeName());
            // The highlight is matched by code, so it follows selectedLevelOneCode whether it was
            // set by selectCurrentCourseType or by the last tap.
            if (TextUtils.equals(selectedLevelOneCode, levelOne.getCode())) {
                viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                viewHolder.tv_type.setBackgroundResource(R.color.bg_course);
            } else {
                viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_black));
                viewHolder.tv_type.setBackgroundResource(R.color.bg_white);
            }

            viewHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedLevelOneIndex = position;
                    selectedLevelOneCode = levelOne.getCode();
                    notifyDataSetChanged();
                    // subTypes is rebuilt as one flat list: first an entry for all of this
                    // level-one type at level 1 with its code, then each level-two type followed
                    // by its level-three types. One level-two type with two children gives four
                    // entries at levels 1, 2, 3, 3.
                    subTypes.clear();
                    CourseTypeData allType = new CourseTypeData();
                    allType.setCode(levelOne.getCode());
                    allType.setTypeName("全部" + levelOne.getTypeName());
                    allType.setTypeLevel(1);
                    subTypes.add(allType);
                    for (AllCourseType.LevelTwo tempTwo : levelOne.getSubCourse()) {
                        CourseTypeData tempType = new CourseTypeData();
                        tempType.setCode(tempTwo.getCode());
                        tempType.setTypeName(tempTwo.getTypeName());
                        tempType.setTypeLevel(2);
                        subTypes.add(tempType);
                        for (AllCourseType.LevelThree tempThree : tempTwo.getSubCourse()) {
                            CourseTypeData finalType = new CourseTypeData();
                            finalType.setCode(tempThree.getCode());
                            finalType.setTypeName(tempThree.getTypeName());
                            finalType.setTypeLevel(3);
                            subTypes.add(finalType);
                        }
                    }
                    // A new adapter is attached so the right column shows the rebuilt list.
                    HomeSearchCourseActivity.LevelTwoAdapter adapter = new HomeSearchCourseActivity.LevelTwoAdapter();
                    rv_type2.setAdapter(adapter);
                }
            });
        }

        @Override
        public int getItemCount() {
            return levelOneTypes.size();
        }

        class LevelOneViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView tv_type;

            public LevelOneViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Right column for course types, drawn from subTypes. Tapping an entry makes it the type
     * filter and reloads from page 1.
     */
    public class LevelTwoAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeSearchCourseActivity.this).inflate(R.layout.item_course_type2, parent, false);
            return new HomeSearchCourseActivity.LevelTwoAdapter.LevelTwoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LevelTwoAdapter.LevelTwoViewHolder viewHolder = (LevelTwoViewHolder) holder;
            final CourseTypeData courseTypeData = subTypes.get(position);
            final String typeName = courseTypeData.getTypeName();
            viewHolder.tv_type.setText(typeName);
            final String typeCode = courseTypeData.getCode();
            // The entry whose code equals courseTypeCode is green at regular weight. The others
            // are black: bold for levels 1 and 2, regular for level 3.
            if (TextUtils.equals(courseTypeCode, typeCode)) {
                viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                viewHolder.tv_type.setTypeface(Typeface.DEFAULT);
            } else {
                if (courseTypeData.getTypeLevel() == 1 || courseTypeData.getTypeLevel() == 2) {
                    viewHolder.tv_type.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    viewHolder.tv_type.setTypeface(Typeface.DEFAULT);
                }
                viewHolder.tv_type.setTextColor(getResources().getColor(R.color.bg_black));
            }

            viewHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // courseTypeCode drives the highlight and courseType the query, so both are
                    // set. typeLevel tells the server which level the code belongs to.
                    courseTypeSelected = true;
                    selectedLevelTwoIndex = position;
                    courseTypeCode = typeCode;
                    courseTypeName = typeName;
                    notifyDataSetChanged();
                    ll_choose_type.setVisibility(View.GONE);
                    //按选中的课程类型及其层级加载
                    courseType = typeCode;
                    courseTypeLevel = courseTypeData.getTypeLevel();
                    ll_choose_type.setVisibility(View.GONE);
                    typeMenuOpen = false;
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    page = 1;
                    isLoadingMore = false;
                    loadCourses();
                }
            });
        }

        @Override
        public int getItemCount() {
            return subTypes.size();
        }

        class LevelTwoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView tv_type;

            public LevelTwoViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
