/*
 * Runs the phone-number sign-up screen: it fetches an image security code, asks the server to text
 * a verification code, and posts the registration form. initData wires the clickable views to
 * onClick, loads the first image code and attaches watchers that show the register button only
 * while all four inputs hold text. loadImageCode stores the device's Android ID in equipmentCode,
 * and requestVerificationCode sends that same value with the typed security code. All three server
 * calls go through OkHttpUtil.postAsync, and their JSON results are parsed with the inherited
 * mGson.
 */
package com.valrevo.educlient.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.login.ImageVerificationCodeUrl;
import com.valrevo.educlient.dialog.CommonFailDialog;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.ValidateUtil;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.VerifyCodeUtils;
import com.valrevo.educlient.utils.MessageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;

    @BindView(R.id.et_security_number)
    EditText et_security_number;
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;

    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.iv_show_password)
    ImageView iv_show_password;
    //是否展示密码，默认隐藏
    private boolean passwordVisible = false;

    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    @BindView(R.id.tv_agreement_user)
    TextView tv_agreement_user;
    @BindView(R.id.tv_agreement_private)
    TextView tv_agreement_private;

    /**
     * tv_login_no and tv_login_yes swap visibility: the watchers show exactly one of them. Only
     * tv_login_yes gets a click listener, so registration can start only while every field is
     * filled.
     */
    @BindView(R.id.tv_login_no)
    TextView tv_login_no;
    @BindView(R.id.tv_login_yes)
    TextView tv_login_yes;

    /**
     * A tap anywhere in this row toggles cb_agreement; see onClick.
     */
    @BindView(R.id.ll_check_layout)
    LinearLayout ll_check_layout;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * 设备号
     */
    private String equipmentCode;

    /**
     * The layout must contain every id bound above, because the binding throws when a required
     * view is missing or has another type.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        tv_login.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        iv_show_password.setOnClickListener(this);
        tv_login_yes.setOnClickListener(this);
        ll_check_layout.setOnClickListener(this);
        tv_agreement_user.setOnClickListener(this);
        tv_agreement_private.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Fetches the first image security code and sets equipmentCode, which
        // requestVerificationCode sends later.
        loadImageCode();
        // Until the first edit, the two register buttons keep whatever visibility the layout gives
        // them, because no watcher has run yet.
        bindInputWatchers();
    }

    /**
     * 给输入框绑定监听器
     */
    private void bindInputWatchers() {
        // Each of the four watchers reruns the same all-fields-non-empty test after any edit, so
        // the order in which fields are filled does not matter. For example, with phone, security
        // code and password filled but the verification box empty, tv_login_no stays shown.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is not trimmed here, so a field holding only spaces counts as filled.
                // submitRegister trims and checks again.
                if (!TextUtils.isEmpty(et_phone_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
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
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_phone_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);

                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);

                }
            }
        });

        et_security_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Besides the register button, the security code field also gates
                // tv_get_verification: an empty field greys it out and disables it, and any text
                // re-enables it.
                if (TextUtils.isEmpty(et_security_number.getText().toString())) {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                } else {
                    tv_get_verification.setEnabled(true);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#303133"));
                }
                // This is the same four-field test as the other watchers, repeated because this
                // watcher replaces rather than adds to that behaviour for this field.
                if (!TextUtils.isEmpty(et_phone_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }
            }
        });
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et_phone_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开启登录界面
     */
    private void startLoginActivity() {
        // Opens LoginActivity and finishes this screen, so going back does not return to the
        // filled form.
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Time of the last accepted tap on tv_get_verification, in milliseconds. It starts at 0, so
     * the first tap always passes the 500 ms check.
     */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back arrow and the login link only finish this screen; neither opens
            // another activity.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.iv_security_number:
                //刷新安全码
                loadImageCode();
                break;
            case R.id.tv_get_verification:

                // Taps within 500 ms of the last accepted one are ignored. With taps at 1000, 1300
                // and 1600 ms, the second is dropped (300 ms) and the third is accepted (600 ms).
                // The button is also disabled until validation fails or a callback runs.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    //防重复点击
                    tv_get_verification.setEnabled(false);
                    //发送验证码请求
                    requestVerificationCode();

                }
                break;
            case R.id.iv_show_password:
                //密码是否可见
                if (passwordVisible) {
                    //当前可见，点击修改为不可见
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_closeeye);
                    //修改标记
                    passwordVisible = false;
                    //光标位置不变
                    String etContent = et_password.getText().toString().trim();
                    // The cursor goes to the trimmed length, so for "abc  " it lands at 3, before
                    // the trailing spaces.
                    if (!TextUtils.isEmpty(etContent)) {
                        et_password.setSelection(etContent.length());
                    }
                } else {
                    //当前不可见，点击修改为可见
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_openeye);
                    //修改标记
                    passwordVisible = true;
                    //光标位置不变
                    String etContent = et_password.getText().toString().trim();
                    if (!TextUtils.isEmpty(etContent)) {
                        et_password.setSelection(etContent.length());
                    }
                }

                break;
            case R.id.ll_check_layout:
                //修改复选框状态
                cb_agreement.setChecked(!cb_agreement.isChecked());
                break;
            case R.id.tv_agreement_user:
                //跳转注册协议页面
                Intent intentUser = new Intent(RegisterActivity.this, RegisterAgreementActivity.class);
                // The "tag" extra chooses the document in RegisterAgreementActivity: "user" loads
                // the user agreement, and any other value loads the privacy policy.
                intentUser.putExtra("tag", "user");
                startActivity(intentUser);
                break;
            case R.id.tv_agreement_private:
                //跳转注册协议页面
                Intent intentPrivate = new Intent(RegisterActivity.this, RegisterAgreementActivity.class);
                intentPrivate.putExtra("tag", "privacy");
                startActivity(intentPrivate);
                break;
            // This is reachable only while all four fields are non-empty, because tv_login_yes is
            // hidden otherwise.
            case R.id.tv_login_yes:
                //注册
                submitRegister();
                break;

        }
    }

    /**
     * 发送短信验证码
     */
    private void requestVerificationCode() {
        // Both inputs are trimmed before the empty checks. Each early return re-enables the button
        // that onClick disabled; without that, the button would stay unusable.
        String phoneNumber = et_phone_number.getText().toString().trim();
        String imageCode = et_security_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MessageUtils.showToast((Context) this, "请输入手机号");
            //防重复点击
            tv_get_verification.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(imageCode)) {
            MessageUtils.showToast((Context) this, "请输入安全码");
            //防重复点击
            tv_get_verification.setEnabled(true);
            return;
        }

        //发送异步请求跟后台要验证码
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", phoneNumber);
        params.put("imageCode", imageCode);
        // equipmentCode holds the Android ID read by the most recent loadImageCode call.
        params.put("equipmentCode", equipmentCode);
        params.put("optionType", "register");
        // Both callbacks re-enable the button, so another request is possible after any outcome.
        // On success, VerifyCodeUtils.startCountdown is then handed the button.
        OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/sendMsgCode", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                //防重复点击
                tv_get_verification.setEnabled(true);
                MessageUtils.showToast((Context) RegisterActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                //防重复点击
                tv_get_verification.setEnabled(true);
                LogUtil.isE("短信返回的结果是：" + result);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                // Only code 200 counts as sent. Otherwise the server error is shown, a fresh image
                // code is fetched and the old input is cleared. Clearing fires the field's
                // watcher, which disables tv_get_verification again until a new code is typed.
                if (httpBaseBean.getCode() == 200) {
                    MessageUtils.showToast((Context) RegisterActivity.this, httpBaseBean.getMsg());
                    //开启验证码倒计时
                    VerifyCodeUtils.startCountdown(RegisterActivity.this, tv_get_verification);
                } else {
                    //处理异常
                    MessageUtils.handleContextError(RegisterActivity.this, result);
                    //刷新安全码
                    loadImageCode();
                    //清空安全码输入框
                    et_security_number.setText("");
                }
            }
        });

    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Checks run in the order phone, verification code, password rule, agreement, and stop at
        // the first failure with its own message. The phone format is not checked here, and the
        // image security code is not part of this request.
        String phoneNumber = et_phone_number.getText().toString().trim();
        String verificationCode = et_verification.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            MessageUtils.showToast((Context) RegisterActivity.this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            MessageUtils.showToast((Context) RegisterActivity.this, "请输入验证码");
            return;
        }
        // ValidateUtil.isValidPassword decides the rule; the toast text describes it as 6 to 18
        // characters.
        if (!ValidateUtil.isValidPassword(password)) {
            MessageUtils.showToast((Context) RegisterActivity.this, "请输入6-18位密码");
            return;
        }
        if (!cb_agreement.isChecked()) {
            // The agreement reminder appears as a dialog rather than a toast.
            CommonFailDialog commonFailDialog = new CommonFailDialog(RegisterActivity.this, R.style.NewDialog, "请先阅读并同意《用户协议》《隐私协议》", false, "");
            commonFailDialog.show();
            return;
        }
        //用户协议同意的情况下，发送异步请求给后台
        Map<String, String> params = new HashMap<>();
        params.put("mobilePhone", phoneNumber);
        params.put("msgCode", verificationCode);
        // Only the Md5Util.md5 digest of the trimmed password goes into the request, not the typed
        // text.
        String md5Pass = Md5Util.md5(password);
        params.put("password", md5Pass);
        OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/registerByPhone", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast((Context) RegisterActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("手机号注册返回的结果是：" + result);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                // On 200 the user is sent to LoginActivity with a success toast. Any other code
                // passes the raw response text to handleContextError, and this screen stays open.
                if (httpBaseBean.getCode() == 200) {
                    //注册成功提示
                    MessageUtils.showToast((Context) RegisterActivity.this, "注册成功，请登录");
                    //注册成功
                    //登录界面并关闭注册界面
                    startLoginActivity();
                    finish();
                } else {
                    //处理异常
                    MessageUtils.handleContextError(RegisterActivity.this, result);
                }
            }
        });


    }

    /**
     * Re-reads ANDROID_ID on every call, then requests a new register image code. The response's
     * imageCode string is turned into a bitmap by CommonUtil.stringtoBitmap. A null result or
     * missing data leaves the previous image in place, and a network failure only shows a toast.
     */
    private void loadImageCode() {
        this.equipmentCode = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> params = new HashMap<>();
        params.put("equipmentCode", equipmentCode);
        params.put("optionType", "register");
        OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/getImageCode", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast((Context) RegisterActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("返回的结果是：" + result);
                ImageVerificationCodeUrl imageVerificationCodeUrl = mGson.fromJson(result, ImageVerificationCodeUrl.class);
                if (imageVerificationCodeUrl != null) {
                    ImageVerificationCodeUrl.ImageCodeInfo imageCodeInfo = imageVerificationCodeUrl.getData();
                    if (imageCodeInfo != null) {
                        Bitmap bitmap = CommonUtil.stringtoBitmap(imageCodeInfo.getImageCode());
                        iv_security_number.setImageBitmap(bitmap);
                    }
                }
            }
        });

    }
}
