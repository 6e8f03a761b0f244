/*
 * Shows one frequently asked question. It takes the id from the starting intent and posts it with
 * the saved token to /content/problem/get. On a code-200 reply it stores the problem and renders
 * it. renderProblem sets the title in both the header and the body, then puts the explanation into
 * an HTML template from CommonUtil.getFromAssets and loads that into the WebView.
 */
package com.valrevo.educlient.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.ProblemDetail;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 常见问题详情
 */

public class CommonProblemDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv_common_problem_detail)
    WebView wv_common_problem_detail;

    private String token;
    private String problemId;
    private ProblemDetail.Problem problem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem_detail;
    }

    @Override
    protected void initData() {
        token = SpUtils.getString2(this,"token",null);

        iv_common_back.setOnClickListener(this);

        // CommonProblemActivity supplies the question id under the extra "id", and it becomes the
        // request's id parameter.
        problemId = getIntent().getStringExtra("id");
        loadProblemDetail();
    }

    private void loadProblemDetail() {
        Map<String,String> params = new HashMap<>();
        params.put("id",problemId);
        OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/content/problem/get", params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {

            }

            @Override
            public void onSuccess(String str) {
                LogUtil.isE("问题详情"+str);
                ProblemDetail problemDetail = mGson.fromJson(str, ProblemDetail.class);
                if (200 == problemDetail.getCode()) {
                    problem = problemDetail.getData();
                    renderProblem();
                }
            }
        });
    }

    private void renderProblem() {
        // A null problem returns here with all views left unset, covering a code-200 reply whose
        // data is missing.
        if (problem == null) {
            return;
        }

        tv_common_title.setText(problem.getTitle());
        tv_title.setText(problem.getTitle());
        String htmlData = CommonUtil.getFromAssets();
        // With an empty explanation the WebView is never configured or loaded, and only the two
        // titles appear.
        if (!TextUtils.isEmpty(problem.getExplanation())) {
            // String.replace substitutes every "%@" in the template, so each placeholder receives
            // the explanation.
            htmlData = htmlData.replace("%@",problem.getExplanation());
            WebSettings settings = wv_common_problem_detail.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应大小（单列显示）
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link taps loading inside this WebView instead of passing
            // them to another app. The null base and history URLs load the string directly as
            // UTF-8 HTML.
            wv_common_problem_detail.setWebViewClient(new WebViewClient());
            wv_common_problem_detail.loadDataWithBaseURL(null,htmlData, "text/html", "utf-8", null);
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
