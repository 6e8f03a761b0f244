/*
 * Writes a bitmap as a full-quality JPEG into an educlient folder under the shared Pictures
 * directory and asks the media scanner to index it. Any failure returns false before the
 * broadcast.
 */
package com.valrevo.educlient.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtil {

    //保存图片到相册，并通知媒体库
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "educlient");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // A millisecond timestamp name keeps saves made at different moments from overwriting each
        // other.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean saved;
            try {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // compress can fail without throwing, so its result is checked once the stream is
            // closed.
            if (!saved) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Without this broadcast, gallery apps may not list the file until a later media scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
