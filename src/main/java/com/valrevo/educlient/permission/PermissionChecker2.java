/*
 * Reports whether any of a list of runtime permissions is still ungranted to the app.
 */
package com.valrevo.educlient.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionChecker2 {
    private final Context context;

    public PermissionChecker2(Context context) {
        // The application context avoids holding on to a passed-in Activity.
        this.context = context.getApplicationContext();
    }

    //是否缺少其中任一权限
    public boolean hasMissingPermission(String[] permissions) {
        // Returns at the first ungranted entry; an empty array yields false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
