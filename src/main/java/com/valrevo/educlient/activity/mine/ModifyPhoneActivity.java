/*
 * Lets a signed-in student replace the phone number on their account. initData reads the saved
 * token, wires the back arrow and the send-code view to onClick, adds watchers that gate both
 * buttons on what has been typed, and starts loadUserInfo, which shows the current number with its
 * middle digits masked. The user types a new number, asks for an SMS code through
 * sendVerificationCode, enters the code and submits through changePhone, and each request carries
 * the stored token. A reply code of 200 counts as success; on a successful change the new number
 * is written to preferences under "phone" and the screen closes, while any other code goes to
 * MessageUtils.handleContextError with the raw response.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.UserInfo;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.VerifyCodeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * description : 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.et_security_number)
    EditText et_security_number;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;
    @BindView(R.id.tv_old_phone)
    TextView tv_old_phone;

    @BindView(R.id.modify_phone_submit)
    Button modify_phone_submit;
    String placeholderText;
    /**
     * Token read once from preferences in initData and used only by loadUserInfo; the send and
     * submit requests read it again from preferences when they run.
     */
    private String token;
    /**
     * Profile from loadUserInfo; it stays null until that request returns code 200, which is why
     * showMaskedPhone checks it.
     */
    private UserInfo.UserInfoDetail userInfoDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initData() {
        // The null default applies when no token has been saved, and loadUserInfo below sends
        // whatever value ends up here.
        token = SpUtils.getString2(this, "token", null);
        // Only the back arrow and the send-code view are wired here; the submit button gets its
        // listener from the verification-code watcher further down.
        tv_get_verification.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        et_new_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field disables the send-code view so it cannot be tapped; a lone space
                // still counts as non-empty here, but sendVerificationCode trims it and shows the
                // missing-number toast instead.
                if (!TextUtils.isEmpty(et_new_phone.getText().toString())) {
                    tv_get_verification.setEnabled(true);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                } else {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                }
            }
        });

        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String security = et_verification.getText().toString();
                // Submit has no click listener until the code first reaches six characters, so
                // earlier taps do nothing. Below six the listener is removed and the button is restyled grey.
                if (!TextUtils.isEmpty(security) && security.length()>=6) {
                    // Setting the same listener again on every keystroke past six is harmless,
                    // because setOnClickListener replaces the previous listener rather than adding
                    // one.
                    modify_phone_submit.setOnClickListener(ModifyPhoneActivity.this);
                    modify_phone_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                    modify_phone_submit.setTextColor(getResources().getColor(R.color.bg_white));
                } else {
                    modify_phone_submit.setOnClickListener(null);
                    modify_phone_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                    modify_phone_submit.setTextColor(ModifyPhoneActivity.this.getResources().getColor(R.color.bg_text_gray));
                }
            }
        });

        //获取用户个人信息
        loadUserInfo();

    }

    /**
     * Fetches the student profile with a GET; a network failure is ignored, so the old-number text
     * keeps whatever the layout gave it.
     */
    private void loadUserInfo() {
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/student/info", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String responseResult) {
                LogUtil.isE("用户个人信息是：" + responseResult);
                // Parsed with the inherited mGson; only code 200 stores the profile, and anything
                // else is handed with the raw body to handleContextError.
                UserInfo userInfo = mGson.fromJson(responseResult, UserInfo.class);
                if (200 == userInfo.getCode()) {
                    userInfoDetail = userInfo.getData();
                    showMaskedPhone();
                } else {
                    MessageUtils.handleContextError(ModifyPhoneActivity.this, responseResult);
                }
            }
        });
    }

    private void showMaskedPhone() {
        if (userInfoDetail != null) {
            // The pattern keeps three digits, drops the next four and keeps the following four, so
            // 13812345678 becomes 138****5678; text with no run of eleven digits is shown
            // unchanged.
            String masked = userInfoDetail.getMobilePhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tv_old_phone.setText(masked);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the submit case can only be reached once the verification watcher
        // has attached this activity as the button's listener.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.modify_phone_submit:
                //修改手机号
                changePhone();
                break;
            case R.id.tv_get_verification:
                //发送短信验证码
                sendVerificationCode();
                break;
            default:
                break;
        }
    }

    private void changePhone() {
        // Final because the success callback stores it in preferences after the request returns.
        final String phone = et_new_phone.getText().toString().trim();
        String verificationCode = et_verification.getText().toString().trim();

        // The checks run in order, missing phone first and then missing code, and each failure
        // shows a toast and sends no request.
        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast((Context) this, "请输入手机号");
        } else {
            if (TextUtils.isEmpty(verificationCode)) {
                MessageUtils.showToast((Context) this, "请输入验证码");
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("msgCode", verificationCode);
                // The token is read again from preferences here instead of coming from the token
                // field.
                OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/changePhone",
                        params, SpUtils.getString2(ModifyPhoneActivity.this, "token", null), new OkHttpUtil.ResponseCallback() {
                            @Override
                            public void onFailure2(Request request, IOException e) {
                                MessageUtils.showToast((Context) ModifyPhoneActivity.this, "网络异常,请稍后再试");
                            }

                            @Override
                            public void onSuccess(String responseResult) {
                                LogUtil.isE(responseResult);

                                HttpBaseBean baseBean = mGson.fromJson(responseResult, HttpBaseBean.class);
                                if (200 == baseBean.getCode()) {
                                    MessageUtils.showToast((Context) ModifyPhoneActivity.this, baseBean.getMsg());
                                    // Saved under "phone" only after the server confirms, and then
                                    // the activity closes, so a failed change leaves the stored
                                    // number untouched.
                                    SpUtils.saveString(ModifyPhoneActivity.this, "phone", phone);
                                    ModifyPhoneActivity.this.finish();
                                } else {
                                    MessageUtils.handleContextError(ModifyPhoneActivity.this, responseResult);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Requests an SMS code with the trimmed new number as account, accountType "1" and optionType
     * change_phone.
     */
    private void sendVerificationCode() {
        String phone = et_new_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast((Context) this, "请输入手机号");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("account", phone);
            params.put("accountType", "1");
            params.put("optionType", "change_phone");
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/getMsgCode",
                    params, SpUtils.getString2(ModifyPhoneActivity.this, "token", null), new OkHttpUtil.ResponseCallback() {
                        @Override
                        public void onFailure2(Request request, IOException e) {
                            MessageUtils.showToast((Context) ModifyPhoneActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String s) {
                            LogUtil.isE("短信返回的结果是：" + s);
                            HttpBaseBean baseBean = mGson.fromJson(s, HttpBaseBean.class);
                            // On success the countdown runs on tv_get_verification itself, the
                            // same view that the new-number watcher restyles and enables.
                            if (baseBean.getCode() == 200) {
                                MessageUtils.showToast((Context) ModifyPhoneActivity.this, baseBean.getMsg());
                                //开启倒计时
                                VerifyCodeUtils.startCountdown(ModifyPhoneActivity.this, tv_get_verification);
                            } else {
                                MessageUtils.handleContextError(ModifyPhoneActivity.this, s);
                            }
                        }
                    });
        }
    }

}
