/*
 * Splash screen that decides whether the app opens on the login screen or the main screen. On the
 * first onStart after a cold launch it runs a five-second countdown on a Handler and shows the
 * remaining seconds on the skip label; on any other start it moves on at once. When the countdown
 * reaches zero, or the user taps skip, it moves on if notifications are enabled or the prompt was
 * already shown for this app version, and otherwise shows the notification dialog. goToNextPage
 * opens the login screen when no token is saved and the main screen otherwise, then finishes the
 * splash. Device info is uploaded on countdown starts until the server has once answered with code
 * 200.
 */
package com.valrevo.educlient.activity.startpage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.main.MainActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.dialog.OpenNoticeServiceDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class StartPageActivity extends BaseActivity implements View.OnClickListener{

    /**
     * 点击跳过按钮
     */
    @BindView(R.id.tv_advertising)
    TextView tv_advertising;
    private Handler countdownHandler;  //计时器
    private Runnable countdownTask;  //计时任务
    private int countdownSeconds = 5;  //计时器的秒数
    private int appVersionCode = 0;

    private boolean isLaunchHandled = false;  //冷启动状态只处理一次

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();

        //将本次冷起动状态赋给冷起动状态变量：isColdLaunch
        if (!isLaunchHandled){
            // Copies the global cold-launch flag once per activity instance, so later onStart
            // calls on the same instance keep reading the value seen on the first start.
            MyApplication.isColdLaunch = MyApplication.tempCL;
            //将当前的变量复位，表示本次程序启动流程已经执行完毕
            MyApplication.tempCL = false;
            isLaunchHandled = true;
        }
        LogUtil.isE("是否是冷启动："+MyApplication.isColdLaunch);

        // A warm start skips the countdown, the skip button and the device upload, and leaves the
        // splash at once.
        if (MyApplication.isColdLaunch) {   //是冷启动
            startCountdown();   //开启倒计时
        }else{
            LogUtil.isE("走了onStart");
            goToNextPage();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pending tick is dropped here; onStart starts the countdown again on return.
        if (countdownHandler != null && countdownTask != null) {
            countdownHandler.removeCallbacks(countdownTask);
        }
    }

    /**
     * 开始倒计时
     */
    protected void startCountdown() {
        // The skip listener is only attached on the countdown path, so on a warm start a tap on
        // the label does nothing.
        tv_advertising.setOnClickListener(this);
        // Resetting to 5 makes a countdown restarted after onStop count from the start again, not
        // from where it stopped.
        countdownSeconds = 5;

        //计时器
        countdownHandler = new Handler();

        //计时任务
        countdownTask = new Runnable() {
            @Override
            public void run() {
                LogUtil.isE("当前的i是：" + countdownSeconds);
                // Worked example: the ticks take the count 5→4→3→2→1→0, so the fifth tick, about
                // five seconds after the start, takes the zero branch; the label shows 4 down to 1
                // in between.
                countdownSeconds -= 1;

                if (countdownSeconds == 0) {
                    countdownHandler.removeCallbacks(countdownTask);
                    // Nulling the handler lets onClick and the reposting branch below see that the
                    // countdown is over.
                    countdownHandler = null;

                    appVersionCode = CommonUtil.packageCode(StartPageActivity.this);
                    // A saved version of 0 means the notification prompt has never been dismissed,
                    // so for a nonzero version code the dialog is shown when notifications are
                    // off.
                    int saveVersion = SpUtils.getInt2(StartPageActivity.this,"saveVersion",0);

                    //判断用户是否已开启应用通知服务
                    if (CommonUtil.isNotificationEnabled(StartPageActivity.this) || appVersionCode == saveVersion){   //已开启，或本版本已提示过
                        LogUtil.isE("走了initData");
                        goToNextPage();
                    }else{   //此处代表未开启
                        //弹出应用通知服务的对话框，提示用户打开
                        showNoticeDialog();
                    }
                } else {
                    // Posts the next tick only while the handler is still live; the skip click
                    // nulls it.
                    if (countdownHandler != null) {
                        tv_advertising.setText("跳过 " + countdownSeconds);
                        countdownHandler.postDelayed(countdownTask, 1000);
                    }
                }
            }
        };
        // The first tick runs one second after the countdown starts.
        countdownHandler.postDelayed(countdownTask, 1000);

        // The flag is only set after a successful upload, so a failed upload is tried again on the
        // next countdown start.
        boolean isSendDeviceInfo = SpUtils.getBoolean2(this,"isSendDeviceInfo",false);
        if (!isSendDeviceInfo){
            uploadDeviceInfo();   //上传设备信息
        }
    }

    /**
     * 弹出应用通知服务的对话框，提示用户打开
     */
    private void showNoticeDialog() {

        final OpenNoticeServiceDialog dialog = new OpenNoticeServiceDialog(this, R.style.NewDialog);
        dialog.setListener(new OpenNoticeServiceDialog.OnChoiceListener() {
            @Override
            public void onChoice(boolean rightBtnFlag) {
                // The right button opens the system notification settings and closes the splash
                // without opening the login or main screen.
                if (rightBtnFlag) {
                    CommonUtil.goToSetNotification(StartPageActivity.this);
                    dialog.dismiss();
                    StartPageActivity.this.finish();
                } else {
                    //保存本次提示开启通知服务对话框弹出时的应用版本号
                    SpUtils.saveInt(StartPageActivity.this,"saveVersion",appVersionCode);
                    LogUtil.isE("走了openNoticeService");
                    goToNextPage();
                }
            }
        });

        dialog.show();
    }

    /**
     * 页面跳转
     */
    private void goToNextPage() {
        LogUtil.isE("initLoginData走了几遍");
        String token = SpUtils.getString2(this, "token", null);
        // TextUtils.isEmpty treats both a null token and an empty token as not logged in.
        if (TextUtils.isEmpty(token)){
            startActivity(new Intent(this, LoginActivity.class));
        }else{
            startActivity(new Intent(this, MainActivity.class));
            // Sent after the main screen is started, so the main screen and any other subscribers
            // receive a message count of zero.
            EventBus.getDefault().post(new MessageEvent("count", "0"));  //更新消息个数为0
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // come back here.
        finish();
    }

    /**
     * 上传设备信息
     */
    private void uploadDeviceInfo(){
        Map<String,String> params = new HashMap<>();
        params.put("applicationType","edu-student");
        params.put("operatingSystem","Android");
        params.put("modelNumber", CommonUtil.getPhoneModel());
        params.put("phoneBrand",CommonUtil.getPhoneBrand());
        params.put("systemVersion",CommonUtil.getSystemVersion());
        params.put("appVersion",CommonUtil.packageName(this));
        params.put("deviceToken",CommonUtil.getDeviceToken(this));

        // The request is asynchronous; the countdown keeps running, and the splash may already be
        // finished when a callback arrives.
        OkHttpUtil.postAsync(Api.getBaseApi() + "/content/userDevice/save", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // On failure the saved flag stays false, so the upload is tried again on the next
                // countdown start.
                MessageUtils.showToast((Context) StartPageActivity.this,"网络连接不可用,请稍后再试");
                LogUtil.isE("StartPageActivity中的异常是："+e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("result="+result);
                // Parsed with the shared Gson instance; only a code of 200 marks the device info
                // as sent.
                HttpBaseBean base = mGson.fromJson(result,HttpBaseBean.class);
                if (base.getCode() == 200){
                    SpUtils.saveBoolean(StartPageActivity.this,"isSendDeviceInfo",true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_advertising:   //点击跳过
                // Removing the pending tick stops the countdown from also reaching zero and
                // opening a second screen or dialog.
                if (countdownHandler != null && countdownTask != null){
                    countdownHandler.removeCallbacks(countdownTask);
                    countdownHandler = null;
                }

                // Repeats the check made when the countdown ends, so tapping skip and waiting lead
                // to the same outcome.
                appVersionCode = CommonUtil.packageCode(this);
                int saveVersion = SpUtils.getInt2(StartPageActivity.this,"saveVersion",0);

                //判断用户是否已开启应用通知服务
                if (CommonUtil.isNotificationEnabled(StartPageActivity.this) || appVersionCode == saveVersion) {  //已开启，或本版本已提示过
                    LogUtil.isE("走了onClick");
                    goToNextPage();
                } else {  //此处代表未开启
                    //弹出应用通知服务的对话框，提示用户打开
                    showNoticeDialog();
                }
                break;

            default:
                break;
        }

    }
}
