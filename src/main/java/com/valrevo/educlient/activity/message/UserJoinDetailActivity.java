/*
 * Shows the detail of one join-application message. initData reads messageId and messageType from
 * the launching intent, picks which of two layouts is visible, and starts loadDetail. loadDetail
 * posts both values with the stored token and parses the reply into ApplyJoinDetail or
 * UserApplyDetail, depending on messageType. A successful parse fills joinDetail or userApply and
 * hands off to showJoinDetail or showUserApplyDetail, which set the logo, title, names and status
 * text. Tapping the message row opens a further screen chosen by the same messageType test.
 */
package com.valrevo.educlient.activity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.message.ApplyJoinDetail;
import com.valrevo.educlient.bean.message.UserApplyDetail;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class UserJoinDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)ImageView iv_common_back;
    @BindView(R.id.tv_common_title)TextView tv_common_title;
    @BindView(R.id.tv_school_name)TextView tv_school_name;
    @BindView(R.id.tv_class_name)TextView tv_class_name;
    @BindView(R.id.tv_opreator)TextView tv_opreator;
    @BindView(R.id.tv_add_type)TextView tv_add_type;
    @BindView(R.id.tv_status)TextView tv_status;
    @BindView(R.id.civ_icon)CircleImageView civ_icon;
    @BindView(R.id.rl_get_net_again)RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_message_layout)RelativeLayout rl_message_layout;
    @BindView(R.id.ll_user_layout)LinearLayout ll_user_layout;
    @BindView(R.id.ll_apply_layout)LinearLayout ll_apply_layout;

    @BindView(R.id.tv_post_name)TextView tv_post_name;
    @BindView(R.id.tv_label_name)TextView tv_label_name;
    @BindView(R.id.tv_bottom)TextView tv_bottom;
    @BindView(R.id.tv_name)TextView tv_name;

    /**
     * Set only when messageType is "stu_apply_join" and the reply has code 200; it stays null
     * otherwise, and showJoinDetail is called only once it is non-null.
     */
    private ApplyJoinDetail.JoinDetail joinDetail;
    /**
     * Counterpart of joinDetail for every other messageType. onClick passes it on to
     * UserApplyInfoActivity when it is loaded, so a tap before the reply arrives opens that screen
     * without the "data" extra.
     */
    private UserApplyDetail.UserApply userApply;
    /**
     * Both values come from the intent extras and are sent unchanged as request parameters.
     * messageType also selects the layout, the response class and the click target, each by the
     * same comparison with "stu_apply_join".
     */
    private String messageId;
    private String messageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_join_detail;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("申请表");
        messageId = getIntent().getStringExtra("messageId");
        messageType = getIntent().getStringExtra("messageType");
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        rl_message_layout.setOnClickListener(this);
        // TextUtils.equals accepts null, so a missing messageType falls through to the user layout
        // instead of throwing.
        if (TextUtils.equals("stu_apply_join", messageType)) {
            ll_apply_layout.setVisibility(View.VISIBLE);
            ll_user_layout.setVisibility(View.GONE);
        } else {
            ll_apply_layout.setVisibility(View.GONE);
            ll_user_layout.setVisibility(View.VISIBLE);
        }

        // The overlay is shown before the request and is hidden again from the request
        // callbacks, or at once when there is no network.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadDetail();
    }

    /**
     * Called from initData and again from the retry tap. After each attempt the overlay ends up
     * hidden, and the retry layout is visible only when there was no connection or the request
     * failed.
     */
    private void loadDetail() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String,String> params = new HashMap<>();
            params.put("messageId",messageId);
            params.put("messageType",messageType);
            // The token is read from SpUtils under "token", with null as the default; one callback
            // object serves both the failure and the success path.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/message/userSentMessageDetail", params, SpUtils.getString(this, "token", null), new OkHttpUtil.ResponseCallback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    // Showing the retry layout again lets the user tap it, which calls loadDetail
                    // once more.
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    MessageUtils.showToast((Context) UserJoinDetailActivity.this,"网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("信息详情"+response);
                    // The reply is parsed with mGson into the class matching messageType. A
                    // non-200 code passes the raw reply to MessageUtils.handleContextError, while
                    // a 200 code with null data leaves the fields unfilled.
                    if (TextUtils.equals("stu_apply_join",messageType)) {
                        ApplyJoinDetail applyJoinDetail = mGson.fromJson(response, ApplyJoinDetail.class);
                        if (200 == applyJoinDetail.getCode()) {
                            joinDetail = applyJoinDetail.getData();
                            if (null != joinDetail) {
                                showJoinDetail();
                            }
                        } else {
                            MessageUtils.handleContextError(UserJoinDetailActivity.this, response);
                        }
                    } else {
                        UserApplyDetail userApplyDetail = mGson.fromJson(response,UserApplyDetail.class);
                        if (200 == userApplyDetail.getCode()) {
                            userApply = userApplyDetail.getData();
                            if (null != userApply) {
                                showUserApplyDetail();
                            }
                        } else {
                            MessageUtils.handleContextError(UserJoinDetailActivity.this,response);
                        }
                    }

                }

            });
        }
    }

    /**
     * Fills the user layout from userApply, so it must only run after onSuccess has set userApply
     * to a non-null value.
     */
    private void showUserApplyDetail() {
        if (!TextUtils.isEmpty(userApply.getTargetOrgLogo())) {
            // Glide loads through the application context and uses the same fallback image as
            // placeholder and on error; that image is also set directly when the logo string is
            // null or empty.
            Glide.with(getApplicationContext()).load(userApply.getTargetOrgLogo()).placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type).into(civ_icon);
        } else {
            civ_icon.setImageResource(R.mipmap.img_empty_course_type);
        }
        // The line count is only known after layout, so the check waits for the next global layout
        // pass.
        tv_common_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the layout pass triggered by the setText
                // below does not run this check again.
                tv_common_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Cut the title to two lines and end it with an ellipsis
                if (tv_common_title.getLineCount() > 2) {
                    // getLineEnd(1) is the offset just past the second line. For example, with an
                    // end of 20 the text keeps characters 0 to 18 and then gets "..." appended.
                    int endBoundary = tv_common_title.getLayout().getLineEnd(1);
                    String txt = tv_common_title.getText().subSequence(0, endBoundary - 1) + "...";
                    tv_common_title.setText(txt);
                }
            }
        });
        tv_school_name.setText(userApply.getTargetOrgName() + "(" + userApply.getTargetCampusName() +")");
        // tv_add_type is written only for the "organization" target type; for other types it keeps
        // the text it already has.
        if ("organization".equals(userApply.getTargetType())) {
            tv_add_type.setText("扫描校区二维码");
        }
        if (TextUtils.isEmpty(userApply.getTargetPostName())) {
            tv_post_name.setVisibility(View.GONE);
        } else {
            tv_post_name.setVisibility(View.VISIBLE);
            tv_post_name.setText("申请岗位:"+userApply.getTargetPostName());
        }
        if (TextUtils.isEmpty(userApply.getTargetLabelName())) {
            tv_label_name.setVisibility(View.GONE);
        } else {
            tv_label_name.setVisibility(View.VISIBLE);
            tv_label_name.setText("标签:"+userApply.getTargetLabelName());
        }
        if (!TextUtils.isEmpty(userApply.getRemarkName())) {
            tv_name.setText("我是"+userApply.getRemarkName());
        }
        // Status 1 and 2 get their own text, while 0, -1 and every other value share one text. For
        // 2, the accepted result follows the prefix unless it equals the fixed string compared
        // below, and an empty result leaves tv_status unchanged.
        int applyStatus = userApply.getApplyStatus();
        if (applyStatus == 0) {
            tv_status.setText("已过期");
        } else if (applyStatus == 1) {
            tv_status.setText("审核中");
        } else if (applyStatus == 2) {
            if (!TextUtils.isEmpty(userApply.getAcceptedResult())) {
                if ("同意".equals(userApply.getAcceptedResult())) {
                    tv_status.setText("已同意");
                } else {
                    tv_status.setText("已"+userApply.getAcceptedResult());
                }
            }
        } else if (applyStatus == -1) {
            tv_status.setText("已过期");
        } else {
            tv_status.setText("已过期");
        }
    }


    /**
     * Fills the apply layout from joinDetail, which onSuccess has set to a non-null value before
     * calling it; the logo and title handling match showUserApplyDetail.
     */
    private void showJoinDetail() {
        if (!TextUtils.isEmpty(joinDetail.getOrgLogFile())) {
            Glide.with(getApplicationContext()).load(joinDetail.getOrgLogFile()).placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type).into(civ_icon);
        } else {
            civ_icon.setImageResource(R.mipmap.img_empty_course_type);
        }
        tv_common_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_common_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Cut the title to two lines and end it with an ellipsis
                if (tv_common_title.getLineCount() > 2) {
                    int endBoundary = tv_common_title.getLayout().getLineEnd(1);
                    String txt = tv_common_title.getText().subSequence(0, endBoundary - 1) + "...";
                    tv_common_title.setText(txt);
                }
            }
        });

        if (!TextUtils.isEmpty(joinDetail.getStuName())) {
            tv_name.setText("我是"+joinDetail.getStuName());
        }

        tv_school_name.setText(joinDetail.getOrgName() + "(" + joinDetail.getCampusName() +")");
        tv_opreator.setText("邀请人:"+joinDetail.getIntroduceUserName());
        int applyStatus = joinDetail.getApplyStatus();
        // A class target shows the class row, naming getClassName only when status is 2 with the
        // agreed result and getTargetName otherwise; any other target hides the row.
        if ("class".equals(joinDetail.getTargetType())) {
            tv_add_type.setText("扫描班级二维码");
            tv_class_name.setVisibility(View.VISIBLE);
            if (applyStatus == 2) {
                if ("同意".equals(joinDetail.getAcceptedResult())) {
                    tv_class_name.setText("申请班级:"+joinDetail.getClassName());
                } else {
                    tv_class_name.setText("申请班级:"+joinDetail.getTargetName());
                }
            } else {
                tv_class_name.setText("申请班级:"+joinDetail.getTargetName());
            }

        } else {
            tv_add_type.setText("扫描校区二维码");
            tv_class_name.setVisibility(View.GONE);
        }
        // Same status mapping as showUserApplyDetail, except that status 2 always writes tv_status
        // here.
        if (applyStatus == 0) {
            tv_status.setText("已过期");
        } else if (applyStatus == 1) {
            tv_status.setText("审核中");
        } else if (applyStatus == 2) {
            if ("同意".equals(joinDetail.getAcceptedResult())) {
                tv_status.setText("已同意");
            } else {
                tv_status.setText("已"+joinDetail.getAcceptedResult());
            }
        } else if (applyStatus == -1) {
            tv_status.setText("已过期");
        } else {
            tv_status.setText("已过期");
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three views whose listeners initData registers.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                // Retrying repeats the steps of initData: the overlay first, then loadDetail.
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadDetail();
                break;
            case R.id.rl_message_layout:
                // For the join type only the id and type are passed on; the other type passes the
                // userApply object already loaded, if any.
                if (TextUtils.equals("stu_apply_join",messageType)) {
                    Intent intent = new Intent(this, ApplyJoinDetailActivity.class);
                    intent.putExtra("messageId", messageId);
                    intent.putExtra("messageType", messageType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, UserApplyInfoActivity.class);
                    if (null != userApply) {
                        intent.putExtra("data", userApply);
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
