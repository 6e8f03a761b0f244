/*
 * Starts driving directions in one of two external map apps, identified by the package constants,
 * to a destination given in bd09ll coordinates. Check the matching is...Installed method first,
 * since startActivity throws ActivityNotFoundException when the targeted package is missing.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调起百度地图、高德地图导航（坐标为百度 bd09ll）
 */
public class MapNavigator {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled(Context context) {
        return CommonUtil.isAppAvilible(context, BAIDU_MAP_PACKAGE);
    }

    public static boolean isGaodeMapInstalled(Context context) {
        return CommonUtil.isAppAvilible(context, GAODE_MAP_PACKAGE);
    }

    public static void openBaiduMap(Context context, double latitude, double longitude, String name) {
        // The name is URI-encoded so spaces or separators such as | and & cannot break the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + latitude + "," + longitude + "|name:" + Uri.encode(name) + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        // setPackage restricts the intent to that app, so no chooser or other handler receives the
        // URI.
        intent.setPackage(BAIDU_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //高德地图使用 gcj02 坐标，需由 bd09ll 转换
    public static void openGaodeMap(Context context, double latitude, double longitude, String name) {
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // After the conversion, the latitude is z·sin(theta) and the longitude is z·cos(theta).
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + z * Math.sin(theta)
                + "&dlon=" + z * Math.cos(theta) + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
        intent.setPackage(GAODE_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
