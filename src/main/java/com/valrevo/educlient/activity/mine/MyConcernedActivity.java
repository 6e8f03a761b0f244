/*
 * Lists the students followed by the user behind the saved token, one card per organization, with
 * student rows in each card and classes in each row. initData reads the token and calls
 * loadConcernList, whose response fills students. showConcernList groups them into orgConcerns,
 * and ConcernAdapter reads that field at bind time, handing each organization's list to
 * NewConcernStudentAdapter, which hands each student's classes to ClassAdapter. Row taps open
 * detail screens keyed by the student id, and a confirmed unfollow posts to the server and reloads
 * the whole list. Without a network, a retry view replaces the loading overlay.
 */
package com.valrevo.educlient.activity.mine;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.mine.concern.ClassOperationDetailActivity;
import com.valrevo.educlient.activity.mine.concern.ConclusionLogActivity;
import com.valrevo.educlient.activity.mine.concern.ShiftClassLogActivity;
import com.valrevo.educlient.activity.mine.concern.StudentCourseActivity;
import com.valrevo.educlient.activity.mine.concern.StudentDetailsActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.ConcernStudentList;
import com.valrevo.educlient.bean.mine.concern.NewOrgConcern;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyConcernedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_concern_list)
    RecyclerView rv_concern_list;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    /**
     * Read once in initData from preferences under the key "token" and sent with both the list
     * request and the unfollow request; it is null when nothing is saved.
     */
    private String token;
    /**
     * Latest student list from the server, replaced on each successful load; it is null when the
     * response carries no data.
     */
    private List<ConcernStudentList.ConcernStudent> students;
    /**
     * Rebuilt from scratch on every showConcernList call and keyed by organization id, so groups
     * from an earlier load never mix in.
     */
    private Map<String, List<ConcernStudentList.ConcernStudent>> studentsByOrg;
    /**
     * Static, so it outlives this screen instance; onResume reloads only while it is true and
     * resets it.
     */
    public static boolean isRefresh = false;
    private List<ConcernStudentList.Classes> classList;

    @BindView(R.id.ll_empty_view)//空视图
            LinearLayout ll_empty_view;

    @Override
    protected void onDestroy() {
        // Stops a location request that is still running so its callback cannot fire after the
        // screen is gone; locationHelper is null unless locateCity ran and has not yet released
        // it.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_concerned;
    }


    /**
     * Backing list for the organization cards; ConcernAdapter reads this field on every count and
     * bind, so replacing or clearing it changes what the next adapter pass shows.
     */
    private List<NewOrgConcern> orgConcerns = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void initData() {

        // Read before loadConcernList runs, because the request passes the field's current value.
        this.token = SpUtils.getString2(this, "token", null);
        tv_common_title.setText("学生");
        iv_common_back.setOnClickListener(this);
        // Shown here; loadConcernList hides it again when offline and on either request outcome.
        rl_loading_gray.setVisibility(View.VISIBLE);
        rl_get_net_again.setOnClickListener(this);
        loadConcernList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load comes from initData, so this reloads only when the static flag is set and
        // a connection exists; clearing the flag first means each setting causes a single reload.
        if (CommonUtil.isNetWifiConnect(this) && isRefresh) {
            isRefresh = false;
            loadConcernList();
        }
    }

    /**
     * Fetches the followed-student list. Without a network it shows the retry view instead of the
     * loading overlay, and that view's click calls this method again.
     */
    private void loadConcernList() {
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            // The failure callback only hides the overlay and shows a toast, so whatever list was
            // shown before stays on screen.
            OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/getAttentionStudentList", token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast((Context) MyConcernedActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String res) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("关注学生列表" + res);
                    // The whole body is parsed with the activity's Gson instance. Only code 200
                    // touches the list; any other code passes the raw body to the shared error
                    // handler.
                    ConcernStudentList concernStudentList = mGson.fromJson(res, ConcernStudentList.class);
                    if (200 == concernStudentList.getCode()) {
                        students = concernStudentList.getData();
                        // A null or empty list shows the empty view and clears the cards, so none
                        // from an earlier load stays.
                        if (students != null && students.size() > 0) {
                            ll_empty_view.setVisibility(View.GONE);
                            showConcernList();
                        } else {
                            ll_empty_view.setVisibility(View.VISIBLE);
                            orgConcerns.clear();
                            showConcernList();
                        }
                    } else {
                        MessageUtils.handleContextError(MyConcernedActivity.this, res);
                    }
                }
            });
        }

    }

    /**
     * Created lazily by locateCity and set back to null once a location with an adcode arrives.
     */
    private LocationHelper locationHelper;
    private String currentCityCode;

    /**
     * Groups students by organization and installs a new card adapter, with a fresh layout
     * manager, on every call, so the list redraws from the top. When students is null or empty the
     * map stays empty, orgConcerns keeps what it held (the empty branch of loadConcernList clears
     * it first), and no cards are shown.
     */
    private void showConcernList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_concern_list.setLayoutManager(linearLayoutManager);


        studentsByOrg = new HashMap<>();
        if (students != null && students.size() > 0) {

            for (int i = 0; i < students.size(); i++) {
                // Example: students A (org 1), B (org 2) and C (org 1) give {1: [A, C], 2: [B]},
                // which becomes two cards, with A and C sharing one.
                if (studentsByOrg.containsKey(students.get(i).getOrgId())) {
                    studentsByOrg.get(students.get(i).getOrgId()).add(students.get(i));
                } else {
                    List<ConcernStudentList.ConcernStudent> con = new ArrayList<>();
                    con.add(students.get(i));
                    studentsByOrg.put(students.get(i).getOrgId(), con);
                }
            }
        }
        if (studentsByOrg.size() > 0) {

            // A new list replaces the old one rather than being appended to, so no card from an
            // earlier load survives.
            orgConcerns = new ArrayList<>();

            for (Map.Entry<String, List<ConcernStudentList.ConcernStudent>> con : studentsByOrg.entrySet()) {
                NewOrgConcern orgConcern = new NewOrgConcern();
                orgConcern.setOrgId(con.getKey());
                orgConcern.setList(con.getValue());
                // Name and campus come from the group's first student in server order, read before
                // the sort below reorders the group.
                orgConcern.setOrgName(con.getValue().get(0).getOrgName());
                orgConcern.setCampusName(con.getValue().get(0).getCampusName());
                // Orders the students within each organization using ConcernStudent's own
                // compareTo.
                Collections.sort(con.getValue());
                orgConcerns.add(orgConcern);
            }
            // HashMap iteration order is unspecified, so this sort by NewOrgConcern's compareTo is
            // what fixes the order of the cards.
            Collections.sort(orgConcerns);
        }
        ConcernAdapter concernAdapter = new ConcernAdapter();
        rv_concern_list.setAdapter(concernAdapter);
    }

    /**
     * Requests the current position. In the callback it moves the students whose parent city code
     * matches the located city to the front of students, sorting each part, and then sets a new
     * card adapter.
     */
    private void locateCity() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {

                //百度地图定位
                String code1 = location.getAddress().adcode;

                // Drops the last two digits of the adcode: 123456 / 100 = 1234, and 1234 * 100 =
                // 123400, which is then compared with each student's parent city code.
                currentCityCode = String.valueOf(Integer.parseInt(code1) / 100 * 100);
                LogUtil.isE("current" + currentCityCode);
                //获取结果,代表当前城市
                if (!TextUtils.isEmpty(currentCityCode)) {

                    List<ConcernStudentList.ConcernStudent> currentStudents = new ArrayList<>();
                    List<ConcernStudentList.ConcernStudent> othersStudent = new ArrayList();
                    // Splits the students by exact string match; a student whose code is null
                    // lands in the others list.
                    for (int i = 0; i < students.size(); i++) {
                        if (currentCityCode.equals(students.get(i).getParentCityCode())) {
                            currentStudents.add(students.get(i));
                        } else {
                            othersStudent.add(students.get(i));
                        }
                    }
                    // If no student matches, students keeps its server order and is not sorted.
                    if (currentStudents.size() > 0) {
                        students.clear();
                        Collections.sort(othersStudent);
                        Collections.sort(currentStudents);
                        students.addAll(currentStudents);
                        students.addAll(othersStudent);
                    }
                }
                // The adapter is replaced whether or not the order changed.
                ConcernAdapter concernStudentAdapter = new ConcernAdapter();
                rv_concern_list.setAdapter(concernStudentAdapter);
                //停止定位
                if (!TextUtils.isEmpty(code1)) {
                    locationHelper.stopLocation();
                    locationHelper = null;
                }
            }
        });
        //启动定位
        locationHelper.startLocation();
    }

    /**
     * Outer adapter with a single view type and one card per NewOrgConcern; each card owns its own
     * nested student list.
     */
    class ConcernAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createOrgHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindOrgHolder((ConcernHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Reads the activity field on each call, so the count follows orgConcerns being
            // replaced or cleared.
            return orgConcerns.size();
        }

        @NonNull
        public ConcernHolder createOrgHolder(@NonNull ViewGroup arg0, int arg1) {

            View view = LayoutInflater.from(MyConcernedActivity.this).inflate(R.layout.new_concerned_list_item, arg0, false);
            ConcernHolder concernHolder = new ConcernHolder(view);
            return concernHolder;
        }

        /**
         * Every bind builds a new layout manager and student adapter for the nested list, so a
         * recycled card never shows the previous organization's students.
         */
        public void bindOrgHolder(@NonNull ConcernHolder concernHolder, int position) {
            NewOrgConcern orgConcern = orgConcerns.get(position);
            concernHolder.tv_org_name.setText(orgConcern.getOrgName());
            if (!TextUtils.isEmpty(orgConcern.getCampusName())) {
                concernHolder.tv_org_address.setText(orgConcern.getCampusName());
            } else {
                // Clearing the text keeps a recycled card from showing another organization's
                // campus.
                concernHolder.tv_org_address.setText("");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyConcernedActivity.this);
            concernHolder.rv_student_list.setLayoutManager(linearLayoutManager);
            NewConcernStudentAdapter concernStudentAdapter = new NewConcernStudentAdapter(orgConcern.getList());
            concernHolder.rv_student_list.setAdapter(concernStudentAdapter);
        }

        class ConcernHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_org_name)
            TextView tv_org_name;
            @BindView(R.id.tv_org_address)
            TextView tv_org_address;
            @BindView(R.id.rv_student_list)
            RecyclerView rv_student_list;

            public ConcernHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Adapter for the student rows inside one organization card; its students field is the group
     * list passed in, not the activity's field of the same name.
     */
    class NewConcernStudentAdapter extends RecyclerView.Adapter {

        private List<ConcernStudentList.ConcernStudent> students;


        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createConcernHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindConcernHolder((NewConcernHolder) holder, position);
        }

        public NewConcernStudentAdapter(List<ConcernStudentList.ConcernStudent> students) {
            this.students = students;
        }

        @Override
        public int getItemCount() {
            // The list must not be null; the groups built in showConcernList each hold at least
            // one student.
            return students.size();
        }

        class NewConcernHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_icon)
            CircleImageView civ_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_cancel_concern)
            TextView tv_cancel_concern;
            @BindView(R.id.tv_sno)
            TextView tv_sno;
            @BindView(R.id.tv_expand)
            TextView tv_expand;
            @BindView(R.id.tv_course)
            TextView tv_course;
            @BindView(R.id.tv_class_time_log)
            TextView tv_class_time_log;
            @BindView(R.id.tv_shift_class_log)
            TextView tv_shift_class_log;
            @BindView(R.id.tv_conclusion_log)
            TextView tv_conclusion_log;
            @BindView(R.id.iv_expand)
            ImageView iv_expand;
            @BindView(R.id.ll_expand_layout)
            LinearLayout ll_expand_layout;
            @BindView(R.id.ll_bottom_layout)
            LinearLayout ll_bottom_layout;
            @BindView(R.id.rv_class_list)
            RecyclerView rv_class_list;
            @BindView(R.id.view_line)
            View view_line;
            @BindView(R.id.ll_class_layout)
            LinearLayout ll_class_layout;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;

            public NewConcernHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        public NewConcernHolder createConcernHolder(@NonNull ViewGroup arg0, int arg1) {

            View view = LayoutInflater.from(MyConcernedActivity.this).inflate(R.layout.new_concern_student_item, arg0, false);
            NewConcernHolder concernHolder = new NewConcernHolder(view);
            return concernHolder;
        }

        /**
         * Fills one student row and attaches its click handlers. Each handler captures this row's
         * student and sends the student id under the extra key orgStuId. The course and class-time
         * screens also receive the name, under stuName and orgStuName respectively.
         */
        public void bindConcernHolder(@NonNull NewConcernHolder concernHolder, int position) {
            ConcernStudentList.ConcernStudent student = students.get(position);
            // Gender 0 and 1 pick the girl and boy icons; any other value leaves whatever icon the
            // view already had.
            if (student.getGender() == 0) {
                concernHolder.iv_gender.setImageResource(R.mipmap.img_girl_pink);
            } else if (student.getGender() == 1) {
                concernHolder.iv_gender.setImageResource(R.mipmap.img_boy_blue);
            }
            // An empty photo address sets the default image directly. Otherwise Glide loads the
            // photo, using that same image as placeholder and on error, and uses the application
            // context so the load is not tied to this activity.
            if (TextUtils.isEmpty(student.getPhotoAddress())) {
                concernHolder.civ_icon.setImageResource(R.mipmap.img_empty_course_type);
            } else {
                Glide.with(getApplicationContext()).load(student.getPhotoAddress()).placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type).into(concernHolder.civ_icon);
            }
            concernHolder.tv_name.setText(student.getStuName());
            concernHolder.tv_cancel_concern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog(student.getStuId());
                }
            });
            concernHolder.tv_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyConcernedActivity.this, StudentCourseActivity.class);
                    intent.putExtra("orgStuId", student.getStuId());
                    intent.putExtra("stuName", student.getStuName());
                    startActivity(intent);
                }
            });
            concernHolder.tv_class_time_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyConcernedActivity.this, ClassOperationDetailActivity.class);
                    intent.putExtra("orgStuId", student.getStuId());
                    intent.putExtra("orgStuName", student.getStuName());
                    startActivity(intent);
                }
            });

            concernHolder.tv_sno.setText("学生编号:" + student.getSno());

            concernHolder.tv_shift_class_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyConcernedActivity.this, ShiftClassLogActivity.class);
                    intent.putExtra("orgStuId", student.getStuId());
                    startActivity(intent);
                }
            });

            concernHolder.tv_conclusion_log.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyConcernedActivity.this, ConclusionLogActivity.class);
                    intent.putExtra("orgStuId", student.getStuId());
                    startActivity(intent);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyConcernedActivity.this);
            concernHolder.rv_class_list.setLayoutManager(linearLayoutManager);
            // The class section is shown, with a new ClassAdapter, only for a non-empty class
            // list; a null or empty list hides it.
            if (student.getClasses() != null && student.getClasses().size() > 0) {
                concernHolder.ll_class_layout.setVisibility(View.VISIBLE);
                ClassAdapter classAdapter = new ClassAdapter(student.getClasses());
                concernHolder.rv_class_list.setAdapter(classAdapter);
            } else {
                concernHolder.ll_class_layout.setVisibility(View.GONE);
            }

            concernHolder.civ_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyConcernedActivity.this, StudentDetailsActivity.class);
                    intent.putExtra("orgStuId", student.getStuId());
                    startActivity(intent);
                }
            });
            // The label text itself decides the state. While it reads 展开, a tap switches it to 收起,
            // swaps the arrow icon, shows the bottom actions and hides the divider; any other text
            // reverses all four.
            concernHolder.ll_expand_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("展开", concernHolder.tv_expand.getText().toString())) {
                        concernHolder.tv_expand.setText("收起");
                        concernHolder.iv_expand.setImageResource(R.mipmap.btn_close_right);
                        concernHolder.ll_bottom_layout.setVisibility(View.VISIBLE);
                        concernHolder.view_line.setVisibility(View.GONE);
                    } else {
                        concernHolder.view_line.setVisibility(View.VISIBLE);
                        concernHolder.tv_expand.setText("展开");
                        concernHolder.iv_expand.setImageResource(R.mipmap.btn_open_right);
                        concernHolder.ll_bottom_layout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Confirms an unfollow using a custom layout. The window background is made transparent so
     * only the layout's own drawing shows, and the dialog is not cancelable, so it closes only
     * through its two buttons.
     */
    private void showCancelDialog(final String orgStuId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MyConcernedActivity.this);
        View view = LayoutInflater.from(MyConcernedActivity.this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_text = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_title.setText("提示");
        tv_dialog_text.setText("取消关注后,将无法及时收到学生的课时信息,确定取消关注吗?");

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first and the request runs after it; the list reloads
                // only when the server reports success.
                cancelConcern(orgStuId);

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

    /**
     * Posts the student id to the unbinding endpoint. On code 200 it shows a toast and calls
     * loadConcernList to refetch everything and rebuild orgConcerns, rather than removing the row
     * locally; other codes go to the shared error handler.
     */
    private void cancelConcern(String orgStuId) {
        Map<String, String> params = new HashMap<>();
        params.put("orgStuId", orgStuId);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/removeOrgStBinding", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) MyConcernedActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String res) {
                LogUtil.isE(res);
                HttpBaseBean bean = mGson.fromJson(res, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    MessageUtils.showToast((Context) MyConcernedActivity.this, "取消关注成功");
                    loadConcernList();
                } else {
                    MessageUtils.handleContextError(MyConcernedActivity.this, res);
                }
            }
        });
    }


    /**
     * Handles the back arrow and the retry view, the only two views registered with this listener
     * in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                loadConcernList();
                break;
        }
    }

    /**
     * Innermost adapter, listing one student's classes with each class name and its classTimes
     * count.
     */
    class ClassAdapter extends RecyclerView.Adapter {

        private List<ConcernStudentList.Classes> classes;

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createClassHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindClassHolder((ClassHolder) holder, position);
        }

        public ClassAdapter(List<ConcernStudentList.Classes> classes) {
            this.classes = classes;
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        class ClassHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_class_name)
            TextView tv_class_name;
            @BindView(R.id.tv_class_times)
            TextView tv_class_times;

            public ClassHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @NonNull
        public ClassHolder createClassHolder(@NonNull ViewGroup arg0, int arg1) {

            View view = LayoutInflater.from(MyConcernedActivity.this).inflate(R.layout.student_class_item, arg0, false);
            ClassHolder classHolder = new ClassHolder(view);
            return classHolder;
        }

        public void bindClassHolder(@NonNull ClassHolder holder, int position) {

            holder.tv_class_name.setText(classes.get(position).getClassName());
            // Concatenating with an empty string passes text; a bare int given to setText would be
            // read as a string resource id.
            holder.tv_class_times.setText("" + classes.get(position).getClassTimes());
            // A count of ten or more uses the bg_green color resource, and anything lower uses the
            // fixed color #FE890E; for example, 12 takes the first color and 9 the second.
            if (classes.get(position).getClassTimes() >= 10) {
                holder.tv_class_times.setTextColor(getResources().getColor(R.color.bg_green));
            } else {
                holder.tv_class_times.setTextColor(Color.parseColor("#FE890E"));
            }

        }
    }
}
