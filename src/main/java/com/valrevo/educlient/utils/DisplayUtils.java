/*
 * Measures screen and bar sizes, captures a view into a bitmap, and writes bitmaps to the shared
 * pictures folder. Each helper is static and independent. The bar heights read the platform or
 * theme value first and fall back to an app dimension when that value is missing or zero. The
 * gallery save reports whether JPEG compression succeeded.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.valrevo.educlient.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DisplayUtils {

    /**
     * 获取statusBar高度
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no dimen by that name, which selects the
        // app's fallback dimension.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : context.getResources().getDimensionPixelSize(R.dimen.dp_25);
    }

    /**
     * 获取屏幕宽和高
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics object in place from the default display, so the returned object
        // carries the width, height and density.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取Actionbar高度
     */
    public static int getActionBarHeight(Context context) {
        int[] abSzAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray types = context.getTheme().obtainStyledAttributes(abSzAttr);

        // A default of 0 means an unresolved attribute yields 0, which triggers the fallback on
        // the return line.
        final int ab = types.getDimensionPixelSize(0, 0);

        // TypedArray instances are pooled, so the array must be recycled once the value is read
        // and must not be used afterwards.
        types.recycle();

        return ab > 0 ? ab : context.getResources().getDimensionPixelSize(R.dimen.dp_55);
    }

    /**
     * 截取视图bitmap
     */
    public static Bitmap captureView(View v, int width, int height) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // EXACTLY specs force the view to the requested size whatever its layout params say, so a
        // view that was never attached or laid out can still be captured.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, width, height);
        // Copying the cache keeps the returned bitmap valid after destroyDrawingCache releases the
        // cached one.
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return bmp;
    }

    /**
     * 保存图片到相册目录并通知媒体扫描
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        boolean isSaveSuccess = false;
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/baobanba/";
        File fileDir = new File(savePath);
        if (!fileDir.exists()) fileDir.mkdirs();
        // File names are the current time in milliseconds, so two saves in the same millisecond
        // target the same file.
        String savedFileName = System.currentTimeMillis() + ".jpg";
        File file = new File(savePath, savedFileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result reports only compression success, and an IOException leaves it false. The
            // scan broadcast below runs whenever no exception is thrown, so the media scanner
            // indexes the file and gallery apps show it.
            isSaveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both paths. A failure to close is only
            // printed and does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isSaveSuccess;
    }
}
