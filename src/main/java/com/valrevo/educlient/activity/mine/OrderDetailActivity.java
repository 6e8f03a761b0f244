/*
 * Shows one order: initData wires the click listeners and calls loadOrderDetail, which fetches the
 * order named by the orderId extra and, on code 200, passes the payload to showOrderDetail. That
 * method copies parts of it into fields and sets the texts, prices, avatars and visible buttons,
 * first by order status and then by refund status. onClick reads those fields, so its actions
 * expect a completed load. Confirmed dialogs either reload at once or set the static isRefresh
 * flags so screens reload on resume; the refund button's label picks its action, and payOrder
 * hands a prepared payment to the WeChat SDK.
 */
package com.valrevo.educlient.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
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
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.home.course.CourseBuyActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.PayCourse;
import com.valrevo.educlient.bean.home.course.OrderDetail;
import com.valrevo.educlient.dialog.home.CancelAppointDialog;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.TextAndPictureUtil;
import com.valrevo.educlient.widget.PileAvertView;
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
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.iv_course_icon)
    ImageView iv_course_icon;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_subheading)
    TextView tv_course_subheading;
    @BindView(R.id.tv_purchase_count)
    TextView tv_purchase_count;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_number_unit)
    TextView tv_number_unit;

    @BindView(R.id.tv_group_code)
    TextView tv_group_code;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;

    @BindView(R.id.tv_appoint_time)
    TextView tv_appoint_time;

    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_total_number_unit)
    TextView tv_total_number_unit;

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_text)
    TextView tv_status_text;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_anmous)
    TextView tv_anmous;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.rl_collage_layout)
    RelativeLayout rl_collage_layout;
    @BindView(R.id.tv_group_time)
    TextView tv_group_time;
    @BindView(R.id.rl_contact_layout)
    RelativeLayout rl_contact_layout;

    @BindView(R.id.rv_time)
    RecyclerView rv_time;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Order id from the launching intent; every request made here and most launched screens are
     * keyed by it.
     */
    private String orderId;

    /**
     * Payload of the last successful load; null until then, and showOrderDetail runs only when it
     * is non-null.
     */
    private OrderDetail.OrderDetailData orderDetail;

    private ArrayList<OrderDetail.OrderTimeLineList> orderTimeLines;
    private OrderDetail.OrderList order;
    private ArrayList<OrderDetail.GroupMembers> groupMembers;
    private ArrayList<OrderDetail.OrderItemList> orderItems;

    /**
     * Group size from memberNumber, forwarded to the group info screens.
     */
    private int totalNum;
    private String courseName;
    private String subHeading;
    /**
     * Status string such as recruiting, recruited, grouponFail, confirmed, cancelled or
     * initialization; it drives button visibility, the cancel dialog and which group screen opens.
     */
    private String orderStatus;
    private String groupId;

    @BindView(R.id.pav_view)
    PileAvertView pav_view;

    /**
     * Slots still open in the group, memberNumber minus joinedMemberNumber, e.g. 5 - 3 = 2;
     * computed on each load.
     */
    private int remainingMembers;

    /**
     * Kept so the copy icon can put the serial number on the clipboard.
     */
    private String orderSerialNumber;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.ll_top_layout)
    LinearLayout ll_top_layout;
    @BindView(R.id.rl_remark_layout)
    RelativeLayout rl_remark_layout;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ll_refund_layout)
    LinearLayout ll_refund_layout;
    @BindView(R.id.ll_refund_two)
    LinearLayout ll_refund_two;
    @BindView(R.id.ll_refund_process)
    LinearLayout ll_refund_process;
    @BindView(R.id.rl_refund_process)
    RelativeLayout rl_refund_process;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_one_text)
    TextView tv_one_text;
    @BindView(R.id.tv_refund_reason)
    TextView tv_refund_reason;
    @BindView(R.id.tv_refund_remark)
    TextView tv_refund_remark;
    @BindView(R.id.tv_refund_phone)
    TextView tv_refund_phone;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;
    @BindView(R.id.ll_image_layout)
    LinearLayout ll_image_layout;
    @BindView(R.id.rv_refund_image)
    RecyclerView rv_refund_image;

    /**
     * Shared by every instance of this screen; onResume reloads once when it is true and a
     * connection is present, clearing it first.
     */
    public static boolean isRefresh = false;

    @BindView(R.id.tv_chat)
    TextView tv_chat;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // Read before any request; loadOrderDetail and the actions append it to URLs or parameters
        // as is.
        orderId = getIntent().getStringExtra("orderId");
        // The activity is the single click listener for all fifteen views; onClick dispatches on
        // view id, so a new clickable view needs both a line here and a case there.
        iv_common_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_anmous.setOnClickListener(this);
        tv_repeat.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        rl_refund_process.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        rl_contact_layout.setOnClickListener(this);
        rl_collage_layout.setOnClickListener(this);
        tv_chat.setOnClickListener(this);

        // Starts as 订单详情; showOrderDetail switches it to 退款详情 when an after-sale record exists
        // with a refund status other than 0.
        tv_common_title.setText("订单详情");

        // The gray loading cover stays up until the first request's callback hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);

        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is left set when offline, so the reload happens on a later resume once the
        // connection returns.
        if (CommonUtil.isNetWifiConnect(OrderDetailActivity.this)) {
            if (isRefresh) {
                // Cleared before loading so one request is made per set flag.
                isRefresh = false;
                loadOrderDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the payment countdown so its callbacks no longer update this screen's views after
        // it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Fetches the order and routes the outcome: offline shows the retry layout and stops; a
     * transport failure hides the loader with a toast; a code of 200 with data goes to
     * showOrderDetail; any other code hands the raw body to MessageUtils.handleContextError.
     */
    private void loadOrderDetail() {
        String token = SpUtils.getString2(OrderDetailActivity.this, "token", null);
        if (!CommonUtil.isNetWifiConnect(OrderDetailActivity.this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            // Hidden here so a retry tap that gets through removes the retry layout again.
            rl_get_net_again.setVisibility(View.GONE);
        }
        // orderId is appended to the query as is; the token travels separately through OkHttpUtil.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/order/details?orderId=" + orderId, token, new OkHttpUtil.ResponseCallback() {

            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast(OrderDetailActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.loge("tag", "订单详情" + result);
                OrderDetail detail = mGson.fromJson(result, OrderDetail.class);
                int code = detail.getCode();
                if (200 == code) {
                    orderDetail = detail.getData();
                    // A 200 reply without data leaves the screen as it was, apart from the loader
                    // being hidden.
                    if (orderDetail != null) {
                        showOrderDetail();
                    }
                } else {
                    // handleContextError receives the whole raw body, not just the code.
                    MessageUtils.handleContextError(OrderDetailActivity.this, result);
                }
            }
        });
    }

    /**
     * After-sale record from the last load; null keeps the refund section hidden and the title at
     * 订单详情.
     */
    private OrderDetail.SaleServiceNo afterSaleService;

    /**
     * Renders the loaded order in a fixed order: base fields, order block, avatars, status
     * buttons, refund overrides, then the refund-eligibility gate and timeline. Later steps
     * overwrite earlier visibility, so the final refund button state comes from the last step that
     * touches it; moving a block changes what the user sees.
     */
    private void showOrderDetail() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderDetailActivity.this);
        rv_time.setLayoutManager(layoutManager);
        boolean isShowRefund = false;   //是否支持退款，true支持，默认不支持
        // Two fixed decimals for every price shown, e.g. 12.5 becomes 12.50.
        DecimalFormat df = new DecimalFormat("0.00");

        // These fields are replaced on every load; onClick and both adapters read them afterwards.
        order = orderDetail.getOrder();
        totalNum = orderDetail.getMemberNumber();
        groupMembers = orderDetail.getGrouponMembers();
        groupId = orderDetail.getId();
        afterSaleService = orderDetail.getAfterSaleServiceVo();

        remainingMembers = orderDetail.getMemberNumber() - orderDetail.getJoinedMemberNumber();

        if (order != null) {
            orderTimeLines = order.getOrderTimeLineList();
            // Kept to pass to the refund progress screen.
            subMchid = order.getSubMchid();

            if (TextUtils.isEmpty(order.getRemark())) {
                rl_remark_layout.setVisibility(View.GONE);
            } else {
                rl_remark_layout.setVisibility(View.VISIBLE);
                tv_remark.setText(order.getRemark());
            }

            // The group block is shown only for groupon orders that have at least one member
            // listed.
            if (TextUtils.equals("groupon", order.getOrderType())) {
                if (groupMembers != null && groupMembers.size() > 0) {
                    rl_collage_layout.setVisibility(View.VISIBLE);
                } else {
                    rl_collage_layout.setVisibility(View.GONE);
                }
            } else {
                rl_collage_layout.setVisibility(View.GONE);
            }

            tv_name.setText(order.getStudentName());
            tv_phone.setText("联系方式：" + order.getStudentPhone());
            // Gender 0 gets the pink girl icon; any other value gets the boy icon.
            if (order.getStudentGender() == 0) {
                iv_gender.setImageResource(R.mipmap.img_girl_pink);
            } else {
                iv_gender.setImageResource(R.mipmap.img_boy_blue);
            }
            tv_school_name.setText(order.getOrgName() + "(" + order.getCampName() + ")");

            // Only the first item is read in this class; the whole list is passed on as is to the
            // refund screen.
            orderItems = order.getOrderItemsList();
            if (orderItems != null) {

                // Refund eligibility comes from the first item alone; the flag is applied at the
                // end of showOrderDetail.
                if (true == orderItems.get(0).isSupportRefund()) {
                    isShowRefund = true;
                }

                // An empty logo uses the empty-course image directly; otherwise Glide shows that
                // image while loading and on error.
                if (TextUtils.isEmpty(orderItems.get(0).getItemLogo())) {
                    iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
                } else {
                    Glide.with(getApplicationContext())
                            .load(orderItems.get(0).getItemLogo())
                            .error(R.mipmap.img_empty_all_course)
                            .placeholder(R.mipmap.img_empty_all_course)
                            .into(iv_course_icon);
                }

                courseName = orderItems.get(0).getItemName();
                subHeading = orderItems.get(0).getSubheading();
                // Groupon and trial orders get a badge icon joined to the course name; other types
                // show plain text.
                if (TextUtils.equals("groupon", order.getOrderType())) {
                    tv_course_name.setText(TextAndPictureUtil.getInstance().getText(OrderDetailActivity.this, orderItems.get(0).getItemName(), R.mipmap.ic_group_red));
                } else if (TextUtils.equals("trial", order.getOrderType())) {
                    tv_course_name.setText(TextAndPictureUtil.getInstance().getText(OrderDetailActivity.this, orderItems.get(0).getItemName(), R.mipmap.ic_try_green));
                } else {
                    tv_course_name.setText(orderItems.get(0).getItemName());
                }

                // An empty subheading clears the view so a reload does not keep an older
                // subheading.
                if (TextUtils.isEmpty(orderItems.get(0).getSubheading())) {
                    tv_course_subheading.setText("");
                } else {
                    tv_course_subheading.setText(orderItems.get(0).getSubheading());
                }
                tv_purchase_count.setText("x" + orderItems.get(0).getItemNumber());
                // Price line is the price name, a space, the class-hour count and 课时, e.g. a count
                // of 20 ends in 20课时.
                tv_price_type.setText(orderItems.get(0).getPriceName() + " " + orderItems.get(0).getClassTimeCount() + "课时");

                // Amounts above 10000 are shown in units of ten thousand, cut (not rounded) to two
                // places, with the unit label shown: 12345.678 becomes 1.2345678, then 1.23.
                // Exactly 10000 is not scaled and shows as 10000.00. Double.valueOf throws on text
                // that is not a number.
                String price = orderItems.get(0).getPrice();
                if (!TextUtils.isEmpty(price)) {
                    Double d = Double.valueOf(price);
                    if (d > 10000) {
                        d = d / 10000;
                        // Going through String.valueOf gives BigDecimal the short decimal form of
                        // the double, so 1.2345678 is cut to 1.23 rather than a long binary
                        // expansion being truncated.
                        BigDecimal bd = new BigDecimal(String.valueOf(d));
                        d = bd.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        tv_number_unit.setVisibility(View.GONE);
                    }
                    price = df.format(d);
                    tv_money.setText(price);
                }
            }

            // Same ten-thousand scaling as the item price, applied to the order total with its own
            // unit label.
            String totalPrice = order.getTotalPrice();
            if (!TextUtils.isEmpty(totalPrice)) {
                Double d = Double.valueOf(totalPrice);
                if (d > 10000) {
                    d = d / 10000;
                    BigDecimal bd = new BigDecimal(String.valueOf(d));
                    d = bd.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    tv_total_number_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_total_number_unit.setVisibility(View.GONE);
                }
                totalPrice = df.format(d);
                tv_total_money.setText(totalPrice);
            }


            CommonUtil.setPriceTextType(OrderDetailActivity.this, tv_money);
            CommonUtil.setPriceTextType(OrderDetailActivity.this, tv_total_money);

        }

        tv_group_code.setText("订单编号：" + order.getOrderSerialNumber());
        orderSerialNumber = order.getOrderSerialNumber();
        // Status read here, before the avatar and button blocks that both branch on it.
        orderStatus = order.getOrderStatus();

        // Avatar strip: while recruiting, more than 4 members show the first 4 with a more marker,
        // otherwise all are shown with an add marker while the group is short of memberNumber
        // (e.g. 2 of 3) or normal once full. In other statuses the cut-off is more than 5, so 5
        // members are all passed with normal, and 6 give the first 4 with more.
        ArrayList<OrderDetail.GroupMembers> grouponMembers = orderDetail.getGrouponMembers();
        if (grouponMembers != null) {
            ArrayList<String> strings = new ArrayList<>();
            if (TextUtils.equals("recruiting", orderStatus)) {
                if (grouponMembers.size() > 4) {
                    for (int i = 0; i < 4; i++) {
                        strings.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    pav_view.setAvertImages(strings, 4, "more", "");
                } else {
                    for (int i = 0; i < grouponMembers.size(); i++) {
                        strings.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    if (strings.size() < orderDetail.getMemberNumber()) {
                        pav_view.setAvertImages(strings, 4, "add", "");
                    } else {
                        pav_view.setAvertImages(strings, 4, "normal", "");
                    }
                }
            } else {
                if (grouponMembers.size() > 5) {
                    for (int i = 0; i < 4; i++) {
                        strings.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    pav_view.setAvertImages(strings, 4, "more", "");
                } else {
                    for (int i = 0; i < grouponMembers.size(); i++) {
                        strings.add(grouponMembers.get(i).getPortraitAddress());
                    }
                    pav_view.setAvertImages(strings, 4, "normal", "");
                }

            }

        }

        // Any earlier countdown is stopped before a reload so two timers never write the status
        // text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        tv_chat.setVisibility(View.VISIBLE);
        // Each status branch sets all eight action buttons explicitly, so a reload after a status
        // change hides buttons left visible from the previous state; an unknown status keeps the
        // previous visibility.
        if (TextUtils.equals("recruiting", orderStatus)) {
            tv_anmous.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            tv_invite.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_repeat.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);

            tv_status.setText("待成团");
            tv_status_text.setText("快去邀请好友拼单吧～");
            iv_status.setImageResource(R.mipmap.img_no_group);

        } else if (TextUtils.equals("recruited", orderStatus)) {
            tv_anmous.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tv_sure.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            tv_repeat.setVisibility(View.GONE);
            tv_refund.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);

            tv_status.setText("待确认");
            tv_refund.setText("申请退款");
            tv_status_text.setText("请于机构确认入班及开课时间～");
            iv_status.setImageResource(R.mipmap.img_sure);
        } else if (TextUtils.equals("grouponFail", orderStatus)) {
            tv_anmous.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tv_sure.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_repeat.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
            tv_status.setText("拼单失败");
            tv_status_text.setText("订单已自动取消并退款");
            iv_status.setImageResource(R.mipmap.group_fail);
        } else if (TextUtils.equals("confirmed", orderStatus)) {
            tv_anmous.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tv_sure.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_repeat.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
            tv_status.setText("交易成功");
            tv_status_text.setText("您已确认订单");
            iv_status.setImageResource(R.mipmap.img_finish);
        } else if (TextUtils.equals("cancelled", orderStatus)) {
            tv_anmous.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
            tv_invite.setVisibility(View.GONE);
            tv_sure.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_repeat.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);

            tv_status.setText("已取消");
            tv_status_text.setText("请重新选择课程吧～");
            iv_status.setImageResource(R.mipmap.img_close);
        } else if (TextUtils.equals("initialization", orderStatus)) {
            tv_anmous.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            tv_invite.setVisibility(View.GONE);
            tv_sure.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_repeat.setVisibility(View.GONE);
            tv_refund.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
            tv_status.setText("待支付");

            // The countdown is measured against the server's systemTime, not the device clock:
            // e.g. 10:00:00 to an expiry of 10:30:00 gives 1,800,000 ms, updated once a minute.
            String nowTime = orderDetail.getSystemTime();
            String out = order.getExpirePayTime();

            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Stays 0 when either time is empty or unparsable; a zero or negative span makes
            // CountDownTimer call onFinish at once, so the text reads as auto-cancelled.
            long ms = 0;
            try {
                if (!TextUtils.isEmpty(nowTime) && !TextUtils.isEmpty(out)) {
                    Date begin = dfs.parse(nowTime);  // 系统当前时间
                    Date end = dfs.parse(out); // 到期时间
                    ms = end.getTime() - begin.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ms = 0;
            }
            // Created on each load and held in the field so the next load and onDestroy can cancel
            // it.
            countDownTimer = new CountDownTimer(ms, 60000) {
                @Override
                public void onTick(long l) {
                    // Receives the remaining milliseconds, formatted by
                    // CommonUtil.getTimeStrForamt for the status line.
                    String time = CommonUtil.getTimeStrForamt(l);
                    tv_status_text.setText("订单将在" + time + "后自动取消");
                }

                @Override
                public void onFinish() {
                    // Only the text changes at zero; the order is not reloaded here.
                    tv_status_text.setText("订单自动取消");
                }
            }.start();

            iv_status.setImageResource(R.mipmap.img_pay);
        }

        // Refund overrides run after the status block and replace its texts and buttons. Status 0
        // restores the plain order view; 1 waits for review with 撤销申请, 3 offers 修改申请, and 2 and 4
        // show the progress row that opens RefundProcessActivity.
        if (afterSaleService != null) {
            aftersaleNo = afterSaleService.getId();
            tv_common_title.setText("退款详情");
            // Shown by default here; the status branches and the eligibility gate below may hide
            // it again.
            tv_refund.setVisibility(View.VISIBLE);
            ll_refund_layout.setVisibility(View.VISIBLE);

            // Saved in the field for the progress screen; read again below for display.
            refundMoney = afterSaleService.getRefundMoney();

            refundStatus = afterSaleService.getRefundStatus();
            if (refundStatus == 0) {
                tv_common_title.setText("订单详情");
                tv_refund.setText("申请退款");
                ll_refund_layout.setVisibility(View.GONE);
            } else if (refundStatus == 1) {
                // For a confirmed order a pending review only hides the refund button and the top
                // status block; the texts from the confirmed branch stay.
                if (TextUtils.equals("confirmed", orderStatus)) {
                    tv_refund.setVisibility(View.GONE);
                    ll_top_layout.setVisibility(View.GONE);
                } else {
                    tv_status.setText("待审核");
                    tv_status_text.setText("已申请退款，等待商家审核");
                    ll_refund_two.setVisibility(View.VISIBLE);
                    tv_one.setVisibility(View.VISIBLE);
                    tv_one_text.setText("商家同意后，会根据实际退款金额进行退款");
                    // Any label other than 申请退款 or 修改申请 makes a tap ask to withdraw the request
                    // via cancelRefund.
                    tv_refund.setText("撤销申请");

                    iv_status.setImageResource(R.mipmap.img_refunding);

                    ll_top_layout.setVisibility(View.VISIBLE);
                    ll_refund_process.setVisibility(View.GONE);
                }
            } else if (refundStatus == 2) {
                // Refunded: the repeat button replaces confirm, and the progress row replaces the
                // top block.
                tv_status.setText("已退款");
                tv_status_text.setText("资金已原路返回");
                ll_refund_two.setVisibility(View.GONE);
                tv_one.setVisibility(View.GONE);
                tv_refund.setVisibility(View.GONE);
                tv_one_text.setText("具体到账时间以实际到账时间为准");
                iv_status.setImageResource(R.mipmap.img_refund);
                tv_sure.setVisibility(View.GONE);
                tv_repeat.setVisibility(View.VISIBLE);

                ll_top_layout.setVisibility(View.GONE);
                ll_refund_process.setVisibility(View.VISIBLE);
            } else if (refundStatus == 3) {
                if (TextUtils.equals("confirmed", orderStatus)) {
                    tv_refund.setVisibility(View.GONE);
                    ll_top_layout.setVisibility(View.GONE);
                } else {
                    tv_status.setText("已拒绝");
                    tv_status_text.setText("商家拒绝了您的退款申请");
                    ll_refund_two.setVisibility(View.GONE);
                    tv_one.setVisibility(View.GONE);
                    // This label makes a tap reopen ApplyRefundActivity in update mode.
                    tv_refund.setText("修改申请");
                    tv_one_text.setText("商家拒绝，您可修改申请理由再次发起退款申请");
                    iv_status.setImageResource(R.mipmap.img_refuse);

                    tv_sure.setVisibility(View.VISIBLE);
                    tv_repeat.setVisibility(View.GONE);
                    ll_top_layout.setVisibility(View.VISIBLE);
                    ll_refund_process.setVisibility(View.GONE);
                }
            } else if (refundStatus == 4) {
                // Refund under way: only the progress row is offered, with no refund or confirm
                // button.
                tv_status.setText("退款中");
                tv_status_text.setText("商家已同意您的退款申请");
                ll_refund_two.setVisibility(View.GONE);
                ll_top_layout.setVisibility(View.GONE);
                ll_refund_process.setVisibility(View.VISIBLE);

                tv_refund.setVisibility(View.GONE);
                tv_sure.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.img_refunding);
            }

            tv_refund_reason.setText(afterSaleService.getApplyReason());
            if (!TextUtils.isEmpty(afterSaleService.getRefundReasonType())) {
                tv_refund_remark.setText(afterSaleService.getRefundReasonType());
            } else {
                tv_refund_remark.setText("-");
            }

            tv_refund_phone.setText(afterSaleService.getApplyPhone());
            // A local of the same name shadows the field set above; both hold the same value.
            Double refundMoney = afterSaleService.getRefundMoney();
            tv_refund_money.setText("¥" + df.format(refundMoney));
            // Evidence is one comma-separated string of image addresses; split drops trailing
            // empties, so "," yields zero entries and no adapter is set, while "a,,b" keeps an
            // empty middle entry shown as a placeholder.
            String s = afterSaleService.getEvidences();
            if (TextUtils.isEmpty(s)) {
                ll_image_layout.setVisibility(View.GONE);
            } else {
                ll_image_layout.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManagers = new LinearLayoutManager(OrderDetailActivity.this);
                layoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_refund_image.setLayoutManager(layoutManagers);
                evidenceUrls = s.split(",");
                if (evidenceUrls != null && evidenceUrls.length > 0) {
                    ImageAdapter imageAdapter = new ImageAdapter();
                    rv_refund_image.setAdapter(imageAdapter);
                }
            }

        } else {
            tv_common_title.setText("订单详情");
            ll_refund_layout.setVisibility(View.GONE);
        }

        // Final gate on the refund button, run after every status and refund branch: it is hidden
        // when the first item does not support refunds, when the order has no subMchid, or when
        // the first item's price string is exactly 0.00, 0.0 or 0. A price like 0.000 is not
        // matched.
        if (!isShowRefund) {
            tv_refund.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(order.getSubMchid())) {
                tv_refund.setVisibility(View.GONE);
            }
            if (TextUtils.equals("0.00", orderItems.get(0).getPrice()) || TextUtils.equals("0.0", orderItems.get(0).getPrice())
                    || TextUtils.equals("0", orderItems.get(0).getPrice())) {
                tv_refund.setVisibility(View.GONE);
            }
        }

        // The timeline adapter is attached only when there are entries; it reads orderTimeLines
        // and order from the activity at bind time.
        if (orderTimeLines != null && orderTimeLines.size() > 0) {
            TimeAdapter timeAdapter = new TimeAdapter();
            rv_time.setAdapter(timeAdapter);
        }
    }

    /**
     * After-sale record id, passed as serviceId to the refund progress screen.
     */
    private String aftersaleNo;


    /**
     * Payment countdown for unpaid orders, replaced on each load and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Lists the order timeline, one row per entry of orderTimeLines, labelling each creation time
     * by the status it records.
     */
    class TimeAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindTime((TimeHolder) viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return inflateHolder(viewGroup, i);
        }

        @NonNull
        public TimeHolder inflateHolder(@NonNull ViewGroup viewGroup, int i) {
            // The parent is given so the layout params on the item's XML root are applied.
            View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.time_list_item, viewGroup, false);
            return new TimeHolder(view);
        }

        /**
         * Maps each entry's status to a label prefix: initialization is creation, recruiting is
         * payment, recruited is group completion for groupon orders and payment otherwise, then
         * completion, cancellation and failure. A status not listed does not set the text.
         */
        public void bindTime(@NonNull TimeHolder timeHolder, int i) {
            OrderDetail.OrderTimeLineList orderTimeLineList = orderTimeLines.get(i);

            if (TextUtils.equals("initialization", orderTimeLineList.getOrderStatus())) {
                timeHolder.tv_appoint_time.setText("创建时间：" + orderTimeLineList.getCreateTime());
            } else if (TextUtils.equals("recruiting", orderTimeLineList.getOrderStatus())) {
                timeHolder.tv_appoint_time.setText("支付时间：" + orderTimeLineList.getCreateTime());
            } else if (TextUtils.equals("recruited", orderTimeLineList.getOrderStatus())) {
                if (TextUtils.equals("groupon", order.getOrderType())) {
                    timeHolder.tv_appoint_time.setText("成团时间：" + orderTimeLineList.getCreateTime());
                } else {
                    timeHolder.tv_appoint_time.setText("支付时间：" + orderTimeLineList.getCreateTime());
                }
            } else if (TextUtils.equals("confirmed", orderTimeLineList.getOrderStatus())) {
                timeHolder.tv_appoint_time.setText("完成时间：" + orderTimeLineList.getCreateTime());
            } else if (TextUtils.equals("cancelled", orderTimeLineList.getOrderStatus())) {
                timeHolder.tv_appoint_time.setText("取消时间：" + orderTimeLineList.getCreateTime());
            } else if (TextUtils.equals("grouponFail", orderTimeLineList.getOrderStatus())) {
                timeHolder.tv_appoint_time.setText("失败时间：" + orderTimeLineList.getCreateTime());
            }
        }

        @Override
        public int getItemCount() {
            // Size is read from the activity field on each call.
            return orderTimeLines.size();
        }

        /**
         * Holds the single time TextView, filled by ButterKnife.bind in the constructor.
         */
        class TimeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_appoint_time)
            TextView tv_appoint_time;


            public TimeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Routes taps by view id; most cases read fields set in showOrderDetail, so they expect a
     * completed load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_anmous:
                // The dialog is given the anmous action and orderId; onConfirmed here only shows
                // the loader and reloads.
                CancelAppointDialog anmousDialog = new CancelAppointDialog(OrderDetailActivity.this, R.style.NewDialog, "确定设为匿名吗?",
                        "设为匿名后，其他人将无法看到该订 单中你的个人头像和昵称", "anmous", orderId);
                anmousDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                    @Override
                    public void onConfirmed() {
                        rl_loading_gray.setVisibility(View.VISIBLE);
                        loadOrderDetail();
                    }
                });
                anmousDialog.show();
                break;
            case R.id.tv_cancel:
                // While recruiting, the dialog shows a hint about the group deadline: above 48
                // hours it is given in days as the value divided by 24 (72 gives 3 天), otherwise
                // in hours (48 gives 48 小时). Other statuses get a plain cancel confirmation.
                if (TextUtils.equals("recruiting", orderStatus)) {
                    String s;
                    if (orderDetail.getGrouponExpirationDate() > 48) {
                        s = (orderDetail.getGrouponExpirationDate() / 24) + "天";
                    } else {
                        s = orderDetail.getGrouponExpirationDate() + "小时";
                    }
                    CancelAppointDialog cancelAppointDialog = new CancelAppointDialog(OrderDetailActivity.this, R.style.NewDialog, "温馨提示", "发起拼单" + s + "后，若未拼单成功 将自动取消报名哦～", "hint", orderId);
                    cancelAppointDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrderDetail();
                            // Raises both static refresh flags besides reloading now; this
                            // screen's flag makes its next onResume reload once more.
                            MgOrderFragment.isRefresh = true;
                            isRefresh = true;
                        }
                    });
                    cancelAppointDialog.show();
                } else {
                    CancelAppointDialog cancelDialog = new CancelAppointDialog(OrderDetailActivity.this, R.style.NewDialog, "确定取消报名吗?", "", "cancel", orderId);
                    cancelDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            rl_loading_gray.setVisibility(View.VISIBLE);
                            loadOrderDetail();
                            MgOrderFragment.isRefresh = true;
                            isRefresh = true;
                        }
                    });
                    cancelDialog.show();
                }

                break;
            case R.id.tv_invite:
                // Opens the group info screen with the group state; extras are keyed, so the later
                // type value invite replaces detail.
                Intent intent = new Intent(OrderDetailActivity.this, RecruitingInfoActivity.class);
                intent.putExtra("courseName", courseName);
                intent.putExtra("subHeading", subHeading);
                intent.putExtra("courseLogo", orderItems.get(0).getItemLogo());
                intent.putExtra("groupId", groupId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", "detail");
                intent.putExtra("totalNum", totalNum);
                intent.putExtra("data", groupMembers);
                intent.putExtra("type", "invite");
                intent.putExtra("orderStatus", orderStatus);
                startActivity(intent);
                break;
            case R.id.tv_sure:
                CancelAppointDialog sureDialog = new CancelAppointDialog(OrderDetailActivity.this, R.style.NewDialog, "确定完成此次交易吗?", "", "sure", orderId);
                sureDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                    @Override
                    public void onConfirmed() {
                        rl_loading_gray.setVisibility(View.VISIBLE);
                        loadOrderDetail();
                    }
                });
                sureDialog.show();
                break;
            case R.id.tv_delete:
                // After a confirmed delete the screen closes instead of reloading, and both static
                // refresh flags are raised.
                CancelAppointDialog deleteDialog = new CancelAppointDialog(OrderDetailActivity.this, R.style.NewDialog, "确定删除该订单吗?", "删除后将无法查看该订单详情", "delete", orderId);
                deleteDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                    @Override
                    public void onConfirmed() {
                        MgOrderFragment.isRefresh = true;
                        isRefresh = true;
                        OrderDetailActivity.this.finish();
                    }
                });
                deleteDialog.show();
                break;
            case R.id.tv_repeat:
                // Prefills the buy screen from the first item and the order; the type extra maps
                // groupon to group, trial to trial and anything else to buy. A missing item list
                // or order simply leaves those extras out.
                Intent buyIntent = new Intent(OrderDetailActivity.this, CourseBuyActivity.class);
                if (orderItems != null) {

                    buyIntent.putExtra("priceTypeId", orderItems.get(0).getPriceId());
                    buyIntent.putExtra("priceType", orderItems.get(0).getPriceName() + " " + orderItems.get(0).getClassTimeCount() + "课时");
                    buyIntent.putExtra("currentPrice", orderItems.get(0).getPrice());
                    buyIntent.putExtra("courseName", courseName);
                    buyIntent.putExtra("subHeading", subHeading);
                    buyIntent.putExtra("logo", orderItems.get(0).getItemLogo());
                    buyIntent.putExtra("courseId", orderItems.get(0).getItemId());
                }

                if (order != null) {
                    buyIntent.putExtra("orgId", order.getOrgId());
                    buyIntent.putExtra("orgName", order.getOrgName());
                    buyIntent.putExtra("campusName", order.getCampName());
                    if (TextUtils.equals("groupon", order.getOrderType())) {
                        buyIntent.putExtra("type", "group");
                    } else if (TextUtils.equals("trial", order.getOrderType())) {
                        buyIntent.putExtra("type", "trial");
                    } else {
                        buyIntent.putExtra("type", "buy");
                    }
                    buyIntent.putExtra("groupId", groupId);
                }

                startActivity(buyIntent);

                break;
            case R.id.iv_copy:
                // Copies the serial number kept at load time; before a load it is null.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderSerialNumber);
                MessageUtils.showToast(OrderDetailActivity.this, "复制成功");
                break;
            case R.id.tv_refund:
                // The button's current label is the state that picks the action, so labels set in
                // showOrderDetail must match these strings exactly.
                if (TextUtils.equals("申请退款", tv_refund.getText().toString())) {
                    // New request: the full item list, order total and id go to
                    // ApplyRefundActivity.
                    Intent refundIntent = new Intent(OrderDetailActivity.this, ApplyRefundActivity.class);
                    refundIntent.putExtra("data", orderItems);
                    refundIntent.putExtra("totalMoney", order.getTotalPrice());
                    refundIntent.putExtra("orderId", orderId);
                    startActivity(refundIntent);
                } else if (TextUtils.equals("修改申请", tv_refund.getText().toString())) {
                    // Same extras plus type update so the refund screen edits the existing
                    // request.
                    Intent intent1 = new Intent(OrderDetailActivity.this, ApplyRefundActivity.class);
                    intent1.putExtra("data", orderItems);
                    intent1.putExtra("totalMoney", order.getTotalPrice());
                    intent1.putExtra("orderId", orderId);
                    intent1.putExtra("type", "update");
                    startActivity(intent1);
                } else {
                    CancelAppointDialog refundDialog = new CancelAppointDialog(OrderDetailActivity.this, R.style.NewDialog, "", "您确定取消该退款操作吗", "refund", orderId);
                    refundDialog.setListener(new CancelAppointDialog.OnAppointActionListener() {
                        @Override
                        public void onConfirmed() {
                            //调接口取消
                            cancelRefund();
                        }
                    });
                    refundDialog.show();
                }
                break;
            case R.id.tv_pay:
                // Starts payment with the id from the intent.
                payOrder(orderId);
                break;
            case R.id.rl_refund_process:
                // Passes the refund status, record id, subMchid and amount saved during the last
                // load.
                Intent refundProcess = new Intent(OrderDetailActivity.this, RefundProcessActivity.class);
                refundProcess.putExtra("status", refundStatus);
                refundProcess.putExtra("serviceId", aftersaleNo);
                refundProcess.putExtra("sub_mchid", subMchid);
                refundProcess.putExtra("refundMoney", refundMoney);
                startActivity(refundProcess);
                break;
            case R.id.rl_get_net_again:
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrderDetail();
                break;
            case R.id.rl_contact_layout:
                // ACTION_DIAL opens the dialer with the number filled in rather than calling; no
                // number gives a toast.
                String orgTelephone = order.getOrgTelephone();
                if (TextUtils.isEmpty(orgTelephone)) {
                    MessageUtils.showToast(OrderDetailActivity.this, "暂无联系方式");
                } else {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orgTelephone);
                    intent2.setData(data);
                    startActivity(intent2);
                }

                break;
            case R.id.rl_collage_layout:
                // Recruiting orders open the recruiting info screen; any other status opens
                // OrderStatusInfoActivity with the status as type and the member list. Its price
                // type omits the 课时 suffix that the buy screen gets.
                if (TextUtils.equals("recruiting", orderStatus)) {
                    Intent ii = new Intent(OrderDetailActivity.this, RecruitingInfoActivity.class);
                    ii.putExtra("courseName", courseName);
                    ii.putExtra("subHeading", subHeading);
                    ii.putExtra("groupId", groupId);
                    ii.putExtra("orderId", orderId);
                    ii.putExtra("courseLogo", orderItems.get(0).getItemLogo());
                    ii.putExtra("courseId", orderItems.get(0).getItemId());
                    ii.putExtra("type", "detail");
                    ii.putExtra("totalNum", totalNum);
                    ii.putExtra("orderStatus", orderStatus);
                    startActivity(ii);
                } else {
                    Intent ii = new Intent(OrderDetailActivity.this, OrderStatusInfoActivity.class);
                    ii.putExtra("courseName", courseName);
                    ii.putExtra("subHeading", subHeading);
                    ii.putExtra("groupId", groupId);
                    ii.putExtra("orderId", orderId);
                    ii.putExtra("type", orderStatus);
                    ii.putExtra("totalNum", totalNum);
                    ii.putExtra("data", groupMembers);
                    if (orderItems != null) {
                        ii.putExtra("priceTypeId", orderItems.get(0).getPriceId());
                        ii.putExtra("priceType", orderItems.get(0).getPriceName() + " " + orderItems.get(0).getClassTimeCount());
                        ii.putExtra("currentPrice", orderItems.get(0).getPrice());
                        ii.putExtra("logo", orderItems.get(0).getItemLogo());
                        ii.putExtra("courseId", orderItems.get(0).getItemId());
                    }
                    if (order != null) {
                        ii.putExtra("orgId", order.getOrgId());
                        ii.putExtra("orgName", order.getOrgName());
                        ii.putExtra("campusName", order.getCampName());
                        ii.putExtra("tag", "group");
                    }
                    startActivity(ii);
                }
                break;
            case R.id.tv_chat:
                Intent chat = new Intent(OrderDetailActivity.this, ChatActivity.class);
                // Opens chat with the organisation id and name from the loaded order.
                chat.putExtra("orgId", order.getOrgId());
                chat.putExtra("orgName", order.getOrgName());
                startActivity(chat);
                break;
            default:
                break;
        }
    }

    private Double refundMoney;//退款金额
    private int refundStatus; //0未发起退款   退款状态：1 待商家确认;2.退款成功;3.拒绝退款;4:退款中
    /**
     * Value of order.getSubMchid() from the last load, passed on to the refund progress screen.
     */
    private String subMchid;
    /**
     * Evidence image addresses from the after-sale record; the image adapter reads it on every
     * bind, so it must stay in step with the adapter it was set for.
     */
    private String[] evidenceUrls;

    /**
     * Withdraws the pending refund request by posting orderId; on code 200 it toasts, reloads and
     * raises MgOrderFragment.isRefresh, any other code goes to handleContextError, and a transport
     * failure only toasts.
     */
    private void cancelRefund() {
        String token = SpUtils.getString2(OrderDetailActivity.this, "token", null);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/cancelOrderAfterSale", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(OrderDetailActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("撤销申请" + result);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                int code = httpBaseBean.getCode();
                if (200 == code) {
                    MessageUtils.showToast(OrderDetailActivity.this, "撤销成功");
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadOrderDetail();
                    MgOrderFragment.isRefresh = true;
                } else {
                    MessageUtils.handleContextError(OrderDetailActivity.this, result);
                }
            }
        });

    }

    /**
     * Shows the refund evidence images read-only, one per entry of evidenceUrls, in the horizontal
     * list.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindRefundImage((RefundImageHolder) viewHolder, i);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return inflateHolder(viewGroup, i);
        }

        @NonNull
        public RefundImageHolder inflateHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.refund_image_item, viewGroup, false);
            return new RefundImageHolder(view);
        }

        public void bindRefundImage(@NonNull RefundImageHolder refundImageHolder, int i) {
            // The item layout's delete icon is hidden; this list only displays.
            refundImageHolder.iv_delete.setVisibility(View.GONE);
            // An empty entry, as from a,,b, shows the placeholder without a request; pending or
            // failed loads show the same image.
            if (TextUtils.isEmpty(evidenceUrls[i])) {
                refundImageHolder.iv_icon.setImageResource(R.mipmap.zhanweifu_new);
            } else {
                Glide.with(getApplicationContext())
                        .load(evidenceUrls[i])
                        .error(R.mipmap.zhanweifu_new)
                        .placeholder(R.mipmap.zhanweifu_new)
                        .into(refundImageHolder.iv_icon);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the array the activity holds now; a reload with new evidence replaces both
            // array and adapter.
            return evidenceUrls.length;
        }

        /**
         * Item holder whose icon and delete views are bound in the constructor.
         */
        public class RefundImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.iv_delete)
            ImageView iv_delete;

            public RefundImageHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }

    /**
     * Asks the server for payment parameters for this order and, on code 200 with WeChat
     * installed, builds a PayReq from the data fields and sends it through the SDK. Any missing
     * field throws JSONException, which is only printed, so the user sees nothing. Other codes go
     * to handleContextError; a missing WeChat client gives a toast.
     */
    private void payOrder(String orderId) {
        LogUtil.isE("orderId=" + orderId);
        String token = SpUtils.getString2(OrderDetailActivity.this, "token", null);
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/order/appCombineTransactions?orderId=" + orderId, token, new OkHttpUtil.ResponseCallback() {


            // A transport failure only toasts; the pay button stays as it was.
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(OrderDetailActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("result=" + result);
                String appid = "YOUR_WECHAT_APP_ID";
                IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderDetailActivity.this, appid);
                msgApi.registerApp(appid);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Checks for the WeChat client before reading data, so without it no
                        // payment fields are parsed.
                        if (CommonUtil.isWeixinAvilible(OrderDetailActivity.this)) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            String packageValue = data.getString("package");
                            String appId = data.getString("appid");
                            String sign = data.getString("signature");
                            String partnerId = data.getString("partnerid");
                            String prepayId = data.getString("prepayid");
                            String nonceStr = data.getString("noncestr");
                            String timeStamp = data.getString("timestamp");

                            // Order and course details ride along as JSON in extData, the
                            // request's free field that the SDK carries with the payment.
                            PayCourse payCourse = new PayCourse();
                            payCourse.setOrderId(orderId);
                            // Without items only the order id and the type pay are set.
                            if (orderItems != null) {
                                payCourse.setCourseId(orderItems.get(0).getItemId());
                                payCourse.setCourseName(orderItems.get(0).getItemName());
                                payCourse.setSubHeading(orderItems.get(0).getSubheading());
                                payCourse.setLogo(orderItems.get(0).getItemLogo());
                            }
                            payCourse.setType("pay");

                            PayReq request = new PayReq();
                            request.appId = appId;
                            request.partnerId = partnerId;
                            request.prepayId = prepayId;
                            request.packageValue = packageValue;
                            request.sign = sign;
                            request.nonceStr = nonceStr;
                            request.timeStamp = timeStamp;
                            request.extData = mGson.toJson(payCourse);

                            // Sending does not change this screen; nothing here waits for the
                            // payment result.
                            msgApi.sendReq(request);
                            LogUtil.isE("bean=" + mGson.toJson(request));
                        } else {
                            MessageUtils.showToast(OrderDetailActivity.this, "请先安装微信客户端");
                        }
                    } else {
                        MessageUtils.handleContextError(OrderDetailActivity.this, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
