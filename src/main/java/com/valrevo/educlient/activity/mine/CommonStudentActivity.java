/*
 * Shows the signed-in user's common students in a RecyclerView and opens AddCommonStudentActivity
 * to add or edit one. initData reads the token, wires the two clicks and calls loadStudents. That
 * method sends an authenticated GET, and on code 200 with non-null data it replaces students and
 * builds a fresh adapter. The adapter reads the outer students list directly, so the list must be
 * set before initRecyclerView runs. The public static isRefresh flag lets any code ask for a
 * reload, which onResume carries out.
 */
package com.valrevo.educlient.activity.mine;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.FocusStudentList;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/*
 * 常用学员列表界面
 */

public class CommonStudentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so one flag is shared by every instance; it is cleared before the reload, so one
     * request triggers one reload.
     */
    public static boolean isRefresh = false;
    /**
     * Null until the first successful load; the adapter is only created after it is assigned, so
     * getItemCount does not meet a null list through this path.
     */
    private List<FocusStudentList.StudentInfo> students;
    private String token;

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rl_add_student_item)
    RelativeLayout rl_add_student_item;
    @BindView(R.id.rv_student_List)
    RecyclerView rv_student_List;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_student;
    }

    @Override
    protected void initData() {
        // Falls back to null when no token is stored, and that value is sent with every request as
        // is.
        token = SpUtils.getString2(this, "token", null);
        rl_add_student_item.setOnClickListener(this);
        iv_common_back.setOnClickListener(this);
        loadStudents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the network check fails, the flag stays set and the reload is tried again on the
        // next resume.
        if(CommonUtil.isNetWifiConnect(this)&&isRefresh){
            isRefresh = false;
            loadStudents();
        }
    }

    /*
     * 请求常用学员数据
     */
    private void loadStudents() {
        OkHttpUtil.getWithTokenAsync(Api.getBaseApi()+"/student/MyStudent/getMyStudents", token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // A failed request only shows a toast; the current list and adapter stay as they
                // were.
                MessageUtils.showToast((Context) CommonStudentActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String t) {
                LogUtil.isE("上课人列表"+t);
                // Parses with the inherited mGson.
                FocusStudentList model = mGson.fromJson(t,FocusStudentList.class);
                // Any other code hands the raw body to handleContextError; a 200 with null data
                // keeps the old list and shows nothing.
                if(200 == model.getCode()){
                    List<FocusStudentList.StudentInfo> data = model.getData();
                    if(data!=null){
                        students = data;
                        // Each successful load installs a new layout manager and adapter rather
                        // than notifying the old adapter.
                        initRecyclerView();
                    }
                }else {
                    MessageUtils.handleContextError(CommonStudentActivity.this,t);
                }
            }
        });
    }

    /*
     * 初始化学员列表
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_student_List.setLayoutManager(manager);
        CommonStudentAdapter adapter = new CommonStudentAdapter();
        rv_student_List.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_add_student_item:
                // Add mode sends only type "add", with no student data.
                Intent intent = new Intent(this, AddCommonStudentActivity.class);
                intent.putExtra("type","add");
                startActivity(intent);
                break;
        }
    }

    /*
     * 常用学员列表适配器
     */
    class CommonStudentAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createStudentHolder is the only place holders are made;
            // viewType is ignored, so there is a single row type.
            bindStudent((StudentHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createStudentHolder(parent, viewType);
        }

        @NonNull
        public StudentHolder createStudentHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so that RecyclerView attaches the row itself while the parent
            // still supplies layout params.
            View view = LayoutInflater.from(CommonStudentActivity.this).inflate(R.layout.common_student_item, parent, false);
            return new StudentHolder(view);
        }

        /*
         * 绑定学员数据
         */
        public void bindStudent(@NonNull StudentHolder holder, int position) {
            // Final so the edit listener below captures this row's student; rebinding a recycled
            // holder replaces the listener.
            final FocusStudentList.StudentInfo student = students.get(position);
            holder.tv_name.setText(student.getRealName());
            holder.tv_birthday.setText("出生日期:"+student.getBirthday());
            holder.tv_phone.setText(student.getPhone());
            int sex = student.getGender();
            // Gender 0 shows the pink icon, 1 the blue icon, and any other value hides it. Each
            // branch sets visibility because a recycled holder may still be hidden from an earlier
            // row.
            if(sex==0){
                holder.iv_gender.setImageResource(R.mipmap.img_girl_pink);
                holder.iv_gender.setVisibility(View.VISIBLE);
            }else if(sex==1){
                holder.iv_gender.setImageResource(R.mipmap.img_boy_blue);
                holder.iv_gender.setVisibility(View.VISIBLE);
            }else {
                holder.iv_gender.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null as empty. If either the name or the phone is missing,
            // both views show dash placeholders, so a name with an empty phone still shows no
            // name.
            if(TextUtils.isEmpty(student.getUrgentName())||TextUtils.isEmpty(student.getUrgentPhone())){
                holder.tv_urgent.setText("紧急联系人: - ");
                holder.tv_urgent_phone.setText("-");
            }else {
                holder.tv_urgent.setText("紧急联系人: "+student.getUrgentName());
                holder.tv_urgent_phone.setText(student.getUrgentPhone());
            }

            // Set in both branches so a recycled row does not keep the previous student's
            // visibility.
            if(student.isAutoAttention()){
                holder.tv_auto.setVisibility(View.VISIBLE);
            }else {
                holder.tv_auto.setVisibility(View.GONE);
            }

            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonStudentActivity.this, AddCommonStudentActivity.class);
                    intent.putExtra("type", "edit");
                    // The student goes into the intent whole, which putExtra allows only for
                    // Serializable or Parcelable objects.
                    intent.putExtra("data",student);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the current students field each time; loadStudents swaps in a new adapter
            // whenever that field changes.
            return students.size();
        }

        class StudentHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_phone)
            TextView tv_phone;
            @BindView(R.id.tv_birthday)
            TextView tv_birthday;
            @BindView(R.id.tv_urgent_name)
            TextView tv_urgent;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_edit)
            TextView tv_edit;
            @BindView(R.id.tv_urgent_phone)
            TextView tv_urgent_phone;
            @BindView(R.id.ll_urgent_layout)
            LinearLayout ll_urgent_layout;
            @BindView(R.id.tv_auto)
            TextView tv_auto;


            public StudentHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields above from itemView, so every holder has its views
                // before bindStudent is called.
                ButterKnife.bind(this, itemView);
            }

        }
    }

}
