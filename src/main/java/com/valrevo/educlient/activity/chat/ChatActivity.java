/*
 * Runs one user's conversation with one organisation. It pages stored ChatMessage rows out of the
 * local LitePal database into the messages list and renders them through ChatAdapter, with this
 * user's rows on the right and all others on the left. It sends text, voice, picture and video
 * messages as JSON over the Netty socket client. Each outgoing message gets a random msgflag, is
 * added to the list, is saved to the ChatMessage table and is mirrored into the ChatList summary
 * row; the server's echo arrives as an EventBus "chat" event with the same msgflag and marks the
 * row sent. Voice, picture and video files are first queued in WaitUploadFileDb, and they are only
 * sent, as the uploaded file URL, once an "ossTokenOk" event starts the upload chain. List changes
 * reach the screen mainly through codes posted to uiHandler, while conversationId and
 * lastMessageId feed the read receipts sent on open, on each incoming message and on destroy.
 */
package com.valrevo.educlient.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.enumtype.DVMediaType;
import com.miyouquan.library.DVPermissionUtils;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.bean.chat.chatmessageserver.ChatMessageServer;
import com.valrevo.educlient.bean.chat.litepal.ChatList;
import com.valrevo.educlient.bean.chat.litepal.ChatMessage;
import com.valrevo.educlient.bean.chat.litepal.WaitUploadFileDb;
import com.valrevo.educlient.bean.chat.orginfo.OrgInfo;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.dialog.CommonDialog;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.keyboard.KeyboardHeightDetector;
import com.valrevo.educlient.nettysocket.Const;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.nettysocket.TcpSocket;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.ImageUtil;
import com.valrevo.educlient.utils.LifecycleUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OssTcpUtils;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.widget.MsgImageTarget;
import com.valrevo.educlient.widget.chataudiomanager.AudioPlayer;
import com.valrevo.educlient.widget.chataudiomanager.AudioRecordButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Folder for copies of gallery pictures and videos made once their send resolves, and the
     * camera's cache folder; initData creates it if it does not exist yet.
     */
    public String savePath = Const.savePath;
    /**
     * Wrapper whose initTcpSocket() returns the NettyClient kept in socketClient; it is created
     * lazily in initData and reused by onResume.
     */
    private TcpSocket tcpSocket;
    /**
     * Assigned from OssTcpUtils.getInstance() each time a file is queued while online; upLoadFile
     * reads it, so the upload chain relies on one of those assignments having run.
     */
    private OssTcpUtils ossUtils;
    /**
     * Backing list of ChatAdapter, oldest message first, so adapter position equals list index.
     * Older pages are prepended, new rows are appended, and server answers find their rows again
     * by msgflag.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Hexadecimal code point strings, one per cell of the expression grid, filled by
     * initExpressionData.
     */
    private ArrayList<String> expressionCodes = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * Profile of the logged-in user, read from SpUtils in initData and copied into every outgoing
     * row and payload; userCity is left out of both when it is empty.
     */
    private String userPortrait, userNickName, userCity, userToken, userId, orgId;
    /**
     * Set only by the orgInfo event branch. Until that event arrives, left-row portraits fall back
     * to the placeholder and ChatList summaries are written without a name or logo.
     */
    private String orgPortrait, orgName;
    /**
     * toUserId starts at -1 and takes the fromuser of the latest incoming organisation message,
     * which is sent as touser. A conversationId of 0 means none is known yet, and sendMessage then
     * leaves conversationid out of the payload.
     */
    private long userNo, toUserId = -1L, conversationId, lastMessageId = 0;
    /**
     * Compared against the whole-number result of height / width in the preview code, so a picture
     * only counts as too tall once the ratio reaches 5.
     */
    private final static int MAX_PICTURE_ASPECT_RATIO = 4; //图片的最大长宽比
    /**
     * Previews whose decoded height reaches this many pixels open in a SubsamplingScaleImageView
     * instead of a plain ImageView.
     */
    private final static int MAX_BIG_PICTURE_HEIGHT = 4160;
    /**
     * isVoicePlaying and isVoicePaused describe the one clip handled at a time. isCopyMode is set
     * before each send and decides whether a picture or video file is copied into savePath once
     * its send succeeds or fails.
     */
    private boolean isVoicePlaying, isVoicePaused, isVoiceInputMode = false, isKeyboardVisible = false, isInitialized, isCopyMode, isFirstLoad;
    /**
     * The picture limits and voice bubble widths are fixed in initData from the display size. For
     * a 1080 by 1920 display that gives 360 by 960 pixels for pictures, 172 pixels as the base
     * bubble width and 691 pixels of growth for a 60 second clip.
     */
    private int maxPictureWidth, maxPictureHeight, minVoiceBubbleWidth, maxVoiceBubbleWidth, messageOffset = 0; //消息偏移量
    /**
     * Adapter position of the clip last started, shared by left and right rows; -1 means that no
     * clip has been played on this screen.
     */
    private int playingVoicePosition = -1;
    /**
     * hasMoreMessages turns false when a page query returns no rows, which stops the scroll
     * listener from asking for older pages. isNetConnected follows the netState event and decides
     * between sending and marking new messages as failed.
     */
    private boolean hasMoreMessages = true, isNetConnected = true;
    private NettyClient socketClient;
    /**
     * Glide manager bound to this activity, used for the full-screen picture previews.
     */
    private RequestManager glideManager;
    /**
     * Icons of the right-hand and left-hand voice bubbles tapped last; they are reset to the still
     * image before another bubble starts, so that only one animation shows.
     */
    private ImageView playingRightVoiceView, playingLeftVoiceView;
    /**
     * Read only by handler code 4, which logs the row's new index after an older page is
     * prepended.
     */
    private ChatMessage anchorMessage; //加载更多之前列表中的第一条消息
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_list_content)
    RecyclerView rv_list_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_expression)
    RecyclerView rv_expression;
    /**
     * Shown while an older page loads; it is hidden again by the page callback and by handler
     * codes 0, 1 and 4.
     */
    @BindView(R.id.tv_loading)
    TextView tv_loading;
    /**
     * Connection banner. It is hidden while connected and otherwise shows either a connecting text
     * or a network unavailable text.
     */
    @BindView(R.id.tv_net_state)
    TextView tv_net_state;
    @BindView(R.id.tv_send_content)
    TextView tv_send_content;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_expression)
    ImageView iv_expression;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Panel holding the album and camera actions. Each time the keyboard shows, its height is
     * copied from the keyboard height.
     */
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    /**
     * Full-screen overlay for picture and video previews. The fl_see_big_picture frame inside it
     * holds a single preview view, which is cleared before each new one is added and when the
     * overlay closes.
     */
    @BindView(R.id.rl_see_big_picture)
    RelativeLayout rl_see_big_picture;
    @BindView(R.id.fl_see_big_picture)
    FrameLayout fl_see_big_picture;
    @BindView(R.id.tv_picture)
    TextView tv_picture;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_chat_record)
    TextView tv_chat_record;
    /**
     * Record button shown in place of the text box in voice input mode; it reports finished
     * recordings to the listener set in initVoiceRecordListener.
     */
    @BindView(R.id.arb_voice)
    AudioRecordButton arb_voice;
    @BindView(R.id.tv_order)
    TextView tv_order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Sets the screen up once. It reads the logged-in user's profile, clears this conversation's
     * unread markers, derives size limits from the display and wires the lists, panels and click
     * handlers. It then registers for EventBus events, obtains the socket client and restores the
     * stored conversation ids. The first page of messages is loaded on the first onResume, not
     * here.
     */
    @Override
    protected void initData() {
        glideManager = Glide.with(this);
        //获取登录用户的信息
        userNo = SpUtils.getLong2(this, "userInteraction", 0L);
        userNickName = SpUtils.getString2(this, "userNickName", null);
        userPortrait = SpUtils.getString2(this, "userPortrait", null);
        userCity = SpUtils.getString2(this, "userRegion", null);
        userToken = SpUtils.getString2(this, "token", null);
        userId = SpUtils.getString2(this, "userId", null);
        //获取机构id和机构名
        Intent intent = getIntent();
        // orgId from the launching intent scopes every database query and outgoing payload on this
        // screen.
        orgId = intent.getStringExtra("orgId");
        String title = intent.getStringExtra("orgName");
        tv_common_title.setText(title);
        //保存打开的机构id
        SpUtils.saveString(this, "openOrgId", orgId);
        //修改本地数据库ChatMessage表中的未读标记
        ChatMessage message = new ChatMessage();
        // LitePal's updateAll writes only the fields set to non-default values, so setting the
        // unread tag to 1 updates just that column in every stored row of this user and
        // organisation.
        message.setUnreadTag(1);
        message.updateAll("userNumber=? and orgId=?", String.valueOf(userNo), orgId);
        //修改本地数据库ChatList表中的未读标记
        ChatList chatList = new ChatList();
        // Zero is the default for an int field and updateAll would skip it, so setToDefault is
        // needed to reset unreadCount to 0.
        chatList.setToDefault("unreadCount");
        chatList.updateAll("userNo=? and orgId=?", String.valueOf(userNo), orgId);
        //获取屏幕的宽度和高度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Pictures in bubbles are limited to a third of the screen width and half of its height.
        // Voice bubbles start at 16% of the width, and 64% of the width is added for a 60 second
        // clip in bindChatMessage.
        maxPictureWidth = wm.getDefaultDisplay().getWidth() / 3;
        maxPictureHeight = wm.getDefaultDisplay().getHeight() / 2;
        minVoiceBubbleWidth = (int) (wm.getDefaultDisplay().getWidth() * 0.16f);
        maxVoiceBubbleWidth = (int) (wm.getDefaultDisplay().getWidth() * 0.64f);
        //检测保存文件的文件夹是否存在
        File file = new File(savePath);
        // mkdirs also creates any missing parent folders of savePath.
        if (!file.exists()) {
            file.mkdirs();
        }
        //聊天消息列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A plain vertical list; handler codes handle the scrolling after older pages are
        // prepended and new messages are appended.
        rv_list_content.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatAdapter();
        rv_list_content.setAdapter(chatAdapter);
        KeyboardHeightDetector.attach(this, new KeyboardHeightDetector.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int height) {
                //记录键盘的高度
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ll_more.getLayoutParams();
                // Copies the measured keyboard height into the picture panel. Showing the keyboard
                // also closes both panels and posts code 3, which scrolls to the last message.
                layoutParams4.height = height;
                ll_more.setLayoutParams(layoutParams4);
                isKeyboardVisible = true;
                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 3;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Only the flag changes and the panels keep their state; iv_add and iv_expression
                // read the flag to choose between hiding the keyboard and toggling a panel.
                isKeyboardVisible = false;
            }
        });
        // Starting panel height, converted by CommonUtil.pxTodip from 554, used until the keyboard
        // is first measured.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_more.getLayoutParams();
        float height = CommonUtil.pxTodip(getResources(), 554);
        layoutParams2.height = (int) height;
        ll_more.setLayoutParams(layoutParams2);
        //表情内容列表
        initExpressionData();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) rv_expression.getLayoutParams();
        layoutParams3.height = (int) height;
        rv_expression.setLayoutParams(layoutParams2);
        // Seven expressions per row; the 84 codes from initExpressionData fill twelve rows.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 7);
        rv_expression.setLayoutManager(gridLayoutManager2);
        ExpressionAdapter expressionAdapter = new ExpressionAdapter();
        rv_expression.setAdapter(expressionAdapter);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text decides the button: whitespace-only input keeps the add button
                // and any other text swaps in the send button. It also fires for expressions
                // inserted by ExpressionAdapter, because that inserts with setText.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tv_send_content.setVisibility(View.GONE);
                    iv_add.setVisibility(View.VISIBLE);
                } else {
                    tv_send_content.setVisibility(View.VISIBLE);
                    iv_add.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (isVoiceInputMode) {
            iv_voice.setImageResource(R.mipmap.img_chat_jianpan);
        } else {
            iv_voice.setImageResource(R.mipmap.img_chat_yuyin);
        }
        //返回按钮
        iv_common_back.setOnClickListener(this);
        //软键盘
        et_content.setOnClickListener(this);
        //添加更多图片、拍照
        iv_add.setOnClickListener(this);
        //添加表情
        iv_expression.setOnClickListener(this);
        //添加语音
        iv_voice.setOnClickListener(this);
        //发送文本内容
        tv_send_content.setOnClickListener(this);
        //聊天记录
        tv_chat_record.setOnClickListener(this);
        //相册
        tv_picture.setOnClickListener(this);
        //照相
        tv_photo.setOnClickListener(this);
        //关闭图片预览
        iv_close.setOnClickListener(this);
        //设置消息列表的监听
        rv_list_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //隐藏软键盘
                CommonUtil.hideKeyBoard(et_content);

                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);
                // Returning false leaves the touch to the RecyclerView, so the list still scrolls
                // while the keyboard and panels close.
                return false;
            }
        });
        rv_list_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The next older page loads only when the first item is fully visible, scrolling
                // has stopped and the previous page was not empty. The offset is the number of
                // messages already in the list, so rows added since the last page do not shift it.
                if (firstVisiblePosition == 0 && hasMoreMessages && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    messageOffset = messages.size();
                    loadMessages(4, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //注册消息事件监听
        EventBus.getDefault().register(this);
        //初始化tcpSocket
        if (tcpSocket == null) {
            // The socket wrapper is created once per screen and reused by onResume.
            tcpSocket = new TcpSocket();
        }
        // socketClient must be set before restoreConversation runs, because that method can send a
        // read receipt through it; sendMessage reads it too.
        socketClient = tcpSocket.initTcpSocket();
        //恢复会话
        restoreConversation();
        //录音按钮的监听
        initVoiceRecordListener();
        //根据网络状态控制是否获取机构信息
        if (CommonUtil.isNetWifiConnect(ChatActivity.this)) {
            // Organisation details are requested only when CommonUtil reports a connection.
            // Otherwise the banner shows the network unavailable text and the title keeps the name
            // from the intent.
            tv_net_state.setVisibility(View.GONE);
            getOrgInfo();
        } else {
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("网络不可用");
        }
    }

    /**
     * Reads the stored ChatList row for this organisation and user and takes conversationId and
     * lastMessageId from the first match. A read receipt goes out only when a last message id
     * above 0 was stored. With no row, both ids keep their defaults.
     */
    private void restoreConversation() {
        List<ChatList> lists = LitePal.where("orgId=? and userNo=?", orgId, String.valueOf(userNo))
                .find(ChatList.class);
        if (lists.size() > 0) {
            conversationId = lists.get(0).getConversationId();
            lastMessageId = lists.get(0).getLastMessageId();
            if (lastMessageId > 0) {
                sendReadReceipt();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isInitialized) {
            //加载消息列表
            loadMessages(0, false);
            // Set after the first load so later resumes only refresh the adapter.
            isInitialized = true;
        }
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            isVoicePlaying = false;
            if (playingLeftVoiceView != null) {
                playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
            }
            if (playingRightVoiceView != null) {
                playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
            }
        }
        //根据网络状态控制连接状态
        if (CommonUtil.isNetWifiConnect(ChatActivity.this)) {
            // A connected client hides the banner. A dropped client is reinitialised through
            // TcpSocket, and the banner shows the connecting text until a later event or resume
            // changes it.
            if (NettyClient.getInstance().isConnected()) {
                tv_net_state.setVisibility(View.GONE);
            } else {
                if (tcpSocket == null) {
                    tcpSocket = new TcpSocket();
                }
                socketClient = tcpSocket.initTcpSocket();
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            }
        } else {
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("网络不可用");
        }
    }

    /**
     * Reads one page of at most 10 rows for this organisation and user, newest first, skipping
     * messageOffset rows, and then sorts the page oldest first. needLoadMore puts the page in
     * front of the current rows; otherwise the page replaces the list. type is the uiHandler code
     * posted afterwards: 0 on the first load, 1 after reLogin and 4 for older pages. With 25
     * stored rows, offset 0 returns rows 16 to 25, offset 10 returns rows 6 to 15, offset 20
     * returns rows 1 to 5 and offset 25 returns nothing.
     */
    private void loadMessages(int type, boolean needLoadMore) {
        // getDatabase opens the LitePal database, creating its tables if needed, before the
        // asynchronous query.
        LitePal.getDatabase();
        LogUtil.isE("offset是：" + messageOffset);
        //查询聊天记录
        if (needLoadMore) {
            // The loading label is shown only for older pages, but the callback hides it in both
            // cases.
            tv_loading.setVisibility(View.VISIBLE);
        }
        LitePal.where("orgId = ? and userNumber=?", orgId, String.valueOf(userNo)).order("date desc")
                .limit(10).offset(messageOffset).findAsync(ChatMessage.class)
                .listen(new FindMultiCallback<ChatMessage>() {
                    @Override
                    public void onFinish(List<ChatMessage> databaseMessages) {
                        LogUtil.isE("获取数据库的结果是：" + databaseMessages);
                        // The label is hidden before the empty check, so it also disappears when
                        // no older rows remain.
                        tv_loading.setVisibility(View.GONE);
                        // An empty page turns paging off and posts no handler message, so the list
                        // stays as it was.
                        if (databaseMessages.size() == 0) {
                            hasMoreMessages = false;
                        } else {
                            hasMoreMessages = true;
                        }
                        if (hasMoreMessages) {
                            // Dates are compared as decimal strings. When both have the same
                            // number of digits this gives numeric order, so "1500" sorts after
                            // "1000".
                            Collections.sort(databaseMessages, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return compareMessages((ChatMessage) o1, (ChatMessage) o2);
                                }

                                public int compareMessages(ChatMessage chatMessage1, ChatMessage chatMessage2) {
                                    return String.valueOf(chatMessage1.getDate()).compareTo(String.valueOf(chatMessage2.getDate()));
                                }
                            });
                            if (needLoadMore) {
                                if (messages.size() > 0) {
                                    // Remembers the row that was first before the prepend; handler
                                    // code 4 only logs its new index.
                                    anchorMessage = messages.get(0);
                                }
                                messages.addAll(0, databaseMessages);
                            } else {
                                // A full reload replaces the whole list with this page.
                                messages.clear();
                                messages.addAll(databaseMessages);
                            }
                            Message message = new Message();
                            message.what = type;
                            uiHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Receives socket and network events on the main thread and branches on the tag. "chat"
     * carries organisation messages and echoes of this client's own messages, and "orgInfo"
     * carries the organisation profile. "ossTokenOk" starts queued uploads, "messageNotice" with
     * message type 5 flags a sent row, "netState" reports connection changes and "reLogin" reloads
     * the list. Unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChatMessage(MessageEvent messageEvent) {
        if (TextUtils.equals("chat", messageEvent.getTag())) {
            // A "chat" event is applied only when the orgid in its data equals this screen's
            // orgId; messages for other organisations pass through untouched.
            ChatMessageServer chatMessageServer = mGson.fromJson(messageEvent.getMessage(), ChatMessageServer.class);
            ChatMessageServer.ChatInfo chatInfo = chatMessageServer.getData();
            String appFlag = chatInfo.getAppflag();
            String msgflag = chatMessageServer.getMsgflag();//根据新的消息格式来更新客户端列表的发送状态
            String orgId2 = chatInfo.getOrgid();
            if (TextUtils.equals(orgId, orgId2)) {
                // appflag "org" marks a message from the organisation. Any other value is treated
                // as the server's echo of a message this client sent, and its row is looked up by
                // msgflag.
                if (TextUtils.equals("org", appFlag)) {
                    //保存会话id
                    conversationId = chatInfo.getConversationid();
                    //保存最新消息id
                    lastMessageId = chatInfo.getMsgid();
                    //发送已读回执
                    sendReadReceipt();
                    //更新列表
                    ChatMessage orgMessage = new ChatMessage();
                    // The row is built from the payload but dated with the local receive time. It
                    // is appended in memory and shown through code 0, which scrolls to it.
                    orgMessage.setOrgId(chatInfo.getOrgid());
                    orgMessage.setPortrait(chatInfo.getPortraitaddress());
                    orgMessage.setNickname(chatInfo.getNickname());
                    orgMessage.setInteraction(chatInfo.getFromuser());
                    orgMessage.setUserNumber(chatInfo.getTouser());
                    if (!TextUtils.isEmpty(chatInfo.getCityfullname())) {
                        orgMessage.setCity(chatInfo.getCityfullname());
                    }
                    long sendTime = System.currentTimeMillis();
                    orgMessage.setDate(sendTime);
                    orgMessage.setDateTime(CommonUtil.getStringDate(sendTime));
                    orgMessage.setMessage(chatInfo.getMsg());
                    orgMessage.setMessageType(chatInfo.getMsgtype());
                    orgMessage.setSendMsgState(1);
                    orgMessage.setHeight(chatInfo.getHeight());
                    orgMessage.setWidth(chatInfo.getWidth());
                    orgMessage.setLength(chatInfo.getLength());
                    orgMessage.setMsgid(chatInfo.getMsgid());
                    orgMessage.setAppFlag(chatInfo.getAppflag());
                    orgMessage.setMsgFlag(msgflag);
                    // Replies go to the sender of the latest organisation message, because
                    // sendMessage puts toUserId into touser.
                    toUserId = chatInfo.getFromuser();
                    messages.add(orgMessage);
                    Message message = new Message();
                    message.what = 0;
                    uiHandler.sendMessage(message);
                } else {
                    // Each in-memory row with the echoed msgflag is marked sent (state 1) and
                    // given the server msgid. After the loop, the ChatList summary is written with
                    // send state 0 whether or not a row matched.
                    for (ChatMessage message : messages) {
                        if (TextUtils.equals(msgflag, message.getMsgFlag())) {
                            //更新客户端消息列表的状态为已发送
                            message.setSendMsgState(1);
                            message.setMsgid(chatInfo.getMsgid());
                            int messageType = message.getMessageType();
                            // When isCopyMode is set for a picture or video, the file is copied
                            // into savePath and the row points to the copy. The substring keeps
                            // the slash, so "/dcim/a.jpg" gives "/a.jpg", which is appended to
                            // savePath. If the copy fails, the row keeps its original path.
                            if ((messageType == 3 || messageType == 4) && isCopyMode) {
                                String currentPath = message.getMessage();
                                String fileName = currentPath.substring(currentPath.lastIndexOf("/"));
                                String filePath = savePath + fileName;
                                LogUtil.isE("复制的路径是：" + filePath);
                                boolean isSaved = copyFile(currentPath, filePath);
                                if (isSaved) {
                                    message.setMessage(filePath);
                                }
                            }
                            // updateAll writes the in-memory row's set fields over the stored row
                            // with the same msgflag, so the database also records state 1 and the
                            // msgid.
                            message.updateAll("msgFlag = ?", msgflag);//更新数据库
                            Message message1 = new Message();
                            message1.what = 1;
                            uiHandler.sendMessage(message1);
                        }
                    }
                    //更新会话列表
                    saveChatList(chatInfo.getConversationid(), chatInfo.getMsgid(), chatInfo.getMsg(),
                            chatInfo.getMsgtype(), chatInfo.getSendtime(), 0);
                }
            }
        } else if (TextUtils.equals("orgInfo", messageEvent.getTag())) {
            //获取机构基本信息
            LogUtil.isE("获取机构基本信息的数据是：" + messageEvent.getMessage());
            // The stored ChatList rows are fetched first so that the summary is touched only when
            // one exists; the event JSON is parsed inside the callback.
            LitePal.where("orgId = ? and userNo=?", orgId, String.valueOf(userNo)).findAsync(ChatList.class)
                    .listen(new FindMultiCallback<ChatList>() {
                        @Override
                        public void onFinish(List<ChatList> chatLists) {
                            OrgInfo orgInfo = mGson.fromJson(messageEvent.getMessage(), OrgInfo.class);
                            // The logo and name are kept for left-row portraits, the title and
                            // later ChatList writes. The adapter is refreshed at once so that rows
                            // without their own portrait pick up the logo.
                            orgPortrait = orgInfo.getData().getLogofile();
                            orgName = orgInfo.getData().getOrgname();
                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                            }
                            tv_common_title.setText(orgName);
                            //更新最新消息
                            ChatMessage message = new ChatMessage();
                            message.setOrgPortrait(orgPortrait);
                            message.setOrgName(orgName);
                            // Portrait and name go onto every stored message of this organisation,
                            // for all users, because the condition names only orgId.
                            message.updateAll("orgId = ?", orgId);
                            //更新会话列表
                            ChatList chatList = new ChatList();
                            chatList.setOrgPortrait(orgInfo.getData().getLogofile());
                            chatList.setOrgName(orgInfo.getData().getOrgname());
                            // The update runs only when a summary row already exists for this
                            // organisation and user.
                            if (chatLists.size() > 0) {
                                chatList.updateAll("orgId = ? and userNo=?", orgId, String.valueOf(userNo));
                            }
                        }
                    });
        } else if (TextUtils.equals("ossTokenOk", messageEvent.getTag())) {
            // Looks up the files this user queued for this organisation and uploads them one after
            // another, starting at index 0.
            LitePal.where("fromUser = ? and toOrgId = ?", String.valueOf(userNo), String.valueOf(orgId))
                    .findAsync(WaitUploadFileDb.class).listen(new FindMultiCallback<WaitUploadFileDb>() {
                @Override
                public void onFinish(List<WaitUploadFileDb> waitUploadFileDbs) {
                    if (waitUploadFileDbs.size() > 0) {
                        upLoadFile(0, waitUploadFileDbs);
                    }
                }
            });
        } else if (TextUtils.equals("messageNotice", messageEvent.getTag())) {
            String message = messageEvent.getMessage();
            ChatMessageServer chatMessageServer = mGson.fromJson(message, ChatMessageServer.class);
            String msgFlag = chatMessageServer.getMsgflag();
            ChatMessageServer.ChatInfo chatInfo = chatMessageServer.getData();
            String toastBody = chatInfo.getMsg();
            // Only message type 5 is handled. Each row with the notice's msgflag gets state 5,
            // which shows the system notice icon. Its stored row is deleted, and the notice text
            // appears in a dialog.
            if (chatInfo.getMsgtype() == 5) {
                for (ChatMessage chatMessage : messages) {
                    if (TextUtils.equals(msgFlag, chatMessage.getMsgFlag())) {
                        chatMessage.setSendMsgState(5);
                        Message msg = new Message();
                        msg.what = 1;
                        uiHandler.sendMessage(msg);
                        // The stored row goes, but the in-memory row stays visible with the notice
                        // icon until the list is reloaded.
                        LitePal.deleteAll(ChatMessage.class, "msgFlag=?", msgFlag);
                        // One dialog opens for each matching row, titled with the prompt text and
                        // showing the notice body.
                        CommonDialog commonDialog = new CommonDialog(this, R.style.NewDialog, toastBody, true,
                                "提示", false);
                        commonDialog.show();
                    }
                }
            }
        } else if (TextUtils.equals("netState", messageEvent.getTag())) {
            // "netSuccess" keeps the banner visible with the connecting text instead of hiding it.
            // The banner goes away on a reLogin event or when onResume finds the client connected.
            if (TextUtils.equals("netSuccess", messageEvent.getMessage())) {//网络状态可用
                LogUtil.isE("网络可用");
                isNetConnected = true;
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("连接中...");
            } else {//网络断开
                LogUtil.isE("网络不可用");
                isNetConnected = false;
                tv_net_state.setVisibility(View.VISIBLE);
                tv_net_state.setText("网络不可用");
            }
        } else if (TextUtils.equals("reLogin", messageEvent.getTag())) {
            // A new session hides the banner and reloads from the newest page with code 1, which
            // refreshes without scrolling.
            tv_net_state.setVisibility(View.GONE);
            messageOffset = 0;
            messages.clear();
            loadMessages(1, false);
        }
    }

    /**
     * Uploads queued files one at a time. Each completion, success or error, recurses with index +
     * 1 until the index reaches the list size, so with three rows the calls run for indexes 0, 1
     * and 2 and stop at 3. An upload error still calls sendMessage, but with a null body and the
     * offline flag, so the message is marked failed (state 2).
     */
    public void upLoadFile(int index, List<WaitUploadFileDb> waitUploadFileDbs) {
        if (index < waitUploadFileDbs.size()) {
            //取出第index个文件，开始上传
            WaitUploadFileDb waitUploadFileDb = waitUploadFileDbs.get(index);
            // The queue row is deleted before its upload starts, so a later ossTokenOk event does
            // not pick the same file again, even when this upload fails.
            LitePal.deleteAll(WaitUploadFileDb.class, "uuid = ?", waitUploadFileDb.getUuid());
            int fileType = waitUploadFileDb.getFileType();
            // fileType doubles as the message type, 2 for voice, 3 for pictures and 4 for videos,
            // matching the values set when the row was queued.
            ossUtils.ossUploadFileInfo(waitUploadFileDb.getFilePath(), new OssTcpUtils.UploadCallback() {
                @Override
                public void onError(ClientException clientException, ServiceException serviceException) {
                    // The error path passes false, so sendMessage writes the summary and marks the
                    // row failed without touching the socket.
                    sendMessage(waitUploadFileDb.getCurrentTimeMillis(), waitUploadFileDb.getUuid(), fileType, null,
                            waitUploadFileDb.getWidth(), waitUploadFileDb.getHeight(), waitUploadFileDb.getLength(), false);
                    //继续上传下一个文件
                    int newIndex = index + 1;
                    // Recursing only from the completion callbacks keeps the uploads strictly one
                    // after another.
                    upLoadFile(newIndex, waitUploadFileDbs);
                }

                @Override
                public void onSuccess2(String ossOrgFileUrl) {
                    // The uploaded file's URL becomes the message body. The queued msgflag,
                    // timestamp, size and length are reused so that the server echo can find the
                    // row already on screen.
                    sendMessage(waitUploadFileDb.getCurrentTimeMillis(), waitUploadFileDb.getUuid(), fileType, ossOrgFileUrl,
                            waitUploadFileDb.getWidth(), waitUploadFileDb.getHeight(), waitUploadFileDb.getLength(), true);
                    int newIndex = index + 1;
                    upLoadFile(newIndex, waitUploadFileDbs);
                }
            });
        }
    }

    /**
     * Asks the server for this organisation's details with message code 3004 and sub code 300408.
     * The details themselves are applied in the orgInfo branch of getChatMessage.
     */
    public void getOrgInfo() {
        Map<String, Object> dataMap2 = new HashMap<>();
        Map<String, Object> orgInfo = new HashMap<>();
        orgInfo.put("orgid", orgId);
        dataMap2.put("msgcode", 3004);
        dataMap2.put("submsgcode", 300408);
        dataMap2.put("appflag", "client");
        dataMap2.put("userid", userId);
        dataMap2.put("userno", userNo);
        dataMap2.put("usertoken", userToken);
        dataMap2.put("msgflag", UUID.randomUUID().toString());
        dataMap2.put("data", orgInfo);
        String messageInfo2 = mGson.toJson(dataMap2);
        // A separate TcpSocket and client are created for this request; the tcpSocket and
        // socketClient fields are left untouched.
        TcpSocket tcpSocket = new TcpSocket();
        NettyClient nettyClient = tcpSocket.initTcpSocket();
        ChannelFutureListener channelFutureListener2 = new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                handleResult(channelFuture);
            }

            public void handleResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("获取机构基本信息的请求发送成功");
                } else {
                    LogUtil.isE("获取机构基本信息的请求发送失败");
                }
            }
        };
        // The listener only logs the write result; nothing is retried.
        nettyClient.sendMessage(messageInfo2, channelFutureListener2);
    }

    /**
     * Grid of characters built from expressionCodes; tapping one inserts it at the cursor of the
     * text box.
     */
    public class ExpressionAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindExpression((ExpressionViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return inflateExpressionItem(viewGroup, viewType);
        }

        @NonNull
        public ExpressionViewHolder inflateExpressionItem(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_expression, viewGroup, false);
            return new ExpressionViewHolder(view);
        }

        public void bindExpression(@NonNull ExpressionViewHolder expressionViewHolder, int position) {
            // Each code is parsed as hexadecimal and turned into chars. "1F600" parses to 128512,
            // which is above FFFF, so toChars returns a surrogate pair of two chars. A code that
            // is not valid hexadecimal throws NumberFormatException.
            char[] toChars = Character.toChars(Integer.parseInt(expressionCodes.get(position), 16));
            final String expression = new String(toChars);
            expressionViewHolder.tv_expression.setText(expression);
            expressionViewHolder.tv_expression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is rebuilt with the characters inserted at the cursor, and the
                    // cursor moves past them; a two-char pair inserted at position 3 leaves the
                    // cursor at 5.
                    int index = et_content.getSelectionStart();
                    StringBuilder stringBuilder = new StringBuilder(et_content.getText().toString());
                    stringBuilder.insert(index, expression);
                    // setText triggers the TextWatcher, so the send button appears after the first
                    // insertion.
                    et_content.setText(stringBuilder.toString());
                    et_content.setSelection(index + expression.length());
                }
            });
        }

        @Override
        public int getItemCount() {
            return expressionCodes.size();
        }

        /**
         * Binds the single text view of an item_expression cell.
         */
        class ExpressionViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_expression)
            TextView tv_expression;

            public ExpressionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Every row inflates the same item layout, which holds both a left and a right variant.
     * bindChatMessage shows one side and, within it, the text, voice or picture part for the
     * message type.
     */
    public class ChatAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindChatMessage((ChatViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return inflateChatItem(viewGroup, viewType);
        }

        @NonNull
        public ChatViewHolder inflateChatItem(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat, viewGroup, false);
            return new ChatViewHolder(view);
        }

        /**
         * Binds one message: its time label, its side, its type-specific content and its send
         * state. Holders are recycled, so visibilities and sizes are set again on each bind.
         */
        public void bindChatMessage(@NonNull ChatViewHolder chatViewHolder, int position) {
            ChatMessage message = messages.get(position);
            message.getPortrait();
            // The time label shows on the first row and on any row more than 5 minutes (300000 ms)
            // after the previous one. A gap of exactly 300000 ms keeps it hidden.
            chatViewHolder.tv_time.setText(CommonUtil.getNewChatTime(message.getDate()));
            //根据时间间隔设置时间的显示与隐藏
            if (position == 0) {
                chatViewHolder.tv_time.setVisibility(View.VISIBLE);
            } else {
                ChatMessage preChatMessage = messages.get(position - 1);
                long timeInterval = message.getDate() - preChatMessage.getDate();
                if (timeInterval <= 5 * 60 * 1000) {
                    chatViewHolder.tv_time.setVisibility(View.GONE);
                } else {
                    chatViewHolder.tv_time.setVisibility(View.VISIBLE);
                }
            }
            int messageType = message.getMessageType();
            int sendMsgState = message.getSendMsgState();
            //根据消息是否来自用户本身的标识，决定消息的显示
            String appFlag = message.getAppFlag();
            // appflag "client" marks this user's own messages, drawn on the right. Any other
            // value, including none, is drawn on the left as the organisation's.
            if (TextUtils.equals("client", appFlag)) {
                // The status area is set back to 35 dp here because picture rows resize it to the
                // picture height and holders are reused.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatViewHolder.rl_msg_state_right.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(ChatActivity.this, 35);
                chatViewHolder.rl_msg_state_right.setLayoutParams(layoutParams);
                chatViewHolder.rl_chat_left.setVisibility(View.GONE);
                chatViewHolder.rl_chat_right.setVisibility(View.VISIBLE);
                //加载用户自身的头像
                if (!TextUtils.isEmpty(userPortrait)) {
                    // Own rows use the profile portrait from SpUtils, or the placeholder when none
                    // is saved.
                    Glide.with(ChatActivity.this).load(userPortrait).placeholder(R.mipmap.zhanweifu_new).error(R.mipmap.zhanweifu_new).into(chatViewHolder.civ_portrait_right);
                } else {
                    chatViewHolder.civ_portrait_right.setImageResource(R.mipmap.zhanweifu_new);
                }
                chatViewHolder.tv_nickname_right.setText(userNickName);
                if (messageType == 1) {
                    chatViewHolder.tv_content_right_string.setVisibility(View.VISIBLE);
                    chatViewHolder.rl_picture_right.setVisibility(View.GONE);
                    chatViewHolder.rl_voice_right.setVisibility(View.GONE);
                    String content = message.getMessage();
                    chatViewHolder.tv_content_right_string.setText(content);
                } else if (messageType == 2) {
                    chatViewHolder.tv_content_right_string.setVisibility(View.GONE);
                    chatViewHolder.rl_picture_right.setVisibility(View.GONE);
                    chatViewHolder.rl_voice_right.setVisibility(View.VISIBLE);
                    int length = message.getLength();
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) chatViewHolder.rl_voice_right.getLayoutParams();
                    // The bubble width grows linearly with clip length: minVoiceBubbleWidth plus
                    // maxVoiceBubbleWidth/60 per second. With 172 and 691 pixels, a 10 second clip
                    // gets 287 pixels and a 60 second clip gets 863.
                    layoutParams2.width = (int) (minVoiceBubbleWidth + maxVoiceBubbleWidth / 60f * length);
                    chatViewHolder.tv_content_right_voice.setLayoutParams(layoutParams2);
                    // The length in whole seconds followed by a double quote, for example 10".
                    chatViewHolder.tv_content_right_voice_time.setText(length + "\"");
                    chatViewHolder.rl_voice_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any other bubble's icon is reset to the still image before this
                            // bubble becomes the playing one.
                            if (playingLeftVoiceView != null) {
                                playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                            }
                            if (playingRightVoiceView != null) {
                                playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                playingRightVoiceView = null;
                            }
                            playingRightVoiceView = chatViewHolder.iv_content_right_voice;
                            // Tapping the clip started last pauses or resumes it while it plays,
                            // and starts it again once it has finished. Tapping a different clip
                            // starts that clip and clears the paused flag.
                            if (playingVoicePosition == position) {
                                if (isVoicePlaying) {
                                    if (isVoicePaused) {
                                        Glide.with(ChatActivity.this).load(R.drawable.gif_voice_white)
                                                .into(playingRightVoiceView);
                                        isVoicePaused = false;
                                        AudioPlayer.resume();
                                    } else {
                                        isVoicePaused = true;
                                        AudioPlayer.pause();
                                        playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                    }
                                } else {
                                    isVoicePlaying = true;
                                    Glide.with(ChatActivity.this).load(R.drawable.gif_voice_white)
                                            .into(playingRightVoiceView);
                                    // On completion the icon returns to the still image and
                                    // isVoicePlaying clears, so the next tap on this row starts
                                    // the clip again.
                                    AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                            isVoicePlaying = false;
                                        }
                                    });
                                }
                            } else {
                                // A new clip takes over the position and clears the paused flag,
                                // whatever state the previous clip was in.
                                playingVoicePosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                Glide.with(ChatActivity.this).load(R.drawable.gif_voice_white)
                                        .into(playingRightVoiceView);
                                AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                                        isVoicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (messageType == 3 || messageType == 4) {
                    chatViewHolder.tv_content_right_string.setVisibility(View.GONE);
                    chatViewHolder.rl_picture_right.setVisibility(View.VISIBLE);
                    chatViewHolder.rl_voice_right.setVisibility(View.GONE);
                    if (messageType == 4) {
                        chatViewHolder.iv_content_right_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        chatViewHolder.iv_content_right_video_tag.setVisibility(View.GONE);
                    }
                    int width = message.getWidth();
                    int height = message.getHeight();
                    // Pictures are scaled to fit maxPictureWidth by maxPictureHeight while keeping
                    // their ratio. With limits of 360 by 960, a 1440 by 1080 picture becomes 360
                    // by 270 and a 300 by 2000 picture becomes 144 by 960. Pictures within both
                    // limits keep their size.
                    if (width > maxPictureWidth) {
                        //计算缩放的比例
                        float v = maxPictureWidth / (float) width;
                        width = maxPictureWidth;
                        height = (int) (height * v);
                        // After the width is fitted, a result that is still too tall is cut to the
                        // height limit, which changes the ratio: 400 by 4000 becomes 360 by 960.
                        if (height > maxPictureHeight) {
                            height = maxPictureHeight;
                        }
                    } else if (height > maxPictureHeight) {
                        float v = maxPictureHeight / (float) height;
                        height = maxPictureHeight;
                        width = (int) (width * v);
                        if (width > maxPictureWidth) {
                            width = maxPictureWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) chatViewHolder.iv_content_right_picture.getLayoutParams();
                    layoutParams1.width = width;
                    layoutParams1.height = height;
                    chatViewHolder.iv_content_right_picture.setLayoutParams(layoutParams1);
                    // The status column takes the picture's height, so the sending indicators sit
                    // in a column as tall as the picture.
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) chatViewHolder.rl_msg_state_right.getLayoutParams();
                    layoutParams3.height = height;
                    chatViewHolder.rl_msg_state_right.setLayoutParams(layoutParams3);
                    // Pictures (type 3) load as bitmaps resized to the computed size into a
                    // MsgImageTarget and fall back to the chat background on failure. Videos (type
                    // 4) pass their path straight to Glide with the same placeholder.
                    if (messageType == 3) {
                        Glide.with(ChatActivity.this).asBitmap().load(message.getMessage()).override(width, height)
                                .placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(chatViewHolder.iv_content_right_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        chatViewHolder.iv_content_right_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {
                        Glide.with(ChatActivity.this).load(message.getMessage()).placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg).into(chatViewHolder.iv_content_right_picture);
                    }
                    chatViewHolder.rl_picture_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageType == 3) {
                                // The preview load is skipped when LifecycleUtil reports that this
                                // activity is no longer alive.
                                if (LifecycleUtil.isContextAlive(ChatActivity.this)) {
                                    // A SimpleTarget made without a size requests the original
                                    // size, and dontTransform keeps it unchanged, so the test
                                    // below sees the picture's real dimensions.
                                    glideManager.asBitmap().load(message.getMessage()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            showBitmapPreview(bitmap, transition);
                                        }

                                        public void showBitmapPreview(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            int height = bitmap.getHeight();
                                            int width = bitmap.getWidth();
                                            // Tall pictures go to the subsampling viewer: those
                                            // with a height of 4160 or more, or a whole-number
                                            // height / width above 4. An 800 by 4000 bitmap gives
                                            // 5 and opens the viewer, while an 800 by 3900 bitmap
                                            // gives 4 and stays with the plain ImageView.
                                            if (height >= MAX_BIG_PICTURE_HEIGHT || height / width > MAX_PICTURE_ASPECT_RATIO) {
                                                SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(ChatActivity.this);
                                                // The viewer is added to the overlay at once and
                                                // receives the image after Glide has downloaded it
                                                // to a file. ImageUtil supplies the starting scale,
                                                // centred on source point 0,0.
                                                glideManager.load(message.getMessage()).downloadOnly(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                                        showFilePreview(file, transition);
                                                    }

                                                    public void showFilePreview(@NonNull File file, @Nullable Transition<? super File> transition) {
                                                        float v = ImageUtil.getInitialScale(ChatActivity.this, file.getAbsolutePath());
                                                        subsamplingScaleImageView.setImage(ImageSource.uri(file.getAbsolutePath()),
                                                                new ImageViewState(v, new PointF(0, 0), 0));
                                                    }
                                                });
                                                // The overlay holds one preview at a time, so any
                                                // earlier view is removed first.
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(subsamplingScaleImageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                // The close button stays hidden for pictures;
                                                // tapping the preview itself removes it and hides
                                                // the overlay.
                                                iv_close.setVisibility(View.GONE);
                                                subsamplingScaleImageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                // Smaller pictures are shown at their own size,
                                                // centred, in an ImageView loaded through the
                                                // application context.
                                                ImageView imageView = new ImageView(ChatActivity.this);
                                                Glide.with(MyApplication.mContext).load(message.getMessage()).into(imageView);
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams.gravity = Gravity.CENTER;
                                                imageView.setLayoutParams(layoutParams);
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else if (messageType == 4) {
                                // Videos play in a JZVideoPlayerStandard created for this preview,
                                // and Glide fills its thumbnail from the same path. Unlike
                                // pictures, videos get the close button and have no tap-to-close
                                // listener; iv_close, the header back button and onBackPressed
                                // release all videos when they close the overlay.
                                JZVideoPlayerStandard videoPlayer = new JZVideoPlayerStandard(ChatActivity.this);
                                videoPlayer.setUp(message.getMessage(), 0);
                                Glide.with(ChatActivity.this).load(message.getMessage()).into(videoPlayer.thumbImageView);
                                // Clears the static user-action listener of the player class
                                // before the player is shown.
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(videoPlayer);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // Own messages map their send state to indicators: 0 shows the progress bar, 1
                // shows nothing, 2 shows the retry icon and 5 shows the system notice icon.
                if (sendMsgState == 0) {
                    chatViewHolder.pb_sending_chat_right.setVisibility(View.VISIBLE);
                    chatViewHolder.iv_send_fail_chat_right.setVisibility(View.GONE);
                    chatViewHolder.iv_system_fail_notice_right.setVisibility(View.GONE);
                } else if (sendMsgState == 1) {
                    chatViewHolder.pb_sending_chat_right.setVisibility(View.GONE);
                    chatViewHolder.iv_send_fail_chat_right.setVisibility(View.GONE);
                    chatViewHolder.iv_system_fail_notice_right.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    chatViewHolder.pb_sending_chat_right.setVisibility(View.GONE);
                    chatViewHolder.iv_send_fail_chat_right.setVisibility(View.VISIBLE);
                    chatViewHolder.iv_system_fail_notice_right.setVisibility(View.GONE);
                    // Retry deletes the failed message from the database and from the list, then
                    // sends its content again as a new message with a fresh msgflag and time, so
                    // it reappears at the bottom.
                    chatViewHolder.iv_send_fail_chat_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除原消息后重新发送
                            String msgFlag = message.getMsgFlag();
                            // The stored row is matched by msgflag, the same key the echo and
                            // notice handlers use.
                            LitePal.deleteAll(ChatMessage.class, "msgFlag=?", msgFlag);
                            messages.remove(message);
                            if (messageType == 1) {
                                sendTextMessage(message.getMessage());
                            } else if (messageType == 2) {
                                sendVoiceMessage(message.getLength(), message.getMessage());
                                if (isNetConnected) {
                                    // Voice and media retries queue a new upload, and initOss is
                                    // called only when online; offline, the new row is marked
                                    // failed again at once.
                                    ossUtils = OssTcpUtils.getInstance();
                                    ossUtils.initOss(socketClient, ChatActivity.this);
                                }
                            } else if (messageType == 3 || messageType == 4) {
                                initAndUploadPictureOrVideo(message.getMessage());
                                if (isNetConnected) {
                                    ossUtils = OssTcpUtils.getInstance();
                                    ossUtils.initOss(socketClient, ChatActivity.this);
                                }
                            }
                        }
                    });
                } else if (sendMsgState == 5) {
                    chatViewHolder.pb_sending_chat_right.setVisibility(View.GONE);
                    chatViewHolder.iv_send_fail_chat_right.setVisibility(View.GONE);
                    chatViewHolder.iv_system_fail_notice_right.setVisibility(View.VISIBLE);
                }
            } else {
                // Left rows get the same 35 dp reset as the right side.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatViewHolder.rl_msg_state_left.getLayoutParams();
                layoutParams.height = CommonUtil.dip2px(ChatActivity.this, 35);
                chatViewHolder.rl_msg_state_left.setLayoutParams(layoutParams);
                chatViewHolder.rl_chat_left.setVisibility(View.VISIBLE);
                chatViewHolder.rl_chat_right.setVisibility(View.GONE);
                // The message's own organisation portrait comes first. Otherwise the logo from the
                // latest orgInfo event is used, with the placeholder until that event arrives.
                String msgPortrait = message.getOrgPortrait();
                if (!TextUtils.isEmpty(msgPortrait)) {
                    Glide.with(ChatActivity.this).load(msgPortrait).placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new).into(chatViewHolder.civ_portrait_left);
                } else {
                    Glide.with(ChatActivity.this).load(orgPortrait).placeholder(R.mipmap.zhanweifu_new)
                            .error(R.mipmap.zhanweifu_new).into(chatViewHolder.civ_portrait_left);
                }
                // Tapping the organisation's portrait opens its detail screen for this orgId.
                chatViewHolder.civ_portrait_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ChatActivity.this, OrganizationDetailActivity.class);
                        intent.putExtra("orgId", orgId);
                        startActivity(intent);
                    }
                });
                // Incoming rows show the nickname stored with the message itself.
                chatViewHolder.tv_nickname_left.setText(message.getNickname());
                if (messageType == 1) {
                    chatViewHolder.tv_content_left_string.setVisibility(View.VISIBLE);
                    chatViewHolder.rl_picture_left.setVisibility(View.GONE);
                    chatViewHolder.rl_voice_left.setVisibility(View.GONE);
                    String content = message.getMessage();
                    chatViewHolder.tv_content_left_string.setText(content);
                } else if (messageType == 2) {
                    chatViewHolder.tv_content_left_string.setVisibility(View.GONE);
                    chatViewHolder.rl_picture_left.setVisibility(View.GONE);
                    chatViewHolder.rl_voice_left.setVisibility(View.VISIBLE);
                    int length = message.getLength();
                    // Same width rule as the right-hand bubble: minVoiceBubbleWidth plus
                    // maxVoiceBubbleWidth/60 per second.
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) chatViewHolder.tv_content_left_voice.getLayoutParams();
                    layoutParams2.width = (int) (minVoiceBubbleWidth + maxVoiceBubbleWidth / 60f * length);
                    chatViewHolder.tv_content_left_voice.setLayoutParams(layoutParams2);
                    chatViewHolder.tv_content_left_voice_time.setText(length + "\"");
                    chatViewHolder.rl_voice_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same play, pause and resume rules as the right-hand bubble, with the
                            // black icon and animation; playingVoicePosition is shared with the
                            // right-hand rows.
                            if (playingRightVoiceView != null) {
                                playingRightVoiceView.setImageResource(R.mipmap.img_voice_play_white);
                            }
                            if (playingLeftVoiceView != null) {
                                playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                playingLeftVoiceView = null;
                            }
                            playingLeftVoiceView = chatViewHolder.iv_content_left_voice;
                            if (playingVoicePosition == position) {
                                if (isVoicePlaying) {
                                    if (isVoicePaused) {
                                        isVoicePaused = false;
                                        AudioPlayer.resume();
                                        Glide.with(ChatActivity.this).load(R.drawable.gif_voice_black)
                                                .into(playingLeftVoiceView);
                                    } else {
                                        isVoicePaused = true;
                                        AudioPlayer.pause();
                                        playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                    }
                                } else {
                                    isVoicePlaying = true;
                                    Glide.with(ChatActivity.this).load(R.drawable.gif_voice_black)
                                            .into(playingLeftVoiceView);
                                    AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                            isVoicePlaying = false;
                                        }
                                    });
                                }
                            } else {
                                playingVoicePosition = position;
                                isVoicePlaying = true;
                                isVoicePaused = false;
                                Glide.with(ChatActivity.this).load(R.drawable.gif_voice_black)
                                        .into(playingLeftVoiceView);
                                AudioPlayer.play(message.getMessage(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playingLeftVoiceView.setImageResource(R.mipmap.img_voice_play_black);
                                        isVoicePlaying = false;
                                    }
                                });
                            }
                        }
                    });
                } else if (messageType == 3 || messageType == 4) {
                    chatViewHolder.tv_content_left_string.setVisibility(View.GONE);
                    chatViewHolder.rl_picture_left.setVisibility(View.VISIBLE);
                    chatViewHolder.rl_voice_left.setVisibility(View.GONE);
                    if (messageType == 4) {
                        chatViewHolder.iv_content_left_video_tag.setVisibility(View.VISIBLE);
                    } else {
                        chatViewHolder.iv_content_left_video_tag.setVisibility(View.GONE);
                    }
                    // Same fitting rule as the right side: the width limit first, then the height
                    // limit.
                    int width = message.getWidth();
                    int height = message.getHeight();
                    LogUtil.isE("初始高度是：" + height);
                    if (width > maxPictureWidth) {
                        //计算缩放的比例
                        float v = maxPictureWidth / (float) width;
                        LogUtil.isE("v是：" + v);
                        width = maxPictureWidth;
                        height = (int) (height * v);
                        if (height > maxPictureHeight) {
                            height = maxPictureHeight;
                        }
                    } else if (height > maxPictureHeight) {
                        float v = maxPictureHeight / (float) height;
                        height = maxPictureHeight;
                        width = (int) (width * v);
                        if (width > maxPictureWidth) {
                            width = maxPictureWidth;
                        }
                    }
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) chatViewHolder.iv_content_left_picture.getLayoutParams();
                    layoutParams1.width = width;
                    layoutParams1.height = height;
                    chatViewHolder.iv_content_left_picture.setLayoutParams(layoutParams1);
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) chatViewHolder.rl_msg_state_left.getLayoutParams();
                    layoutParams3.height = height;
                    chatViewHolder.rl_msg_state_left.setLayoutParams(layoutParams3);
                    // Same loading rules as the right side: pictures as resized bitmaps into a
                    // MsgImageTarget, and videos as a plain path given to Glide.
                    if (messageType == 3) {
                        Glide.with(ChatActivity.this).asBitmap().load(message.getMessage()).override(width, height)
                                .placeholder(R.drawable.img_chat_bg).error(R.drawable.img_chat_bg)
                                .into(new MsgImageTarget(chatViewHolder.iv_content_left_picture) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        chatViewHolder.iv_content_left_picture.setImageResource(R.drawable.img_chat_bg);
                                    }
                                });
                    } else {
                        Glide.with(ChatActivity.this).load(message.getMessage()).placeholder(R.drawable.img_chat_bg)
                                .error(R.drawable.img_chat_bg).into(chatViewHolder.iv_content_left_picture);
                    }
                    // Left-side taps open the same previews as the right side.
                    chatViewHolder.rl_picture_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageType == 3) {
                                if (LifecycleUtil.isContextAlive(ChatActivity.this)) {
                                    glideManager.asBitmap().load(message.getMessage()).dontAnimate().dontTransform().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            showBitmapPreview(bitmap, transition);
                                        }

                                        public void showBitmapPreview(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            int height = bitmap.getHeight();
                                            int width = bitmap.getWidth();
                                            // Same tall-picture test as the right side, with the
                                            // same whole-number ratio.
                                            if (height >= MAX_BIG_PICTURE_HEIGHT || height / width > MAX_PICTURE_ASPECT_RATIO) {
                                                SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(ChatActivity.this);
                                                glideManager.load(message.getMessage()).downloadOnly(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                                                        showFilePreview(file, transition);
                                                    }

                                                    public void showFilePreview(@NonNull File file, @Nullable Transition<? super File> transition) {
                                                        float v = ImageUtil.getInitialScale(ChatActivity.this, file.getAbsolutePath());
                                                        subsamplingScaleImageView.setImage(ImageSource.uri(file.getAbsolutePath()),
                                                                new ImageViewState(v, new PointF(0, 0), 0));
                                                    }
                                                });
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(subsamplingScaleImageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                subsamplingScaleImageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                ImageView imageView = new ImageView(ChatActivity.this);
                                                Glide.with(MyApplication.mContext).load(message.getMessage()).into(imageView);
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                                layoutParams.gravity = Gravity.CENTER;
                                                imageView.setLayoutParams(layoutParams);
                                                fl_see_big_picture.removeAllViews();
                                                fl_see_big_picture.addView(imageView, 0);
                                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                                iv_close.setVisibility(View.GONE);
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        fl_see_big_picture.removeAllViews();
                                                        rl_see_big_picture.setVisibility(View.GONE);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else if (messageType == 4) {
                                // Same video preview as the right side, with the close button
                                // shown.
                                JZVideoPlayerStandard videoPlayer = new JZVideoPlayerStandard(ChatActivity.this);
                                videoPlayer.setUp(message.getMessage(), 0);
                                Glide.with(ChatActivity.this).load(message.getMessage()).into(videoPlayer.thumbImageView);
                                JZVideoPlayer.setJzUserAction(null);
                                fl_see_big_picture.removeAllViews();
                                fl_see_big_picture.addView(videoPlayer);
                                rl_see_big_picture.setVisibility(View.VISIBLE);
                                iv_close.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                // Incoming rows set their indicators for states 1 and 2 only.
                if (sendMsgState == 1) {
                    chatViewHolder.pb_sending_chat_left.setVisibility(View.GONE);
                    chatViewHolder.iv_send_fail_chat_left.setVisibility(View.GONE);
                } else if (sendMsgState == 2) {
                    chatViewHolder.pb_sending_chat_left.setVisibility(View.GONE);
                    chatViewHolder.iv_send_fail_chat_left.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One row per entry of the messages list.
            return messages.size();
        }

        /**
         * Holds the left and right variants of a chat row, bound by ButterKnife from item_chat.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.civ_portrait_left)
            CircleImageView civ_portrait_left;
            @BindView(R.id.tv_nickname_left)
            TextView tv_nickname_left;
            @BindView(R.id.iv_send_fail_chat_left)
            ImageView iv_send_fail_chat_left;
            @BindView(R.id.pb_sending_chat_left)
            ProgressBar pb_sending_chat_left;
            @BindView(R.id.tv_content_left_string)
            TextView tv_content_left_string;
            @BindView(R.id.iv_content_left_video_tag)
            ImageView iv_content_left_video_tag;
            @BindView(R.id.iv_content_left_voice)
            ImageView iv_content_left_voice;
            @BindView(R.id.tv_content_left_voice)
            TextView tv_content_left_voice;
            @BindView(R.id.rl_voice_left)
            RelativeLayout rl_voice_left;
            @BindView(R.id.tv_content_left_voice_time)
            TextView tv_content_left_voice_time;
            @BindView(R.id.iv_content_left_picture)
            ImageView iv_content_left_picture;
            @BindView(R.id.rl_picture_left)
            RelativeLayout rl_picture_left;
            @BindView(R.id.rl_chat_left)
            RelativeLayout rl_chat_left;
            @BindView(R.id.civ_portrait_right)
            CircleImageView civ_portrait_right;
            @BindView(R.id.tv_nickname_right)
            TextView tv_nickname_right;
            @BindView(R.id.iv_send_fail_chat_right)
            ImageView iv_send_fail_chat_right;
            @BindView(R.id.pb_sending_chat_right)
            ProgressBar pb_sending_chat_right;
            @BindView(R.id.tv_content_right_string)
            TextView tv_content_right_string;
            @BindView(R.id.tv_content_right_voice)
            TextView tv_content_right_voice;
            @BindView(R.id.tv_content_right_voice_time)
            TextView tv_content_right_voice_time;
            @BindView(R.id.iv_content_right_voice)
            ImageView iv_content_right_voice;
            @BindView(R.id.rl_voice_right)
            RelativeLayout rl_voice_right;
            @BindView(R.id.iv_content_right_picture)
            ImageView iv_content_right_picture;
            @BindView(R.id.iv_content_right_video_tag)
            ImageView iv_content_right_video_tag;
            @BindView(R.id.rl_picture_right)
            RelativeLayout rl_picture_right;
            @BindView(R.id.rl_chat_right)
            RelativeLayout rl_chat_right;
            @BindView(R.id.iv_system_fail_notice_right)
            ImageView iv_system_fail_notice_right;
            @BindView(R.id.rl_msg_state_left)
            RelativeLayout rl_msg_state_left;
            @BindView(R.id.rl_msg_state_right)
            RelativeLayout rl_msg_state_right;

            public ChatViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Handler codes: 0 refreshes, scrolls to the last message and, when arg1 is 1, clears the
     * input box. 1 only
     * refreshes, 3 only scrolls to the bottom, and 4 refreshes after an older page was prepended.
     * Other codes are ignored.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_loading.setVisibility(View.GONE);
                    chatAdapter.notifyDataSetChanged();
                    // Scrolling to the last index brings the newest message into view, because
                    // messages are kept oldest first.
                    rv_list_content.scrollToPosition(chatAdapter.getItemCount() - 1);
                    //清空输入框
                    if (msg.arg1 == 1) {
                        et_content.setText("");
                    }
                    break;
                case 1:
                    tv_loading.setVisibility(View.GONE);
                    chatAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // Code 3 scrolls without refreshing; it is posted when the keyboard or a panel
                    // opens.
                    rv_list_content.scrollToPosition(chatAdapter.getItemCount() - 1);
                    break;
                case 4:
                    tv_loading.setVisibility(View.GONE);
                    chatAdapter.notifyDataSetChanged();
                    // Only the anchor's new index is logged; the scroll position is left to the
                    // adapter refresh.
                    LogUtil.isE("位置是：" + messages.indexOf(anchorMessage));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Fills expressionCodes with 84 hexadecimal code point strings in grid order, seven per row.
     * Each must be valid hexadecimal, because bindExpression parses it with base 16. The list is
     * cleared first so that a second call does not double it.
     */
    private void initExpressionData() {
        expressionCodes.clear();
        String unicodeString = "1F636";
        expressionCodes.add(unicodeString);
        unicodeString = "1F610";
        expressionCodes.add(unicodeString);
        unicodeString = "1F611";
        expressionCodes.add(unicodeString);
        unicodeString = "1F61B";
        expressionCodes.add(unicodeString);
        unicodeString = "1F61D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F61C";
        expressionCodes.add(unicodeString);
        unicodeString = "1F61A";
        expressionCodes.add(unicodeString);
        unicodeString = "1F619";
        expressionCodes.add(unicodeString);
        unicodeString = "1F617";
        expressionCodes.add(unicodeString);
        unicodeString = "1F618";
        expressionCodes.add(unicodeString);
        unicodeString = "1F60D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F607";
        expressionCodes.add(unicodeString);
        unicodeString = "1F609";
        expressionCodes.add(unicodeString);
        unicodeString = "1F60A";
        expressionCodes.add(unicodeString);
        unicodeString = "1F642";
        expressionCodes.add(unicodeString);
        unicodeString = "1F643";
        expressionCodes.add(unicodeString);
        unicodeString = "1F60C";
        expressionCodes.add(unicodeString);
        unicodeString = "1F60B";
        expressionCodes.add(unicodeString);
        unicodeString = "1F606";
        expressionCodes.add(unicodeString);
        unicodeString = "1F605";
        expressionCodes.add(unicodeString);
        unicodeString = "1F601";
        expressionCodes.add(unicodeString);
        unicodeString = "1F603";
        expressionCodes.add(unicodeString);
        unicodeString = "1F602";
        expressionCodes.add(unicodeString);
        unicodeString = "1F604";
        expressionCodes.add(unicodeString);
        unicodeString = "1F62C";
        expressionCodes.add(unicodeString);
        unicodeString = "1F600";
        expressionCodes.add(unicodeString);
        unicodeString = "1F612";
        expressionCodes.add(unicodeString);
        unicodeString = "1F644";
        expressionCodes.add(unicodeString);
        unicodeString = "1F914";
        expressionCodes.add(unicodeString);
        unicodeString = "1F911";
        expressionCodes.add(unicodeString);
        unicodeString = "1F913";
        expressionCodes.add(unicodeString);
        unicodeString = "1F60E";
        expressionCodes.add(unicodeString);
        unicodeString = "1F917";
        expressionCodes.add(unicodeString);
        unicodeString = "1F633";
        expressionCodes.add(unicodeString);
        unicodeString = "1F60F";
        expressionCodes.add(unicodeString);
        unicodeString = "1F61E";
        expressionCodes.add(unicodeString);
        unicodeString = "1F61F";
        expressionCodes.add(unicodeString);
        unicodeString = "1F620";
        expressionCodes.add(unicodeString);
        unicodeString = "1F621";
        expressionCodes.add(unicodeString);
        unicodeString = "1F436";
        expressionCodes.add(unicodeString);
        unicodeString = "1F431";
        expressionCodes.add(unicodeString);
        unicodeString = "1F42D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F439";
        expressionCodes.add(unicodeString);
        unicodeString = "1F430";
        expressionCodes.add(unicodeString);
        unicodeString = "1F43B";
        expressionCodes.add(unicodeString);
        unicodeString = "1F43C";
        expressionCodes.add(unicodeString);
        unicodeString = "1F428";
        expressionCodes.add(unicodeString);
        unicodeString = "1F42F";
        expressionCodes.add(unicodeString);
        unicodeString = "1F981";
        expressionCodes.add(unicodeString);
        unicodeString = "1F42E";
        expressionCodes.add(unicodeString);
        unicodeString = "1F437";
        expressionCodes.add(unicodeString);
        unicodeString = "1F43D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F438";
        expressionCodes.add(unicodeString);
        unicodeString = "1F419";
        expressionCodes.add(unicodeString);
        unicodeString = "1F435";
        expressionCodes.add(unicodeString);
        unicodeString = "1F648";
        expressionCodes.add(unicodeString);
        unicodeString = "1F649";
        expressionCodes.add(unicodeString);
        unicodeString = "1F64A";
        expressionCodes.add(unicodeString);
        unicodeString = "1F412";
        expressionCodes.add(unicodeString);
        unicodeString = "1F984";
        expressionCodes.add(unicodeString);
        unicodeString = "1F41D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F34F";
        expressionCodes.add(unicodeString);
        unicodeString = "1F34E";
        expressionCodes.add(unicodeString);
        unicodeString = "1F350";
        expressionCodes.add(unicodeString);
        unicodeString = "1F34A";
        expressionCodes.add(unicodeString);
        unicodeString = "1F34B";
        expressionCodes.add(unicodeString);
        unicodeString = "1F34C";
        expressionCodes.add(unicodeString);
        unicodeString = "1F349";
        expressionCodes.add(unicodeString);
        unicodeString = "1F347";
        expressionCodes.add(unicodeString);
        unicodeString = "1F353";
        expressionCodes.add(unicodeString);
        unicodeString = "1F348";
        expressionCodes.add(unicodeString);
        unicodeString = "1F352";
        expressionCodes.add(unicodeString);
        unicodeString = "1F351";
        expressionCodes.add(unicodeString);
        unicodeString = "1F34D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F345";
        expressionCodes.add(unicodeString);
        unicodeString = "1F346";
        expressionCodes.add(unicodeString);
        unicodeString = "1F373";
        expressionCodes.add(unicodeString);
        unicodeString = "1F35F";
        expressionCodes.add(unicodeString);
        unicodeString = "1F354";
        expressionCodes.add(unicodeString);
        unicodeString = "1F32D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F355";
        expressionCodes.add(unicodeString);
        unicodeString = "1F35D";
        expressionCodes.add(unicodeString);
        unicodeString = "1F32F";
        expressionCodes.add(unicodeString);
        unicodeString = "1F32E";
        expressionCodes.add(unicodeString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                // Back on the header first closes an open preview and releases any video; it
                // finishes the screen only when no preview is open.
                if (rl_see_big_picture.getVisibility() == View.VISIBLE) {
                    fl_see_big_picture.removeAllViews();
                    rl_see_big_picture.setVisibility(View.GONE);
                    JZVideoPlayerStandard.releaseAllVideos();
                } else {
                    finish();
                }
                break;
            case R.id.et_content:
                // Tapping the text box makes it focusable again, after iv_add may have switched
                // that off. It closes both panels and shows the keyboard with ADJUST_RESIZE, so
                // the window is resized around it.
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                CommonUtil.showKeyBoard(et_content);
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                ll_more.setVisibility(View.GONE);
                rv_expression.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                CommonUtil.showKeyBoard(et_content);
                break;
            case R.id.iv_add:
                // Four cases. If the expression grid is open, the picture panel replaces it. If
                // the keyboard is open, it is hidden, the box is made unfocusable until it is
                // tapped, and the panel is shown. If the panel is open, the keyboard comes back.
                // If nothing is open, the panel appears and code 3 is posted.
                if (rv_expression.getVisibility() == View.VISIBLE) {
                    rv_expression.setVisibility(View.GONE);
                    ll_more.setVisibility(View.VISIBLE);
                    // ADJUST_NOTHING stops the window from resizing when the keyboard goes away,
                    // so the panel occupies the space at the bottom.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                } else {
                    rv_expression.setVisibility(View.GONE);
                    if (isKeyboardVisible) {
                        et_content.setFocusable(false);
                        et_content.setFocusableInTouchMode(false);
                        CommonUtil.hideKeyBoard(et_content);
                        ll_more.setVisibility(View.VISIBLE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    } else {
                        //隐藏更多内容
                        if (ll_more.getVisibility() == View.VISIBLE) {
                            //显示出软键盘
                            et_content.setFocusable(true);
                            et_content.setFocusableInTouchMode(true);
                            CommonUtil.showKeyBoard(et_content);
                            ll_more.setVisibility(View.GONE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        } else {
                            // With nothing open, the panel appears under the text box and code 3
                            // keeps the newest message in view.
                            et_content.setFocusable(true);
                            et_content.setFocusableInTouchMode(true);
                            ll_more.setVisibility(View.VISIBLE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            Message msg = new Message();
                            msg.what = 3;
                            uiHandler.sendMessage(msg);
                        }
                    }
                }
                break;
            case R.id.iv_expression:
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                // The expression button always brings back the text box and hides the record
                // button. It then follows the same four cases as iv_add, with the two panels
                // swapped.
                et_content.setVisibility(View.VISIBLE);
                arb_voice.setVisibility(View.GONE);
                if (ll_more.getVisibility() == View.VISIBLE) {
                    ll_more.setVisibility(View.GONE);
                    rv_expression.setVisibility(View.VISIBLE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                } else {
                    ll_more.setVisibility(View.GONE);
                    if (isKeyboardVisible) {
                        CommonUtil.hideKeyBoard(et_content);
                        rv_expression.setVisibility(View.VISIBLE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    } else {
                        if (rv_expression.getVisibility() == View.VISIBLE) {
                            // An open grid with the keyboard hidden gives way to the keyboard
                            // again, with ADJUST_RESIZE.
                            CommonUtil.showKeyBoard(et_content);
                            rv_expression.setVisibility(View.GONE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        } else {
                            rv_expression.setVisibility(View.VISIBLE);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            Message msg = new Message();
                            msg.what = 3;
                            uiHandler.sendMessage(msg);
                        }
                    }
                }
                break;
            case R.id.iv_voice:
                // Entering voice mode goes through the permission check, and leaving it restores
                // the text box and the keyboard.
                if (!isVoiceInputMode) {
                    startVoiceInputWithPermission();
                } else {
                    iv_voice.setImageResource(R.mipmap.img_chat_yuyin);
                    et_content.setVisibility(View.VISIBLE);
                    arb_voice.setVisibility(View.GONE);
                    isVoiceInputMode = false;
                    //弹出键盘
                    CommonUtil.showKeyBoard(et_content);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                break;
            case R.id.tv_send_content:
                // Sends the trimmed text. Text sends make no file copies, so isCopyMode is cleared
                // first.
                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    isCopyMode = false;
                    //发送文本消息
                    sendTextMessage(content);
                } else {
                    MessageUtils.showToast(ChatActivity.this, "发送内容不能为空");
                }
                break;
            case R.id.iv_close:
                // Closes the preview and releases any video player; the code shows this button
                // only for video previews.
                fl_see_big_picture.removeAllViews();
                rl_see_big_picture.setVisibility(View.GONE);
                JZVideoPlayerStandard.releaseAllVideos();
                break;
            case R.id.tv_chat_record:
                // Passes orgId, the picture limits, the bubble widths and the current logo to
                // ChatRecordActivity under these keys.
                Intent intent2 = new Intent(ChatActivity.this, ChatRecordActivity.class);
                intent2.putExtra("orgId", orgId);
                intent2.putExtra("screenWidth3", maxPictureWidth);
                intent2.putExtra("screenHeight2", maxPictureHeight);
                intent2.putExtra("mMinItemWidth", minVoiceBubbleWidth);
                intent2.putExtra("mMaxItemWidth", maxVoiceBubbleWidth);
                intent2.putExtra("orgPortrait", orgPortrait);
                startActivity(intent2);
                break;
            case R.id.tv_picture:
                openPictureSelector();
                break;
            case R.id.tv_photo:
                take_Photo();
                break;
            default:
                break;
        }
    }

    /**
     * 发送文本消息
     */
    private void sendTextMessage(String content) {
        // Builds two ChatMessage objects with the same msgflag and time. The one shown at once has
        // state 0 when online or 2 when offline; the one saved to the database starts at 2. The
        // stored copy becomes 1 when the server echo matches its msgflag. Code 0 with arg1 1
        // refreshes, scrolls and clears the input box.
        long sendTime = System.currentTimeMillis();
        String msgFlag = UUID.randomUUID().toString();
        ChatMessage sendMessage = new ChatMessage();
        if (isNetConnected) {
            sendMessage.setSendMsgState(0);
        } else {
            sendMessage.setSendMsgState(2);
        }
        sendMessage.setOrgId(orgId);
        sendMessage.setPortrait(userPortrait);
        sendMessage.setNickname(userNickName);
        sendMessage.setInteraction(userNo);
        sendMessage.setUserNumber(userNo);
        sendMessage.setMessageType(1);
        sendMessage.setMessage(content);
        if (!TextUtils.isEmpty(userCity)) {
            sendMessage.setCity(userCity);
        }
        sendMessage.setDate(sendTime);
        sendMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        sendMessage.setAppFlag("client");
        sendMessage.setMsgFlag(msgFlag);
        sendMessage.setCopy(isCopyMode);
        //更新界面
        messages.add(sendMessage);
        Message message = new Message();
        message.what = 0;
        message.arg1 = 1;
        uiHandler.sendMessage(message);
        //保存数据
        ChatMessage dbChatMessage = new ChatMessage();
        dbChatMessage.setOrgId(orgId);
        dbChatMessage.setPortrait(userPortrait);
        dbChatMessage.setNickname(userNickName);
        dbChatMessage.setInteraction(userNo);
        dbChatMessage.setUserNumber(userNo);
        dbChatMessage.setMessageType(1);
        dbChatMessage.setMessage(content);
        if (!TextUtils.isEmpty(userCity)) {
            dbChatMessage.setCity(userCity);
        }
        dbChatMessage.setDate(sendTime);
        dbChatMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        dbChatMessage.setAppFlag("client");
        dbChatMessage.setSendMsgState(2);
        dbChatMessage.setMsgFlag(msgFlag);
        dbChatMessage.setCopy(isCopyMode);
        dbChatMessage.save();
        // Online, the text goes straight to sendMessage. Offline, only the ChatList summary is
        // written, and the row is already marked failed.
        if (isNetConnected) {
            sendMessage(sendTime, msgFlag, 1, content, 0, 0, 0, true);
        } else {
            saveChatList(conversationId, 0, content, 1, sendTime, 1);
        }
    }

    private void take_Photo() {
        // The camera needs camera, storage and microphone permissions together; a denial does
        // nothing.
        String[] and = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_CAMERA,
                DVPermissionUtils.PERMISSION_FILE_STORAGE, DVPermissionUtils.PERMISSION_MICROPHONE);
        if (!DVPermissionUtils.verifyHasPermission(this, and)) {
            //相机权限未申请，申请相机权限
            DVPermissionUtils.requestPermissions(this, and, new DVPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    takePhoto();
                }

                @Override
                public void onPermissionDenied() {
                }
            });
        } else {
            //有权限，直接拍摄
            takePhoto();
        }
    }


    private void startVoiceInputWithPermission() {
        // Voice input needs storage and microphone permissions; a denial shows a toast and stays
        // in text mode.
        String[] requestPermission2 = DVPermissionUtils.arrayConcatAll(DVPermissionUtils.PERMISSION_FILE_STORAGE,
                DVPermissionUtils.PERMISSION_MICROPHONE);
        if (!DVPermissionUtils.verifyHasPermission(this, requestPermission2)) {
            //权限未申请，申请存储和麦克风权限
            DVPermissionUtils.requestPermissions(this, requestPermission2, new DVPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    switchToVoiceInput();
                }

                @Override
                public void onPermissionDenied() {
                    MessageUtils.showToast(ChatActivity.this, "缺少麦克风权限，请去权限管理打开");
                }
            });
        } else {
            //有权限，直接进入语音输入(录制音频)
            switchToVoiceInput();
        }
    }

    /**
     * Shows the record button in place of the text box, swaps the icon to the keyboard image,
     * closes both panels and hides the keyboard.
     */
    private void switchToVoiceInput() {
        iv_voice.setImageResource(R.mipmap.img_chat_jianpan);
        et_content.setVisibility(View.GONE);
        arb_voice.setVisibility(View.VISIBLE);
        isVoiceInputMode = true;
        //收起面板
        ll_more.setVisibility(View.GONE);
        rv_expression.setVisibility(View.GONE);
        //隐藏软键盘
        CommonUtil.hideKeyBoard(et_content);
    }

    /**
     * Sends one message as JSON with message code 3001 and sub code 300101, after writing the
     * ChatList summary with send state 1. When the socket is down it shows a toast and calls
     * itself with isNetConnected false. That offline path, like a failed write reported by Netty,
     * marks each listed row with the msgflag as failed (2), copies picture or video files into
     * savePath when isCopyMode is set, and writes the row back to the database. The parameter
     * isNetConnected shadows the field of the same name.
     */
    private void sendMessage(long sendTime, String msgFlag, int messageType, String messageInfo,
                             int width, int height, float duration, boolean isNetConnected) {
        // The summary is written before any network check, so failed sends appear there too.
        saveChatList(conversationId, 0, messageInfo, messageType, sendTime, 1);
        if (isNetConnected) {
            // Two checks are made: the isNetConnected argument, then the client's own connection
            // state, which can still route the message to the offline path.
            if (socketClient.isConnected()) {
                Map<String, Object> dataMap2 = new HashMap<>();
                final Map<String, Object> data = new HashMap<>();
                data.put("orgid", orgId);
                // conversationid is left out while it is still 0.
                if (conversationId != 0) {
                    data.put("conversationid", conversationId);
                }
                data.put("fromuser", userNo);
                data.put("touser", toUserId);
                data.put("msgtype", messageType);
                data.put("msg", messageInfo);
                // Voice messages carry their length truncated to whole seconds, so 7.8 becomes 7.
                // Pictures and videos carry width and height, and text carries neither.
                if (messageType == 2) {
                    data.put("length", (int) duration);
                } else if (messageType == 3 || messageType == 4) {
                    data.put("width", width);
                    data.put("height", height);
                }
                data.put("appflag", "client");
                data.put("nickname", userNickName);
                data.put("portraitaddress", userPortrait);
                if (!TextUtils.isEmpty(userCity)) {
                    data.put("cityfullname", userCity);
                }
                dataMap2.put("msgcode", 3001);
                dataMap2.put("submsgcode", 300101);
                dataMap2.put("appflag", "client");
                dataMap2.put("userid", userId);
                dataMap2.put("userno", userNo);
                dataMap2.put("usertoken", userToken);
                dataMap2.put("msgflag", msgFlag);
                dataMap2.put("orgid", orgId);
                dataMap2.put("data", data);
                String messageInfo2 = mGson.toJson(dataMap2);
                //日志中不输出用户令牌
                LogUtil.isE("客户端发送的数据是：" + mGson.toJson(data));
                // Netty calls this listener when the write completes. A failure only changes local
                // state, and the refresh is posted through uiHandler.
                ChannelFutureListener future = new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) throws Exception {
                        handleResult(channelFuture);
                    }

                    public void handleResult(ChannelFuture channelFuture) throws Exception {
                        if (channelFuture.isSuccess()) {
                            LogUtil.isE("消息发送成功");
                        } else {
                            LogUtil.isE("消息发送失败");
                            for (ChatMessage chatMessage : messages) {
                                if (TextUtils.equals(msgFlag, chatMessage.getMsgFlag())) {
                                    chatMessage.setSendMsgState(2);
                                    if ((messageType == 3 || messageType == 4) && isCopyMode) {
                                        String currentPath = chatMessage.getMessage();
                                        String fileName = currentPath.substring(currentPath.lastIndexOf("/"));
                                        String filePath = savePath + fileName;
                                        boolean isSaved = copyFile(currentPath, filePath);
                                        if (isSaved) {
                                            chatMessage.setMessage(filePath);
                                        }
                                    }
                                    chatMessage.updateAll("msgFlag = ?", String.valueOf(msgFlag));//更新数据库
                                    Message message = new Message();
                                    message.what = 1;
                                    uiHandler.sendMessage(message);
                                }
                            }
                        }
                    }
                };
                // The serialised map is written with the listener attached.
                socketClient.sendMessage(messageInfo2, future);
            } else {
                MessageUtils.showToast(ChatActivity.this, "请等待连接网络");
                // The recursive call takes the offline branch, so the row is marked failed (2) and
                // can be retried from its retry icon.
                sendMessage(sendTime, msgFlag, messageType, messageInfo, width, height, duration, false);
            }
        } else {
            // Offline path: the same failure marking as in the listener, run straight away.
            for (ChatMessage chatMessage : messages) {
                if (TextUtils.equals(msgFlag, chatMessage.getMsgFlag())) {
                    chatMessage.setSendMsgState(2);
                    if ((messageType == 3 || messageType == 4) && isCopyMode) {
                        String currentPath = chatMessage.getMessage();
                        String fileName = currentPath.substring(currentPath.lastIndexOf("/"));
                        String filePath = savePath + fileName;
                        boolean isSaved = copyFile(currentPath, filePath);
                        if (isSaved) {
                            chatMessage.setMessage(filePath);
                        }
                    }
                    chatMessage.updateAll("msgFlag = ?", String.valueOf(msgFlag));//更新数据库
                    Message message = new Message();
                    message.what = 1;
                    uiHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Writes the conversation summary for this organisation and user; saveOrUpdate updates the row
     * matching orgId and userNo or inserts one. orgName and orgPortrait are whatever the last
     * orgInfo event set, and they stay null before one arrives.
     */
    private void saveChatList(long conversationId, long msgId, String content, int messageType, long sendTime, int sendState) {
        //保存机构id、对应的机构名称、机构头像，当前登录用户的id号，以及会话id、最后一条消息的id、最后一条消息的内容、最后一条消息的类型、最后一条消息的发送状态、最后一条消息的发送时间
        ChatList chatList = new ChatList();
        chatList.setOrgId(orgId);
        chatList.setOrgName(orgName);
        chatList.setOrgPortrait(orgPortrait);
        chatList.setUserNo(userNo);
        chatList.setConversationId(conversationId);
        chatList.setLastMessage(content);
        chatList.setLastMessageId(msgId);
        chatList.setLastMessageType(messageType);
        chatList.setSendState(sendState);
        chatList.setLastMessageDate(sendTime);
        chatList.saveOrUpdate("orgId = ? and userNo=?", orgId, String.valueOf(userNo));
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        // Registers a Glide-backed loader for the picker's thumbnails before opening it.
        com.devil.library.media.MediaSelectorManager.getInstance().initImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Up to 9 items and at least 1, in a three-column grid with preview; mediaType PHOTO
        // limits the list to pictures.
        com.devil.library.media.MediaSelectorManager.openSelectMediaWithConfig(this, com.devil.library.media.MediaSelectorManager.getDefaultListConfigBuilder()
                        .multiSelect(true).maxNum(9).minNum(1).checkIconResource(R.mipmap.icon_dv_checked)
                        .unCheckIconResource(R.mipmap.icon_dv_unchecked).statusBarColor(Color.BLUE).listSpanCount(3).statusBarLightMode(false)
                        .mediaType(DVMediaType.PHOTO).rigntTitleText("所有图片").rightTitleTextColor(Color.WHITE).rightTitleVisibility(0)
                        .title("资源选择").titleTextColor(Color.WHITE).titleBgColor(Color.BLUE).sureBtnText("确定")
                        .sureBtnTextColor(Color.WHITE).sureBtnBgResource(R.drawable.shape_btn_default)
                        .hasPreview(true).quickLoadVideoThumb(true).build(),
                new com.devil.library.media.listener.OnSelectMediaListener() {
                    @Override
                    public void onSelectMedia(final List<String> list) {
                        // The worker thread only posts back to the UI thread, so all selected
                        // paths are processed there. Each one is flagged for copying (isCopyMode
                        // true) and queued.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (String path : list) {
                                            LogUtil.isE("聊天中选择的图片地址是：" + path);
                                            isCopyMode = true;
                                            initAndUploadPictureOrVideo(path);
                                        }
                                        // initOss is called once per selection, after all files
                                        // are queued, and only when online.
                                        if (isNetConnected) {
                                            ossUtils = OssTcpUtils.getInstance();
                                            ossUtils.initOss(socketClient, ChatActivity.this);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });
    }

    /**
     * 照相
     */
    private void takePhoto() {
        // Opens the in-app camera rather than the system one, for pictures or videos, and caches
        // captures in savePath with a maximum duration of 15.
        com.devil.library.media.MediaSelectorManager.openCameraWithConfig(this, com.devil.library.media.MediaSelectorManager.getDefaultCameraConfigBuilder()
                        .isUseSystemCamera(false).mediaType(DVMediaType.ALL).fileCachePath(savePath).maxDuration(15).flashLightEnable(true).build(),
                new com.devil.library.media.listener.OnSelectMediaListener() {
                    @Override
                    public void onSelectMedia(List<String> list) {
                        // Each capture is queued with isCopyMode false, so no copy is made later.
                        for (String path : list) {
                            LogUtil.isE("拍摄的路径是：" + path);
                            isCopyMode = false;
                            initAndUploadPictureOrVideo(path);
                        }
                        if (isNetConnected) {
                            ossUtils = OssTcpUtils.getInstance();
                            ossUtils.initOss(socketClient, ChatActivity.this);
                        }
                    }
                });
    }

    public void initAndUploadPictureOrVideo(String path) {
        // Measures the file, shows and stores the message, then queues the file for upload when
        // online or records the send as failed when offline. The message itself is sent later by
        // upLoadFile. Paths ending in ".mp4" or ".MP4" count as video (type 4) and all others
        // count as pictures (type 3).
        int width = 0;
        int height = 0;
        if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
            //获取视频某一时刻的帧，即封面
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            // The video's size is taken from its closest sync frame at time 0; the bitmap stays
            // usable after the retriever is released.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            //获取图片的宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            //只是解析图片的大小信息，不生成具体的bitmap
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile reads only the header. It returns no bitmap
            // but fills outWidth and outHeight, which are -1 when the file cannot be decoded.
            BitmapFactory.decodeFile(path, options);
            //得到图片的宽和高
            width = options.outWidth;
            height = options.outHeight;
        }
        //保存
        long sendTime = System.currentTimeMillis();
        String msgFlag = UUID.randomUUID().toString();
        ChatMessage sendMessage = new ChatMessage();
        // Same two-object pattern as sendTextMessage: the shown row is sending (0) or failed (2)
        // by network state, and the stored copy starts at 2.
        if (isNetConnected) {
            sendMessage.setSendMsgState(0);
        } else {
            sendMessage.setSendMsgState(2);
        }
        sendMessage.setOrgId(orgId);
        sendMessage.setPortrait(userPortrait);
        sendMessage.setNickname(userNickName);
        sendMessage.setInteraction(userNo);
        sendMessage.setUserNumber(userNo);
        if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
            sendMessage.setMessageType(4);
        } else {
            sendMessage.setMessageType(3);
        }
        sendMessage.setMessage(path);
        sendMessage.setWidth(width);
        sendMessage.setHeight(height);
        if (!TextUtils.isEmpty(userCity)) {
            sendMessage.setCity(userCity);
        }
        sendMessage.setDate(sendTime);
        sendMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        sendMessage.setAppFlag("client");
        sendMessage.setMsgFlag(msgFlag);
        sendMessage.setCopy(isCopyMode);
        //更新界面
        messages.add(sendMessage);
        Message message = new Message();
        message.what = 0;
        uiHandler.sendMessage(message);
        //保存数据
        ChatMessage dbChatMessage = new ChatMessage();
        dbChatMessage.setOrgId(orgId);
        dbChatMessage.setPortrait(userPortrait);
        dbChatMessage.setNickname(userNickName);
        dbChatMessage.setInteraction(userNo);
        dbChatMessage.setUserNumber(userNo);
        if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
            dbChatMessage.setMessageType(4);
        } else {
            dbChatMessage.setMessageType(3);
        }
        dbChatMessage.setMessage(path);
        dbChatMessage.setWidth(width);
        dbChatMessage.setHeight(height);
        if (!TextUtils.isEmpty(userCity)) {
            dbChatMessage.setCity(userCity);
        }
        dbChatMessage.setDate(sendTime);
        dbChatMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        dbChatMessage.setAppFlag("client");
        dbChatMessage.setSendMsgState(2);
        dbChatMessage.setMsgFlag(msgFlag);
        dbChatMessage.setCopy(isCopyMode);
        dbChatMessage.save();
        // Only online sends are queued, so files chosen offline are uploaded only through a later
        // retry.
        if (isNetConnected) {
            // The queue row reuses msgflag as its uuid, so the upload chain hands the same flag to
            // sendMessage and the echo finds the shown row. The length is 0 because only voice
            // rows carry one.
            WaitUploadFileDb waitUploadFileDb = new WaitUploadFileDb();
            waitUploadFileDb.setFilePath(path);
            waitUploadFileDb.setUuid(msgFlag);
            waitUploadFileDb.setFromUser(userNo);
            waitUploadFileDb.setToOrgId(orgId);
            waitUploadFileDb.setWidth(width);
            waitUploadFileDb.setHeight(height);
            waitUploadFileDb.setLength(0);
            if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
                waitUploadFileDb.setFileType(4);
            } else {
                waitUploadFileDb.setFileType(3);
            }
            waitUploadFileDb.setCurrentTimeMillis(sendTime);
            waitUploadFileDb.save();
        } else {
            // Offline, the summary records the local path and the type, and the shown row is
            // already failed.
            if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
                saveChatList(conversationId, 0, path, 4, sendTime, 1);
            } else {
                saveChatList(conversationId, 0, path, 3, sendTime, 1);
            }
        }
    }

    /**
     * Copies currentPath to filePath in 1024-byte chunks, replacing any file already there. It
     * returns true after both streams are closed, and false after printing any exception.
     */
    public boolean copyFile(String currentPath, String filePath) {
        LogUtil.isE("复制的路径是：" + filePath);
        int byteRead = 0;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(currentPath);
            fileOutputStream = new FileOutputStream(filePath);
            byte[] bytes = new byte[1024];
            while ((byteRead = fileInputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, byteRead);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(fileInputStream);
            closeStream(fileOutputStream);
        }
        return false;
    }

    private static void closeStream(Closeable closeable) {
        // Closes the stream if there is one; failures while closing are printed and ignored, so
        // copyFile's finally block does not throw from here.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initVoiceRecordListener() {
        // Each finished recording is sent as a voice message with its length and file path.
        // isCopyMode is cleared so that no copy is made, and initOss is called only when online.
        arb_voice.setAudioFinishRecorderListener(new AudioRecordButton.OnRecordFinishListener() {
            @Override
            public void onRecordFinished(float recordTime, String filePath) {
                LogUtil.isE("录音时长是：" + recordTime);
                LogUtil.isE("录音文件的路径是：" + filePath);
                isCopyMode = false;
                //处理录完语音之后的事件:发送语音，并将录音时长和录音文件的路径保存到本地数据库
                sendVoiceMessage(recordTime, filePath);
                //上传音频
                if (isNetConnected) {
                    ossUtils = OssTcpUtils.getInstance();
                    ossUtils.initOss(socketClient, ChatActivity.this);
                }
            }
        });
    }

    private void sendVoiceMessage(float recordTime, String filePath) {
        //保存录音文件的路径、录音时长以及消息的类型、当前录音消息的发送状态
        long sendTime = System.currentTimeMillis();
        // Same two-object pattern as the other senders, with type 2 and the length truncated to
        // whole seconds, so a 3.9 recording stores 3. Online, the file is queued in
        // WaitUploadFileDb with type 2 and no size; offline, only the summary is written.
        String msgFlag = UUID.randomUUID().toString();
        ChatMessage sendMessage = new ChatMessage();
        if (isNetConnected) {
            sendMessage.setSendMsgState(0);
        } else {
            sendMessage.setSendMsgState(2);
        }
        sendMessage.setOrgId(orgId);
        sendMessage.setPortrait(userPortrait);
        sendMessage.setNickname(userNickName);
        sendMessage.setInteraction(userNo);
        sendMessage.setUserNumber(userNo);
        sendMessage.setMessageType(2);
        sendMessage.setMessage(filePath);
        if (!TextUtils.isEmpty(userCity)) {
            sendMessage.setCity(userCity);
        }
        sendMessage.setLength((int) recordTime);
        sendMessage.setDate(sendTime);
        sendMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        sendMessage.setAppFlag("client");
        sendMessage.setMsgFlag(msgFlag);
        sendMessage.setCopy(isCopyMode);
        //更新界面
        messages.add(sendMessage);
        Message message = new Message();
        message.what = 0;
        uiHandler.sendMessage(message);
        //保存数据
        ChatMessage dbChatMessage = new ChatMessage();
        dbChatMessage.setOrgId(orgId);
        dbChatMessage.setPortrait(userPortrait);
        dbChatMessage.setNickname(userNickName);
        dbChatMessage.setInteraction(userNo);
        dbChatMessage.setUserNumber(userNo);
        dbChatMessage.setMessageType(2);
        dbChatMessage.setMessage(filePath);
        if (!TextUtils.isEmpty(userCity)) {
            dbChatMessage.setCity(userCity);
        }
        dbChatMessage.setLength((int) recordTime);
        dbChatMessage.setDate(sendTime);
        dbChatMessage.setDateTime(CommonUtil.getStringDate(sendTime));
        dbChatMessage.setAppFlag("client");
        dbChatMessage.setSendMsgState(2);
        dbChatMessage.setMsgFlag(msgFlag);
        dbChatMessage.setCopy(isCopyMode);
        dbChatMessage.save();
        if (isNetConnected) {
            WaitUploadFileDb waitUploadFileDb = new WaitUploadFileDb();
            waitUploadFileDb.setFilePath(filePath);
            waitUploadFileDb.setUuid(msgFlag);
            waitUploadFileDb.setFromUser(userNo);
            waitUploadFileDb.setToOrgId(orgId);
            waitUploadFileDb.setWidth(0);
            waitUploadFileDb.setHeight(0);
            waitUploadFileDb.setLength((int) recordTime);
            waitUploadFileDb.setFileType(2);
            waitUploadFileDb.setCurrentTimeMillis(sendTime);
            waitUploadFileDb.save();
        } else {
            saveChatList(conversationId, 0, filePath, 2, sendTime, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the voice player and pauses any video when the screen leaves the foreground;
        // onResume resets the voice icons to match.
        AudioPlayer.release();
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back button: close the preview first, and finish only when none
        // is open.
        if (rl_see_big_picture.getVisibility() == View.VISIBLE) {
            fl_see_big_picture.removeAllViews();
            rl_see_big_picture.setVisibility(View.GONE);
            JZVideoPlayerStandard.releaseAllVideos();
        } else {
            finish();
        }
    }

    /**
     * Stops event delivery, sends a last read receipt when both ids are known, and saves null as
     * the open organisation id. When either id is still 0 and the list is not empty, lastMessageId
     * is replaced before the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销消息事件监听
        EventBus.getDefault().unregister(this);
        //发送已读回执
        if (conversationId == 0 || lastMessageId == 0) {
            if (messages != null && messages.size() > 0) {
                // When no incoming message supplied both ids, lastMessageId comes from the last
                // message after sorting by msgid. The list is sorted in place.
                Collections.sort(messages, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareMessages((ChatMessage) o1, (ChatMessage) o2);
                    }

                    public int compareMessages(ChatMessage chatMessage1, ChatMessage chatMessage2) {
                        return Long.compare(chatMessage1.getMsgid(), chatMessage2.getMsgid());
                    }
                });
                lastMessageId = messages.get(messages.size() - 1).getMsgid();
            }
        }
        // A receipt needs both ids above 0. With msgids 0, 101 and 105 in the list, lastMessageId
        // becomes 105, but with conversationId still 0 nothing is sent.
        if (conversationId > 0 && lastMessageId > 0) {
            sendReadReceipt();
        }
        //清除保存的当前打开的机构id
        SpUtils.saveString(ChatActivity.this, "openOrgId", null);
    }

    /**
     * Sends a read receipt with message code 3001 and sub code 300115, naming conversationId and
     * lastMessageId. It writes through socketClient, which must already be set, and only logs
     * whether the write succeeded.
     */
    private void sendReadReceipt() {
        Map<String, Object> dataMap2 = new HashMap<>();
        final Map<String, Object> data = new HashMap<>();
        // conversationid and msgid are the only data fields; the envelope carries the same user
        // id, number and token fields as sendMessage.
        data.put("conversationid", conversationId);
        data.put("msgid", lastMessageId);
        dataMap2.put("msgcode", 3001);
        dataMap2.put("submsgcode", 300115);
        dataMap2.put("appflag", "client");
        dataMap2.put("userid", userId);
        dataMap2.put("userno", userNo);
        dataMap2.put("usertoken", userToken);
        dataMap2.put("msgflag", UUID.randomUUID().toString());
        dataMap2.put("data", data);
        String messageInfo2 = mGson.toJson(dataMap2);
        //日志中不输出用户令牌
        LogUtil.isE("客户端已读回执的的json串是：" + mGson.toJson(data));
        ChannelFutureListener future = new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                handleResult(channelFuture);
            }

            public void handleResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("消息已读回执发送成功");
                } else {
                    LogUtil.isE("消息已读回执发送失败");
                }
            }
        };
        // The receipt is written without checking whether socketClient is connected; the result is
        // only logged.
        socketClient.sendMessage(messageInfo2, future);
    }
}
