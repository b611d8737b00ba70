package com.privotec.measuremap.library;

/**
 * The type byte for arrays is 0x07, so backup_country_codes = 2131165184 = 0x7F070000 is entry 0.
 * The rest follow in steps of one.
 */
public final class R$array {
    /**
     * Entry indices follow the listed order here, but the numbers say nothing about how the array
     * contents relate. Any pairing between two arrays must be kept in the resource files
     * themselves.
     */
    public static final int backup_country_codes = 2131165184;
    public static final int backup_country_names = 2131165185;
    public static final int imperial_length_units = 2131165186;
    public static final int imperial_surface_units = 2131165187;
    public static final int metric_length_units = 2131165188;
    public static final int metric_surface_units = 2131165189;
    public static final int recurrence_freq = 2131165190;
    public static final int repeat_by_nth_fri = 2131165191;
    public static final int repeat_by_nth_mon = 2131165192;
    public static final int repeat_by_nth_sat = 2131165193;
    public static final int repeat_by_nth_sun = 2131165194;
    public static final int repeat_by_nth_thurs = 2131165195;
    public static final int repeat_by_nth_tues = 2131165196;
    public static final int repeat_by_nth_wed = 2131165197;
    /**
     * Adding or removing an array resource renumbers the later entries. Code that cached or stored
     * these integers outside the build, such as in saved state, would then point at the wrong
     * array.
     */
    public static final int timezone_rename_ids = 2131165198;
    public static final int timezone_rename_labels = 2131165199;
    public static final int utm_datums = 2131165200;
}
