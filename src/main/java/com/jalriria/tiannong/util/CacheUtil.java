/*
 * Measures and empties the app's cache directories: getTotalCacheSize adds up file lengths through
 * the recursive getFolderSize and formats the byte count with getFormatSize, while clearAllCache
 * removes the contents through deleteDir. Both include the external cache dir only while external
 * storage reports mounted.
 */
package com.jalriria.tiannong.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除: the app's internal cache dir plus its external cache dir when storage is mounted.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize then counts it as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Empties the directory; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        // Null or non-directory input does nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete fails on a directory that still
                // holds files.
                deleteDir(child);
            }
            // The result is ignored; a file that cannot be deleted stays and the loop goes on.
            child.delete();
        }
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] fileList = file.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; both count as 0 bytes.
        if (fileList == null) {
            return size;
        }
        for (File f : fileList) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Bytes as text with one decimal in KB, MB, GB or TB, for example "0.0KB" or "1.2MB".
     */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Starts in KB, so small sizes stay in KB: 512 bytes gives 0.5, shown as "0.5KB".
        double value = size / 1024;
        int i = 0;
        // Example: 1,572,864 bytes is 1536 KB, divided once more gives 1.5, shown as "1.5MB"; the
        // index stops at TB, so larger sizes stay in TB with a value above 1024.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half up to
        // one decimal.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
