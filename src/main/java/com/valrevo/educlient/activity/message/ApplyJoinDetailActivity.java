/*
 * Shows one join-application message: it reads messageId and messageType from the launching
 * intent, posts them with the saved token to the message-detail endpoint, and fills in the
 * student's name, birthday, age, gender, phone and an optional emergency contact. initData wires
 * the back and retry buttons and starts the first load. The success callback stores the parsed
 * data in joinDetail, which showJoinDetail then reads. Two overlays share the screen state: the
 * grey loading layer is hidden once a load ends either way, and the retry layer appears whenever a
 * load cannot complete.
 */
package com.valrevo.educlient.activity.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.message.ApplyJoinDetail;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ApplyJoinDetailActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_urgent_name)
    TextView tv_urgent_name;
    @BindView(R.id.tv_urgent_phone)
    TextView tv_urgent_phone;
    @BindView(R.id.ll_urgent_layout)
    LinearLayout ll_urgent_layout;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    /**
     * Taken from the intent extras as they are and put into the request map unchanged, so a
     * missing extra is sent as null.
     */
    private String messageId,messageType;
    /**
     * Set only when the response code is 200 and data is non-null; showJoinDetail relies on it
     * being non-null.
     */
    private ApplyJoinDetail.JoinDetail joinDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_join_detail;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("申请信息");
        messageId=getIntent().getStringExtra("messageId");
        messageType=getIntent().getStringExtra("messageType");
        // The loading overlay is hidden by the request callbacks below, or when there is no connection.
        rl_loading_gray.setVisibility(View.VISIBLE);

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole check-then-request path with the same messageId and
                // messageType.
                loadJoinDetail();
            }
        });

        loadJoinDetail();
    }

    private void loadJoinDetail(){
        // When the connectivity check fails, no request is sent: the loading layer is hidden and
        // the retry layer shown.
        if (!CommonUtil.isNetWifiConnect(ApplyJoinDetailActivity.this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> param = new HashMap<>();
            param.put("messageId", messageId);
            param.put("messageType", messageType);
            // The token comes from shared preferences, with null as the default when none is
            // stored.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/message/userSentMessageDetail", param, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    MessageUtils.showToast((Context) ApplyJoinDetailActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String s) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("信息详情" + s);
                    // The body is parsed with mGson from the base activity. A code of 200 is
                    // success; any other code passes the raw body to the shared error handler. A
                    // 200 with null data shows nothing, leaving the layout's default text.
                    ApplyJoinDetail detail = mGson.fromJson(s, ApplyJoinDetail.class);
                    if (200 == detail.getCode()) {
                        joinDetail = detail.getData();
                        if (joinDetail != null) {
                            showJoinDetail();
                        }
                    } else {
                        MessageUtils.handleContextError(ApplyJoinDetailActivity.this, s);
                    }
                }
            });
        }
    }

    private void showJoinDetail(){
        tv_name.setText(joinDetail.getStuName());
        tv_birthday.setText(joinDetail.getBirthday());
        // The age number gets a 岁 suffix, so 12 becomes "12岁".
        tv_age.setText(joinDetail.getAge()+"岁");
        // Only 0 shows 女; every other value, including unexpected ones, shows 男.
        if (joinDetail.getGender()==0){
            tv_gender.setText("女");
        }else {
            tv_gender.setText("男");
        }
        tv_phone.setText(joinDetail.getPhone());

        // The emergency contact block is shown only when both name and phone are non-empty; if
        // either is null or "", the whole block is hidden, so half a contact never appears.
        if (TextUtils.isEmpty(joinDetail.getUrgentName()) || TextUtils.isEmpty(joinDetail.getUrgentPhone())){
            ll_urgent_layout.setVisibility(View.GONE);
        }else {
            ll_urgent_layout.setVisibility(View.VISIBLE);
            tv_urgent_name.setText(joinDetail.getUrgentName());
            tv_urgent_phone.setText(joinDetail.getUrgentPhone());
        }
    }
}
