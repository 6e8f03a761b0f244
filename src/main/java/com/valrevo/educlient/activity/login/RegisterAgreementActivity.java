/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the "tag" string
 * extra. initData maps the tag to a sceneCode and a title, shows the loading layout and calls
 * loadAgreement, which posts sceneCode to the protocol details endpoint. Either callback hides the
 * loading layout. A 200 response is stored in agreementData, and showAgreement inserts its HTML
 * into an asset template before loading it.
 */
package com.valrevo.educlient.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.agreement.AgreementLogin;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.MessageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 注册界面的协议界面
 */

public class RegisterAgreementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.web_view)
    WebView web_view;
    /**
     * Bound to the id rl_loading_gray. It is visible from initData until either request callback
     * runs.
     */
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading;

    /**
     * 获取上一个页面传递过来的参数，区分用户协议、隐私协议条款
     */
    private String agreementTag;

    /**
     * 场景码
     */
    private String sceneCode;

    /**
     * 对应协议页面的实体对象
     */
    private AgreementLogin.Data agreementData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    protected void initData() {
        //状态栏
        mImmersionBar.reset()// 重置所有ImmersionBar默认参数
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
        //接收用户协议和隐私条款的点击区分标记
        agreementTag = getIntent().getStringExtra("tag");
        // Only the exact value "user" picks the user agreement; null or any other tag falls
        // through to the privacy policy.
        if (TextUtils.equals("user", agreementTag)) {
            sceneCode = "userRegister";
            tv_common_title.setText("用户协议");
        } else {
            sceneCode = "userPrivacyPolicy";
            tv_common_title.setText("用户协议与隐私条款");
        }
        //显示加载框
        rl_loading.setVisibility(View.VISIBLE);
        //发送加载协议内容的网络请求
        loadAgreement();
        iv_common_back.setOnClickListener(this);
    }

    /**
     * 加载用户协议或者隐私条款
     */
    private void loadAgreement() {
        Map<String, String> params = new HashMap<>();
        params.put("sceneCode", sceneCode);
        OkHttpUtil.postAsync(Api.getBaseApi() + "/content/protocol/protocolDetails", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                //隐藏进度条
                rl_loading.setVisibility(View.GONE);
                MessageUtils.showToast((Context) RegisterAgreementActivity.this, "连接失败,请检查网络设置");
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.isE("协议版本信息返回的结果是：" + result);
                //隐藏进度条
                rl_loading.setVisibility(View.GONE);
                Gson gson = new Gson();
                AgreementLogin agreementLogin = gson.fromJson(result, AgreementLogin.class);
                // Only code 200 is displayed. Other codes go to handleContextError, and the
                // WebView stays empty.
                if (agreementLogin.getCode() == 200) {
                    agreementData = agreementLogin.getData();
                    //加载用户协议或者隐私条款
                    showAgreement();
                } else {
                    //处理上下文错误
                    MessageUtils.handleContextError(RegisterAgreementActivity.this, result);
                }
            }
        });
    }

    /**
     * 显示协议条款
     */
    private void showAgreement() {
        // Missing data or empty protocol content leaves the page blank, with no message.
        if (agreementData != null) {
            String html = agreementData.getProtocolContent();
            if (!TextUtils.isEmpty(html)) {
                //用户协议不为空
                String ceshi = CommonUtil.getFromAssets().replace("%@", html);
                WebSettings webSettings = web_view.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptEnabled(true);
                web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                LogUtil.isE(ceshi);
                // With a null base URL, the page loads as about:blank, so relative links in the
                // HTML have nothing to resolve against.
                web_view.loadDataWithBaseURL(null, ceshi, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
