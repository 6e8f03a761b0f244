/*
 * Measures, formats and deletes the app's cache files, and reads the device's total memory.
 * getCacheSize and getCacheSizeBytes add the size of the internal cache directory to the size of
 * the external one, counting the external one only when external storage state is "mounted". Each
 * tree is walked with getDirSize, and getCacheSize then turns the byte count into a label through
 * formatSize. clearCache removes both trees with deleteRecursively. No state is kept between
 * calls.
 */
package com.valrevo.educlient.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    public CacheUtil() {
    }

    /**
     * Returns the combined size as a label such as "1.50K". Any exception is printed, and the byte
     * count reached so far is formatted.
     */
    public static String getCacheSize(Context context) {
        long fileSize = 0L;

        try {
            fileSize = getDirSize(context.getCacheDir());
            if(Environment.getExternalStorageState().equals("mounted")) {
                fileSize += getDirSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize((double)fileSize);
    }

    /**
     * Sums the same directories as getCacheSize but returns the raw byte count.
     */
    public static long getCacheSizeBytes(Context context){
        long fileSize = 0L;

        try {
            fileSize = getDirSize(context.getCacheDir());
            if(Environment.getExternalStorageState().equals("mounted")) {
               fileSize += getDirSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileSize;
    }

    /**
     * Deletes the files under dir at every depth but leaves dir and all its subdirectories in
     * place, since only non-directories are deleted.
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();

        for(int i = 0; i < files.length; ++i) {
            File file = files[i];
            if(file.isDirectory()) {
                clearDirectory(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * Unlike clearDirectory, this removes the cache directories themselves as well as their
     * contents. The results of the deletes are ignored.
     */
    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if(Environment.getExternalStorageState().equals("mounted")) {
            deleteRecursively(context.getExternalCacheDir());
        }

    }

    /**
     * Deletes children first, because File.delete only removes an empty directory. It stops at the
     * first child that cannot be deleted and returns false, leaving the rest in place. A null dir
     * returns false.
     */
    private static boolean deleteRecursively(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] successFlag = dir.list();

            for(int i = 0; i < successFlag.length; ++i) {
                boolean childDeleted = deleteRecursively(new File(dir, successFlag[i]));
                if(!childDeleted) {
                    return false;
                }
            }
        }

        boolean deleted = dir != null && dir.delete();
        return deleted;
    }

    /**
     * Adds up file lengths through all subdirectories; directory entries add nothing themselves.
     * An exception, such as listFiles returning null for a missing or unreadable dir, is printed,
     * and the total counted so far is returned.
     */
    public static long getDirSize(File dir) {
        long dirSize = 0L;

        try {
            File[] files = dir.listFiles();
            int len = files.length;

            for(int i = 0; i < len; ++i) {
                if(files[i].isDirectory()) {
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dirSize;
    }

    /**
     * Divides by 1024 until the value is below 1 in the next unit, then prints it with two
     * decimals, rounding half up (mode 4). For example, 1536 bytes give 1.5 KB, which is less than
     * 1 MB, so the result is "1.50K". 500 bytes give "0K", and 3 * 1024^3 bytes give "3.00GB".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024.0D;
        String resultSize;
        if(kiloByte < 1.0D) {
            return "0K";
        } else {
            double megaByte = kiloByte / 1024.0D;
            if(megaByte < 1.0D) {
                // Building from Double.toString gives the BigDecimal the short decimal form of the
                // double, so rounding works on that text and not on the exact binary value.
                BigDecimal gigaByte = new BigDecimal(Double.toString(kiloByte));
                resultSize = gigaByte.setScale(2, 4).toPlainString() + "K";
                return resultSize;
            } else {
                double gigaByte1 = megaByte / 1024.0D;
                if(gigaByte1 < 1.0D) {
                    BigDecimal megaByteValue = new BigDecimal(Double.toString(megaByte));
                    resultSize = megaByteValue.setScale(2, 4).toPlainString() + "M";
                    return resultSize;
                } else {
                    double teraBytes = gigaByte1 / 1024.0D;
                    if(teraBytes < 1.0D) {
                        BigDecimal df = new BigDecimal(Double.toString(gigaByte1));
                        resultSize = df.setScale(2, 4).toPlainString() + "GB";
                        return resultSize;
                    } else {
                        BigDecimal df1 = new BigDecimal(teraBytes);
                        resultSize = df1.setScale(2, 4).toPlainString() + "TB";
                        return resultSize;
                    }
                }
            }
        }
    }

    /**
     * Reads totalMem from ActivityManager.MemoryInfo, which is the device's total RAM in bytes.
     */
    public static long getTotalMemory(Context context) {
        long memSize = 0L;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        memSize = outInfo.totalMem;
        return memSize;
    }

}
