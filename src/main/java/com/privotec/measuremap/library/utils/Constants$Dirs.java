package com.privotec.measuremap.library.utils;

import android.os.Environment;

import java.io.File;

/**
 * Each path is built under external storage root, so the directory name appName must be non-empty
 * to avoid writing at root.
 */
public final class Constants$Dirs {
    /**
     * Example: appName "Maps" gives "<external root>/Maps"; the other dirs nest under it.
     */
    public static String getAppDir(String appName) {
        return Environment.getExternalStorageDirectory() + File.separator + appName;
    }
    public static String getImagesDir(String appName) {
        return Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + "images";
    }
    public static String getSnapshotDir(String appName) {
        return Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + "Snapshots";
    }
    public static String getTempDir(String appName) {
        return Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + "temp";
    }
}
