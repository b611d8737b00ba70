package com.privotec.measuremap.library;

/**
 * Resource IDs for the style resources of this library, one constant per style, all in a single
 * contiguous block of values.
 */
public final class R$style
{
    /**
     * Each value is an Android resource ID whose top byte is the package and whose next byte is
     * the resource type, so every constant here shares those two bytes and differs only in the low
     * entry index.
     */
    public static final int ActionBarTabStyle_Holo_light = 2131689474;
    /**
     * IDs follow the order the styles were assigned in, not the order of declaration here; this
     * one is lower than the tab style above it.
     */
    public static final int ActionBar_Solid_Holo_light = 2131689472;
    public static final int ActionBar_Transparent_Holo_light = 2131689473;
    public static final int ActionButton_CloseMode_Holo_light = 2131689475;
    /**
     * Code should refer to these names rather than the literal numbers, since the numbers can be
     * reassigned whenever resources are added or removed.
     */
    public static final int Animation = 2131689476;
    public static final int Animation_SlideMeMenu = 2131689477;
    public static final int AppBaseTheme = 2131689478;
    public static final int AppTheme = 2131689479;
    public static final int AwesomeRadioButton = 2131689480;
    public static final int BetterPickersDialogFragment = 2131689481;
    public static final int BetterPickersDialogFragment_Light = 2131689482;
    public static final int Bubble_TextAppearance_Dark = 2131689483;
    public static final int Bubble_TextAppearance_Light = 2131689484;
    public static final int ClusterIcon_TextAppearance = 2131689485;
    public static final int DropDownListView_Holo_light = 2131689486;
    public static final int DropDownNav_Holo_light = 2131689487;
    public static final int PopupMenu_Holo_light = 2131689488;
    public static final int ProgressBar_Holo_light = 2131689489;
    public static final int RecurrenceDayOfWeekStyle = 2131689490;
    /**
     * Names with triple underscores stand for style names whose dots were replaced with
     * underscores and whose original included a double underscore prefix; keep the name exactly as
     * it is, since lookups go by the field name.
     */
    public static final int Sherlock___TextAppearance_Small = 2131689491;
    public static final int Sherlock___Theme = 2131689492;
    public static final int Sherlock___Theme_DarkActionBar = 2131689493;
    public static final int Sherlock___Theme_Light = 2131689494;
    public static final int Sherlock___Widget_ActionBar = 2131689495;
    public static final int Sherlock___Widget_ActionMode = 2131689496;
    public static final int Sherlock___Widget_ActivityChooserView = 2131689497;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131689498;
    public static final int Sherlock___Widget_Holo_ListView = 2131689499;
    public static final int Sherlock___Widget_Holo_Spinner = 2131689500;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131689501;
    public static final int TextAppearance_EditEvent_Spinner = 2131689502;
    public static final int TextAppearance_EditEvent_SpinnerButton = 2131689503;
    public static final int TextAppearance_Holo_Light_Widget_Switch = 2131689504;
    public static final int TextAppearance_RecurrencePickerStyle = 2131689505;
    public static final int TextAppearance_Sherlock = 2131689506;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131689507;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131689508;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131689509;
    public static final int TextAppearance_Sherlock_Light_Small = 2131689510;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131689511;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131689512;
    public static final int TextAppearance_Sherlock_SearchResult = 2131689513;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131689514;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131689515;
    public static final int TextAppearance_Sherlock_Small = 2131689516;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131689517;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131689518;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131689519;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131689520;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131689521;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131689522;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131689523;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131689524;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131689525;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131689526;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131689527;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131689528;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131689529;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131689530;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131689531;
    public static final int TextAppearance_TabPageIndicator = 2131689532;
    /**
     * A style named only "Theme" is distinct from the platform's own Theme; this constant points
     * at the library's resource.
     */
    public static final int Theme = 2131689533;
    public static final int Theme_FileBrowser = 2131689534;
    public static final int Theme_HoloLight = 2131689535;
    public static final int Theme_Holo_light = 2131689536;
    public static final int Theme_Holo_light_Widget = 2131689537;
    public static final int Theme_PageIndicatorDefaults = 2131689538;
    public static final int Theme_Sherlock = 2131689539;
    public static final int Theme_Sherlock_Light = 2131689540;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131689541;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131689542;
    public static final int Theme_Sherlock_NoActionBar = 2131689543;
    /**
     * These wallet fragment styles occupy a consecutive run of IDs from here through the default
     * style below.
     */
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131689544;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131689545;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131689546;
    public static final int WalletFragmentDefaultStyle = 2131689547;
    /**
     * Short single-word names like this one are still separate style resources with their own IDs.
     */
    public static final int Widget = 2131689548;
    public static final int Widget_Holo_Light_CompoundButton_Switch = 2131689549;
    public static final int Widget_IconPageIndicator = 2131689550;
    public static final int Widget_Sherlock_ActionBar = 2131689551;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131689552;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131689553;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131689554;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131689555;
    public static final int Widget_Sherlock_ActionButton = 2131689556;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131689557;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131689558;
    public static final int Widget_Sherlock_ActionMode = 2131689559;
    public static final int Widget_Sherlock_ActivityChooserView = 2131689560;
    public static final int Widget_Sherlock_Button_Small = 2131689561;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131689562;
    public static final int Widget_Sherlock_Light_ActionBar = 2131689563;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131689564;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131689565;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131689566;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131689567;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131689568;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131689569;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131689570;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131689571;
    public static final int Widget_Sherlock_Light_ActionButton = 2131689572;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131689573;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131689574;
    public static final int Widget_Sherlock_Light_ActionMode = 2131689575;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131689576;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131689577;
    public static final int Widget_Sherlock_Light_Button_Small = 2131689578;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131689579;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131689580;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131689581;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131689582;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131689583;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131689584;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131689585;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131689586;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131689587;
    public static final int Widget_Sherlock_ListPopupWindow = 2131689588;
    public static final int Widget_Sherlock_ListView_DropDown = 2131689589;
    public static final int Widget_Sherlock_PopupMenu = 2131689590;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131689591;
    public static final int Widget_Sherlock_ProgressBar = 2131689592;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131689593;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131689594;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131689595;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131689596;
    public static final int Widget_TabPageIndicator = 2131689597;
    /**
     * From here the names are lowercase; they sort after the capitalised ones, so IDs keep rising
     * in alphabetical order.
     */
    public static final int aosp_ampm_label = 2131689598;
    public static final int aosp_day_of_week_label_condensed = 2131689599;
    public static final int aosp_time_label = 2131689600;
    public static final int dialog_button = 2131689601;
    public static final int dialpad = 2131689602;
    public static final int dialpad_text = 2131689603;
    public static final int label = 2131689604;
    public static final int medium_bold = 2131689605;
    public static final int medium_bold_date = 2131689606;
    public static final int medium_bold_hms = 2131689607;
    public static final int medium_light = 2131689608;
    public static final int medium_light_date = 2131689609;
    public static final int medium_light_expiration = 2131689610;
    public static final int medium_light_header = 2131689611;
    public static final int medium_light_hms = 2131689612;
    public static final int tablet_dialpad = 2131689613;
    /**
     * Highest ID in the block; a new style added alphabetically after this would take the next
     * value.
     */
    public static final int tablet_dialpad_text = 2131689614;
}
