package com.privotec.measuremap.library.utils;

/**
 * Integer codes for the map display type, stored under KEY_MAP_TYPE.
 */
public final class Constants$MapType {
    public static final int TYPE_MAP = 0;
    public static final int TYPE_SATELLITE = 1;
    public static final int TYPE_HYBRID = 2;
    public static final int TYPE_TERRAIN = 3;
}
