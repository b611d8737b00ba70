package com.privotec.measuremap.library.utils;

/**
 * Length and surface codes restart at 0 for each system, so a code is meaningful only together
 * with UNIT_METRIC or UNIT_IMPERIAL.
 */
public final class Constants$MeasureUnits {
    public static final int UNIT_METRIC = 0;
    public static final int UNIT_IMPERIAL = 1;

    /**
     * Length codes for the metric system.
     */
    public static final int LENGTH_METRIC_METER = 0;
    public static final int LENGTH_METRIC_KENRIKEY = 1;
    public static final int LENGTH_METRIC_BULIKEY = 2;

    /**
     * Length codes for the imperial system, overlapping the metric values.
     */
    public static final int LENGTH_IMPERIAL_FOOT_MILE = 0;
    public static final int LENGTH_IMPERIAL_FOOT_NMILE = 1;
    public static final int LENGTH_IMPERIAL_YARD_MILE = 2;
    public static final int LENGTH_IMPERIAL_YARD_NMILE = 3;

    /**
     * Surface codes for the metric system, 0 through 8.
     */
    public static final int SURFACE_METRIC_METER = 0;
    public static final int SURFACE_METRIC_ARE_HECTARE = 1;
    public static final int SURFACE_METRIC_HECTARE = 2;
    public static final int SURFACE_METRIC_FANEGA_VLC = 3;
    public static final int SURFACE_METRIC_FANEGA_CAST = 4;
    public static final int SURFACE_METRIC_FANEGA_COL = 5;
    public static final int SURFACE_METRIC_TSUBOTANKEY = 6;
    public static final int SURFACE_METRIC_LIMUKEY = 7;
    public static final int SURFACE_METRIC_CUERDAKEY = 8;
    /**
     * Imperial surface codes reuse 0 to 2 and are read only with UNIT_IMPERIAL.
     */
    public static final int SURFACE_IMPERIAL_FOOT_MILE = 0;
    public static final int SURFACE_IMPERIAL_YARD_MILE = 1;
    public static final int SURFACE_IMPERIAL_ACRE = 2;
}
