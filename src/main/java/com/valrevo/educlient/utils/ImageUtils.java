/*
 * Saves and loads bitmaps by path and rewrites the image files in a directory as JPEG.
 * convertDirToJpeg filters files by extension and identifies each one by the hex of its first four
 * bytes, using getImageType and bytesToHex. It maps that hex through EXTENSION_MAP to a suffix and
 * hands the files that need it to convertToJpeg, which writes the JPEG and deletes the source only
 * when it wrote to a different path. All I/O errors are printed and swallowed, so the only failure
 * signal a caller gets is a null bitmap from loadBitmap.
 */
package com.valrevo.educlient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 图片工具类
 */

public class ImageUtils {
    private final static String TAG = "PicUtils";
    private final static String JPG = "jpg";
    private final static String PNG = "png";
    private final static String BMP = "bmp";
    private final static String JPEG = "jpeg";
    /**
     * Lower-case extensions accepted by convertDirToJpeg; the file's extension is lower-cased
     * before this lookup.
     */
    private final static List<String> IMAGE_TYPES = Arrays.asList("png", "jpg", "jpeg", "bmp");
    /**
     * Looked up with the header hex from getImageType to find a file's format from its content
     * rather than from its extension.
     */
    private final static ArrayMap<String,String> EXTENSION_MAP = new ArrayMap<String,String>();
    static {
        EXTENSION_MAP.put("", JPG);
        EXTENSION_MAP.put("", PNG);
        EXTENSION_MAP.put("", BMP);
    }

    /**
     * 保存图片到指定路径
     * @param destPath 目标路径
     * @param bitmap 位图
     */
    public static void saveBitmap(String destPath, Bitmap bitmap) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destPath));
            try {
                // Quality 80 trades file size for fidelity, and the compress result is ignored.
                // The inner finally closes the stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从指定路径加载图片
     * @param path 图片路径
     * @return 位图
     */
    public static Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
            // decodeStream returns null when the data is not a decodable image, and that null
            // becomes this method's result.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 转换文件夹下面所有图片为Jpeg格式
     * @param dir 文件
     */
    public static void convertDirToJpeg(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getName();
            // lastIndexOf returns -1 when there is no dot, so the whole name is taken. For
            // example, "photo.PNG" gives "PNG", which passes the check once lower-cased, while
            // "README" gives "README", which fails it.
            String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
            if (IMAGE_TYPES.contains(fileType.toLowerCase())) {
                String path = files[i].getPath();
                // The suffix comes from the header bytes, so a file is judged by its content even
                // when its name is misleading.
                String fileSuffix = EXTENSION_MAP.get(getImageType(path));
                if (!TextUtils.isEmpty(fileSuffix) && !fileSuffix.equals(JPG)) {
                    String destPath = path.substring(0, path.lastIndexOf(".") + 1) + "";
                    convertToJpeg(path, destPath);
                }
            }
        }
    }

    /**
     * 转换文件为Jpeg格式
     * @param srcPath 源路径
     * @param destPath 目标路径
     */
    private static void convertToJpeg(String srcPath, String destPath) {
        // decodeFile returns null for unreadable or non-image files, and those files are left
        // untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        boolean isSuccess = false;
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destPath));
            try {
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                if (isSuccess) {
                    // Flushing only after a successful compress avoids pushing partial output;
                    // close still runs in the finally block.
                    bos.flush();
                }
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            // Recycling in finally frees the pixel memory on both success and failure, since the
            // bitmap never leaves this call.
            bitmap.recycle();
        }
        // Deleting only on success and only when the paths differ keeps the source file if
        // conversion failed or if it was overwritten in place.
        if (isSuccess && !srcPath.equals(destPath)) {
            new File(srcPath).delete();
        }
    }

    /**
     * 获取图片类型
     * @param path 图片路径
     * @return 文件头前4个字节的Hex字符串
     */
    private static String getImageType(String path) {
        String type = null;
        try {
            FileInputStream fis = new FileInputStream(path);
            byte[] bytes = new byte[4];
            // Reads at most four bytes; if the file is shorter, the unread slots keep their
            // initial value of zero.
            fis.read(bytes, 0, bytes.length);
            type = bytesToHex(bytes);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 字节数组转Hex
     * @param bytes 字节数组
     * @return Hex字符串
     */
    private static String bytesToHex(byte[] bytes) {
        String result = "";
        if (null != bytes && bytes.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into the range 0 to 255, so negative
                // bytes are not sign-extended. For example, (byte)-1 becomes 255 and gives "FF",
                // while a byte of 10 gives "a", which is upper-cased to "A" and padded to "0A"
                // below.
                String hex = Integer.toHexString(bytes[i] & 0xFF).toUpperCase();
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            result = sb.toString();
        }
        return result;
    }
}
