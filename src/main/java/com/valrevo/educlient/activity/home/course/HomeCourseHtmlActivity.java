/*
 * Shows a web page in an embedded WebView, taking its address from the launching Intent's "url"
 * extra, with a gray loading overlay and a retry panel. initData either configures the WebView and
 * loads the page when the connection check passes, or only shows the retry panel, whose click runs
 * initData again. Links using http or https stay inside the WebView, while other schemes go to the
 * system as VIEW intents. The back key steps through the WebView history before leaving the
 * screen.
 */
package com.valrevo.educlient.activity.home.course;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;

/**
 * Description: 课程介绍的h5页面
 */

public class HomeCourseHtmlActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.wv_home_html) WebView wv_home_html; // 网页界面
    // 重新加载
    @BindView(R.id.rl_get_net_again) RelativeLayout rl_get_net_again;
    // 加载页面
    @BindView(R.id.rl_loading_gray) RelativeLayout rl_loading_gray;

    /**
     * Supplies the layout resource that holds the WebView, the retry panel and the loading overlay
     * bound below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_course_html;
    }


    /**
     * 初始化布局，显示webview部分
     */
    @Override
    protected void initData() {

        // May be null or empty when the extra is missing; the prefix step below skips that case
        // and leaves the value unchanged.
        String url = getIntent().getStringExtra("url");
        LogUtil.isE("");
        // 没有协议头时补上http://
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://" + url;
        }

        // Runs on every call, so a retry through onClick registers the same listener again, with
        // no side effect.
        rl_get_net_again.setOnClickListener(this);

        // 判断网络是否连接
        if (CommonUtil.isNetWifiConnect(this)) {
            // The retry panel is hidden and the loading overlay shown until onPageFinished clears
            // it.
            rl_get_net_again.setVisibility(View.GONE);
            rl_loading_gray.setVisibility(View.VISIBLE);
            WebSettings mWebSettings = wv_home_html.getSettings();
            mWebSettings.setJavaScriptEnabled(true);             // 启用支持javascript
            mWebSettings.setBuiltInZoomControls(true);           // 显示放大缩小
            mWebSettings.setDisplayZoomControls(true);           // 显示webview缩放按钮
            mWebSettings.setUseWideViewPort(true);                   //支持viewport
            mWebSettings.setLoadWithOverviewMode(true);              // 充满屏幕
            mWebSettings.setSupportZoom(false);                       //无法进行双击缩放，点击缩放功能
            mWebSettings.setDisplayZoomControls(false);               //隐藏点击缩放按钮（控制放大缩小按钮显示与隐藏）
            mWebSettings.setDomStorageEnabled(true);                  //打开本地DOM storage 缓存
            mWebSettings.setAllowFileAccess(false);                   //关闭本地文件访问权限
            mWebSettings.setNeedInitialFocus(true);             // 加载内容时请求焦点
            // 是否自动加载图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Images load automatically only on KitKat and later; older systems get false
                // here.
                mWebSettings.setLoadsImagesAutomatically(true); //4.4及以上的系统
            } else {
                mWebSettings.setLoadsImagesAutomatically(false); //4.4以下的系统
            }
            mWebSettings.setNeedInitialFocus(true);             // 加载内容时请求焦点
            mWebSettings.setDefaultTextEncodingName("UTF-8"); // 默认文本编码设置

            wv_home_html.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the overlay once the page finishes, leaving the WebView content
                    // visible.
                    rl_loading_gray.setVisibility(View.GONE);
                }

                @Override
                @SuppressWarnings("deprecation")
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogUtil.isE("低版本请求的链接是：" + url);
                    // Web schemes return false so the WebView keeps loading them itself; any other
                    // scheme is handed to the system instead.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false;//返回false
                    } else {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and selector leaves only the URI, the action
                            // and the BROWSABLE category to choose the receiving app.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            // A failure, such as no app able to open the scheme, is only printed,
                            // and the method still returns true.
                            e.printStackTrace();
                        }
                    }
                    // True tells the WebView not to load the URL itself, because the intent
                    // already took it.
                    return true;
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    LogUtil.isE("请求的链接是：" + request.getUrl());
                    Uri uri1 = request.getUrl();
                    String url = uri1.toString();

                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return false;//返回false
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }
            });
            wv_home_html.loadUrl(url);
        } else {
            // The loading overlay is left unchanged here; the user must tap the panel to retry.
            rl_get_net_again.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 按物理返回键，webview回到上级界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous WebView page while history exists; otherwise the default
        // handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_home_html.canGoBack()) {
            wv_home_html.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_get_net_again:
                // 重新加载
                initData();
                break;
        }
    }

}
