/*
 * Runs the sign-in screen: initData reads the launch extras, wires the click and text listeners,
 * then asks the server for the privacy-policy version, and that answer decides whether an
 * agreement dialog appears before storage permission is requested. Account login hashes the
 * trimmed password with MD5 and posts it with device details. WeChat and QQ login first get
 * platform credentials through UMShareAPI and post them to the third-party login endpoint.
 * Password responses and third-party responses other than 214 go through handleLoginResponse,
 * which on code 200 stores the token, the interaction number and a list of known users via
 * SpUtils, then opens MainActivity with the code, scanType and groupId extras that were passed in.
 */
package com.valrevo.educlient.activity.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.valrevo.educlient.bean.agreement.AgreementLogin;
import com.valrevo.educlient.bean.login.PhonePasswordLogin;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.dialog.UseAppAgreementDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.permission.PermissionChecker2;
import com.valrevo.educlient.permission.PermissionsActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_register)
    TextView tv_register;

    /**
     * Accepts either a phone number or an interaction number; performLogin tells them apart only
     * by the trimmed length.
     */
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Tapping it flips passwordVisible and the input type of et_password, and swaps its own eye
     * icon.
     */
    @BindView(R.id.iv_password_state)
    ImageView iv_password_state;
    //false表示密码看不见
    private boolean passwordVisible = false;

    //账号登录
    @BindView(R.id.tv_login_no)
    TextView tv_login_no;
    /**
     * tv_login_no and tv_login_yes take turns: exactly one is visible, and only tv_login_yes gets
     * a click listener, so tv_login_no works as the disabled look of the button.
     */
    @BindView(R.id.tv_login_yes)
    TextView tv_login_yes;

    //验证码登录
    @BindView(R.id.tv_verification_code)
    TextView tv_verification_code;

    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;

    @BindView(R.id.iv_login_weixin)
    ImageView iv_login_weixin;
    @BindView(R.id.iv_login_qq)
    ImageView iv_login_qq;

    /**
     * Launch extras that this screen never reads itself; they are only forwarded to MainActivity,
     * VerificationLoginActivity and BindPhoneActivity.
     */
    private String code, groupId;

    // 登录加载中
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    /**
     * Its text is set once in initData and shown inside rl_loading_gray while a password login is
     * in flight.
     */
    @BindView(R.id.tv_notice_gray)
    TextView tv_notice_gray;

    /**
     * Guards against double submission: onClick sets it before performLogin, and only the two
     * callbacks of the password request clear it; the WeChat and QQ flows leave it alone.
     */
    private boolean loggingIn = false;

    /**
     * Created in initData before the agreement request starts, because that request's callback
     * ends in checkStoragePermission, which uses this helper.
     */
    private PermissionChecker2 permissionHelper;
    /**
     * Passed to PermissionsActivity; onActivityResult does not test it and hands every result on
     * to UMShareAPI.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * loginType comes from the "type" extra, and the value "switch" prefills the account and shows
     * the back button; account is read only in that mode.
     */
    private String loginType, scanType, account;

    //主要是切换页面
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Order matters here: extras and listeners are set up first, and the network check for the
     * agreement version runs last.
     */
    @Override
    protected void initData() {
        Intent dataIntent = getIntent();
        // Reads the same Intent as dataIntent; getIntent() returns the activity's launching intent
        // each time.
        loginType = getIntent().getStringExtra("type");
        code = dataIntent.getStringExtra("code");
        scanType = dataIntent.getStringExtra("scanType");
        groupId = dataIntent.getStringExtra("groupId");

        permissionHelper = new PermissionChecker2(this);

        tv_notice_gray.setText("请稍后...");

        // tv_login_no gets no listener here, so a tap on the disabled look does nothing.
        tv_register.setOnClickListener(this);
        iv_password_state.setOnClickListener(this);
        tv_login_yes.setOnClickListener(this);
        tv_verification_code.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        iv_login_weixin.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // 手机号输入框文字变化监听
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the button state always follows the current text of
                // both fields.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 密码输入框文字变化监听
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check as the account field; both watchers call one method so the rule lives
                // in a single place.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // setText below already fires the watcher, which sees an empty password and shows
        // tv_login_no; the block after it then decides from the account alone, so a prefilled
        // account shows tv_login_yes even with an empty password until the next edit.
        if ("switch".equals(loginType)) {
            account = getIntent().getStringExtra("account");
            // A null account extra gives an empty field, and TextUtils.isEmpty then picks the
            // disabled button.
            et_number.setText(account);
            //账号不为空的情况，那么设置按钮可以点击
            if (TextUtils.isEmpty(account)) {
                //设置不可以点击
                tv_login_no.setVisibility(View.VISIBLE);
                tv_login_yes.setVisibility(View.GONE);
            } else {
                //设置可以点击
                tv_login_no.setVisibility(View.GONE);
                tv_login_yes.setVisibility(View.VISIBLE);
            }
            //显示返回按钮
            iv_back.setVisibility(View.VISIBLE);
        } else {
            // Outside switch mode this is the first screen, so there is nowhere to go back to.
            iv_back.setVisibility(View.GONE);
        }

        //查询协议的版本
        fetchAgreementVersion();
    }

    /**
     * 网络请求，查询协议的版本，然后和本地保持的协议版本做对比。如果有变化，那么就告知用户相关协议
     */
    private void fetchAgreementVersion() {
        // When CommonUtil.isNetWifiConnect returns false, only a toast is shown: no agreement
        // dialog and no permission check happen for this launch.
        if (!CommonUtil.isNetWifiConnect(this)) {
            MessageUtils.showToast((Context) this, "网络错误，请检查网络");
            return;
        }
        // sceneCode selects which agreement's version the server returns; here it is the user
        // privacy policy.
        Map<String, String> paramsMap = new HashMap<>();
        // 协议编码：用户隐私政策
        paramsMap.put("sceneCode", "userPrivacyPolicy");
        // The callbacks below post toasts and start dialogs from this activity.
        OkHttpUtil.postAsync(Api.getBaseApi() + "/content/protocol/protocolVersion", paramsMap, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // On a transport failure the screen stays open without the agreement check, so a
                // later launch repeats it.
                MessageUtils.showToast((Context) LoginActivity.this, "获取数据出错，请稍后重试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.logError("协议版本信息返回的结果是：" + result);
                AgreementLogin agreement = mGson.fromJson(result, AgreementLogin.class);
                // Only code 200 leads on to the version compare; any other code shows the server
                // message and closes the login screen.
                if (agreement.getCode() == 200) {
                    showAgreementDialog(agreement.getData().getVersion());
                } else {
                    MessageUtils.handleSimpleError(LoginActivity.this, result);
                    //请求出错走finish方法
                    finish();
                }
            }
        });
    }

    /**
     * 进行协议版本确定，看是否需要弹窗展示
     *
     * @param version
     */
    private void showAgreementDialog(String version) {
        //首先判断版本
        String preVersion = SpUtils.getString2(LoginActivity.this, "agreementVersion", null);
        // TextUtils.equals accepts nulls. On first run the stored value is null, so the dialog
        // shows unless the server version is also null; with "1.0" stored and "1.1" returned the
        // versions differ and the dialog shows again.
        if (TextUtils.equals(version, preVersion)) {
            //一样,那么直接检测权限
            checkStoragePermission();
        } else {
            // A new policy version must be accepted before permissions are asked for.
            UseAppAgreementDialog dialog = new UseAppAgreementDialog(LoginActivity.this, R.style.NewDialog);
            dialog.setListener(new UseAppAgreementDialog.OnAgreementListener() {
                @Override
                public void onAgreementResult(boolean result) {
                    // Saving the version only on acceptance means a declined or dismissed dialog
                    // comes back on the next launch; declining closes the screen.
                    if (result) {
                        //保存版本
                        SpUtils.saveString(LoginActivity.this, "agreementVersion", version);
                        //检测权限
                        checkStoragePermission();
                    } else {
                        //finish掉
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * Does nothing when the permission is already granted; the missing case opens
     * PermissionsActivity.
     */
    private void checkStoragePermission() {
        // 检查权限
        if (permissionHelper.hasMissingPermission(storagePermissions)) {
            requestStoragePermission();
        }
    }

    /**
     * 请求sd卡权限
     */
    private void requestStoragePermission() {
        // The result comes back through onActivityResult, which only forwards it to UMShareAPI.
        PermissionsActivity.startActivityForResult(LoginActivity.this, PERMISSION_REQUEST_CODE, storagePermissions);
    }

    // 更新登录按钮状态
    private void updateLoginButton() {
        //获取输入框值
        String number = et_number.getText().toString().trim();
        // Trimming makes whitespace-only input count as empty, so an account of "   " keeps the
        // button disabled.
        String password = et_password.getText().toString().trim();

        //账号和密码都不为空的情况，那么设置按钮可以点击
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
            //设置不可以点击
            tv_login_no.setVisibility(View.VISIBLE);
            tv_login_yes.setVisibility(View.GONE);
        } else {
            //设置可以点击
            tv_login_no.setVisibility(View.GONE);
            tv_login_yes.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case is one of the views given this listener in initData.
        switch (v.getId()) {
            //切换登录页面 ，返回上个页面
            case R.id.iv_back:
                // Only visible in switch mode, where this screen was opened on top of another.
                finish();
                break;
            //QQ登录
            case R.id.iv_login_qq:
                // QQ login starts only once storage permission is granted; when it is missing,
                // this tap only requests it, and the user must tap again.
                if (permissionHelper.hasMissingPermission(qqPermissions)) {
                    requestStoragePermission();
                } else {
                    qqLogin();
                }
                break;
            // 微信登录
            case R.id.iv_login_weixin:
                // Checks the WeChat client package is installed before starting authorization,
                // since the flow needs the app.
                if (CommonUtil.isAppAvilible(LoginActivity.this, "com.tencent.mm")) {
                    weixinLogin();
                } else {
                    MessageUtils.showToast((Context) this, "请先安装微信客户端");
                }
                break;
            // 注册
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            // 登录按钮
            case R.id.tv_login_yes:
                //隐藏软键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
                manager.hideSoftInputFromWindow(tv_login_yes.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                //点击登录 ，去请求接口，是否可以登录，如果可以登录，那么保存数据并跳到首页
                if (!loggingIn) {
                    // The flag is set before the request starts, so a second tap while waiting
                    // gets the toast below and no duplicate request.
                    loggingIn = true;
                    performLogin();
                } else {
                    MessageUtils.showToast((Context) this, "正在登录...");
                }
                break;
            // 验证码登录
            case R.id.tv_verification_code:
                //跳到验证码登录页面
                intent = new Intent(LoginActivity.this, VerificationLoginActivity.class);
                // Forwards the same launch context so the code-login path ends on MainActivity
                // with identical extras.
                intent.putExtra("type", loginType);
                intent.putExtra("code", code);
                intent.putExtra("groupId", groupId);
                intent.putExtra("scanType", scanType);
                startActivity(intent);
                break;
            // 忘记密码
            case R.id.tv_forget_password:
                //跳转到忘记密码页面
                intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                // The "index" tag is read by ForgetPasswordActivity.
                intent.putExtra("tag", "index");
                startActivity(intent);
                break;
            // Changing the input type moves the cursor, so both branches put it back at the end.
            case R.id.iv_password_state:
                //首先判断密码是否可见状态
                if (passwordVisible) {
                    //设置输入类型为密码
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //设置密码不可见的图标
                    iv_password_state.setImageResource(R.mipmap.btn_closeeye);
                    //设置密码不可见
                    passwordVisible = false;
                    //获取文字输入框的值，重新设置光标到末尾
                    String password = et_password.getText().toString().trim();
                    // The position is the trimmed length, so with "abc  " the cursor lands at 3,
                    // before the trailing spaces.
                    if (!TextUtils.isEmpty(password)) {
                        et_password.setSelection(password.length());
                    }
                } else {
                    //设置输入类型为输入明文
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //设置密码可见的图标
                    iv_password_state.setImageResource(R.mipmap.btn_openeye);
                    //设置密码可见
                    passwordVisible = true;
                    //获取文字输入框的值，重新设置光标到末尾
                    String password = et_password.getText().toString().trim();
                    // Same cursor restore as the hiding branch; setSelection is skipped for an
                    // empty field.
                    if (!TextUtils.isEmpty(password)) {
                        et_password.setSelection(password.length());
                    }
                }
                break;
        }
    }

    /**
     * 进行登录
     */
    private void performLogin() {
        // The gray layer stays until one of the two callbacks hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        //获取账号
        final String account = et_number.getText().toString().trim();
        //获取密码 ，需要md5加密
        String pwd = et_password.getText().toString().trim();
        // Only the MD5 digest of the trimmed password is sent.
        String password = Md5Util.md5(pwd);
        //封装数据
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("account", account);
        paramsMap.put("password", password);
        //loginType: 11位账号按手机号传phone，否则传interaction
        if (account.length() == 11) {
            // The test is length only: an 11-character account counts as a phone number, and any
            // other length, such as 8, counts as an interaction number, whether or not it is
            // digits.
            paramsMap.put("loginType", "phone");
        } else {
            paramsMap.put("loginType", "interaction");
        }
        // The same device fields are sent by the WeChat and QQ requests.
        paramsMap.put("operatingSystem", "Android");
        paramsMap.put("modelNumber", CommonUtil.getPhoneModel());
        paramsMap.put("phoneBrand", CommonUtil.getPhoneBrand());
        paramsMap.put("systemVersion", CommonUtil.getSystemVersion());
        paramsMap.put("appVersion", CommonUtil.packageName(LoginActivity.this));
        // 设备标识
        paramsMap.put("deviceToken", CommonUtil.getDeviceToken(this));

        //okhttp请求数据
        OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/login", paramsMap, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // Clearing the flag and the loader here lets the user retry after a failure.
                loggingIn = false;
                rl_loading_gray.setVisibility(View.GONE);
                LogUtil.logError("登录异常是：" + e.getLocalizedMessage());
                // The connectivity check is made again after the failure to choose between a
                // network toast and a general one.
                if (!CommonUtil.isNetWifiConnect(LoginActivity.this)) {
                    MessageUtils.showToast((Context) LoginActivity.this, "网络异常，请稍后再试");
                } else {
                    MessageUtils.showToast((Context) LoginActivity.this, "登录失败");
                }
            }

            @Override
            public void onSuccess(String result) {
                /**
                 * 如果socket已经连接，那么要断开
                 */
                NettyClient nettyClient = NettyClient.getInstance();
                // Runs on every response, even an error code: an open socket is dropped and
                // firstChatConnect is set to 1.
                boolean isConnect = nettyClient.isConnected();
                if (isConnect) {
                    SpUtils.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                    nettyClient.disconnect();
                }
                // The flag and loader are reset before parsing, so a 213 dialog or an error
                // message appears on an unblocked screen.
                loggingIn = false;
                rl_loading_gray.setVisibility(View.GONE);
                //解析数据。判断状态
                handleLoginResponse(result, account);

                // 返回结果中含有token，不写入日志
                LogUtil.logError("登录请求已返回");
            }
        });
    }

    // 处理登录响应数据
    private void handleLoginResponse(String result, String account) {
        // code 200 means logged in, 213 means the account must bind a phone, and any other code is
        // shown as an error.
        PhonePasswordLogin login = mGson.fromJson(result, PhonePasswordLogin.class);
        // The token is stored first, and then the interaction number as a long; both are read from
        // login.getData().
        if (login.getCode() == 200) {
            //存储token到本地
            SpUtils.saveString(this, "token", login.getData().getToken());

            //存储互动号
            SpUtils.saveLong(this, "userInteraction", login.getData().getStudent().getInteractionNumber());

            //查看是否有之前的数据
            saveLoginUser(login);

            //跳到首页
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            // Carries the launch extras on to MainActivity.
            intent.putExtra("code", code);
            intent.putExtra("scanType", scanType);
            intent.putExtra("groupId", groupId);
            startActivity(intent);

            //登录成功之后，把位置权限的信息值重置为null
            SpUtils.saveString(this, "locationPermission", null);

            // Finishing means Back from MainActivity does not return to the login form.
            finish();
            //需要绑定手机，弹窗提示去验证码登录
        } else if (login.getCode() == 213) {
            // account is the typed number for password login and null for the third-party flows,
            // and the dialog forwards it as the "phone" extra.
            showBindPhoneDialog(account);
            //失败给出提示
        } else {
            // Covers every code other than 200 and 213.
            MessageUtils.handleContextError(this, result);
        }
    }

    //进行用户记录保存
    private void saveLoginUser(PhonePasswordLogin login) {
        //新建记录保存的集合对象
        ArrayList<UserData> userList = new ArrayList<>();
        // Builds the saved account list so each interaction number appears once, with the account
        // just logged in appended last.
        ArrayList<UserData> preUserList = SpUtils.getUserList(this, "user");
        if (preUserList != null && preUserList.size() > 0) {
            //遍历之前的数据，删除和登录账号相同的记录
            for (int i = 0; i < preUserList.size(); i++) {
                // Matches on interaction number, so logging in again replaces the stored token and
                // nickname rather than adding a second entry.
                if (login.getData().getStudent().getInteractionNumber() == preUserList.get(i).getInteractionNumber()) {
                    preUserList.remove(i);
                }
            }
            //删除已有的相同账号之后，添加当前账号并保存本地
            addUserRecord(preUserList, login.getData());
        } else {
            // With nothing stored yet, the list holds only the current account.
            addUserRecord(userList, login.getData());
        }
    }

    //添加登录用户对象
    private void addUserRecord(ArrayList<UserData> userList, PhonePasswordLogin.DataInfo data) {
        // Copies the nickname, id, token and interaction number from the response into the stored
        // record.
        UserData userRecord = new UserData();
        userRecord.setNickName(data.getStudent().getNickName());
        userRecord.setId(data.getStudent().getId());
        userRecord.setToken(data.getToken());
        userRecord.setInteractionNumber(data.getStudent().getInteractionNumber());

        // An empty or missing portrait is stored as "", so readers of the list never see null
        // here.
        if (!TextUtils.isEmpty(data.getStudent().getPortraitAddress())) {
            userRecord.setPhotoAddress(data.getStudent().getPortraitAddress());
        } else {
            userRecord.setPhotoAddress("");
        }
        // The whole list is written back under the "user" key, replacing what was there.
        userList.add(userRecord);
        SpUtils.saveUserList(this, userList, "user");
    }

    /**
     * 展示手机绑定弹窗
     *
     * @param phone
     */
    private void showBindPhoneDialog(final String phone) {
        // Shown for code 213; confirming moves to code login with the account prefilled, while
        // this screen stays open behind it.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        //第二步：获取我们自定义的布局文件dialog.xml的视图
        View dialogView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.
                login_dialog_layout, null);
        //第三步：设计AlertDialog的布局内容
        //为builder设置布局
        builder.setView(dialogView);
        TextView sureDialog = (TextView) dialogView.findViewById(R.id.tv_dialog_sure);
        final TextView cancelDialog = (TextView) dialogView.findViewById(R.id.tv_dialog_cancel);
        //第四步：显示创建的AlertDialog
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);        // 显示对话框
        dialog.show();
        //点击对话框外的区域对话框不会消失
        dialog.setCancelable(false);
        // Passes the account as "phone" with the same forwarded extras; the dialog closes once the
        // next screen is started.
        sureDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, VerificationLoginActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("type", loginType);
                intent.putExtra("code", code);
                intent.putExtra("groupId", groupId);
                intent.putExtra("scanType", scanType);
                startActivity(intent);
                dialog.dismiss();
            }
        });


        // Cancelling only closes the dialog, and the user stays on the login form.
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手动把对话框隐藏掉。这样就把对话框关闭了
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each call clears any earlier WeChat authorization with deleteOauth and turns on auth for
     * user-info requests, so the user authorizes again before credentials come back.
     */
    private void weixinLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Kept for the inner callback, which needs access_token and openid again if the
                // account turns out to be unbound.
                final Map<String, String> platformInfo = map;
                Map<String, String> paramsMap = new HashMap<>();
                // The UMShareAPI result map supplies the "access_token" and "openid" keys used
                // here.
                paramsMap.put("accessToken", map.get("access_token"));
                paramsMap.put("identity", "wei_xin");
                paramsMap.put("openId", map.get("openid"));
                paramsMap.put("operatingSystem", "Android");
                paramsMap.put("modelNumber", CommonUtil.getPhoneModel());
                paramsMap.put("phoneBrand", CommonUtil.getPhoneBrand());
                paramsMap.put("systemVersion", CommonUtil.getSystemVersion());
                paramsMap.put("appVersion", CommonUtil.packageName(LoginActivity.this));
                // 设备标识
                paramsMap.put("deviceToken", CommonUtil.getDeviceToken(LoginActivity.this));

                //请求第三方授权登录接口，判断是否是已绑定用户
                OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/thirdPartyLogin", paramsMap, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        // Unlike password login, nothing here touches loggingIn or the loading
                        // layer, so only a toast is shown.
                        if (!CommonUtil.isNetWifiConnect(LoginActivity.this)) {
                            MessageUtils.showToast((Context) LoginActivity.this, "网络异常，请稍后再试");
                        } else {
                            MessageUtils.showToast((Context) LoginActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // 返回结果中含有token，不写入日志
                        LogUtil.logError("微信登录请求已返回");

                        // Only the code is read here; 214 means the platform account has no linked
                        // user.
                        HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                        //未绑定的用户，返回绑定手机页面
                        if (bean.getCode() == 214) {
                            // Passes the platform credentials and launch extras on; the login
                            // screen stays open underneath.
                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("accessToken", platformInfo.get("access_token"));
                            intent.putExtra("identity", "wei_xin");
                            intent.putExtra("openId", platformInfo.get("openid"));
                            intent.putExtra("code", code);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("scanType", scanType);
                            startActivity(intent);
                            //已绑定的用户，直接进行登录
                        } else {
                            //请求登录
                            handleLoginResponse(result, null);
                        }
                    }
                });
            }

            // Authorization errors and cancellations show nothing to the user.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * QQ login asks for the same single permission as the storage check.
     */
    static final String[] qqPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    // QQ第三方登录
    private void qqLogin() {
        //第三方登录
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Kept for the 214 branch, which hands the credentials to BindPhoneActivity.
                final Map<String, String> platformInfo = map;
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("accessToken", map.get("access_token"));
                paramsMap.put("identity", "qq");
                paramsMap.put("openId", map.get("openid"));
                paramsMap.put("operatingSystem", "Android");
                paramsMap.put("modelNumber", CommonUtil.getPhoneModel());
                paramsMap.put("phoneBrand", CommonUtil.getPhoneBrand());
                paramsMap.put("systemVersion", CommonUtil.getSystemVersion());
                paramsMap.put("appVersion", CommonUtil.packageName(LoginActivity.this));
                // 设备标识
                paramsMap.put("deviceToken", CommonUtil.getDeviceToken(LoginActivity.this));

                //请求第三方授权登录接口，判断是否是已绑定用户
                OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/thirdPartyLogin", paramsMap, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        if (!CommonUtil.isNetWifiConnect(LoginActivity.this)) {
                            MessageUtils.showToast((Context) LoginActivity.this, "网络异常，请稍后再试");
                        } else {
                            MessageUtils.showToast((Context) LoginActivity.this, "登录失败");
                        }
                    }

                    @Override
                    public void onSuccess(String result) {

                        // Same 214 split as the WeChat flow, with "qq" as the identity.
                        HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                        //未绑定的用户，返回绑定手机页面
                        if (bean.getCode() == 214) {
                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                            intent.putExtra("accessToken", platformInfo.get("access_token"));
                            intent.putExtra("identity", "qq");
                            intent.putExtra("openId", platformInfo.get("openid"));
                            intent.putExtra("code", code);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("scanType", scanType);
                            startActivity(intent);
                            //已绑定的用户，直接进行登录
                        } else {
                            //请求登录
                            handleLoginResponse(result, null);
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellations are only logged; the screen gives no feedback.
                LogUtil.logError("onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtil.logError("onCancel");
            }
        });
    }

    /**
     * UMShareAPI needs this forward to deliver the platform authorization result to the listeners
     * in weixinLogin and qqLogin.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI keep its authorization state if the activity is recreated mid-flow.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }
}
