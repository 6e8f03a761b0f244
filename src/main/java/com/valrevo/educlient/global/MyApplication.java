/*
 * Stores the application context in a static field for code that has no Context of its own, marks
 * the process as freshly created, and initializes LitePal before any database use.
 */
package com.valrevo.educlient.global;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

public class MyApplication extends Application {
    public static Context mContext;
    //本次启动是否冷启动（由启动页从 tempCL 取得）
    public static boolean isColdLaunch;
    //进程创建时为 true，启动页读取后复位
    public static boolean tempCL;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        tempCL = true;
        LitePal.initialize(this);
    }
}
