package com.privotec.measuremap.library.utils;

/**
 * File name extensions without a leading dot.
 */
public final class Constants$FileExtensions {
    public static final String EXT_MMP = "mmp";
    public static final String EXT_GPX = "gpx";
    public static final String EXT_KML = "kml";
    public static final String EXT_CSV = "csv";
}
