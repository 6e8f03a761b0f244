/*
 * Shows the student named by a scanned QR code, lists the users already linked to that student,
 * and lets the signed-in user link to the student. initData reads the saved token and the
 * launching intent, and takes the student code from the "id" extra or from the data Uri. On the
 * group path, when the code's account differs from the saved one, it asks the user before going
 * on. loadStudentInfo fetches the student with getOrgStuQR and fills the header, the link button
 * and the list, storing studentInfo along the way. Tapping the button runs bindStudent, which
 * needs that studentInfo, posts bindingOrgStu and then reloads. A missing token, or a 501 or 502
 * reply, sends the user to LoginActivity carrying the code and scanType.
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
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.home.scan.HomeScanStudent;
import com.valrevo.educlient.bean.mine.UserData;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Handles its own clicks: the close icon and the link button both route to onClick.
 */
public class HomeScanStudentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.civ_portrait)
    CircleImageView civ_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_class_amount)
    TextView tv_class_amount;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.rv_other)
    RecyclerView rv_other;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Data Uri of the launching intent; on the non-group path its id and type query parameters
     * replace studentCode and scanType.
     */
    private Uri uri;
    /**
     * Sent as the code query to getOrgStuQR and passed to LoginActivity whenever a sign-in is
     * needed.
     */
    private String studentCode;
    /**
     * Read once in initData; when it is empty or null, loadStudentInfo goes to login instead of
     * making a request.
     */
    private String token;
    /**
     * Set by each successful load; bindStudent returns early while it is still null, so the button
     * does nothing before the first reply.
     */
    private HomeScanStudent.StudentInfo studentInfo;
    /**
     * Starts as bindingUser; on the Uri path it becomes null if the Uri has no type parameter,
     * because getQueryParameter returns null for an absent key.
     */
    private String scanType = "bindingUser";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_scan_student;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);
        // Transparent status bar with fitsSystemWindows off, so the background drawn below runs
        // under the status bar.
        mImmersionBar.reset().fitsSystemWindows(false).statusBarColor(R.color.trans).statusBarAlpha(0.0f).init();
        ll_background.setBackgroundResource(CommonUtil.getBgId());

        Intent intent = getIntent();
        uri = intent.getData();
        studentCode = intent.getStringExtra("id");
        // A missing clientNo reads as 0, and the stored userInteraction also defaults to 0, so
        // when neither is set they match and no prompt appears.
        long clientNo = intent.getLongExtra("clientNo", 0);
        String type = intent.getStringExtra("type");
        iv_close.setOnClickListener(this);
        tv_operation.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_other.setLayoutManager(layoutManager);
        // The overlay stays until a reply or failure hides it; on the no-token path it is never
        // hidden, because the screen finishes.
        rl_loading_gray.setVisibility(View.VISIBLE);
        // On the "group" path the code comes only from the "id" extra and scanType keeps its
        // default. The Uri is read only on the other path.
        if (TextUtils.equals("group", type)) {
            long userInteraction = SpUtils.getLong2(this, "userInteraction", 0);
            //二维码中的账号与当前登录账号不一致时给出提示
            if (userInteraction != clientNo) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                View view1 = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
                builder1.setView(view1);
                TextView tv_dialog_title = (TextView) view1.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_text = (TextView) view1.findViewById(R.id.tv_dialog_text);
                TextView tv_dialog_sure = (TextView) view1.findViewById(R.id.tv_dialog_sure);
                TextView tv_dialog_cancel = (TextView) view1.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_title.setText("提示");
                tv_dialog_text.setText("当前登录账号与二维码扫描账号不一致是否继续?");
                tv_dialog_sure.setText("继续");
                final AlertDialog dialog = builder1.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Back and outside taps can't close the dialog, so the user must choose either
                // continue or cancel.
                dialog.setCancelable(false);
                // Continue loads the student despite the account mismatch.
                tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        loadStudentInfo();
                    }
                });
                // Cancel closes the screen without loading anything.
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            } else {
                loadStudentInfo();
            }
        } else {
            // With no Uri, the id extra read above stays as the student code.
            if (uri != null) {
                studentCode = uri.getQueryParameter("id");
                scanType = uri.getQueryParameter("type");
            }
            loadStudentInfo();
        }
    }

    private void loadStudentInfo() {
        // No request is made without a token; LoginActivity receives the code and scanType, and
        // this screen closes.
        if (TextUtils.isEmpty(token)) {
            Intent intent1 = new Intent(HomeScanStudentActivity.this, LoginActivity.class);
            intent1.putExtra("code", studentCode);
            intent1.putExtra("scanType", scanType);
            startActivity(intent1);
            finish();
        } else {
            // GET with the saved token; both callbacks hide the loading overlay before doing
            // anything else.
            OkHttpUtil.getWithTokenAsync(Api.getBaseApi() + "/student/student/getOrgStuQR?code=" + studentCode, token, new OkHttpUtil.ResponseCallback() {

                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast(HomeScanStudentActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("扫描获取学生信息的结果是：" + result);
                    HomeScanStudent homeScanStudent = mGson.fromJson(result, HomeScanStudent.class);
                    // Code 200 fills the screen, 501 and 502 are handled as a lost login, and
                    // every other code goes to the shared activity error handler.
                    if (homeScanStudent.getCode() == 200) {
                        HomeScanStudent.Data data = homeScanStudent.getData();
                        boolean isBinding = data.isBinding();
                        // A linked student gets a grey, disabled button so bindStudent can't run
                        // again; otherwise the button is green and enabled.
                        if (isBinding) {
                            tv_operation.setText("已关联");
                            tv_operation.setEnabled(false);
                            tv_operation.setBackgroundResource(R.drawable.bg_bfc2cc_22dp);
                        } else {
                            tv_operation.setText("关联TA");
                            tv_operation.setEnabled(true);
                            tv_operation.setBackgroundResource(R.drawable.bg_green_22dp);
                        }

                        // Kept for bindStudent, which sends this student's id.
                        studentInfo = data.getStudentVo();
                        String photoAddress = studentInfo.getPhotoAddress();
                        // An empty or null address sets the default image directly; Glide also
                        // shows that image while loading and on error.
                        if (!TextUtils.isEmpty(photoAddress)) {
                            Glide.with(MyApplication.mContext)
                                    .load(photoAddress)
                                    .placeholder(R.mipmap.img_empty_course_type)
                                    .error(R.mipmap.img_empty_course_type)
                                    .into(civ_portrait);
                        } else {
                            civ_portrait.setImageResource(R.mipmap.img_empty_course_type);
                        }
                        tv_name.setText(studentInfo.getName());
                        // For example, a classCount of 3 gives "当前在读3个班级".
                        tv_class_amount.setText("当前在读" + studentInfo.getClassCount() + "个班级");
                        ArrayList<HomeScanStudent.BindUserInfo> stuBindingUser = studentInfo.getStuBindingUser();
                        // The section is made visible in both branches; only the heading differs,
                        // and an adapter is set only when someone is linked.
                        if (stuBindingUser.size() == 0) {
                            ll_other.setVisibility(View.VISIBLE);
                            tv_text.setText("无关联用户");
                        } else {
                            tv_text.setText("还有人关联了TA");
                            ll_other.setVisibility(View.VISIBLE);
                            BindingUserAdapter userAdapter = new BindingUserAdapter(stuBindingUser);
                            rv_other.setAdapter(userAdapter);
                        }
                    } else if (502 == homeScanStudent.getCode() || 501 == homeScanStudent.getCode()) {
                        Intent intent = new Intent(HomeScanStudentActivity.this, LoginActivity.class);
                        // Drops saved accounts whose interaction number matches the current login
                        // from the stored "user" list, then writes the list back before opening
                        // the login screen.
                        long userInteraction = SpUtils.getLong2(HomeScanStudentActivity.this, "userInteraction", 0);
                        ArrayList<UserData> userDataList = new ArrayList<>();
                        ArrayList<UserData> list = SpUtils.getUserList(HomeScanStudentActivity.this, "user");
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (userInteraction == list.get(i).getInteractionNumber()) {
                                    list.remove(i);
                                }
                            }
                        }
                        SpUtils.saveUserList(HomeScanStudentActivity.this, list, "user");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Carries the same code and scanType as the no-token path, so login can
                        // return to this scan.
                        intent.putExtra("code", studentCode);
                        intent.putExtra("scanType", scanType);
                        startActivity(intent);
                        finish();
                    } else {
                        MessageUtils.handleActivityError(HomeScanStudentActivity.this, result);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon and the link button are registered, so other ids fall through to
        // default.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_operation:
                bindStudent();
                break;
            default:
                break;
        }
    }

    private void bindStudent() {
        // Nothing can be linked until a load has succeeded.
        if (studentInfo == null) return;
        Map map = new HashMap<>();
        // The request body holds only orgStuId, the id of the student from the last load.
        map.put("orgStuId", studentInfo.getId());
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/bindingOrgStu", map, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast(HomeScanStudentActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                HttpBaseBean baseBean = mGson.fromJson(result, HttpBaseBean.class);
                if (baseBean.getCode() == 200) {
                    // A successful link triggers a full reload, so the button and list show the
                    // server's new state.
                    loadStudentInfo();
                } else {
                    // Any code other than 200 goes to the shared context error handler; this call
                    // does not reload.
                    MessageUtils.handleContextError(HomeScanStudentActivity.this, result);
                }
            }
        });
    }

    /**
     * Lists the users linked to the student; a new adapter is built on each load that returns at
     * least one linked user.
     */
    public class BindingUserAdapter extends RecyclerView.Adapter<BindingUserAdapter.BindingUserViewHolder> {
        private ArrayList<HomeScanStudent.BindUserInfo> bindUserList;

        public BindingUserAdapter(ArrayList<HomeScanStudent.BindUserInfo> bindUserList) {
            this.bindUserList = bindUserList;
        }

        @NonNull
        @Override
        public BindingUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // and leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(HomeScanStudentActivity.this).inflate(R.layout.item_home_scan_student, parent, false);
            BindingUserViewHolder holder = new BindingUserViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BindingUserViewHolder holder, int position) {
            HomeScanStudent.BindUserInfo bindUser = bindUserList.get(position);
            String portraitAddress = bindUser.getPortraitAddress();
            if (!TextUtils.isEmpty(portraitAddress)) {
                Glide.with(MyApplication.mContext).load(portraitAddress).placeholder(R.mipmap.img_empty_course_type).error(R.mipmap.img_empty_course_type).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.img_empty_course_type);
            }
            holder.tv_name.setText(bindUser.getNickName());
            int gender = bindUser.getGender();
            // Gender 0 shows the nv icon and 1 the nan icon; any other value hides the icon, so a
            // recycled row can't keep an old one.
            if (gender == 0) {
                holder.iv_gender.setImageResource(R.mipmap.nv);
                holder.iv_gender.setVisibility(View.VISIBLE);
            } else if (gender == 1) {
                holder.iv_gender.setImageResource(R.mipmap.nan);
                holder.iv_gender.setVisibility(View.VISIBLE);
            } else {
                holder.iv_gender.setVisibility(View.GONE);
            }
            // Prefixes the user's interaction number with the "互动号：" label.
            holder.tv_interaction.setText("互动号：" + bindUser.getInteractionNumber());
        }

        @Override
        public int getItemCount() {
            return bindUserList.size();
        }

        class BindingUserViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_interaction)
            TextView tv_interaction;
            @BindView(R.id.iv_gender)
            ImageView iv_gender;

            public BindingUserViewHolder(View itemView) {
                super(itemView);
                // Fills the four fields from the row view through ButterKnife's generated row
                // binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
