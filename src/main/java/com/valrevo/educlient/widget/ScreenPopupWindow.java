package com.valrevo.educlient.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Filter popup shown below an anchor. From Android 7.0 a MATCH_PARENT popup shown as a drop-down
 * covers the whole screen, so its height is cut to the space below the anchor.
 */
public class ScreenPopupWindow extends PopupWindow {

    public ScreenPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
