package com.privotec.measuremap.library;

/**
 * Resource IDs for raw files, type byte 0x06, entries 0 to 7. Worked example: 2131099648 is
 * 0x7f060000. The handle is opened as a stream, so it is not a file path.
 */
public final class R$raw {
    public static final int camera = 2131099648;
    public static final int carousel = 2131099649;
    public static final int doorlock = 2131099650;
    public static final int lazer = 2131099651;
    public static final int s_switch = 2131099652;
    public static final int slide = 2131099653;
    public static final int tick = 2131099654;
    public static final int zap = 2131099655;
}
