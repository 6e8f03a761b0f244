// Stand-in for the Baidu location client, a device service: each start() gives one fix from the system property "educlient.location" ("lat,lng[,adcode[,city]]"), or a fix with no position or address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() gives exactly one fix, posted to the main looper. The context and the option's scan
 * span are ignored, so a span that would make Baidu's client repeat fixes still yields only one
 * here. A stop() before the post runs drops that fix.
 */
public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentLocation() {
        String setting = System.getProperty("educlient.location", "").trim();
        String[] parts = setting.isEmpty() ? new String[0] : setting.split(",");
        if (parts.length < 2) {
            return new BDLocation(0, 0, new Address(null, null));
        }
        boolean withAddress = option.needAddress;
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                new Address(withAddress && parts.length > 2 ? parts[2].trim() : null,
                        withAddress && parts.length > 3 ? parts[3].trim() : null));
    }
}
