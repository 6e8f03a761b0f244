/*
 * Lets a student set or change the login password, or start a reset by text message. initData
 * reads the token and the "status" extra: status 2 hides the old-password row, and any other value
 * shows it. Three text watchers strip spaces and call updateSubmitButton, which caches the trimmed
 * inputs and enables submit once the needed fields are filled. Submit checks that the two new
 * passwords match and have at least 6 characters before posting them. onResume fetches the
 * profile, whose phone number feeds the forget-password dialog and whose user status replaces the
 * intent value.
 */
package com.valrevo.educlient.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.UserInfo;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 原密码
     */
    @BindView(R.id.edit_used_password)
    EditText edit_used_password;
    /**
     * 新密码
     */
    @BindView(R.id.edit_new_password)
    EditText edit_new_password;
    /**
     * 确认密码
     */
    @BindView(R.id.edit_confirm_password)
    EditText edit_confirm_password;
    @BindView(R.id.ll_old_passWord_layout)
    LinearLayout ll_old_passWord_layout;
    /**
     * 提交
     */
    @BindView(R.id.modify_password_submit)
    Button modify_password_submit;
    /**
     * 忘记密码
     */
    @BindView(R.id.tv_common_forget_password)
    TextView tv_common_forget_password;
    /**
     * 标题
     */
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * 返回
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.mine_modify_password_interact)
    TextView mine_modify_password_interact;
    /**
     * Starts from the "status" extra (0 if absent) and is overwritten by the server's user status
     * after each successful profile fetch. The value 2 means no old password is asked for or sent.
     */
    private int userStatus;
    private String token;
    /**
     * These three hold trimmed copies of the fields; updateSubmitButton refreshes them on every
     * edit, and checkAndSubmit and updatePassword read them.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private UserInfo.UserInfoDetail userInfo;
    /**
     * Filled only by a successful profile fetch and null until then, which keeps the
     * forget-password dialog from opening.
     */
    private String mobilePhone;
    /**
     * Static reference to the live instance, set in initData and cleared in onDestroy.
     */
    public static Activity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initData() {
        // 从sp获得token
        token = SpUtils.getString2(ModifyPasswordActivity.this, "token", null);
        mContext = ModifyPasswordActivity.this;
        iv_common_back.setOnClickListener(this);
        userStatus = getIntent().getIntExtra("status", 0);
        tv_common_forget_password.setOnClickListener(this);
        // Read from the key "userInteraction" with a default of 0; it is shown only when greater
        // than 0, otherwise the layout's own text stays.
        Long userInteraction = SpUtils.getLong2(mContext, "userInteraction", 0L);
        LogUtil.isE(userInteraction + "");
        // Row visibility is decided once, from the intent value; a later fetch can change
        // userStatus without changing which rows are shown.
        if (userStatus == 2) {
            //仅输入新密码和确认密码
            ll_old_passWord_layout.setVisibility(View.GONE);
            //线也隐藏
            view_line.setVisibility(View.GONE);
            tv_common_title.setText("设置密码");
        }
        //输入原密码
        else {
            ll_old_passWord_layout.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            tv_common_title.setText("修改登录密码");
        }
        if (userInteraction > 0) {
            mine_modify_password_interact.setText(userInteraction + "");
        }
        edit_used_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Removes every space as it is typed. Example: typing a space after "ab" gives "ab "
            // with start 2; split yields ["ab"], the field is set back to "ab" and the cursor goes
            // to index 2. That setText fires this watcher again, but the new text has no space, so
            // it stops there.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //取出s字符串中含有空格
                if (s.toString().contains(" ")) {
                    //去除空格
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();

                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }

                    edit_used_password.setText(sb.toString());
                    edit_used_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the submit button after every change to this field.
                updateSubmitButton();
            }
        });
        edit_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same space removal as the old-password field, applied to the new password.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //取出s字符串中含有空格
                if (s.toString().contains(" ")) {
                    //去除空格
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();

                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }

                    edit_new_password.setText(sb.toString());
                    edit_new_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Same space removal again, for the confirmation field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //取出s字符串中含有空格
                if (s.toString().contains(" ")) {
                    //去除空格
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();

                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }

                    edit_confirm_password.setText(sb.toString());
                    edit_confirm_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so coming back from the reset flow reloads the phone number
        // and status.
        fetchUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so an older
        // instance being destroyed does not wipe a newer one's reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    private void fetchUserInfo() {
        // Profile request authenticated with the cached token; the result lands in userInfo and
        // then in applyUserInfo.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/student/info", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("用户个人信息是：" + result);
                // Parsed without an emptiness check; code 200 stores the data and applies it, and
                // any other code goes to the shared error handler.
                UserInfo userInfoRep = mGson.fromJson(result, UserInfo.class);
                if (200 == userInfoRep.getCode()) {
                    userInfo = userInfoRep.getData();
                    applyUserInfo();
                } else {
                    MessageUtils.handleContextError(ModifyPasswordActivity.this, result);
                }
            }
        });
    }

    private void applyUserInfo() {
        // A null data object leaves the phone number and status unchanged.
        if (userInfo != null) {
            mobilePhone = userInfo.getMobilePhone();
            userStatus = userInfo.getUserStatus();
        }
    }

    /**
     * Caches the trimmed inputs and toggles the submit button's look and enabled state from them.
     */
    private void updateSubmitButton() {
        // 拿到输入框中输入的值
        oldPassword = edit_used_password.getText().toString().trim();
        newPassword = edit_new_password.getText().toString().trim();
        confirmPassword = edit_confirm_password.getText().toString().trim();
        // With status 2, only the two new-password fields must be non-empty; otherwise all three
        // must be.
        if (userStatus == 2) {
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                modify_password_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                modify_password_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                modify_password_submit.setEnabled(false);
            } else {
                modify_password_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                modify_password_submit.setTextColor(Color.parseColor("#ffffff"));
                // The submit click listener is attached here, each time the inputs become
                // complete, and never removed; setEnabled(false) is what blocks clicks afterwards.
                modify_password_submit.setOnClickListener(ModifyPasswordActivity.this);
                modify_password_submit.setEnabled(true);
            }
        } else {
            // 如果原密码框、新密码框或确认密码框没有输入值，提交按钮灰色
            if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                modify_password_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                modify_password_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                modify_password_submit.setEnabled(false);
            } else {
                modify_password_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                modify_password_submit.setTextColor(Color.parseColor("#ffffff"));
                modify_password_submit.setOnClickListener(ModifyPasswordActivity.this);
                modify_password_submit.setEnabled(true);
            }
        }
    }

    /**
     * Handles back, submit and forget-password taps. Submit only reaches this method after
     * updateSubmitButton has attached the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.modify_password_submit:
                checkAndSubmit();
                break;
            case R.id.tv_common_forget_password:
                showForgetPasswordDialog();
                break;
        }
    }

    private void showForgetPasswordDialog() {
        // With no phone number yet, a new profile fetch starts and the user must tap again after
        // it arrives.
        if (TextUtils.isEmpty(mobilePhone)) {
            fetchUserInfo();
            MessageUtils.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_forget_password, null);
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.tv_sure);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView textContent = (TextView) dialogView.findViewById(R.id.tv_text);
        textContent.setText("你的互动号已绑定手机号,可以通过验证码重置登录密码,是否发送验证码到" + mobilePhone + "?");
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, then the code request runs asynchronously.
                dialog.dismiss();
                sendVerifyCode(mobilePhone);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void sendVerifyCode(String phone) {
        // An empty phone number is refused locally with a toast, and no request is made.
        if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast(ModifyPasswordActivity.this, "请输入手机号");
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("account", phone);
            // Fixed values sent alongside the phone number in the code request.
            param.put("accountType", "1");
            param.put("optionType", "retrieve");

            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/getMsgCode", param, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE("短信返回的结果是：" + result);
                    HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                    if (bean.getCode() == 200) {
                        MessageUtils.showToast(ModifyPasswordActivity.this, bean.getMsg());
                        // On code 200 the phone number is handed to ForgetPasswordMessageActivity,
                        // and this screen stays open beneath it.
                        Intent intent = new Intent(ModifyPasswordActivity.this, ForgetPasswordMessageActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        MessageUtils.handleContextError(ModifyPasswordActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * Reads the values cached by the last updateSubmitButton call. Submit is clickable only after
     * that call has filled them, so they are not null here.
     */
    private void checkAndSubmit() {
        // 首先判断两次输入密码是否一致
        if (!newPassword.equals(confirmPassword)) {
            MessageUtils.showToast(ModifyPasswordActivity.this, "输入的新密码不一致");
        } else {
            // 判断密码长度
            if (confirmPassword.length() < 6) {
                // Reached when the passwords match but are short; for example, "12345" (5
                // characters) is refused and "123456" goes on to updatePassword. No upper limit is
                // applied on this path.
                MessageUtils.showToast(ModifyPasswordActivity.this, "密码不能少于6位");
            } else
                updatePassword();
        }
    }

    private void updatePassword() {
        Map<String, String> param = new HashMap<>();
        // The old password is included only when userStatus is not 2; userStatus here may be the
        // server value from the last fetch rather than the intent value.
        if (userStatus != 2) {
            param.put("oldPassword", Md5Util.md5(oldPassword));
        }
        // Both passwords pass through Md5Util.md5 before going into the request.
        param.put("newPassword", Md5Util.md5(newPassword));
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/updatePassword", param, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(ModifyPasswordActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("密码修改返回的结果是：" + result);
                HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    MessageUtils.showToast(ModifyPasswordActivity.this, bean.getMsg());
                    // Shows the server's message, then closes the screen.
                    finish();
                } else {
                    MessageUtils.handleContextError(ModifyPasswordActivity.this, result);
                }
            }
        });
    }

    /**
     * Accepts lengths from 6 to 18 inclusive: 5 gives false, 18 gives true, 19 gives false.
     */
    private boolean isPasswordLengthValid(String password) {
        return password.length() >= 6 && password.length() <= 18;
    }

}
