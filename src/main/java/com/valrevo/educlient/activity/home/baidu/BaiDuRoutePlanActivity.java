/*
 * Shows a driving route from the device's current position to a destination passed in the
 * launching Intent. initData reads the destination extras, fills the start and end labels, then
 * starts a location request. Its callback centres the map on the fix and issues a driving search,
 * and the result listener draws the first returned route. The map view follows the activity's
 * resume, pause and destroy calls, and the depart button hands the destination to a map-choice
 * dialog.
 */
package com.valrevo.educlient.activity.home.baidu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.valrevo.educlient.R;
import com.valrevo.educlient.activity.BaseActivity;
import com.valrevo.educlient.dialog.ChooseMapDialog;
import com.valrevo.educlient.utils.LocationHelper;
import com.valrevo.educlient.utils.overlay.DrivingRouteOverlay;

/**
 * 百度地图导航
 */
public class BaiDuRoutePlanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;//返回
    @BindView(R.id.tv_begin_place)
    TextView tv_begin_place;//起点
    @BindView(R.id.tv_end_place)
    TextView tv_end_place;//终点
    @BindView(R.id.mv_route)
    MapView mv_route;//百度地图
    @BindView(R.id.tv_go_map)
    TextView tv_go_map;//出发按钮

    /**
     * Taken from mv_route in initData; both the location callback and the route listener draw on
     * it.
     */
    private BaiduMap baiduMap;
    private RoutePlanSearch routeSearch;//线路规划类


    /**
     * Filled from the "orgLat" and "orgLng" extras; if an extra is absent the coordinate is 0.
     */
    private double latitude;//目标纬度
    private double longitude;//目标经度
    /**
     * Destination name from "orgAddress", shown as the end place and passed to the map-choice
     * dialog.
     */
    private String address;
    /**
     * Stopped inside its own callback after the first fix, and again in onDestroy in case no fix
     * ever arrived.
     */
    private LocationHelper locator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_route_plan;
    }

    @Override
    protected void initData() {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        iv_back.setOnClickListener(this);
        tv_go_map.setOnClickListener(this);

        Intent intent = getIntent();
        latitude = intent.getDoubleExtra("orgLat",0);
        longitude = intent.getDoubleExtra("orgLng",0);
        address = intent.getStringExtra("orgAddress");
        tv_begin_place.setText("我的位置");
        tv_end_place.setText(address);

        baiduMap = mv_route.getMap();
        routeSearch = RoutePlanSearch.newInstance();
        locator = new LocationHelper(this);
        locator.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                // adcode is only read when location is non-null; a fix with an empty adcode is
                // treated like no fix, so neither the map nor the search is touched.
                String adcode = location != null ? location.getAddress().adcode : null;
                if (location != null && !TextUtils.isEmpty(adcode)) {
                    //1.显示我的位置与可视化范围
                    MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
                            // 方向信息
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    baiduMap.setMyLocationData(data);
                    //2.可视范围
                    LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
                    // Zoom 14 centres the camera on the user until a route result re-frames it
                    // through zoomToSpan.
                    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                            new MapStatus.Builder().target(center).zoom(14f).build()
                    );
                    baiduMap.setMapStatus(statusUpdate);
                    //发起驾车线路规划
                    LatLng orgLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    LatLng desLatLng = new LatLng(latitude, longitude);
                    PlanNode orgNode = PlanNode.withLocation(orgLatLng);
                    PlanNode desNode = PlanNode.withLocation(desLatLng);
                    // Nothing is returned here; the result arrives in onGetDrivingRouteResult of
                    // the listener registered below.
                    routeSearch.drivingSearch(new DrivingRoutePlanOption().from(orgNode).to(desNode));
                }
                // Runs whether or not the fix was usable, so a single attempt is made and an
                // unusable fix leaves the map with no route.
                locator.stopLocation();//关闭定位
            }
        });
        locator.startLocation();//开启定位

        //驾车线路规划监听
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            // Only driving searches are issued, so the other result callbacks are left empty.
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) { }
            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) { }
            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) { }
            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) { }
            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) { }
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // A new overlay on baiduMap is built for each driving result.
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
                // Only the first route line is drawn; a null or empty list leaves the map as it
                // was.
                if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                    overlay.removeFromMap();
                    overlay.setData(drivingRouteResult.getRouteLines().get(0));
                    overlay.addToMap();
                    // Fits the camera to the route's bounds, replacing the zoom-14 view set by the
                    // location callback.
                    overlay.zoomToSpan();
                }
            }
        };
        routeSearch.setOnGetRoutePlanResultListener(listener);//设置规划监听
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-checked because onDestroy and the view binding's unbind set mv_route to null.
        if (mv_route != null) {
            mv_route.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mv_route != null) {
            mv_route.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // routeSearch is always created in initData, so it is destroyed without a null check.
        routeSearch.destroy();//销毁线路规划
        if (locator != null) {
            locator.stopLocation();//关闭定位
        }
        if (mv_route != null) {
            // The MapView needs its own onDestroy to release map resources; nulling it afterwards
            // makes later lifecycle calls skip it.
            mv_route.onDestroy();
            mv_route = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_go_map://出发
                // Hands over the destination name and coordinates, not the user's current fix.
                new ChooseMapDialog(BaiDuRoutePlanActivity.this,R.style.NewDialog,
                        address,latitude,longitude).show();
                break;
        }
    }
}
