package com.privotec.measuremap.library;

/**
 * Each constant is an Android resource ID in the 0xPPTTEEEE layout: package byte 0x7F, type byte,
 * then a 16-bit entry index. Here the type byte is 0x04, so in_from_bottom = 2130968576 =
 * 0x7F040000 is entry 0.
 */
public final class R$anim {
    /**
     * These IDs are assigned by the resource build tool and can change whenever resources are
     * added or removed. Refer to them by name, never by their numeric value.
     */
    public static final int in_from_bottom = 2130968576;
    public static final int in_from_left = 2130968577;
    public static final int in_from_right = 2130968578;
    public static final int in_from_top = 2130968579;
    public static final int in_scale_center = 2130968580;
    public static final int out_scale_center = 2130968581;
    public static final int out_to_bottom = 2130968582;
    public static final int out_to_left = 2130968583;
    public static final int out_to_right = 2130968584;
    public static final int out_to_top = 2130968585;
    public static final int scale_from_top = 2130968586;
    public static final int scale_to_top = 2130968587;
    public static final int slide_in_from_bottom = 2130968588;
    public static final int slide_in_from_top = 2130968589;
    public static final int slide_out_to_bottom = 2130968590;
    public static final int slide_out_to_top = 2130968591;
    public static final int slide_up = 2130968592;
    public static final int slide_up_left = 2130968593;
    public static final int slide_up_right = 2130968594;
}
