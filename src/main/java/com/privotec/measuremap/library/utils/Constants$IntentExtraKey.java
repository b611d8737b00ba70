package com.privotec.measuremap.library.utils;

/**
 * Intent extra keys; each value starts with a slash.
 */
public final class Constants$IntentExtraKey {
    public static final String KEY_CROSSHAIR_MODE = "/crosshairMode";
    public static final String KEY_PMS_RESPONSE_CODE = "/pmsResponseCode";
    public static final String KEY_OPEN_MENU = "/openMenu";
    public static final String KEY_SOUND_TYPE = "/soundType";
    public static final String POLYGON_INFO_INDEX = "/polygonInfoIndex";

    public static final String KEY_TYPE = "/type";
    public static final String KEY_FILEBROWSER_ISLOAD = "/filebrowserisload";
    /**
     * This holds the same string as KEY_FILEBROWSER_ISLOAD, so both extras share one key and a
     * later put replaces the earlier one.
     */
    public static final String KEY_FILEBROWSER_PATHS = "/filebrowserisload";
    public static final String KEY_FILEBROWSER_TYPE = "/filebrowsertype";
}
