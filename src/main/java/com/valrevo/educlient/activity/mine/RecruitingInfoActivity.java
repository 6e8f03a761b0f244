/*
 * Shows a pending group-buy order: the course title, a live countdown with the remaining-member
 * count, member avatars, and a grid of recommended courses. initData reads the order from intent
 * extras and, when the network check passes, starts two independent loads. fetchRemain fills
 * remain and hands it to updateGroupView. loadCourses shows up to eight recommendations from a
 * cached list, or, when that list is empty, from fetchRandomCourses and showCourses. The two inner
 * adapters read the activity's displayedMembers, groupMembers and displayedCourses lists directly,
 * so each list must be filled before its adapter is attached. The countdown timer runs until
 * onDestroy cancels it, and leaving usually goes through a confirm dialog that offers inviting
 * friends.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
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
import com.valrevo.educlient.activity.home.course.HomeCourseDetailActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.course.CourseBean;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.bean.home.course.OrderDetail;
import com.valrevo.educlient.bean.mine.RemainBean;
import com.valrevo.educlient.dialog.home.GroupRulesDialog;
import com.valrevo.educlient.dialog.home.InviteFriendsDialog;
import com.valrevo.educlient.dialog.home.OrderPeopleDialog;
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
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

/**
 * 待拼单详细信息（邀请好友页面）
 */

public class RecruitingInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.rv_people_list)
    RecyclerView rv_people_list;
    /**
     * Full member list from the last remain response; avatar clicks pass all of it to
     * OrderPeopleDialog, not only the shown subset.
     */
    private ArrayList<OrderDetail.GroupMembers> groupMembers;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.ll_group_layout)
    LinearLayout ll_group_layout;
    @BindView(R.id.rl_group_rule)
    RelativeLayout rl_group_rule;
    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;
    /**
     * Courses returned by fetchRandomCourses; stays null until a successful response arrives.
     */
    private ArrayList<CourseBean.CourseInfo> fetchedCourses;
    /**
     * Courses currently shown by CourseAdapter, at most eight.
     */
    private ArrayList<CourseBean.CourseInfo> displayedCourses = new ArrayList<CourseBean.CourseInfo>();
    /**
     * Courses beyond the first eight, written back to the "course" cache so the next load shows
     * them.
     */
    private ArrayList<CourseBean.CourseInfo> extraCourses = new ArrayList<CourseBean.CourseInfo>();
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Intent extra; the value "invite" makes updateGroupView open the invite dialog as soon as
     * group data arrives.
     */
    private String type;
    private String orderId;
    private String groupId;
    private String courseId;
    private String courseName;
    private String subHeading;
    private String courseLogo;
    /**
     * Intent extra; "recruiting" selects the avatar layout that can end with an add tile.
     */
    private String orderStatus;
    private RemainBean.Remain remain;
    /**
     * Avatars shown in the row: four when a more tile follows, otherwise all members.
     */
    private ArrayList<OrderDetail.GroupMembers> displayedMembers = new ArrayList<OrderDetail.GroupMembers>();
    @BindView(R.id.rl_order_detail)
    RelativeLayout rl_order_detail;
    /**
     * Intent extra passed on to OrderPeopleDialog; it defaults to 0 when absent.
     */
    private int totalNum;
    /**
     * Started in updateGroupView and cancelled in onDestroy, so its ticks stop updating views once
     * the activity is gone.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    private String cityCode;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rv_count_layout)
    RelativeLayout rv_count_layout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruiting_info;
    }

    @Override
    protected void initData() {
        // Code of the chosen city, sent with the random-course request; it may be null.
        cityCode = SpUtils.getString2(this, "chooseCityCode", null);
        tv_common_title.setText("待拼单");
        Intent intent = getIntent();
        // initData also runs when the retry layout is clicked, so extras are re-read, listeners
        // are set again and both requests run again.
        groupId = getIntent().getStringExtra("groupId");
        type = getIntent().getStringExtra("type");
        courseName = intent.getStringExtra("courseName");
        subHeading = intent.getStringExtra("subHeading");
        orderId = intent.getStringExtra("orderId");
        courseId = intent.getStringExtra("courseId");
        courseLogo = intent.getStringExtra("courseLogo");
        orderStatus = intent.getStringExtra("orderStatus");
        totalNum = intent.getIntExtra("totalNum", 0);
        //退出按钮点击监听
        iv_common_back.setOnClickListener(this);
        //去首页
        tv_home.setOnClickListener(this);
        //去邀请
        tv_invite.setOnClickListener(this);
        //拼单规则
        rl_group_rule.setOnClickListener(this);
        //订单详情
        rl_order_detail.setOnClickListener(this);
        //退出按钮点击监听
        iv_back.setOnClickListener(this);
        //重新获取数据
        rl_get_net_again.setOnClickListener(this);
        // A subheading, when present, is appended in parentheses, e.g. "Math(Grade 3)".
        if (TextUtils.isEmpty(subHeading)) {
            tv_course_name.setText(courseName);
        } else {
            tv_course_name.setText(courseName + "(" + subHeading + ")");
        }
        // The two requests are sent only when this check passes; otherwise the status bar is solid
        // with dark icons and the retry layout is shown.
        if (CommonUtil.isNetWifiConnect(RecruitingInfoActivity.this)) {
            // Transparent status bar drawn over the content, used for the online layout.
            mImmersionBar.reset()
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.trans)
                    .statusBarAlpha(0f)
                    .init();
            //获取剩余人数
            fetchRemain();
            //获取课程列表
            loadCourses();
            rl_get_net_again.setVisibility(View.GONE);
        } else {
            mImmersionBar.reset()
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
            rl_get_net_again.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取推荐课程
     */
    private void loadCourses() {
        // Two columns; GAP_HANDLING_NONE stops items from being moved between spans to fill gaps.
        FullyStaggeredGridLayoutManager staggeredGridLayoutManager = new
                FullyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_course_list.setLayoutManager(staggeredGridLayoutManager);
        // Both lists are emptied first so a retry through initData does not append to old entries.
        displayedCourses.clear();
        extraCourses.clear();
        // Each visit uses up to eight courses from the cache. With 20 cached, 8 are shown and 12
        // are saved back. With 5 cached, 5 are shown and an empty list is saved, so the next visit
        // fetches from the server.
        ArrayList<CourseBean.CourseInfo> courseList = SpUtils.getCourseList(RecruitingInfoActivity.this, "course");
        if (null != courseList && courseList.size() > 0) {
            int number = 8;
            if (courseList.size() <= 8) {
                number = courseList.size();
            }
            for (int i = 0; i < number; i++) {
                displayedCourses.add(courseList.get(i));
            }
            if (null != displayedCourses) {
                CourseAdapter courseAdapter = new CourseAdapter();
                rv_course_list.setAdapter(courseAdapter);
            }
            for (int k = number; k < courseList.size(); k++) {
                extraCourses.add(courseList.get(k));
            }
            // Overwrites the cache with the courses that were not shown.
            SpUtils.saveCourseList(RecruitingInfoActivity.this, extraCourses, "course");
        } else {
            // The gray loading layout stays visible until the request ends, on success or failure.
            rl_loading_gray.setVisibility(View.VISIBLE);
            fetchRandomCourses();
        }
    }

    /**
     * 获取随机推荐课程
     */
    private void fetchRandomCourses() {
        String token = SpUtils.getString2(this, "token", null);
        Map<String, String> m = new HashMap<>();
        m.put("cityCode", cityCode);
        // Asks for 24 courses for the chosen city; showCourses then shows eight and caches the
        // other sixteen.
        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/studentCourse/randomCourse?count=24", m, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) RecruitingInfoActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("课程" + response);
                // The whole body is parsed; a code other than 200 goes to the shared error handler
                // along with the raw response.
                CourseBean courseBean = mGson.fromJson(response, CourseBean.class);
                if (200 == courseBean.getCode()) {
                    fetchedCourses = courseBean.getData();
                    // A null data list leaves the grid as it is.
                    if (null != fetchedCourses) {
                        showCourses();
                    }

                } else {
                    MessageUtils.handleContextError(RecruitingInfoActivity.this, response);
                }
            }
        });
    }

    /**
     * Splits fetchedCourses the same way loadCourses splits the cache. The first min(8, size) go
     * to displayedCourses, the rest are appended to extraCourses, which loadCourses emptied
     * beforehand, and that list is saved as the new cache.
     */
    private void showCourses() {
        displayedCourses.clear();
        displayedCourses.clear();
        int number = 8;
        if (fetchedCourses.size() <= 8) {
            number = fetchedCourses.size();
        }
        for (int i = 0; i < number; i++) {
            displayedCourses.add(fetchedCourses.get(i));
        }
        for (int k = number; k < fetchedCourses.size(); k++) {
            extraCourses.add(fetchedCourses.get(k));
        }
        if (null != displayedCourses) {
            CourseAdapter courseAdapter = new CourseAdapter();
            rv_course_list.setAdapter(courseAdapter);
        }
        SpUtils.saveCourseList(RecruitingInfoActivity.this, extraCourses, "course");
    }

    /**
     * 获取剩余人数
     */
    private void fetchRemain() {
        String token = SpUtils.getString2(this, "token", null);
        // groupId is placed directly in the query string; on code 200 the response data feeds
        // updateGroupView.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/groupon/grouponRemaining?grouponId=" + groupId, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) RecruitingInfoActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("剩余时间" + response);
                RemainBean remainBean = mGson.fromJson(response, RemainBean.class);
                if (200 == remainBean.getCode()) {
                    remain = remainBean.getData();
                    updateGroupView();
                } else {
                    MessageUtils.handleContextError(RecruitingInfoActivity.this, response);
                }
            }
        });
    }

    /**
     * Copied from remain and read by the invite dialogs and by the add/normal choice below; it is
     * 0 until group data arrives.
     */
    private int remainingNumber;

    /**
     * Fills the count, countdown and avatar row from remain, then opens the invite dialog when
     * type is "invite". Nothing happens when remain is null.
     */
    private void updateGroupView() {
        if (null != remain) {
            tv_count.setText(remain.getRemainingNumber() + "");
            remainingNumber = remain.getRemainingNumber();
            // Counts down the remaining valid time in milliseconds and redraws tv_time each
            // second; when it ends, the count layout is hidden.
            countDownTimer = new CountDownTimer(remain.getRemainingValidTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_time.setText(CommonUtil.getTimeStrDate(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    rv_count_layout.setVisibility(View.GONE);
                }
            }.start();
            groupMembers = remain.getMembers();
            // Horizontal row of avatars.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayout.HORIZONTAL);
            rv_people_list.setLayoutManager(layoutManager);
            displayedMembers.clear();
            // With no members, no adapter is attached and the row stays empty.
            if (null != groupMembers && groupMembers.size() > 0) {
                ImageAdapter imageAdapter;
                // 拼单中
                if (TextUtils.equals("recruiting", orderStatus)) {
                    // While recruiting, more than four members shows the first four plus a more
                    // tile (6 members give 5 tiles). Otherwise all members are shown, plus an add
                    // tile if places remain (3 members with 2 remaining give 4 tiles).
                    if (groupMembers.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            displayedMembers.add(groupMembers.get(i));
                        }
                        imageAdapter = new ImageAdapter("more");
                    } else {
                        for (int i = 0; i < groupMembers.size(); i++) {
                            displayedMembers.add(groupMembers.get(i));
                        }
                        if (remainingNumber > 0) {
                            imageAdapter = new ImageAdapter("add");
                        } else {
                            imageAdapter = new ImageAdapter("normal");
                        }
                    }
                } else {
                    // In other states up to five members are shown as they are. Six or more show
                    // the first four plus a more tile, so 5 members give 5 tiles and 7 members
                    // also give 5 tiles.
                    if (groupMembers.size() > 5) {
                        for (int i = 0; i < 4; i++) {
                            displayedMembers.add(groupMembers.get(i));
                        }
                        imageAdapter = new ImageAdapter("more");
                    } else {
                        for (int i = 0; i < groupMembers.size(); i++) {
                            displayedMembers.add(groupMembers.get(i));
                        }
                        imageAdapter = new ImageAdapter("normal");
                    }
                }

                rv_people_list.setAdapter(imageAdapter);
            }
            if (TextUtils.equals("invite", type)) {
                new InviteFriendsDialog(RecruitingInfoActivity.this, R.style.NewDialog, remainingNumber, courseId, courseName, subHeading, courseLogo, groupId).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null when group data never arrived.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same check as initData: when it passes, leaving needs confirmation; otherwise the
        // activity just finishes.
        if (CommonUtil.isNetWifiConnect(RecruitingInfoActivity.this)) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The order-detail row closes this screen instead of opening a new one.
            case R.id.rl_order_detail:
                finish();
                break;
            case R.id.tv_home:
                //发送广播并打开主页
                Intent intent = new Intent();
                // A broadcast with this action is sent before MainActivity is started.
                intent.setAction("com.valrevo.educlient.activity");
                sendBroadcast(intent);
                startActivity(new Intent(RecruitingInfoActivity.this, MainActivity.class));
                break;
            case R.id.tv_invite:
                // The button's current text decides its role: "查看订单" opens OrderDetailActivity
                // with orderId, and any other text opens the invite dialog.
                if (TextUtils.equals("查看订单", tv_invite.getText().toString())) {
                    Intent intent2 = new Intent(RecruitingInfoActivity.this, OrderDetailActivity.class);
                    intent2.putExtra("orderId", orderId);
                    startActivity(intent2);
                } else {
                    //邀请好友
                    new InviteFriendsDialog(RecruitingInfoActivity.this, R.style.NewDialog, remainingNumber, courseId, courseName, subHeading, courseLogo, groupId).show();
                }
                break;
            case R.id.iv_common_back:
                showExitDialog();
                break;
            case R.id.rl_get_net_again:
                // Retry reruns the whole setup, including the network check and both requests.
                initData();
                break;
            case R.id.rl_group_rule:
                //拼单规则
                new GroupRulesDialog(RecruitingInfoActivity.this, R.style.NewDialog).show();
                break;
        }
    }

    /**
     * Confirm dialog built from a custom layout with its title hidden.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RecruitingInfoActivity.this);
        View inflate = LayoutInflater.from(RecruitingInfoActivity.this).inflate(R.layout.cancel_appoint_dialog, null);
        builder.setView(inflate);
        TextView tv_text = (TextView) inflate.findViewById(R.id.tv_text);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_title.setVisibility(View.GONE);
        tv_text.setText("确定离开吗？邀请好友拼单才能大大 提高拼单效率哦～");
        tv_sure.setText("去邀请好友");
        AlertDialog dialog = builder.create();
        // Transparent window background, so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable: back presses and outside taps do not close it; only its two buttons do.
        dialog.setCancelable(false);
        //取消直接关闭页面
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the page. The sure button instead closes only the dialog and opens
                // the invite dialog.
                finish();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new InviteFriendsDialog(RecruitingInfoActivity.this, R.style.NewDialog, remainingNumber, courseId, courseName, subHeading, courseLogo, groupId).show();
            }
        });
        dialog.show();
    }

    /**
     * Adapter for the avatar row. mode is "normal", "add", or any other value, which acts as the
     * more mode. In add and more modes, one extra tile follows the members at position
     * displayedMembers.size().
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        private String mode;

        public ImageAdapter(String mode) {
            this.mode = mode;
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(RecruitingInfoActivity.this).inflate(R.layout.people_image_item, parent, false);
            return new ImageHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Normal mode: every position is a member. An empty portrait address shows the
            // placeholder; otherwise Glide loads the address and falls back to the same image on
            // error.
            if (TextUtils.equals("normal", mode)) {
                if ((TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress()))) {
                    holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                } else {
                    Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                            .error(R.mipmap.img_empty_course_type)
                            .placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                }
                holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the member dialog with the full member list and totalNum, not just
                        // the shown avatars.
                        new OrderPeopleDialog(RecruitingInfoActivity.this, R.style.NewDialog, groupMembers, totalNum, "").show();
                    }
                });
                // memberType 1 shows the iv_head overlay on that avatar; holders are recycled, so
                // the GONE branch is needed to clear the overlay.
                if (displayedMembers.get(position).getMemberType() == 1) {
                    holder.iv_head.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_head.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("add", mode)) {
                // The trailing tile opens the member dialog with "add" instead of an empty string.
                if (position == displayedMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_unknown);
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new OrderPeopleDialog(RecruitingInfoActivity.this, R.style.NewDialog, groupMembers, totalNum, "add").show();
                        }
                    });
                } else {
                    if ((TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress()))) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type)
                                .placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                    }
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new OrderPeopleDialog(RecruitingInfoActivity.this, R.style.NewDialog, groupMembers, totalNum, "").show();
                        }
                    });
                    if (displayedMembers.get(position).getMemberType() == 1) {
                        holder.iv_head.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_head.setVisibility(View.GONE);
                    }
                }
            } else {
                // The trailing tile shows the more icon and opens the same member dialog that a
                // member avatar opens.
                if (position == displayedMembers.size()) {
                    holder.civ_icon.setImageResource(R.mipmap.img_more);
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new OrderPeopleDialog(RecruitingInfoActivity.this, R.style.NewDialog, groupMembers, totalNum, "").show();
                        }
                    });
                } else {
                    if ((TextUtils.isEmpty(displayedMembers.get(position).getPortraitAddress()))) {
                        holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    } else {
                        Glide.with(getApplicationContext()).load(displayedMembers.get(position).getPortraitAddress())
                                .error(R.mipmap.img_empty_course_type)
                                .placeholder(R.mipmap.img_empty_course_type).into(holder.civ_icon);
                    }
                    holder.civ_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new OrderPeopleDialog(RecruitingInfoActivity.this, R.style.NewDialog, groupMembers, totalNum, "").show();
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
            // E.g. 4 shown members give 5 items in add or more mode and 4 in normal mode.
            if (TextUtils.equals("normal", mode)) {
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
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 推荐课程
     */
    public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseHolder> {

        @Override
        public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
            // Binds one recommendation card: icon, view count, name with a type badge, subheading,
            // price or free label, and a click that opens HomeCourseDetailActivity with the course
            // id.
            final CourseBean.CourseInfo courseInfo = displayedCourses.get(position);
            if (!TextUtils.isEmpty(courseInfo.getCourseLogo())) {
                Glide.with(MyApplication.mContext).load(courseInfo.getCourseLogo()).placeholder(R.mipmap.img_empty_all_course).into(holder.iv_course_icon);
            } else {
                holder.iv_course_icon.setImageResource(R.mipmap.img_empty_all_course);
            }
            //设置课程图片高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv_course_icon.getLayoutParams();
            // The height is copied from the layout-param width so the icon box uses the same value
            // for both sides.
            layoutParams.height = layoutParams.width;
            holder.iv_course_icon.setLayoutParams(layoutParams);
            //课程浏览次数
            HomeCourseDetail.Extend extend = courseInfo.getExtend();
            // Counts over 10000 are shown in units of ten thousand, cut (not rounded) to two
            // decimals. 12345 gives 1.2345, then 1.23, shown as "浏览:1.23"; 12000 shows as 1.2
            // because the double drops the trailing zero. Exactly 10000 shows the raw number.
            if (extend != null) {
                int viewsTimes = extend.getViewsTimes();
                if (viewsTimes > 10000) {
                    double v = viewsTimes / 10000.0;
                    String s = String.valueOf(v);
                    BigDecimal bigDecimal = new BigDecimal(s);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                    double doubleValue = bigDecimal.doubleValue();
                    holder.tv_view_count.setText("浏览:" + doubleValue);
                } else {
                    holder.tv_view_count.setText("浏览:" + viewsTimes);
                }
            } else {
                holder.tv_view_count.setText("浏览:0");
            }

            // trial and groupon names get a leading picture badge from TextAndPictureUtil; other
            // types show plain text.
            if (TextUtils.equals("trial", courseInfo.getCourseType())) {
                TextAndPictureUtil textAndPictureUtil = TextAndPictureUtil.getInstance();
                holder.tv_course_name.setText(textAndPictureUtil.getText(RecruitingInfoActivity.this, courseInfo.getCourseName(), R.mipmap.img_try_buying));
            } else if (TextUtils.equals("groupon", courseInfo.getCourseType())) {
                TextAndPictureUtil textAndPictureUtil = TextAndPictureUtil.getInstance();
                holder.tv_course_name.setText(textAndPictureUtil.getText(RecruitingInfoActivity.this, courseInfo.getCourseName(), R.mipmap.img_group_buying));
            } else {
                holder.tv_course_name.setText(courseInfo.getCourseName());
            }
            // Visibility is set in both branches because holders are recycled.
            if (!TextUtils.isEmpty(courseInfo.getSubheading())) {
                holder.tv_course_subheading.setText(courseInfo.getSubheading());
                holder.tv_course_subheading.setVisibility(View.VISIBLE);
            } else {
                holder.tv_course_subheading.setVisibility(View.GONE);
            }
            //最低价格
            double floorPrice = Double.valueOf(courseInfo.getFloorPrice());
            // Both price views get the same price text style.
            CommonUtil.setPriceTextType(RecruitingInfoActivity.this, holder.tv_integer);
            CommonUtil.setPriceTextType(RecruitingInfoActivity.this, holder.tv_decimal);
            //其他课程
            if (!TextUtils.equals("trial", courseInfo.getCourseType())) {
                // Non-trial courses always show a price, even 0, which prints as "0." and "00".
                holder.ll_price_layout.setVisibility(View.VISIBLE);
                holder.tv_free.setVisibility(View.GONE);
                // Prices over 10000 are divided by 10000, cut to two decimals and shown with the
                // unit label, so 25678 becomes 2.56.
                if (floorPrice > 10000) {
                    double v = floorPrice / 10000;
                    String s = String.valueOf(v);
                    BigDecimal bigDecimal = new BigDecimal(s);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                    floorPrice = bigDecimal.doubleValue();
                    holder.tv_number_unit.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_number_unit.setVisibility(View.GONE);
                }
                // Locale.US fixes the separator to '.', so the split yields two parts: 99.5
                // formats as "99.50" and is shown as "99." and "50".
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String format = df.format(floorPrice);
                String[] split = format.split("\\.");
                holder.tv_integer.setText(split[0] + ".");
                holder.tv_decimal.setText(split[1]);
            } else {
                //价格大于0
                if (floorPrice > 0) {
                    // Trial courses with a price of 0 or less show the free label instead of a
                    // price.
                    holder.ll_price_layout.setVisibility(View.VISIBLE);
                    holder.tv_free.setVisibility(View.GONE);
                    if (floorPrice > 10000) {
                        double v = floorPrice / 10000;
                        String s = String.valueOf(v);
                        BigDecimal bigDecimal = new BigDecimal(s);
                        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                        floorPrice = bigDecimal.doubleValue();
                        holder.tv_number_unit.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_number_unit.setVisibility(View.GONE);
                    }
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String format = df.format(floorPrice);
                    String[] split = format.split("\\.");
                    holder.tv_integer.setText(split[0] + ".");
                    holder.tv_decimal.setText(split[1]);
                } else {
                    holder.ll_price_layout.setVisibility(View.GONE);
                    holder.tv_free.setVisibility(View.VISIBLE);
                }
            }
            holder.ll_item_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecruitingInfoActivity.this, HomeCourseDetailActivity.class);
                    intent.putExtra("courseId", courseInfo.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of displayedCourses at the moment of the call; the adapter keeps no copy.
            return displayedCourses.size();
        }

        @NonNull
        @Override
        public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(RecruitingInfoActivity.this).inflate(R.layout.item_sucess_buy_course, parent, false);
            return new CourseHolder(inflate);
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
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
