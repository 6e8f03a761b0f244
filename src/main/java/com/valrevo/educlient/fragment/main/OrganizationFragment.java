/*
 * Shows a paged list of organisations for a chosen city, with distance filtering and sorting that
 * only apply when the chosen city matches the city the device is located in. lazyLoad sets up the
 * listeners and either starts a location fix or requests the list straight away. The location
 * callback, the city picker result, pull-to-refresh, scroll-to-bottom and every popup choice first
 * reset or advance page and loadingMore, then call requestOrgList. That request hands its results
 * to updateList, which rebuilds the adapter for a fresh load or appends for a later page.
 * OrgAdapter draws displayList and works out each row's distance from the stored coordinates.
 */
package com.valrevo.educlient.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.city.HomeChooseCityActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.activity.organization.OrganzationSearchActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.organization.OrgListData;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.ScreenPopupWindow;
import com.valrevo.educlient.widget.SimpleLoadMoreListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 首页——>机构
 */
public class OrganizationFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_city)
    ImageView iv_city;
    @BindView(R.id.iv_near)
    ImageView iv_near;
    @BindView(R.id.iv_other)
    ImageView iv_other;
    @BindView(R.id.prv_list)
    RecyclerView prv_list;//列表
    /**
     * Wraps the adapter to add a load-more footer. It is null until the first successful load and
     * is rebuilt by updateList on every fresh load.
     */
    private LoadMoreWrapper loadMoreWrapper;//加载更多
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;//刷新
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;//没有更多
    @BindView(R.id.tv_empty)
    TextView tv_empty;//提示
    @BindView(R.id.tv_city)
    TextView tv_city;//城市名称
    @BindView(R.id.ll_city)
    LinearLayout ll_city;//城市布局
    @BindView(R.id.ll_near_layout)
    LinearLayout ll_near_layout;//附近布局
    @BindView(R.id.tv_near)
    TextView tv_near;//附近
    @BindView(R.id.ll_other_layout)
    LinearLayout ll_other_layout;//其他布局
    @BindView(R.id.tv_other)
    TextView tv_others;//其他
    @BindView(R.id.view_line1)
    View view_line1;//线条1
    @BindView(R.id.view_line2)
    View view_line2;//线条2
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;//菊花
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;//重新加载
    /**
     * One-based page sent to the server. Each fresh load sets it to 1, scroll-to-bottom increments
     * it, and a failed next-page request steps it back.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while the pending request fetches a further page. It decides whether updateList appends
     * or replaces, and whether a failure rolls page back.
     */
    private boolean loadingMore = false;//加载更多
    /**
     * Items from the latest response. Load-more only fires while this list is non-empty, so an
     * empty page stops further paging.
     */
    private List<OrgListData.OrgData> orgList; // 本次请求返回的数据
    /**
     * The list OrgAdapter reads. It is cleared before each fresh load and extended on further
     * pages.
     */
    private List<OrgListData.OrgData> displayList = new ArrayList<>();//展示UI
    private OrgAdapter adapter;//适配器
    /**
     * When false, every row hides its distance text whether or not the item has a geo point.
     */
    private boolean distanceEnabled = true;//距离可用
    /**
     * Sent to the server only while the located city is viewed; the popup sets it to "distance" or
     * "other".
     */
    private String sortType = "other";//排序
    /**
     * Recorded only when the location fix matches the viewed city. It is used both as request
     * params and as the origin for row distances.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String cityName;//城市名称
    private String cityCode;//城市编号
    /**
     * Location adcode rounded down to a multiple of 100. Wherever it equals cityCode, the
     * location-based params and filters are switched on.
     */
    private String locatedCityCode;//定位城市编号
    private PopupWindow popupWindow;//弹出框
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String locatedCity;//定位城市
    /**
     * Null or empty means no distance limit; the popup sets it to "500", "1000" or "2000".
     */
    private String distanceFilter;//距离筛选
    /**
     * Tracks which header dropdown is open, so a second tap on the same header closes the popup
     * instead of reopening it.
     */
    private boolean nearExpanded = false;//是否打开弹出框
    private boolean otherExpanded = false;
    private LocationHelper locationHelper;//定位助手
    private View popupView;
    private List<String> filterList;
    /**
     * Either "near" or "other", set by the header tapped last; it chooses which section of the
     * popup is shown.
     */
    private String sortCategory;
    private int currentPage = 1;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_organization, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Reads the saved city, sets the listeners and starts the first load. It also runs as the
     * retry action from the no-network view, so each retry sets the listeners again. Without
     * network only the retry view is shown. With fine location permission, the list waits for the
     * location fix. Without it, filters are disabled and the saved city is requested directly.
     */
    @Override
    protected void lazyLoad() {
        cityCode = SpUtils.getString(context, "chooseCityCode", null);
        cityName = SpUtils.getString(context, "chooseCityName", null);
        ll_near_layout.setOnClickListener(this);
        ll_other_layout.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and resets the footer, so an earlier
                // LOADING_END does not stay on screen.
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                requestOrgList();
            }
        });

        prv_list.setOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only when the previous response had items; after an empty
                // page, scrolling does nothing.
                if (orgList != null && orgList.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    loadingMore = true;
                    page += 1;
                    requestOrgList();
                }
            }
        });

        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);//重新加载
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {// 编码上做个保护
                startLocation();
            } else {
                disableFilters();
                displayList.clear();
                page = 1;
                loadingMore = false;
                // The overlay is shown here because this path skips startLocation, which otherwise
                // shows it.
                rl_loading_gray.setVisibility(View.VISIBLE);
                tv_city.setText(cityName);
                requestOrgList();
                String lastLocationDate = SpUtils.getString(context, "locationPermission", null);
                String today = dateFormat.format(new Date(System.currentTimeMillis()));
                // The permission tip is skipped only when the stored date string equals today's
                // yyyy-MM-dd string, so it appears at most once per day.
                if (!TextUtils.equals(today, lastLocationDate)) {
                    CommonUtil.showLocationTip(context);
                }
            }
        }
    }

    /**
     * Creates the helper lazily, registers a callback and starts the fix with the loading overlay
     * shown. The callback resolves cityCode, enables or disables the filters, and requests page 1.
     * It then stops and drops the helper, so each call gets a single fix.
     */
    private void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(context);
        }
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                String adcode = location.getAddress().adcode;
                locatedCity = location.getCity();
                if (!TextUtils.isEmpty(adcode)) {
                    // Integer division followed by multiplying by 100 zeroes the last two digits;
                    // for example, 110105 becomes 110100, the form compared with cityCode.
                    locatedCityCode = String.valueOf(Integer.parseInt(adcode) / 100 * 100);
                    // A city chosen earlier takes precedence; the located city is used only when
                    // none was saved.
                    if (TextUtils.isEmpty(cityCode)) {
                        cityCode = locatedCityCode;
                        cityName = locatedCity;
                    }
                    // Coordinates are stored and filters enabled only for the located city,
                    // because requestOrgList sends coordinates only in that case.
                    if (TextUtils.equals(cityCode, locatedCityCode)) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        enableFilters();
                    } else {
                        disableFilters();
                    }
                    displayList.clear();

                    page = 1;
                    loadingMore = false;
                    requestOrgList();
                } else {
                    // Without an adcode, a saved city still gets an unfiltered list. With neither,
                    // only a toast appears and no request is made.
                    if (!TextUtils.isEmpty(cityCode)) {
                        disableFilters();
                        displayList.clear();

                        page = 1;
                        loadingMore = false;
                        requestOrgList();
                    } else {
                        MessageUtils.showToast((Context) context, "定位失败，请回首页选择一个城市");
                    }
                }

                // Nulling the helper means onDestroy has nothing left to stop, and the next
                // startLocation builds a fresh one.
                locationHelper.stopLocation();
                locationHelper = null;
                tv_city.setText(cityName);
            }
        });

        rl_loading_gray.setVisibility(View.VISIBLE);
        locationHelper.startLocation();
    }

    /**
     * Greys out and disables both header tabs and turns off row distances. enableFilters only
     * restores the enabled state and distanceEnabled; colours and arrow icons change later when a
     * tab is tapped.
     */
    private void disableFilters() {
        tv_near.setEnabled(false);
        tv_others.setEnabled(false);

        distanceEnabled = false;

        iv_near.setImageResource(R.mipmap.btn_trianglegray_no);
        iv_other.setImageResource(R.mipmap.btn_trianglegray_no);

        view_line2.setVisibility(View.GONE);
        view_line1.setVisibility(View.GONE);
        tv_near.setTextColor(Color.parseColor("#DCE2E2"));
        tv_others.setTextColor(Color.parseColor("#DCE2E2"));
        ll_near_layout.setEnabled(false);
        ll_other_layout.setEnabled(false);
    }

    private void enableFilters() {

        distanceEnabled = true;
        tv_near.setEnabled(true);
        tv_others.setEnabled(true);
        ll_near_layout.setEnabled(true);
        ll_other_layout.setEnabled(true);
    }

    /**
     * Posts the current page query with the saved token. Without network, the retry view replaces
     * the loading overlay and nothing is sent. Successful results go to updateList, while failures
     * and non-200 codes go to resetAfterFailedRequest.
     */
    private void requestOrgList() {
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("cityCode", cityCode);
            params.put("page", "" + page);
            params.put("pageSize", "" + pageSize);
            // Coordinates and the chosen sorting are sent only when the viewed city is the located
            // one.
            if (TextUtils.equals(cityCode, locatedCityCode)) {
                params.put("lat", "" + latitude);
                params.put("lng", "" + longitude);
                params.put("sortType", sortType);
                // distanceFilter may be null or empty here, which the popup treats as no limit.
                params.put("distance", distanceFilter);
            } else {
                params.put("sortType", "other");
            }

            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/orgList", params, SpUtils.getString(context, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast((Context) context, "网络异常,请稍后再试");
                    resetAfterFailedRequest();
                }

                @Override
                public void onSuccess(String resp) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("机构列表" + resp);
                    OrgListData orgListData = gson.fromJson(resp, OrgListData.class);
                    // Only code 200 counts as success; any other code passes the raw body to the
                    // shared error handler.
                    if (200 == orgListData.getCode()) {
                        OrgListData.OrgInfo orgInfo = orgListData.getData();
                        if (orgInfo != null) {
                            // currentPage records the page number reported by the server, which is
                            // separate from the page counter this screen sends.
                            currentPage = orgInfo.getCurrentPage();
                            orgList = orgInfo.getData();
                            if (orgList != null) {
                                updateList();
                            } else {
                                iv_near.setImageResource(R.mipmap.btn_trianglegray_no);
                                iv_other.setImageResource(R.mipmap.btn_trianglegray_no);
                                view_line2.setVisibility(View.GONE);
                                view_line1.setVisibility(View.GONE);

                                tv_near.setTextColor(Color.parseColor("#DCE2E2"));
                                tv_others.setTextColor(Color.parseColor("#DCE2E2"));

                                tv_empty.setVisibility(View.VISIBLE);
                                tv_no_more.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        MessageUtils.handleContextError(context, resp);
                        resetAfterFailedRequest();
                    }
                }
            });
        }

    }

    /**
     * Stops the refresh spinner. If a next-page fetch failed, it steps page back so the next
     * scroll retries the same page; for example, a failed page 3 goes back to 2.
     */
    private void resetAfterFailedRequest() {
        swl_layout.setRefreshing(false);
        if (loadingMore) {
            page -= 1;
            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
        }
    }

    /**
     * Called right after displayList.clear(), so old rows disappear while the new request runs. It
     * does nothing until a first load has created the wrapper.
     */
    private void notifyListCleared() {
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * On a fresh load, it replaces displayList and installs a new adapter, layout manager and
     * wrapper, which also resets the footer. On a further page, an empty result sets LOADING_END;
     * otherwise it appends and sets LOADING_COMPLETE. In both cases the empty hint then follows
     * the list size.
     */
    private void updateList() {
        if (!loadingMore) {
            displayList.clear();
            displayList.addAll(orgList);
            adapter = new OrgAdapter();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            prv_list.setLayoutManager(mLayoutManager);
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            prv_list.setAdapter(loadMoreWrapper);
            swl_layout.setRefreshing(false);
        } else {
            // An empty next page marks the end, so the footer shows its end state and displayList
            // stays unchanged.
            if (orgList.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                displayList.addAll(orgList);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
        // An empty list greys the tabs and shows the empty hint instead of the no-more text.
        if (displayList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            iv_near.setImageResource(R.mipmap.btn_trianglegray_no);
            iv_other.setImageResource(R.mipmap.btn_trianglegray_no);
            view_line2.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
            tv_near.setTextColor(Color.parseColor("#DCE2E2"));
            tv_others.setTextColor(Color.parseColor("#DCE2E2"));
            tv_empty.setVisibility(View.VISIBLE);
            tv_no_more.setVisibility(View.GONE);
        }
    }

    /**
     * Retry reruns lazyLoad, and search passes the current cityCode. The city tab opens the picker
     * with request code 105, which onActivityResult matches. The two filter tabs toggle the shared
     * popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_get_net_again:
                lazyLoad();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(context, OrganzationSearchActivity.class);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
                break;
            case R.id.ll_city://城市
                Intent chooseCity = new Intent(context, HomeChooseCityActivity.class);
                chooseCity.putExtra("currentCityName", cityName);
                chooseCity.putExtra("currentCityCode", cityCode);
                chooseCity.putExtra("hasCity",true);
                startActivityForResult(chooseCity, 105);
                break;
            // Marks this tab active, clears the other tab's open flag and toggles the popup: a
            // second tap dismisses it, otherwise it opens showing the "near" section.
            case R.id.ll_near_layout:
                sortCategory = "near";
                otherExpanded = false;
                tv_near.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                if (nearExpanded) {
                    nearExpanded = false;
                    iv_near.setImageResource(R.mipmap.btn_triangle_down);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    nearExpanded = true;
                    iv_near.setImageResource(R.mipmap.btn_triangleblack_up);
                    showDistancePopup();
                }
                iv_other.setImageResource(R.mipmap.btn_triangle_gray);
                tv_others.setTextColor(getResources().getColor(R.color.bg_text_gray));

                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                break;
            // Mirrors the near tab, but opens the popup with its "other" section, which holds the
            // sort choices.
            case R.id.ll_other_layout:
                sortCategory = "other";
                nearExpanded = false;
                tv_others.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));

                if (otherExpanded) {
                    otherExpanded = false;
                    iv_other.setImageResource(R.mipmap.btn_triangle_down);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                } else {
                    otherExpanded = true;
                    iv_other.setImageResource(R.mipmap.btn_triangleblack_up);
                    showDistancePopup();
                }
                iv_near.setImageResource(R.mipmap.btn_triangle_gray);
                tv_near.setTextColor(getResources().getColor(R.color.bg_text_gray));

                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles only OK results with request code 105. An empty chosen code falls back to the
     * located city and enables the filters. A city other than the located one clears
     * distanceFilter and sortType, because location params will not be sent. Either way the list
     * reloads from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 105:
                    cityCode = data.getStringExtra("chooseCityCode");
                    cityName = data.getStringExtra("chooseCityName");
                    if (!TextUtils.isEmpty(cityCode)) {
                        if (!TextUtils.equals(locatedCityCode, cityCode)) {
                            distanceFilter = "";
                            sortType = "other";
                            disableFilters();
                        } else {
                            enableFilters();
                        }
                    } else {
                        cityCode = locatedCityCode;
                        enableFilters();
                    }
                    tv_city.setText(cityName);
                    displayList.clear();
                    loadingMore = false;
                    page = 1;
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    requestOrgList();
                    break;
            }
        }
    }

    /**
     * Inflates a new popup each time and dismisses any previous one. It shows either the distance
     * choices or the sort choices depending on sortCategory, highlights the current sortType and
     * distanceFilter, and anchors the popup below the near tab. Every choice updates state, resets
     * paging, clears the list, requests page 1 and dismisses the popup.
     */
    private void showDistancePopup() {
        popupView = LayoutInflater.from(this.context).inflate(R.layout.popwindow_distance_layout, null);

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        popupWindow = new ScreenPopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Because the popup is neither focusable nor outside-touchable, it closes through a choice
        // or a header tap.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        View bottom_Layout = popupView.findViewById(R.id.ll_bottom_layout);
        TextView tvDistance = (TextView) popupView.findViewById(R.id.tv_distance);
        TextView tvOther = (TextView) popupView.findViewById(R.id.tv_other);
        TextView tvDistanceFirst = (TextView) popupView.findViewById(R.id.tv_distance_first);
        final TextView tvFirst = (TextView) popupView.findViewById(R.id.tv_first);
        final TextView tv500 = (TextView) popupView.findViewById(R.id.tv_500);
        final TextView tv1000 = (TextView) popupView.findViewById(R.id.tv_1000);
        final TextView tv2000 = (TextView) popupView.findViewById(R.id.tv_2000);
        final View distanceLayout = popupView.findViewById(R.id.ll_distance_layout);

        if (TextUtils.equals("other", sortCategory)) {
            distanceLayout.setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);

            tvDistanceFirst.setVisibility(View.VISIBLE);
            tvOther.setVisibility(View.VISIBLE);

        } else {
            distanceLayout.setVisibility(View.VISIBLE);
            tvDistance.setVisibility(View.VISIBLE);

            tvDistanceFirst.setVisibility(View.GONE);
            tvOther.setVisibility(View.GONE);
        }
        if ("other".equals(sortType)) {
            tvOther.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tvDistanceFirst.setTextColor(getResources().getColor(R.color.bg_gray));
        } else {
            tvDistanceFirst.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tvOther.setTextColor(getResources().getColor(R.color.bg_gray));
        }
        // A null or empty filter highlights the no-limit option; any other value than the three
        // listed leaves the layout's own colours.
        if (TextUtils.isEmpty(distanceFilter)) {
            tvFirst.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv500.setTextColor(getResources().getColor(R.color.bg_gray));
            tv1000.setTextColor(getResources().getColor(R.color.bg_gray));
            tv2000.setTextColor(getResources().getColor(R.color.bg_gray));
        } else if (distanceFilter.equals("500")) {
            tv500.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tvFirst.setTextColor(getResources().getColor(R.color.bg_gray));
            tv1000.setTextColor(getResources().getColor(R.color.bg_gray));
            tv2000.setTextColor(getResources().getColor(R.color.bg_gray));
        } else if (distanceFilter.equals("1000")) {
            tv1000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tvFirst.setTextColor(getResources().getColor(R.color.bg_gray));
            tv500.setTextColor(getResources().getColor(R.color.bg_gray));
            tv2000.setTextColor(getResources().getColor(R.color.bg_gray));
        } else if (distanceFilter.equals("2000")) {
            tv2000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tvFirst.setTextColor(getResources().getColor(R.color.bg_gray));
            tv500.setTextColor(getResources().getColor(R.color.bg_gray));
            tv1000.setTextColor(getResources().getColor(R.color.bg_gray));
        }

        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no limit also resets sortType to "other", in addition to clearing the
                // distance.
                distanceFilter = "";
                sortType = "other";
                tvFirst.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                tv500.setTextColor(getResources().getColor(R.color.bg_gray));
                tv1000.setTextColor(getResources().getColor(R.color.bg_gray));
                tv2000.setTextColor(getResources().getColor(R.color.bg_gray));
                loadingMore = false;
                page = 1;
                nearExpanded = false;
                tv_near.setText("全部");
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                rl_loading_gray.setVisibility(View.VISIBLE);
                displayList.clear();
                notifyListCleared();
                requestOrgList();
                popupWindow.dismiss();
            }
        });
        tv500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceFilter = "500";
                tv_near.setText("500米");
                nearExpanded = false;
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);

                tvFirst.setTextColor(getResources().getColor(R.color.bg_gray));
                tv500.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                tv1000.setTextColor(getResources().getColor(R.color.bg_gray));
                tv2000.setTextColor(getResources().getColor(R.color.bg_gray));
                loadingMore = false;
                page = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                displayList.clear();
                notifyListCleared();
                requestOrgList();
                popupWindow.dismiss();
            }
        });
        tv1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceFilter = "1000";
                tv_near.setText("1000米");
                nearExpanded = false;
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                tvFirst.setTextColor(getResources().getColor(R.color.bg_gray));
                tv500.setTextColor(getResources().getColor(R.color.bg_gray));
                tv1000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                tv2000.setTextColor(getResources().getColor(R.color.bg_gray));
                loadingMore = false;
                page = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                displayList.clear();
                notifyListCleared();
                requestOrgList();
                popupWindow.dismiss();
            }
        });
        tv2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distanceFilter = "2000";
                tv_near.setText("2000米");
                nearExpanded = false;
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                tvFirst.setTextColor(getResources().getColor(R.color.bg_gray));
                tv500.setTextColor(getResources().getColor(R.color.bg_gray));
                tv1000.setTextColor(getResources().getColor(R.color.bg_gray));
                tv2000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                loadingMore = false;
                page = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                displayList.clear();
                notifyListCleared();
                requestOrgList();
                popupWindow.dismiss();
            }
        });

        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                sortType = "other";
                loadingMore = false;
                page = 1;
                otherExpanded = false;
                iv_other.setImageResource(R.mipmap.btn_triangleblack_down);
                tv_others.setText("智能排序");
                displayList.clear();
                notifyListCleared();
                rl_loading_gray.setVisibility(View.VISIBLE);
                requestOrgList();
            }
        });

        tvDistanceFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "distance";
                tv_others.setText("距离优先");
                iv_other.setImageResource(R.mipmap.btn_triangleblack_down);
                loadingMore = false;
                page = 1;
                otherExpanded = false;
                displayList.clear();
                notifyListCleared();
                rl_loading_gray.setVisibility(View.VISIBLE);
                requestOrgList();
                popupWindow.dismiss();
            }
        });

        // The header label reflects the current filter; for example, "500" gives 附近(500米).
        if (TextUtils.isEmpty(distanceFilter)) {
            tvDistance.setText("附近(智能)");
        } else {
            tvDistance.setText("附近(" + distanceFilter + "米)");
        }

        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        int[] location = new int[2];

        ll_near_layout.getLocationOnScreen(location);
        // Both tabs anchor the popup below ll_near_layout, so it appears in the same place
        // whichever tab opened it.
        popupWindow.showAsDropDown(ll_near_layout);
    }

    /**
     * Stops a location fix that is still pending when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed together with the view it is anchored to.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ImmersionBar.destroy(this);
    }

    /**
     * 机构列表适配器
     */
    class OrgAdapter extends RecyclerView.Adapter<OrgAdapter.OrgHolder> {
        @Override
        @NonNull
        public OrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.organzation_list_item, parent, false);
            OrgHolder holder = new OrgHolder(view);
            return holder;
        }

        /**
         * Fills one row from displayList at the given position. It loads the logo or a
         * placeholder, shows the distance only when filters are enabled and the item has a geo
         * point, and toggles the two course badges. The row click opens the detail screen with the
         * item id.
         */
        @Override
        public void onBindViewHolder(@NonNull OrgHolder holder, final int position) {
            final OrgListData.OrgData item = displayList.get(position);
            if (TextUtils.isEmpty(item.getCampusName())) {
                holder.tv_campus_name.setText("");
            } else {
                holder.tv_campus_name.setText(item.getCampusName());
            }
            holder.tv_city_name.setText(item.getCityName());
            holder.tv_school_name.setText(item.getOrgName());
            if (TextUtils.isEmpty(item.getLogoFile())) {
                holder.iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                // The logo URL gets an image resize query asking for a 300 by 300 image; the
                // placeholder covers both loading and errors.
                Glide.with(MyApplication.mContext).load(item.getLogoFile() + "?x-oss-process=image/resize,w_300,h_300").placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(holder.iv_school_logo);
            }
            if (distanceEnabled) {
                holder.tv_near_distance.setVisibility(View.VISIBLE);
                if (item.getGeoPoint() != null) {
                    Double lat = Double.valueOf(item.getGeoPoint().getLat());
                    Double lon = Double.valueOf(item.getGeoPoint().getLon());
                    // The distance is measured from the stored device coordinates to the item's
                    // parsed geo point.
                    holder.tv_near_distance.setText(CommonUtil.getDistance(latitude, longitude, lat, lon));
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same whether or not a
                    // distance is shown.
                    holder.tv_near_distance.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tv_near_distance.setVisibility(View.INVISIBLE);
            }
            if (!item.isTrialCourse()) {
                holder.iv_status.setVisibility(View.GONE);
            } else {
                holder.iv_status.setVisibility(View.VISIBLE);
            }
            if (!item.isGrouponCourse()) {
                holder.iv_group.setVisibility(View.GONE);
            } else {
                holder.iv_group.setVisibility(View.VISIBLE);
            }
            holder.tv_school_address.setText(item.getOrgAddress());
            holder.tv_count.setVisibility(View.INVISIBLE);
            holder.rl_org_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored during a refresh, while displayList may be cleared and
                    // refilled.
                    if (!swl_layout.isRefreshing()) {
                        Intent intent = new Intent(context, OrganizationDetailActivity.class);
                        intent.putExtra("orgId", item.getId());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return displayList.size();
        }

        /**
         * Row view holder whose fields ButterKnife fills in the constructor through the generated
         * binding class.
         */
        class OrgHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_school_logo)
            ImageView iv_school_logo;
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;
            @BindView(R.id.tv_count)
            TextView tv_count;
            @BindView(R.id.tv_school_address)
            TextView tv_school_address;
            @BindView(R.id.tv_campus_name)
            TextView tv_campus_name;
            @BindView(R.id.tv_near_distance)
            TextView tv_near_distance;
            @BindView(R.id.tv_city_name)
            TextView tv_city_name;
            @BindView(R.id.rl_org_item)
            LinearLayout rl_org_item;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.iv_group)

            ImageView iv_group;
            public OrgHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
