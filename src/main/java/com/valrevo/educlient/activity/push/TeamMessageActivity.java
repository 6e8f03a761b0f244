/*
 * Shows the current user's team message feed, backed by a Netty TCP connection to the server and a
 * LitePal table of saved messages. initData reads the user's number, token and id from
 * preferences, sends the largest stored msgid to the server, and sends a read receipt. Replies
 * come back as MessageEvent posts on the main thread. A batch is saved and appended, an empty
 * batch makes loadHistory read a page from the local table, and a single pushed message is
 * appended once. Pull-to-refresh pages older rows from the table in above the first shown row.
 * lastMsgId, direction, loadingNewer and querying carry paging state between these paths.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.bean.chat.litepal.TeamMessageInfo;
import com.valrevo.educlient.bean.chat.push.teammessage.OneTeamMessage;
import com.valrevo.educlient.bean.chat.push.teammessage.TeamMessage;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.nettysocket.TcpSocket;
import com.valrevo.educlient.nettysocket.NettyClient;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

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

public class TeamMessageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.srf_team_message)
    SwipeRefreshLayout srf_team_message;

    @BindView(R.id.rv_team_message)
    RecyclerView rv_team_message;

    /**
     * User number sent as userno. It is also the key in every LitePal query here and is set on
     * every row saved here. It is 0 when nothing is stored.
     */
    private long userInteraction = 0;
    private String token;
    private String userId;
    /**
     * Paging boundary. It starts as the largest stored msgid, which is sent to the server. Later
     * it holds the msgid of the first shown row, and loadHistory reads below it. At 0 or less,
     * loadHistory reads the newest rows instead.
     */
    private long lastMsgId = 0;
    /**
     * Refresh sets this to 0, and only a newly pushed single message sets it back to 1.
     * refreshAdapter jumps to the last row only at 1, and loadHistory restores the scroll position
     * only at 0.
     */
    private int direction = 1; //消息同步方向，1 下翻，0 上翻
    private int pageSize = 0; //每页获取条数
    /**
     * Row limit of each local query. offset grows by this amount for each non-empty page.
     */
    private int pageLimit = 20; //每页获取的数量
    private int offset = 0;
    /**
     * Backing list that the adapter reads directly. Older local pages are inserted at index 0,
     * while server batches and pushed messages are appended at the end.
     */
    private ArrayList<TeamMessageInfo> messages = new ArrayList<>();
    private TeamMessageAdapter adapter;
    /**
     * Picks the loadHistory query when lastMsgId > 0. false includes the row whose msgid equals
     * lastMsgId, and true leaves that row out.
     */
    private boolean loadingNewer = false;
    /**
     * True while a local page query runs. Refresh is refused with a toast during that time, and
     * only the query callbacks set this back to false.
     */
    private boolean querying = false;
    /**
     * Row that was first before a refresh. It is used to scroll back near that row once older rows
     * are inserted above it.
     */
    private TeamMessageInfo firstMessage;
    private NettyClient messageSender;
    private TcpSocket tcpSocket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_message;
    }

    @Override
    protected void initData() {
        // Set true here and false in onDestroy, so this preference tracks whether the screen is
        // open. The stored unread count is reset just below.
        SpUtils.saveBoolean(this, "TeamMessageActivityIsOpen", true);
        tv_common_title.setText("乐学团队");
        SpUtils.saveInt(this, "teamunreadamount", 0);
        // A missing token or userId reads as null and is sent to the server as is.
        userInteraction = SpUtils.getLong2(this, "userInteraction", 0);
        token = SpUtils.getString2(this, "token", null);
        userId = SpUtils.getString2(this, "userId", null);

        iv_common_back.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_team_message.setLayoutManager(manager);

        srf_team_message.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        srf_team_message.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srf_team_message.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // This is set before the querying check, so even a refused refresh stops later
                // updates from jumping to the bottom.
                direction = 0;
                if (querying) {
                    MessageUtils.showToast((Context) TeamMessageActivity.this, "正在查询，请稍后");
                } else {
                    // The first shown row becomes the boundary, and loadingNewer=true selects
                    // msgid < lastMsgId, so that row is not loaded twice. Example: with rows
                    // 41..60 shown, the query returns 40 down to 21, which are sorted and inserted
                    // before 41.
                    if (messages.size() > 0) {
                        firstMessage = messages.get(0);
                        lastMsgId = messages.get(0).getMsgid();
                        loadingNewer = true;
                        loadHistory();
                    } else {
                        // No query runs in this case, so the spinner is stopped directly.
                        srf_team_message.setRefreshing(false);
                        MessageUtils.showToast((Context) TeamMessageActivity.this, "暂无更多");
                    }
                }
            }
        });

        // Registered before any request is sent, so replies posted for this screen find a
        // subscriber.
        EventBus.getDefault().register(this);

        //初始化netty连接
        if (tcpSocket == null) {
            tcpSocket = new TcpSocket();
        }
        // Both requests below go out through this sender.
        messageSender = tcpSocket.initTcpSocket();

        //获取本地已保存消息的最大msgid
        lastMsgId = LitePal.where("userInteraction=?", String.valueOf(userInteraction))
                .max(TeamMessageInfo.class, "msgid", Long.class);
        //先清空原本地缓存显示
        messages.clear();
        //向服务器请求团队消息
        requestTeamMessages();
        //发送团队消息已读回执
        requestReadReceipt();
    }

    /**
     * 以本地记录的msgid向服务器请求团队消息
     */
    private void requestTeamMessages() {
        //实例化一个hashmap，并且插入键值对
        Map<String, Object> map = new HashMap<>();
        // The paging fields are read at call time. Example: on open with a stored maximum of 57,
        // this sends msgid 57, pagesize 0 and direction 1.
        Map<String, Object> data = new HashMap<>();
        data.put("msgid", lastMsgId);
        data.put("pagesize", pageSize);
        data.put("direction", direction);

        // The read receipt uses the same msgcode; only submsgcode tells the two requests apart.
        map.put("msgcode", 3006);
        map.put("submsgcode", 300691);
        map.put("appflag", "client");
        map.put("userid", userId);
        map.put("userno", userInteraction);
        map.put("usertoken", token);
        // Each request gets a fresh random UUID as msgflag.
        map.put("msgflag", UUID.randomUUID().toString());
        map.put("data", data);

        String teamMsg = mGson.toJson(map);
        // The listener only logs whether the write succeeded. Nothing is retried, and the list
        // changes only when a MessageEvent arrives.
        messageSender.sendMessage(teamMsg, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("客户端获取团队消息的请求发送成功");
                } else {
                    LogUtil.isE("客户端获取团队消息的请求发送失败");
                }
            }
        });
    }

    /**
     * 用户阅览团队消息的已读回执
     */
    private void requestReadReceipt() {
        // Same envelope as the message request but without a data payload. It is sent on open and
        // after each newly saved pushed message.
        Map<String, Object> map = new HashMap<>();
        map.put("msgcode", 3006);
        map.put("submsgcode", 300692);
        map.put("appflag", "client");
        map.put("userid", userId);
        map.put("userno", userInteraction);
        map.put("usertoken", token);
        map.put("msgflag", UUID.randomUUID().toString());

        String teamMessage = mGson.toJson(map);
        messageSender.sendMessage(teamMessage, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                handleSendResult(future);
            }

            public void handleSendResult(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.isE("客户端团队消息已读回执发送成功");
                } else {
                    LogUtil.isE("客户端团队消息已读回执发送失败");
                }
            }
        });
    }

    /**
     * Event接收点，处理接收到的多条/单条团队消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reveiveTeamMessage(MessageEvent event) {
        // Events with any other tag are ignored.
        if (TextUtils.equals("teamMessage", event.getTag())) {//服务器推送的团队消息
            LogUtil.isE("客户端获取的团队消息是：" + event.getMessage());
            TeamMessage teamMessage = mGson.fromJson(event.getMessage(), TeamMessage.class);
            ArrayList<TeamMessageInfo> teamMessageList = teamMessage.getData();
            // The spinner is stopped in both branches below.
            srf_team_message.setRefreshing(false);
            // An empty or missing batch falls back to the local table with loadingNewer=false, so
            // the boundary row itself is included. Example: with stored msgids 1..57 and lastMsgId
            // 57, the query gives 57 down to 38, which are shown as 38..57.
            if (teamMessageList == null || teamMessageList.size() == 0) {//消息为空，加载本地历史消息
                loadingNewer = false;
                loadHistory();
            } else {//不为空，取得数据并在页面展示
                loadingNewer = true;
                // Each row is tagged with this user's number and saved before display, so later
                // local queries find it.
                for (TeamMessageInfo messageInfo : teamMessageList) {
                    messageInfo.setUserInteraction(userInteraction);
                    messageInfo.save();
                }
                messages.addAll(teamMessageList);
                //记录列表第一条消息的msgid
                if (messages.size() > 0) {
                    // The first shown row becomes the boundary for the next loadHistory.
                    lastMsgId = messages.get(0).getMsgid();
                }
                refreshAdapter();
            }
        } else if (TextUtils.equals("oneTeamMessage", event.getTag())) {//服务器推送的单条团队消息
            OneTeamMessage oneTeamMessage = mGson.fromJson(event.getMessage(), OneTeamMessage.class);
            TeamMessageInfo teamMessageInfo = oneTeamMessage.getData();
            //先检查之前是否已经保存，没在保存
            List<TeamMessageInfo> checkMessage = LitePal.where
                    ("userInteraction=? and msgid=?", String.valueOf(userInteraction),
                            String.valueOf(teamMessageInfo.getMsgid()))
                    .find(TeamMessageInfo.class);
            if (checkMessage.size() == 0) {
                // Set to 1 so refreshAdapter scrolls to the new last row, undoing the 0 that a
                // refresh left.
                direction = 1;
                teamMessageInfo.setUserInteraction(userInteraction);
                messages.add(teamMessageInfo);
                refreshAdapter();
                teamMessageInfo.save();
                //用户完成阅览团队消息推送，发送已读回执
                requestReadReceipt();
            }
        }
    }


    /**
     * 加载更多历史
     */
    private void loadHistory() {
        // Each of the three branches runs one async query for at most pageLimit rows. Because of
        // the descending order and the limit, these are the highest msgids in range.
        querying = true;
        if (lastMsgId > 0) {
            //==在msgid前面的消息=和 ==等于=msgid的消息
            if (!loadingNewer) {
                LitePal.where("userInteraction = ? and (msgid< ? or msgid=?)",
                        String.valueOf(userInteraction),
                        String.valueOf(lastMsgId), String.valueOf(lastMsgId))
                        .order("msgid desc").limit(pageLimit).findAsync(TeamMessageInfo.class).listen(new FindMultiCallback<TeamMessageInfo>() {
                    @Override
                    public void onFinish(List<TeamMessageInfo> t) {
                        srf_team_message.setRefreshing(false);
                        // The page arrives newest-first and is re-sorted by msgid, compared as
                        // numbers, before being put above the shown rows.
                        if (t.size() > 0) {
                            // Sorted ascending by msgid so the page reads oldest to newest above
                            // the existing rows.
                            Collections.sort(t, new Comparator() {
                                @Override
                                public int compare(Object o, Object t1) {
                                    return compareMessages((TeamMessageInfo) o, (TeamMessageInfo) t1);
                                }

                                public int compareMessages(TeamMessageInfo h1, TeamMessageInfo h2) {
                                    return Long.compare(h1.getMsgid(), h2.getMsgid());
                                }
                            });
                            messages.addAll(0, t);
                            refreshAdapter();
                            offset += pageLimit;
                            //若是加载的时老消息，保持之前的位置
                            if (direction == 0 && firstMessage != null) {
                                // The former first row now sits after the inserted page. Scrolling
                                // to one row above it keeps part of the new page visible. Example:
                                // 20 inserted rows put it at index 20, so the scroll goes to 19.
                                int index = messages.indexOf(firstMessage);
                                if (index > 1) {
                                    index = index - 1;
                                }
                                rv_team_message.smoothScrollToPosition(index);
                            }
                        } else {
                            // An empty page leaves the list unchanged and only shows a toast.
                            MessageUtils.showToast((Context) TeamMessageActivity.this, "暂无更多");
                        }
                        // Cleared only after the list is updated, so a refresh cannot start a
                        // second query while this one is pending.
                        querying = false;

                    }
                });
            } else {
                //小于msgid的消息
                LitePal.where("userInteraction = ? and msgid< ?",
                        String.valueOf(userInteraction),
                        String.valueOf(lastMsgId))
                        .order("msgid desc").limit(pageLimit).findAsync(TeamMessageInfo.class).listen(new FindMultiCallback<TeamMessageInfo>() {
                    @Override
                    public void onFinish(List<TeamMessageInfo> t) {
                        srf_team_message.setRefreshing(false);
                        // Handled the same way as the branch above; only the query differs, by
                        // leaving out the boundary row.
                        if (t.size() > 0) {
                            Collections.sort(t, new Comparator() {
                                @Override
                                public int compare(Object o, Object t1) {
                                    return compareMessages((TeamMessageInfo) o, (TeamMessageInfo) t1);
                                }

                                public int compareMessages(TeamMessageInfo h1, TeamMessageInfo h2) {
                                    return Long.compare(h1.getMsgid(), h2.getMsgid());
                                }
                            });
                            messages.addAll(0, t);
                            refreshAdapter();
                            offset += pageLimit;
                            //若是加载的时老消息，保持之前的位置
                            if (direction == 0 && firstMessage != null) {
                                int index = messages.indexOf(firstMessage);
                                if (index > 1) {
                                    index = index - 1;
                                }
                                rv_team_message.smoothScrollToPosition(index);
                            }
                        } else {
                            MessageUtils.showToast((Context) TeamMessageActivity.this, "暂无更多");
                        }
                        querying = false;

                    }
                });
            }
        } else {//msgid没有时，直接取最新的消息
            // No boundary yet, so the newest pageLimit rows for this user are read, with no scroll
            // restoration.
            LitePal.where("userInteraction = ?", String.valueOf(userInteraction))
                    .order("msgid desc").limit(pageLimit).findAsync(TeamMessageInfo.class).listen(new FindMultiCallback<TeamMessageInfo>() {
                @Override
                public void onFinish(List<TeamMessageInfo> t) {
                    srf_team_message.setRefreshing(false);
                    if (t.size() > 0) {
                        Collections.sort(t, new Comparator() {
                            @Override
                            public int compare(Object o, Object t1) {
                                return compareMessages((TeamMessageInfo) o, (TeamMessageInfo) t1);
                            }

                            public int compareMessages(TeamMessageInfo h1, TeamMessageInfo h2) {
                                return Long.compare(h1.getMsgid(), h2.getMsgid());
                            }
                        });
                        messages.addAll(0, t);
                        refreshAdapter();
                        offset += pageLimit;
                    } else {
                        MessageUtils.showToast((Context) TeamMessageActivity.this, "暂无更多");
                    }
                    querying = false;
                }
            });
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls rebind every row with
     * notifyDataSetChanged.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new TeamMessageAdapter();
            rv_team_message.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Callers run this only after adding rows, so the index is at least 0.
        if (direction == 1) {
            rv_team_message.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Adapter over the activity's messages list. It has one view type, so every holder it binds is
     * a TeamMessageViewHolder.
     */
    public class TeamMessageAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindTeamViewHolder((TeamMessageViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTeamViewHolder(parent, viewType);
        }

        public @NonNull
        TeamMessageViewHolder createTeamViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so RecyclerView adds the row itself and
            // the layout params come from parent.
            View view = LayoutInflater.from(TeamMessageActivity.this).inflate(R.layout.item_team_message, parent, false);
            return new TeamMessageViewHolder(view);
        }

        public void bindTeamViewHolder(@NonNull TeamMessageViewHolder holder, int position) {
            TeamMessageInfo teamMessageInfo = messages.get(position);
            holder.tv_team_time.setText(CommonUtil.getStringDate(teamMessageInfo.getSendTime()));
            holder.tv_team_message.setText(teamMessageInfo.getMsg());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class TeamMessageViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_team_time)
            TextView tv_team_time;

            @BindView(R.id.tv_team_message)
            TextView tv_team_message;

            public TeamMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills tv_team_time and tv_team_message from the row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering messages to a destroyed activity, and the
        // flag below marks the screen as closed.
        super.onDestroy();
        // 要把创建的接口退订掉
        EventBus.getDefault().unregister(this);
        SpUtils.saveBoolean(this, "TeamMessageActivityIsOpen", false);
    }
}
