package com.privotec.measuremap.library;

/**
 * Holds the view and element id constants as compile-time int constants. Every value here sits in
 * one package and type block: wrap_content is 2131230720, which is 0x7F080000, and track_mode_iv
 * is 2131231303, which is 0x7F080247. So the top byte is 0x7F, the next byte is 0x08, and the low
 * 16 bits range from entry 0 to entry 583. The values must stay unique within this class. Two
 * names with one value could not be told apart by findViewById, and both could not be used as case
 * labels in one switch, because javac rejects duplicate labels. Each field is static final and
 * initialised with a literal, so javac copies the number into every class that reads it. After a
 * value changes here, every caller has to be recompiled, or it keeps using the old number. The
 * numbers also have to match the ids carried by the compiled layouts and resources, because views
 * are matched by value, not by field name.
 */
public final class R$id {
    /**
     * Declaration order means nothing. The fields are neither grouped nor sorted by value, so a
     * new entry cannot be placed by looking at its neighbours. Only the number decides identity.
     */
    public static final int animator = 2131231106;
    public static final int date_picker = 2131231110;
    public static final int img_content = 2131231108;
    public static final int month = 2131231116;
    public static final int year_label = 2131231118;
    public static final int date_text = 2131231115;
    public static final int divider_1 = 2131231111;
    public static final int divider_2 = 2131231113;
    public static final int day_picker_selected_date_layout = 2131231101;
    public static final int set_button = 2131231114;
    public static final int fl_inner = 2131231224;
    public static final int frame_settings_fl = 2131231139;
    public static final int month_text_view = 2131231107;
    public static final int date_picker_day = 2131231104;
    public static final int date_picker_header = 2131231100;
    public static final int date_picker_month = 2131231103;
    public static final int date_picker_month_and_day = 2131231102;
    public static final int date_picker_year = 2131231105;
    public static final int playlist_duration = 2131231132;
    public static final int playlist_rl_bg = 2131231131;
    public static final int playlist_state_indicator = 2131231133;
    public static final int progressBar = 2131231130;
    public static final int pull_to_refresh_image = 2131231225;
    public static final int pull_to_refresh_progress = 2131231226;
    public static final int pull_to_refresh_sub_text = 2131231228;
    public static final int pull_to_refresh_text = 2131231227;
    public static final int pd_title1sum = 2131231124;
    public static final int pd_title2sum = 2131231126;
    /**
     * This is an id like the others, not android.view.Gravity.TOP. Its value is far outside the
     * range of gravity flags, so passing it where a gravity is expected sets no sensible
     * alignment.
     */
    public static final int top = 2131230780;
    public static final int divider = 2131231120;
    public static final int pd_title1 = 2131231123;

    public static final int abs__up = 2131230800;
    public static final int abs__home = 2131230797;

    public static final int text = 2131231026;
    public static final int hours = 2131231233;
    public static final int time_picker_dialog = 2131231238;
    public static final int minutes_space = 2131231234;
    public static final int minutes = 2131231235;
    public static final int hour_space = 2131231231;
    public static final int separator = 2131231232;
    public static final int done_button = 2131231242;

    public static final int ampm_label = 2131231237;
    public static final int hms_picker = 2131231155;
    public static final int hms_text = 2131231156;
    /**
     * The six fields from hours_ones through seconds_ones run consecutively from 2131231157 to
     * 2131231163, but only hours_label, minutes_label and seconds_label fall between them. Code
     * that reaches a digit view by adding an offset to hours_ones depends on this exact numbering.
     * Referring to each field by name keeps working after the numbering changes.
     */
    public static final int hours_ones = 2131231157;
    public static final int hours_label = 2131231158;
    public static final int minutes_tens = 2131231159;
    public static final int minutes_ones = 2131231160;
    public static final int minutes_label = 2131231161;
    public static final int seconds_tens = 2131231162;
    public static final int seconds_ones = 2131231163;
    public static final int seconds_label = 2131231164;
    /**
     * first, second, third and fourth are 2131231165 through 2131231168, one apart. This spacing
     * is a property of the current numbers, not a rule of the class. Arithmetic such as first + 2
     * only lands on third while the table stays exactly as it is.
     */
    public static final int first = 2131231165;
    public static final int second = 2131231166;
    public static final int third = 2131231167;
    public static final int fourth = 2131231168;
    public static final int splitter = 2131231169;
    public static final int header = 2131231170;
    public static final int splitter2 = 2131231171;
    public static final int info_pin_alt_iv = 2131231172;
    public static final int info_pin_lat_iv = 2131231173;
    public static final int info_pin_angle_iv = 2131231174;
    public static final int info_pin_lon_iv = 2131231175;
    public static final int info_pin_home = 2131231176;

    public static final int info_poly_perimeter_t = 2131231178;
    public static final int info_poly_area_t = 2131231179;

    public static final int menu_iv_child_icon = 2131231180;
    public static final int menu_row_title = 2131231181;
    public static final int menu_row_subtitle = 2131231183;
    public static final int menu_ib_icon = 2131231182;
    public static final int menu_options_ib = 2131231185;
    public static final int menu_header_location_iv = 2131231186;
    public static final int menu_address_iv = 2131231187;
    public static final int menu_address_tv = 2131231188;
    public static final int menu_exlv = 2131231189;
    public static final int menu_row_icon = 2131231190;

    public static final int menu_current_poly_iv = 2131231184;

    public static final int increment = 2131231191;
    public static final int decrement = 2131231193;
    public static final int number_picker = 2131231194;
    public static final int number_view_container = 2131231195;
    public static final int horizontal_scroll_view = 2131231196;
    public static final int number_text = 2131231197;
    public static final int number = 2131231198;
    public static final int decimal_separator = 2131231199;
    public static final int decimal = 2131231200;
    public static final int label = 2131231201;
    public static final int error = 2131231203;
    public static final int pin_desc_rl = 2131231204;
    public static final int pin_desc_st = 2131231205;
    public static final int info_pin_desc_tv = 2131231206;
    public static final int pin_desc_st2 = 2131231208;
    public static final int pincision_msg_tv = 2131231211;

    public static final int polygon_info_header_iv = 2131231214;
    public static final int polygon_info_header_area_tv = 2131231220;
    public static final int polygon_info_header_area_iv = 2131231219;
    /**
     * Lookups bind to this exact field name at compile time and to its value at run time. Changing
     * the spelling of the name means changing every reference to it. Changing the value means the
     * layouts must carry the same new value.
     */
    public static final int polygon_info_header_perimter_iv = 2131231221;
    public static final int polygon_info_header_title_tv = 2131231215;
    public static final int polygon_info_header_subtitle_tv = 2131231217;
    public static final int polygon_info_header_count_tv = 2131231216;
    public static final int polygon_info_header_locked_iv = 2131231218;

    public static final int center_view = 2131231230;

    public static final int minus_label = 2131231202;
    public static final int switchWidget = 2131231223;
    public static final int time_display = 2131231229;
    public static final int done = 2131231099;

    public static final int search_results_iv = 2131231267;

    /**
     * The numeric suffixes of the img fields do not follow their values. img9 is 2131231268, img5
     * is 2131231270, img4 is 2131231271, img6 is 2131231272 and img1 is 2131231273. A loop that
     * starts at img1 and adds n would therefore not reach img2 through img12 in suffix order, and
     * would miss the lower ones entirely. Collect them by name, for example into an int array,
     * when they have to be walked in order.
     */
    public static final int img4 = 2131231271;
    public static final int img5 = 2131231270;
    public static final int title4 = 2131231269;
    public static final int img9 = 2131231268;

    public static final int img1 = 2131231273;
    public static final int img2 = 2131231274;
    public static final int title2 = 2131231275;
    public static final int img3 = 2131231276;
    public static final int title3 = 2131231277;
    public static final int img8 = 2131231278;
    public static final int img7 = 2131231279;
    public static final int img10 = 2131231280;
    public static final int img11 = 2131231281;
    public static final int img12 = 2131231282;
    public static final int img6 = 2131231272;
    /**
     * This value lies in the low block shared with left, right, rotate and the pull mode names.
     * Being close in number does not tie it to those fields. Only equality is meaningful for ids.
     */
    public static final int flip = 2131230772;
    public static final int slidingmenumain = 2131231286;
    public static final int numbers_key = 2131230925;
    public static final int key_left = 2131231287;
    public static final int key_middle = 2131231288;
    public static final int key_right = 2131231289;
    public static final int timer_time_text = 2131231290;

    public static final int date = 2131231117;
    public static final int weekGroup = 2131231250;
    public static final int weekGroup2 = 2131231251;
    public static final int monthGroup = 2131231252;
    public static final int repeatMonthlyByNthDayOfMonth = 2131231253;
    public static final int repeatMonthlyByNthDayOfTheWeek = 2131231254;
    public static final int endGroup = 2131231255;
    public static final int endSpinner = 2131231256;
    public static final int endCount = 2131231257;
    public static final int postEndCount = 2131231258;
    public static final int endDate = 2131231259;
    public static final int spinner_item = 2131231260;
    public static final int splitter_h = 2131231262;
    public static final int tv_info = 2131231109;

    public static final int time_zone = 2131231294;
    public static final int time_offset = 2131231295;
    public static final int location = 2131231296;
    public static final int searchBox = 2131231297;
    public static final int clear_search = 2131231298;
    public static final int timezonelist = 2131231299;
    public static final int backview = 2131231300;
    public static final int expand = 2131231301;
    public static final int collapse = 2131231302;
    public static final int track_mode_iv = 2131231303;



    public static final int book_now=2131230791;
    public static final int buy_now = 2131230790;
    public static final int buy_with_google = 2131230789;
    public static final int buyButton = 2131230786;
    public static final int classic = 2131230792;
    public static final int grayscale = 2131230793;
    public static final int holo_dark = 2131230781;
    public static final int holo_light = 2131230782;
    /**
     * This is a view id, not ViewGroup.LayoutParams.MATCH_PARENT. That platform constant is -1,
     * while this value is positive, so the two can never be swapped in a width or height.
     */
    public static final int match_parent = 2131230788;
    public static final int monochrome = 2131230794;
    public static final int production = 2131230783;
    public static final int sandbox = 2131230784;
    public static final int selectionDetails = 2131230787;
    public static final int strict_sandbox = 2131230785;

    public static final int slide_me=2131231011;

    /**
     * These names are ids, not bit flags. Their values are arbitrary large positives, so combining
     * them with | or testing them with & gives no meaningful mode set. Compare them with == only.
     */
    public final static int both = 2131230767;
    public final static int manualOnly = 2131230768;
    public final static int pullDownFromTop = 2131230769;
    public final static int pullFromEnd = 2131230766;
    public final static int pullFromStart = 2131230765;
    public final static int pullUpFromBottom = 2131230770;
    public final static int rotate = 2131230771;
    /**
     * bottom, left, right, margin and the related fields are plain ids, not Gravity or padding
     * constants. The same rule applies as for top: they are only good for identity comparison.
     */
    public final static int bottom = 2131230779;
    public final static int fullscreen = 2131230776;
    public final static int left = 2131230773;
    public final static int margin = 2131230775;
    public final static int right = 2131230774;
    public final static int triangle = 2131230777;
    public final static int underline = 2131230778;

    public static final int color_picker_area_sb = 2131230828;
    public static final int setting_sb_line_color = 2131230991;
    public static final int setting_iv_line_color_width= 2131230980;
    public static final int setting_iv_area_color_trans = 2131230977;
    public static final int setting_sb_desc_alpha= 2131230987;
    public static final int setting_sb_desc_size= 2131230988;
    public static final int setting_sb_area_color= 2131230985;
    public static final int color_picker_area_rg = 2131230827;
    public static final int setting_switch_perimeter_measure= 2131231001;
    public static final int setting_switch_pins= 2131231003;
    public static final int setting_spinner_length= 2131230993;
    public static final int setting_switch_use_short_length= 2131231006;
    public static final int setting_switch_buildings= 2131230997;
    public static final int setting_switch_wifi_only= 2131231009;
    public static final int setting_rg_kind_map= 2131230982;
    public static final int setting_switch_use_short_surface= 2131231007;
    public static final int setting_switch_trans_toolbar= 2131231005;
    public static final int setting_spinner_surface= 2131230994;
    public static final int setting_sb_area_trans= 2131230986;
    public static final int color_picker_line_rg = 2131230829;
    public static final int color_picker_line_sb = 2131230830;
    public static final int setting_switch_crosshair_tap = 2131230998;
    public static final int setting_sb_dist_size = 2131230990;
    public static final int setting_sb_dist_alpha = 2131230989;
    public static final int setting_switch_intermediate_distances = 2131231000;
    public static final int setting_sb_line_width = 2131230992;
    public static final int setting_switch_geodesic = 2131230999;
    public static final int setting_rl_reset_crosshair = 2131230984;
    public static final int setting_spinner_utm_datum = 2131230995;
    public static final int setting_rg_measure_unit = 2131230983;
    public static final int setting_switch_area_measure = 2131230996;
    public static final int setting_rg_coordinate_unit = 2131230981;
    public static final int setting_iv_dist_size = 2131230979;
    public static final int setting_switch_pin_sound = 2131231002;
    public static final int setting_switch_sleep_mode = 2131231004;
    public static final int setting_switch_user_location = 2131231008;
    public static final int setting_iv_desc_size = 2131230978;

    public static final int search_values_ll = 2131230974;
    public static final int search_dropdown_sv = 2131230950;
    public static final int search_bg_iv=2131230935;

    public static final int search_nav_ex_rl = 2131231266;
    public static final int search_nav_error_tv = 2131230957;
    public static final int search_nav_mode_btn = 2131230959;

    public static final int search_degrees2_et = 2131230943;
    public static final int search_utm_add_pin = 2131230966;
    public static final int search_minutes1_et = 2131230955;
    public static final int splitter_h4 = 2131231265;
    public static final int search_minutes2_et = 2131230956;
    public static final int search_dms_error_tv = 2131230948;
    public static final int search_dms_ex_rl = 2131231263;
    public static final int search_degrees1_et = 2131230942;
    public static final int search_decimal_add_pin = 2131230938;
    public static final int search_dms_btn = 2131230946;
    public static final int search_decimal_ex_rl = 2131231261;
    public static final int search_loading_iv = 2131230953;

    public static final int help_redo_desc = 2131230859;
    public static final int help_undo_desc = 2131230867;
    public static final int help_lock_polygon_desc = 2131230855;
    public static final int help_scroll_view = 2131230860;
    public static final int help_showhide_desc = 2131230863;
    public static final int help_focus_all_desc = 2131230854;
    public static final int help_compass_desc = 2131230853;
    public static final int help_search_desc = 2131230861;

    /**
     * The abs__ fields share the same numeric block as every other field here. A value taken from
     * this group must not be reused by another name anywhere in the class, or view lookups between
     * the two would collide.
     */
    public static final int abs__action_bar_container = 2131231075;
    public static final int abs__action_bar = 2131231076;
    public static final int abs__search_close_btn = 2131231090;
    public static final int abs__search_edit_frame = 2131231086;
    public static final int abs__search_button = 2131231085;
    public static final int abs__search_go_btn = 2131231092;
    public static final int abs__search_mag_icon = 2131231087;
    public static final int abs__search_bar = 2131231083;
    public static final int abs__search_badge = 2131231084;
    public static final int abs__search_plate = 2131231088;
    public static final int abs__search_src_text = 2131231089;
    public static final int abs__search_voice_btn = 2131231093;
    public static final int abs__submit_area = 2131231091;


    public static final int abs__activity_chooser_view_content = 2131231065;
    public static final int abs__expand_activities_button = 2131231066;
    public static final int abs__image = 2131231067;
    public static final int abs__default_activity_button = 2131231068;
    public static final int abs__checkbox = 2131231072;
    public static final int abs__list_item = 2131231069;
    public static final int abs__action_mode_close_button = 2131231064;

    public static final int abs__content = 2131231078;
    public static final int abs__shortcut = 2131231074;
    public static final int abs__title = 2131231071;
    public static final int abs__icon = 2131231070;
    public static final int abs__radio = 2131231073;
    public static final int abs__action_bar_title = 2131231060;
    public static final int abs__action_bar_subtitle = 2131231061;
    public static final int abs__imageButton = 2131231062;
    public static final int abs__textButton = 2131231063;
    public static final int abs__action_context_bar = 2131231077;
    public static final int abs__action_menu_presenter = 2131230796;


    public static final int abs__action_mode_bar = 2131231081;
    public static final int abs__action_mode_bar_stub = 2131231080;
    public static final int abs__split_action_bar = 2131231079;
    public static final int abs__action_menu_divider = 2131230795;
    public static final int abs__progress_horizontal = 2131230799;
    public static final int abs__progress_circular = 2131230798;



    public static final int slideme_rl=2131231023;
    public static final int slideme_circle=2131231013;
    public static final int slideme_add=2131231012;
    public static final int slideme_insert=2131231017;
    public static final int slideme_delete=2131231014;
    public static final int slideme_mode_icon=2131231019;
    public static final int slideme_move=2131231020;
    public static final int slideme_menu=2131231018;
    public static final int slideme_help_sw=2131231015;
    public static final int slideme_info=2131231016;
    public static final int slideme_pincision=2131231021;

    public static final int search_nav_mode_add_pin = 2131230958;
    public static final int clickRemove = 2131230752;
    public static final int search_angle_et = 2131230934;
    public static final int edit_query = 2131231082;
    public static final int search_dropdown_fl = 2131230949;
    public static final int search_clear_ib = 2131230937;
    public static final int search_dms_add_pin = 2131230945;
    public static final int search_dms_clear_ib = 2131230947;
    public static final int search_utm_clear_ib = 2131230968;
    public static final int slideme_rectangle = 2131231022;
    public static final int toolbar_show_pins_ib = 2131231034;
    public static final int search_decimal_clear_ib = 2131230940;
    public static final int search_results_title = 2131230963;
    public static final int search_no_results_tv = 2131230961;
    public static final int search_favorites_lv = 2131230951;
    public static final int search_lon_et = 2131230954;
    public static final int search_clear_history_btn = 2131230936;
    public static final int toolbar_show_crosshair_ib = 2131231031;
    public static final int menu_context_delete = 2131230904;
    public static final int toolbar_bottom_showhide_ib = 2131231029;
    public static final int search_seconds1_et = 2131230964;
    public static final int search_decimal_btn = 2131230939;
    public static final int search_seconds2_et = 2131230965;

    public static final int toolbar_show_labels_ib = 2131231033;
    public static final int toolbar_show_holes_ib = 2131231032;
    public static final int toolbar_top_vs = 2131231038;
    public static final int toolbar_top_rl = 2131231037;
    public static final int toolbar_bottom = 2131231027;
    public static final int menu_ib = 2131230909;
    public static final int toolbar_bottom_expand = 2131231028;
    public static final int search_decimal_error_tv = 2131230941;
    public static final int search_nav_mode_clear_ib = 2131230960;
    public static final int search_results_subtitle = 2131230962;
    public static final int search_lat_et = 2131230952;
    public static final int toolbar_et_search = 2131231030;
    public static final int toolbar_show_polygons_ib = 2131231035;
    public static final int toolbar_showhide_sv = 2131231036;
    public static final int search_distance_et = 2131230944;

    public static final int settings_ib = 2131231010;

    public static final int map_relative_layout = 2131230899;
    public static final int np__increment = 2131230924;
    public static final int menu_clear_pins = 2131230903;
    public static final int menu_search = 2131230918;

    public static final int cancel_button = 2131231112;
    public static final int keyboard_indicator = 2131231121;
    public static final int expiration_picker = 2131231128;

    public static final int info_top_rl = 2131230891;
    public static final int info_top_perimeter_tv = 2131230890;

    public static final int info_top_area_tv = 2131230889;
    public static final int info_poly_title = 2131230888;

    public static final int info_poly_perimeter = 2131230885;
    public static final int info_poly_area = 2131230882;

    public static final int search_utm_error_tv = 2131230970;

    public static final int info_poly_edit = 2131230883;
    public static final int info_poly_lock = 2131230884;

    public static final int poly_edit_title_et = 2131231212;
    public static final int info_poly_remove = 2131230886;
    public static final int np__decrement=2131230923;
    public static final int info_pin_address_tv = 2131230869;
    public static final int info_poly_settings = 2131230887;
    public static final int info_pin_number = 2131230879;
    public static final int info_pin_street_view = 2131230880;
    public static final int info_pin_street_view_iv = 2131230881;
    public static final int info_pin_alt_value = 2131230870;
    public static final int info_pin_angle_value = 2131230871;
    public static final int info_pin_lat_value = 2131230877;
    public static final int info_pin_lon_value = 2131230878;
    public static final int info_pin_address_rl = 2131230868;
    public static final int info_pin_desc = 2131230872;
    public static final int info_pin_edit_ib = 2131230876;
    public static final int info_pin_desc_et = 2131230873;
    public static final int info_pin_desc_show_report = 2131230875;
    public static final int info_pin_desc_show_map = 2131230874;

    public static final int selected_view = 2131230976;
    public static final int menu_frame = 2131231138;
    public static final int info_pin_directions = 2131231177;
    public static final int menu_track_btn = 2131230921;
    public static final int track_mode_rg = 2131231043;
    public static final int track_mode_distance = 2131231041;
    public static final int track_mode_time = 2131231046;
    public static final int polygon_dialog_et = 2131230927;
    public static final int track_mode_value_center = 2131231049;
    public static final int track_mode_btn_rl = 2131231040;
    public static final int polygon_dialog_switch_lock = 2131230928;
    public static final int polygon_dialog_switch_close = 2131230929;
    public static final int menu_filename = 2131230906;
    public static final int menu_save = 2131230916;
    public static final int export_gpx_sw = 2131230843;
    public static final int export_csv_sw = 2131230840;
    public static final int export_filename_et = 2131230841;
    public static final int export_kml_sw = 2131230844;
    public static final int export_png_sw = 2131230847;
    public static final int menu_export = 2131230905;
    public static final int export_pdf_sw = 2131230846;
    public static final int menu_help=2131230908;
    public static final int export_mmp_sw = 2131230845;
    public static final int export_generate_tv = 2131230842;
    public static final int menu_about=2131230900;
    public static final int info_pin_desc_tv2 = 2131231207;
    public static final int track_mode_sb_short = 2131231045;
    public static final int menu_lock_polygon = 2131230911;
    public static final int pin_info_system_tv = 2131230926;
    public static final int menu_snapshot = 2131230919;
    public static final int menu_polygons = 2131230914;
    public static final int track_mode_sb_long = 2131231044;
    public static final int file_browser_thumb = 2131231135;
    public static final int compass_iv = 2131230831;
    public static final int file_browser_thumb_bg = 2131231134;
    public static final int listview_search_results = 2131230892;
    public static final int main_help_tv = 2131230895;
    public static final int crosshair = 2131230832;
    public static final int map_fragment = 2131230898;
    public static final int help_settings_desc = 2131230862;
    public static final int poly_edit_desc_et = 2131231213;
    public static final int file_browser_pager = 2131230848;
    public static final int file_browser_title = 2131231137;
    public static final int help_no_surface_desc = 2131230858;
    public static final int polygon_info_fragment = 2131230930;
    public static final int menu_save_load_file = 2131230917;

    public static final int polygon_info_gv = 2131230931;
    public static final int help_menu_desc = 2131230856;

    public static final int menu_add_folder=2131230901;
    public static final int help_slideme_menu_iv = 2131230864;

    public static final int menu_focus_all = 2131230907;
    public static final int polygon_info_top_rl = 2131230932;
    public static final int help_add_points_iv = 2131230851;

    public static final int help_add_hole_iv = 2131230850;
    public static final int scrollview = 2131230933;
    public static final int webview = 2131231051;
    public static final int menu_undo = 2131230922;
    public static final int help_clear_pins_desc = 2131230852;

    public static final int ampm_hitspace = 2131231236;
    public static final int autosave_tv = 2131230801;
    public static final int btn_decimal = 2131230802;
    public static final int btn_dm = 2131230803;
    public static final int btn_dms = 2131230804;
    public static final int btn_hybrid = 2131230805;
    public static final int btn_imperial = 2131230806;
    public static final int btn_map = 2131230807;
    public static final int btn_metric = 2131230808;
    public static final int btn_os = 2131230809;
    public static final int btn_satellite = 2131230810;
    public static final int btn_stgv = 2131231094;
    public static final int btn_stgv_ptr = 2131231095;
    public static final int btn_terrain = 2131230811;
    public static final int btn_utm = 2131230812;
    public static final int color_area_black = 2131230813;
    public static final int color_area_blue = 2131230814;
    public static final int color_area_custom = 2131230815;
    public static final int color_area_green = 2131230816;
    public static final int color_area_red = 2131230817;
    public static final int color_area_white = 2131230818;
    public static final int color_area_yellow = 2131230819;
    public static final int color_line_black = 2131230820;
    public static final int color_line_blue = 2131230821;
    public static final int color_line_custom = 2131230822;
    public static final int color_line_green = 2131230823;
    public static final int color_line_red = 2131230824;
    public static final int color_line_white = 2131230825;
    public static final int color_line_yellow = 2131230826;
    public static final int crosshair_angle = 2131230833;
    public static final int crosshair_distance = 2131230834;
    public static final int crosshair_rl = 2131230835;
    public static final int date_keyboard = 2131230836;
    public static final int date_month_int = 2131230837;
    public static final int delete = 2131231119;
    /**
     * The fields from wrap_content at 2131230720 up to disableHome at 2131230726 are the lowest
     * entries in the block, with entry indices 0 to 6. They are ordinary ids like the rest and
     * carry no flag meaning, despite names that resemble display options.
     */
    public static final int disableHome = 2131230726;
    public static final int disabled = 2131230764;
    public static final int empty_item = 2131231127;
    public static final int expandable = 2131230838;
    public static final int expandable_toggle_button = 2131230839;
    public static final int expiration_seperator = 2131231129;
    public static final int file_browser_subtitle = 2131231136;
    public static final int flingLeft = 2131230754;
    public static final int flingRight = 2131230753;
    public static final int freqSpinner = 2131231243;
    public static final int gridview = 2131230849;
    public static final int help_my_location_desc = 2131230857;
    public static final int help_snapshot_desc = 2131230865;
    public static final int help_toolbar_bottom_expand_desc = 2131230866;
    public static final int homeAsUp = 2131230723;
    public static final int hours_seperator = 2131231292;
    public static final int hours_tens = 2131231291;
    public static final int hybrid = 2131230763;
    public static final int interval = 2131231248;
    public static final int intervalGroup = 2131231246;
    public static final int intervalPostText = 2131231249;
    public static final int intervalPreText = 2131231247;
    public static final int keyboard_pager = 2131231122;
    public static final int line = 2131231241;
    public static final int listMode = 2131230728;
    public static final int ll_toolbar = 2131231097;
    public static final int main_color_picker = 2131230893;
    public static final int main_color_picker_iv = 2131230894;
    public static final int main_map_type_srg = 2131230896;
    public static final int main_msg_tv = 2131230897;
    public static final int menu_buy_next = 2131230902;
    public static final int menu_load = 2131230910;
    public static final int menu_my_location = 2131230912;
    public static final int menu_no_surface = 2131230913;
    public static final int menu_redo = 2131230915;
    public static final int menu_snapshot_gellery = 2131230920;
    public static final int none = 2131230760;
    public static final int normal = 2131230727;
    public static final int onDown = 2131230757;
    public static final int onLongPress = 2131230759;
    public static final int onMove = 2131230758;
    public static final int options = 2131231245;
    public static final int pd_title2 = 2131231125;
    public static final int pincision_angle_et = 2131231209;
    public static final int pincision_distance_et = 2131231210;
    public static final int polygon_info_container = 2131231098;
    public static final int polygon_info_header_perimeter_tv = 2131231222;
    public static final int ptrstgv = 2131231096;
    public static final int repeat_switch = 2131231244;
    /**
     * Each roboto_ field is only an int id. Holding one does not by itself refer to a typeface
     * object, and the name is not a font path.
     */
    public static final int roboto_black = 2131230740;
    public static final int roboto_black_italic = 2131230741;
    public static final int roboto_bold = 2131230738;
    public static final int roboto_bold_italic = 2131230739;
    public static final int roboto_condensed_bold = 2131230746;
    public static final int roboto_condensed_bold_italic = 2131230747;
    public static final int roboto_condensed_italic = 2131230745;
    public static final int roboto_condensed_light = 2131230742;
    public static final int roboto_condensed_light_italic = 2131230743;
    public static final int roboto_condensed_regular = 2131230744;
    public static final int roboto_italic = 2131230735;
    public static final int roboto_light = 2131230732;
    public static final int roboto_light_italic = 2131230733;
    public static final int roboto_medium = 2131230736;
    public static final int roboto_medium_italic = 2131230737;
    public static final int roboto_regular = 2131230734;
    public static final int roboto_slab_bold = 2131230751;
    public static final int roboto_slab_light = 2131230749;
    public static final int roboto_slab_regular = 2131230750;
    public static final int roboto_slab_thin = 2131230748;
    public static final int roboto_thin = 2131230730;
    public static final int roboto_thin_italic = 2131230731;
    public static final int satellite = 2131230761;
    public static final int search_utm_btn = 2131230967;
    public static final int search_utm_easting_et = 2131230969;
    public static final int search_utm_ex_rl = 2131231264;
    public static final int search_utm_latzone_et = 2131230971;
    public static final int search_utm_lngzone_et = 2131230972;
    public static final int search_utm_northing_et = 2131230973;
    public static final int search_vs = 2131230975;
    public static final int showCustom = 2131230725;
    public static final int showHome = 2131230722;
    public static final int showTitle = 2131230724;
    public static final int slideLeft = 2131230756;
    public static final int slideRight = 2131230755;
    public static final int stgv = 2131231024;
    public static final int sv_settings_main = 2131231025;
    public static final int tabMode = 2131230729;
    public static final int terrain = 2131230762;
    public static final int time_display_background = 2131231239;
    public static final int time_picker = 2131231240;
    public static final int timepicker_input = 2131231192;
    public static final int track_mode_btn = 2131231039;
    public static final int track_mode_distance_np = 2131231042;
    public static final int track_mode_time_hms = 2131231047;
    public static final int track_mode_tv = 2131231048;
    public static final int track_mode_vp = 2131231050;
    public static final int useLogo = 2131230721;
    public static final int value = 2131231293;
    /**
     * This is the lowest value in the class, 0x7F080000, with entry index 0. Like match_parent, it
     * is unrelated to ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. A positive id passed as a
     * layout dimension would be read as a huge pixel size.
     */
    public static final int wrap_content = 2131230720;

}
