/*
 * Reads a "code" extra and at once asks, in a prompt dialog, whether to leave for another app. If
 * the package "com.valrevo.edugroup" is installed, confirming launches its SettledSchoolActivity
 * with that code, the stored interaction number and a "client" type. Otherwise confirming opens
 * the market listing for that package. Both confirm paths finish this screen, and the back icon
 * and jump text behind the dialog close it or go to the market.
 */
package com.valrevo.educlient.activity.home.scan;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.dialog.CommonPromptDialog;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.SpUtils;

public class ScanJumpPromptActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_jump_prompt;
    }

    @Override
    protected void initData() {
        // Null if the launching Intent lacks the extra; here it is only forwarded to the other
        // app, never checked.
        code = getIntent().getStringExtra("code");

        // The install check runs once and picks which of the two dialogs is built, direct launch
        // or market.
        boolean isGroupAppAvailable = CommonUtil.isAppAvilible(this, "com.valrevo.edugroup");
        if (isGroupAppAvailable) {
            final CommonPromptDialog dialog = new CommonPromptDialog(this, R.style.NewDialog, "即将离开报班吧客户端，打开其他应用", false, null, "取消", "允许", true);
            dialog.setListener(new CommonPromptDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // An explicit component names one activity class inside the other package, so
                    // startActivity throws if that class cannot be resolved there.
                    ComponentName componentName = new ComponentName("com.valrevo.edugroup", "com.valrevo.edugroup.activity.mine.SettledSchoolActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("code", code);
                    // The interaction number is the one BindPhoneActivity stores under
                    // "userInteraction" after a login; 0L is passed when nothing is stored.
                    intent.putExtra("clientNo", SpUtils.getLong2(ScanJumpPromptActivity.this, "userInteraction", 0L));
                    intent.putExtra("type", "client");
                    // FLAG_ACTIVITY_NEW_TASK opens the other app in its own task instead of
                    // stacking it on this one, and finish() then removes this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.show();
        } else {
            final CommonPromptDialog dialog = new CommonPromptDialog(this, R.style.NewDialog, "即将离开报班吧客户端，打开应用市场", false, null, "取消", "允许", true);
            dialog.setListener(new CommonPromptDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    CommonUtil.goToMarket(ScanJumpPromptActivity.this, "com.valrevo.edugroup");
                    finish();
                }
            });
            dialog.show();
        }

        iv_back.setOnClickListener(this);
        tv_jump.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The jump text always goes to the market, even when the package is already installed.
            case R.id.tv_jump:
                CommonUtil.goToMarket(this, "com.valrevo.edugroup");
                finish();
                break;
        }
    }
}
