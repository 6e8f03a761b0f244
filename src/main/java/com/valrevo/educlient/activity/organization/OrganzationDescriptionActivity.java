/*
 * Shows a campus description screen built entirely from Intent extras passed in by the caller.
 * initData fills in the title, address, distance, school name and campus name, and renders the
 * description as HTML in a WebView when one is given. It also loads the photo with Glide, and each
 * of these has a fallback for empty input. The back image is the only click source handled, and it
 * closes the screen.
 */
package com.valrevo.educlient.activity.organization;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;

public class OrganzationDescriptionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.iv_course_logo)
    ImageView iv_course_logo;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.wb_des)
    WebView wb_des;
    @BindView(R.id.tv_campus_name)
    TextView tv_campus_name;

    private String orgId;
    private String orgName;
    private String address;
    private String photo;
    private String description;
    private String campusName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organzation_description;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        tv_common_title.setText("校区简介");
        iv_common_back.setOnClickListener(this);
        orgId = intent.getStringExtra("orgId");
        orgName = intent.getStringExtra("orgName");
        campusName = intent.getStringExtra("campusName");
        address = intent.getStringExtra("address");
        photo = intent.getStringExtra("photo");
        tv_distance.setText(intent.getStringExtra("distance"));
        description = intent.getStringExtra("des");
        // A non-empty description shows the WebView and hides the empty-state text. A null or
        // empty one takes the else branch, which shows that text and hides the WebView. Both
        // branches set both views, so exactly one of them is visible afterwards.
        if (!TextUtils.isEmpty(description)){
            tv_empty.setVisibility(View.GONE);
            wb_des.setVisibility(View.VISIBLE);
            // Every "%@" placeholder in the asset template is replaced with the raw description,
            // so the description is inserted as HTML markup. For example, a description
            // "<p>Hi</p>" lands in the page as that paragraph.
            String replace = CommonUtil.getFromAssets().replace("%@", description);
            WebSettings settings = wb_des.getSettings();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //自适应屏幕
            settings.setLoadWithOverviewMode(true);
            settings.setJavaScriptEnabled(true);
            wb_des.setWebViewClient(new WebViewClient());
            LogUtil.isE(replace);
            // A null base URL is passed with the text/html MIME type and UTF-8 encoding, so the
            // page is rendered from the string in memory rather than fetched from an address.
            wb_des.loadDataWithBaseURL(null, replace, "text/html", "utf-8",null);
        }else {
            tv_empty.setVisibility(View.VISIBLE);
            wb_des.setVisibility(View.GONE);
        }
        tv_address.setText(address);
        // A non-empty photo URL is loaded by Glide, with the same empty-course image used as both
        // the placeholder and the error fallback. With no URL, that image is set directly as the
        // view's background instead.
        if (!TextUtils.isEmpty(photo)){
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(photo).placeholder(R.mipmap.img_empty_all_course)).error(R.mipmap.img_empty_all_course)).into(iv_course_logo);
        }else {
            iv_course_logo.setBackgroundResource(R.mipmap.img_empty_all_course);
        }
        // A null or empty campus name is shown as an empty string rather than passed to setText
        // unchecked.
        if (TextUtils.isEmpty(campusName)){
            tv_campus_name.setText("");
        }else {
            tv_campus_name.setText(campusName);
        }
        tv_school_name.setText(orgName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_common_back:
                finish();
                break;
        }
    }
}
