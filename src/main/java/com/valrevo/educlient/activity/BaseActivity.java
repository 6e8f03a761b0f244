/*
 * Gives each screen a shared setup: onCreate inflates the layout from getLayoutId, hides the
 * action bar, binds views, styles the status bar, creates a Gson, registers a broadcast receiver
 * and calls PushAgent.onAppStart, then calls initData last. Subclasses can therefore use bound
 * views and mGson inside initData. The receiver registered in onCreate is unregistered in
 * onDestroy, and the analytics calls are paired across onResume and onPause.
 */
package com.valrevo.educlient.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.valrevo.educlient.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    protected Gson mGson;
    public ArrayList<Activity> activityList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, which looks the bound views up in
        // it.
        setContentView(getLayoutId());
        //隐藏ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        //绑定ButterKnife
        ButterKnife.bind(this);
        //设置状态栏风格
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
        //实例化Gson解析器
        mGson = new Gson();

        activityList.add(this);
        //注册销毁全部Activity广播接收器
        if (activityReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            // An intent with this action makes the receiver call finish on every non-null activity
            // in activityList.
            intentFilter.addAction("com.valrevo.educlient.activity");
            activityReceiver = new FinishAllReceiver();
            registerReceiver(activityReceiver, intentFilter);
        }
        PushAgent.getInstance(this).onAppStart();
        initData();
    }


    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Runs on every resource lookup. The fresh default Configuration has a fontScale of 1, so
        // text ignores the system font size, and its other fields are reset to defaults too.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        return resources;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    private FinishAllReceiver activityReceiver;

    private class FinishAllReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerReceiver in onCreate, so the receiver does not
        // stay registered after the activity is destroyed.
        if (activityReceiver != null) {
            unregisterReceiver(activityReceiver);
            activityReceiver = null;
        }
    }
}
