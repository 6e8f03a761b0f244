// Stand-in for Umeng analytics, a host service: page statistics are recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
        // no analytics service: nothing is recorded
    }

    public static void onPause(Context context) {
        // no analytics service: nothing is recorded
    }
}
