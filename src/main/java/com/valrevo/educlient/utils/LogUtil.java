/*
 * Logs messages at error level, under the fixed educlient tag except in loge; String.valueOf turns
 * a null message into "null".
 */
package com.valrevo.educlient.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
    private static final String TAG = "educlient";

    public static void isE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
