/*
 * Edits a followed student's interaction number. initData fills the text box from the intent
 * extras, and the save button posts the trimmed value with the student id. On a 200 reply the
 * screen raises StudentDetailsActivity.isRefresh and closes. Any other reply goes to MessageUtils,
 * and the screen stays open for another try.
 */
package com.valrevo.educlient.activity.mine.concern;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改关注学生的互动号
 */
public class ModifyStudentInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Read from the "studentId" extra and sent to the server as orgStuId.
     */
    private String studentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_student_info;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("互动号");
        iv_common_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        studentId = getIntent().getStringExtra("studentId");
        // 未设置时调用方传来的是"null"
        String content = getIntent().getStringExtra("content");
        // An empty extra or the literal text "null" leaves the box empty. Otherwise the cursor is
        // placed after the existing text, for example at 6 for a six-character number.
        if (!TextUtils.isEmpty(content) && !TextUtils.equals("null", content)) {
            et_content.setText(content);
            et_content.setSelection(content.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_save:
                updateStudentInfo();
                break;
        }
    }

    private void updateStudentInfo() {
        // Because the input is trimmed, text made only of spaces counts as empty and is rejected
        // before any request is sent.
        String interactionNumber = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(interactionNumber)) {
            MessageUtils.showToast((Context) this, "互动号不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orgStuId", studentId);
        params.put("interactionNumber", interactionNumber);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/attentionStudent/updateAttentionStudentInfo", params, SpUtils.getString2(this, "token", null), new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // A network failure only shows a toast; the typed text stays, so the user can
                // press save again.
                MessageUtils.showToast((Context) ModifyStudentInfoActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("修改互动号" + json);
                // Only the code of the parsed reply decides the outcome; the success toast is
                // fixed text.
                HttpBaseBean httpBaseBean = mGson.fromJson(json, HttpBaseBean.class);
                if (200 == httpBaseBean.getCode()) {
                    MessageUtils.showToast((Context) ModifyStudentInfoActivity.this, "修改成功");
                    // The flag is set before finish, so it is already raised by the time this
                    // screen closes.
                    StudentDetailsActivity.isRefresh = true;
                    finish();
                } else {
                    MessageUtils.handleContextError(ModifyStudentInfoActivity.this, json);
                }
            }
        });
    }
}
