/*
 * Collects free-text feedback and posts it with the stored token to the student feedback endpoint,
 * then shows a one-button dialog whose OK closes the screen. A TextWatcher keeps the submit button
 * disabled and grey while the trimmed text is empty and green and enabled otherwise, and it
 * updates the character counter. The activity also publishes itself through the static mContext,
 * which onDestroy clears only if it still refers to this instance.
 */
package com.valrevo.educlient.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.mine_feesback_edittext)
    EditText mine_feesback_edittext;
    @BindView(R.id.mine_feedback_submit)
    Button mine_feedback_submit;
    @BindView(R.id.tv_text_number)
    TextView tv_text_number;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;

    /**
     * Static handle to the running instance, set in initData; onDestroy clears it only when it
     * still points to this activity, so a newer instance's reference survives.
     */
    public static Activity mContext;
    private String token;
    /**
     * Current text length, refreshed after every edit and shown in tv_text_number.
     */
    private int textLength = 0;

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);
        mContext = this;
        // CommonUtil.setEmojiFilter is given the input and 500, the same figure the watcher below
        // checks against.
        CommonUtil.setEmojiFilter(mine_feesback_edittext, 500);
        tv_common_title.setText("意见反馈");
        iv_common_back.setOnClickListener(this);
        mine_feedback_submit.setOnClickListener(this);
        mine_feedback_submit.setEnabled(false);//默认不能提交
        mine_feesback_edittext.addTextChangedListener(new TextWatcher() {
            // State captured in beforeTextChanged and read back in afterTextChanged.
            private CharSequence previousText;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // previousText keeps the CharSequence reference the EditText passes in, not a
                // copy.
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text, so whitespace-only input counts as empty and keeps
                // submit disabled and grey.
                if (TextUtils.isEmpty(mine_feesback_edittext.getText().toString().trim())) {
                    mine_feedback_submit.setBackgroundResource(R.drawable.bg_gray_22dp);
                    mine_feedback_submit.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_text_gray));
                    tv_line.setTextColor(getResources().getColor(R.color.bg_text_gray));

                    mine_feedback_submit.setEnabled(false);
                } else {
                    // Non-empty input turns the button green with white text, darkens the counter
                    // and enables submitting.
                    mine_feedback_submit.setBackgroundResource(R.drawable.bg_green_22dp);
                    mine_feedback_submit.setTextColor(getResources().getColor(R.color.bg_white));
                    tv_text_number.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_all_num.setTextColor(getResources().getColor(R.color.bg_black_normal));
                    tv_line.setTextColor(getResources().getColor(R.color.bg_black_normal));

                    mine_feedback_submit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                textLength = s.length();
                tv_text_number.setText("" + textLength);
                selectionStart = mine_feesback_edittext.getSelectionStart();
                selectionEnd = mine_feesback_edittext.getSelectionEnd();
                // When previousText's length exceeds 500, the characters from one before the
                // selection start to the selection end are deleted, and the text is set again with
                // the cursor moved to the captured start.
                if (previousText.length() > 500) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    mine_feesback_edittext.setText(s);
                    mine_feesback_edittext.setSelection(tempSelection);
                }
            }
        });
    }

    //提交反馈
    private void submitFeedback() {
        Map<String, String> params = new HashMap<>();
        // The content is sent untrimmed, exactly as typed.
        params.put("content", mine_feesback_edittext.getText().toString());

        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/feedback", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // A network failure only toasts; the screen stays open for another try.
                MessageUtils.showToast((Context) FeedbackActivity.this, "提交用户反馈意见失败");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE(result);
                HttpBaseBean httpBaseBean = mGson.fromJson(result, HttpBaseBean.class);
                // Both outcomes show the same dialog, so a rejected submission also closes the
                // screen when OK is pressed.
                if (200 == httpBaseBean.getCode()) {
                    showResultDialog("提交成功", "感谢您提出的宝贵意见");
                } else {
                    showResultDialog("提交失败", httpBaseBean.getMsg());
                }
            }
        });
    }

    /**
     * 提交完成以后显示的自定义dialog
     *
     * @param dialogTitle 标题
     * @param dialogText  显示的文字
     */
    private void showResultDialog(String dialogTitle, String dialogText) {
        // Builds the dialog from setting_dialog_layout with its cancel button and divider hidden,
        // leaving OK as the one action, which dismisses the dialog and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(view);
        TextView title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_sure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        View lineView = view.findViewById(R.id.view_line);
        cancel.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        title.setText(dialogTitle);
        content.setText(dialogText);
        final AlertDialog dialog = builder.create();
        //设置背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //设置外界点击不消失
        dialog.setCancelable(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.mine_feedback_submit:
                // Re-checks the trimmed text even though the watcher already disables the button
                // for empty input.
                if (!TextUtils.isEmpty(mine_feesback_edittext.getText().toString().trim())) {
                    //提交反馈
                    submitFeedback();
                } else {
                    MessageUtils.showToast((Context) this, "输入内容不能为空");
                }
                break;
        }
    }
}
