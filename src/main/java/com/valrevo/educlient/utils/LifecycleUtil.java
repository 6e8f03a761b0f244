/*
 * Checks whether an Activity, the host Activity of a support Fragment, or a Context can still be
 * used. The Fragment and Activity-Context cases both reduce to the Activity check.
 */
package com.valrevo.educlient.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

public class LifecycleUtil {

    /**
     * 检测Activity是否存活
     */
    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so on older versions only isFinishing is checked.
        return activity != null
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity
                .isDestroyed()) && !activity.isFinishing();
    }

    /**
     * 检测Fragment(v4包)是否存活
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        return fragment != null && isActivityAlive(fragment.getActivity());
    }

    /**
     * 判断一个上下文环境是不是正常
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        // A Context that is not an Activity, such as the Application, is always treated as alive.
        return true;
    }
}
