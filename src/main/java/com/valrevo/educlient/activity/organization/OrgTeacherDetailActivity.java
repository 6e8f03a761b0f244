/*
 * Shows one organization teacher's details. initData reads the "teacherId" extra and posts it,
 * with the stored token, to the teacherDetail endpoint. A response with code 200 and non-null data
 * is kept in teacherData, and showTeacherInfo then fills the education-experience list and renders
 * the introduction HTML in the WebView. Other codes go to the shared error handler, and network
 * failures show a toast. The back button, handled in onClick, closes the screen.
 */
package com.valrevo.educlient.activity.organization;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valrevo.educlient.adapter.mine.ExperienceAdapter;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.organization.StaffInfo;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 机构教师详情
 */

public class OrgTeacherDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_school_index_teacher_detail)
    RecyclerView rv_school_index_teacher_detail;
    @BindView(R.id.wv_school_index_teacher_introduction)
    WebView wv_school_index_teacher_introduction;

    /**
     * Set from the intent extra that OrgTeacherListActivity puts under the same key, and sent
     * unchanged as the request parameter.
     */
    private String teacherId;
    /**
     * Data section of the last successful response; it is assigned only when non-null, so
     * showTeacherInfo can read it without a null check.
     */
    private StaffInfo.Data teacherData;
    private StaffInfo.Info info;
    private StaffInfo.Teacher teacher;
    private ArrayList<StaffInfo.RoleInfo> roleList;
    private ArrayList<StaffInfo.LabelInfo> labelList;
    private ArrayList<StaffInfo.EduExpInfo> eduExpList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_teacher_detail;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("教师详情");
        iv_common_back.setOnClickListener(this);

        // Must be read before loadTeacherDetail runs, because that method places it in the request
        // map.
        teacherId = getIntent().getStringExtra("teacherId");
        loadTeacherDetail();
    }

    private void loadTeacherDetail() {
        String url = Api.getBaseApi() + "/student/stuOrg/teacherDetail";
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        // Stored login token, passing null as the fallback when none is saved.
        String token = SpUtils.getString2(this, "token", null);

        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                MessageUtils.showToast((Context) OrgTeacherDetailActivity.this, "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.isE("获取教师详情信息的结果是：" + response);
                // Parses the whole body into StaffInfo; code 200 is the only value treated as
                // success, and any other code hands the raw body to the error handler.
                StaffInfo info = mGson.fromJson(response, StaffInfo.class);
                if (info.getCode() == 200) {
                    teacherData = info.getData();
                    if (teacherData != null) {
                        showTeacherInfo();
                    }
                } else {
                    MessageUtils.handleContextError(OrgTeacherDetailActivity.this, response);
                }
            }
        });
    }

    private void showTeacherInfo() {
        eduExpList = teacherData.getMemberEduExpList();
        // The list is attached only when it has entries, so an empty or missing list leaves the
        // RecyclerView without a layout manager or adapter.
        if (eduExpList != null && eduExpList.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv_school_index_teacher_detail.setLayoutManager(manager);
            ExperienceAdapter adapter = new ExperienceAdapter(this, eduExpList);
            rv_school_index_teacher_detail.setAdapter(adapter);
        }

        StaffInfo.Teacher teacher = teacherData.getTeacher();
        if (teacher != null) {
            String teacherIntro = teacher.getTeacherIntroduction();
            if (!TextUtils.isEmpty(teacherIntro)) {
                // Every "%@" marker in the asset template is replaced by the introduction; e.g. a
                // template "<body>%@</body>" with intro "<p>Hi</p>" yields
                // "<body><p>Hi</p></body>".
                String htmlDate = CommonUtil.getFromAssets();
                String htmlInfo = htmlDate.replace("%@", teacherIntro);
                //设置  WebView  属性，能够执行Javascript脚本
                WebSettings settings = wv_school_index_teacher_introduction.getSettings();
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Overview mode zooms out so the content fits the WebView width, and single-column
                // layout keeps text from running past it.
                settings.setLoadWithOverviewMode(true);
                settings.setJavaScriptEnabled(true);

                //加载需要显示的网页
                wv_school_index_teacher_introduction.setWebViewClient(new WebViewClient());
                // A null base URL loads the markup as an about:blank page, and the WebViewClient
                // set above keeps link taps inside this WebView.
                wv_school_index_teacher_introduction.loadDataWithBaseURL(null, htmlInfo, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                OrgTeacherDetailActivity.this.finish();
                break;
        }
    }
}
