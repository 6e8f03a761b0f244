// Stand-in for the Baidu map view, a renderer: a plain View holding its BaiduMap; it draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        // no renderer runs, so there is nothing to resume
    }

    public void onPause() {
        // no renderer runs, so there is nothing to pause
    }

    public void onDestroy() {
        map.clear();
    }
}
