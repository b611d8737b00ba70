package com.privotec.measuremap.library.utils;

/**
 * Dropbox key and secret pairs per app flavor; all values are placeholders to replace.
 */
public final class Constants$DropboxKey {
    public static final String MM_APP_KEY = "YOUR_MM_APP_KEY";
    public static final String MM_APP_SECRET = "YOUR_MM_APP_SECRET";
    public static final String WIO_APP_KEY = "YOUR_WIO_APP_KEY";
    public static final String WIO_APP_SECRET = "YOUR_WIO_APP_SECRET";
    public static final String MMAO_APP_KEY = "YOUR_MMAO_APP_KEY";
    public static final String MMAO_APP_SECRET = "YOUR_MMAO_APP_SECRET";
    public static final String MMPRO_APP_KEY = "YOUR_MMPRO_APP_KEY";
    public static final String MMPRO_APP_SECRET = "YOUR_MMPRO_APP_SECRET";
    public static final String MMLITE_APP_KEY = "YOUR_MMLITE_APP_KEY";
    public static final String MMLITE_APP_SECRET = "YOUR_MMLITE_APP_SECRET";
}
