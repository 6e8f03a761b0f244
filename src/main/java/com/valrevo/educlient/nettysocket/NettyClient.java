package com.valrevo.educlient.nettysocket;

import com.google.gson.Gson;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;
import io.netty.util.concurrent.DefaultThreadFactory;

/**
 * Chat/push socket client. Protocol (the replacement server answers it):
 * - Framing: one UTF-8 JSON object per line ('\n' ends a frame), both ways.
 * - Frame: {"msgcode":int, "submsgcode":int, "appflag":"client", "userid", "userno":long, "usertoken":String,
 *   "msgflag":String, "data":{...}}. A reply repeats the request's msgcode/submsgcode/msgflag and adds "state":int.
 * - Login: the first frame after connecting is msgcode 1001 / submsgcode 100101, usertoken = the HTTP login token
 *   (userno = SP "userInteraction", data = {}). The server answers 1001/100101 with state 1 (the connection now
 *   belongs to that user), or another state and then closes the connection.
 * - Server frames become EventBus MessageEvent(tag, raw JSON frame), by submsgcode:
 *   300101 (msgcode 3001) -> "chat", or "messageNotice" when data.msgtype is 5 (a rejected message);
 *   300408 (3004) -> "orgInfo";
 *   300683 (3006) -> "pushMessage", 300685 (3006) -> "onePushMessage" (one notification pushed by the server);
 *   300691 (3006) -> "teamMessage", 300693 (3006) -> "oneTeamMessage" (one team message pushed by the server);
 *   other frames are ignored.
 * - Local events: "reLogin" after each accepted login; "ossTokenOk" when OssTcpUtils.initOss asked for it and the
 *   connection is logged in (chat media go over the HTTP upload, no frame); "netState" "netFail" when the
 *   connection drops without disconnect().
 */
public class NettyClient {
    private static final int LOGIN_MSGCODE = 1001;
    private static final int LOGIN_SUBMSGCODE = 100101;

    private static final NettyClient instance = new NettyClient();
    private final EventLoopGroup group = new NioEventLoopGroup(1, new DefaultThreadFactory("chat-socket", true));
    private volatile ChannelFuture connectFuture;
    private boolean loggedIn;
    private boolean ossTokenWanted;

    public static NettyClient getInstance() {
        return instance;
    }

    public boolean isConnected() {
        ChannelFuture future = connectFuture;
        return future != null && future.channel().isActive();
    }

    /**
     * 连接聊天服务器并登录；已连接或正在连接时不重复连接
     */
    synchronized void connect(String host, int port) {
        if (connectFuture != null && (!connectFuture.isDone() || connectFuture.channel().isActive())) {
            return;
        }
        loggedIn = false;
        connectFuture = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new LineBasedFrameDecoder(4 * 1024 * 1024),
                                new StringDecoder(CharsetUtil.UTF_8), new StringEncoder(CharsetUtil.UTF_8), new FrameHandler());
                    }
                }).connect(host, port);
        //登录帧必须是第一帧：此监听先于 sendMessage 加入的监听执行
        connectFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    future.channel().writeAndFlush(loginFrame());
                } else {
                    LogUtil.isE("聊天服务器连接失败：" + future.cause());
                }
            }
        });
    }

    public synchronized void disconnect() {
        ChannelFuture future = connectFuture;
        connectFuture = null;
        loggedIn = false;
        if (future != null) {
            future.channel().close();
        }
    }

    /**
     * 发送一帧；正在连接时连上后再发，连接失败或已断开时 listener 收到失败
     */
    public void sendMessage(final String json, final ChannelFutureListener listener) {
        ChannelFuture future = connectFuture;
        if (future == null) {
            LogUtil.isE("聊天未连接，消息未发送");
            return;
        }
        future.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture connected) {
                connected.channel().writeAndFlush(json + "\n").addListener(listener);
            }
        });
    }

    /**
     * 聊天文件上传前调用：已登录时立即发出 ossTokenOk，否则登录成功后发出
     */
    public synchronized void requestOssToken() {
        if (loggedIn) {
            post("ossTokenOk", "");
        } else {
            ossTokenWanted = true;
        }
    }

    private synchronized void onLogin(String frame) {
        loggedIn = true;
        post("reLogin", frame);
        if (ossTokenWanted) {
            ossTokenWanted = false;
            post("ossTokenOk", "");
        }
    }

    private String loginFrame() {
        Map<String, Object> root = new HashMap<>();
        root.put("msgcode", LOGIN_MSGCODE);
        root.put("submsgcode", LOGIN_SUBMSGCODE);
        root.put("appflag", "client");
        root.put("userid", SpUtils.getString2(MyApplication.mContext, "userId", null));
        root.put("userno", SpUtils.getLong2(MyApplication.mContext, "userInteraction", 0));
        root.put("usertoken", SpUtils.getString2(MyApplication.mContext, "token", null));
        root.put("msgflag", UUID.randomUUID().toString());
        root.put("data", new HashMap<String, Object>());
        return new Gson().toJson(root) + "\n";
    }

    private void post(String tag, String message) {
        EventBus.getDefault().post(new MessageEvent(tag, message));
    }

    private class FrameHandler extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String frame) {
            try {
                JSONObject json = new JSONObject(frame);
                String tag = null;
                switch (json.optInt("submsgcode")) {
                    case LOGIN_SUBMSGCODE:
                        if (json.optInt("state") == 1) {
                            onLogin(frame);
                        } else {
                            LogUtil.isE("聊天登录被拒绝：" + frame);
                        }
                        break;
                    case 300101:
                        JSONObject data = json.optJSONObject("data");
                        tag = data != null && data.optInt("msgtype") == 5 ? "messageNotice" : "chat";
                        break;
                    case 300408:
                        tag = "orgInfo";
                        break;
                    case 300683:
                        tag = "pushMessage";
                        break;
                    case 300685:
                        tag = "onePushMessage";
                        break;
                    case 300691:
                        tag = "teamMessage";
                        break;
                    case 300693:
                        tag = "oneTeamMessage";
                        break;
                }
                if (tag != null) {
                    post(tag, frame);
                }
            } catch (JSONException e) {
                LogUtil.isE("无法解析的聊天帧：" + frame);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            ChannelFuture future = connectFuture;
            //disconnect() 主动断开时不通知
            if (future != null && future.channel() == ctx.channel()) {
                synchronized (NettyClient.this) {
                    loggedIn = false;
                }
                post("netState", "netFail");
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            LogUtil.isE("聊天连接异常：" + cause);
            ctx.close();
        }
    }
}
