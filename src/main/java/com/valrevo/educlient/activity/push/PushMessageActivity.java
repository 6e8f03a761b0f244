/*
 * Shows the current user's service notifications, newest at the bottom, merging what the server
 * sends with what is stored in the local LitePal database. On start it reads the user's
 * credentials and the highest stored msgid, then sends a list request and a read receipt over the
 * Netty socket. Replies arrive as EventBus MessageEvents on the main thread. A batch is saved and
 * appended, or, if it is empty, stored messages are paged in instead; a single push is appended
 * only if its msgid is not yet stored. Pull-to-refresh prepends older stored messages through
 * loadMessages, and every change is redrawn by refreshAdapter.
 */
package com.valrevo.educlient.activity.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.bean.chat.litepal.PushMessageInfo;
import com.valrevo.educlient.bean.chat.push.pushmessage.OnePushMessage;
import com.valrevo.educlient.bean.chat.push.pushmessage.PushMessage;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.nettysocket.TcpSocket;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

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

/**
 * The activity is both the back-icon click listener and, once initData registers it with EventBus,
 * the subscriber for push replies. pushMessages is the single list the adapter renders.
 */
public class PushMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_push_message)
    RecyclerView rv_push_message;
    @BindView(R.id.srf_push_message)
    SwipeRefreshLayout srf_push_message;

    /**
     * Connection returned by TcpSocket.initTcpSocket. Both requests are written through it, so it
     * must be set before requestPushList or requestReadReceipt runs.
     */
    private NettyClient socketChannel;
    private TcpSocket tcpSocket;
    /**
     * User number read from preferences. It is sent as userno, stored on every saved message, and
     * used as a filter by every local query, so messages saved for other users stay hidden.
     */
    private long userInteraction;
    private String token, userId;
    /**
     * Boundary msgid. It starts as the highest stored id and is sent to the server. After a server
     * batch it becomes the first list item's id; on pull-refresh it is the top item's id, below
     * which older messages are loaded.
     */
    private long lastMsgid = 0;
    private int direction = 1;//拉取方向：1为拉取最新消息，0为下拉刷新加载更早的消息
    /**
     * Sent as pagesize in requestPushList; it stays 0 in this class.
     */
    private int pageSize = 0;//拉取条数
    /**
     * Maximum number of rows taken by each local query in loadMessages.
     */
    private int pageLimit = 20;
    /**
     * Grows by pageLimit after each non-empty local page; initData resets it to 0.
     */
    private int offset = 0;
    /**
     * Top item at the moment a pull-refresh began. After older rows are prepended, the list
     * scrolls back near it.
     */
    private PushMessageInfo anchorMessage;
    private PushMessageAdapter adapter;
    private ArrayList<PushMessageInfo> pushMessages = new ArrayList<>();
    /**
     * Chooses the bound of the local query in loadMessages. False includes lastMsgid itself (msgid
     * <= lastMsgid); true excludes it (msgid < lastMsgid) because that message is already on
     * screen.
     */
    private boolean hasPushData = false;
    /**
     * True while a local query runs. onRefresh refuses a new refresh meanwhile, so two pages are
     * never prepended at once.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message;
    }

    @Override
    protected void initData() {
        // Marks the screen as open in preferences; onDestroy sets the flag back to false.
        SpUtils.saveBoolean(PushMessageActivity.this, "PushMessageActivityIsOpen", true);

        tv_common_title.setText("服务通知");
        // Opening the screen resets the stored unread push count to zero.
        SpUtils.saveInt(PushMessageActivity.this,"pushunreadamount",0);

        // Credentials are read here because requestPushList and requestReadReceipt put them into
        // every envelope.
        userInteraction = SpUtils.getLong2(PushMessageActivity.this, "userInteraction", 0L);
        token = SpUtils.getString2(PushMessageActivity.this, "token", null);
        userId = SpUtils.getString2(PushMessageActivity.this, "userId", null);

        iv_common_back.setOnClickListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv_push_message.setLayoutManager(llm);

        srf_push_message.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srf_push_message.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //监听刷新动作
        srf_push_message.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // direction is set to 0 even when a query is still running, so refreshAdapter will
                // not jump to the bottom for that query's result either.
                direction = 0;
                if (loading) {
                    MessageUtils.showToast((Context) PushMessageActivity.this, "正在查询，请稍后");
                } else {
                    // The top item becomes both the anchor and the bound. For example, if the list
                    // starts at msgid 100, up to 20 stored messages with msgid below 100 are
                    // loaded; hasPushData true makes the bound strict, so msgid 100 is not loaded
                    // twice. Refresh only reads the local database, not the server.
                    if (pushMessages.size() > 0) {
                        anchorMessage = pushMessages.get(0);
                        lastMsgid = pushMessages.get(0).getMsgid();
                        hasPushData = true;
                        loadMessages();
                    } else {
                        // With nothing shown there is no bound to page from, so the spinner is
                        // stopped and a no-more toast is shown.
                        srf_push_message.setRefreshing(false);
                        MessageUtils.showToast((Context) PushMessageActivity.this, "暂无更多");
                    }
                }
            }
        });

        //注册EventBus
        EventBus.getDefault().register(PushMessageActivity.this);
        // The socket helper is created once per activity instance and then reused.
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        socketChannel = tcpSocket.initTcpSocket();
        //本地已保存的Push消息中最大的msgid
        lastMsgid = LitePal.where("userInteraction=?", String.valueOf(userInteraction)).max(PushMessageInfo.class, "msgid", Long.class);
        // Clearing the list and offset makes the screen start empty until the first reply fills
        // it.
        pushMessages.clear();
        offset = 0;
        // Both requests are only sent here; the list is filled later in reveivePushMessage.
        requestPushList();
        requestReadReceipt();
    }

    /**
     * Builds the list-request envelope: fixed msgcode and submsgcode, the client flag, the user
     * id, number and token, a fresh random UUID as msgflag on each call, and a data object holding
     * the msgid bound, page size and direction. mGson serializes it and it is written to the
     * socket. The listener only logs whether the write succeeded.
     */
    private void requestPushList() {
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("msgid", lastMsgid);
        data.put("pagesize", pageSize);
        data.put("direction", direction);
        root.put("msgcode", 3006);
        root.put("submsgcode", 300683);
        root.put("appflag", "client");
        root.put("userid", userId);
        root.put("userno", userInteraction);
        root.put("usertoken", token);
        root.put("msgflag", UUID.randomUUID().toString());
        root.put("data", data);
        String jsonRoot = mGson.toJson(root);
        socketChannel.sendMessage(jsonRoot, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    //发送成功处理
                    LogUtil.isE("客户端获取push消息的请求发送成功");
                } else {
                    //发送失败处理
                    LogUtil.isE("客户端获取push消息的请求发送失败");
                }
            }
        });
    }

    /**
     * Same envelope as requestPushList, but with a different submsgcode and no data part. It is
     * sent when the screen opens and after each newly stored single push.
     */
    private void requestReadReceipt() {
        Map<String, Object> root = new HashMap<>();
        root.put("msgcode", 3006);
        root.put("submsgcode", 300684);
        root.put("appflag", "client");
        root.put("userid", userId);
        root.put("userno", userInteraction);
        root.put("usertoken", token);
        root.put("msgflag", UUID.randomUUID().toString());
        String jsonRoot = mGson.toJson(root);
        socketChannel.sendMessage(jsonRoot, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    //发送成功处理
                    LogUtil.isE("客户端push消息已读回执发送成功");
                } else {
                    //发送失败处理
                    LogUtil.isE("客户端push消息已读回执发送失败");
                }
            }
        });
    }

    /**
     * Runs on the main thread (ThreadMode.MAIN), so it may touch views and pushMessages directly.
     * It handles two tags and ignores all others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reveivePushMessage(MessageEvent messageEvent) {
        if (TextUtils.equals("pushMessage", messageEvent.getTag())) {
            LogUtil.loge("TAG", "客户端获取的push消息是：" + messageEvent.getMessage());
            PushMessage pushMessage = mGson.fromJson(messageEvent.getMessage(), PushMessage.class);
            ArrayList<PushMessageInfo> data = pushMessage.getData();
            // The spinner is stopped for either outcome; loadMessages stops it again when its
            // query ends.
            srf_push_message.setRefreshing(false);
            // An empty or missing batch sets hasPushData to false. loadMessages then reads up to
            // 20 stored messages with msgid up to and including lastMsgid, or the newest 20 if
            // lastMsgid is 0 or less.
            if (data == null || data.size() == 0) {
                //如果没拿到Push消息则加载本地的。
                hasPushData = false;
                loadMessages();
            } else {
                hasPushData = true;
                // Each message gets the current user number before it is saved, so later local
                // queries for this user find it.
                for (PushMessageInfo pushMessageInfo : data) {
                    pushMessageInfo.setUserInteraction(userInteraction);
                    pushMessageInfo.save();
                }
                // The batch is appended in the order received, and lastMsgid then takes the first
                // list item's msgid.
                pushMessages.addAll(data);
                if (pushMessages.size() > 0) {
                    lastMsgid = pushMessages.get(0).getMsgid();
                }
                refreshAdapter();
            }
        } else if (TextUtils.equals("onePushMessage", messageEvent.getTag())) {
            OnePushMessage onePushMessage = mGson.fromJson(messageEvent.getMessage(), OnePushMessage.class);
            PushMessageInfo data = onePushMessage.getData();
            // Duplicates are detected in the database, not in pushMessages, by user number and
            // msgid. A message that is already stored is dropped and no receipt is sent.
            List<PushMessageInfo> pushMessageInfoList = LitePal.where("userInteraction=? and msgid=?", String.valueOf(userInteraction), String.valueOf(data.getMsgid())).find(PushMessageInfo.class);
            if (pushMessageInfoList.size() == 0) {
                // direction 1 makes refreshAdapter scroll to the new last item.
                direction = 1;
                data.setUserInteraction(userInteraction);
                pushMessages.add(data);
                refreshAdapter();
                // Saving the message makes a repeat delivery of the same msgid fail the check
                // above.
                data.save();
                //发送已读回执
                requestReadReceipt();
            }
        }
    }


    /**
     * Reads one page of stored messages below the current bound and prepends it. Each branch
     * queries newest first with limit pageLimit, taking the 20 messages just below the bound, then
     * sorts them ascending by msgid so the oldest is on top. For example, bound 100 with stored
     * ids 1 to 99 gives 80 to 99, placed above 100. The query is asynchronous, and its callback
     * clears loading and the spinner.
     */
    private void loadMessages() {
        // Set before the async query and cleared only in its callback; onRefresh checks it.
        loading = true;
        if (lastMsgid > 0) {
            if (!hasPushData) {
                // Inclusive bound (msgid < x or msgid = x), so the message whose msgid equals
                // lastMsgid is shown too. This branch runs after an empty server batch.
                LitePal.where("userInteraction = ? and (msgid< ? or msgid=?)", String.valueOf(userInteraction), String.valueOf(lastMsgid), String.valueOf(lastMsgid)).order("msgid desc").limit(pageLimit).findAsync(PushMessageInfo.class).listen(new FindMultiCallback<PushMessageInfo>() {
                    @Override
                    public void onFinish(List<PushMessageInfo> list) {
                        srf_push_message.setRefreshing(false);
                        if (list.size() > 0) {
                            Collections.sort(list, new Comparator() {
                                @Override
                                public int compare(Object obj, Object obj1) {
                                    return compareByMsgid((PushMessageInfo) obj, (PushMessageInfo) obj1);
                                }

                                public int compareByMsgid(PushMessageInfo message1, PushMessageInfo message2) {
                                    return Long.compare(message1.getMsgid(), message2.getMsgid());
                                }
                            });
                            // Prepending keeps older messages above those already shown.
                            pushMessages.addAll(0, list);
                            refreshAdapter();
                            offset = offset + pageLimit;
                            //刷新后滑动回刷新之前的位置
                            if (direction == 0 && anchorMessage != null) {
                                // indexOf finds the anchor after the prepend. For example, 20
                                // added rows put it at index 20, and stepping back to 19 leaves
                                // one older row visible above it; indexes 0 and 1 are used
                                // unchanged.
                                int index = pushMessages.indexOf(anchorMessage);
                                if (index > 1) {
                                    index = index - 1;
                                }
                                rv_push_message.smoothScrollToPosition(index);
                            }
                        } else {
                            MessageUtils.showToast((Context) PushMessageActivity.this, "暂无更多");
                        }
                        loading = false;
                    }
                });
            } else {
                // Strict bound: the anchor is already in the list, so only older messages are
                // read.
                LitePal.where("userInteraction = ? and msgid< ?", String.valueOf(userInteraction), String.valueOf(lastMsgid)).order("msgid desc").limit(pageLimit).findAsync(PushMessageInfo.class).listen(new FindMultiCallback<PushMessageInfo>() {
                    @Override
                    public void onFinish(List<PushMessageInfo> list) {
                        srf_push_message.setRefreshing(false);
                        if (list.size() > 0) {
                            Collections.sort(list, new Comparator() {
                                @Override
                                public int compare(Object obj, Object obj1) {
                                    return compareByMsgid((PushMessageInfo) obj, (PushMessageInfo) obj1);
                                }

                                public int compareByMsgid(PushMessageInfo message1, PushMessageInfo message2) {
                                    return Long.compare(message1.getMsgid(), message2.getMsgid());
                                }
                            });
                            pushMessages.addAll(0, list);
                            refreshAdapter();
                            offset = offset + pageLimit;
                            //刷新后滑动回刷新之前的位置
                            if (direction == 0 && anchorMessage != null) {
                                int index = pushMessages.indexOf(anchorMessage);
                                if (index > 1) {
                                    index = index - 1;
                                }
                                rv_push_message.smoothScrollToPosition(index);
                            }
                        } else {
                            MessageUtils.showToast((Context) PushMessageActivity.this, "暂无更多");
                        }
                        loading = false;
                    }
                });
            }
        } else {
            // Without a positive bound, the newest pageLimit stored messages of this user are
            // read, and no anchor scroll follows.
            LitePal.where("userInteraction = ?", String.valueOf(userInteraction)).order("msgid desc").limit(pageLimit).findAsync(PushMessageInfo.class).listen(new FindMultiCallback<PushMessageInfo>() {
                @Override
                public void onFinish(List<PushMessageInfo> list) {
                    srf_push_message.setRefreshing(false);
                    if (list.size() > 0) {
                        Collections.sort(list, new Comparator() {
                            @Override
                            public int compare(Object obj, Object obj1) {
                                return compareByMsgid((PushMessageInfo) obj, (PushMessageInfo) obj1);
                            }

                            public int compareByMsgid(PushMessageInfo message1, PushMessageInfo message2) {
                                return Long.compare(message1.getMsgid(), message2.getMsgid());
                            }
                        });
                        pushMessages.addAll(0, list);
                        refreshAdapter();
                        offset = offset + pageLimit;
                    } else {
                        MessageUtils.showToast((Context) PushMessageActivity.this, "暂无更多");
                    }
                    loading = false;
                }
            });
        }

    }

    /**
     * The adapter is created and attached only on the first call; later calls redraw the whole
     * list. With direction 1 the list jumps to its last item, where appended messages go. With
     * direction 0 it stays put, so loadMessages can scroll to the anchor.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new PushMessageAdapter();
            rv_push_message.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (direction == 1) {
            rv_push_message.scrollToPosition(pushMessages.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so no further events reach this activity.
        EventBus.getDefault().unregister(PushMessageActivity.this);
        SpUtils.saveBoolean(PushMessageActivity.this, "PushMessageActivityIsOpen", false);
    }

    /**
     * Renders pushMessages directly, so every change to that list must be followed by
     * refreshAdapter to keep the item count in step.
     */
    public class PushMessageAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPushMessageViewHolder(parent, viewType);
        }

        @NonNull
        public PushMessageViewHolder createPushMessageViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated with parent but not attached, because RecyclerView adds the row itself.
            View contractView = LayoutInflater.from(PushMessageActivity.this).inflate(R.layout.item_push_message, parent, false);

            return new PushMessageViewHolder(contractView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindPushMessage((PushMessageViewHolder) holder, position);
        }

        /**
         * pushflag picks the type label, its color, and which optional rows show. 20004 to 20006
         * show only ll_four; 20007, 20008, 20011 and 20012 show ll_four and ll_five; 20009 hides
         * both and may show tv_notice. Each branch sets both rows and tv_notice because a holder
         * is reused for other positions and would otherwise keep their state.
         */
        public void bindPushMessage(@NonNull PushMessageViewHolder holder, int position) {
            PushMessageInfo pushMessage = pushMessages.get(position);
            int pushflag = pushMessage.getPushflag();
            if (pushflag == 20004) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.GONE);
                holder.tv_push_type.setText("分班消息");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_yellow_f7b500));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20005) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.GONE);
                holder.tv_push_type.setText("增加课时");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_green_line));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20006) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.GONE);
                holder.tv_push_type.setText("扣除课时");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_red));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20007) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.VISIBLE);
                holder.tv_push_type.setText("签到");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_red));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20008) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.VISIBLE);
                holder.tv_push_type.setText("撤销签到");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_green_line));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20011) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.VISIBLE);
                holder.tv_push_type.setText("请假");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_yellow_f7b500));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20012) {
                holder.ll_four.setVisibility(View.VISIBLE);
                holder.ll_five.setVisibility(View.VISIBLE);
                holder.tv_push_type.setText("撤销请假");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_yellow_f7b500));
                holder.tv_notice.setVisibility(View.GONE);
            } else if (pushflag == 20009) {
                holder.ll_four.setVisibility(View.GONE);
                holder.ll_five.setVisibility(View.GONE);
                holder.tv_push_type.setText("结课");
                holder.tv_push_type.setTextColor(getResources().getColor(R.color.bg_yellow_f7b500));
                // The notice appears only when hours remained; for example, classHour 3 puts 3
                // into the text, while 0 hides it.
                int classHour = pushMessage.getClassHour();
                if (classHour > 0) {
                    holder.tv_notice.setVisibility(View.VISIBLE);
                    holder.tv_notice.setText("当前班级剩余" + classHour + "课时，因结课被清零");
                } else {
                    holder.tv_notice.setVisibility(View.GONE);
                }
            }
            // These fields are set for every row, whatever its flag.
            holder.tv_one_right.setText(pushMessage.getNickName());
            holder.tv_two_right.setText(pushMessage.getStuNo());
            holder.tv_three_right.setText(pushMessage.getBanjiName());
            // Concatenating with an empty string passes text, because setText with a bare int
            // would be read as a string resource id.
            holder.tv_four_right.setText(pushMessage.getClassHour() + "");
            LogUtil.isE("获取到的时间是：" + pushMessage.getBeginTime());
            holder.tv_five_right.setText(CommonUtil.getStringDate(pushMessage.getBeginTime()));
            holder.tv_six_right.setText(pushMessage.getOptionName());
            holder.tv_seven_right.setText(CommonUtil.getStringDate(pushMessage.getOptionTime()));
            holder.tv_push_time.setText(CommonUtil.getStringDate(pushMessage.getSendTime()));
            // Glide loads the portrait asynchronously and shows the same placeholder image while
            // loading and on failure.
            Glide.with(PushMessageActivity.this)
                    .load(pushMessage.getPortraitAddress())
                    .placeholder(R.mipmap.zhanweifu_new)
                    .error(R.mipmap.zhanweifu_new)
                    .into(holder.civ_push_portrait);
            holder.tv_push_name.setText(pushMessage.getOrgName());
        }

        @Override
        public int getItemCount() {
            return pushMessages.size();
        }

        /**
         * The fields are filled by the generated binding class inside the constructor and must not
         * be read before it returns.
         */
        class PushMessageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_push_time)
            TextView tv_push_time;
            @BindView(R.id.civ_push_portrait)
            CircleImageView civ_push_portrait;
            @BindView(R.id.tv_push_name)
            TextView tv_push_name;
            @BindView(R.id.tv_push_type)
            TextView tv_push_type;
            @BindView(R.id.ll_one)
            LinearLayout ll_one;
            @BindView(R.id.tv_one_right)
            TextView tv_one_right;
            @BindView(R.id.ll_two)
            LinearLayout ll_two;
            @BindView(R.id.tv_two_right)
            TextView tv_two_right;
            @BindView(R.id.ll_three)
            LinearLayout ll_three;
            @BindView(R.id.tv_three_right)
            TextView tv_three_right;
            @BindView(R.id.ll_four)
            LinearLayout ll_four;
            @BindView(R.id.tv_four_right)
            TextView tv_four_right;
            @BindView(R.id.ll_five)
            LinearLayout ll_five;
            @BindView(R.id.tv_five_right)
            TextView tv_five_right;
            @BindView(R.id.ll_six)
            LinearLayout ll_six;
            @BindView(R.id.tv_six_right)
            TextView tv_six_right;
            @BindView(R.id.ll_seven)
            LinearLayout ll_seven;
            @BindView(R.id.tv_seven_right)
            TextView tv_seven_right;
            @BindView(R.id.tv_notice)
            TextView tv_notice;

            public PushMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                // ButterKnife.bind finds the
                // PushMessageActivity$PushMessageAdapter$PushMessageViewHolder_ViewBinding class
                // for this holder, which throws if any bound id is missing from the row.
                ButterKnife.bind(PushMessageViewHolder.this, itemView);
            }
        }
    }
}
