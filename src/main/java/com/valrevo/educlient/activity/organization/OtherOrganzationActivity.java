/*
 * Shows the other campuses of one organization, given by the "orgId" extra, as a list with
 * optional distances. initData starts loadOrgList, which posts orgId with the saved token. On a
 * successful reply with entries it stores orgList and calls setupList. setupList builds the
 * adapter at once when fine location is not granted; otherwise it starts a location fix and builds
 * the adapter in the location callback, after location and cityCodeRounded are set. The adapter
 * reads orgList, locatedInCity, cityCodeRounded and location on every bind, so these must be set
 * before it is attached.
 */
package com.valrevo.educlient.activity.organization;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.api.Api;
import com.valrevo.educlient.bean.organization.OtherOrgList;
import com.valrevo.educlient.utils.CommonUtil;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.LogUtil;
import com.valrevo.educlient.utils.MessageUtils;
import com.valrevo.educlient.utils.OkHttpUtil;
import com.valrevo.educlient.utils.SpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OtherOrganzationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_no_more)
    TextView tv_no_more;
    @BindView(R.id.rv_org_list)
    RecyclerView rv_org_list;

    @BindView(R.id.rl_get_net_again)
    RelativeLayout rl_get_net_again;
    @BindView(R.id.rl_loading_gray)
    RelativeLayout rl_loading_gray;

    private LocationHelper locationHelper;
    private String cityCode;//选中城市的cityCode
    private String cityName;//选中城市的cityname
    private String cityAdcode;
    private boolean locatedInCity;//是否已定位到城市
    /**
     * City-level code of the device position: the located adcode with its last two digits zeroed,
     * compared with each org's rounded city code.
     */
    private String cityCodeRounded;
    /**
     * Filled only by a successful reply; an adapter is created only after it was checked to hold
     * at least one entry.
     */
    private List<OtherOrgList.OrgData> orgList;
    private String orgId;
    /**
     * Last located position; it is set before locatedInCity becomes true, so the distance branch
     * in bindItem can read it.
     */
    private BDLocation location;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_organzation;
    }

    @Override
    protected void initData() {
        // cityCode is read from saved preferences and is used only in startLocation, to choose
        // whether a failed fix shows a toast.
        cityCode = SpUtils.getString2(this, "chooseCityCode", null);
        cityName = SpUtils.getString2(this, "chooseCityName", null);

        tv_common_title.setText("其他校区");
        iv_common_back.setOnClickListener(this);

        rl_get_net_again.setOnClickListener(this);

        orgId = getIntent().getStringExtra("orgId");

        rl_loading_gray.setVisibility(View.VISIBLE);
        loadOrgList();
    }

    private void loadOrgList() {
        // With no connection the request is skipped and the retry layout is shown. The loading
        // overlay is hidden because no request will hide it.
        if (!CommonUtil.isNetWifiConnect(this)) {
            rl_loading_gray.setVisibility(View.GONE);
            rl_get_net_again.setVisibility(View.VISIBLE);
        } else {
            rl_get_net_again.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("orgId", orgId);
            OkHttpUtil.postWithTokenAsync(Api.getBaseApi() + "/student/stuOrg/otherCampus", params, SpUtils.getString2(OtherOrganzationActivity.this, "token", null), new OkHttpUtil.ResponseCallback() {
                @Override
                public void onFailure2(Request request, IOException e) {
                    rl_loading_gray.setVisibility(View.GONE);
                    MessageUtils.showToast((Context) OtherOrganzationActivity.this, "网络异常,请稍后再试");
                }

                @Override
                public void onSuccess(String result) {
                    rl_loading_gray.setVisibility(View.GONE);
                    LogUtil.isE("其他校区" + result);
                    // The reply is parsed with the shared Gson instance; code 200 counts as
                    // success, and any other code passes the raw text to the shared error handler.
                    OtherOrgList orgList = mGson.fromJson(result, OtherOrgList.class);
                    if (orgList.getCode() == 200) {
                        OtherOrganzationActivity.this.orgList = orgList.getData();
                        // With a missing or empty list setupList is not called and no adapter is
                        // attached, so the list stays blank.
                        if (OtherOrganzationActivity.this.orgList != null && OtherOrganzationActivity.this.orgList.size() > 0) {
                            tv_no_more.setVisibility(View.VISIBLE);
                            setupList();
                        } else {
                            tv_no_more.setVisibility(View.GONE);
                        }
                    } else {
                        MessageUtils.handleContextError(OtherOrganzationActivity.this, result);
                    }
                }
            });
        }
    }

    private void setupList() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_org_list.setLayoutManager(layoutManager);
        //校验权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            String last_show_time = SpUtils.getString2(this, "locationPermission", null);//上次更新的时间（判断是否一天弹出一次）
            String current_time = format.format(new Date(System.currentTimeMillis()));//当前时间
            // The location tip is skipped only when the saved value equals today's yyyy-MM-dd
            // string; with no saved value it is always shown.
            if (!TextUtils.equals(current_time, last_show_time)) {
                CommonUtil.showLocationTip(this);
            }
            // Without the permission no distances can be shown, so the adapter is attached right
            // away with locatedInCity false.
            locatedInCity = false;
            OtherOrgAdapter adapter = new OtherOrgAdapter();
            rv_org_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void startLocation() {
        if (locationHelper == null)
            locationHelper = new LocationHelper(this);
        // The callback stops and drops the helper after its first fix, so each startLocation call
        // yields one location and one new adapter.
        locationHelper.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation l) {
                location = l;
                String areaCode = l.getAddress().adcode;
                if (!TextUtils.isEmpty(areaCode)) {
                    // Integer division zeroes the last two digits, turning a district code into
                    // its city code, e.g. "110105" gives 110105 / 100 = 1101, then 1101 * 100 =
                    // 110100.
                    cityCodeRounded = String.valueOf((Integer.parseInt(areaCode) / 100) * 100);
                    locatedInCity = true;
                } else {
                    //定位失败
                    if (!TextUtils.isEmpty(cityCode)) {
                        locatedInCity = false;
                    } else {
                        //定位失败，请回首页选择一个城市
                        MessageUtils.showToast((Context) OtherOrganzationActivity.this, "定位失败，请回首页选择一个城市");
                    }
                }
                // The adapter is attached in every branch, also after a failed fix, so the list
                // always appears; only the distances depend on the fix.
                OtherOrgAdapter adapter = new OtherOrgAdapter();
                rv_org_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                locationHelper.stopLocation();
                // Nulling the helper means onDestroy only stops a helper that is still waiting for
                // a fix.
                locationHelper = null;
            }
        });
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
        if (locationHelper != null)
            locationHelper.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.rl_get_net_again:
                // The overlay is shown again here because loadOrgList only ever hides it.
                rl_loading_gray.setVisibility(View.VISIBLE);
                loadOrgList();
                break;
        }
    }

    class OtherOrgAdapter extends RecyclerView.Adapter<OtherOrgAdapter.OtherOrgHolder> {

        @Override
        public void onBindViewHolder(@NonNull OtherOrgHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public OtherOrgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public OtherOrgHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row the RecyclerView's layout
            // params while leaving the RecyclerView to add it.
            View view = LayoutInflater.from(OtherOrganzationActivity.this).inflate(R.layout.other_school_list_item, parent, false);
            OtherOrgHolder holder = new OtherOrgHolder(view);
            return holder;
        }

        public void bindItem(@NonNull OtherOrgHolder holder, int position) {
            OtherOrgList.OrgData orgData = orgList.get(position);
            holder.tv_school_name.getViewTreeObserver();
            holder.tv_school_name.setText(orgData.getOrgName());
            // The campus text is always set, also to "", so a recycled row never keeps the
            // previous row's campus name.
            if (TextUtils.isEmpty(orgData.getCampusName())) {
                holder.tv_campus_name.setText("");
            } else {
                holder.tv_campus_name.setText(orgData.getCampusName());
            }
            // With no logo the placeholder image is shown directly; otherwise Glide uses the same
            // image while loading and on error.
            if (TextUtils.isEmpty(orgData.getLogoFile())) {
                holder.iv_icon.setImageResource(R.mipmap.img_empty_all_course);
            } else
                Glide.with(OtherOrganzationActivity.this).load(orgData.getLogoFile()).placeholder(R.mipmap.img_empty_all_course).error(R.mipmap.img_empty_all_course).into(holder.iv_icon);
            // The listener is replaced on each bind, so a recycled row opens the org it currently
            // shows.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OtherOrganzationActivity.this, OrganizationDetailActivity.class);
                    intent.putExtra("orgId", orgData.getId());
                    startActivity(intent);
                }
            });
            OtherOrgList.Area area = orgData.getArea();
            String cityAreaName = "";
            if (area != null) {
                // When province and city names match, the province is left out so the name is not
                // repeated: province "P", city "P", area "D" gives "PD", while province "P", city
                // "C", area "D" gives "PCD". The org address follows; with no area only the
                // address is shown.
                if (area.getProvince().equals(area.getCityName())) {
                    cityAreaName = area.getCityName() + area.getName();
                } else {
                    cityAreaName = area.getProvince() + area.getCityName() + area.getName();
                }
            }
            holder.tv_address.setText(cityAreaName + orgData.getOrgAddress());
            // A distance is shown only when located and the org's city code rounds to the
            // device's, e.g. org code "110108" rounds to 110100 and matches 110100. All other
            // cases set "", which also clears recycled rows.
            if (locatedInCity) {
                String orgCityCode = orgData.getCityCode();
                String clockCodeRounded = String.valueOf((Integer.parseInt(orgCityCode) / 100) * 100);
                if (TextUtils.equals(clockCodeRounded, cityCodeRounded)) {
                    //计算距离
                    Double latitude = Double.valueOf(orgData.getPositionLatitude());
                    Double longitude = Double.valueOf(orgData.getPositionLongitude());
                    holder.tv_distance.setText(CommonUtil.getDistance(location.getLatitude(), location.getLongitude(), latitude, longitude));
                } else {
                    holder.tv_distance.setText("");
                }
            } else {
                holder.tv_distance.setText("");
            }
        }

        @Override
        public int getItemCount() {
            // Adapters are created only after orgList was checked to be non-empty.
            return orgList.size();
        }

        class OtherOrgHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.iv_phone)
            ImageView iv_phone;
            @BindView(R.id.tv_school_name)
            TextView tv_school_name;
            @BindView(R.id.tv_distance)
            TextView tv_distance;
            @BindView(R.id.tv_address)
            TextView tv_address;
            @BindView(R.id.tv_campus_name)
            TextView tv_campus_name;
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;

            public OtherOrgHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the generated holder binding, resolving ids
                // inside this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
