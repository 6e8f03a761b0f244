/*
 * Reads the chat server's host and port once, when the class loads, from the stored environment
 * string, falling back to fixed defaults; it also holds the local chat media directory.
 */
package com.valrevo.educlient.nettysocket;

import android.os.Environment;
import android.text.TextUtils;

import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.SpUtils;

public class Const {
    //聊天服务器地址：设置了 environment（host:port）时与 HTTP 同一台服务器、同一端口
    public static String HOST = environment() != null ? environment()[0] : "chat.service.example";
    public static int TCP_PORT = environment() != null ? Integer.parseInt(environment()[1]) : 9000;
    //聊天图片、视频、语音的本地保存目录
    public static String savePath = Environment.getExternalStorageDirectory() + "/Android/data/com.valrevo.educlient/chat";

    /**
     * SpUtils 中 "environment" 的 host 与 port，未设置时为 null
     */
    static String[] environment() {
        String env = SpUtils.getString2(MyApplication.mContext, "environment", null);
        if (TextUtils.isEmpty(env)) {
            return null;
        }
        // Splits at the last colon, so "host:9000" yields "host" and "9000"; TCP_PORT then parses
        // the second part as an int.
        int colon = env.lastIndexOf(':');
        return new String[]{env.substring(0, colon), env.substring(colon + 1)};
    }
}
