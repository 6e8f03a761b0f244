/*
 * Lets the user pick one of their saved students and either hand that choice back to the caller or
 * enrol the student with an organisation, and with a class when isClass is set. initData reads the
 * intent extras and the stored token, then loadStudents fetches the list, and its success callback
 * replaces students and attaches a fresh StudentAdapter. Tapping a row stores selectedId and
 * selectedStudent in the activity; the adapter reads them to draw the selection and
 * submitSelection reads them when the complete button is pressed. A new-student result and the
 * static isRefresh flag both trigger a reload, and the gray overlay is shown before most requests
 * and hidden in every callback.
 */
package com.valrevo.educlient.activity.home.scan;

import android.app.AlertDialog;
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
import com.valrevo.educlient.activity.mine.AddCommonStudentActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.home.scan.HomeScanStudentList;
import com.valrevo.educlient.bean.mine.FocusStudentList;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 扫一扫页面-保存学生信息页面
 */
public class HomeScanStudentListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rv_save_student)
    RecyclerView rv_save_student;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_notice_gray)
    TextView tv_notice_gray;

    /**
     * Public and static, so any class can ask for a reload; onResume clears it before reloading,
     * so one set causes exactly one reload, and its value outlives any single instance of this
     * activity.
     */
    public static boolean isRefresh = false;//是否刷新学生列表

    /**
     * Read once with null as the default and sent with both the list request and the apply
     * request; a reload does not read it again.
     */
    private String token;
    private String classId;//班级ID
    private String teacherId;//推荐人ID
    private String orgId;
    private String orgName;
    private String campusName;
    private String className;

    /**
     * Only the exact value "buy" is checked; any other value, including null, takes the enrolment
     * flow with the 报名 button.
     */
    private String tag;//标识来源，buy 时返回所选学生
    /**
     * Compared with each student's id to mark the selected row; in buy mode it can start from the
     * intent's "id" extra, so a row may appear selected before any tap.
     */
    private String selectedId;//被选中的学生所对应的Id
    /**
     * Set only when a row is tapped; the id taken from the intent does not fill it. In buy mode
     * this object is what goes back to the caller as "info".
     */
    private HomeScanStudentList.HomeScanStudentInfo selectedStudent;//被选中的学生所对应的Model
    /**
     * Null until the first successful load; each successful load replaces the whole list rather
     * than merging.
     */
    private ArrayList<HomeScanStudentList.HomeScanStudentInfo> students;//学生集合
    /**
     * From the "isClass" extra, default false; when true the apply request carries classId and the
     * confirmation text names the class.
     */
    private boolean isClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_scan_student_list;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(HomeScanStudentListActivity.this, "token", null);
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        classId = intent.getStringExtra("classId");
        teacherId = intent.getStringExtra("teacherId");
        orgName = intent.getStringExtra("orgName");
        campusName = intent.getStringExtra("campusName");
        className = intent.getStringExtra("className");
        tag = intent.getStringExtra("tag");
        isClass = intent.getBooleanExtra("isClass", false);

        tv_common_title.setText("选择学生信息");
        iv_common_back.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(HomeScanStudentListActivity.this);
        rv_save_student.setLayoutManager(manager);
        rl_loading_gray.setVisibility(View.VISIBLE);

        if (TextUtils.equals("buy", tag)) {
            tv_complete.setText("确定");
            // The preselected id is read only in buy mode; in enrolment mode selectedId starts
            // null and the user must tap a row before submitting.
            selectedId = intent.getStringExtra("id");
        } else {
            tv_complete.setText("报名");
        }

        loadStudents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a failed reload is not retried on the next
        // resume; unlike the first load, this reload does not show the overlay.
        if (isRefresh) {
            isRefresh = false;
            loadStudents();
        }
    }

    /**
     * 加载学生列表
     */
    private void loadStudents() {
        // GET with the token; both callbacks hide the overlay. A code of 200 replaces students and
        // attaches a new adapter, so every row is rebuilt and redrawn from selectedId; any other
        // code passes the raw body to handleActivityError and leaves the previous list and adapter
        // in place.
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/MyStudent/getMyStudents",
                token, new OkHttpUtil.ResponseCallback() {

                    @Override
                    public void onFailure2(Request request, IOException e) {
                        rl_loading_gray.setVisibility(View.GONE);
                        MessageUtils.showToast(HomeScanStudentListActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(String result) {
                        rl_loading_gray.setVisibility(View.GONE);
                        LogUtil.isE("获取上课人列表的结果是：" + result);
                        HomeScanStudentList studentList = mGson.fromJson(result, HomeScanStudentList.class);
                        if (studentList.getCode() == 200) {
                            students = studentList.getData();
                            StudentAdapter adapter = new StudentAdapter();
                            rv_save_student.setAdapter(adapter);
                        } else {
                            MessageUtils.handleActivityError(HomeScanStudentListActivity.this, result);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;

            case R.id.tv_operation://新建按钮
                Intent addIntent = new Intent(HomeScanStudentListActivity.this, AddCommonStudentActivity.class);
                addIntent.putExtra("type", "add");
                // Request code 102 ties this launch to onActivityResult, which reloads the list
                // only when the add screen returns RESULT_OK.
                startActivityForResult(addIntent, 102);
                break;

            case R.id.tv_complete://完成按钮
                submitSelection();
                break;
        }
    }

    /**
     * 点击完成按钮
     */
    private void submitSelection() {
        // Without a selected id this only shows a toast. In buy mode the selected object is
        // returned at once with RESULT_OK; otherwise the student is looked up to build a
        // confirmation dialog before anything is sent.
        if (!TextUtils.isEmpty(selectedId)) {
            if (TextUtils.equals("buy",tag)) {
                Intent intent = new Intent();
                intent.putExtra("info",selectedStudent);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                // The student is found by matching selectedId against the current list; if no
                // entry matches, no dialog appears and nothing is sent.
                for (final HomeScanStudentList.HomeScanStudentInfo student : students) {
                    if (TextUtils.equals(selectedId, student.getId())) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(HomeScanStudentListActivity.this);
                        View view = LayoutInflater.from(HomeScanStudentListActivity.this).inflate(R.layout.setting_dialog_layout, null);
                        builder.setView(view);
                        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
                        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
                        final TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
                        final TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

                        tv_dialog_title.setText("提示");

                        // For example, with isClass true the text is 确定为 + real name + 报名 +
                        // orgName + （campusName） + className + 吗？, and without it the className
                        // part is left out.
                        if (isClass) {
                            tv_dialog_text.setText("确定为" + student.getRealName() + "报名" + orgName + "（" + campusName + "）" + className + "吗？");
                        } else {
                            tv_dialog_text.setText("确定为" + student.getRealName() + "报名" + orgName + "（" + campusName + "）吗？");
                        }

                        final AlertDialog dialog = builder.create();
                        // A transparent window background leaves only the inflated layout's own
                        // drawing visible around the custom content.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();

                        // Not cancelable, so neither the back key nor an outside tap closes it;
                        // only the two buttons dismiss it.
                        dialog.setCancelable(false);
                        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Form fields for the apply request. classId is added only in
                                // class mode and the urgent pair only when urgentName is
                                // non-empty. gender and autoAttention are sent as text, so gender
                                // 1 becomes "1" and true becomes "true".
                                Map<String, String> map = new HashMap<>();
                                map.put("orgId", orgId);
                                if (isClass) {
                                    map.put("classId", classId);
                                }
                                map.put("introduceId", teacherId);
                                map.put("name", student.getRealName());
                                map.put("phone", student.getPhone());
                                map.put("birthday", student.getBirthday());
                                map.put("gender", student.getGender() + "");
                                map.put("autoAttention", student.isAutoAttention() + "");
                                if (!TextUtils.isEmpty(student.getUrgentName())) {
                                    map.put("urgentName", student.getUrgentName());
                                    map.put("urgentPhone", student.getUrgentPhone());
                                }
                                if (isClass) {
                                    // The overlay message is replaced only for class joins;
                                    // otherwise tv_notice_gray keeps whatever text it already had.
                                    tv_notice_gray.setText("入班申请中，请稍后...");
                                }
                                rl_loading_gray.setVisibility(View.VISIBLE);
                                OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/applyAddStudent", map,
                                        token, new OkHttpUtil.ResponseCallback() {
                                            @Override
                                            public void onFailure2(Request request, IOException e) {
                                                rl_loading_gray.setVisibility(View.GONE);
                                                MessageUtils.showToast(HomeScanStudentListActivity.this, "网络异常，请稍后再试");
                                            }

                                            @Override
                                            public void onSuccess(String result) {
                                                rl_loading_gray.setVisibility(View.GONE);
                                                HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                                                // On code 200 the screen returns RESULT_OK with no
                                                // data and closes; any other code goes to
                                                // handleContextError, and the screen stays open with
                                                // the overlay hidden.
                                                if (bean.getCode() == 200) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    MessageUtils.handleContextError(HomeScanStudentListActivity.this, result);
                                                }
                                            }
                                        });
                            }
                        });

                        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        } else {
            MessageUtils.showToast(HomeScanStudentListActivity.this, "请选择学生");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 102 causes a reload, and the overlay is shown first, as in
        // initData.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:/*新建常用学生*/
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    loadStudents();
                    break;
            }
        }
    }

    /**
     * 学生列表
     */
    public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.StudentViewHolder> {

        /**
         * Both overrides delegate to the public helpers below, which do the inflating and binding.
         */
        @Override
        public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
            bindStudent(holder, position);
        }

        @NonNull
        @Override
        public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentViewHolder(parent, viewType);
        }

        @NonNull
        public StudentViewHolder createStudentViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HomeScanStudentListActivity.this).
                    inflate(R.layout.item_home_scan_student_list, parent, false);
            return new StudentViewHolder(view);
        }

        /**
         * Reads students and selectedId from the activity on every call, so a redraw always
         * reflects the latest selection. The listeners set below capture this row's student
         * object, not its position.
         */
        public void bindStudent(@NonNull StudentViewHolder holder, final int position) {
            final HomeScanStudentList.HomeScanStudentInfo student = students.get(position);
            // Only the row whose id equals selectedId gets the selected circle; TextUtils.equals
            // also treats two nulls as equal.
            if (TextUtils.equals(student.getId(), selectedId)) {
                holder.iv_choose.setImageResource(R.mipmap.btn_selected_circle);
            } else {
                holder.iv_choose.setImageResource(R.mipmap.btn_unselected_circle);
            }

            if (student.isAutoAttention()) {
                holder.tv_auto.setVisibility(View.VISIBLE);
            } else {
                holder.tv_auto.setVisibility(View.GONE);
            }
            holder.tv_name.setText(student.getRealName());

            int gender = student.getGender();
            // 0 shows the pink girl icon, 1 shows the blue boy icon, and any other value hides the
            // icon.
            if (gender == 0) {
                holder.iv_gender.setImageResource(R.mipmap.img_girl_pink);
                holder.iv_gender.setVisibility(View.VISIBLE);
            } else if (gender == 1) {
                holder.iv_gender.setImageResource(R.mipmap.img_boy_blue);
                holder.iv_gender.setVisibility(View.VISIBLE);
            } else {
                holder.iv_gender.setVisibility(View.GONE);
            }
            holder.tv_phone.setText(student.getPhone());
            holder.tv_birthday.setText("出生日期：" + student.getBirthday());

            // An empty or null urgent name shows the placeholder and hides the phone view. Both
            // views are set in each branch because rows are recycled and would otherwise keep
            // another student's values.
            if (TextUtils.isEmpty(student.getUrgentName())) {
                holder.tv_urgent_phone.setVisibility(View.GONE);
                holder.tv_urgent_name.setText("紧急联系人：- -");
            } else {
                holder.tv_urgent_phone.setVisibility(View.VISIBLE);
                holder.tv_urgent_name.setText("紧急联系人：" + student.getUrgentName());
                holder.tv_urgent_phone.setText(student.getUrgentPhone());
            }

            holder.rl_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores both the id and the object, then redraws every row so the previous
                    // selection loses its circle.
                    selectedId = student.getId();
                    selectedStudent = student;
                    notifyDataSetChanged();
                }
            });

            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the fields into the model type that the edit screen takes. Because it
                    // is started without a request code, this list reloads afterwards only if
                    // isRefresh is true when this screen resumes.
                    Intent intent = new Intent(HomeScanStudentListActivity.this, AddCommonStudentActivity.class);
                    FocusStudentList.StudentInfo model = new FocusStudentList.StudentInfo();
                    model.setId(student.getId());
                    model.setAge(student.getAge());
                    model.setAutoAttention(student.isAutoAttention());
                    model.setBirthday(student.getBirthday());
                    model.setCreateTime(student.getCreateTime());
                    model.setGender(student.getGender());
                    model.setNation(student.getNation());
                    model.setNickName(student.getNickName());
                    model.setPhone(student.getPhone());
                    model.setPortrait(student.getPortrait());
                    model.setRealName(student.getRealName());
                    model.setStudentStatus(student.getStudentStatus());
                    model.setUpdateTime(student.getUpdateTime());
                    model.setUrgentName(student.getUrgentName());
                    model.setUrgentPhone(student.getUrgentPhone());
                    model.setUserId(student.getUserId());
                    intent.putExtra("type", "edit");
                    intent.putExtra("data", model);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Relies on students being set; an adapter is attached only after a successful load
            // has filled it.
            return students.size();
        }

        class StudentViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_choose)
            RelativeLayout rl_choose;
            @BindView(R.id.iv_choose)
            ImageView iv_choose;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_phone)
            TextView tv_phone;
            @BindView(R.id.tv_birthday)
            TextView tv_birthday;
            @BindView(R.id.tv_urgent_name)
            TextView tv_urgent_name;
            @BindView(R.id.tv_urgent_phone)
            TextView tv_urgent_phone;
            @BindView(R.id.tv_edit)
            TextView tv_edit;
            @BindView(R.id.tv_auto)
            TextView tv_auto;

            public StudentViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind finds the matching view-binding class for this holder and fills
                // the ten annotated fields from the row view.
                ButterKnife.bind(StudentViewHolder.this, itemView);
            }
        }
    }
}
