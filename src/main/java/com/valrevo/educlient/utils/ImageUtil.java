/*
 * Computes the initial zoom for showing a local image file. Images whose aspect ratio is taller
 * than the screen's are scaled to fill its width, and others are scaled to fit entirely. Sizes
 * come from a bounds-only decode, and unreadable files yield 1.0.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * 大图显示的初始缩放比例
 */
public class ImageUtil {

    //完整显示在屏幕内的比例
    public static float getImageScale(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (size[0] <= 0 || size[1] <= 0) {
            return 1.0f;
        }
        return Math.min(metrics.widthPixels * 1.0f / size[0], metrics.heightPixels * 1.0f / size[1]);
    }

    //长图：铺满屏幕宽度的比例
    public static float getLongImageScale(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        if (size[0] <= 0) {
            return 1.0f;
        }
        return context.getResources().getDisplayMetrics().widthPixels * 1.0f / size[0];
    }

    //长图按宽度铺满，其他完整显示
    public static float getInitialScale(Context context, String imagePath) {
        int[] size = getImageSize(imagePath);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, on a 1080x1920 screen a 1000x3000 image (ratio 3.0, above 1.78) takes the
        // width scale 1.08, while a 2000x1000 image takes min(0.54, 1.92) = 0.54.
        if (size[0] > 0 && size[1] * 1.0f / size[0] > metrics.heightPixels * 1.0f / metrics.widthPixels) {
            return getLongImageScale(context, imagePath);
        }
        return getImageScale(context, imagePath);
    }

    private static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled and no pixel memory is allocated; both are -1
        // when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
