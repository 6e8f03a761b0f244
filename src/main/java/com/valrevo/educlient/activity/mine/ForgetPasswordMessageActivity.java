/*
 * SMS code verification step of the password reset flow. It shows the phone number from the intent
 * extra and enables the next button once six or more characters are entered. On a debounced click,
 * it posts the phone, the retrieve option type and the code to the verifyMsgCode endpoint. When
 * the server confirms the code, it starts ForgetLoginPasswordActivity with the code and phone and
 * finishes itself. The static mContenxt lets that later screen finish this one.
 */
package com.valrevo.educlient.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.VerifyCode;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 重置密码
 */
public class ForgetPasswordMessageActivity extends BaseActivity implements View.OnClickListener {

    String phone;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_code)
    EditText et_code;

    private String token;
    /**
     * Static handle to the live instance. initData sets it, and only onDestroy of that same
     * instance clears it.
     */
    public static Activity mContenxt;

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance being destroyed from clearing the handle a
        // newer instance has already set.
        if (mContenxt == this) {
            mContenxt = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_message;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);
         mContenxt = this ;
        tv_common_title.setText("重置密码");
        iv_common_back.setOnClickListener(this);
        phone = getIntent().getStringExtra("phone");
        // The phone is shown with a "+" prefix; a missing extra would display "+null".
        tv_phone.setText("+" + phone);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Below six characters the button is disabled with setEnabled(false). At six or
                // more, the click listener is attached and the button is enabled. The listener
                // stays attached afterwards, so enabled state alone gates clicks from then on.
                if (TextUtils.isEmpty(et_code.getText().toString())||et_code.getText().toString().length()<6) {
                    tv_next.setBackgroundResource(R.drawable.bg_gray_22dp);
                    tv_next.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_next.setEnabled(false);
                } else {
                    tv_next.setOnClickListener(ForgetPasswordMessageActivity.this);
                    tv_next.setBackgroundResource(R.drawable.bg_green_22dp);
                    tv_next.setTextColor(getResources().getColor(R.color.bg_white));
                    tv_next.setEnabled(true);
                }
            }
        });
    }

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_next:
                // Clicks within 1000 ms of the last accepted one are ignored. For example, a tap
                // at t=0 sends a request, and a second tap at t=400 ms does nothing. The button is
                // also disabled until a reply or failure arrives.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    tv_next.setEnabled(false);
                    verifyCode();
                }
                break;
        }
    }

    /**
     * 验证 验证码
     */
    private void verifyCode() {
        // The code is read once here and captured as final, so the value sent and the value passed
        // on match even if the field changes meanwhile.
        final String code = et_code.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("optionType", "retrieve");
        params.put("clean", "false");
        params.put("msgCode", code);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/verifyMsgCode", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // The button is re-enabled on both failure and success so the user can retry.
                tv_next.setEnabled(true);
                MessageUtils.showToast((Context) ForgetPasswordMessageActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                tv_next.setEnabled(true);
                LogUtil.isE("验证码是否正确"+response);
                VerifyCode verifyCode = mGson.fromJson(response,VerifyCode.class);
                if(200==verifyCode.getCode()){
                    VerifyCode.Code data = verifyCode.getData();
                    // When the data object is null, nothing is shown beyond re-enabling the
                    // button.
                    if(data!=null){

                        if(data.isVerifyResult()){
                            Intent intent = new Intent(ForgetPasswordMessageActivity.this, ForgetLoginPasswordActivity.class);
                            // The verified code is passed on because the next screen sends it
                            // again with the new password.
                            intent.putExtra("code",code);
                            intent.putExtra("phone",phone);
                            startActivity(intent);
                            finish();
                        }else {
                            // A wrong code is reported with the server's own message text.
                            MessageUtils.showToast((Context) ForgetPasswordMessageActivity.this, data.getVerifyMsg());
                        }
                    }
                }else {
                    MessageUtils.handleContextError(ForgetPasswordMessageActivity.this,response);
                }
            }
        });
    }
}
