/*
 * Shows a confirmation dialog for an order action, and operateType controls both its buttons and
 * what confirming does. The constructor stores the texts, type and orderId and then calls
 * initView, which hides empty texts and chooses between a single acknowledgement button for "hint"
 * and a cancel/confirm pair for every other type. On confirm, "refund" only notifies the listener;
 * the other types go through submitOperation, which posts orderId with the stored token to the
 * endpoint for that type. On a 200 code the callback shows a toast, sets the isRefresh flags on
 * MgOrderFragment and OrderDetailActivity, and notifies the listener. The dialog is dismissed
 * right after the click, before any response can arrive.
 */
package com.valrevo.educlient.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.HttpBaseBean;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class CancelAppointDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.view_line1)
    View view_line1;
    private Context context;
    /**
     * These values are read only by initView and submitOperation, so they must be set before
     * initView runs in the constructor.
     */
    private String title, message, orderId;
    private String operateType;
    OnAppointActionListener listener;
    /**
     * One Gson instance is shared by all the response callbacks.
     */
    private Gson gson = new Gson();

    public CancelAppointDialog(@NonNull Context context, int theme, String title, String message, String operateType, String orderId) {
        super(context, theme);
        // Window features must be requested before content is set, so this must come ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(R.layout.cancel_appoint_dialog);
        ButterKnife.bind(this);

        this.context = context;
        this.title = title;
        this.message = message;
        this.operateType = operateType;
        this.orderId = orderId;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Both dimensions wrap the content, and the dialog is centered on screen.
        onWindowAttributesChanged(params);

        initView();
    }

    private void initView() {
        tv_title.setText(title);
        tv_text.setText(message);
        // TextUtils.isEmpty treats null and "" alike, so a missing title or message hides that
        // view instead of showing an empty gap.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(message)) {
            tv_text.setVisibility(View.GONE);
        } else {
            tv_text.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        // "hint" hides the cancel button and its divider and leaves a single button with the
        // acknowledgement text; every other type shows both buttons and the confirm text.
        if (TextUtils.equals("hint", operateType)) {
            tv_cancel.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
            tv_sure.setText("知道了");
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
            tv_sure.setText("确定");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // "refund" calls the listener at once; every other type, including "hint", goes to
                // submitOperation, where a type with no matching branch sends nothing.
                if (TextUtils.equals("refund", operateType)) {
                    listener.onConfirmed();
                } else {
                    submitOperation();
                }
                // Dismissal does not wait for the request, so the callbacks below run after the
                // dialog is gone and still use the stored context and listener.
                dismiss();
                break;
        }
    }

    private void submitOperation() {
        // The token comes from shared preferences with a null default and is passed to the request
        // unchanged.
        String token = SpUtils.getString2(context, "token", null);
        Map<String, String> params = new HashMap<>();
        // All four actions send the same single parameter, orderId.
        params.put("orderId", orderId);

        // Each type maps to its own endpoint: "cancel" to order/cancel, "sure" to order/confirm,
        // "delete" to order/remove and "anmous" to groupon/anonymous.
        if (TextUtils.equals("cancel", operateType)) {
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/cancel", params, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    HttpBaseBean bean = gson.fromJson(response, HttpBaseBean.class);
                    // On success the toast comes first, then the two static refresh flags are set,
                    // and the listener is called last.
                    if (200 == bean.getCode()) {
                        MessageUtils.showToast(context, "取消报名成功");
                        MgOrderFragment.isRefresh = true;
                        OrderDetailActivity.isRefresh = true;
                        listener.onConfirmed();
                    } else {
                        // Codes other than 200 pass the raw response to the error helper without
                        // notifying the listener.
                        MessageUtils.handleContextError(context, response);
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    // A network failure only shows a toast; no refresh flag is set and the
                    // listener is not called.
                    MessageUtils.showToast(context, "网络异常，请稍后再试");
                }
            });
        } else if (TextUtils.equals("sure", operateType)) {
            // Follows the same success and failure handling as the cancel branch, but uses the
            // order-confirm endpoint and its own toast text.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/confirm", params, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    HttpBaseBean bean = gson.fromJson(response, HttpBaseBean.class);
                    if (200 == bean.getCode()) {
                        MessageUtils.showToast(context, "确认订单成功");
                        MgOrderFragment.isRefresh = true;
                        OrderDetailActivity.isRefresh = true;
                        listener.onConfirmed();
                    } else {
                        MessageUtils.handleContextError(context, response);
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast(context, "网络异常，请稍后再试");
                }
            });
        } else if (TextUtils.equals("delete", operateType)) {
            // Follows the same handling as the cancel branch, but uses the order-remove endpoint.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/order/remove", params, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    HttpBaseBean bean = gson.fromJson(response, HttpBaseBean.class);
                    if (200 == bean.getCode()) {
                        MessageUtils.showToast(context, "删除订单成功");
                        MgOrderFragment.isRefresh = true;
                        OrderDetailActivity.isRefresh = true;
                        listener.onConfirmed();
                    } else {
                        MessageUtils.handleContextError(context, response);
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast(context, "网络异常，请稍后再试");
                }
            });
        } else if (TextUtils.equals("anmous", operateType)) {
            // Follows the same handling as the cancel branch, but uses the groupon anonymous
            // endpoint.
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/groupon/anonymous", params, token, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    HttpBaseBean bean = gson.fromJson(response, HttpBaseBean.class);
                    if (200 == bean.getCode()) {
                        MessageUtils.showToast(context, "设置匿名成功");
                        MgOrderFragment.isRefresh = true;
                        OrderDetailActivity.isRefresh = true;
                        listener.onConfirmed();
                    } else {
                        MessageUtils.handleContextError(context, response);
                    }
                }

                @Override
                public void onFailure2(Request request, IOException e) {
                    MessageUtils.showToast(context, "网络异常，请稍后再试");
                }
            });
        }


    }

    /**
     * Must be set before confirm is tapped for "refund", and before a 200 response arrives for the
     * other types.
     */
    public void setListener(OnAppointActionListener listener) {
        this.listener = listener;
    }

    public interface OnAppointActionListener {
        void onConfirmed();
    }
}
