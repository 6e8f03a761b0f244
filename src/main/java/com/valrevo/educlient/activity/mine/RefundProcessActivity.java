/*
 * Shows the refund progress for one after-sales service. The service id and merchant id come from
 * the launching intent, and the refund timeline is requested from the server with the stored
 * token. A 200 response fills in the refunded amount, the account and the timeline step texts.
 * initData starts the request, the success callback stores the returned data in refundTime, and
 * showRefundInfo then reads that field, so it only runs once refundTime is non-null. A network
 * failure shows a toast, and a non-200 code passes the raw JSON to the shared error handler.
 */
package com.valrevo.educlient.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.RefundTimeLine;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 退款进度
 */

public class RefundProcessActivity extends BaseActivity {

    /**
     * These fields are filled by the binding class, which assigns them directly, so they must not
     * be private.
     */
    @BindView(R.id.tv_pay_account)
    TextView tv_pay_account;
    @BindView(R.id.tv_refund_account)
    TextView tv_refund_account;
    @BindView(R.id.tv_refund_money)
    TextView tv_refund_money;

    /**
     * The refunding pair and the success pair are alternatives, and showRefundInfo makes only one
     * pair visible, chosen by the length of the timeline.
     */
    @BindView(R.id.tv_refunding)
    TextView tv_refunding;
    @BindView(R.id.tv_refunding_des)
    TextView tv_refunding_des;
    @BindView(R.id.tv_refund_sucess)
    TextView tv_refund_sucess;
    @BindView(R.id.tv_refund_sucess_des)
    TextView tv_refund_sucess_des;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.tv_refund_des)
    TextView tv_refund_des;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    /**
     * Holds the data of the last 200 response and stays null until a response carries data.
     */
    private RefundTimeLine.RefundTime refundTime;
    /**
     * Amount in display units. It is set only when the response includes an amount.
     */
    private Double refundAmount;
    private int status;
    private String serviceId;
    private String subMchid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_process;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        tv_common_title.setText("退款进度");
        // Falls back to -1 when the extra is absent.
        status = intent.getIntExtra("status", -1);
        // Goes into the URL as afterServiceId. A missing extra is null and is concatenated as the
        // text "null".
        serviceId = intent.getStringExtra("serviceId");
        subMchid = intent.getStringExtra("sub_mchid");

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadRefundTimeLine();
    }

    private void loadRefundTimeLine() {
        // The token defaults to null when none is stored and is handed to the request helper
        // together with the params.
        String token = SpUtils.getString2(this, "token", null);
        Map<String, String> params = new HashMap<>();
        params.put("sub_mchid", subMchid);

        // The service id travels in the URL query, while sub_mchid goes through the separate
        // params map.
        OkHttpUtil.getWithTokenAndParamsAsync(Api.getBaseApi() + "/student/order/refundTimeLine?afterServiceId=" + serviceId, params, token, new OkHttpUtil.ResponseCallback() {
            @Override
            public void onFailure2(Request request, IOException ie) {
                // A network failure only shows a toast. There is no retry, and the screen keeps
                // its layout defaults.
                MessageUtils.showToast((Context) RefundProcessActivity.this, "网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.isE("退款进度" + json);
                // The whole response is parsed first, and only code 200 counts as success.
                RefundTimeLine refundTimeLine = mGson.fromJson(json, RefundTimeLine.class);
                if (refundTimeLine.getCode() == 200) {
                    refundTime = refundTimeLine.getData();
                    // A 200 response without data leaves the screen unchanged.
                    if (refundTime != null) {
                        showRefundInfo();
                    }
                } else {
                    MessageUtils.handleContextError(RefundProcessActivity.this, json);
                }
            }
        });
    }

    private void showRefundInfo() {
        // The "0.00" pattern always gives two decimals, for example 5 becomes "5.00".
        DecimalFormat df = new DecimalFormat("0.00");
        ArrayList<RefundTimeLine.TimeLine> lineEntityList = refundTime.getLineEntityList();
        RefundTimeLine.RefundInfo refundInfo = refundTime.getRefundInfo();
        // Each level may be null, so a missing refundInfo also counts as a missing amount.
        RefundTimeLine.Amount amount = refundInfo != null ? refundInfo.getAmount() : null;
        if (amount != null) {
            // Divides by 100.0 to get display units. For example, payer_refund 1999 gives 19.99,
            // which is shown as "¥19.99".
            refundAmount = amount.getPayer_refund() / 100.0;
            tv_refund_money.setText("¥" + df.format(refundAmount));
        } else {
            // Without an amount the text is "¥0.00" and refundAmount keeps its previous value.
            tv_refund_money.setText("¥0.00");
        }
        // Applied after the text is set, in both branches.
        CommonUtil.setPriceTextType(this,tv_refund_money);
        // Both account rows get the same received-account value. When refundInfo is null they keep
        // the layout's text.
        if (refundInfo != null) {
            tv_pay_account.setText(refundInfo.getUser_received_account());
            tv_refund_account.setText(refundInfo.getUser_received_account());
        }
        // A null or empty timeline stops here, after the amount and accounts are shown, so step
        // visibility stays as in the layout.
        if (lineEntityList == null || lineEntityList.size() <= 0) {
            return;
        }
        // One entry shows the in-progress step. Two or more show the success step instead, for
        // example a list of PROCESSING then SUCCESS gives size 2, so the success step is visible.
        if (lineEntityList.size() == 1) {
            tv_refunding.setVisibility(View.VISIBLE);
            tv_refunding_des.setVisibility(View.VISIBLE);
            tv_refund_sucess.setVisibility(View.GONE);
            tv_refund_sucess_des.setVisibility(View.GONE);
        } else {
            tv_refunding.setVisibility(View.GONE);
            tv_refunding_des.setVisibility(View.GONE);
            tv_refund_sucess.setVisibility(View.VISIBLE);
            tv_refund_sucess_des.setVisibility(View.VISIBLE);
        }
        // Each matching entry overwrites the text, so the last PROCESSING and the last SUCCESS
        // entry in the list decide what is shown.
        for (int i = 0; i < lineEntityList.size(); i++) {
            if (TextUtils.equals("PROCESSING", lineEntityList.get(i).getRefundStatus())) {
                tv_refund.setText("已退款" + lineEntityList.get(i).getCreateTime());
            }
            if (TextUtils.equals("SUCCESS", lineEntityList.get(i).getRefundStatus())) {
                tv_refund_sucess.setText("到账成功" + lineEntityList.get(i).getCreateTime());
            }
        }
    }
}
