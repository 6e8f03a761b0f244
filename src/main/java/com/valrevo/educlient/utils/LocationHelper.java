/*
 * Starts and stops Baidu location updates and passes each fix to one LocationCallback. The
 * LocationClient is static, so all helper instances share it. The first startLocation builds and
 * configures it, and later calls only restart it. stopLocation unregisters the listener and drops
 * the client, so the next start builds a new one. setLocationCallback must be called before the
 * first fix arrives.
 */
package com.valrevo.educlient.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {

    Context context;
    /**
     * Shared by every instance; null means the client has not been built yet or has been stopped.
     */
    private static LocationClient locationClient = null;
    /**
     * Set only on the instance that built the client, and stopLocation unregisters it only when it
     * is non-null.
     */
    private LocationListener listener;
    LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void startLocation() {

        if (locationClient == null) {
            locationClient = new LocationClient(context);
            //声明LocationClient类
            listener = new LocationListener();
            locationClient.registerLocationListener(listener);
            //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置定位模式为高精度
            option.setCoorType("bd09ll");
            //设置返回经纬度坐标类型为bd09ll：百度经纬度坐标
            option.setScanSpan(1000);
//设置发起定位请求的间隔，单位ms
            option.setIsNeedAddress(true);
//需要地址信息
            option.setIsNeedLocationDescribe(true);
//需要位置描述信息
            option.setLocationNotify(true);
//设置当GPS有效时按照1S/1次频率输出GPS结果
            option.SetIgnoreCacheException(false);
            option.setIgnoreKillProcess(true);
//stop的时候不杀死定位服务进程

            option.setLocationNotify(true);
//设置当卫星定位有效时按照1S/1次频率输出卫星定位结果
            option.setOpenAutoNotifyMode();
            option.setOpenGps(true);
//打开GPS
            option.setIsNeedLocationPoiList(true);
//需要POI列表
            locationClient.setLocOption(option);
            //将配置好的LocationClientOption对象传给LocationClient
            locationClient.start();
//调用LocationClient的start()方法，便可发起定位请求
        }else {
            // An existing client keeps the options set when it was built. A running client is
            // stopped first and then started again.
            if (locationClient.isStarted()){
//调用LocationClient的stop()方法，停止定位请求
                locationClient.stop();
            }
            locationClient.start();

        }
    }

    public void stopLocation(){
        if (locationClient != null){
            locationClient.stop();
//释放LocationClient
            if (listener!=null)
                locationClient.unRegisterLocationListener(listener);
            locationClient = null;
        }
    }

    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Passes each fix straight through to the callback set on this helper.
            callback.onLocation(bdLocation);
        }
    }

    public void setLocationCallback(LocationCallback callback){
        this.callback = callback;
    }
    /**
     * Receives each BDLocation, with coordinates in bd09ll and the address, description and POI
     * data requested in the options.
     */
    public interface LocationCallback {
        void onLocation(BDLocation bdLocation);
    }

}
