package com.privotec.measuremap.library;

/**
 * The type byte for attributes is 0x01, so entries run from 0x7F010000 = 2130771968 upward. Fields
 * appear alphabetically, but the IDs follow declaration order in the resources, not name order.
 */
public final class R$attr {
    public static final int actionBarDivider = 2130771968;
    public static final int actionBarItemBackground = 2130771969;
    public static final int actionBarSize = 2130771970;
    public static final int actionBarSplitStyle = 2130771971;
    public static final int actionBarStyle = 2130771972;
    public static final int actionBarTabBarStyle = 2130771973;
    public static final int actionBarTabStyle = 2130771974;
    public static final int actionBarTabTextStyle = 2130771975;
    public static final int actionBarWidgetTheme = 2130771976;
    public static final int actionButtonStyle = 2130771977;
    public static final int actionDropDownStyle = 2130771978;
    public static final int actionMenuTextAppearance = 2130771979;
    public static final int actionMenuTextColor = 2130771980;
    public static final int actionModeBackground = 2130771981;
    public static final int actionModeCloseButtonStyle = 2130771982;
    public static final int actionModeCloseDrawable = 2130771983;
    public static final int actionModePopupWindowStyle = 2130771984;
    public static final int actionModeShareDrawable = 2130771985;
    public static final int actionModeSplitBackground = 2130771986;
    public static final int actionModeStyle = 2130771987;
    public static final int actionOverflowButtonStyle = 2130771988;
    public static final int actionSpinnerItemStyle = 2130771989;
    public static final int activatedBackgroundIndicator = 2130771990;
    public static final int activityChooserViewStyle = 2130771991;
    /**
     * IDs jump here: adSize = 2130772072 = 0x7F010068 is entry 104, while the action* attributes
     * above sit at entries 0 to 23. Alphabetical neighbours need not have neighbouring IDs.
     */
    public static final int adSize = 2130772072;
    public static final int adSizes = 2130772073;
    public static final int adUnitId = 2130772074;
    public static final int animationDuration = 2130772114;
    public static final int background = 2130771992;
    public static final int backgroundSplit = 2130771993;
    public static final int backgroundStacked = 2130771994;
    /**
     * behindWidth (…168) has a lower ID than behindScrollScale (…169) despite its later name.
     * Never derive one attribute's ID from another by arithmetic.
     */
    public static final int behindOffset = 2130772167;
    public static final int behindScrollScale = 2130772169;
    public static final int behindWidth = 2130772168;
    public static final int body = 2130772112;
    public static final int bpButtonBackground = 2130772082;
    public static final int bpCheckIcon = 2130772080;
    public static final int bpDeleteIcon = 2130772079;
    public static final int bpDialogBackground = 2130772086;
    public static final int bpDividerColor = 2130772084;
    public static final int bpKeyBackground = 2130772081;
    public static final int bpKeyboardIndicatorColor = 2130772085;
    public static final int bpTextColor = 2130772077;
    public static final int bpTitleColor = 2130772078;
    public static final int bpTitleDividerColor = 2130772083;
    public static final int buttonStyleSmall = 2130771995;
    public static final int buyButtonAppearance = 2130772234;
    public static final int buyButtonHeight = 2130772231;
    public static final int buyButtonText = 2130772233;
    public static final int buyButtonWidth = 2130772232;
    public static final int cameraBearing = 2130772132;
    public static final int cameraTargetLat = 2130772133;
    public static final int cameraTargetLng = 2130772134;
    public static final int cameraTilt = 2130772135;
    public static final int cameraZoom = 2130772136;
    public static final int centered = 2130771996;
    public static final int click_remove_id = 2130772109;
    public static final int clipPadding = 2130772207;
    /**
     * collapsedHeight and collapsed_height are separate attributes with distinct IDs (…113 and
     * …094). Changing either name changes which constant code must use.
     */
    public static final int collapsedHeight = 2130772113;
    public static final int collapsed_height = 2130772094;
    /**
     * Short generic names such as color, max, mode and theme are attributes of this package, not
     * the platform's android: attributes. Their IDs carry the 0x7F prefix, not the 0x01 framework
     * prefix.
     */
    public static final int color = 2130772123;
    public static final int customNavigationLayout = 2130771997;
    public static final int disableDependentsState = 2130772198;
    public static final int displayOptions = 2130771998;
    public static final int divider = 2130771999;
    public static final int dividerVertical = 2130772000;
    public static final int drag_enabled = 2130772104;
    public static final int drag_handle_id = 2130772108;
    public static final int drag_scroll_start = 2130772095;
    public static final int drag_start_mode = 2130772107;
    public static final int drawSelectorOnTop = 2130772184;
    public static final int dropDownHintAppearance = 2130772001;
    public static final int dropDownListViewStyle = 2130772002;
    public static final int drop_animation_duration = 2130772103;
    public static final int dropdownListPreferredItemHeight = 2130772003;
    public static final int end_angle = 2130772120;
    public static final int environment = 2130772228;
    public static final int expandActivityOverflowButtonDrawable = 2130772004;
    public static final int fadeDegree = 2130772175;
    public static final int fadeDelay = 2130772219;
    public static final int fadeEnabled = 2130772174;
    public static final int fadeLength = 2130772220;
    public static final int fades = 2130772218;
    public static final int fillColor = 2130772089;
    public static final int float_alpha = 2130772100;
    public static final int float_background_color = 2130772097;
    public static final int footerColor = 2130772208;
    public static final int footerIndicatorHeight = 2130772211;
    public static final int footerIndicatorStyle = 2130772210;
    public static final int footerIndicatorUnderlinePadding = 2130772212;
    public static final int footerLineHeight = 2130772209;
    public static final int footerPadding = 2130772213;
    public static final int fragmentMode = 2130772230;
    public static final int fragmentStyle = 2130772229;
    public static final int gapWidth = 2130772130;
    public static final int header = 2130772111;
    public static final int headerBackground = 2130772005;
    public static final int header_collapsed = 2130772180;
    public static final int header_expanded = 2130772179;
    public static final int header_height = 2130772178;
    public static final int height = 2130772006;
    public static final int homeAsUpIndicator = 2130772007;
    public static final int homeLayout = 2130772008;
    public static final int horizontalDivider = 2130772009;
    public static final int ic_action_dropbox = 2130772202;
    public static final int ic_action_folder_up = 2130772199;
    public static final int ic_action_local = 2130772200;
    public static final int ic_dropbox_folder = 2130772203;
    public static final int ic_launcher = 2130772205;
    public static final int ic_local_folder = 2130772201;
    public static final int ic_reply = 2130772204;
    public static final int ic_trash = 2130772206;
    public static final int icon = 2130772010;
    public static final int iconifiedByDefault = 2130772011;
    public static final int indeterminateProgressStyle = 2130772012;
    public static final int init_position = 2130772122;
    public static final int initialActivityCount = 2130772013;
    public static final int itemBackground = 2130772014;
    public static final int itemIconDisabledAlpha = 2130772015;
    public static final int itemPadding = 2130772016;
    public static final int itemTextAppearance = 2130772017;
    public static final int linePosition = 2130772214;
    public static final int lineWidth = 2130772129;
    public static final int listPopupWindowStyle = 2130772018;
    public static final int listPreferredItemHeightSmall = 2130772019;
    public static final int listPreferredItemPaddingLeft = 2130772020;
    public static final int listPreferredItemPaddingRight = 2130772021;
    public static final int logo = 2130772022;
    public static final int mapType = 2130772131;
    public static final int maskedWalletDetailsBackground = 2130772237;
    public static final int maskedWalletDetailsButtonBackground = 2130772239;
    public static final int maskedWalletDetailsButtonTextAppearance = 2130772238;
    public static final int maskedWalletDetailsHeaderTextAppearance = 2130772236;
    public static final int maskedWalletDetailsLogoImageType = 2130772241;
    public static final int maskedWalletDetailsLogoTextColor = 2130772240;
    public static final int maskedWalletDetailsTextAppearance = 2130772235;
    /**
     * max is entry 0x7F010075; framework-style names in this class never resolve to framework IDs.
     */
    public static final int max = 2130772117;
    public static final int max_drag_scroll_speed = 2130772096;
    public static final int minFontSize = 2130772075;
    public static final int mode = 2130772164;
    public static final int navigationMode = 2130772023;
    public static final int numColumns = 2130772185;
    public static final int pageColor = 2130772090;
    public static final int panel_backview = 2130772182;
    public static final int panel_content = 2130772181;
    public static final int pointer_color = 2130772126;
    public static final int pointer_halo_color = 2130772127;
    public static final int pointer_size = 2130772116;
    public static final int popupMenuStyle = 2130772024;
    public static final int preserveIconSpacing = 2130772025;
    public static final int progressBarPadding = 2130772026;
    public static final int progressBarStyle = 2130772027;
    public static final int ptrAdapterViewBackground = 2130772161;
    public static final int ptrAnimationStyle = 2130772157;
    public static final int ptrDrawable = 2130772151;
    public static final int ptrDrawableBottom = 2130772163;
    public static final int ptrDrawableEnd = 2130772153;
    public static final int ptrDrawableStart = 2130772152;
    public static final int ptrDrawableTop = 2130772162;
    public static final int ptrHeaderBackground = 2130772146;
    public static final int ptrHeaderSubTextColor = 2130772148;
    public static final int ptrHeaderTextAppearance = 2130772155;
    public static final int ptrHeaderTextColor = 2130772147;
    public static final int ptrListViewExtrasEnabled = 2130772159;
    public static final int ptrMode = 2130772149;
    public static final int ptrOverScroll = 2130772154;
    public static final int ptrRefreshableViewBackground = 2130772145;
    public static final int ptrRotateDrawableWhilePulling = 2130772160;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772158;
    public static final int ptrShowIndicator = 2130772150;
    public static final int ptrSubHeaderTextAppearance = 2130772156;
    public static final int queryHint = 2130772028;
    public static final int radius = 2130772091;
    public static final int remove_animation_duration = 2130772102;
    public static final int remove_enabled = 2130772106;
    public static final int remove_mode = 2130772098;
    public static final int searchAutoCompleteTextView = 2130772029;
    public static final int searchDropdownBackground = 2130772030;
    public static final int searchResultListItemHeight = 2130772031;
    public static final int searchViewCloseIcon = 2130772032;
    public static final int searchViewEditQuery = 2130772033;
    public static final int searchViewEditQueryBackground = 2130772034;
    public static final int searchViewGoIcon = 2130772035;
    public static final int searchViewSearchIcon = 2130772036;
    public static final int searchViewTextField = 2130772037;
    public static final int searchViewTextFieldRight = 2130772038;
    public static final int searchViewVoiceIcon = 2130772039;
    public static final int selectableItemBackground = 2130772040;
    public static final int selectedBold = 2130772215;
    public static final int selectedColor = 2130772041;
    public static final int selectorDrawable = 2130772177;
    public static final int selectorEnabled = 2130772176;
    public static final int shadowDrawable = 2130772172;
    public static final int shadowWidth = 2130772173;
    public static final int show_text = 2130772118;
    public static final int shrinkTextSize = 2130772076;
    public static final int slide_direction = 2130772183;
    public static final int slide_shuffle_speed = 2130772101;
    public static final int snap = 2130772092;
    public static final int sort_enabled = 2130772105;
    public static final int spinnerDropDownItemStyle = 2130772042;
    public static final int spinnerItemStyle = 2130772043;
    public static final int start_angle = 2130772119;
    public static final int strokeColor = 2130772093;
    public static final int strokeWidth = 2130772044;
    public static final int subtitle = 2130772045;
    public static final int subtitleTextStyle = 2130772046;
    public static final int summaryOff = 2130772195;
    public static final int summaryOn = 2130772194;
    public static final int switchMinWidth = 2130772192;
    public static final int switchPadding = 2130772193;
    public static final int switchPreferenceStyle = 2130772088;
    public static final int switchStyle = 2130772087;
    public static final int switchTextAppearance = 2130772191;
    public static final int switchTextOff = 2130772197;
    public static final int switchTextOn = 2130772196;
    public static final int textAppearanceLargePopupMenu = 2130772047;
    public static final int textAppearanceListItemSmall = 2130772048;
    public static final int textAppearanceSearchResultSubtitle = 2130772049;
    public static final int textAppearanceSearchResultTitle = 2130772050;
    public static final int textAppearanceSmall = 2130772051;
    public static final int textAppearanceSmallPopupMenu = 2130772052;
    public static final int textColorPrimary = 2130772053;
    public static final int textColorPrimaryDisableOnly = 2130772054;
    public static final int textColorPrimaryInverse = 2130772055;
    public static final int textColorSearchUrl = 2130772056;
    public static final int textHighlightColor = 2130772057;
    public static final int textOff = 2130772189;
    public static final int textOn = 2130772188;
    public static final int text_color = 2130772128;
    public static final int text_size = 2130772121;
    /**
     * theme here is a package attribute (2130772227 = 0x7F010103). It is distinct from the
     * platform's android:theme.
     */
    public static final int theme = 2130772227;
    public static final int thumb = 2130772186;
    public static final int thumbTextPadding = 2130772190;
    public static final int title = 2130772058;
    public static final int titlePadding = 2130772216;
    public static final int titleTextStyle = 2130772059;
    public static final int topPadding = 2130772217;
    public static final int touchModeAbove = 2130772170;
    public static final int touchModeBehind = 2130772171;
    public static final int track = 2130772187;
    public static final int track_drag_sort = 2130772099;
    public static final int typeface = 2130772060;
    public static final int uiCompass = 2130772137;
    public static final int uiRotateGestures = 2130772138;
    public static final int uiScrollGestures = 2130772139;
    public static final int uiTiltGestures = 2130772140;
    public static final int uiZoomControls = 2130772141;
    public static final int uiZoomGestures = 2130772142;
    public static final int unselectedColor = 2130772061;
    public static final int useViewLifecycle = 2130772143;
    public static final int use_default_controller = 2130772110;
    public static final int verticalDivider = 2130772062;
    public static final int viewAbove = 2130772165;
    public static final int viewBehind = 2130772166;
    public static final int vpiCirclePageIndicatorStyle = 2130772221;
    public static final int vpiIconPageIndicatorStyle = 2130772222;
    public static final int vpiLinePageIndicatorStyle = 2130772223;
    public static final int vpiTabPageIndicatorStyle = 2130772225;
    public static final int vpiTitlePageIndicatorStyle = 2130772224;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772226;
    public static final int wheel_active_color = 2130772124;
    public static final int wheel_size = 2130772115;
    public static final int wheel_unactive_color = 2130772125;
    public static final int windowActionBar = 2130772063;
    public static final int windowActionBarOverlay = 2130772064;
    public static final int windowActionModeOverlay = 2130772065;
    public static final int windowAnimationStyle = 2130772066;
    public static final int windowContentOverlay = 2130772067;
    public static final int windowMinWidthMajor = 2130772068;
    public static final int windowMinWidthMinor = 2130772069;
    public static final int windowNoTitle = 2130772070;
    public static final int windowSplitActionBar = 2130772071;
    /**
     * zOrderOnTop = 2130772144 = 0x7F0100B0, entry 176. Attribute entries here span 0 to 273, and
     * all must stay within the 16-bit entry field.
     */
    public static final int zOrderOnTop = 2130772144;
}
