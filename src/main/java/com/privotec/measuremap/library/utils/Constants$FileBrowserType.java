package com.privotec.measuremap.library.utils;

/**
 * Integer codes for the file browser source, passed under KEY_FILEBROWSER_TYPE.
 */
public final class Constants$FileBrowserType {
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_DROPBOX = 1;
}
