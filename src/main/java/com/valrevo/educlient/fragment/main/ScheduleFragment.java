/*
 * Shows a list of organisations fetched over HTTP, with overlays for loading, retry, empty and end
 * of list. lazyLoad sets up the recycler and the retry click, then calls loadOrgList. On a
 * response with code 200, loadOrgList stores the list in orgList and attaches a fresh OrgAdapter.
 * The adapter has no list of its own and reads orgList, so orgList must be set before showOrgList
 * runs. Tapping a row opens OrgScheduleListActivity with that organisation's name, campus and id.
 */
package com.valrevo.educlient.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.valrevo.educlient.activity.schedule.OrgScheduleListActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.schedule.StudentOrgList;
import com.valrevo.educlient.fragment.BaseFragment;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class ScheduleFragment extends BaseFragment {

    @BindView(R.id.tv_no_more)
    TextView tv_no_more;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    @BindView(R.id.rv_school_list)
    RecyclerView rv_school_list;

    /**
     * Null until the first response with code 200; each such response replaces it, and the adapter
     * reads it for item count and binding.
     */
    private List<StudentOrgList.StudentOrg> orgList;

    @Override
    protected View createView() {
        View view = View.inflate(context, R.layout.fragment_schedule, null);
        // Fills the @BindView fields through ScheduleFragment_ViewBinding; lazyLoad and the
        // callbacks use these fields and need this to have run first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void lazyLoad() {
        rl_loading_gray.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_school_list.setLayoutManager(linearLayoutManager);

        // A retry shows the loading overlay again and repeats the whole check-and-fetch in
        // loadOrgList.
        rl_get_net_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrgList();
            }
        });

        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrgList();
    }

    private void loadOrgList() {
        // When this check fails, no request is made: the retry overlay replaces the loading
        // overlay and the list is left as it was.
        if (!CommonUtil.isNetWifiConnect(context)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            rl_loading_gray.setVisibility(View.GONE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);

            // The token comes from shared preferences under "token"; when none is stored, null is
            // passed on to the request as it stands.
            String token = SpUtils.getString2(context, "token", null);
            String url = Api.getBaseApi() + "/student/attentionStudent/getAttentionStuOrgList";
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // A transport failure puts the screen back in the retry state and shows a
                    // network-error toast, so the user can try again from the overlay.
                    rl_loading_gray.setVisibility(View.GONE);
                    rl_get_net_again.setVisibility(View.VISIBLE);
                    MessageUtils.showToast((Context) context, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("机构列表" + response);

                    // gson is not declared in this class, so it is inherited from BaseFragment;
                    // the body's code field decides what happens next.
                    StudentOrgList studentOrgList = gson.fromJson(response, StudentOrgList.class);
                    // Only code 200 counts as success; any other code passes the raw response to
                    // handleContextError, and the views keep their current state.
                    if (200 == studentOrgList.getCode()) {

                        orgList = studentOrgList.getData();
                        // A null or empty list shows the empty text, hides the end-of-list footer
                        // and attaches no adapter; a non-empty list does the opposite and attaches
                        // one.
                        if (orgList == null || orgList.size() <= 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_no_more.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.GONE);
                            tv_no_more.setVisibility(View.VISIBLE);
                            showOrgList();
                        }

                    } else {
                        MessageUtils.handleContextError(context, response);
                    }
                }
            });
        }
    }

    private void showOrgList() {
        // A new adapter is made on each successful load, so the recycler always shows the orgList
        // set by the latest response.
        OrgAdapter orgAdapter = new OrgAdapter();
        rv_school_list.setAdapter(orgAdapter);
    }

    /**
     * Extends the raw adapter type, so each callback passes through a cast to OrgHolder; there is
     * only one view type.
     */
    class OrgAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns OrgHolder instances.
            bindOrgHolder((OrgHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createOrgHolder(parent, viewType);
        }

        @NonNull
        public OrgHolder createOrgHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the row its layout params
            // while leaving it to the RecyclerView to attach the row.
            View view = LayoutInflater.from(context).inflate(R.layout.org_list_item, parent, false);
            OrgHolder orgHolder = new OrgHolder(view);

            return orgHolder;
        }

        public void bindOrgHolder(@NonNull OrgHolder holder, int position) {
            // Final so the click listener below captures this row's organisation, not whichever
            // one the recycled holder shows later.
            final StudentOrgList.StudentOrg org = orgList.get(position);
            // Name and campus are shown as one line, e.g. name "A" and campus "B" give "A(B)".
            holder.tv_school_name.setText(org.getOrgName() + "(" + org.getCampusName() + ")");

            // A null or empty logo URL sets the default image directly; otherwise Glide loads the
            // URL and uses the same image as placeholder and on error.
            if (TextUtils.isEmpty(org.getLogoFile())) {
                holder.iv_school_logo.setImageResource(R.mipmap.img_empty_all_course);
            } else {
                // Loading with the application context ties the request to the application's
                // lifecycle, not to this fragment's.
                Glide.with(MyApplication.mContext)
                        .load(org.getLogoFile())
                        .placeholder(R.mipmap.img_empty_all_course)
                        .error(R.mipmap.img_empty_all_course)
                        .into(holder.iv_school_logo);
            }

            holder.tv_school_address.setText(org.getOrgAddress());
            holder.tv_count.setText("上课人 " + org.getHasClassCount());
            // The listener is set again on every bind, so a recycled row always opens the
            // organisation it currently shows.
            holder.rl_org_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrgScheduleListActivity.class);
                    intent.putExtra("orgName", org.getOrgName());
                    intent.putExtra("campusName", org.getCampusName());
                    intent.putExtra("id", org.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orgList.size();
        }

        class OrgHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_org_item)
            RelativeLayout rl_org_item;

            @BindView(R.id.iv_school_logo)
            ImageView iv_school_logo;

            @BindView(R.id.tv_school_name)
            TextView tv_school_name;

            @BindView(R.id.tv_count)
            TextView tv_count;

            @BindView(R.id.tv_school_address)
            TextView tv_school_address;

            @BindView(R.id.tv_status)
            TextView tv_status;

            public OrgHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }
}
