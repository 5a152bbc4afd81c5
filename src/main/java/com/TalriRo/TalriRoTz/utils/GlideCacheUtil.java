/*
 * Reports and clears Glide's image caches. The size comes from walking the internal disk cache
 * folder on the calling thread, and it is printed in units of 1024. Clearing empties the memory
 * cache at once and the disk cache on a new background thread.
 */
package com.TalriRo.TalriRoTz.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {

    /**
     * Size of Glide's disk cache folder, e.g. "0.0B", "12.3KB", "1.2MB".
     */
    public static String getCacheSize(Context context) {
        return formatSize(folderSize(getCacheDir(context)));
    }

    /**
     * Clears the memory cache (call on the main thread) and the disk cache (background thread).
     */
    public static void clearImageAllCache(final Context context) {
        // The application context keeps the background thread from holding on to an activity.
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    /**
     * This is the folder that Glide's default internal disk cache uses inside the app cache
     * directory.
     */
    private static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the folder cannot be read, and that case counts as zero bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // Locale.US keeps the decimal separator a dot whatever the device language.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        double size = bytes;
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // The loop divides while the value is at least 1024 and the unit is below GB. For example,
        // 1536000 bytes becomes 1500 and then 1.46, printed as "1.5MB". Sizes above that stay in
        // GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return df.format(size) + units[unit];
    }
}
