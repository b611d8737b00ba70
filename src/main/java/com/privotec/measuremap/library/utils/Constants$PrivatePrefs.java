package com.privotec.measuremap.library.utils;

/**
 * Name of the shared preferences file that holds the keys below.
 */
public final class Constants$PrivatePrefs {
    /**
     * Renaming this file name or any key string below makes values already saved on devices
     * unreachable, since stored data is found by these exact strings.
     */
    public static final String PREFS_NAME_SETTINGS = "prefs_settings";

    public static final String KEY_FIRST_INSTALL = "is-first-install";
    public static final String KEY_SLIDEME_HELP = "is-slideme-help";
    /**
     * The constant name is spelled as it stands; the stored key string is "last-version".
     */
    public static final String KEY_LAST_VERRSION = "last-version";

    /**
     * These keys hold the integer codes from MeasureUnits, CoordinateUnit and MapType.
     */
    public static final String KEY_UNIT_LENGTH = "length-unit";
    public static final String KEY_UNIT_MEASURE = "measure-unit";
    public static final String KEY_UNIT_SURFACE = "surface-unit";
    public static final String KEY_COORDINATE_UNIT = "coordinate-unit";
    public static final String KEY_MAP_TYPE = "map-type";

    /**
     * Display settings for drawn areas, lines and labels.
     */
    public static final String KEY_AREA_COLOR = "area-color";
    public static final String KEY_AREA_COLOR_PROGRESS = "area-color-progress";
    public static final String KEY_AREA_TRANS = "area-trans";
    public static final String KEY_DESCRIPTION_SIZE = "description-size";
    public static final String KEY_DESCRIPTION_ALPHA = "description-alpha";
    public static final String KEY_DISTANCE_SIZE = "distance-size";
    public static final String KEY_DISTANCE_ALPHA = "distance-alpha";
    public static final String KEY_LINE_COLOR = "line-color";
    public static final String KEY_LINE_COLOR_PROGRESS = "line-color-progress";
    public static final String KEY_LINE_WIDTH = "line-width";

    /**
     * Visibility toggles for map layers.
     */
    public static final String KEY_SHOW_CROSSHAIR = "show-crosshair";
    public static final String KEY_SHOW_LABELS = "show-labels";
    public static final String KEY_SHOW_PINS = "show-pins";
    public static final String KEY_SHOW_POLYGONS = "show-polygons";
    public static final String KEY_SHOW_HOLES = "show-holes";

    public static final String KEY_TOOLBAR_BOTTOM_OPEN = "toolbar-bottom-open";

    /**
     * Flags for each export format.
     */
    public static final String KEY_EXPORT_PNG = "export-png";
    public static final String KEY_EXPORT_PDF = "export-pdf";
    public static final String KEY_EXPORT_CSV = "export-csv";
    public static final String KEY_EXPORT_GPX = "export-gpx";
    public static final String KEY_EXPORT_KML = "export-kml";
    public static final String KEY_EXPORT_MMP = "export-mmp";

    /**
     * General settings keys; keys and values are separate, so editing one name leaves the other
     * unchanged.
     */
    public static final String KEY_SETTING_USE_SHORT_LENGTH = "use-short-length";
    public static final String KEY_SETTING_USE_SHORT_SURFACE = "use-short-surface";
    public static final String KEY_SETTING_SHOW_BUILDINGS = "show-buildings";
    public static final String KEY_SETTING_USER_LOCATION = "show-user-location";
    public static final String KEY_SETTING_TRANS_TOOLBAR = "transparent-toolbar";
    public static final String KEY_SETTING_GEODESIC = "is-geodesic";
    public static final String KEY_SETTING_SLEEP_MODE = "sleep-mode";
    public static final String KEY_SETTING_INTERMEDIATE_DIST = "intermediate-distances";
    public static final String KEY_SETTING_IMAGES_WIFI_ONLY = "download-wifi-only";
    public static final String KEY_SETTING_CROSSHAIR_TAP = "crosshair-tap";
    /**
     * This key holds an index for the UTM datum setting.
     */
    public static final String KEY_SETTING_UTM_DATUM = "utm-datum-index";
    public static final String KEY_SETTING_PIN_SOUND = "pin-sound";

    /**
     * This key, along with the other keys starting with pms, stores PMS account and proposal
     * state, including a password, in this preferences file.
     */
    public static final String KEY_PMS_USERNAME = "pms-username";
    public static final String KEY_PMS_PASSWORD = "pms-password";
    public static final String KEY_PMS_CLIENT_NAME = "pms-client-name";
    public static final String KEY_PMS_CLIENT_ID = "pms-client-id";
    public static final String KEY_PMS_PROPOSAL_NAME = "pms-proposal-name";
    public static final String KEY_PMS_PROPOSAL_ID = "pms-proposal-id";
    public static final String KEY_PMS_LAYERS_TYPE = "pms-layers-type";
    public static final String KEY_PMS_INCLUDE_MEASURES = "pms-include-measures";
    public static final String KEY_PMS_SIGNED_IN = "pms-signed-in";
}
