/*
 * Final step of the password reset flow. It takes the phone number and SMS code from intent
 * extras, shows the code, and lets the user type the new password twice. Submit is clickable only
 * while the confirm field holds six or more characters. On submit, the inputs are validated, then
 * the account, the MD5 hash of the password and the code are posted to the retrieve endpoint. A
 * 200 reply finishes this screen and any earlier reset screens still registered in their static
 * fields.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Context;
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
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.Md5Util;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 重置登录密码
 */

public class ForgetLoginPasswordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_modify_password_interact)
    TextView mine_modify_password_interact;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.edit_new_password)
    EditText edit_new_password;
    @BindView(R.id.edit_confirm_password)
    EditText edit_confirm_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_login_password;
    }

    @BindView(R.id.modify_password_submit)
    Button modify_password_submit;
    private boolean submitting = false;
    private String phone ;
    private  String code;

    @Override
    protected void initData() {
        tv_common_title.setText("重置密码");
        iv_common_back.setOnClickListener(this);
        // Both extras can be null if the caller left them out; submitNewPassword rejects an empty
        // phone or code before any request is sent.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        // The stored value is shown only when it is positive; with the default 0, the label keeps
        // its layout text.
        Long userInteraction = SpUtils.getLong2(this, "userInteraction", 0L);
        if (userInteraction > 0) {
            mine_modify_password_interact.setText("" + userInteraction.toString());
        }
        tv_code.setText(code);
        // Only the confirm field is watched, so the length of the new-password field plays no part
        // in enabling submit.
        edit_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is turned on and off by attaching or removing its click listener, not
                // by setEnabled. For example, "12345" (length 5) removes the listener and greys
                // the button, while "123456" attaches it and turns the button green.
                if (TextUtils.isEmpty(edit_confirm_password.getText().toString())||edit_confirm_password.getText().toString().length() < 6) {
                    modify_password_submit.setOnClickListener(null);
                    modify_password_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                    modify_password_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                } else {
                    modify_password_submit.setOnClickListener(ForgetLoginPasswordActivity.this);
                    modify_password_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                    modify_password_submit.setTextColor(getResources().getColor(R.color.bg_white));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // 提交新密码
            case R.id.modify_password_submit:
                submitNewPassword();
                break;
        }
    }

    private void submitNewPassword() {
        final String newPass = edit_new_password.getText().toString();
        String oldPass = edit_confirm_password.getText().toString();
        // The checks run in order (passwords differ, phone empty, password empty, code empty), and
        // only the first failing one is shown as a toast.
        if (!TextUtils.equals(newPass, oldPass)) {
            MessageUtils.showToast((Context) this, "两次输入的密码不相同");
        } else if (TextUtils.isEmpty(phone)) {
            MessageUtils.showToast((Context) this, "请输入手机号");
        } else if (TextUtils.isEmpty(newPass)) {
            MessageUtils.showToast((Context) this, "请输入密码");
        } else if(TextUtils.isEmpty(code)){
            MessageUtils.showToast((Context) this,"请输入短信验证码");
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("account", phone);
            // Only the MD5 digest from Md5Util is sent, never the typed password.
            params.put("password", Md5Util.md5(newPass));
            params.put("msgCode", code);
            // The token comes from preferences with a null default, so the request goes out with a
            // null token when none is stored.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/retrieve", params, SpUtils.getString2(this, "token",null), new OkHttpUtil.ResponseCallback() {
                        @Override
                        public void onFailure2(Request request, IOException e) {
                            // A network failure only shows a toast, and the inputs stay filled so
                            // the user can submit again.
                            MessageUtils.showToast((Context) ForgetLoginPasswordActivity.this, "网络异常,请稍后再试");
                        }

                        @Override
                        public void onSuccess(String response) {
                            LogUtil.isE("找回密码"+response);
                            HttpBaseBean httpBaseBean = mGson.fromJson(response,HttpBaseBean.class);
                            // Success is decided by the code field of the parsed body, not by the
                            // HTTP status. Any other code hands the raw response to
                            // handleContextError.
                            if(200==httpBaseBean.getCode()){
                                MessageUtils.showToast((Context) ForgetLoginPasswordActivity.this,httpBaseBean.getMsg());
                                // The static references are null-checked because the screens they
                                // point to may already be destroyed and cleared.
                                if (ModifyPasswordActivity.mContext != null) {
                                    ModifyPasswordActivity.mContext.finish();
                                }
                                if (ForgetPasswordMessageActivity.mContenxt != null) {
                                    ForgetPasswordMessageActivity.mContenxt.finish();
                                }
                                finish();
                            }else {
                                MessageUtils.handleContextError(ForgetLoginPasswordActivity.this,response);
                            }
                        }
                    }
            );
        }
    }
}
