package com.privotec.measuremap.library.utils;

/**
 * Integer codes for coordinate display formats, stored under KEY_COORDINATE_UNIT.
 */
public final class Constants$CoordinateUnit {
    public static final int UNIT_DECIMAL = 0;
    public static final int UNIT_DMS = 1;
    public static final int UNIT_DM = 2;
    public static final int UNIT_UTM = 3;
    public static final int UNIT_OS = 4;
}
