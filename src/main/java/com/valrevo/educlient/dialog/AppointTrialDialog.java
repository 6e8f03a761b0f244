/*
 * Shows a bottom-anchored sheet where the user enters a contact name and phone and picks a gender
 * to sign up for one course's trial, then posts that enrollment to the server. The constructor
 * sets the layout, binds views with ButterKnife, stores the course id, trial settings and shared
 * Gson, sizes the window and then wires listeners. Gender lives in a field that the radio group
 * updates and that is read only at submit time. Submitting checks both text fields and sends an
 * async POST with the stored token. A response code of 200 shows a success toast and closes the
 * sheet; any other code goes to the shared error handler.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.bean.home.course.HomeCourseDetail;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AppointTrialDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    @BindView(R.id.tv_repeat_hint)
    TextView tv_repeat_hint;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;

    private Context context;
    private String courseId;
    private Gson gson;
    private HomeCourseDetail.TrialSetting trialSetting;

    /**
     * Sent as the gender parameter. It starts at 1, the value the listener assigns for rb_boy, and
     * keeps it until the radio group reports a different check.
     */
    private int gender = 1;

    public AppointTrialDialog(@NonNull Context context, int themeResId, HomeCourseDetail.TrialSetting trialSetting,
                              String courseId, Gson gson) {
        super(context,themeResId);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog无边距，无菜单
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 添加布局资源
        setContentView(R.layout.appoint_trial_dialog);
        // Binding needs the content view set first; every bound view is required, so an id missing
        // from the layout fails here.
        ButterKnife.bind(this);
        this.trialSetting = trialSetting;
        this.context = context;
        this.gson = gson;
        this.courseId = courseId;
        // 添加动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置位置
        layoutParams.gravity = Gravity.BOTTOM;
        // Pushes the edited attributes back to the window so full width, wrapped height and bottom
        // gravity take effect.
        onWindowAttributesChanged(layoutParams);
        // Runs last because it uses the bound views and reads trialSetting, both assigned above.
        setupListeners();
    }

    private void setupListeners(){
        tv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; any other id, such as -1 when the check
                // is cleared, leaves gender unchanged.
                switch (i){
                    case R.id.rb_boy:
                        gender = 1;
                        break;

                    case R.id.rb_girl:
                        gender = 0;
                        break;
                }
            }
        });
        // With no trial settings the two repeat labels keep the layout's own text.
        if(trialSetting!=null){
            if(trialSetting.isRepeatTrial()){
                tv_repeat.setText("可重复报名");
                tv_repeat_hint.setText("一个手机号码可重复报名");
            }else{
                tv_repeat.setText("不可重复报名");
                tv_repeat_hint.setText("一个手机号仅可报名一次");
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                submitEnrollment();
                break;
        }
    }
    private void submitEnrollment() {
        // It may be null when nothing is stored, and it is passed on as is.
        String token = SpUtils.getString2(context, "token", null);
              // Only the name is trimmed, so a name made only of spaces is rejected as empty; the
              // phone is checked exactly as typed.
              String name = et_name.getText().toString().trim();
              String phone = et_phone.getText().toString();
              if (TextUtils.isEmpty(name)) {
                  MessageUtils.showToast(context,"请输入联系人姓名");
              } else if (TextUtils.isEmpty(phone)) {
                  MessageUtils.showToast(context,"请输入联系方式");
              } else {
                  Map<String,String> params = new HashMap<>();
                  params.put("courseId", courseId);
                  params.put("contactName", name);
                  params.put("contactPhone", phone);
                  // Sent as the text "1" or "0".
                  params.put("gender", gender + "");
                  OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/studentCourse/enrollTrialCourse",
                          params, token, new OkHttpUtil.ResponseCallback() {
                              @Override
                              public void onFailure2(Request request, IOException e) {
                                  // A failed request only shows a toast and leaves the sheet open
                                  // with the input kept, so the user can tap submit again.
                                  MessageUtils.showToast(context,"网络异常，请稍后再试");
                              }

                              @Override
                              public void onSuccess(String response) {
                                  // The body is parsed into HttpBaseBean and only code 200 counts
                                  // as success; otherwise the raw response text goes to the error
                                  // handler and the sheet stays open.
                                  if (200 == gson.fromJson(response, HttpBaseBean.class).getCode()) {
                                      MessageUtils.showToast(context,"报名成功");
                                      dismiss();
                                  } else {
                                      MessageUtils.handleContextError(context,response);
                                  }
                              }
                          });
              }
    }
}
