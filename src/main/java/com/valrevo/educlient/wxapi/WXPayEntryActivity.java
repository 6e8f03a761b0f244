/*
 * Handles WeChat payment results. initData and onNewIntent pass the incoming intent to the WeChat
 * API, which calls back onResp. onResp posts a finishPay event and parses the response's extData
 * JSON into a PayCourse. For pay responses it then branches on errCode: success (0) either sets
 * the order screens' refresh flags or opens BuySuccessActivity, a general error (-1) just closes,
 * and a user cancel (-2) either sets the refresh flags or opens OrderDetailActivity. A PayCourse
 * type of "pay" selects the refresh-and-close path in both the success and cancel branches.
 */
package com.valrevo.educlient.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.activity.home.course.BuySuccessActivity;
import com.valrevo.educlient.activity.mine.OrderDetailActivity;
import com.valrevo.educlient.bean.PayCourse;
import com.valrevo.educlient.bean.eventbus.MessageEvent;
import com.valrevo.educlient.fragment.mine.MgOrderFragment;
import com.valrevo.educlient.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // onNewIntent reuses the wxApi created here, so initData has to have run before a new
        // intent is handled.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one the activity was
        // created with.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // The event is posted for every response, before its type or result is checked.
        EventBus.getDefault().post(new MessageEvent("finishPay", "finishPay"));

        String extData = ((PayResp) resp).extData;
        // extData is parsed with the inherited mGson; a null extData yields a null payCourse,
        // which the success branch allows for.
        PayCourse payCourse = mGson.fromJson(extData, PayCourse.class);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = resp.errCode;
            LogUtil.isE("支付返回errStr："+resp.errStr);
            LogUtil.isE("支付返回transaction："+resp.transaction);
            LogUtil.isE("支付返回openId："+resp.openId);
            LogUtil.isE("支付返回getType："+resp.getType());
            LogUtil.isE("支付返回checkArgs："+resp.checkArgs());

            // In the WeChat SDK, 0 means success, -1 a general error and -2 a user cancel.
            if (errCode == 0) {
                LogUtil.isE("支付成功");
                if (payCourse != null && TextUtils.equals("pay", payCourse.getType())) {
                    // Static flags on the order list fragment and order detail activity are set
                    // before closing this screen.
                    MgOrderFragment.isRefresh = true;
                    OrderDetailActivity.isRefresh = true;
                    finish();
                } else {
                    //跳转购买成功页面
                    Intent intent = new Intent(WXPayEntryActivity.this, BuySuccessActivity.class);
                    // The extras are added only when extData parsed; otherwise the success page
                    // opens without them.
                    if (payCourse != null) {
                        intent.putExtra("type", payCourse.getType());
                        intent.putExtra("courseName", payCourse.getCourseName());
                        intent.putExtra("subHeading", payCourse.getSubHeading());
                        intent.putExtra("logo", payCourse.getLogo());
                        intent.putExtra("courseId", payCourse.getCourseId());
                        intent.putExtra("orderId", payCourse.getOrderId());
                    }
                    startActivity(intent);
                    finish();
                }
            } else if (errCode == -1) {
                finish();
            } else if (errCode == -2) {
                //直接刷新关闭订单详情页面
                if (TextUtils.equals("pay", payCourse.getType())) {
                    // Same refresh-and-close handling as a successful "pay" response.
                    MgOrderFragment.isRefresh = true;
                    OrderDetailActivity.isRefresh = true;
                    finish();
                } else {
                    //跳转订单详情页面
                    Intent intent = new Intent(WXPayEntryActivity.this, OrderDetailActivity.class);
                    // The order id from the parsed payload opens that order's detail page.
                    intent.putExtra("orderId", payCourse.getOrderId());
                    startActivity(intent);
                    finish();
                }
            }
        }
    }
}
