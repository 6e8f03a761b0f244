/*
 * Shows the class behind a scanned class QR code and lets the user ask to join it, either for the
 * whole class or for one listed student. initData takes the class code from the "id" extra or from
 * the data URI. It may first ask the user to confirm when the scanned account differs from the
 * stored one, then calls fetchClassInfo. fetchClassInfo sends the user to login when no token is
 * stored; otherwise it loads the class asynchronously, and on success showClassInfo fills the
 * header and attaches OtherAdapter. classData is the shared state: it stays null until that fetch
 * succeeds, and both the join button and the adapter read from it.
 */
package com.valrevo.educlient.activity.home.scan;

import android.app.Activity;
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
import com.valrevo.educlient.bean.home.scan.HomeScanClass;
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

public class HomeScanClassActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_background)
    LinearLayout ll_background;//背景图
    @BindView(R.id.iv_close)
    ImageView iv_close;//关闭
    @BindView(R.id.civ_portrait)
    CircleImageView civ_portrait;//头像
    @BindView(R.id.tv_school_campus_name)
    TextView tv_school_campus_name;//学校名称-分校名称
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;//班级名称
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;//老师名称
    /**
     * Heading above the student list; hidden when the class has no students.
     */
    @BindView(R.id.tv_notice_student)
    TextView tv_notice_student;
    @BindView(R.id.rv_other)
    RecyclerView rv_other;//学生列表
    @BindView(R.id.tv_operation)
    TextView tv_operation;//入班
    /**
     * Gray overlay shown while a request is in flight; tv_notice_gray holds its message.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_notice_gray)
    TextView tv_notice_gray;

    /**
     * Intent data; its query parameters are read only when the "type" extra is not "group".
     */
    private Uri dataUri;
    /**
     * Starts as the "id" extra and is replaced by the URI's "id" parameter in the non-group path;
     * sent URL-encoded to the server and forwarded to LoginActivity.
     */
    private String classCode;
    /**
     * Read once in initData; null or empty means no login, which makes fetchClassInfo open
     * LoginActivity instead of calling the server.
     */
    private String token;
    /**
     * Null until the class fetch returns code 200; onClick and the adapter depend on it being set.
     */
    private HomeScanClass.Data classData;
    /**
     * Default scan type, replaced by the URI's "type" parameter whenever a data URI is present,
     * even if that parameter is absent (getQueryParameter then returns null).
     */
    private String scanType = "orgClassJoin";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_scan_class;
    }

    @Override
    protected void initData() {
        this.token = SpUtils.getString2(HomeScanClassActivity.this, "token", null);
        // Transparent status bar without fitting system windows, so the background set on the next
        // line shows through the status bar area.
        mImmersionBar.reset().fitsSystemWindows(false).statusBarColor(R.color.trans).statusBarAlpha(0.0f).init();
        ll_background.setBackgroundResource(CommonUtil.getBgId());
        Intent intent = getIntent();
        dataUri = intent.getData();
        classCode = intent.getStringExtra("id");
        // Defaults to 0 when the extra is missing; only compared in the "group" path.
        long clientNo = intent.getLongExtra("clientNo", 0);
        String type = intent.getStringExtra("type");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_other.setLayoutManager(linearLayoutManager);
        iv_close.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
        // The overlay goes up before any fetch and is hidden in both callbacks of fetchClassInfo.
        rl_loading_gray.setVisibility(View.VISIBLE);
        tv_notice_gray.setText("加载中...");
        // For a "group" scan, the account number saved under "userInteraction" must equal
        // clientNo; e.g. stored 1001 and clientNo 1002 opens the confirm dialog, where "continue"
        // fetches the class and "cancel" closes the screen, while equal numbers fetch directly.
        if (TextUtils.equals("group", type)) {
            if (SpUtils.getLong2(HomeScanClassActivity.this, "userInteraction", 0) != clientNo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeScanClassActivity.this);
                View view = LayoutInflater.from(HomeScanClassActivity.this).inflate(R.layout.setting_dialog_layout, null);
                builder.setView(view);
                TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
                TextView tv_dialog_text = view.findViewById(R.id.tv_dialog_text);
                TextView tv_dialog_sure = view.findViewById(R.id.tv_dialog_sure);
                TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_title.setText("提示");
                tv_dialog_text.setText("当前登录账号与二维码扫描账号不一致是否继续?");
                tv_dialog_sure.setText("继续");
                AlertDialog dialog = builder.create();
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Not cancelable, so back presses and outside taps do not dismiss it; the user
                // must pick one of the two buttons.
                dialog.setCancelable(false);
                tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        fetchClassInfo();
                    }
                });
                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            } else {
                fetchClassInfo();
            }
        } else {
            // Outside the "group" path, the URI's query parameters override the "id" extra; with
            // no data URI the extra and the default scanType are kept.
            if (dataUri != null) {
                classCode = dataUri.getQueryParameter("id");
                scanType = dataUri.getQueryParameter("type");
            }
            fetchClassInfo();
        }
    }

    /**
     * Two outcomes: with no token it opens LoginActivity in a new task and passes code and
     * scanType so login has the scanned class, then closes this screen; with a token it loads the
     * class asynchronously.
     */
    private void fetchClassInfo() {
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(HomeScanClassActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("code", classCode);
            intent.putExtra("scanType", scanType);
            startActivity(intent);
            finish();
        } else {
            // Uri.encode escapes the code so characters such as spaces or '&' cannot break the
            // query string, e.g. "a b" becomes "a%20b".
            String url = Api.getBaseApi() + "/student/student/getOrgEnterClassQR?code=" + Uri.encode(classCode);
            OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // On network failure the overlay is removed and a "network error, try later"
                    // toast is shown; classData stays null, so the join button keeps doing
                    // nothing.
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast(HomeScanClassActivity.this, "网络异常，请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE("扫描班级二维码返回的数据是：" + result);
                    rl_loading_gray.setVisibility(View.GONE);
                    // Parses the whole response; code 200 stores the data and renders it, 501 and
                    // 502 are handled as a lost login, and anything else goes to the shared error
                    // handler.
                    HomeScanClass hsc = mGson.fromJson(result, HomeScanClass.class);
                    if (hsc.getCode() == 200) {
                        classData = hsc.getData();
                        showClassInfo();
                    } else if (502 == hsc.getCode() || 501 == hsc.getCode()) {
                        Intent intent = new Intent(HomeScanClassActivity.this, LoginActivity.class);
                        long number = SpUtils.getLong2(HomeScanClassActivity.this, "userInteraction", 0);
                        ArrayList<UserData> datas = new ArrayList<>();
                        datas = SpUtils.getUserList(HomeScanClassActivity.this, "user");
                        if (null != datas && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                if (number == datas.get(i).getInteractionNumber()) {
                                    datas.remove(i);
                                }
                            }
                        }
                        SpUtils.saveUserList(HomeScanClassActivity.this, datas, "user");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("code", classCode);
                        intent.putExtra("scanType", scanType);
                        startActivity(intent);
                        finish();
                    } else {
                        MessageUtils.handleActivityError(HomeScanClassActivity.this, result);
                    }
                }
            });
        }
    }

    /**
     * Must only run after classData is set. It fills the header from it and attaches the student
     * adapter only when there is at least one student.
     */
    private void showClassInfo() {
        String schoolLogo = classData.getLogo();
        // A logo URL is loaded with the default image as placeholder and as error fallback; an
        // empty one shows the default image directly.
        if (!TextUtils.isEmpty(schoolLogo)) {
            Glide.with(MyApplication.mContext).load(schoolLogo)
                    .placeholder(R.mipmap.img_empty_course_type)
                    .error(R.mipmap.img_empty_course_type).into(civ_portrait);
        } else {
            civ_portrait.setImageResource(R.mipmap.img_empty_course_type);
        }
        // E.g. organization "A" and campus "B" display as "A-B".
        tv_school_campus_name.setText(classData.getOrgName() + "-" + classData.getCampusName());
        tv_class_name.setText(classData.getClassName());
        // Displays "recommended teacher: name（interaction number）", using full-width brackets
        // around the number.
        tv_teacher_name.setText("推荐老师：" + classData.getTeacherName() + "（" + classData.getTeacherInteraction() + "）");
        final ArrayList<HomeScanClass.ClassStudentInfo> studentInfos = classData.getStudents();
        // With no students the heading is hidden and no adapter is set, so the list stays empty.
        if (null == studentInfos || studentInfos.size() == 0) {
            tv_notice_student.setVisibility(View.GONE);
        } else {
            tv_notice_student.setVisibility(View.VISIBLE);
            OtherAdapter otherAdapter = new OtherAdapter();
            rv_other.setAdapter(otherAdapter);
        }
    }

    /**
     * The close icon finishes the activity. The join button does nothing until classData has
     * loaded; after that it opens HomeScanStudentListActivity with the class's ids and names,
     * isClass set to true, and request code 0x67.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                finish();
                break;
            case R.id.tv_operation://申请入班
                if (classData == null) {
                    break;
                }
                Intent intent = new Intent(HomeScanClassActivity.this, HomeScanStudentListActivity.class);
                intent.putExtra("orgId", classData.getOrgId());
                intent.putExtra("classId", classData.getClassId());
                intent.putExtra("teacherId", classData.getTeacherId());
                intent.putExtra("orgName", classData.getOrgName());
                intent.putExtra("campusName", classData.getCampusName());
                intent.putExtra("className", classData.getClassName());
                intent.putExtra("isClass", true);
                startActivityForResult(intent, 0x67);
                break;
        }
    }

    /**
     * Only RESULT_OK for request 0x67 shows the "submitted, awaiting review" toast; any other
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0x67:
                    MessageUtils.showToast(HomeScanClassActivity.this, "已提交，等待审核");
                    break;
            }
        }
    }

    /**
     * Renders classData's student list. It reads classData.getStudents() on every call instead of
     * keeping a copy, so it relies on classData being set, which showClassInfo guarantees before
     * creating it.
     */
    public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.OtherViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull OtherViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell_view = LayoutInflater.from(HomeScanClassActivity.this).inflate(R.layout.item_home_scan_class, parent, false);
            return new OtherViewHolder(cell_view);
        }

        /**
         * Fills a recycled row from the student at that position in classData's student list.
         * Status 1 shows "already in class", status 0 shows "under review", and status -1 hides
         * that text and shows the apply button.
         */
        public void bindItem(@NonNull OtherViewHolder holder, int position) {
            final HomeScanClass.ClassStudentInfo studentInfo = classData.getStudents().get(position);
            String photoAddress = studentInfo.getPhotoAddress();/*头像*/
            if (!TextUtils.isEmpty(photoAddress)) {
                Glide.with(MyApplication.mContext).load(photoAddress)
                        .placeholder(R.mipmap.img_empty_course_type)
                        .error(R.mipmap.img_empty_course_type).into(holder.civ_portrait);
            } else {
                holder.civ_portrait.setImageResource(R.mipmap.img_empty_course_type);
            }
            holder.tv_name.setText(studentInfo.getName());/*名称*/
            holder.tv_number.setText("学生编号：" + studentInfo.getSno());/*学生编号*/
            int studentStatus = studentInfo.getStudentStatus();
            if (studentStatus == 1) {
                holder.tv_class_hour.setVisibility(View.VISIBLE);
                holder.tv_old_student.setVisibility(View.GONE);
                holder.tv_class_hour.setText("已在班级，无需入班");
            } else if (studentStatus == 0) {
                holder.tv_class_hour.setVisibility(View.VISIBLE);
                holder.tv_old_student.setVisibility(View.GONE);
                holder.tv_class_hour.setText("审核中");
            } else if (studentStatus == -1) {
                holder.tv_class_hour.setVisibility(View.GONE);
                holder.tv_old_student.setVisibility(View.VISIBLE);
            }
            // The apply button posts a join request with the class id, the student's id as
            // orgStuId, and the teacher id as introduceId, showing the overlay with an "applying"
            // message meanwhile.
            holder.tv_old_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_loading_gray.setVisibility(View.VISIBLE);
                    tv_notice_gray.setText("入班申请中，请稍后...");
                    Map<String, String> params = new HashMap<>();
                    params.put("classId", classData.getClassId());
                    params.put("orgStuId", studentInfo.getId());
                    params.put("introduceId", classData.getTeacherId());
                    String url = Api.getBaseApi() + "/student/student/applyIntoOrgClass";
                    OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
                        @Override
                        public void onFailure2(Request request, IOException e) {
                            rl_loading_gray.setVisibility(View.GONE);
                            MessageUtils.showToast(HomeScanClassActivity.this, "网络异常，请稍后再试");
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.isE("申请入班" + result);
                            rl_loading_gray.setVisibility(View.GONE);
                            HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                            // On success the row switches to the review state at once, and the
                            // model is updated to match.
                            if (httpBaseBean.getCode() == 200) {
                                MessageUtils.showToast(HomeScanClassActivity.this, "已提交，等待审核");
                                holder.tv_class_hour.setVisibility(View.VISIBLE);
                                holder.tv_old_student.setVisibility(View.GONE);
                                holder.tv_class_hour.setText("审核中");
                                // notifyDataSetChanged rebinds rows from the model, so without
                                // this status change the row would show the apply button again.
                                studentInfo.setStudentStatus(0);
                                notifyDataSetChanged();
                            } else {
                                MessageUtils.handleContextError(HomeScanClassActivity.this, result);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Size of the live student list; it matches the positions bindItem reads.
         */
        @Override
        public int getItemCount() {
            return classData.getStudents().size();
        }

        /**
         * Row views are bound by ButterKnife.bind in the constructor, which fills these fields by
         * id through the generated OtherViewHolder binding class.
         */
        class OtherViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.civ_portrait)
            CircleImageView civ_portrait;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_number)
            TextView tv_number;
            @BindView(R.id.tv_class_hour)
            TextView tv_class_hour;
            @BindView(R.id.tv_old_student)
            TextView tv_old_student;

            public OtherViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
