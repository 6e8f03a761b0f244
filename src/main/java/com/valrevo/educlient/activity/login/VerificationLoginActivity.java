/*
 * Drives a login screen where a phone number is confirmed with an SMS code, and that SMS code can
 * only be requested after typing the characters from a server-issued image code. WEIXIN and QQ
 * sign-in through the Umeng SDK are offered as alternatives. initData reads the launch extras,
 * wires the clickable views to onClick and fetches the first image code, whose device id
 * (androidId) is sent again with the SMS request. Text watchers swap the enabled and disabled
 * login buttons as the three inputs fill. Phone-code replies, and third-party replies other than
 * code 214, go into handleLoginResult, which saves the session to preferences and opens
 * MainActivity, forwarding the code, scanType and groupId extras.
 */
package com.valrevo.educlient.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.login.ImageVerificationCodeUrl;
import com.valrevo.educlient.bean.login.PhonePasswordLogin;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.permission.PermissionChecker2;
import com.valrevo.educlient.permission.PermissionsActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.VerifyCodeUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Clicks on the nine wired views arrive in onClick and are dispatched by view id; each server call
 * goes through OkHttpUtil.postAsync, and its callback updates the views of this activity.
 */
public class VerificationLoginActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_register)
    TextView tv_register;//注册
    @BindView(R.id.et_number)
    EditText et_number;//手机号码
    @BindView(R.id.et_security_number)
    EditText et_security_number;//安全码
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;//图片验证码
    @BindView(R.id.et_verification)
    EditText  et_verification;//验证码
    @BindView(R.id.tv_get_verification)
    TextView  tv_get_verification;//获取验证码
    @BindView(R.id.tv_password_login)
    TextView  tv_password_login;//密码登录
    @BindView (R.id.tv_password_forget)
    TextView  tv_password_forget;//忘记密码
    @BindView(R.id.iv_login_weixin)
    ImageView iv_login_weixin;//微信登录
    @BindView(R.id.iv_login_qq)
    ImageView iv_login_qq;//qq登录
    @BindView(R.id.rl_loading_gray)
    RelativeLayout  rl_loading_gray;//灰色幕布
    @BindView(R.id.tv_login_no)
    TextView  tv_login_no;//不能登录的提示
    @BindView(R.id.tv_login_yes)
    TextView  tv_login_yes;//立即登录
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回按钮

    /**
     * Set by loadImageCode just before each image-code request, and sent again as equipmentCode by
     * sendVerificationCode, so both requests carry the same device id.
     */
    private String  androidId;//设备号
    /**
     * Optional number from the launching intent; it is copied into et_number only when it has
     * exactly 11 characters.
     */
    private  String  phone;//手机号码，有可能会带回来
    private String type;
    /**
     * Time in milliseconds of the last accepted tap on tv_get_verification; another tap within 500
     * ms of it is ignored.
     */
    private long lastClickTime;//为了防止重复提交的
    private PermissionChecker2 permissionHelper;
    /**
     * Request code passed to PermissionsActivity when storage access is asked for before QQ login.
     */
    private final static int requestCode = 0;
    /**
     * code, scanType and groupId come from the launching intent and are passed on unchanged to
     * BindPhoneActivity or MainActivity.
     */
    private String code;
    private String scanType;
    private String groupId;//群id

    //权限
    static final String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_login;
    }

    /**
     * Reads the launch extras, registers this activity as click listener for nine views and starts
     * the first image-code download.
     */
    @Override
    protected void initData() {
        Intent  intent = getIntent();
        // Created before any click can arrive, because the QQ branch of onClick reads it.
        permissionHelper = new PermissionChecker2(this);

        phone = intent.getStringExtra("phone");//手机号码
        type = intent.getStringExtra("type");
        code=intent.getStringExtra("code");
        scanType=intent.getStringExtra("scanType");
        groupId=intent.getStringExtra("groupId");//群id

        tv_register.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_password_forget.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        iv_login_weixin.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        tv_login_yes.setOnClickListener(this);
        loadImageCode();

        // A null, empty or wrongly sized extra leaves the field blank; for example, a 10-digit
        // number is not filled in, while an 11-digit one is.
        if(!TextUtils.isEmpty(phone)){
            if(phone.length()==11){
                et_number.setText(phone);
            }
        }


        //添加输入时监听
        addInputWatchers();
    }

    //添加输入时监听
    private void addInputWatchers() {
        // All three watchers apply the same rule: tv_login_yes shows only while the phone, image
        // code and SMS code fields are all non-empty, and tv_login_no shows in its place
        // otherwise.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(et_number.getText().toString())||TextUtils.isEmpty(et_security_number.getText().toString())||TextUtils.isEmpty(et_verification.getText().toString())){
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }else{
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                }
            }
        });
        // The image-code field also gates the send-SMS button: when it is empty the button is
        // disabled and shown grey, and any text enables it with the dark style.
        et_security_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(et_security_number.getText().toString())){
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                    tv_get_verification.setEnabled(false);
                }else{
                    tv_get_verification.setEnabled(true);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                }
                // Repeated here because this field is one of the three that decide whether login
                // can be tapped.
                if(TextUtils.isEmpty(et_number.getText().toString())||TextUtils.isEmpty(et_security_number.getText().toString())||TextUtils.isEmpty(et_verification.getText().toString())){
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }else{
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                }

            }
        });
        // The SMS-code field only toggles the login buttons; it has no effect on the send-SMS
        // button.
        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(et_number.getText().toString())||TextUtils.isEmpty(et_security_number.getText().toString())||TextUtils.isEmpty(et_verification.getText().toString())){
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }else{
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
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.tv_register:
                Intent  registerIntent = new Intent(VerificationLoginActivity.this,RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case  R.id.iv_security_number:
                //刷新验证码
                loadImageCode();
                break;
            case  R.id.tv_password_forget:
                //忘记密码
                Intent  forgetIntent = new Intent(VerificationLoginActivity.this,ForgetPasswordActivity.class);
                forgetIntent.putExtra("tag","index");
                startActivity(forgetIntent);
                break;
            case R.id.tv_get_verification:
                // Debounce: for example, taps at 1000 ms and 1300 ms send only once. The button is
                // disabled before the request, and sendVerificationCode enables it again on a
                // validation failure or on any response.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    tv_get_verification.setEnabled(false);
                    //获取验证码
                    sendVerificationCode();
                }
                break;
            case com.valrevo.educlient.R.id.iv_back:
                //返回按钮
                finish();
                break;
            case com.valrevo.educlient.R.id.iv_login_weixin:
                //微信登录
                if (!CommonUtil.isAppAvilible(VerificationLoginActivity.this, "com.tencent.mm")) {
                    MessageUtils.showToast(VerificationLoginActivity. this, "请先安装微信客户端");
                    return;
                } else {
                    loginWithWeixin();
                }
                break;
            case com.valrevo.educlient.R.id.iv_login_qq:
                //QQ登录
                if (permissionHelper.hasMissingPermission(LoginActivity.qqPermissions)) {
                    requestStoragePermission();
                } else {
                    loginWithQq();
                }
                break;

            // Opens the password login screen and finishes this one, so pressing back there does
            // not return here.
            case R.id.tv_password_login:
                //密码登录
                goToPasswordLogin();
                finish();
                break;
            case  R.id.tv_login_yes:
                  loginWithPhoneCode();
                break;
        }
    }

    //QQ登录
    private  void loginWithQq(){
        // Asks the Umeng SDK for the QQ user's profile; on completion, its access_token and openid
        // are posted with the device details to thirdPartyLogin.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> userInfo) {
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", userInfo.get("access_token"));
                params.put("identity", "qq");
                params.put("openId", userInfo.get("openid"));
                params.put("operatingSystem", "Android");
                params.put("modelNumber", CommonUtil.getPhoneModel());
                params.put("phoneBrand", CommonUtil.getPhoneBrand());
                params.put("systemVersion", CommonUtil.getSystemVersion());
                params.put("appVersion", CommonUtil.packageName(VerificationLoginActivity.this));
                params.put("deviceToken", CommonUtil.getDeviceToken(VerificationLoginActivity.this));
                OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/thirdPartyLogin", params, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Code 214 routes to BindPhoneActivity with the same token, identity and
                        // openid plus the extras that are passed through; any other code goes to
                        // handleLoginResult, which reports non-200 replies as errors.
                        int errNumber = mGson.fromJson(response, HttpBaseBean.class).getCode();
                        if (errNumber == 214) {
                            Intent intent = new Intent(VerificationLoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("accessToken", userInfo.get("access_token"));
                            intent.putExtra("identity", "qq");
                            intent.putExtra("openId", userInfo.get("openid"));
                            intent.putExtra("code",code);
                            intent.putExtra("scanType",scanType);
                            intent.putExtra("groupId",groupId);
                            startActivity(intent);
                        } else {
                            handleLoginResult(response, null);
                        }
                    }

                    @Override
                    public void onFailure2(Request request, IOException e) {
                        MessageUtils.showToast(VerificationLoginActivity.this, "登录失败,请检查网络设置");
                    }

                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtil.isE("onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtil.isE("onCancel");
            }
        });
    }

    //微信登录
    private  void loginWithWeixin(){
        // Turns on authorization before the user info is fetched and deletes any stored WEIXIN
        // authorization, so getPlatformInfo goes through a fresh authorization each time.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(VerificationLoginActivity.this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> userInfo) {
                Map<String, String> params = new HashMap<>();
                params.put("accessToken", userInfo.get("access_token"));
                params.put("identity", "wei_xin");
                params.put("openId", userInfo.get("openid"));
                params.put("operatingSystem", "Android");
                params.put("modelNumber", CommonUtil.getPhoneModel());
                params.put("phoneBrand", CommonUtil.getPhoneBrand());
                params.put("systemVersion", CommonUtil.getSystemVersion());
                params.put("appVersion", CommonUtil.packageName(VerificationLoginActivity.this));
                params.put("deviceToken", CommonUtil.getDeviceToken(VerificationLoginActivity.this));

                OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/thirdPartyLogin", params, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.isE("微信登录返回的结果是：" + mGson.fromJson(response, HttpBaseBean.class).getCode());
                        int errNumber = mGson.fromJson(response, HttpBaseBean.class).getCode();
                        // Same routing as the QQ path, except that the identity is wei_xin.
                        if (errNumber == 214) {
                            Intent intent = new Intent(VerificationLoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("accessToken", userInfo.get("access_token"));
                            intent.putExtra("identity", "wei_xin");
                            intent.putExtra("openId", userInfo.get("openid"));
                            intent.putExtra("code",code);
                            intent.putExtra("scanType",scanType);
                            intent.putExtra("groupId",groupId);
                            startActivity(intent);
                        } else {
                            handleLoginResult(response, null);
                        }
                    }

                    @Override
                    public void onFailure2(Request request, IOException e) {
                        MessageUtils.showToast(VerificationLoginActivity.this, "登录失败,请检查网络设置");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * 处理登录结果
     */
    private void handleLoginResult(String response, String phone) {

        // Only code 200 counts as success. On success, the session is stored, this account is
        // added to the saved-user list, MainActivity is started with the pass-through extras and
        // this screen finishes.
        PhonePasswordLogin passwordLogin = mGson.fromJson(response, PhonePasswordLogin.class);
        if (passwordLogin.getCode() == 200) {
            // Stores the session under three preference keys: token, userInteraction and
            // studentId.
            SpUtils.saveString(this, "token", passwordLogin.getData().getToken());
            //保存互动号
            SpUtils.saveLong(this, "userInteraction", passwordLogin.getData().getStudent().getInteractionNumber());
            SpUtils.saveString(this,"studentId",passwordLogin.getData().getStudent().getId());
            saveLoginUser(passwordLogin);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("code",code);
            intent.putExtra("scanType",scanType);
            intent.putExtra("groupId",groupId);
            startActivity(intent);
            SpUtils.saveString(this,"locationPermission",null);
            finish();
        } else {
            // For any code other than 200, the raw response is handed to
            // MessageUtils.handleContextError, and the screen stays open.
            MessageUtils.handleContextError(this, response);
        }
    }

    /**
     * 保存登录用户
     */
    private void saveLoginUser(PhonePasswordLogin passwordLogin) {
        ArrayList<UserData> mUserInfo = new ArrayList<>();
        mUserInfo = SpUtils.getUserList(this, "user");
        // A null or empty stored list is replaced by a new empty list, so storeUserRecord always
        // has a list to append to.
        if (mUserInfo != null && mUserInfo.size() > 0) {
            //判断是否含有重复用户,有先去掉将新的user添加进去
            for (int i = 0; i < mUserInfo.size(); i++) {
                // Saved users are matched by interaction number; a matching entry is removed
                // before the new record is appended, so a repeat login moves that account to the
                // end of the list.
                if (passwordLogin.getData().getStudent().getInteractionNumber() ==mUserInfo.get(i).getInteractionNumber()) {
                    mUserInfo.remove(i);
                }
            }
            storeUserRecord(mUserInfo, passwordLogin.getData());
        } else {
            ArrayList<UserData> userData = new ArrayList<>();
            storeUserRecord(userData, passwordLogin.getData());
        }

    }

    /**
     * 为登录使用过的用户保存头像昵称
     */
    private void storeUserRecord(ArrayList<UserData> userData, PhonePasswordLogin.DataInfo dataInfo) {
        //保存用户的信息
        UserData mUserData = new UserData();
        // Builds a UserData from the student and the token in the login reply, appends it to the
        // given list and writes the whole list back under the key user.
        mUserData.setNickName(dataInfo.getStudent().getNickName());
        mUserData.setId(dataInfo.getStudent().getId());
        mUserData.setToken(dataInfo.getToken());
        mUserData.setInteractionNumber(dataInfo.getStudent().getInteractionNumber());
        // A null or empty portrait address is stored as an empty string.
        if (!TextUtils.isEmpty(dataInfo.getStudent().getPortraitAddress())) {
            mUserData.setPhotoAddress(dataInfo.getStudent().getPortraitAddress());
        } else {
            mUserData.setPhotoAddress("");
        }
        userData.add(mUserData);
        SpUtils.saveUserList(this, userData, "user");
    }

    /**
     * 请求sd卡权限
     */
    private void requestStoragePermission() {
        // Asks only for WRITE_EXTERNAL_STORAGE, through PermissionsActivity with request code 0.
        PermissionsActivity.startActivityForResult(this, requestCode, permissions);
    }

    /**
     * 加载图片验证码
     */
    private void loadImageCode() {
        // Read again on every call, so each refresh of the image code and the next SMS request use
        // the current device id.
        androidId = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        //获取验证码
        Map<String, String> params = new HashMap<>();
        params.put("equipmentCode", androidId);
        // Both the image-code request and the SMS request carry the quick_login option type.
        params.put("optionType", "quick_login");
        OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/getImageCode", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                //根据返回的验证码,来加载图片验证码
                LogUtil.isE("返回的结果是：" + response);
                // The imageCode string in the reply is turned into a Bitmap by
                // CommonUtil.stringtoBitmap; a null reply or a missing data object leaves the
                // previous image in place.
                ImageVerificationCodeUrl wxUserImage = mGson.fromJson(response, ImageVerificationCodeUrl.class);
                if (wxUserImage != null) {
                    if (wxUserImage.getData() != null) {
                        Bitmap bitmap = CommonUtil.stringtoBitmap(wxUserImage.getData().getImageCode());
                        iv_security_number.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(VerificationLoginActivity.this, "网络异常，请稍后再试");
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Checks the phone field first, then the image-code field. Each early exit enables the
        // button again, because onClick disabled it; otherwise the phone, image code, androidId
        // and quick_login are posted to sendMsgCode.
        final String phone = et_number.getText().toString().trim();
        String code = et_security_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast(this, "请输入手机号");
            tv_get_verification.setEnabled(true);
        } else if (TextUtils.isEmpty(code)) {
            MessageUtils.showToast(this, "请输入安全码");
            tv_get_verification.setEnabled(true);
        } else {
            //获取验证码
            Map<String, String> params = new HashMap<>();
            params.put("mobilePhone", phone);
            params.put("imageCode", code);
            params.put("equipmentCode", androidId);
            params.put("optionType", "quick_login");
            OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/sendMsgCode", params, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // Enabled again on every reply, so the button is usable before the countdown
                    // takes it over.
                    tv_get_verification.setEnabled(true);
                    LogUtil.isE("短信返回的结果是：" + response);
                    HttpBaseBean httpBase = mGson.fromJson(response, HttpBaseBean.class);
                    // On code 200, the server message is shown and VerifyCodeUtils runs its
                    // countdown on the button. Any other code shows the error, fetches a new image
                    // code and clears the image-code field, and that field's watcher then disables
                    // the send button again.
                    if (httpBase.getCode() == 200) {
                        MessageUtils.showToast(VerificationLoginActivity.this, httpBase.getMsg());
                        //开启短信读秒动画
                        VerifyCodeUtils.startCountdown(VerificationLoginActivity.this, tv_get_verification);
                    } else {
                        MessageUtils.handleContextError(VerificationLoginActivity.this, response);
                        //刷新验证码
                        loadImageCode();
                        et_security_number.setText("");
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    tv_get_verification.setEnabled(true);
                    MessageUtils.showToast(VerificationLoginActivity.this, "网络异常，请稍后再试");
                }
            });
        }
    }

    /**
     * 验证码登录
     */
    private void loginWithPhoneCode() {
        // Checks only that the phone and SMS code are non-empty; their length is not checked. It
        // then posts both with the device details to phoneQuickLogin.
        String phoneNumber = et_number.getText().toString().trim();
        String code = et_verification.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MessageUtils.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            MessageUtils.showToast(this, "请输入验证码");
        } else {
            // The gray overlay goes up with the request. The request callbacks take it down on
            // both success and network failure.
            rl_loading_gray.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("mobilePhone", phoneNumber);
            params.put("msgCode", code);
            params.put("operatingSystem", "Android");
            params.put("modelNumber", CommonUtil.getPhoneModel());
            params.put("phoneBrand", CommonUtil.getPhoneBrand());
            params.put("systemVersion", CommonUtil.getSystemVersion());
            params.put("appVersion", CommonUtil.packageName(VerificationLoginActivity.this));
            params.put("deviceToken", CommonUtil.getDeviceToken(this));
            OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/phoneQuickLogin", params, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("登录" + mGson.fromJson(response, HttpBaseBean.class).getCode());
                    // The overlay is hidden before handleLoginResult runs, so it is gone both when
                    // the activity moves on and when an error is shown.
                    rl_loading_gray.setVisibility(View.GONE);
                    handleLoginResult(response, phoneNumber);
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast(VerificationLoginActivity.this, "登录失败,请检查网络设置");
                }
            });
        }
    }

    /**跳转到密码登录
     *
     */
    private void goToPasswordLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void noOp() {
    }
}
