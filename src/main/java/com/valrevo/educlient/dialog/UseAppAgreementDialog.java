/*
 * Shows the user privacy policy in a full-width, vertically centered dialog that touches outside
 * cannot close. The constructor binds the views and then calls loadAgreement, which posts an
 * asynchronous request. On a 200 code the returned data is stored in protocolData, and
 * showAgreement puts its title in the header and renders its content in the WebView through an
 * HTML template read from assets. The agree and refuse buttons report the user's choice through
 * the listener set with setListener.
 */
package com.valrevo.educlient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.agreement.AgreementLogin;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class UseAppAgreementDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_agreement_title)
    TextView tv_agreement_title;
    @BindView(R.id.wv_agreement)
    WebView wv_agreement;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_refuse)
    TextView tv_refuse;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    private Context context;
    private AgreementLogin.Data protocolData;
    OnAgreementListener listener;

    public UseAppAgreementDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_use_app_agreement);
        // Binding must follow setContentView so the annotated fields can find their views, and
        // loadAgreement relies on those fields being non-null.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);

        this.context = context;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);

        // The request starts in the constructor, so loading begins as soon as the dialog is
        // created, even before show is called.
        loadAgreement();
    }

    /**
     * The gray loading overlay stays visible until the page finishes loading, the request fails,
     * or there turns out to be nothing to show.
     */
    private void loadAgreement() {
        rl_loading_gray.setVisibility(View.VISIBLE);
        // Click handlers are attached before the request, so the buttons respond even if the
        // content never arrives.
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);

        Map<String, String> params = new HashMap<>();
        //用户隐私政策：userPrivacyPolicy
        params.put("sceneCode", "userPrivacyPolicy");
        // Sends sceneCode=userPrivacyPolicy to the protocol details endpoint; the outcome arrives
        // in one of the two callbacks below.
        OkHttpUtil.postAsync(Api.getBaseApi() + "/content/protocol/protocolDetails", params, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.isE("协议内容返回的结果是：" + response);
                AgreementLogin login = new Gson().fromJson(response, AgreementLogin.class);
                // Only code 200 leads to showing content; any other code passes the raw response
                // to the error helper and leaves the overlay visible.
                if (login.getCode() == 200) {
                    protocolData = login.getData();
                    showAgreement();
                } else {
                    MessageUtils.handleSimpleError(context, response);
                }
            }

            @Override
            public void onFailure2(Request request, IOException e) {
                LogUtil.isE("协议内容请求失败：" + e);
                // On a network failure the overlay is hidden and a toast is shown, leaving the
                // dialog with no content.
                rl_loading_gray.setVisibility(View.GONE);
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAgreement() {
        if (protocolData != null) {
            tv_agreement_title.setText(protocolData.getSceneName());
            String content = protocolData.getProtocolContent();
            if (!TextUtils.isEmpty(content)) {
                // String.replace substitutes every "%@" in the template, e.g. a template
                // "<body>%@</body>" with content "<p>A</p>" gives "<body><p>A</p></body>".
                String html = CommonUtil.getFromAssets().replace("%@", content);
                WebSettings settings = wv_agreement.getSettings();
                // Single-column layout with overview mode fits the page to the WebView's width.
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);
                // The client is installed before loading starts, so onPageFinished is sure to fire
                // for this page and hide the overlay.
                wv_agreement.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        rl_loading_gray.setVisibility(View.GONE);
                    }
                });
                LogUtil.isE(html);
                // The HTML is loaded as UTF-8 text with no base URL and no history URL.
                wv_agreement.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                rl_loading_gray.setVisibility(View.GONE);
            }
        } else {
            rl_loading_gray.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default cancel: back finishes the owner activity when one has been set and
        // does nothing otherwise.
        Activity activity = getOwnerActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // Agree reports true and closes the dialog; refuse reports false but leaves it
                // open, so the listener decides what happens next.
                listener.onAgreementResult(true);
                dismiss();
                break;
            case R.id.tv_refuse:
                listener.onAgreementResult(false);
                break;
        }
    }

    /**
     * Must be called before either button is tapped, since onClick calls the listener directly.
     */
    public void setListener(OnAgreementListener listener) {
        this.listener = listener;
    }

    public interface OnAgreementListener {
        void onAgreementResult(boolean isAgreed);
    }
}
