package com.valrevo.educlient.activity.mine;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.fragment.mine.MyTrialFragment;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 体验课报名详情，可放弃报名
 */
public class TrialDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_course_logo)
    ImageView iv_course_logo;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_subheading)
    TextView tv_subheading;
    @BindView(R.id.tv_trial_price)
    TextView tv_trial_price;
    @BindView(R.id.tv_contact_name)
    TextView tv_contact_name;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.tv_abandon)
    TextView tv_abandon;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    private String id;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_detail;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("体验课详情");
        iv_common_back.setOnClickListener(this);
        tv_abandon.setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        token = SpUtils.getString2(this, "token", null);
        loadTrialInfo();
    }

    private void loadTrialInfo() {
        rl_loading_gray.setVisibility(View.VISIBLE);
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/studentCourse/getTrialEnrollInfo?id=" + id, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading_gray.setVisibility(View.GONE);
                MessageUtils.showToast((Context) TrialDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.isE("体验课详情" + result);
                try {
                    JSONObject root = new JSONObject(result);
                    JSONObject data = root.optJSONObject("data");
                    if (200 == root.optInt("code")) {
                        if (data != null) {
                            showTrialInfo(data);
                        }
                    } else {
                        MessageUtils.handleContextError(TrialDetailActivity.this, result);
                    }
                } catch (JSONException e) {
                    MessageUtils.showToast((Context) TrialDetailActivity.this, "获取数据出错，请稍后重试");
                }
            }
        });
    }

    private void showTrialInfo(JSONObject data) {
        Glide.with(this).load(data.optString("courseLogo")).placeholder(R.mipmap.img_empty_all_course)
                .error(R.mipmap.img_empty_all_course).into(iv_course_logo);
        tv_course_name.setText(data.optString("courseName"));
        tv_subheading.setText(data.optString("subheading"));
        tv_trial_price.setText(data.optString("trialPrice"));
        tv_contact_name.setText(data.optString("contactName"));
        tv_contact_phone.setText(data.optString("contactPhone"));
        // 已报名、已预约且未失效的才能放弃
        int enrollStatus = data.optInt("enrollStatus");
        if ((enrollStatus == 1 || enrollStatus == 2) && !data.optBoolean("expired")) {
            tv_abandon.setVisibility(View.VISIBLE);
        } else {
            tv_abandon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_abandon:
                showAbandonDialog();
                break;
        }
    }

    private void showAbandonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("确定放弃报名吗?");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                abandonTrial();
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

    private void abandonTrial() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/studentCourse/abandonEnrollTrialCourse", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) TrialDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    MessageUtils.showToast((Context) TrialDetailActivity.this, bean.getMsg());
                    MyTrialFragment.isRefresh = true;
                    loadTrialInfo();
                } else {
                    MessageUtils.handleContextError(TrialDetailActivity.this, result);
                }
            }
        });
    }
}
