/*
 * Shows the province list for choosing a location. At start it sets the title, wires the back and
 * retry views and loads the provinces. Loading first checks the network: with no connection it
 * shows the retry layout and sends no request, and a retry tap runs the same load again. A
 * successful response with code 200 fills the list through CitySelectAdapter; any other code goes
 * to MessageUtils.
 */
package com.valrevo.educlient.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.adapter.mine.CitySelectAdapter;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.mine.CityData;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class SelectProvinceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_provice)
    RecyclerView rv_provice;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * Static field pointing at the most recent instance, assigned in initData and cleared in onDestroy.
     */
    public static Activity mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_province;
    }

    @Override
    protected void initData() {
        // Set before loading so the static field points at this instance for as long as it lives.
        mContext = this;
        iv_common_back.setOnClickListener(this);
        tv_common_title.setText("位置");
        rl_get_net_again.setOnClickListener(this);
        loadProvinces();
    }

    private void loadProvinces() {
        // When the check fails, no request is made; the retry layout stays visible until a tap
        // repeats this method.
        if (!CommonUtil.isNetWifiConnect(this)) {
            //网络不可用
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            String url = Api.getBaseApi() + "/common/area/province";
            OkHttpUtil.getAsync(url, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onSuccess(String string) {
                    LogUtil.isE(string);
                    CityData cityData = mGson.fromJson(string, CityData.class);
                    if (200 == cityData.getCode()) {
                        List<CityData.City> cities = cityData.getData();
                        // The layout manager is set together with the adapter, and only on
                        // success, so a failed load leaves the list empty.
                        CitySelectAdapter adapter = new CitySelectAdapter(cities, SelectProvinceActivity.this, 0);
                        rv_provice.setLayoutManager(new LinearLayoutManager(SelectProvinceActivity.this));
                        rv_provice.setAdapter(adapter);
                    } else {
                        // Passes the raw response body on for error handling instead of a parsed
                        // message.
                        MessageUtils.handleContextError(SelectProvinceActivity.this, string);
                    }
                }
                @Override
                public void onFailure2(Request request, IOException ex) {
                    MessageUtils.showToast((Context) SelectProvinceActivity.this, "网络异常,请稍后再试");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points at this instance, so destroying an older
        // instance does not erase a newer one's reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                loadProvinces();
                break;
        }
    }
}
