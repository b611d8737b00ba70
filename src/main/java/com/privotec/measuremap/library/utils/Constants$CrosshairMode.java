package com.privotec.measuremap.library.utils;

/**
 * Integer codes for what a crosshair tap does; passed under KEY_CROSSHAIR_MODE.
 */
public final class Constants$CrosshairMode {
    public static final int MODE_ADD = 0;
    public static final int MODE_INSERT = 1;
    public static final int MODE_MOVE = 2;
    public static final int MODE_DELETE = 3;
    public static final int MODE_SHAPE_RECTANGLE = 4;
    public static final int MODE_SHAPE_CIRCLE = 5;
    public static final int MODE_INFO = 6;
}
