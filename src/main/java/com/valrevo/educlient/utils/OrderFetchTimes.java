package com.valrevo.educlient.utils;

import android.os.SystemClock;

import com.valrevo.educlient.bean.home.course.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Device uptime at which each order was fetched, keyed by order id, so that an order's countdown
 * can leave out the time since its reply.
 */
public class OrderFetchTimes {
    private HashMap<String, Long> fetchTimes = new HashMap<>();

    public void mark(ArrayList<OrderBean.OrderData> orders) {
        long now = SystemClock.elapsedRealtime();
        for (OrderBean.OrderData data : orders) {
            fetchTimes.put(data.getId(), now);
        }
    }

    public long elapsedSince(String orderId) {
        Long fetchTime = fetchTimes.get(orderId);
        return fetchTime == null ? 0 : SystemClock.elapsedRealtime() - fetchTime;
    }
}
