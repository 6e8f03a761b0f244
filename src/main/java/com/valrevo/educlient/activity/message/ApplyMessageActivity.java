/*
 * Shows the user's sent application messages of one of two types, picked by two tabs, and groups
 * them as today, the last three days and older. initData wires the tabs, pull-to-refresh and the
 * retry panel, then calls loadMessages, which every later reload also goes through. A successful
 * response lands in messages; showGroups buckets it into messageGroups and the sorted
 * groupDataList; ApplyGroupAdapter renders one row per group, each with a nested list driven by
 * ApplyMessageAdapter. messageType is shared state: it picks what is requested and also how rows
 * are laid out and what a click passes on.
 */
package com.valrevo.educlient.activity.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.message.ApplyGroupData;
import com.valrevo.educlient.bean.message.ApplyMessage;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 申请消息
 */

public class ApplyMessageActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_newspaper_class)
    TextView tv_newspaper_class;
    @BindView(R.id.tv_job_apply)
    TextView tv_job_apply;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.rv_message_list)
    RecyclerView rv_message_list;

    @BindView(R.id.tv_course_line)
    View tv_course_line;
    @BindView(R.id.tv_school_line)
    View tv_school_line;

    private List<ApplyMessage.Message> messages;
    private ApplyGroupAdapter groupAdapter;
    /**
     * Starts on the first tab's type; onClick switches it between this and user_join_org before
     * reloading.
     */
    private String messageType = "stu_apply_join";
    /**
     * Counts calls to loadMessages. A response is only applied if it belongs to the latest call.
     */
    private int requestSeq = 0;

    /**
     * One entry per non-empty time group, in display order; ApplyGroupAdapter reads it directly,
     * so it must be replaced or cleared before the adapter is refreshed.
     */
    private List<ApplyGroupData> groupDataList = new ArrayList<>();
    /**
     * Maps a time label to the messages carrying it; rebuilt on every non-empty successful load.
     */
    private Map<String, List<ApplyMessage.Message>> messageGroups = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_message;
    }

    @Override
    protected void initData() {

        tv_common_title.setText("申请记录");
        iv_common_back.setOnClickListener(this);
        tv_newspaper_class.setOnClickListener(this);
        tv_job_apply.setOnClickListener(this);

        swl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull reloads the current tab; the spinner stops when the request fails, when a current
        // response arrives, or when there is no network.
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });

        // The grey overlay covers the list until the first load ends; loadMessages hides it on
        // every outcome except a superseded response.
        rl_loading_gray.setVisibility(View.VISIBLE);
        rl_get_net_again.setOnClickListener(this);

        loadMessages();
    }

    /**
     * If CommonUtil.isNetWifiConnect returns false, no request is sent. The loading overlay and
     * the refresh spinner are hidden and the retry panel is shown.
     */
    private void loadMessages() {
        // The counter is bumped even when no request is sent, so an answer still in flight from an
        // earlier call is ignored after an offline retry.
        final int seq = ++requestSeq;
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            swl_layout.setRefreshing(false);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("messageType", messageType);
            // Sends messageType as a form field together with the token stored under the key
            // token, or null if none is stored.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/message/sentMessages", map, SpUtils.getString2(ApplyMessageActivity.this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // A failure only ends the loading state and shows a toast; the list keeps
                    // whatever it showed before.
                    rl_loading_gray.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    MessageUtils.showToast((Context) ApplyMessageActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    // Example: tapping the second tab while the first tab's request is pending
                    // makes requestSeq 2; the first response then arrives with seq 1, fails this
                    // test and is dropped, so it never overwrites the second tab's groups.
                    if (seq != requestSeq) {
                        return;
                    }
                    rl_loading_gray.setVisibility(View.GONE);
                    swl_layout.setRefreshing(false);
                    LogUtil.isE("申请记录" + response);
                    ApplyMessage message = mGson.fromJson(response, ApplyMessage.class);
                    // Any other code leaves messages and the list untouched and passes the raw
                    // body to MessageUtils.handleContextError.
                    if (200 == message.getCode()) {
                        messages = message.getData();
                        if (messages != null && messages.size() > 0) {
                            showGroups();
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            // Clearing the shared list empties the group rows; the adapter can
                            // still be null when no non-empty result has been shown yet.
                            groupDataList.clear();
                            tv_empty.setVisibility(View.VISIBLE);
                            if (null != groupAdapter)
                                groupAdapter.notifyDataSetChanged();
                        }
                    } else {
                        MessageUtils.handleContextError(ApplyMessageActivity.this, response);
                    }
                }
            });
        }
    }

    /**
     * Groups messages by a time label and installs a fresh group adapter. A message for which
     * isToday holds gets 今天 and order 0, one for which isMoreThreeDays holds gets 三天前 and order 2,
     * any other gets 近三天 and order 1; that order travels to each group as its type.
     */
    private void showGroups() {
        swl_layout.setRefreshing(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_message_list.setLayoutManager(manager);
        // A new map on each call, so groups from the previous tab or load do not carry over.
        messageGroups = new HashMap<>();
        for (int i = 0; i < messages.size(); i++) {
            ApplyMessage.Message message = messages.get(i);
            // isToday is tested first, so a message that would also pass isMoreThreeDays is still
            // labelled today.
            if (message.isToday()) {
                message.setType("今天");
                message.setOrder(0);
            } else if (message.isMoreThreeDays()) {
                message.setType("三天前");
                message.setOrder(2);
            } else {
                message.setType("近三天");
                message.setOrder(1);
            }
            // Messages keep their server order inside each group, since they are appended as they
            // are met.
            if (messageGroups.containsKey(message.getType())) {
                messageGroups.get(message.getType()).add(message);
            } else {
                List<ApplyMessage.Message> list = new ArrayList<>();
                list.add(message);
                messageGroups.put(message.getType(), list);
            }
        }
        // This holds whenever messages is non-empty, because each message lands in exactly one
        // group.
        if (messageGroups.size() > 0) {
            groupDataList = new ArrayList<>();
            for (Map.Entry<String, List<ApplyMessage.Message>> entry : messageGroups.entrySet()) {
                ApplyGroupData data = new ApplyGroupData();
                data.setGroupTitle(entry.getKey());
                // Each list here was created with one message, so every group takes its first
                // message's order.
                if (null != entry.getValue() && entry.getValue().size() > 0) {
                    data.setType(entry.getValue().get(0).getOrder());
                }
                data.setList(entry.getValue());
                groupDataList.add(data);
            }
            // HashMap iteration order is unspecified, so this sort by ApplyGroupData's natural
            // ordering is what fixes the display order of the groups.
            Collections.sort(groupDataList);
            rv_message_list.scrollToPosition(0);
            // A new adapter is set each time instead of notifying the old one, which rebinds every
            // nested list from the new groupDataList.
            groupAdapter = new ApplyGroupAdapter();
            rv_message_list.setAdapter(groupAdapter);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_newspaper_class:
                // Selecting a tab changes the requested type, swaps the text colours and the
                // underline, shows the overlay and reloads.
                messageType = "stu_apply_join";
                tv_newspaper_class.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                tv_job_apply.setTextColor(getResources().getColor(R.color.bg_text_gray));
                rl_loading_gray.setVisibility(View.VISIBLE);
                tv_course_line.setVisibility(View.VISIBLE);
                tv_school_line.setVisibility(View.INVISIBLE);
                loadMessages();
                break;
            case R.id.tv_job_apply:
                messageType = "user_join_org";
                tv_newspaper_class.setTextColor(getResources().getColor(R.color.bg_text_gray));
                tv_job_apply.setTextColor(getResources().getColor(R.color.bg_black_home_bottom));
                rl_loading_gray.setVisibility(View.VISIBLE);
                tv_course_line.setVisibility(View.INVISIBLE);
                tv_school_line.setVisibility(View.VISIBLE);
                loadMessages();
                break;
            // The retry panel reloads the current tab; loadMessages hides the panel again once a
            // network is found.
            case R.id.rl_get_net_again:
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadMessages();
                break;
        }
    }

    /**
     * Renders one group's messages inside a group row; its messages field holds only that group's
     * list, apart from the activity's full list.
     */
    class ApplyMessageAdapter extends RecyclerView.Adapter<ApplyMessageAdapter.ApplyMessageHolder> {

        private List<ApplyMessage.Message> messages;

        public ApplyMessageAdapter(List<ApplyMessage.Message> messages) {
            this.messages = messages;
        }

        @NonNull
        @Override
        public ApplyMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ApplyMessageActivity.this).inflate(R.layout.apply_message_item, parent, false);
            return new ApplyMessageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyMessageHolder holder, int position) {
            final ApplyMessage.Message message = messages.get(position);
            // Without an avatar address the placeholder image is set directly; otherwise Glide
            // loads the address and shows the same image while loading or on error.
            if (TextUtils.isEmpty(message.getPhotoAddress())) {
                holder.iv_head_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(getApplicationContext()).load(message.getPhotoAddress())
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type)
                        .into(holder.iv_head_icon);
            }
            // Re-applies the same time label as showGroups, leaving the order untouched.
            if (message.isToday()) {
                message.setType("今天");
            } else if (message.isMoreThreeDays()) {
                message.setType("三天前");
            } else {
                message.setType("近三天");
            }
            // The layout follows the activity's messageType at bind time: stu_apply_join shows the
            // student name and the campus applied to, the other type shows the organisation and,
            // when present, the post.
            if (TextUtils.equals(messageType, "stu_apply_join")) {
                holder.message_layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApplyMessageActivity.this, UserJoinDetailActivity.class);
                        intent.putExtra("messageId", message.getId());
                        // messageType is read from the activity when the row is clicked, not when
                        // it was bound.
                        intent.putExtra("messageType", messageType);
                        startActivity(intent);
                    }
                });
                holder.tv_inv_name.setText(message.getStuName());
                holder.tv_inv_des.setVisibility(View.VISIBLE);
                // The campus name is added in brackets only when present; for example organisation
                // A with campus B gives 申请校区:A(B).
                if (TextUtils.isEmpty(message.getCampusName())) {
                    holder.tv_inv_des.setText("申请校区:" + message.getOrgName());
                } else {
                    holder.tv_inv_des.setText("申请校区:" + message.getOrgName() + "(" + message.getCampusName() + ")");
                }
                // Status 0 and -1 both read 已过期, 1 reads 審核中 as 审核中, 2 shows the acceptance
                // result; any other value leaves the status text as it was.
                int applyStatus = message.getApplyStatus();
                if (applyStatus == 0) {
                    holder.tv_message_status.setText("已过期");
                } else if (applyStatus == 1) {
                    holder.tv_message_status.setText("审核中");
                } else if (applyStatus == 2) {
                    if ("同意".equals(message.getAcceptedResult())) {
                        holder.tv_message_status.setText("已同意");
                    } else {
                        // Example: an acceptance result of 拒绝 shows 已拒绝.
                        holder.tv_message_status.setText("已" + message.getAcceptedResult());
                    }
                } else if (applyStatus == -1) {
                    holder.tv_message_status.setText("已过期");
                }
            } else {
                holder.message_layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApplyMessageActivity.this, UserJoinDetailActivity.class);
                        intent.putExtra("messageId", message.getId());
                        intent.putExtra("messageType", messageType);
                        startActivity(intent);
                    }
                });
                if (TextUtils.isEmpty(message.getCampusName())) {
                    holder.tv_inv_name.setText(message.getOrgName());
                } else {
                    holder.tv_inv_name.setText(message.getOrgName() + "(" + message.getCampusName() + ")");
                }
                if (TextUtils.isEmpty(message.getPostName())) {
                    holder.tv_inv_des.setVisibility(View.GONE);
                } else {
                    holder.tv_inv_des.setVisibility(View.VISIBLE);
                    holder.tv_inv_des.setText("申请岗位:" + message.getPostName());
                }
                int applyStatus = message.getApplyStatus();
                if (applyStatus == 0) {
                    holder.tv_message_status.setText("已过期");
                } else if (applyStatus == 1) {
                    holder.tv_message_status.setText("审核中");
                } else if (applyStatus == 2) {
                    // Here status 2 always prefixes the result, so 同意 gives 已同意 just as in the
                    // other branch.
                    holder.tv_message_status.setText("已" + message.getAcceptedResult());
                } else if (applyStatus == -1) {
                    holder.tv_message_status.setText("已过期");
                }
            }

        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Holds one message row's views, bound by ButterKnife when the holder is created.
         */
        class ApplyMessageHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_inv_name)
            TextView tv_inv_name;
            @BindView(R.id.tv_inv_des)
            TextView tv_inv_des;
            @BindView(R.id.tv_message_status)
            TextView tv_message_status;
            @BindView(R.id.message_layout_item)
            RelativeLayout message_layout_item;
            @BindView(R.id.iv_head_icon)
            CircleImageView iv_head_icon;

            public ApplyMessageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Renders one row per entry of the activity's groupDataList, reading that list at bind time,
     * so changes to it only show after a notify or a new adapter.
     */
    class ApplyGroupAdapter extends RecyclerView.Adapter<ApplyGroupAdapter.ApplyGroupHolder> {


        @NonNull
        @Override
        public ApplyGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ApplyMessageActivity.this).inflate(R.layout.applu_message_group_item, parent, false);
            return new ApplyGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyGroupHolder holder, int position) {
            holder.tv_letter.setText(groupDataList.get(position).getGroupTitle());
            // Each bound group row gets a new layout manager and a new ApplyMessageAdapter for
            // that group's list, replacing whatever a recycled row showed.
            LinearLayoutManager manager = new LinearLayoutManager(ApplyMessageActivity.this);
            holder.rv_message.setLayoutManager(manager);
            ApplyMessageAdapter adapter = new ApplyMessageAdapter(groupDataList.get(position).getList());
            holder.rv_message.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return groupDataList.size();
        }

        /**
         * Holds a group row's title and its nested message list.
         */
        public class ApplyGroupHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rv_message)
            RecyclerView rv_message;

            public ApplyGroupHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
