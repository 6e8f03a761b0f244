/*
 * Shows one tab of the student's orders as a paged, pull-to-refresh list whose rows carry
 * status-dependent actions and live countdowns. lazyLoad reads the tab index, wires refresh,
 * load-more and retry, then starts the first request. Refresh, retry, resume and the dialog
 * callbacks reset orderDataList, pageNumber and loadingMore before calling loadOrders. loadOrders
 * fetches one page and hands it to updateOrderList, which either rebuilds the adapter or appends
 * to the shared list according to loadingMore. The adapter derives each row's buttons from the
 * order and after-sale status and starts countdown timers that cancelCountDowns stops. payOrder
 * turns a server response into a WeChat payment request.
 */
package com.valrevo.educlient.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.activity.mine.ApplyRefundActivity;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.activity.mine.RecruitingInfoActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.PayCourse;
import com.valrevo.educlient.bean.home.course.OrderBean;
import com.valrevo.educlient.bean.home.course.OrderDetail;
import com.valrevo.educlient.dialog.home.CancelAppointDialog;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.OrderFetchTimes;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.TextAndPictureUtil;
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
 * 按订单状态分页展示的订单列表
 */

public class MgOrderFragment extends BaseFragment implements View.OnClickListener {


    /**
     * These fields are filled only by the bind call in createView, so any code that touches them
     * needs that call to have happened first.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    /**
     * Values 1 to 4 select a status filter in loadOrders. Any other value sends no orderStatus
     * parameter.
     */
    private int tabPosition;//当前的页签位置
    /**
     * One-based page index sent with each request. Load-more raises it before fetching, and
     * restorePageAfterFailure lowers it again when that fetch fails.
     */
    private int pageNumber = 1;
    /**
     * The page most recently returned by the server, and possibly null. Only a non-empty value
     * lets the next load-more start, so an empty page ends paging.
     */
    private ArrayList<OrderBean.OrderData> fetchedOrders;
    /**
     * The adapter's only data source. A refresh replaces its contents and a load-more appends to
     * it; onBindViewHolder and getItemCount both read it by position.
     */
    private ArrayList<OrderBean.OrderData> orderDataList = new ArrayList<>();
    /**
     * Created together with a new adapter on each non-empty first page, so it stays null until one
     * such page has arrived. Calls that can run before that are guarded.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private MgOrderAdapter orderAdapter;
    /**
     * Records when each fetched order arrived, so the row timers can subtract the time since then
     * from the server's remaining time.
     */
    private OrderFetchTimes fetchTimes = new OrderFetchTimes();
    /**
     * True only while a load-more request is outstanding. updateOrderList appends when it is true
     * and replaces the list when it is false.
     */
    private boolean loadingMore = false;
    /**
     * Parses the server's systemTime, failureTime and expirePayTime strings. A string that does
     * not match this pattern makes that row's countdown start from zero.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Grows by 1000 on each tick of a timer that was bound at adapter position 0.
     */
    int elapsedMillis;//执行毫秒值
    /**
     * Static, so every instance of this fragment shares it. onResume reloads once while it is true
     * and then resets it.
     */
    public static boolean isRefresh = false;//true是刷新

    @Override
    protected View createView() {
        // Inflated without a parent. The bind call must follow so the @BindView fields exist
        // before anything else uses them.
        View view = View.inflate(context, R.layout.fragment_mg_order, null);
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onDestroy() {
        // Stops the row countdowns first. A CountDownTimer keeps posting ticks until cancelled and
        // would otherwise keep writing into this fragment's views.
        cancelCountDowns();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a connected network triggers the reload. Offline, the flag stays set, so the reload
        // happens on a later resume instead.
        if (CommonUtil.isNetWifiConnect(context)){
            if (isRefresh){
                isRefresh=false;
                orderDataList.clear();
                pageNumber = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
            }
        }
    }

    @Override
    protected void lazyLoad() {

        // The arguments must include "position". getArguments returns null for a fragment created
        // without arguments, and this read then fails.
        Bundle bundle = getArguments();
        tabPosition = bundle.getInt("position");

        // This retry panel is the one loadOrders shows when the device is offline.
        rl_get_net_again.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);

        //下拉刷新
        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over from page 1 with loadingMore false makes updateOrderList replace
                // the list rather than append to it.
                orderDataList.clear();
                pageNumber = 1;
                loadingMore = false;
                // Puts the footer back to its normal state in case an earlier load-more had ended
                // paging. The wrapper is null before the first non-empty page.
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadOrders();
            }
        });

        //上拉加载
        rv_list.addOnScrollListener(new SimpleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging continues only while the last page had rows, so a null or empty page
                // stops further requests. The same check keeps the wrapper call below from running
                // before a wrapper exists, since a non-empty page always leaves one behind.
                if (fetchedOrders != null && fetchedOrders.size() > 0) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING);
                    loadingMore = true;
                    // Raised before the request is sent. If the request fails,
                    // restorePageAfterFailure takes it back.
                    pageNumber += 1;
                    loadOrders();
                }
            }
        });

        // The same reset as a pull-to-refresh, plus the gray loading overlay that each response
        // handler hides again.
        orderDataList.clear();
        pageNumber = 1;
        loadingMore = false;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrders();

    }


    private void loadOrders() {

        // When offline, no request is made and the retry panel replaces the loading overlay.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            // null is passed as the default when no token has been stored.
            String token = SpUtils.getString2(context, "token", null);
            Map<String, String> params = new HashMap<>();

            // Each tab maps to one server status string, the same strings onBindViewHolder tests
            // when choosing a row's buttons. Other tab values add no filter.
            if (tabPosition == 1) {
                params.put("orderStatus", "initialization");
            } else if (tabPosition == 2) {
                params.put("orderStatus", "recruiting");
            } else if (tabPosition == 3) {
                params.put("orderStatus", "recruited");
            } else if (tabPosition == 4) {
                params.put("orderStatus", "confirmed");
            }

            // The page number travels in params, while the page size of 100 is fixed in the URL.
            params.put("page", "" + pageNumber);

            String orderUrl = Api.getBaseApi() + "/student/order/orderList?pageSize=100";
            OkHttpUtil.getWithTokenAndParamsAsync(orderUrl, params, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // Hidden on failure as well as on success, so the overlay does not stay up.
                    rl_loading_gray.setVisibility(View.GONE);
                    restorePageAfterFailure();
                    MessageUtils.showToast((Context) context, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.loge("tag", "订单列表" + result);
                    // The body must parse as OrderBean, and only code 200 counts as success.
                    OrderBean orderListBean = gson.fromJson(result, OrderBean.class);
                    int code = orderListBean.getCode();
                    if (200 == code) {
                        OrderBean.Order order = orderListBean.getData();
                        if (order != null) {
                            fetchedOrders = order.getData();
                            if (fetchedOrders != null) {
                                // The fetch moment is recorded before any row binds, so
                                // elapsedSince measures from this response.
                                fetchTimes.mark(fetchedOrders);
                                updateOrderList();
                            } else {
                                // For a null page, refreshing stops, the empty view appears only
                                // if no rows were already shown, and paging is marked finished.
                                swl_layout.setRefreshing(false);
                                if (orderDataList.isEmpty()) {
                                    tv_empty_view.setVisibility(View.VISIBLE);
                                }
                                if (loadMoreWrapper != null) {
                                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                                }
                            }
                        } else {
                            // A missing data object is treated as the end of paging. Unlike the
                            // null-list case, it does not touch the empty view.
                            swl_layout.setRefreshing(false);
                            if (loadMoreWrapper != null) {
                                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
                            }
                        }
                    } else {
                        // A server error is handled like a network failure for paging, so a failed
                        // load-more does not skip a page.
                        restorePageAfterFailure();
                        MessageUtils.handleContextError(context, result);
                    }
                }
            });
        }
    }


    /**
     * Turns the latest page in fetchedOrders into list state; loadOrders has already checked that
     * fetchedOrders is non-null. On a refresh with rows, the list is replaced and a fresh adapter
     * and wrapper are installed; with no rows, the empty view shows. On a load-more, rows are
     * appended and the footer is set to complete, or to end when the page is empty. For example, a
     * first page of 3 orders yields 3 rows and a new wrapper, and a second page of 0 leaves those
     * 3 rows and ends paging.
     */
    private void updateOrderList() {
        if (!loadingMore) {
            orderDataList.clear();
            swl_layout.setRefreshing(false);
            if (fetchedOrders.size() > 0) {
                swl_layout.setVisibility(View.VISIBLE);
                tv_empty_view.setVisibility(View.GONE);
                orderDataList.addAll(fetchedOrders);
                // Old timers are stopped before the old adapter is dropped. The new adapter starts
                // with an empty timer map and could not reach them afterwards.
                cancelCountDowns();
                orderAdapter = new MgOrderAdapter();
                loadMoreWrapper = new LoadMoreWrapper(orderAdapter);
                // Installing a new adapter makes every row bind again, which starts each countdown
                // afresh.
                rv_list.setAdapter(loadMoreWrapper);
            } else {
                tv_empty_view.setVisibility(View.VISIBLE);
                // No row remains to own a timer, so all of them are stopped.
                cancelCountDowns();
                if (loadMoreWrapper != null) {
                    // orderDataList was cleared above, so this removes the old rows from the
                    // screen. Nothing is redrawn when no wrapper exists yet.
                    loadMoreWrapper.notifyDataSetChanged();
                }
            }
        } else {
            // Reached only from load-more, which needs an existing wrapper, so loadMoreWrapper is
            // non-null here.
            if (fetchedOrders.size() == 0) {
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                orderDataList.addAll(fetchedOrders);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            // Redrawing rebinds every row. Each bind recomputes the countdown from the stored
            // systemTime, less the time that has passed since the page was fetched.
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Undoes a failed load-more so the same page is requested again. For example, scrolling raised
     * pageNumber from 1 to 2; a failure brings it back to 1 and clears loadingMore, so the next
     * scroll asks for page 2 again. After a failed refresh, only the spinner is stopped.
     */
    private void restorePageAfterFailure() {
        swl_layout.setRefreshing(false);
        if (loadingMore) {
            pageNumber -= 1;
            loadingMore = false;
            // loadingMore is set only in onLoadMore, after a wrapper exists, so the wrapper is
            // non-null here.
            loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
        }
    }

    /**
     * Stops every timer the current adapter has recorded. Entries for rows that were later rebound
     * point at timers already cancelled, and cancelling those again changes nothing.
     */
    private void cancelCountDowns() {
        if (orderAdapter != null) {
            for (CountDownTimer timer : orderAdapter.countDownTimers.values()) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The retry panel is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.rl_get_net_again:
                orderDataList.clear();
                pageNumber = 1;
                loadingMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrders();
                break;
        }
    }


    /**
     * Adapter over the fragment's orderDataList. The fragment builds a new instance on each
     * non-empty first page instead of reusing this one.
     */
    class MgOrderAdapter extends RecyclerView.Adapter<MgOrderAdapter.MgOrderHolder> {
        /**
         * Holds the latest countdown for each order id. A later bind for the same id replaces the
         * entry, and cancelCountDowns walks the values.
         */
        HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();
        @NonNull
        @Override
        public MgOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
            MgOrderHolder viewHolder = new MgOrderHolder(view);
            return viewHolder;
        }

        /**
         * Binds one row in a fixed order: status-based buttons, group avatars, after-sale
         * overrides, countdown, item and price fields, then click listeners. Later steps overwrite
         * earlier ones, so the after-sale state and the item's refund support take precedence over
         * the plain status. Every listener is set again on each bind so that it closes over this
         * row's order rather than one from an earlier use of the holder.
         */
        @Override
        public void onBindViewHolder(@NonNull final MgOrderHolder holder, final int position) {
            // Both countdowns below measure from systemTime, which comes from the row data rather
            // than the device clock.
            final OrderBean.OrderData orderData = orderDataList.get(position);
            final OrderBean.OrderList orderList = orderData.getOrder();
            final String orderStatus = orderList.getOrderStatus();
            String systemTime = orderData.getSystemTime();
            String expirePayTime = orderList.getExpirePayTime();

            //字体
            CommonUtil.setPriceTextType(context, holder.tv_day);
            // The same styling call used for the prices is applied to the countdown fields on
            // every bind, because holders are recycled.
            CommonUtil.setPriceTextType(context, holder.tv_hour);
            CommonUtil.setPriceTextType(context, holder.tv_minute);
            CommonUtil.setPriceTextType(context, holder.tv_second);

            final OrderBean.SaleServiceNo afterSaleServiceVo = orderData.getAfterSaleServiceVo();
            // A group that is still recruiting shows the invite button, the remaining-member count
            // and the countdown, with the other actions hidden.
            if (TextUtils.equals("recruiting", orderStatus)) {//待成团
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
                holder.ll_time_layout.setVisibility(View.VISIBLE);//拼团剩余时间
                holder.tv_group.setVisibility(View.GONE);
                holder.tv_people_count.setText(orderData.getRemainingNumber() + "");

            } else {
                // The count layout is hidden for every status.
                holder.ll_count_layout.setVisibility(View.GONE);
                // Each status branch below sets the whole group of action buttons and the
                // countdown area, so a recycled holder does not keep another status's buttons.
                if (TextUtils.equals("recruited", orderStatus)) {//待确认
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

                } else if (TextUtils.equals("grouponFail", orderStatus)) {//拼团失败

                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("拼团失败");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.tv_group.setVisibility(View.VISIBLE);

                } else if (TextUtils.equals("confirmed", orderStatus)) {//交易完成

                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("交易完成");
                    holder.tv_pay.setVisibility(View.GONE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.GONE);
                    holder.tv_group.setVisibility(View.GONE);

                } else if (TextUtils.equals("cancelled", orderStatus)) {//已取消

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
                    // An unpaid order shows only the pay button and the payment countdown.
                    holder.tv_invite.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.GONE);
                    holder.tv_status.setText("待支付");
                    holder.tv_group.setVisibility(View.GONE);
                    holder.tv_pay.setVisibility(View.VISIBLE);
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.ll_time_layout.setVisibility(View.VISIBLE);//待支付时间

                }
            }

            //拼团
            if (TextUtils.equals("groupon", orderList.getOrderType())) {
                // While recruiting, more than 4 members shows the first 4 with "more", otherwise
                // all of them with "add"; in other statuses the cut-off is more than 5. For
                // example, 5 members shows 4 with "more" while recruiting, but all 5 with "normal"
                // in any other status. A null member list leaves the view visible without
                // refreshing it.
                holder.pav_view.setVisibility(View.VISIBLE);
                ArrayList<OrderDetail.GroupMembers> groupMembers = orderData.getGrouponMembers();
                if (groupMembers != null) {
                    ArrayList<String> stringList = new ArrayList<>();
                    if (TextUtils.equals("recruiting", orderStatus)) {
                        if (groupMembers.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                stringList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(stringList, 4, "more", "order");
                        } else {
                            for (int i = 0; i < groupMembers.size(); i++) {
                                stringList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(stringList, 4, "add", "order");
                        }
                    } else {
                        if (groupMembers.size() > 5) {
                            for (int i = 0; i < 4; i++) {
                                stringList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(stringList, 4, "more", "order");
                        } else {
                            for (int i = 0; i < groupMembers.size(); i++) {
                                stringList.add(groupMembers.get(i).getPortraitAddress());
                            }
                            holder.pav_view.setAvertImages(stringList, 4, "normal", "order");
                        }
                    }
                }
            } else {
                holder.pav_view.setVisibility(View.GONE);
            }

            // Runs after the status branch, so an after-sale record overrides the status text and
            // buttons set above. Refund status 0 offers a refund, 1 and 3 show the refund detail
            // unless the order is confirmed, 2 shows refunded and 4 shows in progress. Any other
            // value only forces tv_refund visible. The text placed on tv_refund here is what its
            // click handler later compares to choose a screen.
            if (afterSaleServiceVo != null) {//售后服务
                int refundStatus = afterSaleServiceVo.getRefundStatus();
                holder.tv_refund.setVisibility(View.VISIBLE);
                if (refundStatus == 0) {
                    holder.tv_refund.setText("申请退款");
                    holder.tv_status.setText("待确认");
                    holder.tv_sure.setVisibility(View.VISIBLE);
                    holder.tv_repeat.setVisibility(View.GONE);
                } else if (refundStatus == 1) {
                    if (TextUtils.equals("confirmed", orderStatus)) {
                        holder.tv_status.setText("交易完成");
                        holder.tv_sure.setVisibility(View.GONE);
                        holder.tv_repeat.setVisibility(View.VISIBLE);
                        holder.tv_refund.setVisibility(View.GONE);
                    } else {
                        holder.tv_refund.setText("退款详情");
                        holder.tv_status.setText("待审核");
                        holder.tv_sure.setVisibility(View.VISIBLE);
                        holder.tv_repeat.setVisibility(View.GONE);
                    }
                }else if (refundStatus==2){//已退款
                    holder.tv_status.setText("已退款");
                    holder.tv_refund.setVisibility(View.GONE);
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.VISIBLE);
                } else if (refundStatus == 4) {//退款中
                    holder.tv_refund.setText("退款详情");
                    holder.tv_status.setText("退款中");
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_repeat.setVisibility(View.GONE);
                } else if (refundStatus==3){//已拒绝

                    if (!TextUtils.equals("confirmed", orderStatus)) {
                        holder.tv_refund.setText("退款详情");
                        holder.tv_status.setText("已拒绝");
                        holder.tv_sure.setVisibility(View.VISIBLE);
                        holder.tv_repeat.setVisibility(View.GONE);
                    }else {
                        holder.tv_status.setText("交易完成");
                        holder.tv_sure.setVisibility(View.GONE);
                        holder.tv_repeat.setVisibility(View.VISIBLE);
                        holder.tv_refund.setVisibility(View.GONE);
                    }
                }
            }
            final String orderId = orderData.getId();
            // Recruiting orders count down to failureTime. The holder's previous timer is
            // cancelled first, so two timers never write into the same recycled views.
            if (TextUtils.equals("recruiting", orderStatus)) {//待成团
                if (holder.timer != null) {
                    holder.timer.cancel();
                }

                String failureTime = orderData.getFailureTime();

                // For example, a systemTime of 10:00:00 and a failureTime of 12:00:00 give
                // 7,200,000 ms, and 30,000 ms since the fetch leave 7,170,000 ms. A missing or
                // unparsable time gives 0 before the subtraction, so the result can be negative.
                // CountDownTimer then calls onFinish at once, showing 00:00:00.
                long mills = 0;
                try {
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(failureTime)) {
                        Date systemDate = dateFormat.parse(systemTime);
                        long systemMill = systemDate.getTime();
                        Date expireDate = dateFormat.parse(failureTime);
                        long expireMill = expireDate.getTime();
                        mills = expireMill - systemMill;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    mills = 0;
                }
                mills -= fetchTimes.elapsedSince(orderId);


                // Ticks once a second until mills runs out.
                holder.timer = new CountDownTimer(mills, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // position is the value captured at bind time, not the holder's current
                        // position.
                        if (position == 0) {
                            elapsedMillis += 1000;
                        }
                        //更新当前时间
                        String time = CommonUtil.getTimeDate(millisUntilFinished);
                        // Four parts are read as days, hours, minutes and seconds, and the day
                        // fields are shown. Otherwise the first three parts are read as hours,
                        // minutes and seconds, and the day fields are hidden.
                        String[] times = time.split(":");
                        if (times != null && times.length > 0) {
                            if (times.length > 3) {
                                holder.tv_day.setVisibility(View.VISIBLE);
                                holder.tv_day_text.setVisibility(View.VISIBLE);
                                holder.tv_day_dot.setVisibility(View.VISIBLE);
                                //天
                                holder.tv_day.setText(times[0]);
                                //小时
                                holder.tv_hour.setText(times[1]);
                                //分钟
                                holder.tv_minute.setText(times[2]);
                                //秒
                                holder.tv_second.setText(times[3]);
                            } else {

                                holder.tv_day.setVisibility(View.GONE);
                                holder.tv_day_text.setVisibility(View.GONE);
                                holder.tv_day_dot.setVisibility(View.GONE);

                                holder.tv_hour.setText(times[0]);
                                //分钟
                                holder.tv_minute.setText(times[1]);
                                //秒
                                holder.tv_second.setText(times[2]);
                            }

                        }
                    }

                    @Override
                    public void onFinish() {

                        // Leaves the row at zero with the day fields hidden. The order's status is
                        // not changed here.
                        holder.tv_day.setVisibility(View.GONE);
                        holder.tv_day_text.setVisibility(View.GONE);
                        holder.tv_day_dot.setVisibility(View.GONE);

                        holder.tv_hour.setText("00");
                        //分钟
                        holder.tv_minute.setText("00");
                        //秒
                        holder.tv_second.setText("00");

                    }
                }.start();
                // Recorded so the fragment can stop this timer on refresh or destroy.
                countDownTimers.put(orderId,holder.timer);
            } else if (TextUtils.equals("initialization", orderStatus)) {//待支付

                // Unpaid orders count down to expirePayTime, using the same arithmetic and display
                // as recruiting orders.
                long mills = 0;
                try {
                    if (!TextUtils.isEmpty(systemTime) && !TextUtils.isEmpty(expirePayTime)) {
                        Date systemDate = dateFormat.parse(systemTime);
                        long systemMill = systemDate.getTime();
                        Date expireDate = dateFormat.parse(expirePayTime);
                        long expireMill = expireDate.getTime();
                        mills = expireMill - systemMill;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    mills = 0;
                }
                mills -= fetchTimes.elapsedSince(orderId);

                // Cancelled after the computation but before the new timer starts, which still
                // leaves only one timer per holder.
                if (holder.timer != null) {
                    holder.timer.cancel();
                }

                holder.timer = new CountDownTimer(mills, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (position == 0) {
                            elapsedMillis += 1000;
                        }

                        //更新当前时间
                        String time = CommonUtil.getTimeDate(millisUntilFinished);
                        String[] times = time.split(":");
                        if (times != null && times.length > 0) {
                            if (times.length > 3) {
                                holder.tv_day.setVisibility(View.VISIBLE);
                                holder.tv_day_text.setVisibility(View.VISIBLE);
                                holder.tv_day_dot.setVisibility(View.VISIBLE);
                                //天
                                holder.tv_day.setText(times[0]);
                                //小时
                                holder.tv_hour.setText(times[1]);
                                //分钟
                                holder.tv_minute.setText(times[2]);
                                //秒
                                holder.tv_second.setText(times[3]);
                            } else {

                                holder.tv_day.setVisibility(View.GONE);
                                holder.tv_day_text.setVisibility(View.GONE);
                                holder.tv_day_dot.setVisibility(View.GONE);

                                holder.tv_hour.setText(times[0]);
                                //分钟
                                holder.tv_minute.setText(times[1]);
                                //秒
                                holder.tv_second.setText(times[2]);
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        holder.tv_day.setVisibility(View.GONE);
                        holder.tv_day_text.setVisibility(View.GONE);
                        holder.tv_day_dot.setVisibility(View.GONE);

                        holder.tv_hour.setText("00");
                        //分钟
                        holder.tv_minute.setText("00");
                        //秒
                        holder.tv_second.setText("00");
                    }
                }.start();
                countDownTimers.put(orderId,holder.timer);
            } else if (holder.timer != null) {
                // Rows without a countdown stop any timer left on the recycled holder, so ticks
                // from an earlier order do not write into this row.
                holder.timer.cancel();
            }

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Shown as the organization name followed by the campus in parentheses.
            holder.tv_school_name.setText(orderList.getOrgName() + "(" + orderList.getCampName() + ")");
            final ArrayList<OrderBean.OrderItemList> orderItemsList = orderList.getOrderItemsList();
            // Only the first item of the order feeds the row and the buttons' extras, so a
            // non-null list must also be non-empty.
            if (orderItemsList != null) {

                // A refundable item can still hide tv_refund after the after-sale block showed it.
                // That happens when the order has no sub-merchant id, or when the price string is
                // exactly "0.00", "0.0" or "0".
                if (orderItemsList.get(0).isSupportRefund()) {
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("支持七天无理由退款");

                    if (TextUtils.isEmpty(orderList.getSubMchid())) {
                        holder.tv_refund.setVisibility(View.GONE);
                    }

                    if (TextUtils.equals("0.00", orderItemsList.get(0).getPrice()) || TextUtils.equals("0.0", orderItemsList.get(0).getPrice()) || TextUtils.equals("0", orderItemsList.get(0).getPrice())) {
                        holder.tv_refund.setVisibility(View.GONE);
                    }
                } else {
                    // Non-refundable items never show the refund button, whatever the after-sale
                    // state.
                    holder.tv_service.setVisibility(View.VISIBLE);
                    holder.tv_service.setText("不支持退款");
                    holder.tv_refund.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(orderItemsList.get(0).getItemLogo())) {
                    holder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
                } else {
                    Glide.with(context).load(orderItemsList.get(0).getItemLogo()).placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(holder.iv_course_icon);
                }

                // Group and trial orders pass the course name to TextAndPictureUtil together with
                // an icon. Other order types show plain text.
                if (TextUtils.equals("groupon", orderList.getOrderType())) {
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(context, orderItemsList.get(0).getItemName(), R.mipmap.ic_group_red));
                } else if (TextUtils.equals("trial", orderList.getOrderType())) {
                    holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(context, orderItemsList.get(0).getItemName(), R.mipmap.ic_try_green));
                } else {
                    holder.tv_course_name.setText(orderItemsList.get(0).getItemName());
                }
                if (TextUtils.isEmpty(orderItemsList.get(0).getSubheading())) {
                    holder.tv_course_subheading.setText("");
                } else {
                    holder.tv_course_subheading.setText(orderItemsList.get(0).getSubheading());
                }
                holder.tv_purchase_count.setText("x" + orderItemsList.get(0).getItemNumber());
                // Built from the price name, a space, the class-time count and the unit "课时".
                holder.tv_price_type.setText(orderItemsList.get(0).getPriceName() + " "+orderItemsList.get(0).getClassTimeCount()+"课时");

                // Prices above 10000 are divided by 10000, cut (not rounded) to two decimals and
                // shown with the unit label. For example, "123456" becomes 12.3456 and then 12.34.
                // "9999.5" is shown as "9999.50" with the unit hidden, and exactly 10000 shows
                // "10000.00". The price string must parse as a number.
                String price = orderItemsList.get(0).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    Double mprice = Double.valueOf(price);
                    if (mprice > 10000) {
                        mprice = mprice / 10000;
                        // The BigDecimal is built from the double's decimal string, so setScale
                        // truncates the printed digits rather than the double's exact binary
                        // value.
                        BigDecimal b = new BigDecimal(mprice + "");
                        mprice = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    String s = decimalFormat.format(mprice);
                    holder.tv_money.setText(s);
                }

            }
            // The order total follows the same divide-and-truncate rule, with its own unit label.
            String totalPrice = orderList.getTotalPrice();
            if (!TextUtils.isEmpty(totalPrice)) {
                Double mprice = Double.valueOf(totalPrice);
                if (mprice > 10000) {
                    mprice = mprice / 10000;
                    BigDecimal b = new BigDecimal(mprice + "");
                    mprice = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_total_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_total_number_unit.setVisibility(View.GONE);
                }
                String s = decimalFormat.format(mprice);
                holder.tv_total_money.setText(s);
            }

            CommonUtil.setPriceTextType(context, holder.tv_money);
            CommonUtil.setPriceTextType(context, holder.tv_total_money);

            // Tapping the school area opens the organization detail for this order's orgId.
            holder.ll_school_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//机构详情
                    Intent intent = new Intent(context, OrganizationDetailActivity.class);
                    intent.putExtra("orgId", orderList.getOrgId());
                    startActivity(intent);
                }
            });

            // Tapping the order body opens that order's detail screen.
            holder.rl_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderList.getId());
                    startActivity(intent);
                }
            });
            holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item list is passed so payOrder can attach the first item's course data
                    // to the payment request.
                    payOrder(orderList.getId(), orderItemsList);
                }
            });
            holder.tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//邀请拼团

                    // Opens the invite screen with the first item's course data, the group and
                    // order ids, a fixed total count of 1 and the current status.
                    Intent intent = new Intent(context, RecruitingInfoActivity.class);
                    intent.putExtra("courseName", orderItemsList.get(0).getItemName());
                    intent.putExtra("subHeading", orderItemsList.get(0).getSubheading());
                    intent.putExtra("groupId", orderList.getGroupId());
                    intent.putExtra("orderId", orderList.getId());
                    intent.putExtra("courseLogo", orderItemsList.get(0).getItemLogo());
                    intent.putExtra("type", "invite");
                    intent.putExtra("totalNum", 1);
                    intent.putExtra("orderStatus", orderStatus);
                    startActivity(intent);
                }
            });
            holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Recruiting orders get an explanatory dialog stating how long the group stays
                    // open. More than 48 hours is shown in whole days by integer division,
                    // otherwise in hours. For example, 72 gives "3天", 50 gives "2天" and 48 gives
                    // "48小时".
                    if (TextUtils.equals("recruiting", orderStatus)) {
                        String day = "";
                        if (orderData.getGrouponExpirationDate() > 48) {
                            day = orderData.getGrouponExpirationDate() / 24 + "天";
                        } else {
                            day = orderData.getGrouponExpirationDate() + "小时";
                        }
                        CancelAppointDialog appointDialog = new CancelAppointDialog(context, R.style.NewDialog, "温馨提示", "发起拼单" + day + "后，若未拼单成功 将自动取消报名哦～", "hint", orderList.getId());
                        appointDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                            @Override
                            public void onConfirmed() {
                                // After confirmation the rows are cleared and redrawn at once,
                                // then page 1 is fetched. The wrapper exists because a row was on
                                // screen to be tapped.
                                orderDataList.clear();
                                loadMoreWrapper.notifyDataSetChanged();
                                pageNumber = 1;
                                loadingMore = false;
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                loadOrders();
                            }
                        });
                        appointDialog.show();
                    } else {
                        // Other statuses get a plain confirmation. The last two arguments pass a
                        // mode string and the order id to the dialog.
                        CancelAppointDialog appointDialog = new CancelAppointDialog(context, R.style.NewDialog, "确定取消报名吗?", "", "cancel", orderList.getId());
                        appointDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                            @Override
                            public void onConfirmed() {
                                orderDataList.clear();
                                loadMoreWrapper.notifyDataSetChanged();
                                pageNumber = 1;
                                loadingMore = false;
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                loadOrders();
                            }
                        });
                        appointDialog.show();
                    }
                }
            });
            holder.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Confirming the deal uses the same dialog in "sure" mode, followed by the
                    // same full reload.
                    CancelAppointDialog appointDialog = new CancelAppointDialog(context, R.style.NewDialog, "确定完成此次交易吗?", "", "sure", orderList.getId());
                    appointDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            orderDataList.clear();
                            loadMoreWrapper.notifyDataSetChanged();
                            pageNumber = 1;
                            loadingMore = false;
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrders();
                        }
                    });
                    appointDialog.show();
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Deletion uses "delete" mode. Once confirmed, the list reloads from page 1
                    // like the other dialogs.
                    CancelAppointDialog appointDialog = new CancelAppointDialog(context, R.style.NewDialog, "确定删除该订单吗?", "删除后将无法查看该订单详情", "delete", orderList.getId());
                    appointDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            orderDataList.clear();
                            loadMoreWrapper.notifyDataSetChanged();
                            pageNumber = 1;
                            loadingMore = false;
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrders();
                        }
                    });
                    appointDialog.show();
                }
            });

            holder.tv_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//申请退款和查看详情

                    // The label set during binding picks the action. The apply label opens the
                    // refund form, the "修改申请" label opens it in update mode, and any other label,
                    // such as the detail label, opens the order detail.
                    if (TextUtils.equals("申请退款", holder.tv_refund.getText().toString())) {
                        Intent intent = new Intent(context, ApplyRefundActivity.class);
                        intent.putExtra("tag", "orderList");
                        // The whole item list travels as an extra, so its elements must be
                        // serializable for the Intent to carry it.
                        intent.putExtra("data", orderItemsList);
                        intent.putExtra("orderId", orderList.getId());
                        intent.putExtra("totalMoney", orderList.getTotalPrice());
                        startActivity(intent);
                    } else if (TextUtils.equals("修改申请", holder.tv_refund.getText().toString())){
                        Intent intent = new Intent(context, ApplyRefundActivity.class);
                        intent.putExtra("tag", "orderList");
                        intent.putExtra("type","update");
                        intent.putExtra("data", orderItemsList);
                        intent.putExtra("orderId", orderList.getId());
                        intent.putExtra("totalMoney", orderList.getTotalPrice());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderId", orderList.getId());
                        startActivity(intent);
                    }
                }
            });
            // Shown only for failed groups, and opens the order detail.
            holder.tv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//拼团失败查看详情

                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderList.getId());
                    startActivity(intent);
                }
            });
            holder.tv_repeat.setOnClickListener(new View.OnClickListener() {//再次购买
                @Override
                public void onClick(View view) {
                    // Buy-again prefills the purchase screen from the first item and maps the
                    // order type to "group", "trial" or "buy". Without items, only the
                    // organization, campus, type and group fields are sent.
                    Intent intent = new Intent(context, CourseBuyActivity.class);
                    if (orderItemsList != null) {
                        intent.putExtra("priceTypeId", orderItemsList.get(0).getPriceId());
                        intent.putExtra("priceType", orderItemsList.get(0).getPriceName()+" "+orderItemsList.get(0).getClassTimeCount()+"课时");
                        intent.putExtra("currentPrice", orderItemsList.get(0).getPrice());
                        intent.putExtra("courseName", orderItemsList.get(0).getItemName());
                        intent.putExtra("subHeading", orderItemsList.get(0).getSubheading());
                        intent.putExtra("logo", orderItemsList.get(0).getItemLogo());
                        intent.putExtra("courseId", orderItemsList.get(0).getItemId());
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
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Counts the shared list directly, so clearing orderDataList empties the list on the next
         * redraw.
         */
        @Override
        public int getItemCount() {
            return orderDataList.size();
        }

        /**
         * The views come from the binding made in the constructor. timer survives recycling so
         * that the next bind can cancel it.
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
            RelativeLayout rl_remark_layout;//备注
            @BindView(R.id.ll_time_layout)//时间
                    LinearLayout ll_time_layout;


            @BindView(R.id.tv_cancel)
            TextView tv_cancel;//取消
            @BindView(R.id.tv_delete)
            TextView tv_delete;//删除
            @BindView(R.id.tv_sure)
            TextView tv_sure;//确定
            @BindView(R.id.tv_invite)
            TextView tv_invite;//邀请
            @BindView(R.id.tv_repeat)
            TextView tv_repeat;//再次购买
            @BindView(R.id.ll_school_layout)
            LinearLayout ll_school_layout;
            @BindView(R.id.rl_order_detail)
            RelativeLayout rl_order_detail;//跳转详情

            @BindView(R.id.tv_refund)
            TextView tv_refund;//退款等
            @BindView(R.id.tv_pay)
            TextView tv_pay;//支付

            @BindView(R.id.tv_time)
                    TextView tv_time;

            @BindView(R.id.pav_view)
            PileAvertView pav_view;

            @BindView(R.id.tv_group)//拼团失败
                    TextView tv_group;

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
            TextView tv_service;//退款服务

            /**
             * The countdown currently writing into this holder's views. It is null until a
             * countdown row has been bound to this holder.
             */
            CountDownTimer timer;




            public MgOrderHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * 撤销售后申请
     */
    private void cancelOrder(String orderId) {
        // Revokes an after-sale request for orderId. On code 200 it shows the loading overlay and
        // reloads with the current pageNumber and loadingMore, so outside load-more the list is
        // replaced by that page. Any other code goes to the shared error handler.
        String token = SpUtils.getString2(context, "token", null);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/cancelOrderAfterSale", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("撤销申请"+result);
                HttpBaseBean baseBean = gson.fromJson(result, HttpBaseBean.class);
                int code = baseBean.getCode();
                if (200 == code) {
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadOrders();
                } else {
                    MessageUtils.handleContextError(context, result);
                }
            }
        });
    }


    /**
     * 订单支付
     */
    private void payOrder(String orderId, final ArrayList<OrderBean.OrderItemList> orderItemList) {
        // Asks the server to prepare a payment for orderId. When the reply has code 200 and WeChat
        // is installed, it copies the signing fields from the reply's data object into a PayReq
        // and sends it through the WeChat SDK. extData carries a JSON PayCourse naming the order
        // and its first course, with type "pay".
        LogUtil.isE("orderId=" + orderId);
        String url = Api.getBaseApi() + "/student/order/appCombineTransactions?orderId=" + orderId;
        String token = SpUtils.getString2(context, "token", null);
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) context, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("result=" + result);
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                // A missing key throws JSONException, which is caught and printed, so no request
                // is sent.
                try {
                    JSONObject jsStr = new JSONObject(result);
                    if (jsStr.getInt("code") == 200) {
                        if (CommonUtil.isWeixinAvilible(context)) {
                            JSONObject jsContent = jsStr.getJSONObject("data");
                            String extData = jsContent.getString("package");
                            String appId = jsContent.getString("appid");
                            String sign = jsContent.getString("signature");
                            String partnerId = jsContent.getString("partnerid");
                            String prepayId = jsContent.getString("prepayid");
                            String nonceStr = jsContent.getString("noncestr");
                            String timeStamp = jsContent.getString("timestamp");
                            PayCourse payCourse = new PayCourse();
                            payCourse.setOrderId(orderId);
                            if (orderItemList != null) {
                                payCourse.setCourseId(orderItemList.get(0).getItemId());
                                payCourse.setCourseName(orderItemList.get(0).getItemName());
                                payCourse.setSubHeading(orderItemList.get(0).getSubheading());
                                payCourse.setLogo(orderItemList.get(0).getItemLogo());
                            }
                            payCourse.setType("pay");

                            // Each PayReq field takes the reply value under the matching key.
                            // "package" goes to packageValue and "signature" goes to sign.
                            PayReq bean = new PayReq();
                            bean.appId = appId;
                            bean.partnerId = partnerId;
                            bean.prepayId = prepayId;
                            bean.packageValue = extData;
                            bean.sign = sign;
                            bean.nonceStr = nonceStr;
                            bean.timeStamp = timeStamp;
                            bean.extData = gson.toJson(payCourse);
                            api.sendReq(bean);
                            LogUtil.isE("bean="+gson.toJson(bean));
                        } else {
                            // Without the WeChat client, no request is sent and a toast asks the
                            // user to install it.
                            MessageUtils.showToast((Context) context, "请先安装微信客户端");
                        }
                    } else {
                        MessageUtils.handleContextError(context, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
