package com.privotec.measuremap.library.utils;

/**
 * Integer codes for device size classes, from 0 to 2.
 */
public final class Constants$DeviceType {
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_TABLET_7 = 1;
    public static final int TYPE_TABLET_10 = 2;
}
