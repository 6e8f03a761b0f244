// Stand-in for the Baidu map, a renderer: keeps the state the app sets (user position, map status, overlays); nothing is drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    final List<Overlay> overlays = new ArrayList<>();
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus.Builder().build();

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status != null ? update.status : new MapStatus(update.bounds.getCenter(), mapStatus.zoom);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    void clear() {
        overlays.clear();
        locationData = null;
    }
}
