/*
 * Settings screen that shows the current user's avatar, opens the account, general and
 * account-switch screens, and signs the user out after confirmation. onResume reads the stored
 * interaction number and saved account list through SpUtils, then loads the matching account's
 * photo with Glide. Confirming the exit dialog cancels notifications and disconnects NettyClient
 * if it is connected. It then posts a quit request, clears the stored token and removes the
 * current account from the saved list. Finally it opens LoginActivity, sends a broadcast and
 * revokes the QQ and WeChat authorizations through UMShareAPI. The exit step relies on the
 * interactionNumber read in onResume to pick the account to remove.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.mine_account_number)
    View mine_account_number;
    @BindView(R.id.mine_common)
    View mine_common;
    @BindView(R.id.mine_exit)
    View mine_exit;
    @BindView(R.id.mine_switch)
    View mine_switch;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;
    /**
     * Current user's id, read from "userInteraction" with a default of 0. It is set in onResume
     * and later read by the exit dialog.
     */
    private long interactionNumber;
    /**
     * Replaced from SpUtils on each onResume and may become null; the avatar loop checks for that.
     */
    private List<UserData> userAccounts = new ArrayList<>();
    /**
     * Account list that the exit step re-reads and then saves back to SpUtils without the current
     * account.
     */
    private ArrayList<UserData> userList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

        tv_common_title.setText("设置");
        iv_common_back.setOnClickListener(this);
        mine_account_number.setOnClickListener(this);
        ((TextView)mine_account_number.findViewById(R.id.tv_common_tti_title)).setText("账号与安全");
        ((TextView)mine_common.findViewById(R.id.tv_common_tti_title)).setText("通用");
        iv_common_back.setOnClickListener(this);

        mine_common.setOnClickListener(this);
        mine_exit.setOnClickListener(this);
        mine_switch.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // These values are re-read every time the screen resumes, not once in initData, so changes
        // another screen makes to them appear on return.
        interactionNumber = SpUtils.getLong2(this, "userInteraction",0);
        userAccounts = SpUtils.getUserList(this,"user");

        //加载账户头像采用glide
        if (userAccounts!=null&&userAccounts.size()>0){
            for (int i = 0; i < userAccounts.size(); i++) {
                // The avatar comes from the account whose interaction number equals the stored
                // one. If no account matches, civ_icon keeps whatever it showed before.
                if (interactionNumber == userAccounts.get(i).getInteractionNumber()) {
                    // A null or empty photo address shows the placeholder directly. Otherwise
                    // Glide shows the same drawable while loading and if the load fails.
                    if (!TextUtils.isEmpty(userAccounts.get(i).getPhotoAddress())) {
                        Glide.with(this).load(userAccounts.get(i).getPhotoAddress())
                                .placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type)
                                .into(civ_icon);
                    } else {
                        civ_icon.setImageResource(R.mipmap.img_empty_course_type);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_account_number:
                startActivity(new Intent(SettingActivity.this,AccountSecurityActivity.class));
                break;
            case R.id.mine_common:
                startActivity(new Intent(SettingActivity.this,SettingCommonActivity.class));
                break;
            case R.id.mine_exit:
                showConfirmDialog("", "确定要退出当前账号吗?", 1);
                break;
            case R.id.mine_switch:
                Intent intent = new Intent(SettingActivity.this, SwitchAccountActivity.class);
                startActivity(intent);
                break;
        }
    }
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
    private void showConfirmDialog(String title, String message, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog uses its own layout, and its message text is the only content that is set.
        // Both buttons are wired below.
        final View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        tv_content.setText(message);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        dialog.setCancelable(false);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Every notification this app has posted is cleared before sign-out.
                NotificationManager manager = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                NettyClient instance = NettyClient.getInstance();
                boolean connected = instance.isConnected();
                // firstChatConnect is set to 1 in application-wide storage only when a live
                // connection is dropped here.
                if (connected) {
                    SpUtils.saveInt(MyApplication.mContext, "firstChatConnect", 1);
                    instance.disconnect();
                }
                // logout reads the token synchronously before it queues its request, so it must
                // run before the next line clears the token. Its network result is not awaited.
                logout();
                SpUtils.saveString(SettingActivity.this, "token", null);
                // The list is read fresh from storage rather than reused from userAccounts. It is
                // saved back even if no entry matched.
                userList = SpUtils.getUserList(SettingActivity.this, "user");
                if (userList!=null&&userList.size()>0){
                    for (int i = 0; i < userList.size(); i++) {
                        if (interactionNumber ==userList.get(i).getInteractionNumber()){
                            userList.remove(i);
                        }
                    }
                }
                SpUtils.saveUserList(SettingActivity.this, userList, "user");
                // LoginActivity is started before this activity finishes. The broadcast with
                // action "com.valrevo.educlient.activity" then reaches any receivers registered
                // for that action.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                Intent intent1 = new Intent();
                intent1.setAction("com.valrevo.educlient.activity");
                sendBroadcast(intent1);
                // The QQ and WeChat authorizations are revoked with listeners that ignore every
                // outcome, so sign-out does not depend on whether revocation succeeds.
                UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    //退出登录
    private void logout() {
        // Posts the device token to the quit endpoint, authorized with the stored token. A failure
        // only shows a toast and a success is ignored, so local sign-out continues either way.
        Map<String, String> params = new HashMap<>();
        String deviceToken = CommonUtil.getDeviceToken(this);
        params.put("deviceToken", deviceToken);
        String token = SpUtils.getString2(this,"token",null);
        String url = Api.getBaseApi()+"/student/student/quit";
        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(SettingActivity.this,"网络异常,请检查网络连接");
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

}
