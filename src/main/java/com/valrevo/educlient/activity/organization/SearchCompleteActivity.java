/*
 * Shows a paged list of organizations that match the search text passed in the intent, with a
 * distance filter and a sort choice offered in a drop-down popup. initData wires the listeners.
 * With the fine-location permission it waits for one location fix in requestLocation; without it,
 * it disables the filters and loads at once. Every reload goes through loadOrgList, and a
 * successful response reaches refreshOrgList, which appends to orgList, the list the adapter
 * reads. Each filter, refresh or location path clears orgList and resets pageNum to 1 and
 * loadingMore to false before loading, while scrolling to the end raises pageNum with loadingMore
 * set.
 */
package com.valrevo.educlient.activity.organization;

import android.Manifest;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.organization.OrgListData;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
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

public class SearchCompleteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;
    @BindView(R.id.tv_other)
    TextView tv_others;
    @BindView(R.id.tv_near)
    TextView tv_near;
    @BindView(R.id.iv_near)
    ImageView iv_near;
    @BindView(R.id.iv_other)
    ImageView iv_other;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.prv_list)
    RecyclerView prv_list;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.view_line1)
    View view_line1;
    @BindView(R.id.view_line2)
    View view_line2;
    @BindView(R.id.ll_near_layout)
    LinearLayout ll_near_layout;
    @BindView(R.id.ll_other_layout)
    LinearLayout ll_other_layout;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * One-based page index sent as "page". It rises by one per load-more and drops back by one
     * when that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private int totalPage;
    private String cityCode;
    private String cityName;
    /**
     * Either "other" or "distance". loadOrgList sends it only while the located city matches
     * cityCode, and sends "other" otherwise.
     */
    private String sortType = "other";
    private String searchContent;
    /**
     * Open state of the two tab arrows. Clicking one tab sets the other tab's flag to false.
     */
    private boolean nearExpanded = false;
    private boolean otherExpanded = false;
    /**
     * Null until chosen, "" after the all option, or "500", "1000" or "2000". It is sent as
     * distance only together with the coordinates.
     */
    private String distanceFilter;
    /**
     * Items of the latest page. Load-more fires only while this list is non-empty, so one empty
     * page stops further paging.
     */
    private List<OrgListData.OrgData> fetchedOrgs;
    /**
     * True from a scroll-triggered load until a refresh, filter or location path resets it. While
     * true, refreshOrgList appends instead of rebuilding the adapter, and the failure handler
     * rolls pageNum back.
     */
    private boolean loadingMore = false;
    private OrgAdapter orgAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Backing list read directly by OrgAdapter. Each change here is followed by a notify or by a
     * new adapter, so the RecyclerView never sees a stale count.
     */
    private List<OrgListData.OrgData> orgList = new ArrayList<>();
    private View distancePopupView;
    private PopupWindow distancePopup;
    private LocationHelper locationHelper;
    /**
     * City-level code derived from the located adcode. It stays null until a fix arrives.
     */
    private String cityAdcode;
    private double latitude;
    private double longitude;
    /**
     * Set by enableFilters and disableFilters. It decides whether each row shows a computed
     * distance.
     */
    private boolean distanceSortReady;
    /**
     * Last tab clicked, "near" or "other". It chooses which section the popup shows.
     */
    private String selectedTab;

    @Override
    protected void onDestroy() {
        // requestLocation drops the helper after its first fix, so this only stops a request that
        // is still pending.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_complete;
    }

    @Override
    protected void initData() {
        // initData also runs again from the retry view's click, so each setup step below must stay
        // correct when repeated.
        Intent intent = getIntent();
        // searchContent may be null, and loadOrgList then omits orgName.
        searchContent = intent.getStringExtra("content");
        tv_search.setText(searchContent);
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // cityCode may be null here; requestLocation fills it from the fix in that case.
        cityCode = SpUtils.getString(this, "chooseCityCode", null);
        cityName = SpUtils.getString(SearchCompleteActivity.this, "chooseCityName", null);
        ll_near_layout.setOnClickListener(this);
        ll_other_layout.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        // Without a connection only the retry view is shown and nothing loads.
        if (CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.GONE);
            swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
            swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets to page 1 and leaves load-more mode, so refreshOrgList rebuilds the
                    // adapter with the fresh first page.
                    orgList.clear();
                    pageNum = 1;
                    loadingMore = false;
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    }
                    loadOrgList();
                }
            });
            // Removing earlier listeners keeps a retry from adding a second load-more listener,
            // which would request each page twice.
            prv_list.clearOnScrollListeners();
            prv_list.addOnScrollListener(new SimpleLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Pages on only while the previous response held items.
                    if (null != fetchedOrgs && fetchedOrgs.size() > 0) {
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                        loadingMore = true;
                        pageNum++;
                        loadOrgList();
                    }
                }
            });
            // Formats today's date to compare with the stored tip date, so the tip appears at most
            // once per stored day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //已经拥有了定位权限
                requestLocation();
            } else {
                //没有定位权限则禁用筛选，请求所有数据
                disableFilters();
                // Same reset as a refresh, so this first load builds the adapter.
                orgList.clear();
                pageNum = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadOrgList();

                //提示开启定位权限弹窗
                String currentDate = sdf.format(new Date(System.currentTimeMillis()));
                String permissionTipDate = SpUtils.getString(this, "locationPermission", null);
                // The tip is skipped when the string stored under locationPermission equals
                // today's formatted date.
                if (!TextUtils.equals(currentDate, permissionTipDate)) {
                    CommonUtil.showLocationTip(this);
                }
            }
        } else {
            rl_get_net_again.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new popup on every call and dismisses any previous one, so the option colors always
     * reflect the current sortType and distanceFilter.
     */
    private void showDistancePopup() {
        distancePopupView = LayoutInflater.from(this).inflate(R.layout.popwindow_distance_layout, null);
        if (distancePopup != null) {
            distancePopup.dismiss();
        }
        distancePopup = new ScreenPopupWindow(distancePopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        distancePopup.setBackgroundDrawable(new BitmapDrawable());
        // With neither focus nor outside touch, touches outside do not close the popup. It closes
        // through an option or through a second click on its tab.
        distancePopup.setFocusable(false);
        distancePopup.setOutsideTouchable(false);
        distancePopupView.findViewById(R.id.ll_bottom_layout);
        final TextView tv_distance = distancePopupView.findViewById(R.id.tv_distance);
        final TextView tv_other = distancePopupView.findViewById(R.id.tv_other);
        final TextView tv_distance_first = distancePopupView.findViewById(R.id.tv_distance_first);
        final TextView tv_first = distancePopupView.findViewById(R.id.tv_first);
        final TextView tv_500 = distancePopupView.findViewById(R.id.tv_500);
        final TextView tv_1000 = distancePopupView.findViewById(R.id.tv_1000);
        final TextView tv_2000 = distancePopupView.findViewById(R.id.tv_2000);
        View ll_distance_layout = distancePopupView.findViewById(R.id.ll_distance_layout);
        // A selectedTab of "other" shows only the sort options. Any other value, including null,
        // shows the distance options.
        if (TextUtils.equals("other", selectedTab)) {
            //推荐筛选部分
            ll_distance_layout.setVisibility(View.GONE);
            tv_distance.setVisibility(View.GONE);
            tv_distance_first.setVisibility(View.VISIBLE);
            tv_other.setVisibility(View.VISIBLE);
        } else {
            //附近筛选部分
            ll_distance_layout.setVisibility(View.VISIBLE);
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance_first.setVisibility(View.GONE);
            tv_other.setVisibility(View.GONE);
        }
        if (TextUtils.equals("other", sortType)) {
            tv_other.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv_distance_first.setTextColor(getResources().getColor(R.color.bg_gray));
        } else {
            tv_distance_first.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv_other.setTextColor(getResources().getColor(R.color.bg_gray));
        }
        //设置点击选项体验
        if (TextUtils.isEmpty(distanceFilter)) {
            tv_first.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv_500.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_1000.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_2000.setTextColor(getResources().getColor(R.color.bg_gray));
        } else if (distanceFilter.equals("500")) {
            tv_500.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv_first.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_1000.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_2000.setTextColor(getResources().getColor(R.color.bg_gray));
        } else if (distanceFilter.equals("1000")) {
            tv_1000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv_first.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_500.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_2000.setTextColor(getResources().getColor(R.color.bg_gray));
        } else if (distanceFilter.equals("2000")) {
            tv_2000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
            tv_first.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_500.setTextColor(getResources().getColor(R.color.bg_gray));
            tv_1000.setTextColor(getResources().getColor(R.color.bg_gray));
        }

        //默认推荐排序距离筛选 --> 全部
        tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all option clears the distance and also resets sortType to "other".
                distanceFilter = "";
                sortType = "other";
                tv_first.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                tv_500.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_1000.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_2000.setTextColor(getResources().getColor(R.color.bg_gray));

                // Paging is reset and orgList emptied and notified before the request, so the
                // wrapper redraws empty until the response rebuilds it with page 1.
                loadingMore = false;
                pageNum = 1;
                nearExpanded = false;
                tv_near.setText("全部");
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                rl_loading_gray.setVisibility(View.VISIBLE);
                orgList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadOrgList();
                distancePopup.dismiss();
            }
        });

        //500 选择点击体验
        tv_500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the distance changes here; sortType keeps its current value.
                distanceFilter = "500";
                tv_near.setText("500米");
                nearExpanded = false;
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                tv_first.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_500.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                tv_1000.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_2000.setTextColor(getResources().getColor(R.color.bg_gray));

                loadingMore = false;
                pageNum = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                orgList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadOrgList();
                distancePopup.dismiss();
            }
        });

        //1000 选择点击体验
        tv_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distanceFilter = "1000";
                tv_near.setText("1000米");
                nearExpanded = false;
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                tv_first.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_500.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_1000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                tv_2000.setTextColor(getResources().getColor(R.color.bg_gray));

                loadingMore = false;
                pageNum = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                orgList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadOrgList();
                distancePopup.dismiss();
            }
        });

        //2000 选择点击体验
        tv_2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                distanceFilter = "2000";
                tv_near.setText("2000米");
                nearExpanded = false;
                iv_near.setImageResource(R.mipmap.btn_triangleblack_down);
                tv_first.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_500.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_1000.setTextColor(getResources().getColor(R.color.bg_gray));
                tv_2000.setTextColor(getResources().getColor(R.color.bg_3BAC6A));

                loadingMore = false;
                pageNum = 1;
                rl_loading_gray.setVisibility(View.VISIBLE);
                orgList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                loadOrgList();
                distancePopup.dismiss();
            }
        });

        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort options keep distanceFilter as it is and change only sortType.
                distancePopup.dismiss();
                sortType = "other";
                loadingMore = false;
                pageNum = 1;
                otherExpanded = false;
                iv_other.setImageResource(R.mipmap.btn_triangleblack_down);
                tv_others.setText("智能排序");
                orgList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrgList();
            }
        });

        tv_distance_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distance sort takes effect only while cityCode matches the located city;
                // otherwise loadOrgList still sends "other".
                sortType = "distance";
                tv_others.setText("距离优先");
                iv_other.setImageResource(R.mipmap.btn_triangleblack_down);
                loadingMore = false;
                pageNum = 1;
                otherExpanded = false;
                orgList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrgList();
                distancePopup.dismiss();
            }
        });

        // Header label; for example, distanceFilter "1000" puts 1000 inside the parentheses.
        if (TextUtils.isEmpty(distanceFilter)) {
            tv_distance.setText("附近(智能)");
        } else {
            tv_distance.setText("附近(" + distanceFilter + "米)");
        }

        distancePopup.setAnimationStyle(R.style.popmenu_animation);
        int[] location = new int[2];
        ll_near_layout.getLocationOnScreen(location);
        // Anchored below the near tab, for both tabs.
        distancePopup.showAsDropDown(ll_near_layout);
    }

    //加载机构列表
    private void loadOrgList() {
        // Posts one page request; without a network it only shows the retry view. Coordinates and
        // the chosen sortType are sent only when the chosen cityCode equals the located city's
        // code. Otherwise sortType is "other" with no coordinates.
        if (!CommonUtil.isNetWifiConnect(SearchCompleteActivity.this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("cityCode", cityCode);
            // Numbers go out as strings, so pageNum 2 sends "2" and pageSize sends "15".
            params.put("page", pageNum + "");
            if (!TextUtils.isEmpty(searchContent)) {
                params.put("orgName", searchContent);
            }
            params.put("pageSize", pageSize + "");
            // TextUtils.equals treats two nulls as equal, so with neither a chosen nor a located
            // city the zero default coordinates are sent.
            if (TextUtils.equals(cityCode, cityAdcode)) {
                params.put("lat", latitude + "");
                params.put("lng", longitude + "");
                params.put("sortType", sortType);
                params.put("distance", distanceFilter);
            } else {
                params.put("sortType", "other");
            }
            String url = Api.getBaseApi() + "/student/stuOrg/orgList";
            String token = SpUtils.getString(this, "token", null);
            OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // On a network failure the list is left as it was; the overlay and spinner are
                    // hidden, a failed load-more is rolled back, and a toast shown.
                    rl_loading_gray.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    if (loadingMore) {
                        // Undoes the increment from onLoadMore, so pageNum 3 returns to 2 and the
                        // next scroll asks for page 3 again.
                        pageNum--;
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    }
                    MessageUtils.showToast((Context) SearchCompleteActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String jsonData) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("机构列表" + jsonData);
                    OrgListData result = mGson.fromJson(jsonData, OrgListData.class);
                    // A non-200 code passes the raw JSON to showErrorMessage and leaves the list
                    // unchanged.
                    if (200 == result.getCode()) {
                        OrgListData.OrgInfo resultData = result.getData();
                        if (resultData != null) {
                            totalPage = resultData.getTotalPage();
                            fetchedOrgs = resultData.getData();
                            // A null item list shows the empty label and greys both tabs without
                            // touching orgList or the adapter.
                            if (fetchedOrgs != null) {
                                refreshOrgList();
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                                tv_no_more.setVisibility(View.GONE);
                                //初始化状态
                                iv_near.setImageResource(R.mipmap.btn_trianglegray_no);
                                iv_other.setImageResource(R.mipmap.btn_trianglegray_no);
                                view_line2.setVisibility(View.GONE);
                                view_line1.setVisibility(View.GONE);
                                tv_near.setTextColor(Color.parseColor("#DCE2E2"));
                                tv_others.setTextColor(Color.parseColor("#DCE2E2"));
                            }
                        }
                    } else {
                        MessageUtils.showErrorMessage(SearchCompleteActivity.this, jsonData);
                    }
                }
            });
        }
    }

    /**
     * Greys and disables both tabs and hides the row distances. The bg_b1b2b3 colors set last
     * replace the hex colors set earlier in this method.
     */
    private void disableFilters() {
        tv_near.setEnabled(false);
        tv_others.setEnabled(false);
        distanceSortReady = false;
        iv_near.setImageResource(R.mipmap.btn_trianglegray_no);
        iv_other.setImageResource(R.mipmap.btn_trianglegray_no);
        view_line2.setVisibility(View.GONE);
        view_line1.setVisibility(View.GONE);
        tv_near.setTextColor(Color.parseColor("#DCE2E2"));
        tv_others.setTextColor(Color.parseColor("#DCE2E2"));
        ll_near_layout.setEnabled(false);
        ll_other_layout.setEnabled(false);
        tv_near.setTextColor(getResources().getColor(R.color.bg_b1b2b3));
        tv_others.setTextColor(getResources().getColor(R.color.bg_b1b2b3));
    }

    /**
     * Re-enables the tabs and the row distances, but does not restore the tab colors or arrows
     * that disableFilters changed.
     */
    private void enableFilters() {
        distanceSortReady = true;
        tv_near.setEnabled(true);
        tv_others.setEnabled(true);
        ll_near_layout.setEnabled(true);
        ll_other_layout.setEnabled(true);
    }

    /**
     * A first-page load builds a new adapter, layout manager and wrapper around orgList, which
     * also returns the list to its top. A load-more either appends and sets the wrapper back to
     * complete, or, on an empty page, marks the end without appending. For example, pages of 15,
     * 15 and then 0 items leave 30 rows and LOADING_END.
     */
    private void refreshOrgList() {
        if (!loadingMore) {
            orgList.addAll(fetchedOrgs);
            orgAdapter = new OrgAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            prv_list.setLayoutManager(linearLayoutManager);
            //实现上拉加载更多
            loadMoreWrapper = new LoadMoreWrapper(orgAdapter);
            prv_list.setAdapter(loadMoreWrapper);
            swl_layout.setRefreshing(false);
        } else {
            if (fetchedOrgs.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                orgList.addAll(fetchedOrgs);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
        //设置是否显示暂无更多
        if (orgList.size() > 0) {
            tv_no_more.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_no_more.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);

            iv_near.setImageResource(R.mipmap.btn_trianglegray_no);
            iv_other.setImageResource(R.mipmap.btn_trianglegray_no);
            view_line2.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
            tv_near.setTextColor(Color.parseColor("#DCE2E2"));
            tv_others.setTextColor(Color.parseColor("#DCE2E2"));
        }
    }

    /**
     * Takes one fix only. The callback reloads the list, then stops and drops the helper, so no
     * later fix arrives through it.
     */
    private void requestLocation() {
        //等待定位成功可进行机构列表刷新，同时实现距离计算
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation bdLocation) {
                //取市级别区划代码
                String adcode = bdLocation.getAddress().adcode;
                if (!TextUtils.isEmpty(adcode)) {
                    // Rounds the code down to city level by zeroing its last two digits; for
                    // example, 123456 / 100 * 100 = 123400. adcode must be all digits, or parseInt
                    // throws.
                    cityAdcode = String.valueOf(Integer.parseInt(adcode) / 100 * 100);
                    // With no chosen city the located one is used, and the match check below then
                    // enables the filters.
                    if (TextUtils.isEmpty(cityCode)) {
                        cityCode = cityAdcode;
                    }
                    if (TextUtils.equals(cityCode, cityAdcode)) {
                        latitude = bdLocation.getLatitude();
                        longitude = bdLocation.getLongitude();
                        enableFilters();
                    } else {
                        //当前cityCode与定位取到的adcode不一致，禁用筛选
                        disableFilters();
                    }
                } else if (!TextUtils.isEmpty(cityCode)) {
                    //定位失败具有有效的cityCode则禁用筛选
                    disableFilters();
                } else {
                    MessageUtils.showToast((Context) SearchCompleteActivity.this, "定位失败，请回首页选择一个城市");
                }
                //定位结束后刷新列表页
                orgList.clear();
                pageNum = 1;
                loadingMore = false;
                loadOrgList();
                locationHelper.stopLocation();
                locationHelper = null;
            }
        });
        locationHelper.startLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and the search box both close the screen.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                finish();
                break;
            case R.id.ll_near_layout:
                // Opening the near tab clears otherExpanded, so a following click on the other tab
                // opens it rather than closing it.
                selectedTab = "near";
                otherExpanded = false;
                tv_near.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                // A second click on an open tab closes its popup and flips the arrow back.
                if (nearExpanded) {
                    nearExpanded = false;
                    iv_near.setImageResource(R.mipmap.btn_triangle_down);
                    if (distancePopup != null) {
                        distancePopup.dismiss();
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
            case R.id.ll_other_layout:
                selectedTab = "other";
                nearExpanded = false;
                tv_others.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                if (otherExpanded) {
                    otherExpanded = false;
                    iv_other.setImageResource(R.mipmap.btn_triangle_down);
                    if (distancePopup != null) {
                        distancePopup.dismiss();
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
            case R.id.rl_get_net_again:
                // The retry view reruns the whole setup, including the connection check and
                // location request.
                initData();
                break;
        }
    }

    /**
     * Reads the activity's orgList directly, so its item count follows that list. LoadMoreWrapper
     * wraps this adapter and carries the paging state.
     */
    class OrgAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createOrgHolder(parent, viewType);
        }

        @NonNull
        public OrgHolder createOrgHolder(@NonNull ViewGroup parent, int viewType) {
            View rv = LayoutInflater.from(SearchCompleteActivity.this).inflate(R.layout.organzation_list_item, parent, false);
            return new OrgHolder(rv);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindOrgHolder((OrgHolder) holder, position);
        }

        public void bindOrgHolder(@NonNull OrgHolder holder, int position) {
            // Position indexes orgList, which refreshOrgList keeps in step with the adapter's
            // count.
            final OrgListData.OrgData orgData = orgList.get(position);
            // Holders are recycled, so an empty campus name is cleared explicitly; otherwise a
            // reused row would keep the previous row's text.
            if (!TextUtils.isEmpty(orgData.getCampusName())) {
                holder.tv_campus_name.setText(orgData.getCampusName());
            } else {
                holder.tv_campus_name.setText("");
            }
            holder.tv_school_name.setText(orgData.getOrgName());
            if (TextUtils.isEmpty(orgData.getLogoFile())) {
                holder.iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                // Glide uses the same fallback image as the placeholder and on a failed load.
                Glide.with(MyApplication.mContext)
                        .load(orgData.getLogoFile())
                        .placeholder(R.mipmap.img_empty_all_course)
                        .error(R.mipmap.img_empty_all_course)
                        .into(holder.iv_school_logo);
            }
            // Both badges are set in both directions because a recycled holder may carry the
            // previous row's visibility.
            if (!orgData.isTrialCourse()) {
                holder.iv_status.setVisibility(View.GONE);
            } else {
                holder.iv_status.setVisibility(View.VISIBLE);
            }
            if (!orgData.isGrouponCourse()) {
                holder.iv_group.setVisibility(View.GONE);
            } else {
                holder.iv_group.setVisibility(View.VISIBLE);
            }
            holder.tv_city_name.setText(orgData.getCityName());
            // The distance uses the activity's own coordinates, which are set only on the path
            // that also calls enableFilters. The org's latitude and longitude are parsed with
            // Double.valueOf.
            if (distanceSortReady) {
                holder.tv_near_distance.setVisibility(View.VISIBLE);
                Double orgLatitude = Double.valueOf(orgData.getGeoPoint().getLat());
                Double orgLongitude = Double.valueOf(orgData.getGeoPoint().getLon());
                holder.tv_near_distance.setText(CommonUtil.getDistance(latitude, longitude, orgLatitude, orgLongitude));
            } else {
                holder.tv_near_distance.setVisibility(View.INVISIBLE);
            }
            holder.tv_school_address.setText(orgData.getOrgAddress());
            // The count view is always hidden here, whatever the row data holds.
            holder.tv_count.setVisibility(View.INVISIBLE);
            // A new listener is bound each time and captures this row's orgData, so a recycled row
            // opens the organization it currently shows.
            holder.rl_org_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SearchCompleteActivity.this, OrganizationDetailActivity.class);
                    intent.putExtra("orgId", orgData.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orgList.size();
        }

        /**
         * Row views for one organization. The binding class sets these fields, and its unbind
         * clears them.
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
            @BindView(R.id.tv_near_distance)
            TextView tv_near_distance;
            @BindView(R.id.rl_org_item)
            LinearLayout rl_org_item;
            @BindView(R.id.tv_campus_name)
            TextView tv_campus_name;
            @BindView(R.id.tv_city_name)
            TextView tv_city_name;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.iv_group)
            ImageView iv_group;

            public OrgHolder(View rv) {
                super(rv);
                // Fills the @BindView fields at creation, so a missing id in the row layout fails
                // as soon as the holder is created.
                ButterKnife.bind(this, rv);
            }
        }
    }
}
