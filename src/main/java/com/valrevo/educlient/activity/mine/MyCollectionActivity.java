/*
 * Shows the signed-in user's saved courses or organizations in a pull-to-refresh, paged list, with
 * a manage mode for selecting several rows and deleting them. initData wires the listeners and
 * starts the first loadCollectData. Each load posts dataType and page with the stored token, and a
 * successful response goes to refreshCollectList. On the first page that method builds a new
 * adapter and wrapper; on a load-more page it appends rows. The activity and its adapter share
 * showList (rows on screen), selectedList (rows marked for deletion), page, loadingMore,
 * manageMode and dataType. Each full reload clears showList and sets page to 1 and loadingMore to
 * false before it calls loadCollectData. Deletion runs from showDeleteDialog to deleteCollect and
 * then reloads from page 1.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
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
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.CollectDataList;
import com.valrevo.educlient.dialog.CommonFailDialog;
import com.valrevo.educlient.dialog.ServiceChargeLogDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as the click listener for the back, manage, select-all, delete, retry and both tab views
 * registered in initData; onClick dispatches on the view id.
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;
    @BindView(R.id.rv_collection_list)
    RecyclerView rv_collection_list;
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;//全选
    @BindView(R.id.ll_select_layout)
    LinearLayout ll_select_layout;//全选レイアウト
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;//管理
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rl_bottom_layout;//删除布局
    @BindView(R.id.tv_delete)
    TextView tv_delete;//删除
    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;//缺省页
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_school)
    TextView tv_school;//机构
    @BindView(R.id.tv_school_line)
    TextView tv_school_line;//机构底部线
    @BindView(R.id.tv_course)
    TextView tv_course;//课程
    @BindView(R.id.tv_course_line)
    TextView tv_course_line;//课程底部线
    /**
     * Either "course" or "org". It is sent as the request's dataType and read by the adapter to
     * choose the row layout and the detail screen. Only the two tab clicks change it.
     */
    private String dataType = "course";//收藏类型
    /**
     * Wraps the adapter and is the adapter attached to the RecyclerView, so refreshes go through
     * it. It is null until the first successful page and is rebuilt on every first-page result.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private CollectAdapter adapter;
    /**
     * One-based page number. onLoadMore raises it before a request, and a failed load-more lowers
     * it again so the next scroll asks for the same page.
     */
    private int page = 1;
    /**
     * When true, the next response is appended to showList and updates the footer state, instead
     * of replacing the adapter.
     */
    private boolean loadingMore = false;
    /**
     * Counts calls to loadCollectData. A response is only applied if it belongs to the latest call.
     */
    private int requestSeq = 0;
    /**
     * Rows of the most recent response only. onLoadMore asks for another page only while this is
     * non-empty, so an empty page stops further paging.
     */
    private List<CollectDataList.CollectData> collectList;
    /**
     * Mirrors the select-all icon; each path that changes one also changes the other.
     */
    private boolean allSelected = false;
    /**
     * Rows backing the adapter; getItemCount and bindHolder read it by position.
     */
    private List<CollectDataList.CollectData> showList = new ArrayList<>();
    /**
     * Rows marked in manage mode. Their ids are joined for the delete request.
     */
    private List<CollectDataList.CollectData> selectedList = new ArrayList<>();
    private boolean manageMode = false;//管理模式
    /**
     * Starts from the saved "chooseCityCode" preference in initData and may be null. initLocation
     * fills it from the located city when it is empty.
     */
    private String cityCode;
    private String adcode;
    private double latitude;
    private double longitude;
    private LocationHelper locationHelper;
    private boolean isCityMatched;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Loaded once in initData and applied to the integer and decimal price views in bindHolder.
     */
    private Typeface typeface;

    @Override
    protected void onDestroy() {
        // The helper is non-null only while a location request is pending, because the location
        // callback stops and nulls it itself.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("我的收藏");
        tv_common_text.setText("管理");
        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonnts/DIN-Bold.otf");
        iv_common_back.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_course.setOnClickListener(this);
        tv_school.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);
        ll_select_layout.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        // The gray loading overlay stays up until a response arrives or the no-network branch
        // hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        cityCode = SpUtils.getString2(this, "chooseCityCode", null);
        //刷新
        srl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull-to-refresh resets paging and selection before reloading page 1. Setting
        // LOADING_COMPLETE clears an earlier LOADING_END on the footer, so load-more works again
        // after refreshing.
        srl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showList.clear();
                page = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                selectedList.clear();
                allSelected = false;
                iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                loadCollectData();
            }
        });
        //加载更多
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_collection_list.setLayoutManager(linearLayoutManager);
        rv_collection_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // There is nothing to page past when the last response was empty or nothing has
                // loaded yet. page is raised before the request, and the failure callback lowers
                // it again.
                if (collectList != null && collectList.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    loadingMore = true;
                    page++;
                    loadCollectData();
                }
            }
        });
        // Initial load: page 1, replacing any rows.
        showList.clear();
        page = 1;
        loadingMore = false;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadCollectData();
    }

    /**
     * Starts a one-shot location request. When the location arrives, the callback derives a
     * city-level code, compares it with cityCode, stops the helper and reloads page 1.
     */
    private void initLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                String adcodeTemp = location.getAddress().adcode;
                if (!TextUtils.isEmpty(adcodeTemp)) {
                    int adcodeInt = Integer.parseInt(adcodeTemp);
                    // Integer division drops the last two digits to get a city-level code. For
                    // example, 320105 / 100 * 100 = 320100.
                    adcode = String.valueOf(adcodeInt / 100 * 100);
                    // When no city was chosen, the located city is adopted, so the comparison
                    // below then matches.
                    if (TextUtils.isEmpty(cityCode)) {
                        cityCode = adcode;
                    }
                    // Coordinates are stored only when the located city is the chosen one;
                    // otherwise isCityMatched is false and the old coordinates stay.
                    if (TextUtils.equals(cityCode, adcode)) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        isCityMatched = true;
                    } else {
                        isCityMatched = false;
                    }
                } else {
                    if (TextUtils.isEmpty(cityCode)) {
                        MessageUtils.showToast((Context) MyCollectionActivity.this, "定位失败，请回首页选择一个城市");
                    } else {
                        isCityMatched = false;
                    }
                }
                // The helper is stopped and released after the first fix, so each initLocation
                // call yields one reload.
                locationHelper.stopLocation();
                locationHelper = null;
                showList.clear();
                page = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadCollectData();
            }
        });
        locationHelper.startLocation();
    }

    /**
     * 获取收藏列表
     */
    private void loadCollectData() {
        // Each call takes a new sequence number that its success callback compares with
        // requestSeq. For example, the first load takes seq 1; a tab click then takes seq 2; if
        // the seq 1 response arrives last, it is dropped, so the old tab's rows are not shown.
        final int seq = ++requestSeq;
        // With no network, only the retry panel is shown and no request is made; page and
        // loadingMore keep whatever the caller set.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map map = new HashMap<>();
            map.put("dataType", dataType);// org机构  course课程
            map.put("page", page + "");
            // Each page asks the server for up to 200 rows.
            map.put("pageSize", "200");
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/userCollect", map, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // The failure path hides the overlay and the spinner. During load-more it also
                    // rolls back page and resets the footer, so scrolling retries the same page.
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_layout.setRefreshing(false);
                    if (loadingMore) {
                        page--;
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                    }
                    MessageUtils.showToast((Context) MyCollectionActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String responseJson) {
                    if (seq != requestSeq) {
                        return;
                    }
                    LogUtil.isE("收藏" + responseJson);
                    rl_loading_gray.setVisibility(View.GONE);
                    srl_layout.setRefreshing(false);
                    // The whole body is parsed into CollectDataList. Only code 200 with non-null
                    // data and a non-null row list reaches refreshCollectList.
                    CollectDataList collectDataList = mGson.fromJson(responseJson, CollectDataList.class);
                    // Any other code leaves the list and paging state unchanged, apart from hiding
                    // the loading overlay and stopping the refresh spinner.
                    if (200 == collectDataList.getCode()) {
                        CollectDataList.Data data = collectDataList.getData();
                        if (data != null) {
                            // Replaces the last-page rows, which onLoadMore later checks to decide
                            // whether to page further.
                            collectList = data.getData();
                            if (collectList != null) {
                                refreshCollectList();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 更新收藏列表
     */
    private void refreshCollectList() {
        // First page: showList was cleared by the caller, so it now holds just this page. A new
        // adapter and wrapper replace the old ones, which also resets the footer state.
        if (!loadingMore) {
            showList.addAll(collectList);
            adapter = new CollectAdapter();
            loadMoreWrapper = new LoadMoreWrapper(adapter);
            rv_collection_list.setAdapter(loadMoreWrapper);
            srl_layout.setRefreshing(false);
        } else {
            // Load-more: an empty page marks the end of the list on the footer; otherwise the rows
            // are appended.
            if (collectList.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                showList.addAll(collectList);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
        }
        // With no rows, the empty-state view is shown and the activity leaves manage mode: the
        // manage button is hidden, its label is reset and the delete bar is hidden.
        if (showList.size() > 0) {
            rl_queshengye.setVisibility(View.GONE);
            tv_common_text.setVisibility(View.VISIBLE);
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            tv_common_text.setVisibility(View.GONE);
            tv_common_text.setText("管理");
            manageMode = false;
            rl_bottom_layout.setVisibility(View.GONE);
        }
        // The adapter may have just been recreated with viewMode 0, the int default, so the
        // current mode is pushed into it again here.
        if (manageMode) {
            adapter.setManageMode(1);
        } else {
            adapter.setManageMode(0);
        }
        // Notifies through the wrapper because the wrapper, not the inner adapter, is the one
        // attached to the list.
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_select_layout:
                // Select-all toggles every row in showList. When selecting, the contains check
                // keeps rows that were already picked one by one from being added twice.
                if (allSelected) {
                    iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                    for (CollectDataList.CollectData data : showList) {
                        data.setSelect(false);
                    }
                    allSelected = false;
                    selectedList.clear();
                } else {
                    allSelected = true;
                    iv_all_select.setImageResource(R.mipmap.btn_selected_circle);
                    for (CollectDataList.CollectData data : showList) {
                        data.setSelect(true);
                        if (!selectedList.contains(data)) {
                            selectedList.add(data);
                        }
                    }
                }
                loadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.rl_get_net_again:
                // Retry reloads the first page from scratch.
                page = 1;
                loadingMore = false;
                showList.clear();
                loadCollectData();
                break;
            case R.id.tv_common_text:
                // The label text serves as the mode state: the manage label enters manage mode and
                // shows the delete bar. Any other label leaves manage mode and clears every
                // selection flag and selectedList.
                if ("管理".equals(tv_common_text.getText().toString())) {
                    tv_common_text.setText("取消");
                    rl_bottom_layout.setVisibility(View.VISIBLE);
                    manageMode = true;
                    adapter.setManageMode(1);
                } else {
                    selectedList.clear();
                    allSelected = false;
                    manageMode = false;
                    tv_common_text.setText("管理");
                    rl_bottom_layout.setVisibility(View.GONE);
                    adapter.setManageMode(0);
                    for (int i = 0; i < showList.size(); i++) {
                        showList.get(i).setSelect(false);
                    }
                }
                loadMoreWrapper.notifyDataSetChanged();
                break;
            case R.id.tv_course://课程
                // Switching tabs works only outside manage mode, while the label shows the manage
                // text. Selection is reset, dataType changes and showList is cleared. The list is
                // notified at once so the old tab's rows disappear before the new response
                // arrives.
                if ("管理".equals(tv_common_text.getText().toString())) {
                    selectedList.clear();
                    allSelected = false;
                    iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                    dataType = "course";
                    tv_course.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                    tv_course_line.setVisibility(View.VISIBLE);
                    tv_school.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_school_line.setVisibility(View.INVISIBLE);
                    page = 1;
                    showList.clear();
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                    loadingMore = false;
                    loadCollectData();
                }
                break;
            case R.id.tv_delete:
                // Builds a comma-separated id string with no trailing comma. For example, ids 5, 8
                // and 13 give "5,8,13".
                if (selectedList.size() > 0) {
                    String deleteid = "";
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (i == selectedList.size() - 1) {
                            deleteid = deleteid + selectedList.get(i).getId();
                        } else {
                            deleteid = deleteid + selectedList.get(i).getId() + ",";
                        }
                    }
                    showDeleteDialog(true, deleteid);
                } else {
                    // With nothing selected, a message dialog is shown and no request is sent.
                    new CommonFailDialog(this, R.style.NewDialog, "请选择要删除的内容", false, "").show();
                }

                break;
            case R.id.tv_school://机构
                if ("管理".equals(tv_common_text.getText().toString())) {
                    selectedList.clear();
                    allSelected = false;
                    iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                    dataType = "org";
                    tv_school.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                    tv_school_line.setVisibility(View.VISIBLE);
                    tv_course.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_course_line.setVisibility(View.INVISIBLE);
                    page = 1;
                    loadingMore = false;
                    showList.clear();
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                    loadCollectData();
                }
                break;
        }
    }

    /**
     * b is passed on to deleteCollect as the manage mode to restore after a successful delete:
     * true from the delete bar, false from a row's long press.
     */
    private void showDeleteDialog(final boolean b, String deleteid) {
        final String finalDeleteid = deleteid;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        final TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        final TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_title.setText("提醒");
        tv_dialog_text.setText("确定要删除收藏吗?");
        final AlertDialog dialog = builder.create();
        // The transparent window background lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The dialog cannot be dismissed by back or an outside tap, only by its two buttons.
        dialog.setCancelable(false);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteCollect(b, finalDeleteid);
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The parameter shadows the manageMode field, so the success path assigns the field through
     * MyCollectionActivity.this. After a successful delete, the selection is cleared and page 1 is
     * reloaded; refreshCollectList then applies the restored mode to the new adapter.
     */
    private void deleteCollect(final boolean manageMode, String deleteid) {
        Map paramsMap = new HashMap<>();
        paramsMap.put("id", deleteid);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/removeCollect", paramsMap, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) MyCollectionActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String responseJson) {
                HttpBaseBean httpBaseBean = mGson.fromJson(responseJson, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    MessageUtils.showToast((Context) MyCollectionActivity.this, "取消收藏成功");
                    MyCollectionActivity.this.manageMode = manageMode;
                    selectedList.clear();
                    allSelected = false;
                    iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                    loadingMore = false;
                    page = 1;
                    showList.clear();
                    loadCollectData();
                } else {
                    // Non-200 codes are handed to MessageUtils with the raw response.
                    MessageUtils.handleContextError(MyCollectionActivity.this, responseJson);
                }
            }
        });
    }

    //收藏列表数据适配器
    class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        //0为非管理，1为管理模式
        private int viewMode;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((CollectHolder) holder, position);
        }

        public void setManageMode(int i) {
            viewMode = i;
        }

        @NonNull
        public CollectHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyCollectionActivity.this).inflate(R.layout.collect_list_item, parent, false);
            return new CollectHolder(view);
        }

        /**
         * Holders are recycled, so each visibility is set in both branches. Otherwise a row could
         * keep views left visible by the row it last showed.
         */
        public void bindHolder(@NonNull CollectHolder holder, final int i) {
            holder.tv_distance.setVisibility(View.GONE);
            // For organization rows the price block is INVISIBLE, not GONE, so it still takes its
            // space in the row.
            if (TextUtils.equals(dataType, "org")) {
                holder.iv_school_logo.setVisibility(View.VISIBLE);
                holder.iv_course_logo.setVisibility(View.GONE);
                holder.ll_school_layout.setVisibility(View.VISIBLE);
                holder.ll_course_layout.setVisibility(View.GONE);
                holder.ll_price_layout.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_school_logo.setVisibility(View.GONE);
                holder.iv_course_logo.setVisibility(View.VISIBLE);
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.ll_school_layout.setVisibility(View.GONE);
                holder.ll_course_layout.setVisibility(View.VISIBLE);
                holder.tv_price_num.setText("共" + showList.get(i).getPriceTypes() + "种价格");
                double v1 = showList.get(i).getFloorPrice();
                // US symbols guarantee '.' as the decimal separator, which the split below relies
                // on. The "0.00" pattern always yields exactly two parts.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                holder.tv_integer.setTypeface(typeface);
                holder.tv_decimal.setTypeface(typeface);
                // Trial courses show a badge and hide the price-count text. A positive floor price
                // is shown; zero or a negative value shows the free label instead.
                if (TextUtils.equals("trial", showList.get(i).getCourseType())) {
                    holder.iv_status.setVisibility(View.VISIBLE);
                    holder.iv_status.setImageResource(R.mipmap.img_try_buying);
                    holder.tv_price_num.setVisibility(View.GONE);
                    if (v1 > 0) {
                        holder.ll_price_layout.setVisibility(View.VISIBLE);
                        holder.tv_free.setVisibility(View.GONE);
                        // Prices above 10000 are divided by 10000 and cut, not rounded, to two
                        // decimals, and the unit label is shown. For example, 123456 becomes
                        // 12.3456, then 12.34, and displays as "12." and "34".
                        if (v1 > 10000) {
                            v1 = new BigDecimal(String.valueOf(v1 / 10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                            holder.tv_number_unit.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_number_unit.setVisibility(View.GONE);
                        }
                        // The formatted price is split into an integer part with a trailing dot
                        // and a two-digit decimal part. For example, 99.5 formats as "99.50" and
                        // shows "99." and "50".
                        String[] charges = df.format(v1).split("\\.");
                        holder.tv_integer.setText(charges[0].toString() + ".");
                        holder.tv_decimal.setText(charges[1].toString());
                    } else {
                        holder.ll_price_layout.setVisibility(View.GONE);
                        holder.tv_free.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Group-buy courses get their own badge; other non-trial types show no badge.
                    if (TextUtils.equals("groupon", showList.get(i).getCourseType())) {
                        holder.iv_status.setVisibility(View.VISIBLE);
                        holder.iv_status.setImageResource(R.mipmap.img_group_buying);
                    } else {
                        holder.iv_status.setVisibility(View.GONE);
                    }
                    holder.tv_price_num.setVisibility(View.VISIBLE);
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    if (v1 > 10000) {
                        v1 = new BigDecimal(String.valueOf(v1 / 10000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String[] charges = df.format(v1).split("\\.");
                    holder.tv_integer.setText(charges[0].toString() + ".");
                    holder.tv_decimal.setText(charges[1].toString());
                }
            }
            // Refund text comes from the row's serviceType flag for both tabs.
            if (showList.get(i).isServiceType()) {
                holder.tv_service_des.setText("支持七天无理由退款");
            } else {
                holder.tv_service_des.setText("不支持退款");
            }
            if (TextUtils.isEmpty(showList.get(i).getDeputyName())) {
                holder.tv_duty_name.setText("");
            } else {
                holder.tv_duty_name.setText(showList.get(i).getDeputyName());
            }
            holder.tv_name.setText(showList.get(i).getName());
            holder.tv_school_name.setText(showList.get(i).getAddress());
            // The icon follows the row's own select flag, so a selection survives recycling and
            // scrolling.
            if (showList.get(i).isSelect()) {
                holder.iv_select.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_select.setImageResource(R.mipmap.btn_unselected_circle);
            }
            // In manage mode a tap toggles the row. Selecting appends it to selectedList and, when
            // that list reaches showList's size, turns on select-all. For example, with 3 rows,
            // picking the third makes both sizes 3. Deselecting removes the row and turns
            // select-all off.
            if (viewMode == 1) {
                holder.iv_select.setVisibility(View.VISIBLE);
                holder.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!showList.get(i).isSelect()) {
                            showList.get(i).setSelect(true);
                            selectedList.add(showList.get(i));
                            if (selectedList.size() == showList.size()) {
                                allSelected = true;
                                iv_all_select.setImageResource(R.mipmap.btn_selected_circle);
                            }
                        } else {
                            showList.get(i).setSelect(false);
                            if (selectedList.contains(showList.get(i))) {
                                selectedList.remove(showList.get(i));
                                allSelected = false;
                                iv_all_select.setImageResource(R.mipmap.btn_unselected_circle);
                            }
                        }
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                });
            } else {
                holder.iv_select.setVisibility(View.GONE);
                // In normal mode a long press opens a confirmation dialog, whose confirm leads to
                // the delete dialog for this row's id alone, with manage mode restored to false.
                holder.rl_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final ServiceChargeLogDialog dialog = new ServiceChargeLogDialog(MyCollectionActivity.this, R.style.NewDialog);
                        dialog.setListener(new ServiceChargeLogDialog.OnDeleteConfirmListener() {
                            @Override
                            public void onConfirm(boolean iConfirm) {
                                showDeleteDialog(false, showList.get(i).getId());
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        return true;
                    }
                });
                //点击事件
                holder.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Course rows open the course detail with request code 1, and organization
                        // rows open the organization detail with request code 2. onActivityResult
                        // reloads without checking either code.
                        if (!TextUtils.equals("org", dataType)) {
                            //课程
                            Intent intent = new Intent(MyCollectionActivity.this, HomeCourseDetailActivity.class);
                            intent.putExtra("courseId", showList.get(i).getDataId());
                            MyCollectionActivity.this.startActivityForResult(intent, 1);
                        } else {
                            //机构
                            Intent intent = new Intent(MyCollectionActivity.this, OrganizationDetailActivity.class);
                            intent.putExtra("orgId", showList.get(i).getDataId());
                            MyCollectionActivity.this.startActivityForResult(intent, 2);
                        }

                    }
                });
            }
            // Both logo views receive the same image; dataType decides which of them is visible.
            // An empty address shows the placeholder, and Glide uses the placeholder while loading
            // and on error.
            if (TextUtils.isEmpty(showList.get(i).getFileAddress())) {
                holder.iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                Glide.with(MyApplication.mContext).load(showList.get(i).getFileAddress()).placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(holder.iv_school_logo);
            }
            if (TextUtils.isEmpty(showList.get(i).getFileAddress())) {
                holder.iv_course_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                Glide.with(MyApplication.mContext).load(showList.get(i).getFileAddress()).placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(holder.iv_course_logo);
            }
            // Called at the end of every bind; its body is empty.
            emptyHook();
        }

        /**
         * 收藏列表Holder
         */
        class CollectHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_select)
            ImageView iv_select;//选择
            @BindView(R.id.iv_course_logo)
            ImageView iv_course_logo;
            @BindView(R.id.iv_school_logo)
            ImageView iv_school_logo;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_service_des)
            TextView tv_service_des;
            @BindView(R.id.tv_price_num)
            TextView tv_price_num;
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;
            @BindView(R.id.tv_distance)
            TextView tv_distance;
            @BindView(R.id.ll_school_layout)
            LinearLayout ll_school_layout;
            @BindView(R.id.ll_course_layout)
            LinearLayout ll_course_layout;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.card_view)
            RelativeLayout rl_item;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.tv_duty_name)
            TextView tv_duty_name;
            @BindView(R.id.iv_status)
            ImageView iv_status;
            @BindView(R.id.tv_free)
            TextView tv_free;

            /**
             * ButterKnife.bind fills the annotated fields through the generated binding class, so
             * they are set before bindHolder runs.
             */
            public CollectHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            return showList.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whenever the network is available, a return from either detail screen reloads page 1,
        // whatever the request code, so changes made there appear in the list.
        if (CommonUtil.isNetWifiConnect(this)) {
            showList.clear();
            page = 1;
            loadingMore = false;
            rl_loading_gray.setVisibility(View.VISIBLE);
            loadCollectData();
        }
    }

    /**
     * Has an empty body, so calling it from bindHolder has no effect.
     */
    private void emptyHook() {
    }
}
