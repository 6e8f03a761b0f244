/*
 * Lists a student's earlier classes, fetched in one request without paging. initData reads the
 * token, the student id and the isHistory flag, then loadClasses sends the request. A 200 response
 * goes to showClasses, which either attaches a new HistoryClassAdapter or shows the empty-state
 * page. The adapter keeps the list it was built with, and isHistory, read by the adapter while
 * binding, decides whether each row shows a status label.
 */
package com.valrevo.educlient.activity.mine.concern;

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

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.concern.HistoryClassData;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class StaffCurrentClassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_common_text)
    TextView tv_common_text;

    @BindView(R.id.rv_class)
    RecyclerView rv_class;

    @BindView(R.id.rl_loading_gray)
    View rl_loading;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @BindView(R.id.rl_queshengye)
    RelativeLayout rl_queshengye;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private List<HistoryClassData.HistoryClass> classList;
    private String token;
    private String memberId;
    private boolean isHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_current_class;
    }

    @Override
    protected void initData() {
        // Read once; the retry button reuses this token.
        token = SpUtils.getString2(this, "token", null);

        Intent intent = getIntent();
        // The memberId extra is sent as the stuId query value; isHistory defaults to false when
        // the caller omits it.
        memberId = intent.getStringExtra("memberId");
        isHistory = intent.getBooleanExtra("isHistory", false);

        tv_common_title.setText("历史班级");

        iv_common_back.setOnClickListener(this);

        rl_loading.setVisibility(View.VISIBLE);

        rl_get_net_again.setOnClickListener(this);

        loadClasses();
    }

    private void loadClasses() {
        // Offline, only the retry view is shown and no request is made; tapping it calls this
        // method again.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        } else {
            rl_get_net_again.setVisibility(View.GONE);
        }

        // The student id travels in the URL's query string, while the token is passed separately.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getHistoryClassByStuId?" +
                "stuId=" + memberId, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                rl_loading.setVisibility(View.GONE);
                MessageUtils.showToast((Context) StaffCurrentClassActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                rl_loading.setVisibility(View.GONE);
                LogUtil.isE("获取员工班级列表的结果是：" + response);

                HistoryClassData classData = mGson.fromJson(response, HistoryClassData.class);
                // Code 200 replaces classList with the response data, which may be null;
                // showClasses handles that case. Other codes go to the shared error handler.
                if (200 == classData.getCode()) {
                    classList = classData.data;
                    showClasses();
                } else {
                    MessageUtils.handleContextError(StaffCurrentClassActivity.this, response);
                }
            }
        });
    }

    private void showClasses() {
        // A null or empty list shows the empty-state page with its image and text instead of a
        // list. Each non-empty result gets a fresh adapter and layout manager.
        if (classList != null && classList.size() > 0) {
            HistoryClassAdapter adapter = new HistoryClassAdapter(classList);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_class.setLayoutManager(manager);
            rv_class.setAdapter(adapter);
        } else {
            rl_queshengye.setVisibility(View.VISIBLE);
            iv_empty.setImageResource(R.mipmap.img_emptypage_eight);
            tv_empty.setText("还没有任何记录");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                loadClasses();
                break;
        }
    }

    class HistoryClassAdapter extends RecyclerView.Adapter<HistoryClassHolder> {
        /**
         * Holds the list given to the constructor, not a copy.
         */
        public List<HistoryClassData.HistoryClass> list;

        public HistoryClassAdapter(List<HistoryClassData.HistoryClass> list) {
            this.list = list;
        }

        @Override
        @NonNull
        public HistoryClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StaffCurrentClassActivity.this).inflate(R.layout.student_stay_class_item, parent, false);
            return new HistoryClassHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryClassHolder holder, int position) {
            holder.tv_class_name.setText(list.get(position).getClassName());
            // An empty or null course name shows a placeholder text instead.
            if (TextUtils.isEmpty(list.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(list.get(position).getCourseName());
            }

            // The selection check of the shared row layout is never shown on this screen.
            holder.iv_class_select_check.setVisibility(View.GONE);
            holder.tv_class_status.setVisibility(View.VISIBLE);

            // Without isHistory the label is hidden. With it, status 2 hides the label, status 3
            // sets its text, and any other status leaves it visible with the text from its layout.
            int classStatus = list.get(position).getClassStatus();
            if (isHistory) {
                holder.tv_class_status.setVisibility(View.VISIBLE);
                if (classStatus == 2) {
                    holder.tv_class_status.setVisibility(View.GONE);
                } else {
                    if (classStatus == 3) {
                        holder.tv_class_status.setText("结课");
                    } else {
                        // Holders are recycled, so the layout's original text is put back here;
                        // otherwise a row last bound with status 3 would keep that text.
                        holder.tv_class_status.setText(holder.defaultStatusText);
                    }
                }
            } else {
                holder.tv_class_status.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so binding never reads it.
            return list != null && list.size() > 0 ? list.size() : 0;
        }
    }

    class HistoryClassHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_class_view)
        View rl_class_view;

        @BindView(R.id.iv_class_select)
        ImageView iv_class_select;

        @BindView(R.id.iv_class_select_check)
        ImageView iv_class_select_check;

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        @BindView(R.id.tv_class_people_num)
        TextView tv_class_people_num;

        @BindView(R.id.tv_course_name)
        TextView tv_course_name;

        @BindView(R.id.tv_class_status)
        TextView tv_class_status;

        CharSequence defaultStatusText;


        public HistoryClassHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Captured right after ButterKnife.bind and before any onBindViewHolder call changes
            // the text, so it holds the label's text from the row layout. Read before the bind,
            // tv_class_status would still be null.
            defaultStatusText = tv_class_status.getText();
        }
    }
}
