/*
 * Lets the user edit a nickname that arrives in the launching intent and send it to the server.
 * initData reads the saved token and the incoming nickname, prefills the field, and attaches a
 * text watcher that enables the save button only while the field has text. Tapping save posts the
 * text with the token, and a response code of 200 closes the screen. The back button returns the
 * original nickname with result code 1.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in initData and sent with every update request; it stays null if nothing was saved
     * under "token".
     */
    private String token;
    /**
     * The nickname as received from the intent; the back button returns this value, not the edited
     * text.
     */
    private String nickName;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_nickname_save)
    TextView tv_nickname_save;
    @BindView(R.id.edit_nick_name)
    EditText edit_nick_name;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this, "token", null);
        tv_common_title.setText("设置昵称");
        iv_common_back.setOnClickListener(this);
        tv_nickname_save.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        nickName = getIntent().getStringExtra("nickName");
        LogUtil.isE("昵称：" + nickName);
        if (!TextUtils.isEmpty(nickName)) {
            edit_nick_name.setText(nickName);

        }
        // Puts the cursor after the prefilled text; for example, a 5-character nickname places it
        // at index 5.
        if (!TextUtils.isEmpty(nickName)) {
            edit_nick_name.setSelection(nickName.length());
        }
        // Attached after the prefill, so the initial setText does not run this check and the save
        // button starts in whatever state the layout gives it.
        edit_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including clearing through the delete icon, so an empty
                // field always leaves save grey and disabled.
                if (!TextUtils.isEmpty(edit_nick_name.getText().toString())) {
                    tv_nickname_save.setTextColor(getResources().getColor(R.color.feedback_submit));
                    tv_nickname_save.setEnabled(true);
                } else {
                    tv_nickname_save.setTextColor(Color.parseColor("#666666"));
                    tv_nickname_save.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                Intent intent = new Intent();
                intent.putExtra("nickName", nickName);
                // This is the only path that sets a result; the save path finishes without one.
                setResult(1, intent);
                finish();
                break;
            //删除昵称
            case R.id.iv_delete:
                // Clearing an already empty field is skipped, so no needless text-change callback
                // fires.
                if (!TextUtils.isEmpty(edit_nick_name.getText().toString())) {
                    edit_nick_name.setText("");
                }
                break;
            //保存并更新
            case R.id.tv_nickname_save:
                updateNickName();
                break;
        }
    }

    /**
     * 提交新的昵称更新
     */
    private void updateNickName() {
        Map<String, String> param = new HashMap<>();
        // Rejects empty text here as well, in addition to the watcher disabling save for it.
        if (TextUtils.isEmpty(edit_nick_name.getText().toString())) {
            MessageUtils.showToast(this, "昵称不能为空");
        } else {
            param.put("nickName", edit_nick_name.getText().toString());
            // The request is asynchronous; the screen stays open until the callback reports code
            // 200.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/student/updateInfo", param, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast(ModifyNickNameActivity.this, "更新昵称失败");
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.isE(result);
                    // An empty response body is ignored: no toast is shown and the screen stays
                    // open.
                    if (!TextUtils.isEmpty(result)) {
                        HttpBaseBean bean=mGson.fromJson(result,HttpBaseBean.class);
                        if (200 == bean.getCode()) {
                            // On success the screen closes and the server's message is shown as a
                            // toast.
                            finish();
                            MessageUtils.showToast(ModifyNickNameActivity.this,bean.getMsg());
                        } else {
                            // Any code other than 200 goes to the shared error handler with the
                            // raw body.
                            MessageUtils.handleContextError(ModifyNickNameActivity.this, result);
                        }
                    }
                }
            });
        }

    }
}
