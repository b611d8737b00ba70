package com.privotec.measuremap.library;

/**
 * Resource IDs for layouts, type byte 0x03. Worked example: 2130903041 is 0x7f030001, entry 1;
 * this block has no entry 0.
 */
public final class R$layout {
    public static final int abs__action_bar_home = 2130903041;
    public static final int abs__action_bar_tab = 2130903042;
    public static final int abs__action_bar_tab_bar_view = 2130903043;
    public static final int abs__action_bar_title_item = 2130903044;
    public static final int abs__action_menu_item_layout = 2130903045;
    public static final int abs__action_menu_layout = 2130903046;
    public static final int abs__action_mode_bar = 2130903047;
    public static final int abs__action_mode_close_item = 2130903048;
    public static final int abs__activity_chooser_view = 2130903049;
    public static final int abs__activity_chooser_view_list_item = 2130903050;
    public static final int abs__list_menu_item_checkbox = 2130903051;
    public static final int abs__list_menu_item_icon = 2130903052;
    public static final int abs__list_menu_item_radio = 2130903053;
    public static final int abs__popup_menu_item_layout = 2130903054;
    public static final int abs__screen_action_bar = 2130903055;
    public static final int abs__screen_action_bar_overlay = 2130903056;
    public static final int abs__screen_simple = 2130903057;
    public static final int abs__screen_simple_overlay_action_mode = 2130903058;
    public static final int abs__search_dropdown_item_icons_2line = 2130903059;
    public static final int abs__search_view = 2130903060;
    public static final int abs__simple_dropdown_hint = 2130903061;
    /**
     * ac_stgv_with_ptr is entry 24 and activity_polygon_info is entry 27. Indices are skipped, so
     * entry numbers are not a dense count of layouts.
     */
    public static final int ac_main = 2130903062;
    public static final int ac_stgv = 2130903063;
    public static final int ac_stgv_with_ptr = 2130903064;
    /**
     * Entries 25 and 26 have no field in this class, so iterating IDs by incrementing from a known
     * one can hit an ID with no layout.
     */
    public static final int activity_polygon_info = 2130903067;
    public static final int calendar_date_picker_dialog = 2130903068;
    public static final int calendar_date_picker_done_button = 2130903069;
    public static final int calendar_date_picker_header_view = 2130903070;
    public static final int calendar_date_picker_selected_date = 2130903071;
    public static final int calendar_date_picker_view_animator = 2130903072;
    public static final int calendar_year_label_text_view = 2130903073;
    public static final int cell_stgv = 2130903074;
    public static final int color_picker = 2130903075;
    public static final int compass = 2130903076;
    public static final int crosshair = 2130903077;
    public static final int date_picker_dialog = 2130903078;
    public static final int date_picker_view = 2130903079;
    public static final int dialog_polygon_lock = 2130903080;
    public static final int empty_time_zone_item = 2130903081;
    public static final int expandable_listview = 2130903082;
    public static final int expiration_picker_dialog = 2130903083;
    public static final int expiration_picker_view = 2130903084;
    public static final int export_dialog = 2130903085;
    public static final int export_generating_dialog = 2130903086;
    public static final int file_browser = 2130903087;
    public static final int file_browser_item = 2130903088;
    public static final int fragment_polygon_info = 2130903089;
    public static final int frame_menu = 2130903090;
    public static final int frame_settings = 2130903091;
    /**
     * hms_picker_dialog is entry 54, right after frame_settings at 51, leaving another gap.
     */
    public static final int hms_picker_dialog = 2130903094;
    public static final int hms_picker_view = 2130903095;
    public static final int info_top = 2130903096;
    public static final int keyboard = 2130903097;
    public static final int keyboard_right_drawable = 2130903098;
    public static final int keyboard_right_drawable_with_header = 2130903099;
    public static final int keyboard_text = 2130903100;
    public static final int keyboard_text_with_header = 2130903101;
    public static final int keyboard_with_header = 2130903102;
    public static final int layout_loading_footer = 2130903103;
    public static final int list_history_item = 2130903104;
    public static final int marker_info_window_pin = 2130903105;
    public static final int marker_info_window_poly = 2130903106;
    public static final int menu_child_row = 2130903107;
    public static final int menu_fragment = 2130903108;
    public static final int menu_row_prime = 2130903109;
    public static final int number_picker = 2130903110;
    public static final int number_picker_dialog = 2130903111;
    public static final int number_picker_view = 2130903112;
    public static final int pin_description_dialog = 2130903113;
    public static final int pincision_dialog = 2130903114;
    public static final int polygon_desc_edit_dialog = 2130903115;
    public static final int polygon_info_gridview = 2130903116;
    public static final int polygon_info_header = 2130903117;
    public static final int polygon_info_point_item = 2130903118;
    public static final int preference = 2130903119;
    public static final int preference_widget_switch = 2130903120;
    public static final int pull_to_refresh_header_horizontal = 2130903121;
    public static final int pull_to_refresh_header_vertical = 2130903122;
    public static final int radial_time_header_label = 2130903123;
    public static final int radial_time_picker_dialog = 2130903124;
    public static final int recurrencepicker = 2130903125;
    public static final int recurrencepicker_end_text = 2130903126;
    public static final int recurrencepicker_freq_item = 2130903127;
    public static final int search_dropdown = 2130903128;
    public static final int search_list_item = 2130903129;
    public static final int settings = 2130903130;
    public static final int settings_kind_map = 2130903131;
    public static final int settings_measure_units = 2130903132;
    public static final int settings_parameters = 2130903133;
    public static final int settings_polygon = 2130903134;
    public static final int settings_program_setup = 2130903135;
    public static final int sherlock_spinner_dropdown_item = 2130903136;
    public static final int sherlock_spinner_item = 2130903137;
    public static final int slideme_button = 2130903138;
    /**
     * slidingmenumain is entry 100; entry 99 has no field here.
     */
    public static final int slidingmenumain = 2130903140;
    public static final int splash = 2130903141;
    public static final int text_bubble = 2130903142;
    public static final int three_keys_view = 2130903143;
    public static final int three_keys_view_leftright = 2130903144;
    public static final int three_keys_view_right_drawable = 2130903145;
    public static final int three_keys_view_text = 2130903146;
    public static final int time_picker_dialog = 2130903147;
    public static final int time_picker_view = 2130903148;
    public static final int time_zone_filter_item = 2130903149;
    public static final int time_zone_item = 2130903150;
    public static final int timezonepickerview = 2130903151;
    public static final int toolbar_bottom = 2130903152;
    public static final int toolbar_hideshow = 2130903153;
    /**
     * track_mode_button is entry 115; entry 114 has no field here. Gaps like these mean a layout
     * count must come from somewhere other than the ID range.
     */
    public static final int track_mode_button = 2130903155;
    public static final int track_mode_dialog = 2130903156;
    public static final int track_mode_distance = 2130903157;
    public static final int track_mode_time = 2130903158;
}
