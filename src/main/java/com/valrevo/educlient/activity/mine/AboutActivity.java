/*
 * Builds the About screen: initData fills the shared title bar, puts captions on three reusable
 * row views and shows the app label and version, and one onClick routes each tap by view id. Taps
 * go back, open the agreement screen with a "user" or "privacy" tag, open the store listing, show
 * the environment picker, or post a version check. The version check sends the same app label and
 * version name the screen shows, and it reports the server's message as a toast.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.login.RegisterAgreementActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.dialog.EnvironmentDialog;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Description: 关于界面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three rows are bound as plain View because each is an included item. initData reaches
     * into each one for its tv_common_tti_title child to set the caption.
     */
    @BindView(R.id.mine_about_score)
    View mine_about_score;
    @BindView(R.id.mine_about_function_introduction)
    View mine_about_function_introduction;
    @BindView(R.id.mine_about_version_update)
    View mine_about_version_update;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_private_agreement)
    TextView tv_private_agreement;
    @BindView(R.id.mine_about_version_name)
    TextView tv_versionName;
    @BindView(R.id.mine_about_version_number)
    TextView tv_versionNumber;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_text)
    TextView tv_common_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("关于我们");
        // The title-bar action text opens the environment picker. It is hidden right after its
        // listener is set, so it takes no taps until it is made visible again.
        tv_common_text.setText("选择环境");
        tv_common_text.setOnClickListener(this);
        tv_common_text.setVisibility(View.GONE);
        iv_common_back.setOnClickListener(this);
        mine_about_version_update.setOnClickListener(this);
        mine_about_function_introduction.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        tv_private_agreement.setOnClickListener(this);
        mine_about_score.setOnClickListener(this);
        ((TextView) mine_about_score.findViewById(R.id.tv_common_tti_title)).setText("去评分");
        ((TextView) mine_about_function_introduction.findViewById(R.id.tv_common_tti_title)).setText("功能介绍");
        ((TextView) mine_about_version_update.findViewById(R.id.tv_common_tti_title)).setText("版本更新");
        // The label and the version both come from the package manager. getVersionName gives null
        // if the package lookup fails.
        tv_versionName.setText(getAppName(this));
        tv_versionNumber.setText("V" + getVersionName(this));
    }

    /**
     * Reads versionName for this app's own package. On NameNotFoundException it prints the stack
     * trace and returns null instead of throwing. The same value is used for display and for the
     * version-check request.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the app label as a String. It returns null when context is null or when the lookup
     * throws anything, because Throwable is caught.
     */
    public static String getAppName(Context context) {
        if (context != null) {
            try {
                return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatch is by view id, so each view given this listener in initData needs a case here.
        // A tap on an id with no case does nothing.
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_user_agreement:
                // Both agreement links open the same screen and differ only in the "tag" extra,
                // which is "user" or "privacy".
                intent = new Intent(AboutActivity.this, RegisterAgreementActivity.class);
                intent.putExtra("tag", "user");
                startActivity(intent);
                break;
            case R.id.tv_private_agreement:
                intent = new Intent(AboutActivity.this, RegisterAgreementActivity.class);
                intent.putExtra("tag", "privacy");
                startActivity(intent);
                break;
            case R.id.mine_about_score:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } catch (Exception e) {
                    Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.tv_common_text:
                showEnvironmentDialog();
                break;
            case R.id.mine_about_version_update:
                checkVersion();
                break;
        }
    }

    /*选择环境*/
    private void showEnvironmentDialog() {
        EnvironmentDialog dialog = new EnvironmentDialog(this, R.style.NewDialog);
        dialog.show();
    }


    /**
     * The POST body holds appName, operatingSystem fixed to "android", and versionNum. A null from
     * either helper goes into the map as a null value.
     */
    private void checkVersion() {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("appName", getAppName(this));
        bodyMap.put("operatingSystem", "android");
        bodyMap.put("versionNum", getVersionName(this));

        OkHttpUtil.postAsync(Api.getBaseApi() + "/common/version/checkVersion", bodyMap, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.isE(result);
                // The response is parsed with the inherited mGson into HttpBaseBean. Code 200
                // shows the server's msg as a toast, so the server text carries the update result.
                // Any other code passes the raw response to MessageUtils.handleContextError.
                HttpBaseBean bean = mGson.fromJson(result, HttpBaseBean.class);
                if (200 == bean.getCode()) {
                    MessageUtils.showToast((Context) AboutActivity.this, bean.getMsg());
                } else {
                    MessageUtils.handleContextError(AboutActivity.this, result);
                }
            }

            @Override
            public void onFailure2(Request request, IOException exception) {
            }
        });
    }
}
