/*
 * Lets the user pick the server target: the production button saves an empty value, the confirm
 * button saves the trimmed text of the field, and either click shows a toast and closes the
 * dialog. The field starts with the saved value, read with an empty default, so a first open shows
 * a blank field.
 */
package com.valrevo.educlient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevo.educlient.R;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.SpUtils;

/**
 * 选择环境：正式环境，或输入服务器的 host:port。保存在 SP 的 "environment" 中，空值即正式环境。
 */
public class EnvironmentDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.et_environment)
    EditText et_environment;
    @BindView(R.id.tv_production)
    TextView tv_production;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Kept for SpUtils and the toasts that run after construction, when clicks arrive.
     */
    private Context context;

    public EnvironmentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_environment);
        ButterKnife.bind(this);
        this.context = context;
        et_environment.setText(SpUtils.getString2(context, "environment", ""));
        tv_production.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_production:
                saveEnvironment("");
                break;
            case R.id.tv_sure:
                // trim() turns a spaces-only entry into "", which saves the same value as pressing
                // the production button.
                saveEnvironment(et_environment.getText().toString().trim());
                break;
        }
        // Closes after either button, once the value is saved and the toast shown.
        dismiss();
    }

    private void saveEnvironment(String environment) {
        SpUtils.saveString(context, "environment", environment);
        MessageUtils.showToast(context, environment.isEmpty() ? "已切换到正式环境" : "已切换到 " + environment);
    }
}
