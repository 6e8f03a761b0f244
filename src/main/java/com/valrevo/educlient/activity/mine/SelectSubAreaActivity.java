/*
 * Shows the sub-areas of the area whose code arrives in the launching Intent's "code" extra, as a
 * list in a RecyclerView. initData wires the back and retry views, stores the code and then calls
 * loadSubAreas. loadSubAreas either shows the retry layout when CommonUtil.isNetWifiConnect
 * returns false, or fetches the list asynchronously and installs a CitySelectAdapter on success.
 * Tapping the retry layout runs loadSubAreas again with the same stored code.
 */
package com.valrevo.educlient.activity.mine;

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

public class SelectSubAreaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_subArea)
    RecyclerView rv_subArea;
    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    /**
     * Parent area code from the "code" extra. If the extra is absent this is null, and string
     * concatenation then puts the text "null" into the query.
     */
    String areaCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sub_area;
    }

    @Override
    protected void initData() {
        tv_common_title.setText("位置");
        iv_common_back.setOnClickListener(this);
        areaCode = getIntent().getStringExtra("code");
        rl_get_net_again.setOnClickListener(this);

        loadSubAreas();
    }

    private void loadSubAreas() {
        // The retry layout's visibility is set on every call, so each retry reflects connectivity
        // at that moment. It is hidden before the request goes out.
        if(!CommonUtil.isNetWifiConnect(this)){
            rl_get_net_again.setVisibility(View.VISIBLE);
        }else {
            rl_get_net_again.setVisibility(View.GONE);
            // areaCode is appended without URL encoding, so it must already be a valid query
            // value.
            String url = Api.getBaseApi()+"/common/area/getSubArea?code="+areaCode;
            OkHttpUtil.getAsync(url, new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    // A failed request only shows a toast. The retry layout stays hidden, so the
                    // list area remains empty until the screen is reopened.
                    MessageUtils.showToast(SelectSubAreaActivity.this,"获取行政划分失败");
                }

                @Override
                public void onSuccess(String response) {
                    LogUtil.isE(response);
                    // The body is parsed with mGson from BaseActivity. Only a code of exactly 200
                    // counts as success; any other code passes the raw body to
                    // MessageUtils.handleContextError.
                    CityData cityData = mGson.fromJson(response, CityData.class);
                    if(200 == cityData.getCode()){
                        List<CityData.City> cities = cityData.getData();
                        // A new adapter and layout manager are installed on every successful load,
                        // replacing any earlier list. The third argument 1 is passed to
                        // CitySelectAdapter unchanged.
                        CitySelectAdapter citySelectAdapter = new CitySelectAdapter(cities,SelectSubAreaActivity.this,1);
                        rv_subArea.setLayoutManager(new LinearLayoutManager(SelectSubAreaActivity.this));
                        rv_subArea.setAdapter(citySelectAdapter);
                    }else {
                        MessageUtils.handleContextError(SelectSubAreaActivity.this,response);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back and retry views register this listener; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                loadSubAreas();
                break;
        }
    }
}
