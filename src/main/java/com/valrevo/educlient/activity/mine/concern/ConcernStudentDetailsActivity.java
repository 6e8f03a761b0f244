/*
 * Shows one followed student's profile and class list, and links to that student's related
 * screens. initData reads the token, the student id and the organisation name, wires click
 * handling and calls loadStudentInfo. That method fetches student info and classes with an
 * authenticated GET; on a 200 code it stores both in fields and calls showStudentInfo, which fills
 * the header and attaches ClassAdapter. ClassAdapter reads the shared stuClasses list directly.
 * Another screen can set the static isRefresh flag to make the next onResume reload the data.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ConcernStudentAndClass;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class ConcernStudentDetailsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.civ_icon)
    CircleImageView civ_icon;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_course_list)
    TextView tv_course_list;
    @BindView(R.id.tv_times_log)
    TextView tv_times_log;
    @BindView(R.id.tv_shift_log)
    TextView tv_shift_log;
    @BindView(R.id.tv_conclusion_log)
    TextView tv_conclusion_log;
    @BindView(R.id.rv_class_list)
    RecyclerView rv_class_list;
    @BindView(R.id.rl_person_info_item)
    RelativeLayout rl_person_info_item;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private String token;
    /**
     * Read from the intent extra "orgId". It is used in the request query and passed on to each
     * child screen under the key "orgStuId".
     */
    private String orgStuId;
    private ConcernStudentAndClass.OrgStudentInfo orgStudentInfo;
    /**
     * Replaced on each successful load. ClassAdapter reads this same list, so it must stay
     * non-empty while that adapter is attached.
     */
    private List<ConcernStudentAndClass.StuClasses> stuClasses;
    private String orgName;
    /**
     * Static, so it holds this activity until another instance of the activity runs initData.
     */
    public static Activity mContext;
    /**
     * Set only when a load returns student info. Until then it is null, and the extras that
     * onClick passes to the course and times screens carry null.
     */
    private String studentName;
    /**
     * Static and shared by all instances. onResume clears it and reloads, so one set triggers at
     * most one reload.
     */
    public static boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern_student_details;
    }

    @Override
    protected void initData() {
        // Defaults to null when nothing is stored under "token". The value is sent as the token on
        // each request.
        token = SpUtils.getString2(this, "token", null);
        mContext = ConcernStudentDetailsActivity.this;
        orgStuId = getIntent().getStringExtra("orgId");
        iv_common_back.setOnClickListener(ConcernStudentDetailsActivity.this);
        tv_course_list.setOnClickListener(ConcernStudentDetailsActivity.this);
        tv_times_log.setOnClickListener(ConcernStudentDetailsActivity.this);
        tv_shift_log.setOnClickListener(ConcernStudentDetailsActivity.this);
        tv_conclusion_log.setOnClickListener(ConcernStudentDetailsActivity.this);
        rl_person_info_item.setOnClickListener(ConcernStudentDetailsActivity.this);
        orgName = getIntent().getStringExtra("orgName");
        // Click listeners are attached before the request, so taps can arrive while the data is
        // still loading.
        loadStudentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If this check fails, isRefresh stays true and the reload waits for a later resume.
        if (CommonUtil.isNetWifiConnect(this)) {
            if (isRefresh) {
                // Cleared before the request starts, so a failed reload is not retried on the next
                // resume.
                isRefresh = false;
                //重新加载学生信息
                loadStudentInfo();
            }
        }
    }

    private void loadStudentInfo() {
        // orgStuId is appended to the URL as it stands. A null id becomes the text "null" in the
        // query.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getAttentionStudentInfoAndClass?orgStuId=" + orgStuId, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // The fields and the screen keep the last loaded data. Only a toast reports the
                // failure.
                MessageUtils.showToast((Context) ConcernStudentDetailsActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("学生详情" + response);
                ConcernStudentAndClass concernStudentAndClass = mGson.fromJson(response, ConcernStudentAndClass.class);
                // Only code 200 counts as success. Any other code hands the raw response to
                // MessageUtils.handleContextError and leaves the fields unchanged.
                if (200 == concernStudentAndClass.getCode()) {
                    ConcernStudentAndClass.Data data = concernStudentAndClass.getData();
                    orgStudentInfo = data.getOrgStudentInfo();
                    stuClasses = data.getStuClasses();
                    showStudentInfo();
                } else {
                    MessageUtils.handleContextError(ConcernStudentDetailsActivity.this, response);
                }
            }
        });
    }

    private void showStudentInfo() {
        // With no student info the header keeps its previous text and image, and studentName keeps
        // its old value.
        if (orgStudentInfo != null) {
            studentName = orgStudentInfo.getName();
            tv_nick_name.setText(orgStudentInfo.getName());
            tv_school.setText(orgName);
            // Covers both null and "" addresses. These skip Glide and show the placeholder image
            // directly, while a failed Glide load falls back to the same image.
            if (TextUtils.isEmpty(orgStudentInfo.getPhotoAddress())) {
                civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(MyApplication.mContext).load(orgStudentInfo.getPhotoAddress())
                        .placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type)
                        .into(civ_icon);
            }
        }
        // Each call creates a new layout manager and adapter, so a reload replaces the list
        // entirely instead of updating rows.
        if (stuClasses != null && stuClasses.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rv_class_list.setLayoutManager(linearLayoutManager);
            ClassAdapter classAdapter = new ClassAdapter();
            rv_class_list.setAdapter(classAdapter);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            // Detaching the adapter removes rows from an earlier load, and getItemCount is never
            // called on an empty or null list.
            rv_class_list.setAdapter(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Each destination gets the student id. The name goes to two screens under different keys:
        // "stuName" for courses and "orgStuName" for the times log.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_course_list:
                Intent intent = new Intent(ConcernStudentDetailsActivity.this, StudentCourseActivity.class);
                intent.putExtra("orgStuId", orgStuId);
                intent.putExtra("stuName", studentName);
                startActivity(intent);
                break;
            case R.id.tv_times_log:
                Intent intent1 = new Intent(ConcernStudentDetailsActivity.this, ClassOperationDetailActivity.class);
                intent1.putExtra("orgStuId", orgStuId);
                intent1.putExtra("orgStuName", studentName);
                startActivity(intent1);
                break;
            case R.id.tv_shift_log:
                Intent intent2 = new Intent(ConcernStudentDetailsActivity.this, ShiftClassLogActivity.class);
                intent2.putExtra("orgStuId", orgStuId);
                startActivity(intent2);
                break;
            case R.id.tv_conclusion_log:
                Intent intent3 = new Intent(ConcernStudentDetailsActivity.this, ConclusionLogActivity.class);
                intent3.putExtra("orgStuId", orgStuId);
                startActivity(intent3);
                break;
            //个人信息
            case R.id.rl_person_info_item:
                Intent intent4 = new Intent(ConcernStudentDetailsActivity.this, StudentDetailsActivity.class);
                intent4.putExtra("orgStuId", orgStuId);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    /**
     * Holds no copy of the data. Every count and bind reads the activity's current stuClasses
     * field.
     */
    class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This cast cannot fail, because onCreateViewHolder returns a ClassHolder for every
            // view type.
            ClassHolder holder2 = (ClassHolder) holder;
            bindClassHolder(holder2, position);
        }

        @Override
        public int getItemCount() {
            return stuClasses.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createClassHolder(parent, viewType);
        }

        @NonNull
        public ClassHolder createClassHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself; passing parent
            // still gives the row its layout params.
            View view = LayoutInflater.from(ConcernStudentDetailsActivity.this).
                    inflate(R.layout.concern_student_class_item, parent, false);
            return new ClassHolder(view);
        }

        public void bindClassHolder(@NonNull final ClassHolder holder, final int position) {
            holder.tv_class_name.setText(stuClasses.get(position).getClassName());
            if (TextUtils.isEmpty(stuClasses.get(position).getCourseName())) {
                holder.tv_course_name.setText("暂未设置课程");
            } else {
                holder.tv_course_name.setText(stuClasses.get(position).getCourseName());
            }
            holder.tv_time.setText("报班时间:" + stuClasses.get(position).getEnterClassTime());

            int classTimesRemain = stuClasses.get(position).getClassTimesRemain();
            //班级状态为3或成员状态为-1时显示结课标记,隐藏剩余课时
            if(stuClasses.get(position).getClassStatus()==3){
                holder.iv_conclusion.setVisibility(View.VISIBLE);
                holder.ll_class_times_layout.setVisibility(View.GONE);
            }else {
                if(stuClasses.get(position).getMemberStatus()==-1){
                    holder.iv_conclusion.setVisibility(View.VISIBLE);
                    holder.ll_class_times_layout.setVisibility(View.GONE);
                }else {
                    holder.iv_conclusion.setVisibility(View.GONE);
                    holder.ll_class_times_layout.setVisibility(View.VISIBLE);
                }
            }

            // For example, 11 remaining shows in the bg_3BAC6A colour, while 10, 0 or a negative
            // count shows in #FD6260. Text and colour are set in both branches for the same
            // recycling reason.
            if (classTimesRemain > 10) {
                holder.tv_class_times.setTextColor(getResources().getColor(R.color.bg_3BAC6A));
                holder.tv_class_times.setText("" + stuClasses.get(position).getClassTimesRemain());
            } else {
                holder.tv_class_times.setText("" + stuClasses.get(position).getClassTimesRemain());
                holder.tv_class_times.setTextColor(Color.parseColor("#FD6260"));
            }

        }

        class ClassHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_course_name)
            TextView tv_course_name;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_class_times)
            TextView tv_class_times;
            @BindView(R.id.pb)
            ProgressBar pb;
            @BindView(R.id.iv_conclusion)
            ImageView iv_conclusion;
            @BindView(R.id.ll_class_times_layout)
            View ll_class_times_layout;

            /**
             * ButterKnife.bind fills the annotated fields from itemView, so every id must be
             * present in concern_student_class_item.
             */
            public ClassHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
