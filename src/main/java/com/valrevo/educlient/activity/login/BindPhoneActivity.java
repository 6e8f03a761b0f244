/*
 * Links a third-party sign-in to a phone number: the Intent supplies an access token, identity and
 * openId, and the user types a phone number, an image security code and an SMS code. A new image
 * code is fetched on every onResume and on tapping the image, keyed by the device's Android ID.
 * sendVerificationCode reuses that same equipmentCode, so loadImageCode must have run first. Three
 * TextWatchers show the confirm button only while all three fields are non-empty. A successful
 * bind stores the token, interaction number and student id, updates the saved account list and
 * opens MainActivity with the scan extras passed through.
 */
package com.valrevo.educlient.activity.login;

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
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.VerifyCodeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_security_number)
    EditText et_security_number;
    @BindView(R.id.iv_security_number)
    ImageView iv_security_number;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.tv_get_verification)
    TextView tv_get_verification;
    @BindView(R.id.tv_login_no)
    TextView tv_login_no;
    @BindView(R.id.tv_login_yes)
    TextView tv_login_yes;
    /**
     * Third-party credentials from the Intent, sent unchanged in the binding request.
     */
    private String accessToken;
    private String identity;
    private String openId;
    /**
     * Time of the last accepted tap on the send-code button, in ms; it starts at 0, so the first
     * tap always passes the 500 ms check.
     */
    private long lastClickTime;
    private String phoneNumber;
    private String imageCode;
    /**
     * Set by loadImageCode and sent again by sendVerificationCode, so both requests carry the same
     * device key.
     */
    private String equipmentCode;
    private String type;
    /**
     * Scan context from the Intent; it is only passed on to MainActivity after a successful bind.
     */
    private String code;
    private String scanType;
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        accessToken = intent.getStringExtra("accessToken");
        identity = intent.getStringExtra("identity");
        openId = intent.getStringExtra("openId");
        type = getIntent().getStringExtra("type");
        code = intent.getStringExtra("code");
        scanType = intent.getStringExtra("scanType");
        groupId = intent.getStringExtra("groupId");

        iv_back.setOnClickListener(this);
        iv_security_number.setOnClickListener(this);
        tv_get_verification.setOnClickListener(this);
        tv_login_yes.setOnClickListener(this);

        // This watcher and the other two share one check, so whichever field changes, tv_login_yes
        // is visible only when all three fields hold text, and tv_login_no shows otherwise.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(et_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_security_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Besides the shared check, this watcher enables the send-code button only while an
            // image code is typed, switching between the gray and black backgrounds and text
            // colors.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(et_security_number.getText().toString())) {
                    tv_get_verification.setEnabled(false);
                    tv_get_verification.setBackgroundResource(R.drawable.bg_gray_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#999999"));
                } else {
                    tv_get_verification.setBackgroundResource(R.drawable.bg_black_3dp);
                    tv_get_verification.setTextColor(Color.parseColor("#303133"));
                    tv_get_verification.setEnabled(true);
                }

                if (!TextUtils.isEmpty(et_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(et_number.getText().toString()) && !TextUtils.isEmpty(et_security_number.getText().toString()) && !TextUtils.isEmpty(et_verification.getText().toString())) {
                    tv_login_yes.setVisibility(View.VISIBLE);
                    tv_login_no.setVisibility(View.GONE);
                } else {
                    tv_login_yes.setVisibility(View.GONE);
                    tv_login_no.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Fetches a new image code each time the screen comes to the foreground, which includes
        // its first start.
        super.onResume();
        loadImageCode();
    }

    private void loadImageCode() {
        // the device's Android ID identifies this device to the image code service
        equipmentCode = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> map = new HashMap<>();
        map.put("equipmentCode", equipmentCode);
        map.put("optionType", "third_party");
        OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/getImageCode", map, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(BindPhoneActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                ImageVerificationCodeUrl imageVerificationCodeUrl = mGson.fromJson(response, ImageVerificationCodeUrl.class);
                // The data's imageCode string is turned into a Bitmap by CommonUtil.stringtoBitmap
                // and shown on the image, which the user can tap for another.
                if (imageVerificationCodeUrl != null) {
                    Bitmap bitmap = CommonUtil.stringtoBitmap(imageVerificationCodeUrl.getData().getImageCode());
                    iv_security_number.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_security_number:
                loadImageCode();
                break;
            case R.id.tv_get_verification:
                // ignore repeated taps within 500 ms
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // Disabled before any request. Validation and network failures re-enable it,
                    // and success starts VerifyCodeUtils.startCountdown on it. A server error
                    // clears the image field, and the watcher then keeps the button off until a
                    // new code is typed.
                    tv_get_verification.setEnabled(false);
                    sendVerificationCode();
                }
                break;
            case R.id.tv_agreement_user:
                Intent intent = new Intent(this, RegisterAgreementActivity.class);
                intent.putExtra("tag", "user");
                startActivity(intent);
                break;
            case R.id.tv_login_yes:
                bindThirdPartyAccount();
                break;
        }
    }

    private void sendVerificationCode() {
        phoneNumber = et_number.getText().toString().trim();
        imageCode = et_security_number.getText().toString().trim();
        // Only the length is checked, exactly 11 characters after trim; a 10-character entry, for
        // example, shows the toast and re-enables the button.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            MessageUtils.showToast(this, "请输入正确的手机号");
            tv_get_verification.setEnabled(true);
        } else {
            if (TextUtils.isEmpty(imageCode)) {
                MessageUtils.showToast(this, "请输入安全码");
                tv_get_verification.setEnabled(true);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("mobilePhone", phoneNumber);
                map.put("imageCode", imageCode);
                map.put("equipmentCode", equipmentCode);
                map.put("optionType", "third_party");
                OkHttpUtil.postAsync(Api.getBaseApi() + "/user/user/sendMsgCode", map, new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        MessageUtils.showToast(BindPhoneActivity.this, "网络异常，请稍后再试");
                        tv_get_verification.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String response) {
                        HttpBaseBean httpBaseBean = mGson.fromJson(response, HttpBaseBean.class);
                        // Code 200 means the request was accepted; the server's msg is shown as a
                        // toast in both branches.
                        if (httpBaseBean.getCode() == 200) {
                            MessageUtils.showToast(BindPhoneActivity.this, httpBaseBean.getMsg());
                            VerifyCodeUtils.startCountdown(BindPhoneActivity.this, tv_get_verification);
                        } else {
                            MessageUtils.showToast(BindPhoneActivity.this, httpBaseBean.getMsg());
                            // On any non-200 reply the image is refreshed and the typed code
                            // cleared; through the watchers this also disables the send button and
                            // hides tv_login_yes.
                            loadImageCode();
                            et_security_number.setText("");
                        }
                    }
                });
            }
        }
    }

    private void bindThirdPartyAccount() {
        phoneNumber = et_number.getText().toString().trim();
        imageCode = et_security_number.getText().toString().trim();
        String verificationCode = et_verification.getText().toString().trim();
        // Same phone rule as sendVerificationCode. The image code is required here too, although
        // only the SMS code goes into this request.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            MessageUtils.showToast(this, "请输入正确的手机号");
        } else {
            if (TextUtils.isEmpty(imageCode)) {
                MessageUtils.showToast(this, "请输入安全码");
                return;
            }
            if (TextUtils.isEmpty(verificationCode)) {
                MessageUtils.showToast(this, "请输入验证码");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("mobilePhone", phoneNumber);
            map.put("msgCode", verificationCode);
            // These three come straight from the Intent and are null if the caller left them out.
            map.put("accessToken", accessToken);
            map.put("identity", identity);
            map.put("openId", openId);
            map.put("equipmentType", "android");
            map.put("operatingSystem", "Android");
            map.put("modelNumber", CommonUtil.getPhoneModel());
            map.put("phoneBrand", CommonUtil.getPhoneBrand());
            map.put("systemVersion", CommonUtil.getSystemVersion());
            map.put("appVersion", CommonUtil.packageName(this));
            map.put("deviceToken", CommonUtil.getDeviceToken(this));
            OkHttpUtil.postAsync(Api.getBaseApi() + "/student/student/thirdPartyBinding", map, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast(BindPhoneActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    PhonePasswordLogin phonePasswordLogin = mGson.fromJson(response, PhonePasswordLogin.class);
                    // On 200 the token and interaction number are saved first;
                    // ScanJumpPromptActivity later reads the same "userInteraction" key.
                    if (phonePasswordLogin.getCode() == 200) {
                        SpUtils.saveString(BindPhoneActivity.this, "token", phonePasswordLogin.getData().getToken());
                        SpUtils.saveLong(BindPhoneActivity.this, "userInteraction", phonePasswordLogin.getData().getStudent().getInteractionNumber());

                        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("scanType", scanType);
                        intent.putExtra("groupId", groupId);
                        saveLoginUser(phonePasswordLogin);
                        // The student id is read from the same student object already used for the
                        // interaction number.
                        PhonePasswordLogin.UserInfo userInfo = phonePasswordLogin.getData().getStudent();
                        SpUtils.saveString(BindPhoneActivity.this, "studentId", userInfo.getId());
                        startActivity(intent);
                        SpUtils.saveString(BindPhoneActivity.this, "locationPermission", null);
                        finish();
                    } else {
                        MessageUtils.handleContextError(BindPhoneActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Merges the new login into the account list stored under "user". A missing or empty list
     * starts fresh. Otherwise entries whose interaction number equals the new login's are removed,
     * and the new entry is appended, so a returning account ends up last.
     */
    private void saveLoginUser(final PhonePasswordLogin phonePasswordLogin) {
        ArrayList<UserData> userLists = new ArrayList<>();
        ArrayList<UserData> list = SpUtils.getUserList(this, "user");
        if (list == null || list.size() <= 0) {
            userLists = new ArrayList<>();
            saveUserList(userLists, phonePasswordLogin.getData());
        } else {
            // drop the stored entry of the same account before adding it again
            for (int i = 0; i < list.size(); i++) {
                if (phonePasswordLogin.getData().getStudent().getInteractionNumber() == list.get(i).getInteractionNumber()) {
                    list.remove(i);
                }
            }
            saveUserList(list, phonePasswordLogin.getData());
        }
    }

    /**
     * Builds a UserData from the login data and stores an empty string when the portrait is null
     * or empty, so the photo address is never saved as null. It then appends the entry and writes
     * the whole list back under "user".
     */
    private void saveUserList(ArrayList<UserData> list, PhonePasswordLogin.DataInfo data) {
        UserData userData = new UserData();
        userData.setNickName(data.getStudent().getNickName());
        userData.setId(data.getStudent().getId());
        userData.setToken(data.getToken());
        userData.setInteractionNumber(data.getStudent().getInteractionNumber());
        if (!TextUtils.isEmpty(data.getStudent().getPortraitAddress())) {
            userData.setPhotoAddress(data.getStudent().getPortraitAddress());
        } else {
            userData.setPhotoAddress("");
        }
        list.add(userData);
        SpUtils.saveUserList(this, list, "user");
    }
}
