package com.privotec.measuremap.library;

/**
 * Resource IDs for plural strings, type byte 0x0d, entries 0 to 7. Each handle must be resolved
 * together with a quantity to pick the right wording.
 */
public final class R$plurals {
    public static final int daily = 2131558400;
    public static final int endByCount = 2131558401;
    public static final int recurrence_end_count = 2131558402;
    public static final int recurrence_interval_daily = 2131558403;
    public static final int recurrence_interval_monthly = 2131558404;
    public static final int recurrence_interval_weekly = 2131558405;
    public static final int recurrence_interval_yearly = 2131558406;
    public static final int weekly = 2131558407;
}
