/*
 * Shows the profile of one followed student, chosen by the orgStuId intent extra, and lets the
 * user unfollow that student. initData reads the token and the current user's interaction number
 * from SpUtils. It then calls loadStudentDetail, which sends an authenticated GET, keeps the
 * parsed result in studentDetail and draws it with showStudentInfo. onResume repeats the load when
 * the static isRefresh flag is set. The interaction-number and portrait rows get click handlers
 * only when the student's interaction number equals the current user's. Unfollow goes through a
 * confirmation dialog to a POST; on success the POST sets MyConcernedActivity's refresh flag and
 * closes this screen.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.mine.CropImageActivity;
import com.valrevo.educlient.activity.mine.MyConcernedActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.mine.ConcernStudentDetail;
import com.valrevo.educlient.global.MyApplication;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/*
* 学生详情
* */
public class StudentDetailsActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.iv_common_back) ImageView iv_common_back;
    @BindView(R.id.tv_common_title) TextView tv_common_title;
    /**
     * Top-right action text. initData sets it to the unfollow label, and tapping it opens the
     * confirmation dialog.
     */
    @BindView(R.id.tv_common_text) TextView tv_common_text;

    @BindView(R.id.rl_personal_info_portrait_item) RelativeLayout rl_personal_info_portrait_item;
    @BindView(R.id.iv_personal_info_portrait_icon) CircleImageView iv_personal_info_portrait_icon;
    @BindView(R.id.tv_personal_info_name_text) TextView tv_personal_info_name_text;
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.tv_age) TextView tv_age;
    @BindView(R.id.tv_interNum) TextView tv_interNum;
    @BindView(R.id.tv_urgent_name) TextView tv_urgent_name;
    @BindView(R.id.tv_urgent_phone) TextView tv_urgent_phone;
    @BindView(R.id.ll_urgent_layout) LinearLayout ll_urgent_layout;

    @BindView(R.id.tv_code) TextView tv_code;
    @BindView(R.id.rl_ewm_layout) RelativeLayout rl_ewm_layout;
    /**
     * This row and rl_personal_info_portrait_item get a click listener only from showStudentInfo,
     * and only for a student whose interaction number matches the current user's.
     */
    @BindView(R.id.rl_interNum_layout) RelativeLayout rl_interNum_layout;

    @BindView(R.id.iv_personal_info_portrait_choose) ImageView iv_personal_info_portrait_choose;
    @BindView(R.id.iv_personal_info_gender_choose) ImageView iv_personal_info_gender_choose;

    /**
     * token, orgStuId and currentUserId are set once in initData. photoAddress and
     * interactionNumber are refreshed from each successful load and feed the portrait and
     * interaction-number click targets.
     */
    private String token,orgStuId,photoAddress,interactionNumber,currentUserId;

    /**
     * Null until a load returns code 200 with data. The QR-code click checks this before reading
     * it.
     */
    private ConcernStudentDetail.StudentDetail studentDetail;//学生详情实体类

    /**
     * Static, so another class can ask this screen to reload the next time it resumes. Being
     * static, it is shared by every instance of this activity.
     */
    public static boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_details;
    }

    @Override
    protected void initData() {
        // The token falls back to null when none is stored, and every request here passes it
        // along.
        token = SpUtils.getString2(this,"token",null);

        tv_common_text.setText("取消关注");
        tv_common_title.setText("学生资料");
        iv_common_back.setOnClickListener(this);
        tv_common_text.setOnClickListener(this);
        rl_ewm_layout.setOnClickListener(this);

        orgStuId = getIntent().getStringExtra("orgStuId");
        // Turns the stored long into text so it can be compared with the student's interaction
        // number as a string. For example, a stored 12345 gives "12345", and nothing stored gives
        // "0".
        currentUserId = "" + SpUtils.getLong2(this, "userInteraction",0L);

        //加载学生详情
        loadStudentDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only when a reload actually starts. If the connection check fails,
        // the flag stays set and the reload waits for a later resume.
        if(CommonUtil.isNetWifiConnect(this) && isRefresh) {
            isRefresh = false;
            loadStudentDetail();
        }
    }

    //加载学生详情
    private void loadStudentDetail() {
        // orgStuId is appended as is, without URL encoding.
        String url = Api.getBaseApi()+"/student/attentionStudent/getAttentionStudentInfo?orgStuId="+ orgStuId;

        //GET请求,带Token
        OkHttpUtil.getWithTokenAsync(url, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast((Context) StudentDetailsActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("学生详情"+response);

                //解析数据
                ConcernStudentDetail concernStudentDetail = mGson.fromJson(response,ConcernStudentDetail.class);
                // Only code 200 counts as success. Any other code hands the raw response to
                // MessageUtils.handleContextError.
                if(200 == concernStudentDetail.getCode()) {
                    studentDetail = concernStudentDetail.getData();
                    // Code 200 with no data leaves the views as they were, but studentDetail is
                    // still overwritten with null.
                    if(null != studentDetail) {
                        //设置学生信息
                        showStudentInfo();
                    }
                }else{
                    MessageUtils.handleContextError(StudentDetailsActivity.this,response);
                }
            }
        });
    }

    //设置学生信息
    private void showStudentInfo() {
        //学生姓名
        tv_personal_info_name_text.setText(studentDetail.getName());

        //年龄
        tv_age.setText(studentDetail.getAge() + "");

        //出生日期
        tv_birthday.setText(studentDetail.getBirthday());

        // Kept so the portrait click can pass the current photo path to CropImageActivity.
        photoAddress = studentDetail.getPhotoAddress();

        //性别
        int gender = studentDetail.getGender();
        // Gender codes: 0 shows female, 1 shows male, and any other value, for example 2, shows a
        // dash.
        if(0 == gender) {
            tv_gender.setText("女");
        }else if(1 == gender) {
            tv_gender.setText("男");
        }else{
            tv_gender.setText("-");
        }

        //互动号
        interactionNumber = studentDetail.getInteractionNumber();
        if(TextUtils.isEmpty(interactionNumber)) {
            tv_interNum.setText("未设置");
        }else{
            tv_interNum.setText(interactionNumber);
        }

        //学号
        tv_code.setText(studentDetail.getSno());

        //联系电话
        tv_phone.setText(studentDetail.getPhone());

        //显示头像
        if(TextUtils.isEmpty(studentDetail.getPhotoAddress())) {
            // An empty or null address skips Glide and shows the default image directly.
            iv_personal_info_portrait_icon.setImageResource(R.mipmap.img_empty_course_type);
        }else{
            // Glide uses the application context, and the same default image serves as placeholder
            // and error image. A slow or broken URL therefore looks the same as having no photo.
            Glide.with(MyApplication.mContext)
                    .load(studentDetail.getPhotoAddress())
                    .placeholder(R.mipmap.img_empty_course_type)
                    .error(R.mipmap.img_empty_course_type)
                    .into(iv_personal_info_portrait_icon);
        }

        //紧急联系人
        if(!TextUtils.isEmpty(studentDetail.getUrgentName()) && !TextUtils.isEmpty(studentDetail.getUrgentPhone())) {
            ll_urgent_layout.setVisibility(View.VISIBLE);
            tv_urgent_name.setText(studentDetail.getUrgentName());
            tv_urgent_phone.setText(studentDetail.getUrgentPhone());
        }else{
            ll_urgent_layout.setVisibility(View.GONE);
        }

        //互动号与当前用户的互动号相同时,显示选择图标并可点击修改
        if(!TextUtils.isEmpty(interactionNumber)) {
            // The comparison is textual against currentUserId. An interaction number of "0" would
            // match a user with nothing stored, but the empty check above never lets an empty
            // number match.
            if(TextUtils.equals(interactionNumber,currentUserId)) {
                iv_personal_info_portrait_choose.setVisibility(View.VISIBLE);
                iv_personal_info_gender_choose.setVisibility(View.VISIBLE);

                // Listeners are added here and are not removed in the other branches. The rows
                // stay clickable after they have been enabled once.
                rl_interNum_layout.setOnClickListener(this);
                rl_personal_info_portrait_item.setOnClickListener(this);
            }else{
                iv_personal_info_portrait_choose.setVisibility(View.GONE);
                iv_personal_info_gender_choose.setVisibility(View.GONE);
            }
        }else{
            iv_personal_info_portrait_choose.setVisibility(View.GONE);
            iv_personal_info_gender_choose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, because this activity is the single listener for the back icon,
        // the action text, the QR row and, when enabled, the two edit rows.
        switch (v.getId()) {
            case R.id.iv_common_back: finish();break;

            case R.id.tv_common_text: showCancelConcernDialog();break;

            //二维码
            case R.id.rl_ewm_layout:
                // Ignores taps until a detail has loaded, because every extra below comes from
                // studentDetail.
                if(null == studentDetail) break;
                Intent intent = new Intent(StudentDetailsActivity.this,StudentCodeActivity.class);
                //姓名
                intent.putExtra("name",studentDetail.getName());
                //头像
                intent.putExtra("photoAddress",studentDetail.getPhotoAddress());
                //学生id
                intent.putExtra("studentId",studentDetail.getId());
                //机构id
                intent.putExtra("orgId",studentDetail.getOrgId());
                //学号
                intent.putExtra("code",studentDetail.getSno());
                startActivity(intent);
                break;

            //互动号
            case R.id.rl_interNum_layout:
                Intent intent1 = new Intent(StudentDetailsActivity.this,ModifyStudentInfoActivity.class);
                // Prefixing with an empty string passes the value as a String extra. The student
                // is identified by orgStuId rather than by the detail's own id.
                intent1.putExtra("content",""+studentDetail.getInteractionNumber());
                intent1.putExtra("studentId",orgStuId);
                startActivity(intent1);
                break;

            //头像
            case R.id.rl_personal_info_portrait_item:
                Intent intent2 = new Intent(StudentDetailsActivity.this,CropImageActivity.class);
                intent2.putExtra("path",photoAddress);
                // The "focus" type and orgStuId tell CropImageActivity which student's portrait is
                // being set.
                intent2.putExtra("type","focus");
                intent2.putExtra("orgStuId",orgStuId);
                startActivity(intent2);
                break;
        }
    }

    private void showCancelConcernDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A custom layout supplies the title, message and both buttons, so the builder's own title
        // and buttons are not used.
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout,null);
        builder.setView(view);

        TextView titleText = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView contentText = (TextView) view.findViewById(R.id.tv_dialog_text);
        final TextView sureText = (TextView) view.findViewById(R.id.tv_dialog_sure);
        final TextView cancelText = (TextView) view.findViewById(R.id.tv_dialog_cancel);

        titleText.setText("提示");
        contentText.setText("取消关注后,将无法及时收到学生的课时信息,确定取消关注吗?");

        final AlertDialog dialog = builder.create();
        // Making the window background transparent lets the inflated layout's own background and
        // shape show, without the default dialog frame around it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定时
                dialog.dismiss();

                //取消关注
                cancelConcern();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消时
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //取消关注学生
    private void cancelConcern() {
        // A form POST with orgStuId as its only parameter, sent with the same token as the GET.
        String url = Api.getBaseApi()+"/student/attentionStudent/removeOrgStBinding";
        Map<String,String> params = new HashMap<>();
        params.put("orgStuId",orgStuId);

        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MessageUtils.showToast((Context) StudentDetailsActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE(response);

                //解析返回的数据
                HttpBaseBean httpBaseBean = mGson.fromJson(response,HttpBaseBean.class);
                if(200 == httpBaseBean.getCode()) {
                    //取消关注成功,提示结果
                    MessageUtils.showToast((Context) StudentDetailsActivity.this,"取消关注成功");
                    // Sets the list screen's static refresh flag before finishing, so that screen
                    // can reload once it comes back to the front.
                    MyConcernedActivity.isRefresh = true;
                    finish();
                }else{
                    MessageUtils.handleContextError(StudentDetailsActivity.this,response);
                }
            }
        });
    }
}
