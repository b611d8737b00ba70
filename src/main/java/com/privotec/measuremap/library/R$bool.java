package com.privotec.measuremap.library;

/**
 * The type byte for booleans is 0x09, so abs__action_bar_embed_tabs = 2131296256 = 0x7F090000 is
 * entry 0. The actual true/false values live in the resources and may vary by configuration, not
 * in these constants.
 */
public final class R$bool {
    public static final int abs__action_bar_embed_tabs = 2131296256;
    public static final int abs__action_bar_expanded_action_views_exclusive = 2131296257;
    public static final int abs__config_actionMenuItemAllCaps = 2131296258;
    public static final int abs__config_allowActionMenuItemTextWithIcon = 2131296259;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 2131296260;
    public static final int abs__split_action_bar_is_narrow = 2131296261;
    /**
     * The default_* entries are resource IDs, not defaults themselves. Read the boolean through
     * the resources at run time.
     */
    public static final int default_circle_indicator_centered = 2131296262;
    public static final int default_circle_indicator_snap = 2131296263;
    public static final int default_line_indicator_centered = 2131296264;
    public static final int default_title_indicator_selected_bold = 2131296265;
    public static final int default_underline_indicator_fades = 2131296266;
}
