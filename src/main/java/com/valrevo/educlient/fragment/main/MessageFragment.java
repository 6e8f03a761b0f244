/*
 * Drives the message tab: it lists the current user's chat sessions from the local LitePal table,
 * shows the unread job invitation count fetched over HTTP, and shows a network banner. createView
 * binds the views, sets up the list adapter and registers for EventBus. lazyLoad, onResume and
 * "chat" events all call loadChatList, which refills the shared chatLists list that the adapter
 * reads. Long-pressing a row toggles its pinned flag in the database and reloads, and the userNo
 * field set by loadChatList also scopes that update.
 */
package com.valrevo.educlient.fragment.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.chat.ChatActivity;
import com.valrevo.educlient.activity.message.ApplyMessageActivity;
import com.valrevo.educlient.activity.message.JobInvApplyActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.chat.litepal.ChatList;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.bean.message.UnReadNum;
import com.valrevo.educlient.dialog.chat.OperateChatListDialog;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Description：主界面-消息
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rl_apply_record)
    RelativeLayout rl_apply_record;
    @BindView(R.id.rl_job_invite)
    RelativeLayout rl_job_invite;
    @BindView(R.id.tv_job_number)
    TextView tv_job_number;
    @BindView(R.id.tv_job_invite_date)
    TextView tv_job_invite_date;
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    @BindView(R.id.tv_net_state)
    TextView tv_net_state;
    /**
     * Rows exist only after loadChatList, which also sets this field, so the update in
     * showOperateDialog targets the same user as the displayed list.
     */
    private long userNo;
    /**
     * The adapter reads this list directly; it is refilled in place and never reassigned, so the
     * adapter always sees its current contents.
     */
    private List<ChatList> chatLists = new ArrayList<>();
    private ChatListAdapter chatListAdapter;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_message, null);
        // Binds the fragment's fields to the inflated view; the click listeners and adapter setup
        // below need them.
        ButterKnife.bind(this, view);
        rl_apply_record.setOnClickListener(this);
        rl_job_invite.setOnClickListener(this);
        rv_chat_list.setLayoutManager(new LinearLayoutManager(context));
        chatListAdapter = new ChatListAdapter();
        rv_chat_list.setAdapter(chatListAdapter);
        // Registered here and unregistered in onDestroy, so events arrive for as long as the
        // fragment exists, even while another tab is shown.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Local chats load regardless of the network state; only the invitation count needs a
        // connection.
        loadChatList();
        if (CommonUtil.isNetWifiConnect(context)) {
            tv_net_state.setVisibility(View.GONE);
            loadInvitationCount();
        } else {
            tv_net_state.setVisibility(View.VISIBLE);
            tv_net_state.setText("网络不可用");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从聊天页面返回时刷新未读数
        if (rootView != null) {
            // loadChatList notifies chatListAdapter, which is created in createView; the call is
            // skipped while rootView is null.
            loadChatList();
        }
    }

    /**
     * 当前用户的会话，置顶的在前，再按最后一条消息的时间
     */
    private void loadChatList() {
        // Re-read on every load, defaulting to 0 when nothing is stored, so after a change of user
        // only that user's sessions appear on the next load.
        userNo = SpUtils.getLong2(context, "userInteraction", 0L);
        // Clearing and refilling the same list keeps the adapter's reference valid;
        // notifyDataSetChanged is required afterwards, because the adapter holds no copy.
        chatLists.clear();
        chatLists.addAll(LitePal.where("userNo=?", String.valueOf(userNo))
                .order("top desc, lastMessageDate desc").find(ChatList.class));
        chatListAdapter.notifyDataSetChanged();
    }

    /**
     * 未读的职务邀请数量和时间
     */
    private void loadInvitationCount() {
        // Posts with no body, authenticated by the stored token; the callbacks below update the
        // invitation badge.
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/message/unreadMessageCount", null,
                SpUtils.getString2(context, "token", null), new OkHttpUtil.ResponseCallback() {
                    @Override
                    public void onFailure2(Request request, IOException e) {
                        MessageUtils.showToast(context, "网络异常,请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.isE("未读邀请" + result);
                        UnReadNum unReadNum = gson.fromJson(result, UnReadNum.class);
                        // Code 200 means success; any other code hands the raw response to
                        // MessageUtils.handleContextError.
                        if (200 == unReadNum.getCode()) {
                            UnReadNum.UnReadCount data = unReadNum.getData();
                            // A null data block or an inv of 0 hides the badge and clears the
                            // time; inv 3, for example, shows "3" next to the formatted invTime.
                            if (data != null && data.getInv() > 0) {
                                tv_job_number.setVisibility(View.VISIBLE);
                                tv_job_number.setText(String.valueOf(data.getInv()));
                                tv_job_invite_date.setText(CommonUtil.getNewChatTime(data.getInvTime()));
                            } else {
                                tv_job_number.setVisibility(View.GONE);
                                tv_job_invite_date.setText("");
                            }
                        } else {
                            MessageUtils.handleContextError(context, result);
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (TextUtils.equals("chat", messageEvent.getTag())) {
            // A "chat" event reloads from the database, so the frame carried in the event is not
            // read here.
            loadChatList();
        } else if (TextUtils.equals("netState", messageEvent.getTag())) {
            tv_net_state.setVisibility(View.VISIBLE);
            // The banner turns visible for every netState event, whatever its text; only a
            // "reLogin" event hides it again.
            if (TextUtils.equals("netSuccess", messageEvent.getMessage())) {
                tv_net_state.setText("连接中...");
            } else {
                tv_net_state.setText("网络不可用");
            }
        } else if (TextUtils.equals("reLogin", messageEvent.getTag())) {
            tv_net_state.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two header rows are wired to this listener.
        switch (v.getId()) {
            case R.id.rl_apply_record:
                startActivity(new Intent(context, ApplyMessageActivity.class));
                break;
            case R.id.rl_job_invite:
                startActivity(new Intent(context, JobInvApplyActivity.class));
                break;
        }
    }

    /**
     * 长按会话：置顶或取消置顶
     */
    private void showOperateDialog(final ChatList chatList) {
        // Passes the session's current top value to the dialog.
        final OperateChatListDialog dialog = new OperateChatListDialog(context, R.style.NewDialog, chatList.getTop());
        dialog.setListener(new OperateChatListDialog.OnOperateListener() {
            @Override
            public void onOperationSelected(String operation) {
                // Only the "top" operation is handled here.
                if (TextUtils.equals("top", operation)) {
                    ChatList update = new ChatList();
                    // A fresh ChatList carries only the changed column; setToDefault is needed to
                    // write top back to its default, because LitePal's updateAll skips fields that
                    // hold default values, while setTop(1) pins the session.
                    if (chatList.getTop() == 1) {
                        update.setToDefault("top");
                    } else {
                        update.setTop(1);
                    }
                    // Updates every row with this orgId for the current userNo, not just the
                    // pressed object.
                    update.updateAll("orgId = ? and userNo=?", chatList.getOrgId(), String.valueOf(userNo));
                    dialog.dismiss();
                    // Reloading re-sorts the list, so the pinned or unpinned row moves to its new
                    // place.
                    loadChatList();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in createView; without it, EventBus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListHolder> {

        @NonNull
        @Override
        public ChatListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false);
            return new ChatListHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChatListHolder holder, int position) {
            // Rows are recycled, so every piece of view state below, including badge visibility
            // and both listeners, is set on each bind.
            final ChatList chatList = chatLists.get(position);
            Glide.with(context).load(chatList.getOrgPortrait()).placeholder(R.mipmap.img_empty_course_type)
                    .error(R.mipmap.img_empty_course_type).into(holder.iv_org_portrait);
            holder.tv_org_name.setText(chatList.getOrgName());
            // Types 2, 3 and 4 show a fixed media label; every other type shows the stored text.
            switch (chatList.getLastMessageType()) {
                case 2:
                    holder.tv_last_message.setText("[语音]");
                    break;
                case 3:
                    holder.tv_last_message.setText("[图片]");
                    break;
                case 4:
                    holder.tv_last_message.setText("[视频]");
                    break;
                default:
                    holder.tv_last_message.setText(chatList.getLastMessage());
                    break;
            }
            // A date of 0 or less shows no time at all.
            holder.tv_last_time.setText(chatList.getLastMessageDate() > 0 ? CommonUtil.getNewChatTime(chatList.getLastMessageDate()) : "");
            if (chatList.getUnreadCount() > 0) {
                holder.tv_unread_count.setVisibility(View.VISIBLE);
                holder.tv_unread_count.setText(String.valueOf(chatList.getUnreadCount()));
            } else {
                holder.tv_unread_count.setVisibility(View.GONE);
            }
            holder.ll_chat_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    // ChatActivity receives the org id and name as extras.
                    intent.putExtra("orgId", chatList.getOrgId());
                    intent.putExtra("orgName", chatList.getOrgName());
                    startActivity(intent);
                }
            });
            holder.ll_chat_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showOperateDialog(chatList);
                    // Returning true consumes the long press, so the row's click does not also
                    // open the chat.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return chatLists.size();
        }

        class ChatListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_chat_item)
            LinearLayout ll_chat_item;
            @BindView(R.id.iv_org_portrait)
            ImageView iv_org_portrait;
            @BindView(R.id.tv_org_name)
            TextView tv_org_name;
            @BindView(R.id.tv_last_message)
            TextView tv_last_message;
            @BindView(R.id.tv_last_time)
            TextView tv_last_time;
            @BindView(R.id.tv_unread_count)
            TextView tv_unread_count;

            public ChatListHolder(View itemView) {
                super(itemView);
                // Binds the row's views through the ChatListHolder view binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
