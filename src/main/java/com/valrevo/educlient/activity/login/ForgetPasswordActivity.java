/*
 * Runs the screen for resetting or changing a password by phone. It fetches a picture code tied to
 * the device, asks the server to text an SMS code once the user has typed that picture code, then
 * posts the new password as an MD5 hash. The intent extra "tag" picks the flow: "index" uses the
 * retrieve endpoints with no token, and any other value (null included) uses change_password and a
 * token-bearing request. Four text watchers keep the two submit views in step with whether all
 * four fields hold text, and every click goes through one onClick switch. The deviceId stored by
 * loadImageCode is reused by sendVerificationCode, so a picture code must be loaded before an SMS
 * code is requested.
 */
package com.valrevo.educlient.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.login.ImageVerificationCodeUrl;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.VerifyCodeUtils;
import com.valrevo.educlient.utils.MessageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_login_no)
    TextView tv_login_no;
    @BindView(R.id.tv_login_yes)
    TextView tv_login_yes;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Whether the password field currently shows plain text; it starts false to match the masked
     * input and the closed-eye icon, and onClick flips it on each tap of the eye icon.
     */
    private boolean passwordVisible = false;
    /**
     * Set on every loadImageCode call and sent again with the SMS request, so the server can match
     * the typed picture code to the device it was issued for.
     */
    private String deviceId;
    /**
     * token is read from preferences once in initData and is sent only by the change-password
     * request; fromTag comes from the launching intent and is compared with "index" in all three
     * requests to choose the flow.
     */
    private String token, fromTag;
    /**
     * Time of the last accepted tap on the get-code view, used to drop repeat taps that come
     * within 500 ms.
     */
    private long lastClickTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {
        // A missing token stays null here; only the change_password branch of submitPasswordReset
        // passes it on.
        token = SpUtils.getString2(this, "token", null);
        fromTag = getIntent().getStringExtra("tag");
        tv_login.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        iv_show_password.setOnClickListener(this);
        tv_login_yes.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Loading here means a picture is shown and deviceId is set before the user can ask for an
        // SMS code.
        loadImageCode();

        initTextWatchers();
    }

    /**
     * Every watcher re-runs the same all-fields-filled test, so the submit views toggle whichever
     * field changed last. For example, with phone, picture code and SMS code filled but the
     * password empty, tv_login_no shows and tv_login_yes is gone; typing one password character
     * swaps them.
     */
    private void initTextWatchers() {
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_phone_number.getText().toString()) || TextUtils.isEmpty(et_security_number.getText().toString()) || TextUtils.isEmpty(et_verification.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                } else {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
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
                // The get-code view is enabled only while a picture code is typed; clearing that
                // field greys it out and disables it.
                if (TextUtils.isEmpty(et_security_number.getText().toString())) {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                } else {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#303133"));
                    tv_get_verification.setEnabled(true);
                }
                // Run after the get-code update so that this watcher also keeps the submit views
                // in step.
                if (TextUtils.isEmpty(et_phone_number.getText().toString()) || TextUtils.isEmpty(et_security_number.getText().toString()) || TextUtils.isEmpty(et_verification.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                } else {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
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
                if (TextUtils.isEmpty(et_phone_number.getText().toString()) || TextUtils.isEmpty(et_security_number.getText().toString()) || TextUtils.isEmpty(et_verification.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                } else {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                }
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_phone_number.getText().toString()) || TextUtils.isEmpty(et_security_number.getText().toString()) || TextUtils.isEmpty(et_verification.getText().toString()) || TextUtils.isEmpty(et_password.getText().toString())) {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                } else {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only tv_login_yes leads to submitPasswordReset, and the watchers make it visible only
        // once all four fields hold text.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_login closes this screen just as the back icon does.
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_login_yes:
                submitPasswordReset();
                break;
            // Tapping the picture fetches a fresh picture code, which also refreshes deviceId.
            case R.id.iv_security_number:
                loadImageCode();
                break;
            case R.id.tv_get_verification:
                // Taps within 500 ms of the last accepted one are ignored: a tap at 1000 ms is
                // taken, one at 1300 ms is dropped, one at 1600 ms is taken. An accepted tap
                // disables the view at once, and sendVerificationCode re-enables it on each
                // validation failure and in both network callbacks.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    tv_get_verification.setEnabled(false);
                    sendVerificationCode();
                }
                break;
            case R.id.iv_show_password:
                if (passwordVisible) {
                    // Masks the text again and shows the closed-eye icon.
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_closeeye);
                    passwordVisible = false;
                    // After the input type changes, the cursor is placed at the length of the
                    // trimmed text, which is the end unless the text has trailing spaces.
                    String string = et_password.getText().toString().trim();
                    if (!TextUtils.isEmpty(string)) {
                        et_password.setSelection(string.length());
                    }
                } else {
                    // Shows the password as plain text with the open-eye icon.
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_show_password.setImageResource(R.mipmap.btn_openeye);
                    passwordVisible = true;
                    String string = et_password.getText().toString().trim();
                    if (!TextUtils.isEmpty(string)) {
                        et_password.setSelection(string.length());
                    }
                }
                break;
            default:
                break;
        }
    }

    //获取图形验证码
    private void loadImageCode() {
        // ANDROID_ID is read on every call and stored, so the next SMS request sends the same
        // device code this picture was issued for.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> map = new HashMap<>();
        map.put("equipmentCode", deviceId);
        // optionType is derived from fromTag exactly as in sendVerificationCode, so both requests
        // name the same operation.
        if (TextUtils.equals(fromTag, "index")) {
            map.put("optionType", "retrieve");    //操作类型: 找回retrieve, 修改密码change_password
        } else {
            map.put("optionType", "change_password");
        }
        OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/getImageCode", map, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The picture only changes when both the parsed bean and its data are non-null;
                // otherwise the previous picture stays on screen.
                ImageVerificationCodeUrl imageVerificationCodeUrl = mGson.fromJson(result, ImageVerificationCodeUrl.class);
                if (imageVerificationCodeUrl != null) {
                    if (imageVerificationCodeUrl.getData() != null) {
                        Bitmap bitmap = CommonUtil.stringtoBitmap(imageVerificationCodeUrl.getData().getImageCode());
                        iv_security_number.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onFailure2(Request request, IOException ex) {
                // On a network failure only a toast is shown and the previous picture stays.
                MessageUtils.showToast((Context) ForgetPasswordActivity.this, "网络异常，请稍后再试");
            }
        });
    }

    /**
     * Checks the phone number and then the picture code, stopping at the first empty one with a
     * toast and re-enabling the get-code view, since onClick disabled it before calling here.
     */
    private void sendVerificationCode() {
        String phoneNumber = et_phone_number.getText().toString().trim();
        String securityNumber = et_security_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MessageUtils.showToast((Context) this, "请输入手机号");
            tv_get_verification.setEnabled(true);
        } else {
            if (TextUtils.isEmpty(securityNumber)) {
                MessageUtils.showToast((Context) this, "请输入安全码");
                tv_get_verification.setEnabled(true);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("mobilePhone", phoneNumber);  //手机号
                map.put("imageCode", securityNumber);    //图形验证码
                // deviceId is the value saved by the latest loadImageCode call.
                map.put("equipmentCode", deviceId);      //设备码
                if (TextUtils.equals(fromTag, "index")) {
                    map.put("optionType", "retrieve");    //操作类型: 找回retrieve, 修改密码change_password
                } else {
                    map.put("optionType", "change_password");
                }
                OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/sendMsgCode", map, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Re-enabled before parsing so the view is usable whatever the result; on
                        // code 200 the VerifyCodeUtils countdown then takes over the view.
                        tv_get_verification.setEnabled(true);
                        HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                        if (baseBean.getCode() == 200) {
                            MessageUtils.showToast((Context) ForgetPasswordActivity.this, baseBean.getMsg());
                            VerifyCodeUtils.startCountdown(ForgetPasswordActivity.this, tv_get_verification);
                        } else {
                            // On any other code the server message is shown, a new picture is
                            // fetched and the typed picture code is cleared; clearing it fires the
                            // watcher, which disables the get-code view until a new picture code
                            // is typed.
                            MessageUtils.showToast((Context) ForgetPasswordActivity.this, baseBean.getMsg());
                            loadImageCode();
                            et_security_number.setText("");
                        }
                    }

                    @Override
                    public void onFailure2(Request request, IOException ex) {
                        // A network failure re-enables the view so the user can retry without
                        // waiting.
                        tv_get_verification.setEnabled(true);
                        MessageUtils.showToast((Context) ForgetPasswordActivity.this, "网络异常，请稍后再试");
                    }
                });

            }
        }

    }

    /**
     * Checks phone, SMS code and password in that order, stopping at the first failure with a
     * toast, then posts to one of two endpoints chosen by fromTag. The picture code is not sent
     * here; it only gates the SMS request.
     */
    private void submitPasswordReset() {
        String phone = et_phone_number.getText().toString().trim();
        String verificationCode = et_verification.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast((Context) this, "请输入手机号");
        } else {
            if (TextUtils.isEmpty(verificationCode)) {
                MessageUtils.showToast((Context) this, "请输入验证码");
            } else {
                if (TextUtils.isEmpty(password)) {
                    MessageUtils.showToast((Context) this, "请输入6-18位密码");
                } else {
                    // Only a lower bound is checked on the trimmed password: five characters are
                    // rejected, six or more go on to the request.
                    if (password.length() < 6) {
                        MessageUtils.showToast((Context) this, "密码不能少于6位");
                    } else {
                        // The "index" flow sends the phone as account to the retrieve endpoint,
                        // with no token.
                        if (TextUtils.equals(fromTag, "index")) {
                            Map<String, String> map = new HashMap<>();
                            map.put("account", phone);
                            map.put("msgCode", verificationCode);
                            // Only the MD5 of the trimmed password goes into the request map.
                            map.put("password", Md5Util.md5(password));
                            OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/retrieve", map, new OkHttpUtil.ResponseCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // The raw response is logged before parsing.
                                    LogUtil.isE("修改密码返回的数据是：" + result);
                                    HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                                    if (baseBean.getCode() == 200) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPasswordActivity.this);
                                        builder.setMessage("密码重置成功");
                                        // The dialog cannot be cancelled, so its single button,
                                        // which finishes the screen, is the only way on.
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                                        builder.show();
                                    } else {
                                        MessageUtils.showToast((Context) ForgetPasswordActivity.this, baseBean.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure2(Request request, IOException ex) {
                                    MessageUtils.showToast((Context) ForgetPasswordActivity.this, "网络异常，请稍后再试");
                                }
                            });
                        } else {
                            // Any other flow sends the phone as mobilePhone and adds the stored
                            // token to the request.
                            Map<String, String> map = new HashMap<>();
                            map.put("mobilePhone", phone);  //手机号
                            map.put("msgCode", verificationCode);    //短信验证码
                            map.put("password", Md5Util.md5(password));
                            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/security/updatePwd", map, token, new OkHttpUtil.ResponseCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.isE("修改密码返回的数据是：" + result);
                                    HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                                    if (baseBean.getCode() == 200) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPasswordActivity.this);
                                        builder.setMessage("修改登录密码成功");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                                        builder.show();
                                    } else if (baseBean.getCode() == 501) {
                                        startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
                                    } else {
                                        MessageUtils.showToast((Context) ForgetPasswordActivity.this, baseBean.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure2(Request request, IOException ex) {
                                    MessageUtils.showToast((Context) ForgetPasswordActivity.this, "网络异常，请稍后再试");
                                }
                            });
                        }

                    }
                }
            }
        }
    }
}
