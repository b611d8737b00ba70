package com.privotec.measuremap.library;

/**
 * Resource IDs for integer values, type byte 0x0c. Worked example: 2131492864 is 0x7f0c0000, entry
 * 0. Each field is a handle; the integer itself must be read from resources.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 2131492864;
    public static final int config_slide_time = 2131492865;
    public static final int default_circle_indicator_orientation = 2131492866;
    public static final int default_title_indicator_footer_indicator_style = 2131492867;
    public static final int default_title_indicator_line_position = 2131492868;
    public static final int default_underline_indicator_fade_delay = 2131492869;
    public static final int default_underline_indicator_fade_length = 2131492870;
    public static final int device_type = 2131492871;
    /**
     * This is the ID of the stored version number, not the version number. Comparing the field
     * directly against a version would compare against the packed ID.
     */
    public static final int google_play_services_version = 2131492872;
    public static final int polygon_info_cols = 2131492873;
    public static final int toolbar_help_visibility = 2131492874;
    public static final int toolbar_top_extra_camera = 2131492875;
    public static final int toolbar_top_extra_focus = 2131492876;
    public static final int toolbar_top_extra_surface = 2131492877;
}
