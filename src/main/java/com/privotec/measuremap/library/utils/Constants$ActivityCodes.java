package com.privotec.measuremap.library.utils;

/**
 * Result codes passed with activity results for the file browser.
 */
public final class Constants$ActivityCodes {
    public static final int RESULT_CODE_FILEBROWSER_LOAD = 201;
    public static final int RESULT_CODE_FILEBROWSER_SAVE = 202;
}
