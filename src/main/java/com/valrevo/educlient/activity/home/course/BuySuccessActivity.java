/*
 * Shows the result screen after an order is paid. initData reads the order details from the
 * intent, wires the click handlers and starts an async request for the pay-success page. When the
 * reply carries code 200, it is stored in groupResult and showGroupInfo fills the screen from it:
 * the remaining-member badge, a countdown, a horizontal avatar strip (ImageAdapter) and a
 * two-column grid of other courses (CourseAdapter). The adapters and click handlers read shared
 * fields that showGroupInfo sets: groupon, sponsorUserId, displayedMembers and courses. The
 * countdown timer is cancelled in onDestroy.
 */
package com.valrevo.educlient.activity.home.course;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.course.GroupResultBean;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.dialog.home.GroupPeopleDialog;
import com.valrevo.educlient.dialog.home.GroupRulesDialog;
import com.valrevo.educlient.dialog.home.InviteFriendsDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.TextAndPictureUtil;
import com.valrevo.educlient.widget.FullyStaggeredGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 拼单支付成功页面
 */

public class BuySuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.rl_order_detail)
    RelativeLayout rl_order_detail;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.ll_group_layout)
    LinearLayout ll_group_layout;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.rv_people_list)
    RecyclerView rv_people_list;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.rl_group_rule)
    RelativeLayout rl_group_rule;
    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @BindView(R.id.rv_count_layout)
    RelativeLayout rv_count_layout;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;


    /**
     * All of these except sponsorUserId come from intent extras in initData. sponsorUserId is
     * taken from the groupon and passed on to the member dialogs.
     */
    private String orderType, courseId, courseName, subHeading, logo, orderId, sponsorUserId;

    /**
     * Created by showGroupInfo from the groupon's remaining valid time. It is cancelled in
     * onDestroy so it stops ticking once the screen is gone.
     */
    private CountDownTimer countDownTimer; // 计时器
    private List<GroupResultBean.GroupMembers> grouponMembers; // 拼团成员
    private GroupResultBean.GroupResult groupResult;
    private GroupResultBean.Groupon groupon;
    /**
     * Group size from the groupon. When it is larger than the number of members shown, the avatar
     * strip ends with an "add" slot.
     */
    private int memberNumber;

    /**
     * Members actually shown in the avatar strip, at most all of grouponMembers. ImageAdapter
     * indexes into this list by position, so it has to be filled before the adapter is attached.
     */
    private List<GroupResultBean.GroupMembers> displayedMembers = new ArrayList<>();


    /**
     * Recommended courses from the server reply. CourseAdapter reads this list for both its size
     * and its rows.
     */
    private ArrayList<HomeCourseDetail.Data> courses;
    private String tag;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_success;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, which would otherwise keep writing to tv_time after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Makes the status bar fully transparent and lets the layout draw under it.
        mImmersionBar.reset().fitsSystemWindows(false).statusBarColor(R.color.trans).statusBarAlpha(0.0F).init();

        orderType = intent.getStringExtra("type");
        courseName = intent.getStringExtra("courseName");
        subHeading = intent.getStringExtra("subHeading");
        logo = intent.getStringExtra("logo");
        tag = intent.getStringExtra("tag");
        courseId = intent.getStringExtra("courseId");
        orderId = intent.getStringExtra("orderId");

        iv_common_back.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        tv_invite.setOnClickListener(this);

        rl_group_rule.setOnClickListener(this);
        rl_order_detail.setOnClickListener(this);
        // Both branches hide ll_group_layout. They differ only in the invite button's label and,
        // for types other than "group" and "add", a fixed paid-order hint.
        if (TextUtils.equals("group", orderType)||TextUtils.equals("add", orderType)) {
            ll_group_layout.setVisibility(View.GONE);
            tv_invite.setText("邀请好友拼单");
        } else {
            ll_group_layout.setVisibility(View.GONE);
            tv_invite.setText("查看订单");
            tv_hint.setText("亲，订单已支付成功，看看其他的吧！");
        }

        // The title shows the subheading in parentheses when there is one, e.g. "Java" and
        // "Basics" give "Java(Basics)".
        if (TextUtils.isEmpty(subHeading)) {
            tv_course_name.setText(courseName);
        } else {
            tv_course_name.setText(courseName + "(" + subHeading + ")");
        }

        rv_count_layout.setOnClickListener(this);

        // The member avatars scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_people_list.setLayoutManager(layoutManager);

        // The request is async, so when showGroupInfo runs on the next line groupResult is
        // normally still null and that call does nothing. The screen is filled when the reply
        // arrives.
        loadPaySuccessPage();

        //加载组团信息
        showGroupInfo();
    }

    private void loadPaySuccessPage() {
        // The stored login token, or null if none was saved, goes with the request.
        String token = SpUtils.getString2(this, "token", null);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("courseId", courseId);
        // count=10 is fixed in the URL. orderId and courseId from the intent go in as extra
        // parameters.
        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/order/paySuccessPage?count=10", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) BuySuccessActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("支付结果" + result);
                GroupResultBean resultBean = mGson.fromJson(result, GroupResultBean.class);
                // Only code 200 is treated as success. Any other code hands the raw reply text to
                // handleContextError.
                if (200 == resultBean.getCode()) {
                    groupResult = resultBean.getData();
                    showGroupInfo();
                } else {
                    MessageUtils.handleContextError(BuySuccessActivity.this, result);
                }
            }
        });
    }


    /**
     * 加载组团信息
     */
    private void showGroupInfo() {
        // This null check is what makes the early call from initData harmless.
        if (groupResult != null) {
            groupon = groupResult.getGroupon();
            courses = groupResult.getCourses();
            if (groupon != null) {
                sponsorUserId = groupon.getSponsorUserId();
                memberNumber = groupon.getMemberNumber();
                grouponMembers = groupon.getGrouponMembers();
                //剩余拼单人数
                if (groupon.getRemainingNumber() > 0) {
                    rv_count_layout.setVisibility(View.VISIBLE);
                    tv_count.setText(groupon.getRemainingNumber() + "");
                    tv_hint.setText("赶快邀请好友来拼单吧");
                    tv_invite.setText("查看订单");
                } else {
                    rv_count_layout.setVisibility(View.GONE);
                    tv_hint.setText("亲，订单已支付成功，看看其他的吧！");
                    tv_invite.setText("查看订单");
                }
                //倒计时
                countDownTimer = new CountDownTimer(groupon.getRemainingValidTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_time.setText(CommonUtil.getTimeStrDate(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        tv_time.setText("拼单结束");
                    }
                };
                countDownTimer.start();
            }

            // Clearing first keeps a repeated call from adding the same members twice.
            displayedMembers.clear();
            if (grouponMembers != null && grouponMembers.size() > 0) {
                ImageAdapter adapter;
                // 剩余拼单人数大于0
                if (groupon.getRemainingNumber() > 0) {
                    if (grouponMembers.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            displayedMembers.add(grouponMembers.get(i));
                        }
                        adapter = new ImageAdapter("more");
                    } else {
                        for (int i = 0; i < grouponMembers.size(); i++) {
                            displayedMembers.add(grouponMembers.get(i));
                        }
                        if (displayedMembers.size() < memberNumber) {
                            adapter = new ImageAdapter("add");
                        } else {
                            adapter = new ImageAdapter("normal");
                        }
                    }
                } else {
                    // 剩余拼单人数等于0
                    if (grouponMembers.size() > 5) {
                        for (int i = 0; i < 4; i++) {
                            displayedMembers.add(grouponMembers.get(i));
                        }
                        adapter = new ImageAdapter("more");
                    } else {
                        for (int i = 0; i < grouponMembers.size(); i++) {
                            displayedMembers.add(grouponMembers.get(i));
                        }
                        if (displayedMembers.size() < memberNumber) {
                            adapter = new ImageAdapter("add");
                        } else {
                            adapter = new ImageAdapter("normal");
                        }
                    }
                }
                rv_people_list.setAdapter(adapter);
            }

            // Two fixed columns. GAP_HANDLING_NONE stops the layout from moving items around to
            // fill gaps between cells of different heights.
            FullyStaggeredGridLayoutManager gridLayoutManager = new FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rv_course_list.setLayoutManager(gridLayoutManager);
            // The adapter is only attached when there is a list, because its getItemCount calls
            // courses.size() directly.
            if (courses != null) {
                CourseAdapter courseAdapter = new CourseAdapter();
                rv_course_list.setAdapter(courseAdapter);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back: // 返回
                finish();
                break;
            case R.id.rl_group_rule: // 拼团规则
                new GroupRulesDialog(this, R.style.NewDialog).show();
                break;
            case R.id.rl_order_detail: // 订单详情
                Intent detailIntent = new Intent(this, OrderDetailActivity.class);
                detailIntent.putExtra("orderId", orderId);
                startActivity(detailIntent);
                break;
            case R.id.tv_home: // 回到首页
                // Sends a broadcast with this action before opening MainActivity, so any receivers
                // registered for it are notified.
                Intent intent = new Intent();
                intent.setAction("com.valrevo.educlient.activity");
                sendBroadcast(intent);
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_invite: // 邀请好友
                // The action depends on the button's current label. "查看订单" opens the order detail
                // page, and any other label opens the invite dialog.
                if (TextUtils.equals("查看订单", tv_invite.getText().toString())) {
                    Intent detailIntent1 = new Intent(this, OrderDetailActivity.class);
                    detailIntent1.putExtra("orderId", orderId);
                    startActivity(detailIntent1);
                } else {
                    // This reads the remaining count, course id and group id from groupon, so it
                    // requires showGroupInfo to have set groupon.
                    new InviteFriendsDialog(this, R.style.NewDialog, groupon.getRemainingNumber(), groupon.getCourseId(), courseName, subHeading, logo, groupon.getId()).show();
                }
                break;
            default:
                break;
        }
    }


    // 团成员头部
    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Display mode, chosen by showGroupInfo. "normal" shows only avatars, "add" adds a
         * trailing question-mark slot, and any other value (used as "more") adds a trailing "more"
         * slot.
         */
        private String adapterType;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindImageHolder((ImageHolder) holder, position);
        }

        public ImageAdapter(String adapterType) {
            this.adapterType = adapterType;
        }

        @NonNull
        public ImageHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is inflated from people_image_item with the parent's layout params but is
            // not attached yet. The RecyclerView adds it itself.
            View v = LayoutInflater.from(BuySuccessActivity.this).inflate(R.layout.people_image_item, parent, false);
            return new ImageHolder(v);
        }

        /**
         * In the "add" and "more" modes, the position equal to displayedMembers.size() is the
         * extra trailing slot that getItemCount adds. Every other position is a real member.
         */
        public void bindImageHolder(@NonNull ImageHolder holder, final int position) {
            if (TextUtils.equals("normal", adapterType)) {
                // 正常展示图片
                if (TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress())) {
                    holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                } else {
                    Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                            .error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type)
                            .into(holder.civ_icon);
                }
                holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty mode string opens the dialog in its plain member view, while
                        // the question-mark slot passes "add".
                        GroupPeopleDialog peopleDialog = new GroupPeopleDialog(BuySuccessActivity.this, R.style.NewDialog, groupon, "", sponsorUserId);
                        peopleDialog.show();
                    }
                });
                // memberType 1 shows the badge over the avatar. Since holders are reused, the
                // badge is hidden explicitly in every other case.
                if (displayedMembers.get(position).getMemberType() == 1) {
                    holder.iv_head.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_head.setVisibility(View.GONE);
                }

            } else if (TextUtils.equals("add", adapterType)) {
                // 问号
                if (position == displayedMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_unknown);
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GroupPeopleDialog peopleDialog = new GroupPeopleDialog(BuySuccessActivity.this, R.style.NewDialog, groupon, "add", sponsorUserId);
                            peopleDialog.show();
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type)
                                .into(holder.civ_icon);
                    }
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GroupPeopleDialog peopleDialog = new GroupPeopleDialog(BuySuccessActivity.this, R.style.NewDialog, groupon, "", sponsorUserId);
                            peopleDialog.show();
                        }
                    });
                    if (displayedMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            } else {
                // 更多
                if (position == displayedMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_more);
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GroupPeopleDialog peopleDialog = new GroupPeopleDialog(BuySuccessActivity.this, R.style.NewDialog, groupon, "", sponsorUserId);
                            peopleDialog.show();
                        }
                    });
                } else {
                    if (TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress())) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type)
                                .into(holder.civ_icon);
                    }
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GroupPeopleDialog peopleDialog = new GroupPeopleDialog(BuySuccessActivity.this, R.style.NewDialog, groupon, "", sponsorUserId);
                            peopleDialog.show();
                        }
                    });
                    if (displayedMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            }


        }

        @Override
        public int getItemCount() {
            // Example: 4 members shown in "more" mode gives 5 items, the last one being the "more"
            // icon.
            if (TextUtils.equals("normal", adapterType)) {
                return displayedMembers.size();
            } else {
                return displayedMembers.size() + 1;
            }
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.iv_head)
            ImageView iv_head;

            public ImageHolder(View itemView) {
                super(itemView);
                // Attaches the avatar and badge views to this holder's fields.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // 课程列表
    public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCourseHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCourseHolder((CourseHolder) holder, position);
        }


        @NonNull
        public CourseHolder createCourseHolder(@NonNull ViewGroup parent, int viewType) {
            // Each course card is inflated without attaching it, so the RecyclerView controls
            // where it is added.
            View v = LayoutInflater.from(BuySuccessActivity.this).inflate(R.layout.item_sucess_buy_course, parent, false);
            return new CourseHolder(v);
        }

        public void bindCourseHolder(@NonNull CourseHolder holder, final int position) {
            // Position indexes straight into the shared courses list, which getItemCount also
            // uses.
            final HomeCourseDetail.Data course = courses.get(position);
            if (!TextUtils.isEmpty(course.getCourseLogo())) {
                Glide.with(MyApplication.mContext).load(course.getCourseLogo()).placeholder(R.mipmap.img_empty_all_course).into(holder.iv_course_icon);
            } else {
                holder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
            }
            // Setting the height equal to the width keeps the course image square. This relies on
            // the icon's parent being a LinearLayout, since the params are cast to
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.iv_course_icon.getLayoutParams();
            lp.height = lp.width;
            holder.iv_course_icon.setLayoutParams(lp);

            HomeCourseDetail.Extend extend = course.getExtend();
            if (extend != null) {
                // Counts above 10000 are shown in ten-thousands, cut (not rounded) to two
                // decimals. For example, 123456 becomes 12.3456 and then 12.34, so the label reads
                // "浏览:12.34". Exactly 10000 is shown as-is.
                int viewCount = extend.getViewsTimes();
                if (viewCount > 10000) {
                    double tenThousands = viewCount / 10000.0;
                    BigDecimal bd = new BigDecimal(String.valueOf(tenThousands));
                    tenThousands = bd.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_view_count.setText("浏览:" + tenThousands);
                } else {
                    holder.tv_view_count.setText("浏览:" + viewCount);
                }
            } else {
                // A course without extend data shows 0 views.
                holder.tv_view_count.setText("浏览:" + 0);
            }
            // 课程名称
            if (TextUtils.equals("trial", course.getCourseType())) {
                holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(BuySuccessActivity.this, course.getCourseName(), R.mipmap.img_try_buying));
            } else if (TextUtils.equals("groupon", course.getCourseType())) {
                holder.tv_course_name.setText(TextAndPictureUtil.getInstance().getText(BuySuccessActivity.this, course.getCourseName(), R.mipmap.img_group_buying));
            } else {
                holder.tv_course_name.setText(course.getCourseName());
            }
            // 副标题
            if (!TextUtils.isEmpty(course.getSubheading())) {
                holder.tv_course_subheading.setText(course.getSubheading());
                holder.tv_course_subheading.setVisibility(View.VISIBLE);
            } else {
                holder.tv_course_subheading.setVisibility(View.GONE);
            }

            // 课程价格
            double price = Double.valueOf(course.getFloorPrice());
            CommonUtil.setPriceTextType(BuySuccessActivity.this, holder.tv_integer);
            CommonUtil.setPriceTextType(BuySuccessActivity.this, holder.tv_decimal);

            // Non-trial courses always show a price, even 0.00. A trial course shows the free
            // label instead when its price is 0 or below.
            if (!TextUtils.equals("trial", course.getCourseType())) {
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                //数字显示的格式
                if (price > 10000) {
                    double tenThousands = price / 10000;
                    BigDecimal bd = new BigDecimal(String.valueOf(tenThousands));
                    tenThousands = bd.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                    price = tenThousands;
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                //数字显示格式
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String[] priceArray = df.format(price).split("\\.");
                holder.tv_integer.setText(priceArray[0] + ".");
                holder.tv_decimal.setText(priceArray[1]);
            } else {
                // A trial course with a positive price is formatted the same way as a paid course.
                if (price > 0) {
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    //数字显示的格式
                    if (price > 10000) {
                        double tenThousands = price / 10000;
                        BigDecimal bd = new BigDecimal(String.valueOf(tenThousands));
                        tenThousands = bd.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                        price = tenThousands;
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    //数字显示格式
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String[] priceArray = df.format(price).split("\\.");
                    holder.tv_integer.setText(priceArray[0] + ".");
                    holder.tv_decimal.setText(priceArray[1]);
                } else {
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.tv_free.setVisibility(View.VISIBLE);
                }
            }


            // 课程点击跳转
            holder.ll_item_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(BuySuccessActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", course.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // This reads the shared field directly, so courses must be non-null whenever this
            // adapter is attached.
            return courses.size();
        }

        public class CourseHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.fl_course_item)
            FrameLayout fl_course_item;
            @BindView(R.id.ll_item_course)
            LinearLayout ll_item_course;
            @BindView(R.id.iv_course_icon)
            ImageView iv_course_icon;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_course_subheading)
            TextView tv_course_subheading;
            @BindView(R.id.tv_integer)
            TextView tv_integer;
            @BindView(R.id.tv_decimal)
            TextView tv_decimal;
            @BindView(R.id.tv_number_unit)
            TextView tv_number_unit;
            @BindView(R.id.tv_free)
            TextView tv_free;
            @BindView(R.id.ll_price_layout)
            LinearLayout ll_price_layout;
            @BindView(R.id.tv_view_count)
            TextView tv_view_count;

            public CourseHolder(View itemView) {
                super(itemView);
                // Binds the card's views into the fields above.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
