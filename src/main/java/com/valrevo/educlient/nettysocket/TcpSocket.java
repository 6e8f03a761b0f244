/*
 * Connects the shared NettyClient to the chat server only when a login token is stored, and
 * returns that client either way. A Const.environment() address wins over the saved chatIp and
 * chatPort, which default to Const.HOST and Const.TCP_PORT.
 */
package com.valrevo.educlient.nettysocket;

import android.content.Context;
import android.text.TextUtils;

import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.SpUtils;

public class TcpSocket {

    /**
     * 未连接时连接聊天服务器（未登录则不连接），返回共用的 NettyClient
     */
    public NettyClient initTcpSocket() {
        NettyClient nettyClient = NettyClient.getInstance();
        Context context = MyApplication.mContext;
        if (!TextUtils.isEmpty(SpUtils.getString2(context, "token", null))) {
            String[] environment = Const.environment();
            if (environment != null) {
                // Index 0 is the host and index 1 must be a decimal port string, or parseInt
                // throws NumberFormatException.
                nettyClient.connect(environment[0], Integer.parseInt(environment[1]));
            } else {
                nettyClient.connect(SpUtils.getString2(context, "chatIp", Const.HOST), SpUtils.getInt2(context, "chatPort", Const.TCP_PORT));
            }
        }
        return nettyClient;
    }
}
