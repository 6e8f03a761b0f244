/*
 * Shows the account and security screen, with rows for changing the login password and the phone
 * number. Each time the screen resumes, it fetches the student's info with the stored token. When
 * userStatus equals 2, it labels the password row as not set. The same userStatus goes to the
 * password screen as the "status" extra, so that screen gets the value from the last successful
 * fetch, or 0 before any fetch has succeeded.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.UserInfo;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * Description: 账号与安全界面
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mine_modify_password)
    View mine_modify_password;
    @BindView(R.id.mine_modify_phone)
    View mine_modify_phone;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * The token is read once in initData, and loadUserInfo sends it with every info request.
     */
    private String token;
    private TextView tvPasswordStatus;
    /**
     * Holds the last userStatus from the server. It stays 0, the int default, until a fetch
     * succeeds.
     */
    private int userStatus;
    private UserInfo.UserInfoDetail userInfoDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initData() {
        // Read under the key "token", with null passed as the fallback.
        token = SpUtils.getString2(this, "token", null);
        tv_common_title.setText("账号与安全");
        iv_common_back.setOnClickListener(this);
        mine_modify_password.setOnClickListener(this);
        mine_modify_phone.setOnClickListener(this);

        ((TextView) mine_modify_password.findViewById(R.id.tv_common_tti_title)).setText("修改登录密码");
        ((TextView) mine_modify_phone.findViewById(R.id.tv_common_tti_title)).setText("修改手机号");

        // Kept so that updatePasswordStatus can change the row's right-hand text without looking
        // the view up again.
        tvPasswordStatus = (TextView) mine_modify_password.findViewById(R.id.tv_common_tti_text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData refreshes the password label each time the user
        // returns to this screen, for example after ModifyPasswordActivity closes.
        loadUserInfo();
    }

    private void loadUserInfo() {
        String infoUrl = Api.getBaseApi() + "/student/student/info";
        OkHttpUtil.getWithTokenAsync(infoUrl, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.isE("用户个人信息是：" + result);
                UserInfo userInfo = mGson.fromJson(result, UserInfo.class);
                // Only code 200 replaces userInfoDetail. Other codes keep the previous detail and
                // status and hand the raw response to handleContextError.
                if (200 == userInfo.getCode()) {
                    userInfoDetail = userInfo.getData();
                    updatePasswordStatus();
                } else {
                    MessageUtils.handleContextError(AccountSecurityActivity.this, result);
                }
            }

            @Override
            public void onFailure2(Request request, IOException exception) {
                LogUtil.isE("获取用户个人信息失败：" + exception);
                Toast.makeText(AccountSecurityActivity.this, "获取用户信息失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updatePasswordStatus() {
        // A null data payload leaves both userStatus and the label unchanged. Status 2 shows 未设置,
        // and any other value clears the text; for example, status 1 gives an empty label.
        if (userInfoDetail != null) {
            userStatus = userInfoDetail.getUserStatus();
            if (userStatus == 2) {
                tvPasswordStatus.setText("未设置");
            } else {
                tvPasswordStatus.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_modify_password:
                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                intent.putExtra("status", userStatus);
                startActivity(intent);
                break;
            case R.id.mine_modify_phone:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
        }
    }
}
