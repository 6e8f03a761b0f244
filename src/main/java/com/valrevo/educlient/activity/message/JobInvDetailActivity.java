/*
 * Loads one invitation by the id passed in the intent, shows it, and sends the accept action out
 * to another app. initData sets up the status bar and listeners, shows the grey loading layer and
 * calls loadDetail, which posts the id together with the stored token. A code-200 reply is kept in
 * invDetail and drawn by bindDetail. messageId and invDetail are state shared by the later steps:
 * bindDetail replaces messageId with the server's id, and both values feed the accept dialog and
 * the organization link. A failed connectivity check or request swaps the loading layer for a
 * retry layer whose click runs loadDetail again.
 */
package com.valrevo.educlient.activity.message;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.organization.OrganizationDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.message.JobInvDetail;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;
import com.valrevo.educlient.utils.MessageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Detail screen for one invitation message. The id arrives as the "id" extra, the detail is
 * fetched from the server, and accepting is handed to the merchant app com.valrevo.edugroup.
 */
public class JobInvDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.message_inv_status)
    TextView message_inv_status;
    @BindView(R.id.iv_head_icon)
    CircleImageView iv_head_icon;
    @BindView(R.id.tv_message_userName)
    TextView tv_message_userName;
    @BindView(R.id.tv_message_job)
    TextView tv_message_job;//邀请岗位
    @BindView(R.id.tv_message_label)
    TextView tv_message_label;
    @BindView(R.id.tv_message_inv_name)
    TextView tv_message_inv_name;
    @BindView(R.id.tv_message_inv_reason)
    TextView tv_message_inv_reason;//邀请简介-内容

    /**
     * Rebuilt by each bindDetail call when an organization name is present; it stays null
     * otherwise.
     */
    private SpannableString messageSpannable;
    @BindView(R.id.tv_message_inv_source)
    TextView tv_message_inv_source;
    @BindView(R.id.message_inv_institutional_data)
    View message_inv_institutional_data;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;
    @BindView(R.id.tv_message_campusName)
    TextView tv_message_campusName;//所属校区

    /**
     * Starts as the "id" extra, or null if that extra is absent, and is later replaced by the id
     * in the fetched detail. It is both the request parameter and the id handed to the other app.
     */
    private String messageId;
    /**
     * Null until a code-200 reply with data arrives; onClick checks it before reading the sender
     * id.
     */
    private JobInvDetail.InvDetail invDetail;

    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_inv_detail;
    }

    @Override
    protected void initData() {

        mImmersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        tv_common_title.setText("邀请函");

        iv_common_back.setOnClickListener(this);
        rl_get_net_again.setOnClickListener(this);
        // The status label is not registered here; bindDetail adds its listener only for statuses
        // that can still be accepted.
        message_inv_institutional_data.setOnClickListener(this);

        Intent intent = getIntent();
        messageId = intent.getStringExtra("id");

        // The loading layer stays visible until loadDetail or its callback hides it.
        rl_loading_gray.setVisibility(View.VISIBLE);
        loadDetail();

    }

    private void loadDetail() {

        // Without a connection no request is sent: the loading layer is hidden and the retry layer
        // is shown, and clicking that layer calls back into this method.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
            return;
        }
        // Hides the retry layer in case this call is a retry.
        rl_get_net_again.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("messageId", messageId);

        // The token is read from shared preferences and is null when nothing is stored; it is
        // passed on as is.
        String token = SpUtils.getString2(this, "token", null);
        String url = Api.getBaseApi()+"/student/message/messageDetail";
        OkHttpUtil.postWithTokenAsync(url, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException e) {
                // On a transport failure the screen returns to the retry state and a toast reports
                // the error.
                rl_loading_gray.setVisibility(View.GONE);
                rl_get_net_again.setVisibility(View.VISIBLE);
                MessageUtils.showToast((Context) JobInvDetailActivity.this,"网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String response) {

                // Hidden for every reply, before parsing, so the layer does not stay up when the
                // code is not 200.
                rl_loading_gray.setVisibility(View.GONE);

                LogUtil.isE("信息详情" + response);
                JobInvDetail jobInvDetail = mGson.fromJson(response, JobInvDetail.class);
                int code = jobInvDetail.getCode();
                // Only code 200 updates invDetail. A 200 reply without data leaves the layout
                // defaults in place and shows no error. Any other code passes the raw body to the
                // shared error handler.
                if (200 == code) {
                    invDetail = jobInvDetail.getData();
                    if (invDetail != null) {
                        bindDetail();
                    }
                } else {
                    MessageUtils.handleContextError(JobInvDetailActivity.this, response);
                }
            }
        });
    }

    private void bindDetail() {

        String logoFile = invDetail.getOrgLogoFile();
        // A missing or empty logo sets the placeholder image directly; otherwise Glide shows that
        // same image while loading and on error.
        if (!TextUtils.isEmpty(logoFile)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getApplicationContext())
                    .load(logoFile)
                    .placeholder(R.mipmap.img_empty_course_type))
                    .error(R.mipmap.img_empty_course_type))
                    .into(iv_head_icon);
        } else {
            iv_head_icon.setImageResource(R.mipmap.img_empty_course_type);
        }

        // Maps the known source codes to fixed labels; any other value, including null, is shown
        // as received.
        String selectSource = invDetail.getSelectSource();
        if ("phone".equals(selectSource)) {
            tv_message_inv_source.setText("来自手机号搜索");
        } else if ("interactionNumber".equals(selectSource)) {
            tv_message_inv_source.setText("来自互动号搜索");
        } else if ("interaction".equals(selectSource)) {
            tv_message_inv_source.setText("来自互动号搜索");
        }else {
            tv_message_inv_source.setText(invDetail.getSelectSource());
        }

        // Keeps the server's id from here on, so later retries and the accept intent use it.
        messageId = invDetail.getId();

        tv_message_job.setText("邀请岗位:" + invDetail.getExtendStr());//邀请岗位

        if (!TextUtils.isEmpty(invDetail.getOrgName())) {

            // Size 13 with dip set to true, so the size scales with screen density rather than
            // being raw pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(13, true);//第二个参数boolean dip,如果为true，表示前面的字体大小单位为dip，否则为像素

            // Builds "name:content"; with name "ABC" and content "hi" the text is "ABC:hi".
            messageSpannable = new SpannableString(invDetail.getOrgName() + ":" + invDetail.getMessageContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_black_home_bottom));
            // The end index is the name length + 1, so the colon is styled too. For "ABC" both
            // spans cover indices 0 to 4, that is "ABC:", and the content keeps the view's own
            // style. The INCLUSIVE flags let the spans grow if text is inserted at their edges.
            messageSpannable.setSpan(colorSpan, 0, invDetail.getOrgName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            messageSpannable.setSpan(sizeSpan, 0, invDetail.getOrgName().length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tv_message_inv_reason.setText(messageSpannable);//简介内容
        } else {
            tv_message_inv_reason.setText(invDetail.getMessageContent());//简介内容
        }

        tv_message_userName.setText(invDetail.getOrgName());
        tv_message_campusName.setText(invDetail.getCampusName());
        if (TextUtils.isEmpty(invDetail.getExtendLabel())) {
            tv_message_label.setVisibility(View.GONE);
        } else {
            tv_message_label.setVisibility(View.VISIBLE);
            tv_message_label.setText("标签:" + invDetail.getExtendLabel());
        }

        // Status 0 is expired, 1 and 2 can be accepted, and 3 is already accepted. Only 1 and 2
        // show the bottom bar and make the label clickable. Any other value leaves the label and
        // the bar as the layout sets them.
        int messageStatus = invDetail.getMessageStatus();
        if (messageStatus == 0) {
            message_inv_status.setText("已过期");
            tv_bottom.setVisibility(View.GONE);
            message_inv_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
        } else if (messageStatus == 1 || messageStatus == 2) {
            message_inv_status.setText("同意");
            tv_bottom.setVisibility(View.VISIBLE);
            // This is the only place the label gets a click listener, so the accept branch in
            // onClick is reachable only after a bind with status 1 or 2.
            message_inv_status.setOnClickListener(this);
            message_inv_status.setTextColor(getResources().getColor(R.color.bg_green));
        } else if (messageStatus == 3) {
            tv_bottom.setVisibility(View.GONE);
            message_inv_status.setText("已接受");
            message_inv_status.setTextColor(getResources().getColor(R.color.bg_text_gray));
        }
    }


    /**
     * Tells the user that the invitation must be handled in a separate app on the organization
     * side and offers to open it.
     */
    private void showHandleDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.setting_dialog_layout, null);
        builder.setView(inflate);

        TextView tv_dialog_text = (TextView) inflate.findViewById(R.id.tv_dialog_text);
        TextView tv_dialog_sure = (TextView) inflate.findViewById(R.id.tv_dialog_sure);
        TextView tv_dialog_cancel = (TextView) inflate.findViewById(R.id.tv_dialog_cancel);

        tv_dialog_text.setText("邀请函需要在机构端进行处理");
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Not cancelable, so the back key and taps outside do not close it; only the two buttons
        // dismiss it.
        dialog.setCancelable(false);

        tv_dialog_sure.setText("前往处理");

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                //是否安装商家端
                boolean appAvilible = CommonUtil.isAppAvilible(JobInvDetailActivity.this, "com.valrevo.edugroup");
                // If the package is installed, its accept screen is opened by an explicit
                // component name.
                if (appAvilible) {
                    ComponentName componentName = new ComponentName("com.valrevo.edugroup",
                            "com.valrevo.edugroup.activity.mine.MessageInvAcceptActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    // Extras read by the other app: the invitation id, the user's number stored
                    // under "userInteraction" (0 when missing), and "client" as the caller type.
                    intent.putExtra("id", messageId);
                    intent.putExtra("clientNo", SpUtils.getLong2(JobInvDetailActivity.this, "userInteraction", 0L));
                    intent.putExtra("type", "client");
                    // NEW_TASK starts the other app's activity in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Otherwise asks the user to install that app and opens the store page for its
                    // package.
                    MessageUtils.showToast(JobInvDetailActivity.this, "请先安装：报班吧-商家端");
                    CommonUtil.goToMarket(JobInvDetailActivity.this, "com.valrevo.edugroup");
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.message_inv_status://同意
                showHandleDialog();
                break;
            case R.id.message_inv_institutional_data://查看机构资料
                Intent intent = new Intent(this, OrganizationDetailActivity.class);
                // invDetail is null until a detail loads; before that the intent is sent without
                // "orgId".
                if(invDetail!=null) {
                    intent.putExtra("orgId",invDetail.getMessageSender());
                }
                startActivity(intent);
                break;
            case R.id.rl_get_net_again:
                // Shows the loading layer again before retrying; loadDetail hides it on every
                // outcome.
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadDetail();
                break;

        }
    }


}
