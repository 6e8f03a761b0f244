// Part of the Baidu location stand-in: the options of a location request.
package com.baidu.location;

/**
 * Only the address flag is read, by LocationClient here. Mode, coordinate type, scan span, GPS and
 * the other settings are kept but change nothing, unlike in Baidu's SDK.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean locationNotify;
    boolean ignoreCacheException;
    boolean ignoreKillProcess;
    boolean autoNotifyMode;
    boolean openGps;
    boolean needLocationPoiList;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void setOpenAutoNotifyMode() {
        autoNotifyMode = true;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needLocationPoiList = need;
    }
}
