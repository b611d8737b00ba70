package com.privotec.measuremap.library;

/**
 * Resource IDs for dimensions, in the same packed format. Worked example: 2131427328 is
 * 0x7f0b0000, so type byte 0x0b and entry 0. These IDs are resolved to pixel sizes at runtime, not
 * used as sizes directly.
 */
public final class R$dimen {
    /**
     * This ID is an int handle, not a measurement. Passing it where a pixel count is expected
     * would treat a number near two billion as a size.
     */
    public static final int abs__action_bar_default_height = 2131427328;
    public static final int abs__action_bar_icon_vertical_padding = 2131427329;
    public static final int abs__action_bar_subtitle_bottom_margin = 2131427330;
    public static final int abs__action_bar_subtitle_text_size = 2131427331;
    public static final int abs__action_bar_subtitle_top_margin = 2131427332;
    public static final int abs__action_bar_title_text_size = 2131427333;
    public static final int abs__action_button_min_width = 2131427334;
    public static final int abs__config_prefDialogWidth = 2131427335;
    /**
     * abs__dialog_min_width_major is entry 92 (0x5c), out of order with the surrounding names. The
     * following entry drops back to 8.
     */
    public static final int abs__dialog_min_width_major = 2131427420;
    public static final int abs__dialog_min_width_minor = 2131427421;
    public static final int abs__dropdownitem_icon_width = 2131427336;
    public static final int abs__dropdownitem_text_padding_left = 2131427337;
    public static final int abs__dropdownitem_text_padding_right = 2131427338;
    public static final int abs__search_view_preferred_width = 2131427339;
    public static final int abs__search_view_text_min_width = 2131427340;
    public static final int activity_horizontal_margin = 2131427341;
    public static final int activity_vertical_margin = 2131427342;
    public static final int ampm_label_size = 2131427343;
    public static final int ampm_left_padding = 2131427344;
    public static final int body_font_padding = 2131427345;
    public static final int crosshair_text1_margin_bottom = 2131427346;
    public static final int crosshair_text1_margin_left = 2131427347;
    public static final int crosshair_textsize = 2131427348;
    public static final int crosshair_wh = 2131427349;
    public static final int date_picker_component_width = 2131427350;
    public static final int date_picker_header_height = 2131427351;
    public static final int date_picker_header_text_size = 2131427352;
    public static final int date_picker_view_animator_height = 2131427353;
    public static final int date_viewpager_height = 2131427354;
    public static final int day_number_select_circle_radius = 2131427355;
    public static final int day_number_size = 2131427356;
    public static final int default_circle_indicator_radius = 2131427357;
    public static final int default_circle_indicator_stroke_width = 2131427358;
    public static final int default_line_indicator_gap_width = 2131427359;
    public static final int default_line_indicator_line_width = 2131427360;
    public static final int default_line_indicator_stroke_width = 2131427361;
    public static final int default_title_indicator_clip_padding = 2131427362;
    public static final int default_title_indicator_footer_indicator_height = 2131427363;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131427364;
    public static final int default_title_indicator_footer_line_height = 2131427365;
    public static final int default_title_indicator_footer_padding = 2131427366;
    public static final int default_title_indicator_text_size = 2131427367;
    public static final int default_title_indicator_title_padding = 2131427368;
    public static final int default_title_indicator_top_padding = 2131427369;
    public static final int dialog_button_font_size = 2131427370;
    /**
     * dialog_height is entry 90 and left_side_width is entry 91. Both sit above the alphabetical
     * run, so an ID cannot be inferred from its neighbours.
     */
    public static final int dialog_height = 2131427418;
    public static final int dialpad_font_size = 2131427371;
    public static final int dialpad_font_size_ampm = 2131427372;
    public static final int done_button_height = 2131427373;
    public static final int done_label_size = 2131427374;
    public static final int dropdown_dialog_width = 2131427375;
    public static final int extra_time_label_margin = 2131427376;
    public static final int footer_height = 2131427377;
    public static final int header_footer_left_right_padding = 2131427378;
    public static final int header_footer_top_bottom_padding = 2131427379;
    public static final int header_height = 2131427380;
    public static final int indicator_corner_radius = 2131427381;
    public static final int indicator_internal_padding = 2131427382;
    public static final int indicator_right_padding = 2131427383;
    public static final int label_font_size = 2131427384;
    public static final int left_side_width = 2131427419;
    public static final int medium_date_font_size = 2131427385;
    public static final int medium_expiration_font_size = 2131427386;
    public static final int medium_font_padding = 2131427387;
    public static final int medium_font_size = 2131427388;
    public static final int medium_font_size_header = 2131427389;
    public static final int medium_font_size_hms = 2131427390;
    public static final int minimum_margin_sides = 2131427391;
    public static final int minimum_margin_top_bottom = 2131427392;
    public static final int month_day_label_text_size = 2131427393;
    public static final int month_label_size = 2131427394;
    public static final int month_list_item_header_height = 2131427395;
    /**
     * month_list_item_padding, month_list_item_size and time_label_right_padding take the last
     * indices, 94 to 96, in the higher block.
     */
    public static final int month_list_item_padding = 2131427422;
    public static final int month_list_item_size = 2131427423;
    public static final int month_select_circle_radius = 2131427396;
    public static final int picker_dimen = 2131427397;
    public static final int radio_button_conner_radius = 2131427398;
    public static final int recurrence_picker_height = 2131427399;
    public static final int recurrence_picker_width = 2131427400;
    public static final int selected_calendar_layout_height = 2131427401;
    public static final int selected_date_day_size = 2131427402;
    public static final int selected_date_month_size = 2131427403;
    public static final int selected_date_year_size = 2131427404;
    public static final int separator_padding = 2131427405;
    public static final int shadow_width = 2131427406;
    public static final int slidingmenu_offset = 2131427407;
    public static final int stgv_margin = 2131427408;
    public static final int tablet_dialpad_font_size = 2131427409;
    public static final int tablet_dialpad_font_size_ampm = 2131427410;
    public static final int time_label_right_padding = 2131427424;
    public static final int time_label_size = 2131427411;
    public static final int timer_padding_left = 2131427412;
    public static final int toolbar_top_margin_left = 2131427413;
    public static final int toolbar_top_margin_right = 2131427414;
    public static final int toolbar_width = 2131427415;
    public static final int year_label_height = 2131427416;
    public static final int year_label_text_size = 2131427417;
}
