/*
 * Lists all teachers of one organization in a four-column grid beneath a header built from the
 * intent's organization extras. initData fills the header, sets up pull-to-refresh and starts the
 * first load. loadTeachers checks connectivity, posts orgId with the stored token, and on a 200
 * response hands the page to showTeachers. showTeachers either rebuilds the adapter and
 * LoadMoreWrapper or appends to the shared teacherList, depending on isLoadMore. Tapping a cell
 * opens OrgTeacherDetailActivity with that teacher's id, and the retry layout and the refresh
 * gesture both reset paging state before reloading.
 */
package com.valrevo.educlient.activity.organization;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.valrevo.educlient.bean.organization.OrgTeacherList;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.widget.LoadMoreWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 机构老师列表
 */

public class OrgTeacherListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_course_logo)
    ImageView iv_course_logo;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;
    @BindView(R.id.prv_teacher_list)
    RecyclerView prv_teacher_list;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;

    private Intent intent;
    private String photo;
    private String orgName;
    private String address;
    private String orgId;
    private String campusName;
    /**
     * Reset to 1 by the refresh listener, the retry click and initData before each fresh load.
     */
    private int pageNum = 1;
    private LoadMoreWrapper loadMoreWrapper;
    private OrgTeacherAdapter teacherAdapter;
    private boolean isLoadMore = false; //是否是加载更多
    private int pageSize = 30;
    /**
     * Latest page from the server, set just before showTeachers reads it; it is never null there,
     * because onSuccess checks it before the call.
     */
    private List<OrgTeacherList.TeacherData> fetchedTeachers;
    /**
     * Data behind OrgTeacherAdapter, which reads positions from it directly; it is cleared before
     * every fresh load and appended to by showTeachers.
     */
    private List<OrgTeacherList.TeacherData> teacherList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_teacher_list;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        tv_common_title.setText("全部老师");
        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        orgId = intent.getStringExtra("orgId");

        orgName = intent.getStringExtra("orgName");
        campusName = intent.getStringExtra("campusName");
        address = intent.getStringExtra("address");
        photo = intent.getStringExtra("photo");

        // A missing or empty distance hides the label instead of showing a blank one.
        if (TextUtils.isEmpty(intent.getStringExtra("distance"))) {
            tv_distance.setVisibility(View.GONE);
        } else {
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(intent.getStringExtra("distance"));
        }
        tv_address.setText(address);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        prv_teacher_list.setLayoutManager(layoutManager);

        // Glide shows the placeholder while loading and the same image on failure, and with no
        // photo URL the placeholder is set directly, so the logo shows an image either way.
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this).load(photo)
                    .placeholder(R.mipmap.img_empty_all_course)
                    .error(R.mipmap.img_empty_all_course)
                    .into(iv_course_logo);
        } else {
            iv_course_logo.setImageResource(R.mipmap.img_empty_all_course);
        }
        if (TextUtils.isEmpty(campusName)) {
            tv_campus_name.setText("");
        } else {
            tv_campus_name.setText(campusName);
        }
        tv_school_name.setText(orgName);

        srl_layout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        srl_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // A pull clears the list and resets to page 1 before reloading; setting the wrapper to
        // LOADING_COMPLETE drops any end-of-list state from the previous load.
        srl_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                teacherList.clear();
                pageNum = 1;
                isLoadMore = false;
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
                }
                loadTeachers();
            }
        });

        // Performs the same reset as the refresh listener and also shows the gray loading overlay,
        // which loadTeachers' callbacks or its offline branch hide again.
        pageNum = 1;
        teacherList.clear();
        isLoadMore = false;
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadTeachers();
    }

    private void loadTeachers() {
        // When offline, the overlay and spinner are stopped and the retry layout is shown;
        // clicking that layout in onClick repeats the load.
        if (!CommonUtil.isNetWifiConnect(this)) {//判断网络状态
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            srl_layout.setRefreshing(false);
            return;
        }

        // A retry that passes the connectivity check hides the retry layout again before the
        // request goes out.
        rl_get_net_again.setVisibility(View.GONE);
        String url = Api.getBaseApi() + "/student/stuOrg/orgTeachers";
        Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        String token = SpUtils.getString2(this, "token", null);
        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // Both callbacks clear the overlay and the refresh spinner first, so neither stays
                // visible after a failure or any server response.
                rl_loading_gray.setVisibility(View.GONE);
                srl_layout.setRefreshing(false);
                MessageUtils.showToast((Context) OrgTeacherListActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading_gray.setVisibility(View.GONE);
                srl_layout.setRefreshing(false);
                LogUtil.isE("老师" + response);
                // This local holds the parsed response and hides the teacherList field inside the
                // callback; only its data list is passed on, through fetchedTeachers.
                OrgTeacherList teacherList = mGson.fromJson(response, OrgTeacherList.class);
                // Only code 200 counts as success. A 200 with null data changes nothing on screen,
                // and other codes pass the raw body to the shared error handler.
                if (200 == teacherList.getCode()) {
                    fetchedTeachers = teacherList.getData();
                    if (fetchedTeachers != null) {
                        showTeachers();
                    }
                } else {
                    MessageUtils.handleContextError(OrgTeacherListActivity.this, response);
                }
            }
        });
    }

    private void showTeachers() {
        // A fresh load appends to the just-cleared list and builds a new adapter and
        // LoadMoreWrapper, so the RecyclerView redraws from scratch; e.g. a refresh returning 12
        // teachers leaves exactly those 12 shown.
        if (!isLoadMore) {
            teacherList.addAll(fetchedTeachers);
            teacherAdapter = new OrgTeacherAdapter();
            loadMoreWrapper = new LoadMoreWrapper(teacherAdapter);
            prv_teacher_list.setAdapter(loadMoreWrapper);
            srl_layout.setRefreshing(false);
        } else {
            // When loading more, an empty page marks the end of the list and a non-empty page is
            // appended; either way the wrapper is notified so its items update.
            if (fetchedTeachers.size() == 0) {
                //没有数据了
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_END);
            } else {
                teacherList.addAll(fetchedTeachers);
                loadMoreWrapper.setLoadState(loadMoreWrapper.LOADING_COMPLETE);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                OrgTeacherListActivity.this.finish();
                break;
            case R.id.rl_get_net_again:
                // Retry mirrors the initial load: it resets paging, clears the list and shows the
                // overlay before requesting again.
                pageNum = 1;
                teacherList.clear();
                isLoadMore = false;
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadTeachers();
                break;
        }
    }

    class OrgTeacherAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every item is an OrgTeacherHolder, because onCreateViewHolder creates only that
            // type.
            bindTeacherHolder((OrgTeacherHolder) holder, position);
        }

        @Override
        public
        @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTeacherHolder(parent, viewType);
        }

        @NonNull
        public OrgTeacherHolder createTeacherHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(OrgTeacherListActivity.this)
                    .inflate(R.layout.org_teacher_item, parent, false);
            return new OrgTeacherHolder(view);
        }

        public void bindTeacherHolder(@NonNull OrgTeacherHolder holder, final int position) {
            // Teachers without a portrait URL get the default image set directly, which also
            // replaces a portrait left over in a recycled holder.
            if (TextUtils.isEmpty(teacherList.get(position).getPortraitAddress())) {
                holder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                //设置教师图像
                Glide.with(getApplicationContext()).load(teacherList.get(position).getPortraitAddress())
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type)
                        .into(holder.civ_icon);
            }


            // The display name prefers the nickname and falls back to the real name when the
            // nickname is empty.
            if (TextUtils.isEmpty(teacherList.get(position).getNickName())) {
                holder.tv_name.setText(teacherList.get(position).getRealName());
            } else {
                holder.tv_name.setText(teacherList.get(position).getNickName());
            }

            // Setting an empty string clears text left over from a recycled holder.
            if (TextUtils.isEmpty(teacherList.get(position).getRecordSchooling())) {
                holder.tv_edu.setText("");
            } else {
                holder.tv_edu.setText(teacherList.get(position).getRecordSchooling());
            }

            // The age joined with "" is never an empty string, so only an age of 0 hides the
            // label; e.g. an age of 5 is shown as "5年教龄".
            if (TextUtils.isEmpty(teacherList.get(position).getTeacherAge() + "") || teacherList.get(position).getTeacherAge() == 0) {
                holder.tv_edu_age.setVisibility(View.GONE);
            } else {
                // a recycled holder may have been hidden before
                holder.tv_edu_age.setVisibility(View.VISIBLE);
                holder.tv_edu_age.setText(teacherList.get(position).getTeacherAge() + "年教龄");
            }


            // position is captured when the cell is bound, and the teacher at that index in
            // teacherList supplies the "teacherId" extra that OrgTeacherDetailActivity reads.
            holder.ll_teacher_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrgTeacherListActivity.this, OrgTeacherDetailActivity.class);
                    intent.putExtra("teacherId", teacherList.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return teacherList.size();
        }

        class OrgTeacherHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_edu)
            TextView tv_edu;
            @BindView(R.id.tv_edu_age)
            TextView tv_edu_age;
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.ll_teacher_layout)
            LinearLayout ll_teacher_layout;

            public OrgTeacherHolder(View itemView) {
                super(itemView);
                // Binds the five item views of this holder from the inflated row, through the
                // matching holder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
