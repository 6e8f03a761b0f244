/*
 * Shows the organization behind a scanned add-student QR code and lists the students already
 * linked to the signed-in user. initData reads the saved token and the launching intent and takes
 * qrCode and scanType from extras or from the intent's data URI. For "group" scans it first asks
 * for confirmation when the saved account number differs from the clientNo extra. Every path that
 * continues then calls loadScanInfo. That method either sends the user to login carrying the code
 * and scan type, or fetches the QR details, fills the header and installs OtherStudentAdapter over
 * the shared students list. Buttons open the student selection screen or the organization page
 * only once scanData has arrived.
 */
package com.valrevo.educlient.activity.home.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.login.LoginActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.home.scan.HomeScanCreateStudent;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

/**
 * 扫描创建学生二维码详情界面
 */
public class HomeScanCreateStudentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_background) LinearLayout ll_background;
    @BindView(R.id.iv_close) ImageView iv_close;
    @BindView(R.id.civ_portrait) CircleImageView civ_portrait;
    @BindView(R.id.tv_school_name) TextView tv_school_name;
    @BindView(R.id.tv_campus_name) TextView tv_campus_name;
    @BindView(R.id.tv_student_amount) TextView tv_student_amount;
    @BindView(R.id.rl_school_index) RelativeLayout rl_school_index;
    @BindView(R.id.rv_other) RecyclerView rv_other;
    @BindView(R.id.tv_operation) TextView tv_operation;
    @BindView(R.id.rl_loading_gray) RelativeLayout rl_loading_gray;

    /**
     * Sent as the code parameter of the request and passed to login; comes from the "id" extra, or
     * from the data URI's "id" parameter for non-group launches.
     */
    private String qrCode;
    /**
     * Replaced from the launch URI; otherwise this screen's own type, which login hands back to reopen it.
     */
    private String scanType = "orgAddStudent";
    /**
     * Read once in initData; when it is null or empty, loadScanInfo goes to login instead of
     * making a request.
     */
    private String token;
    /**
     * Stays null until a 200 response carries data, so onClick shows the not-ready toast until
     * then, including after a failed request.
     */
    private HomeScanCreateStudent.Data scanData;
    /**
     * Assigned before the adapter is created; the adapter reads this field directly for its count
     * and rows.
     */
    private ArrayList<HomeScanCreateStudent.OtherStudentInfo> students;
    private Uri intentUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_scan_create_student;
    }

    @Override
    protected void initData() {
        // Defaults to null when no token has been saved, which later routes to login.
        token = SpUtils.getString2(this, "token", null);

        // The status bar is made fully transparent and content is laid out beneath it.
        mImmersionBar.reset()
                .fitsSystemWindows(false)
                .statusBarColor(R.color.trans)
                .statusBarAlpha(0.0f)
                .init();

        ll_background.setBackgroundResource(CommonUtil.getBgId());

        Intent intent = getIntent();
        intentUri = intent.getData();
        qrCode = intent.getStringExtra("id");
        // A missing extra gives 0, which matches a missing saved account number (also 0), so such
        // a launch loads without the dialog.
        long clientNo = intent.getLongExtra("clientNo", 0);
        String typeValue = intent.getStringExtra("type");

        iv_close.setOnClickListener(this);
        tv_operation.setOnClickListener(this);

        rl_school_index.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_other.setLayoutManager(linearLayoutManager);

        // The loading overlay is hidden again only in the request callbacks; the login and cancel
        // paths close the screen instead.
        rl_loading_gray.setVisibility(View.VISIBLE);
        if (TextUtils.equals("group", typeValue)) {
            // Example: saved account 1001 and clientNo 2002 differ, so the confirm dialog appears;
            // with equal numbers the data loads at once.
            if (SpUtils.getLong2(this, "userInteraction", 0) != clientNo) {//如果两个账号不一致
                //1.显示dialog

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Inflated without a parent because the dialog supplies its own container through
                // setView.
                View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(view);

                TextView tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
                TextView tvDialogText = view.findViewById(R.id.tv_dialog_text);
                TextView tvDialogSure = view.findViewById(R.id.tv_dialog_sure);
                TextView tvDialogCancel = view.findViewById(R.id.tv_dialog_cancel);

                tvDialogTitle.setText("提示");
                tvDialogText.setText("当前登录账号与二维码扫描账号不一致是否继续?");
                tvDialogSure.setText("继续");

                final AlertDialog dialog = builder.create();
                // A transparent window background lets only the custom layout's own background
                // show around the dialog.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Not cancelable, so back or an outside touch cannot close it; the user must pick
                // continue or cancel.
                dialog.setCancelable(false);
                //设置监听事件
                tvDialogSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        loadScanInfo();
                    }
                });

                tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancelling closes the screen without loading anything.
                        finish();
                    }
                });
                dialog.show();
            } else {
                loadScanInfo();
            }
        } else {
            // For non-group launches with a data URI, both values are replaced; getQueryParameter
            // returns null for a missing key, so a URI without "type" leaves scanType null.
            if (intentUri != null) {
                qrCode = intentUri.getQueryParameter("id");
                scanType = intentUri.getQueryParameter("type");
            }
            loadScanInfo();
        }
    }

    private void loadScanInfo() {
        //判断token值，如果值为空，立即跳转到登录界面
        if (TextUtils.isEmpty(token)) {
            // The extras let the login screen reopen this scan with the same code and type after
            // signing in.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("code", qrCode);//传递二维码本身的字符串
            intent.putExtra("scanType", scanType);//还需要类型
            startActivity(intent);
            finish();
        } else {
            String url = Api.getBaseApi() + "/student/student/getOrgAddStuQR?code=" + qrCode;
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // On network failure only the overlay and a toast change; scanData stays null.
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast(HomeScanCreateStudentActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE("扫描创建学生二维码获取的结果是：" + response);
                    //获取数据
                    rl_loading_gray.setVisibility(View.GONE);
                    HomeScanCreateStudent homeScanCreateStudent = mGson.fromJson(response, HomeScanCreateStudent.class);
                    // 200 shows the data, 501 or 502 is treated as an expired session, and any
                    // other code is handed to MessageUtils with the raw response.
                    if (homeScanCreateStudent.getCode() == 200) {
                        scanData = homeScanCreateStudent.getData();
                        if (scanData != null) {
                            //显示数据
                            String logo = scanData.getLogo();
                            // An empty or null logo shows the placeholder image directly instead
                            // of calling Glide.
                            if (!TextUtils.isEmpty(logo)) {
                                Glide.with(MyApplication.mContext)
                                        .load(logo)
                                        .placeholder(R.mipmap.img_empty_course_type)
                                        .error(R.mipmap.img_empty_course_type)
                                        .into(civ_portrait);
                            } else {
                                civ_portrait.setImageResource(R.mipmap.img_empty_course_type);
                            }
                            tv_school_name.setText(scanData.getOrgName());
                            tv_campus_name.setText(scanData.getCampusName());
                            students = scanData.getStudents();
                            // Example: three linked students give "您有3名关联的学生"; an empty list gives
                            // the no-students text.
                            if (students.size() == 0) {
                                tv_student_amount.setText("您还没有关联的学生");
                            } else {
                                tv_student_amount.setText("您有" + students.size() + "名关联的学生");
                            }
                            // A new adapter is set on each successful load and reads the students
                            // field just assigned.
                            OtherStudentAdapter otherStudentAdapter = new OtherStudentAdapter();
                            rv_other.setAdapter(otherStudentAdapter);
                        }
                    } else if (502 == homeScanCreateStudent.getCode() || 501 == homeScanCreateStudent.getCode()) {
                        Intent intent = new Intent(HomeScanCreateStudentActivity.this, LoginActivity.class);
                        //去掉缓存中的
                        long userInteraction = SpUtils.getLong2(HomeScanCreateStudentActivity.this, "userInteraction", 0);
                        ArrayList<UserData> userList = new ArrayList<>();
                        userList = SpUtils.getUserList(HomeScanCreateStudentActivity.this, "user");
                        if (userList != null && userList.size() > 0) {
                            // Saved accounts whose interaction number equals the current one are
                            // removed, then the list is stored back under "user".
                            for (int i = 0; i < userList.size(); i++) {
                                if (userInteraction == userList.get(i).getInteractionNumber()) {
                                    userList.remove(i);
                                }
                            }
                        }
                        SpUtils.saveUserList(HomeScanCreateStudentActivity.this, userList, "user");

                        // Same hand-off as the missing-token case, so login can return to this
                        // scan.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("code", qrCode);//传递二维码本身的字符串
                        intent.putExtra("scanType", scanType);//还需要类型
                        startActivity(intent);
                        finish();
                    } else {
                        MessageUtils.handleActivityError(HomeScanCreateStudentActivity.this, response);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the three views registered in initData reach
        // here.
        switch (view.getId()) {
            case R.id.iv_close://关闭
                finish();
                break;
            case R.id.tv_operation://申请关联
                if (scanData != null) {
                    Intent intent0 = new Intent(this, HomeScanStudentListActivity.class);
                    intent0.putExtra("orgId", scanData.getOrgId());
                    intent0.putExtra("teacherId", scanData.getTeacherId());
                    intent0.putExtra("orgName", scanData.getOrgName());
                    intent0.putExtra("campusName", scanData.getCampusName());
                    // Marks the request as an organization association rather than a class one.
                    intent0.putExtra("isClass", false);
                    // Request code 104 is the one onActivityResult checks to confirm the
                    // application was sent.
                    startActivityForResult(intent0, 104);
                } else {
                    MessageUtils.showToast(HomeScanCreateStudentActivity.this, "数据未就绪，请稍后再试");
                }
                break;
            case R.id.rl_school_index://机构主页
                if (scanData != null) {
                    Intent intent1 = new Intent(this, OrganizationDetailActivity.class);
                    intent1.putExtra("orgId", scanData.getOrgId());
                    startActivity(intent1);
                } else {
                    MessageUtils.showToast(HomeScanCreateStudentActivity.this, "数据未就绪，请稍后再试");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user backing out, show nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 104://申请发送成功
                    MessageUtils.showToast(HomeScanCreateStudentActivity.this, "申请发送成功，请等待审核");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single-view-type adapter whose size and rows come from the activity's students field, not
     * from its own copy.
     */
    public class OtherStudentAdapter extends RecyclerView.Adapter {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return createOtherViewHolder(viewGroup, viewType);
        }

        @NonNull
        public OtherStudentViewHolder createOtherViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the RecyclerView adds the row itself
            // using the parent's layout params.
            View itemView = LayoutInflater.from(HomeScanCreateStudentActivity.this).inflate(R.layout.item_home_scan_student, parent, false);
            return new OtherStudentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createOtherViewHolder only ever returns
            // OtherStudentViewHolder.
            bindOtherStudent((OtherStudentViewHolder) holder, position);
        }

        public void bindOtherStudent(@NonNull OtherStudentViewHolder holder, int position) {
            // The position indexes straight into the shared students list.
            HomeScanCreateStudent.OtherStudentInfo otherStudentInfo = students.get(position);
            String photoAddress = otherStudentInfo.getPhotoAddress();
            if (!TextUtils.isEmpty(photoAddress)) {
                Glide.with(MyApplication.mContext)
                        .load(photoAddress)
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type)
                        .into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.img_empty_course_type);
            }
            holder.tv_name.setText(otherStudentInfo.getName());
            int gender = otherStudentInfo.getGender();
            // Gender 0 shows the girl icon, 1 shows the boy icon, and any other value hides it.
            // Visibility is set in every branch because recycled holders keep whatever the
            // previous row set.
            if (gender == 0) {
                holder.iv_gender.setImageResource(R.mipmap.img_girl_pink);
                holder.iv_gender.setVisibility(View.VISIBLE);
            } else if (gender == 1) {
                holder.iv_gender.setImageResource(R.mipmap.img_boy_blue);
                holder.iv_gender.setVisibility(View.VISIBLE);
            } else {
                holder.iv_gender.setVisibility(View.GONE);
            }
            // The number of classes is appended to a fixed label, e.g. 2 gives "在读班级：2".
            holder.tv_interaction.setText("在读班级：" + otherStudentInfo.getHasClassCount());
        }

        @Override
        public int getItemCount() {
            // Relies on students having been set before the adapter was attached.
            return students.size();
        }

        class OtherStudentViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;
            @BindView(R.id.tv_interaction)
            TextView tv_interaction;


            public OtherStudentViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields from this row's view; the fields are unusable
                // before this call.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
