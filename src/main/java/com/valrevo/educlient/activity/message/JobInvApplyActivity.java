/*
 * Shows the student's job invitations in a swipe-to-refresh list grouped by age: today, the last
 * three days and older. initData wires the title bar, the refresh and retry views and starts the
 * first load. loadInvitations posts to the server and, on success, hands the data to buildGroups,
 * which sorts each invitation into a labelled group, orders the groups and installs an outer
 * adapter. Each outer row holds its own nested RecyclerView, whose JobInvAdapter draws the
 * invitations of that group. Tapping an invitation opens its detail screen, and the accept button
 * leads to a dialog that passes the invitation to a separate app.
 */
package com.valrevo.educlient.activity.message;

import android.app.AlertDialog;
import android.content.ComponentName;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.message.JobInvApply;
import com.valrevo.educlient.bean.message.JobInvGroup;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class JobInvApplyActivity extends BaseActivity {

    @BindView(R.id.rv_message_list)
    RecyclerView rv_message_list;
    @BindView(R.id.swl_layout)
    SwipeRefreshLayout swl_layout;
    @BindView(R.id.ll_empty_layout)
    LinearLayout ll_empty_layout;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Last list parsed from the server; buildGroups reads it and needs it to be non-null and
     * non-empty.
     */
    private ArrayList<JobInvApply.JobInvData> invitations;
    /**
     * Ordered groups that ApplyGroupAdapter renders by index; buildGroups replaces it, and it is
     * cleared when the server returns no invitations.
     */
    private List<JobInvGroup> groups = new ArrayList<>();
    /**
     * Buckets keyed by group label; buildGroups rebuilds it from scratch on every call, so a
     * refresh never keeps items from an earlier load.
     */
    private Map<String, List<JobInvApply.JobInvData>> groupsByType = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_inv_apply;
    }

    @Override
    protected void initData() {
        // Title text reads "job invitations".
        tv_common_title.setText("职务邀请");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swl_layout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Pull-to-refresh repeats the same request, and whichever branch of loadInvitations
        // finishes stops the spinner.
        swl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadInvitations();
            }
        });

        // The gray loading cover is shown before the first request and hidden by the network
        // callbacks or when there is no connection.
        rl_loading_gray.setVisibility(View.VISIBLE);
        // Retry shows the loading cover again before reloading, because the offline branch hid it.
        rl_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadInvitations();
            }
        });
        loadInvitations();
    }

    /**
     * With no connection this only stops the refresh spinner, hides the loading cover and shows
     * the retry view; no request is made.
     */
    private void loadInvitations() {
        if (!CommonUtil.isNetWifiConnect(JobInvApplyActivity.this)) {
            swl_layout.setRefreshing(false);
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // POST with no body; the login token saved under the key "token" (null if none) is
            // sent with it.
            String url = Api.getBaseApi() + "/student/message/orgInvMessages";
            OkHttpUtil.postWithTokenAsync(url, null, SpUtils.getString(JobInvApplyActivity.this, "token", null),
                    new OkHttpUtil.ResponseCallback() {
                        @Override
                        public void onSuccess(String content) {
                            // Cover and spinner are cleared before parsing, so they stop on the
                            // empty and error paths below as well.
                            rl_loading_gray.setVisibility(View.GONE);
                            swl_layout.setRefreshing(false);
                            LogUtil.isE("职务邀请" + content);
                            JobInvApply jobInvApply = mGson.fromJson(content, JobInvApply.class);
                            // Only code 200 changes the list; any other code leaves the current
                            // rows on screen and passes the response body to MessageUtils to
                            // report.
                            if (200 == jobInvApply.getCode()) {
                                invitations = jobInvApply.getData();
                                if (invitations != null && invitations.size() > 0) {
                                    ll_empty_layout.setVisibility(View.GONE);
                                    buildGroups();
                                } else {
                                    // No data clears groups and detaches the adapter, so rows from
                                    // an earlier refresh don't linger behind the empty view.
                                    groups.clear();
                                    rv_message_list.setAdapter(null);
                                    ll_empty_layout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                MessageUtils.handleContextError(JobInvApplyActivity.this, content);
                            }
                        }

                        @Override
                        public void onFailure2(Request request, IOException e) {
                            // On a network failure the list already shown stays in place; only the
                            // indicators stop and a "network error, please try later" toast
                            // appears.
                            rl_loading_gray.setVisibility(View.GONE);
                            swl_layout.setRefreshing(false);
                            MessageUtils.showToast((Context) JobInvApplyActivity.this, "网络异常,请稍后再试");
                        }
                    });
        }
    }

    /**
     * Turns invitations into the groups list and installs a fresh ApplyGroupAdapter, resetting the
     * layout manager too, so each call rebuilds the whole screen. Call it only while invitations
     * holds at least one item, as the onSuccess branch ensures.
     */
    private void buildGroups() {
        swl_layout.setRefreshing(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(JobInvApplyActivity.this);
        rv_message_list.setLayoutManager(layoutManager);

        //按时间分组：今天、近三天、三天前
        groupsByType = new HashMap<>();
        for (int i = 0; i < invitations.size(); i++) {
            JobInvApply.JobInvData invData = invitations.get(i);
            // isToday is tested first, so an item that would also pass isMoreThreeDays still goes
            // to the today group. The order value 0, 1 or 2 is stored on the item so each group
            // can take it below.
            if (invData.isToday()) {
                invData.setType("今天");
                invData.setOrder(0);
            } else if (invData.isMoreThreeDays()) {
                invData.setType("三天前");
                invData.setOrder(2);
            } else {
                invData.setType("近三天");
                invData.setOrder(1);
            }
            // Example: three items where isToday holds for two and isMoreThreeDays for the third
            // give two buckets, today with two items and the older bucket with one.
            if (groupsByType.containsKey(invData.getType())) {
                groupsByType.get(invData.getType()).add(invData);
            } else {
                List<JobInvApply.JobInvData> list = new ArrayList<>();
                list.add(invData);
                groupsByType.put(invData.getType(), list);
            }
        }

        // Always true when reached from onSuccess, because every invitation lands in some bucket.
        if (groupsByType.size() > 0) {
            groups = new ArrayList<>();
            // HashMap iteration order is unspecified, so the groups are collected in arbitrary
            // order and the sort below decides what the screen shows.
            for (Map.Entry<String, List<JobInvApply.JobInvData>> entry : groupsByType.entrySet()) {
                JobInvGroup group = new JobInvGroup();
                group.setGroupTitle(entry.getKey());
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    // A group's type is the order of its first item; the label and the order are
                    // set together, so every item in one bucket carries the same value.
                    group.setType(entry.getValue().get(0).getOrder());
                }
                group.setList(entry.getValue());
                groups.add(group);
            }
            // Relies on the natural ordering defined by JobInvGroup.
            Collections.sort(groups);

            ApplyGroupAdapter adapter = new ApplyGroupAdapter();
            rv_message_list.setAdapter(adapter);
        }
    }

    /**
     * Outer list with one row per group; it reads the activity's groups field on every call, so it
     * always sees the list last assigned there.
     */
    class ApplyGroupAdapter extends RecyclerView.Adapter<ApplyGroupAdapter.ApplyGroupHolder> {

        @NonNull
        @Override
        public ApplyGroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ApplyGroupHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(JobInvApplyActivity.this)
                    .inflate(R.layout.applu_message_group_item, parent, false);
            return new ApplyGroupHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ApplyGroupHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * Each bind builds a new layout manager and JobInvAdapter for the nested list, so a
         * recycled row never shows the previous group's items.
         */
        public void bindHolder(@NonNull ApplyGroupHolder holder, int position) {
            holder.tv_letter.setText(groups.get(position).getGroupTitle());
            //内容布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(JobInvApplyActivity.this);
            holder.rv_message.setLayoutManager(layoutManager);

            JobInvAdapter adapter = new JobInvAdapter(groups.get(position).getList());
            holder.rv_message.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        public class ApplyGroupHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tv_letter;
            @BindView(R.id.rv_message)
            RecyclerView rv_message;

            public ApplyGroupHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Inner list over one group's invitations; the constructor stores the group's list reference
     * as given.
     */
    class JobInvAdapter extends RecyclerView.Adapter<JobInvAdapter.JobInvHolder> {
        /**
         * Shadows the activity's invitations field; inside this adapter the name means only this
         * group's items.
         */
        List<JobInvApply.JobInvData> invitations;

        public JobInvAdapter(List<JobInvApply.JobInvData> invitations) {
            this.invitations = invitations;
        }

        @NonNull
        @Override
        public JobInvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull JobInvHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return invitations.size();
        }

        @NonNull
        public JobInvHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(JobInvApplyActivity.this).inflate(R.layout.job_inv_item, parent, false);
            JobInvHolder holder = new JobInvHolder(view);
            return holder;
        }

        public void bindHolder(@NonNull JobInvHolder holder, int position) {
            final JobInvApply.JobInvData invitation = invitations.get(position);
            // An empty or null logo URL shows the default image directly; otherwise Glide loads
            // the URL, with the same image as placeholder and as fallback on error.
            if (TextUtils.isEmpty(invitation.getOrgLogoFile())) {
                holder.iv_head_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(getApplicationContext()).load(invitation.getOrgLogoFile())
                        .error(R.mipmap.img_empty_course_type).placeholder(R.mipmap.img_empty_course_type).into(holder.iv_head_icon);
            }
            // Tapping the row opens the detail screen and passes the invitation id under "id".
            holder.message_layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JobInvApplyActivity.this, JobInvDetailActivity.class);
                    intent.putExtra("id", invitation.getId());
                    startActivity(intent);
                }
            });

            holder.tv_inv_name.setText(invitation.getOrgName());
            holder.tv_inv_des.setText("职务邀请:" + invitation.getExtendStr());
            // Status 1 shows the dot. Status 1 and 2 show the accept button instead of the status
            // text. Status 0 and 3 show "expired" and "accepted". Example: status 2 gives the
            // button but no dot.
            int messageStatus = invitation.getMessageStatus();
            if (messageStatus == 1) {
                holder.view_status.setVisibility(View.VISIBLE);
            } else {
                holder.view_status.setVisibility(View.GONE);
            }

            if (messageStatus == 1 || messageStatus == 2) {
                holder.tv_accept.setVisibility(View.VISIBLE);
                holder.tv_accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHandleDialog(invitation.getId());
                    }
                });
                holder.tv_message_status.setVisibility(View.GONE);
            } else {
                holder.tv_accept.setVisibility(View.GONE);
                holder.tv_message_status.setVisibility(View.VISIBLE);
                if (messageStatus == 0) {
                    holder.tv_message_status.setText("已过期");
                }
                if (messageStatus == 3) {
                    holder.tv_message_status.setText("已接受");
                }
            }
        }

        class JobInvHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_head_icon)
            CircleImageView iv_head_icon;
            @BindView(R.id.tv_inv_name)
            TextView tv_inv_name;
            @BindView(R.id.tv_inv_des)
            TextView tv_inv_des;
            @BindView(R.id.tv_message_status)
            TextView tv_message_status;
            @BindView(R.id.tv_accept)
            TextView tv_accept;
            @BindView(R.id.message_layout_item)
            RelativeLayout message_layout_item;
            @BindView(R.id.view_status)
            View view_status;

            public JobInvHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Explains in a dialog that the invitation has to be handled in another app. On confirm, it
     * either opens that app's acceptance screen for this id or, if the app is missing, falls back
     * to CommonUtil.goToMarket.
     */
    private void showHandleDialog(final String id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(JobInvApplyActivity.this);
        View view = LayoutInflater.from(JobInvApplyActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        final TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
        final TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
        final TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_text.setText("邀请函需要在机构端进行处理");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The dialog can't be cancelled, so back presses and outside taps do nothing and only the
        // two buttons close it.
        dialog.setCancelable(false);
        tv_dialog_sure.setText("前往处理");
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                //1.判断是否安装商家端，已安装则直接跳商家端
                if (CommonUtil.isAppAvilible(JobInvApplyActivity.this, "com.valrevo.edugroup")) {
                    ComponentName componentName = new ComponentName("com.valrevo.edugroup",
                            "com.valrevo.edugroup.activity.mine.MessageInvAcceptActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("id", id);
                    intent.putExtra("clientNo",
                            SpUtils.getLong(JobInvApplyActivity.this, "userInteraction", 0L));
                    intent.putExtra("type","client");
                    // NEW_TASK starts the other app's activity in its own task rather than in this
                    // activity's task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // The toast asks the user to install the other app first.
                    MessageUtils.showToast(JobInvApplyActivity.this, "请先安装：报班吧-商家端");
                    CommonUtil.goToMarket(JobInvApplyActivity.this, "com.valrevo.edugroup");
                }
            }
        });
    }
}
