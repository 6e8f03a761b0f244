/*
 * Shows the signed-in student's orders, optionally filtered by a searched course name, pages
 * through them and lets each row act on its order. loadOrders fetches one page with the stored
 * token into fetchedOrders, and showOrders either replaces the list and adapter for page 1 or
 * appends for later pages, with pageIndex and loadingMore deciding which. The inner MgOrderAdapter
 * reads the activity's orderList directly and sets each row's labels, buttons and countdown from
 * the order's status and refund state. Its buttons open other screens or confirm dialogs that
 * reload from page 1. payOrder requests payment parameters for one order and hands them to the
 * WeChat SDK.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.PayCourse;
import com.valrevo.educlient.bean.home.course.OrderBean;
import com.valrevo.educlient.bean.home.course.OrderDetail;
import com.valrevo.educlient.dialog.home.CancelAppointDialog;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.OrderFetchTimes;
import com.valrevo.educlient.utils.TextAndPictureUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;
import com.valrevo.educlient.widget.PileAvertView;
import com.valrevo.educlient.widget.SimpleLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back arrow and the retry panel only; row buttons get their own listeners
 * in bindOrder.
 */
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.et_search_text)
    EditText et_search_text;

    /**
     * Raised by 1000 on each countdown tick of the row bound at position 0.
     */
    int elapsedMillis;
    private int scrollState;
    /**
     * 1-based page number sent as the page parameter; it is raised before a load-more request and
     * stepped back by restoreAfterFailedLoad if that request fails.
     */
    private int pageIndex = 1;
    /**
     * True while the current request appends a further page; showOrders and restoreAfterFailedLoad
     * branch on it, and every reset path sets it false together with pageIndex = 1.
     */
    private boolean loadingMore = false;
    /**
     * Trimmed search text captured at the start of each loadOrders, so a load-more uses whatever
     * is in the box at that moment, not the text of the first search.
     */
    private String searchKeyword;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Rows currently shown; the adapter's getItemCount and bindOrder read this list directly, so
     * every clear or addAll has to be followed by a notify or a new adapter.
     */
    private ArrayList<OrderBean.OrderData> orderList = new ArrayList<>();
    /**
     * Parses the server's system time and deadline strings; text that doesn't match this pattern
     * leaves the countdown starting from zero.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Public static flag; when it is set, the next onResume on a connected network clears it and
     * reloads from page 1.
     */
    public static boolean isRefresh = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_order;
    }

    /**
     * Wires the back and retry clicks, pull-to-refresh, load-more and the search key. No request
     * is sent here; the first one waits for a search, a resume with isRefresh set, or a tap on the
     * retry panel.
     */
    @Override
    protected void initData() {

        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh discards everything and starts again at page 1; the footer is
                // set back to LOADING_COMPLETE so it no longer reports LOADING_END for the new
                // list.
                orderList.clear();
                pageIndex = 1;
                loadingMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadOrders();
            }
        });
        rv_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only when the last response carried at least one
                // order. For example, once page 3 comes back with 0 orders, fetchedOrders is empty
                // and page 4 is never asked for; before any response it is null and nothing is
                // sent.
                if (fetchedOrders != null) {
                    if (fetchedOrders.size() > 0) {
                        loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                        loadingMore = true;
                        // The page is advanced before the request; restoreAfterFailedLoad undoes
                        // this if the request fails.
                        pageIndex++;
                        loadOrders();
                    }
                }
            }
        });

        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a new query; the list is emptied and the
                // wrapper notified before the request, so old results don't stay on screen under
                // the new keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {   //判断是否为搜索键
                    CommonUtil.hideSoftKeyboard(SearchOrderActivity.this);
                    orderList.clear();
                    pageIndex = 1;
                    loadingMore = false;
                    if (loadMoreWrapper != null) {
                        loadMoreWrapper.notifyDataSetChanged();
                    }
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadOrders();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search has started.
                return false;
            }
        });

    }

    /**
     * The reload only happens while connected; offline the flag stays set, so the reload is tried
     * again on a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                isRefresh = false;
                orderList.clear();
                pageIndex = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
            }
        }
    }

    /**
     * Stops the row countdowns so none of them keeps updating views after the screen is gone.
     */
    @Override
    public void onDestroy() {
        cancelCountDownTimers();
        super.onDestroy();
    }

    /**
     * Order list from the last successful response, or null before any response or when
     * data.getData returned null; showOrders reads it and onLoadMore uses its size to decide
     * whether another page exists.
     */
    private ArrayList<OrderBean.OrderData> fetchedOrders;

    /**
     * Requests one page of orders for the current pageIndex and keyword. Offline, it shows the
     * retry panel, hides the loading overlay and stops before any request is made.
     */
    private void loadOrders() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
            return;
        }
        rl_get_net_again.setVisibility(View.GONE);

        // courseName is sent only for non-empty text, so an empty box sends no filter; page always
        // goes along, and pageSize is fixed at 100 in the URL.
        searchKeyword = et_search_text.getText().toString().trim();
        // Token read from shared preferences; it is null when none is stored and is passed on
        // unchanged.
        String token = SpUtils.getString2(SearchOrderActivity.this, "token", null);
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("courseName", searchKeyword);
        }
        params.put("page", "" + pageIndex);
        String url = Api.getBaseApi() + "/student/order/orderList?pageSize=100";
        OkHttpUtil.getWithTokenAndParamsAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                restoreAfterFailedLoad();
                MessageUtils.showToast((Context) SearchOrderActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(final String result) {
                rl_loading_gray.setVisibility(View.GONE);

                LogUtil.loge("tag", "订单列表" + result);

                // The whole body is mapped with the activity's Gson. Only code 200 counts as
                // success; any other code gets the same rollback as a network failure and then
                // goes to the shared error handler.
                OrderBean orderBean = mGson.fromJson(result, OrderBean.class);
                if (200 == orderBean.getCode()) {
                    OrderBean.Order data = orderBean.getData();
                    if (data != null) {
                        fetchedOrders = data.getData();
                        if (fetchedOrders != null) {
                            // fetchTimes.mark runs before showOrders, because bindOrder calls
                            // fetchTimes.elapsedSince for each order it binds.
                            fetchTimes.mark(fetchedOrders);
                            showOrders();
                        } else {
                            // A response without an order list is treated as the end: the empty
                            // view is shown and the footer set to LOADING_END.
                            swl_layout.setRefreshing(false);
                            tv_empty_view.setVisibility(View.VISIBLE);
                            if (loadMoreWrapper != null) {
                                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                            }
                        }
                    } else {
                        // A missing data object also ends paging, but leaves the empty view as it
                        // was.
                        swl_layout.setRefreshing(false);
                        if (loadMoreWrapper != null) {
                            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                        }
                    }
                } else {
                    restoreAfterFailedLoad();
                    MessageUtils.handleContextError(SearchOrderActivity.this, result);
                }
            }
        });
    }


    /**
     * Current row adapter, replaced each time page 1 is shown; cancelCountDownTimers reaches the
     * running timers through it.
     */
    private MgOrderAdapter orderAdapter;
    /**
     * Receives each fetched page in onSuccess and is asked by bindOrder for an elapsed time per
     * order id before each countdown starts.
     */
    private OrderFetchTimes fetchTimes = new OrderFetchTimes();

    /**
     * Cancels every timer the current adapter registered. Timers of an adapter that has already
     * been replaced can't be reached here, which is why showOrders calls this before it builds the
     * new adapter.
     */
    private void cancelCountDownTimers() {
        if (orderAdapter != null) {
            for (CountDownTimer timer : orderAdapter.countDownTimers.values()) {
                timer.cancel();
            }
        }
    }

    /**
     * Undoes a failed load-more so the next scroll asks for the same page again. Example: pages 1
     * and 2 are shown, onLoadMore sets pageIndex to 3, the call fails, pageIndex goes back to 2
     * and the footer to LOADING_COMPLETE; the next load-more requests page 3 again. A failed
     * page-1 load only stops the refresh spinner.
     */
    private void restoreAfterFailedLoad() {
        swl_layout.setRefreshing(false);
        if (loadingMore && loadMoreWrapper != null) {
            pageIndex--;
            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
        }
    }

    /**
     * Applies fetchedOrders to the list. For page 1 it replaces the contents and builds a fresh
     * adapter and LoadMoreWrapper, so every row holder starts new; for later pages it appends and
     * only updates the footer state.
     */
    private void showOrders() {
        if (!loadingMore) {
            orderList.clear();
            // Old timers are cancelled while orderAdapter still points at the previous adapter;
            // after the next lines replace it they could no longer be found.
            cancelCountDownTimers();
            if (fetchedOrders.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                orderList.addAll(fetchedOrders);
                MgOrderAdapter mgOrderAdapter = new MgOrderAdapter();
                orderAdapter = mgOrderAdapter;
                loadMoreWrapper = new LoadMoreWrapper(mgOrderAdapter);
                rv_list.setAdapter(loadMoreWrapper);
                swl_layout.setRefreshing(false);
            } else {
                // Empty first page: no adapter is built, and notifying the old wrapper makes it
                // show the just-cleared orderList.
                swl_layout.setRefreshing(false);
                tv_empty_view.setVisibility(View.VISIBLE);
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
            }
        } else {
            // An empty later page marks the end of paging; otherwise the new orders are appended
            // and the footer stays ready for more.
            if (fetchedOrders.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                orderList.addAll(fetchedOrders);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Back closes the screen; the retry panel restarts from page 1 with the loading overlay shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:        //返回
                finish();
                break;
            case R.id.rl_get_net_again:     //重新获取数据
                orderList.clear();
                pageIndex = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
        }

    }

    /**
     * Row adapter over the activity's orderList that inflates order_list_item for each holder.
     * countDownTimers keeps the latest timer per order id so all of them can be cancelled
     * together; binding the same order again replaces its entry.
     */
    class MgOrderAdapter extends RecyclerView.Adapter<MgOrderAdapter.MgOrderHolder> {
        HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

        @NonNull
        @Override
        public MgOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public MgOrderHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchOrderActivity.this).inflate(R.layout.order_list_item, parent, false);
            return new MgOrderHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MgOrderHolder holder, int position) {
            bindOrder(holder, position);
        }

        @Override
        public int getItemCount() {
            return orderList.size();
        }

        /**
         * Row views bound by ButterKnife in the constructor, plus the countdown currently driving
         * this row.
         */
        class MgOrderHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;
            @BindView(R.id.tv_status)
            TextView tv_status;
            @BindView(R.id.tv_people_count)
            TextView tv_people_count;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_price_type)
            TextView tv_price_type;
            @BindView(R.id.tv_money)
            TextView tv_money;
            @BindView(R.id.tv_remark)
            TextView tv_remark;
            @BindView(R.id.tv_total_money)
            TextView tv_total_money;
            @BindView(R.id.tv_total_number_unit)
            TextView tv_total_number_unit;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.rl_add_group)
            View rl_add_group;
            @BindView(R.id.tv_purchase_count)
            TextView tv_purchase_count;
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.ll_count_layout)
            LinearLayout ll_count_layout;
            @BindView(R.id.rl_remark_layout)
            RelativeLayout rl_remark_layout;
            @BindView(R.id.tv_cancel)
            TextView tv_cancel;
            @BindView(R.id.tv_delete)
            TextView tv_delete;
            @BindView(R.id.tv_sure)
            TextView tv_sure;
            @BindView(R.id.tv_invite)
            TextView tv_invite;
            @BindView(R.id.tv_repeat)
            TextView tv_repeat;
            @BindView(R.id.ll_school_layout)
            LinearLayout ll_school_layout;
            @BindView(R.id.rl_order_detail)
            RelativeLayout rl_order_detail;
            @BindView(R.id.tv_refund)
            TextView tv_refund;
            @BindView(R.id.tv_pay)
            TextView tv_pay;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.pav_view)
            PileAvertView pav_view;
            @BindView(R.id.tv_group)
            TextView tv_group;
            @BindView(R.id.ll_time_layout)
            LinearLayout ll_time_layout;
            @BindView(R.id.tv_day)
            TextView tv_day;
            @BindView(R.id.tv_day_text)
            TextView tv_day_text;
            @BindView(R.id.tv_day_dot)
            TextView tv_day_dot;
            @BindView(R.id.tv_second)
            TextView tv_second;
            @BindView(R.id.tv_hour)
            TextView tv_hour;
            @BindView(R.id.tv_minute)
            TextView tv_minute;
            @BindView(R.id.tv_service)
            TextView tv_service;

            /**
             * Timer attached to this holder; bindOrder cancels it on rebind so a recycled row
             * isn't updated by the previous order's countdown.
             */
            CountDownTimer countDownTimer;

            public MgOrderHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Fills one row in a fixed order: buttons and status from orderStatus, group avatars,
         * overrides from the after-sale refund state, the countdown, then item details, prices and
         * click listeners. Later steps may overwrite what earlier ones set, for example the refund
         * button, so moving a block changes what a row shows.
         */
        public void bindOrder(@NonNull final MgOrderHolder holder, final int position) {
            final OrderBean.OrderData order = orderList.get(position);
            // This local list shadows the activity's orderList for the rest of the method; code
            // that needs the activity's list must go through SearchOrderActivity.this.orderList,
            // as the dialog callbacks do.
            final OrderBean.OrderList orderList = order.getOrder();
            final String orderStatus = orderList.getOrderStatus();
            String systemTime = order.getSystemTime();
            String expireTime = orderList.getExpirePayTime();

            CommonUtil.setPriceTextType(SearchOrderActivity.this, holder.tv_day);
            CommonUtil.setPriceTextType(SearchOrderActivity.this, holder.tv_hour);
            CommonUtil.setPriceTextType(SearchOrderActivity.this, holder.tv_minute);
            CommonUtil.setPriceTextType(SearchOrderActivity.this, holder.tv_second);

            OrderBean.SaleServiceNo afterSaleServiceVo = order.getAfterSaleServiceVo();
            // Each status branch sets the button visibilities explicitly because holders are
            // recycled; a status that matches none of the branches leaves the previous row's
            // buttons and status text in place.
            if (TextUtils.equals("recruiting", orderStatus)) {
                holder.ll_count_layout.setVisibility(View.GONE);
                holder.tv_status.setText("待成团");
                holder.tv_invite.setVisibility(View.VISIBLE);
                holder.tv_delete.setVisibility(View.GONE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_repeat.setVisibility(View.GONE);
                holder.tv_repeat.setVisibility(View.GONE);
                holder.tv_repeat.setVisibility(View.GONE);
                holder.tv_pay.setVisibility(View.GONE);
                holder.tv_refund.setVisibility(View.GONE);
                holder.ll_time_layout.setVisibility(View.VISIBLE);
                holder.tv_group.setVisibility(View.GONE);
                // Recruiting rows show the remaining member count from the order.
                holder.tv_people_count.setText("" + order.getRemainingNumber());
            } else {
                holder.ll_count_layout.setVisibility(View.GONE);
                if (TextUtils.equals("recruited", orderStatus)) {
                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.VISIBLE);
                    holder.tv_repeat.setVisibility(View.GONE);
                    holder.tv_status.setText("待确认");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_refund.setVisibility(View.VISIBLE);
                    holder.tv_refund.setText("申请退款");
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.tv_group.setVisibility(View.GONE);
                } else if (TextUtils.equals("grouponFail", orderStatus)) {
                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("拼团失败");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.tv_group.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("confirmed", orderStatus)) {
                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("交易完成");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.tv_group.setVisibility(View.GONE);
                } else if (TextUtils.equals("cancelled", orderStatus)) {
                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("已取消");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.tv_group.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                } else if (TextUtils.equals("initialization", orderStatus)) {
                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.GONE);
                    holder.tv_status.setText("待支付");
                    holder.tv_group.setVisibility(View.GONE);
                    holder.tv_pay.setVisibility(View.VISIBLE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.VISIBLE);
                }
            }

            // Avatars are shown for group orders, with at most four portraits passed. A recruiting
            // order switches to the more style above four members and other orders above five. For
            // example, a recruiting order with 5 members passes 4 images and more, while a
            // finished group of 5 passes all 5 with normal. A null member list leaves the view as
            // it was last bound.
            if (TextUtils.equals("groupon", orderList.getOrderType())) {
                holder.pav_view.setVisibility(View.VISIBLE);
                ArrayList<OrderDetail.GroupMembers> groupMembers = order.getGrouponMembers();
                if (groupMembers != null) {
                    ArrayList<String> imgs = new ArrayList<>();
                    if (TextUtils.equals("recruiting", orderStatus)) {
                        if (groupMembers.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                imgs.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(imgs, 4, "more", "order");
                        } else {
                            for (int i = 0; i < groupMembers.size(); i++) {
                                imgs.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(imgs, 4, "add", "order");
                        }
                    } else {
                        if (groupMembers.size() > 5) {
                            for (int i = 0; i < 4; i++) {
                                imgs.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(imgs, 4, "more", "order");
                        } else {
                            for (int i = 0; i < groupMembers.size(); i++) {
                                imgs.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(imgs, 4, "normal", "order");
                        }
                    }
                }
            } else {
                holder.pav_view.setVisibility(View.GONE);
            }

            // The after-sale record overrides the status text and the confirm, repeat and refund
            // buttons set above. Going by the labels set, 0 offers a refund request, 1 is awaiting
            // review, 2 is refunded, 3 rejected and 4 in progress. Any other code leaves tv_refund
            // visible with whatever text it already had.
            if (afterSaleServiceVo != null) {
                int refundStatus = afterSaleServiceVo.getRefundStatus();
                holder.tv_refund.setVisibility(View.VISIBLE);
                if (refundStatus == 0) {
                    holder.tv_refund.setText("申请退款");
                    holder.tv_status.setText("待确认");
                    holder.tv_sure.setVisibility(View.VISIBLE);
                    holder.tv_repeat.setVisibility(View.GONE);
                } else if (refundStatus == 1) {
                    holder.tv_refund.setText("退款详情");
                    holder.tv_status.setText("待审核");
                    holder.tv_sure.setVisibility(View.VISIBLE);
                    holder.tv_repeat.setVisibility(View.GONE);
                } else if (refundStatus == 2) {
                    holder.tv_status.setText("已退款");
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                } else if (refundStatus == 4) {
                    holder.tv_refund.setText("退款详情");
                    holder.tv_status.setText("退款中");
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.GONE);
                } else if (refundStatus == 3) {
                    holder.tv_refund.setText("退款详情");
                    holder.tv_status.setText("已拒绝");
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                }
            }

            String orderId = order.getId();
            // Recruiting orders count down to getFailureTime on the server's clock. departTime is
            // the failure time minus systemTime, less what fetchTimes reports for this order.
            // Example: systemTime 10:00:00 and failure time 10:30:00 give 1,800,000 ms before that
            // subtraction. Empty or unparsable times leave the starting value at 0.
            if (TextUtils.equals("recruiting", orderStatus)) {
                // Cancelled first so the recycled holder's previous countdown stops writing into
                // these views.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                long departTime = 0;

                String expirationTime = order.getFailureTime();

                try {
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(expirationTime)) {
                        Date mSystemDate = dateFormat.parse(systemTime);
                        Date mExpirationDate = dateFormat.parse(expirationTime);
                        departTime = mExpirationDate.getTime() - mSystemDate.getTime();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                departTime -= fetchTimes.elapsedSince(orderId);
                // Ticks once a second; a duration of zero or less makes CountDownTimer finish at
                // once, which hides the time layout.
                holder.countDownTimer = new CountDownTimer(departTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (position == 0) {
                            elapsedMillis += 1000;
                        }

                        // The text from getTimeDate is split on colons; four parts mean a day
                        // count comes first, while three parts are shown as hours, minutes and
                        // seconds with the day views hidden.
                        String timeDate = CommonUtil.getTimeDate(millisUntilFinished);
                        String[] times = timeDate.split(":");

                        if (times != null) {
                            if (times.length > 0) {
                                if (times.length > 3) {
                                    holder.tv_day.setVisibility(View.VISIBLE);
                                    holder.tv_day_text.setVisibility(View.VISIBLE);
                                    holder.tv_day_dot.setVisibility(View.VISIBLE);
                                    holder.tv_day.setText(times[0]);
                                    holder.tv_hour.setText(times[1]);
                                    holder.tv_minute.setText(times[2]);
                                    holder.tv_second.setText(times[3]);
                                } else {
                                    holder.tv_day.setVisibility(View.GONE);
                                    holder.tv_day_text.setVisibility(View.GONE);
                                    holder.tv_day_dot.setVisibility(View.GONE);
                                    holder.tv_hour.setText(times[0]);
                                    holder.tv_minute.setText(times[1]);
                                    holder.tv_second.setText(times[2]);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        holder.ll_time_layout.setVisibility(View.GONE);
                    }
                };
                holder.countDownTimer.start();
                // Registered by order id so cancelCountDownTimers can stop it later.
                countDownTimers.put(orderId, holder.countDownTimer);
            } else {
                // Unpaid orders count down to expirePayTime instead, computed the same way.
                if (TextUtils.equals("initialization", orderStatus)) {

                    long departTime = 0;

                    try {
                        if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(expireTime)) {
                            Date mSystemDate = dateFormat.parse(systemTime);
                            Date mExpirationDate = dateFormat.parse(expireTime);
                            departTime = mExpirationDate.getTime() - mSystemDate.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    departTime -= fetchTimes.elapsedSince(orderId);

                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }

                    holder.countDownTimer = new CountDownTimer(departTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (position == 0) {
                                elapsedMillis += 1000;
                            }

                            String timeDate = CommonUtil.getTimeDate(millisUntilFinished);
                            String[] times = timeDate.split(":");

                            if (times != null) {
                                if (times.length > 0) {
                                    if (times.length > 3) {
                                        holder.tv_day.setVisibility(View.VISIBLE);
                                        holder.tv_day_text.setVisibility(View.VISIBLE);
                                        holder.tv_day_dot.setVisibility(View.VISIBLE);
                                        holder.tv_day.setText(times[0]);
                                        holder.tv_hour.setText(times[1]);
                                        holder.tv_minute.setText(times[2]);
                                        holder.tv_second.setText(times[3]);
                                    } else {
                                        holder.tv_day.setVisibility(View.GONE);
                                        holder.tv_day_text.setVisibility(View.GONE);
                                        holder.tv_day_dot.setVisibility(View.GONE);
                                        holder.tv_hour.setText(times[0]);
                                        holder.tv_minute.setText(times[1]);
                                        holder.tv_second.setText(times[2]);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            holder.ll_time_layout.setVisibility(View.GONE);
                        }
                    };
                    holder.countDownTimer.start();
                    countDownTimers.put(orderId, holder.countDownTimer);
                } else if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
            }
            // Two fixed decimals for both the item price and the total.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            holder.tv_school_name.setText(orderList.getOrgName() + "(" + orderList.getCampName() + ")");


            final ArrayList<OrderBean.OrderItemList> orderItemList = orderList.getOrderItemsList();


            // Only the first order item drives the row's picture, name, prices and refund
            // eligibility.
            if (orderItemList != null) {
                // Even when refunds are supported, tv_refund is hidden if the order has no
                // sub-merchant id or the item price is zero written as 0, 0.0 or 0.00. These
                // checks run after the after-sale block and take precedence over it.
                if (orderItemList.get(0).isSupportRefund()) {
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("支持七天无理由退款");
                    if (TextUtils.isEmpty(orderList.getSubMchid())) {
                        holder.tv_refund.setVisibility(View.GONE);
                    }

                    if (TextUtils.equals("0.00", orderItemList.get(0).getPrice()) || TextUtils.equals("0.0", orderItemList.get(0).getPrice()) || TextUtils.equals("0", orderItemList.get(0).getPrice())) {
                        holder.tv_refund.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("不支持退款");
                    holder.tv_refund.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(orderItemList.get(0).getItemLogo())) {
                    holder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
                } else {
                    // Glide shows the empty-course image while loading and when the load fails.
                    Glide.with(SearchOrderActivity.this)
                            .load(orderItemList.get(0).getItemLogo())
                            .error(R.mipmap.img_empty_all_course)
                            .placeholder(R.mipmap.img_empty_all_course)
                            .into(holder.iv_course_icon);
                }

                // Group and trial orders get an icon combined with the name through
                // TextAndPictureUtil.
                if (TextUtils.equals("groupon", orderList.getOrderType())) {
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(SearchOrderActivity.this, orderItemList.get(0).getItemName(), R.mipmap.ic_group_red));
                } else if (TextUtils.equals("trial", orderList.getOrderType())) {
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(SearchOrderActivity.this, orderItemList.get(0).getItemName(), R.mipmap.ic_try_green));
                } else {
                    holder.tv_course_name.setText(orderItemList.get(0).getItemName());
                }

                if (TextUtils.isEmpty(orderItemList.get(0).getSubheading())) {
                    holder.tv_course_subheading.setText("");
                } else {
                    holder.tv_course_subheading.setText(orderItemList.get(0).getSubheading());
                }
                holder.tv_purchase_count.setText("x" + orderItemList.get(0).getItemNumber());
                holder.tv_price_type.setText(orderItemList.get(0).getPriceName() + " " + orderItemList.get(0).getClassTimeCount() + "课时");

                String orderPrice = orderItemList.get(0).getPrice();
                if (!TextUtils.isEmpty(orderPrice)) {
                    // Amounts above 10000 are shown in units of ten thousand, truncated to two
                    // decimals, with the unit label made visible. Example: 123456 becomes 12.3456
                    // and then 12.34; exactly 10000 stays 10000.00 without the unit. The
                    // BigDecimal is built from the string form, so truncation works on the printed
                    // digits.
                    Double price = Double.valueOf(orderPrice);
                    if (price > 10000) {
                        price = price / 10000;
                        BigDecimal b = new BigDecimal(String.valueOf(price));
                        price = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();

                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String formatPrice = decimalFormat.format(price);
                    holder.tv_money.setText(formatPrice);
                }

            }

            String orderTotalMoney = orderList.getTotalPrice();
            if (!TextUtils.isEmpty(orderTotalMoney)) {
                Double totalPrice = Double.valueOf(orderTotalMoney);
                // The order total follows the same scaling rule.
                if (totalPrice > 10000) {
                    totalPrice = totalPrice / 10000;
                    BigDecimal b = new BigDecimal(String.valueOf(totalPrice));
                    totalPrice = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_total_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_total_number_unit.setVisibility(View.GONE);
                }
                String formatPrice = decimalFormat.format(totalPrice);
                holder.tv_total_money.setText(formatPrice);
            }

            CommonUtil.setPriceTextType(SearchOrderActivity.this, holder.tv_money);
            CommonUtil.setPriceTextType(SearchOrderActivity.this, holder.tv_total_money);

            // Listeners are set again on every bind and capture this order's objects, replacing
            // those of the holder's previous order.
            holder.ll_school_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchOrderActivity.this, OrganizationDetailActivity.class);
                    intent.putExtra("orgId", orderList.getOrgId());
                    startActivity(intent);
                }
            });
            holder.rl_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderList.getId());
                    startActivity(intent);
                }
            });
            holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the payment flow with this order's id.
                    payOrder(orderList.getId());
                }
            });
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the group-invite screen with the first item's details and the group
                    // and order ids.
                    Intent intent = new Intent(SearchOrderActivity.this, RecruitingInfoActivity.class);
                    intent.putExtra("courseName", orderItemList.get(0).getItemName());
                    intent.putExtra("subHeading", orderItemList.get(0).getSubheading());
                    intent.putExtra("groupId", orderList.getGroupId());
                    intent.putExtra("orderId", orderList.getId());
                    intent.putExtra("courseLogo", orderItemList.get(0).getItemLogo());
                    intent.putExtra("type", "invite");
                    intent.putExtra("totalNum", 1);
                    intent.putExtra("orderStatus", orderStatus);
                    startActivity(intent);
                }
            });
            holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recruiting orders get a hint dialog with a duration from
                    // getGrouponExpirationDate, read as hours. Above 48 it is shown in whole days
                    // by integer division, so 72 gives 3 and 60 gives 2; 48 or less stays in
                    // hours.
                    if (TextUtils.equals("recruiting", orderStatus)) {
                        String expire = "";
                        if (order.getGrouponExpirationDate() > 48) {
                            expire = order.getGrouponExpirationDate() / 24 + "天";
                        } else {
                            expire = order.getGrouponExpirationDate() + "小时";
                        }
                        CancelAppointDialog dialog = new CancelAppointDialog(SearchOrderActivity.this, R.style.NewDialog, "温馨提示", "发起拼单" + expire + "后，若未拼单成功 将自动取消报名哦～", "hint", orderList.getId());
                        dialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                            @Override
                            public void onConfirmed() {
                                // The activity's list is named explicitly because the local
                                // orderList shadows it; it is emptied and the wrapper notified
                                // before the reload, so no stale row is bound in the meantime.
                                SearchOrderActivity.this.orderList.clear();
                                loadMoreWrapper.notifyDataSetChanged();
                                pageIndex = 1;
                                loadingMore = false;
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                loadOrders();
                            }
                        });
                        dialog.show();
                    } else {
                        CancelAppointDialog dialog = new CancelAppointDialog(SearchOrderActivity.this, R.style.NewDialog, "确定取消报名吗?", "", "cancel", orderList.getId());
                        dialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                            @Override
                            public void onConfirmed() {
                                SearchOrderActivity.this.orderList.clear();
                                loadMoreWrapper.notifyDataSetChanged();
                                pageIndex = 1;
                                loadingMore = false;
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                loadOrders();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            // Confirm, cancel and delete all use CancelAppointDialog with a different action tag,
            // and each reloads from page 1 once confirmed.
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelAppointDialog dialog = new CancelAppointDialog(SearchOrderActivity.this, R.style.NewDialog, "确定完成此次交易吗?", "", "sure", orderList.getId());
                    dialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            SearchOrderActivity.this.orderList.clear();
                            loadMoreWrapper.notifyDataSetChanged();
                            pageIndex = 1;
                            loadingMore = false;
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrders();
                        }
                    });
                    dialog.show();
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelAppointDialog dialog = new CancelAppointDialog(SearchOrderActivity.this, R.style.NewDialog, "确定删除该订单吗?", "删除后将无法查看该订单详情", "delete", orderList.getId());
                    dialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            SearchOrderActivity.this.orderList.clear();
                            loadMoreWrapper.notifyDataSetChanged();
                            pageIndex = 1;
                            loadingMore = false;
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrders();
                        }
                    });
                    dialog.show();
                }
            });
            holder.tv_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current text picks the target: the apply-refund label opens
                    // ApplyRefundActivity with the order's items and total, and other labels, such
                    // as refund details, fall through to the order detail screen.
                    if (TextUtils.equals("申请退款", holder.tv_refund.getText().toString())) {
                        Intent intent = new Intent(SearchOrderActivity.this, ApplyRefundActivity.class);
                        intent.putExtra("tag", "orderList");
                        intent.putExtra("data", orderItemList);
                        intent.putExtra("orderId", orderList.getId());
                        intent.putExtra("totalMoney", orderList.getTotalPrice());
                        startActivity(intent);
                    } else if (TextUtils.equals("修改申请", holder.tv_refund.getText().toString())) {
                        Intent intent = new Intent(SearchOrderActivity.this, ApplyRefundActivity.class);
                        intent.putExtra("tag", "orderList");
                        intent.putExtra("type", "update");
                        intent.putExtra("data", orderItemList);
                        intent.putExtra("orderId", orderList.getId());
                        intent.putExtra("totalMoney", orderList.getTotalPrice());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SearchOrderActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderList.getId());
                        startActivity(intent);
                    }
                }
            });
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchOrderActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderList.getId());
                    startActivity(intent);
                }
            });
            // A repeat purchase passes the first item's price and course data, the organization
            // and campus, and a type taken from orderType: groupon becomes group, trial stays
            // trial, and anything else becomes buy.
            holder.tv_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchOrderActivity.this, CourseBuyActivity.class);
                    if (orderItemList != null) {
                        intent.putExtra("priceTypeId", orderItemList.get(0).getPriceId());
                        intent.putExtra("priceType", orderItemList.get(0).getPriceName() + " " + orderItemList.get(0).getClassTimeCount());
                        intent.putExtra("currentPrice", orderItemList.get(0).getPrice());
                        intent.putExtra("courseName", orderItemList.get(0).getItemName());
                        intent.putExtra("subHeading", orderItemList.get(0).getSubheading());
                        intent.putExtra("logo", orderItemList.get(0).getItemLogo());
                        intent.putExtra("courseId", orderItemList.get(0).getItemId());
                    }
                    intent.putExtra("orgId", orderList.getOrgId());
                    intent.putExtra("orgName", orderList.getOrgName());
                    intent.putExtra("campusName", orderList.getCampName());
                    if (TextUtils.equals("groupon", orderList.getOrderType())) {
                        intent.putExtra("type", "group");
                    } else if (TextUtils.equals("trial", orderList.getOrderType())) {
                        intent.putExtra("type", "trial");
                    } else {
                        intent.putExtra("type", "buy");
                    }
                    intent.putExtra("groupId", orderList.getGroupId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Fetches WeChat payment parameters for one order and sends a PayReq through the SDK. A
     * request goes out only for code 200 with the client installed; other codes go to the shared
     * error handler. Malformed JSON or a missing field ends in the caught JSONException with
     * nothing shown to the user.
     */
    private void payOrder(String orderId) {
        LogUtil.isE("orderId=" + orderId);
        String token = SpUtils.getString2(this, "token", null);
        String url = Api.getBaseApi() + "/student/order/appCombineTransactions?orderId=" + orderId;
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) SearchOrderActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(final String result) {
                LogUtil.isE("result=" + result);
                IWXAPI api = WXAPIFactory.createWXAPI(SearchOrderActivity.this, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (CommonUtil.isWeixinAvilible(SearchOrderActivity.this)) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            // Each response field fills the PayReq member of the same meaning,
                            // with signature going into sign.
                            String packageValue = dataJson.getString("package");
                            String appId = dataJson.getString("appid");
                            String sign = dataJson.getString("signature");
                            String partnerId = dataJson.getString("partnerid");
                            String prepayId = dataJson.getString("prepayid");
                            String nonceStr = dataJson.getString("noncestr");
                            String timeStamp = dataJson.getString("timestamp");
                            PayCourse payCourse = new PayCourse();
                            payCourse.setType("pay");
                            PayReq bean = new PayReq();
                            bean.appId = appId;
                            bean.partnerId = partnerId;
                            bean.prepayId = prepayId;
                            bean.packageValue = packageValue;
                            bean.sign = sign;
                            bean.nonceStr = nonceStr;
                            bean.timeStamp = timeStamp;
                            // extData carries a PayCourse of type pay as JSON; the SDK returns it
                            // with the payment result.
                            bean.extData = mGson.toJson(payCourse);
                            api.sendReq(bean);
                            LogUtil.isE("bean=" + mGson.toJson(bean));
                        } else {
                            MessageUtils.showToast((Context) SearchOrderActivity.this, "请先安装微信客户端");
                        }
                    } else {
                        MessageUtils.handleContextError(SearchOrderActivity.this, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
