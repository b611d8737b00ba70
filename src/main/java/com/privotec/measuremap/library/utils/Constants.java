/*
 * Gathers the app's fixed values into static nested classes, so callers reach them as
 * Constants.Group.NAME without creating any object. Most groups are int codes or string keys. Dirs
 * builds storage paths from an app name under the external storage root. Ellipsoide holds
 * reference-ellipsoid axes and index-aligned lookup arrays. MapServices reads two service
 * addresses from system properties when that class is first used. The only non-final fields are
 * those two MapServices addresses, so any code in the process can reassign them.
 */
package com.privotec.measuremap.library.utils;

import android.os.Environment;
import java.io.File;

/**
 * Holds the app's constant groups as nested classes, one per group.
 */
public final class Constants {
    /**
     * The two codes differ, one for load and one for save, so a caller comparing a returned code
     * against them can tell the two cases apart. Keep them distinct if either changes.
     */
    public static final class ActivityCodes {
        public static final int RESULT_CODE_FILEBROWSER_LOAD = 201;
        public static final int RESULT_CODE_FILEBROWSER_SAVE = 202;
    }

    public static final class ApiKeys {
        public static final String BROWSER_API_KEY = "YOUR_BROWSER_API_KEY";
    }

    /**
     * Codes run 0 to 4 without gaps, so a code can also serve as an index into a five-entry list
     * kept in this order. Adding a unit at the end leaves every existing code unchanged.
     */
    public static final class CoordinateUnit {
        public static final int UNIT_DECIMAL = 0;
        public static final int UNIT_DMS = 1;
        public static final int UNIT_DM = 2;
        public static final int UNIT_UTM = 3;
        public static final int UNIT_OS = 4;
    }

    /**
     * Modes run 0 to 6 without gaps. As with the coordinate units, appending keeps earlier values
     * stable, while inserting in the middle renumbers every later mode.
     */
    public static final class CrosshairMode {
        public static final int MODE_ADD = 0;
        public static final int MODE_INSERT = 1;
        public static final int MODE_MOVE = 2;
        public static final int MODE_DELETE = 3;
        public static final int MODE_SHAPE_RECTANGLE = 4;
        public static final int MODE_SHAPE_CIRCLE = 5;
        public static final int MODE_INFO = 6;
    }

    public static final class DeviceType {
        public static final int TYPE_PHONE = 0;
        public static final int TYPE_TABLET_7 = 1;
        public static final int TYPE_TABLET_10 = 2;
    }

    /**
     * Each getter only concatenates strings and never creates or checks a directory. The File from
     * Environment.getExternalStorageDirectory() becomes its path text, so a root of
     * /storage/emulated/0 with appName "Demo" gives /storage/emulated/0/Demo, and getImagesDir
     * adds /images. A null appName turns into the text "null" inside the path.
     */
    public static final class Dirs {
        public static String getAppDir(String appName) {
            return Environment.getExternalStorageDirectory() + File.separator + appName;
        }
        public static String getImagesDir(String appName) {
            return Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + "images";
        }
        /**
         * This subfolder is spelled "Snapshots" with a capital letter while the others are lower
         * case. On a case-sensitive file system that exact spelling is part of the path.
         */
        public static String getSnapshotDir(String appName) {
            return Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + "Snapshots";
        }
        public static String getTempDir(String appName) {
            return Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + "temp";
        }
    }

    /**
     * Each prefix (MM, WIO, MMAO, MMPRO, MMLITE) has exactly one _APP_KEY and one _APP_SECRET
     * field. Add or remove them in pairs so every prefix keeps both.
     */
    public static final class DropboxKey {
        public static final String MM_APP_KEY = "YOUR_MM_APP_KEY";
        public static final String MM_APP_SECRET = "YOUR_MM_APP_SECRET";
        public static final String WIO_APP_KEY = "YOUR_WIO_APP_KEY";
        public static final String WIO_APP_SECRET = "YOUR_WIO_APP_SECRET";
        public static final String MMAO_APP_KEY = "YOUR_MMAO_APP_KEY";
        public static final String MMAO_APP_SECRET = "YOUR_MMAO_APP_SECRET";
        public static final String MMPRO_APP_KEY = "YOUR_MMPRO_APP_KEY";
        public static final String MMPRO_APP_SECRET = "YOUR_MMPRO_APP_SECRET";
        public static final String MMLITE_APP_KEY = "YOUR_MMLITE_APP_KEY";
        public static final String MMLITE_APP_SECRET = "YOUR_MMLITE_APP_SECRET";
    }

    /**
     * Axis lengths in metres, where MAJOR is the semi-major axis a and MINOR the semi-minor axis
     * b. Some pairs coincide: AUSTRALIAN_1965 and SOUTH_AMERICAN_1969 are identical, and WGS_84
     * and GRS_80 share a major axis and differ by 0.0001 in the minor.
     */
    public static final class Ellipsoide {
        public static final double WGS_84_MAJOR = 6378137.0;
        public static final double WGS_84_MINOR = 6356752.3142;

        public static final double GRS_80_MAJOR = 6378137.0;
        public static final double GRS_80_MINOR = 6356752.3141;

        public static final double AIRY_1830_MAJOR = 6377563.396;
        public static final double AIRY_1830_MINOR = 6356256.909;

        public static final double MODIFIED_AIRY_MAJOR = 6377340.189;
        public static final double MODIFIED_AIRY_MINOR = 6356034.448;

        public static final double AUSTRALIAN_1965_MAJOR = 6378160;
        public static final double AUSTRALIAN_1965_MINOR = 6356774.719;

        public static final double SOUTH_AMERICAN_1969_MAJOR = 6378160;
        public static final double SOUTH_AMERICAN_1969_MINOR = 6356774.719;

        public static final double INDONESIAN_1974_MAJOR = 6378160;
        public static final double INDONESIAN_1974_MINOR = 6356774.504;

        public static final double BESSEL_1841_MAJOR = 6377397.155;
        public static final double BESSEL_1841_MINOR = 6356078.963;

        public static final double BESSEL_1841_NAMIBIA_MAJOR = 6377483.865;
        public static final double BESSEL_1841_NAMIBIA_MINOR = 6356165.383;

        public static final double CLARKE_1866_MAJOR = 6378206.4;
        public static final double CLARKE_1866_MINOR = 6356583.8;

        public static final double CLARKE_1880_MAJOR = 6378249.145;
        public static final double CLARKE_1880_MINOR = 6356514.87;

        public static final double EVEREST_1830_INDIA_MAJOR = 6377276.345;
        public static final double EVEREST_1830_INDIA_MINOR = 6356075.413;

        public static final double EVEREST_1830_MALAYSIA_MAJOR = 6377298.556;
        public static final double EVEREST_1830_MALAYSIA_MINOR = 6356097.550;

        public static final double EVEREST_1956_INDIA_MAJOR = 6377301.243;
        public static final double EVEREST_1956_INDIA_MINOR = 6356100.228;

        public static final double EVEREST_1964_MALAYSIA_SINGAPORE_MAJOR = 6377304.063;
        public static final double EVEREST_1964_MALAYSIA_SINGAPORE_MINOR = 6356103.039;

        public static final double EVEREST_1969_MALAYSIA_MAJOR = 6377295.664;
        public static final double EVEREST_1969_MALAYSIA_MINOR = 6356094.668;

        public static final double EVEREST_PAKISTAN_MAJOR = 6377309.613;
        public static final double EVEREST_PAKISTAN_MINOR = 6356109.571;

        public static final double FISHER_1960_MAJOR = 6378155;
        public static final double FISHER_1960_MINOR = 6356773.320;

        public static final double HELMERT_1906_MAJOR = 6378200;
        public static final double HELMERT_1906_MINOR = 6356818.170;

        public static final double HOUGH_1906_MAJOR = 6378270;
        public static final double HOUGH_1906_MINOR = 6356794.343;

        public static final double INTERNATIONAL_1924_MAJOR = 6378388;
        public static final double INTERNATIONAL_1924_MINOR = 6356911.946;

        public static final double KRASSOVSKY_1940_MAJOR = 6378245;
        public static final double KRASSOVSKY_1940_MINOR = 6356863.019;

        public static final double WGS_72_MAJOR = 6378135;
        public static final double WGS_72_MINOR = 6356750.520;

        /**
         * MINORS and MAJORS list the same 23 ellipsoids in the same order, so one index selects b
         * and a of the same ellipsoid. For example, index 0 is WGS-84 and index 14 is GRS-80.
         * Adding or moving an entry in one array without the other mismatches every later index.
         */
        public static final double MINORS[] = { WGS_84_MINOR,
                        AIRY_1830_MINOR,
                        AUSTRALIAN_1965_MINOR,
                        BESSEL_1841_MINOR,
                        BESSEL_1841_NAMIBIA_MINOR,
                        CLARKE_1866_MINOR,
                        CLARKE_1880_MINOR,
                        EVEREST_1830_INDIA_MINOR,
                        EVEREST_1830_MALAYSIA_MINOR,
                        EVEREST_1956_INDIA_MINOR,
                        EVEREST_1964_MALAYSIA_SINGAPORE_MINOR,
                        EVEREST_1969_MALAYSIA_MINOR,
                        EVEREST_PAKISTAN_MINOR,
                        FISHER_1960_MINOR,
                        GRS_80_MINOR,
                        HELMERT_1906_MINOR,
                        HOUGH_1906_MINOR,
                        INDONESIAN_1974_MINOR,
                        INTERNATIONAL_1924_MINOR,
                        KRASSOVSKY_1940_MINOR,
                        MODIFIED_AIRY_MINOR,
                        SOUTH_AMERICAN_1969_MINOR,
                        WGS_72_MINOR};

        /**
         * Its order follows MINORS entry for entry, not EQUATORIAL_RADIUS, so an index valid here
         * does not carry over to that table.
         */
        public static final double MAJORS[] = { WGS_84_MAJOR,
                        AIRY_1830_MAJOR,
                        AUSTRALIAN_1965_MAJOR,
                        BESSEL_1841_MAJOR,
                        BESSEL_1841_NAMIBIA_MAJOR,
                        CLARKE_1866_MAJOR,
                        CLARKE_1880_MAJOR,
                        EVEREST_1830_INDIA_MAJOR,
                        EVEREST_1830_MALAYSIA_MAJOR,
                        EVEREST_1956_INDIA_MAJOR,
                        EVEREST_1964_MALAYSIA_SINGAPORE_MAJOR,
                        EVEREST_1969_MALAYSIA_MAJOR,
                        EVEREST_PAKISTAN_MAJOR,
                        FISHER_1960_MAJOR,
                        GRS_80_MAJOR,
                        HELMERT_1906_MAJOR,
                        HOUGH_1906_MAJOR,
                        INDONESIAN_1974_MAJOR,
                        INTERNATIONAL_1924_MAJOR,
                        KRASSOVSKY_1940_MAJOR,
                        MODIFIED_AIRY_MAJOR,
                        SOUTH_AMERICAN_1969_MAJOR,
                        WGS_72_MAJOR};

        /**
         * A separate 35-entry table with its own order, not aligned with MAJORS. Index 5 here is
         * WGS_84_MAJOR, while MAJORS[5] is CLARKE_1866_MAJOR. Some entries are literal radii with
         * no named constant. WGS_84_MAJOR appears at indices 0, 5 and 19, and FISHER_1960_MAJOR at
         * 15 and 29, so a radius value alone does not identify a single index.
         */
        public static final double EQUATORIAL_RADIUS[] = { WGS_84_MAJOR,
                        AIRY_1830_MAJOR,
                        AUSTRALIAN_1965_MAJOR,
                        BESSEL_1841_MAJOR,
                        BESSEL_1841_NAMIBIA_MAJOR,
                        WGS_84_MAJOR,
                        CLARKE_1866_MAJOR,
                        CLARKE_1880_MAJOR,
                        6377019.257,
                        EVEREST_1830_INDIA_MAJOR,
                        EVEREST_1956_INDIA_MAJOR,
                        EVEREST_1830_MALAYSIA_MAJOR,
                        EVEREST_1964_MALAYSIA_SINGAPORE_MAJOR,
                        EVEREST_1969_MALAYSIA_MAJOR,
                        EVEREST_PAKISTAN_MAJOR,
                        FISHER_1960_MAJOR,
                        6378150,
                        GRS_80_MAJOR,
                        6378160,
                        WGS_84_MAJOR,
                        HELMERT_1906_MAJOR,
                        HOUGH_1906_MAJOR,
                        6378273,
                        6378140,
                        INDONESIAN_1974_MAJOR,
                        INTERNATIONAL_1924_MAJOR,
                        KRASSOVSKY_1940_MAJOR,
                        MODIFIED_AIRY_MAJOR,
                        6377304,
                        FISHER_1960_MAJOR,
                        6378136,
                        6378160,
                        6378165,
                        6378145,
                        WGS_72_MAJOR};

        /**
         * Holds 35 entries, the same count as EQUATORIAL_RADIUS. Its leading entries match that
         * table by index through e² = 1 − b²/a². For WGS-84, b/a = 6356752.3142 / 6378137 ≈
         * 0.9966472, which squares to ≈ 0.9933056 and gives 0.0066944 at index 0. The same steps
         * for Airy 1830 give 0.0066705 at index 1. Inserting into one array without the other
         * shifts every later pairing.
         */
        public static final double ECCENTRICITY_SQUARED[] = {
                        0.006694380004260827,
                        0.006670540074149084,
                        0.006694541915624534,
                        0.006674372174974933,
                        0.006674372221277079,
                        0.0066943800229,
                        0.006768657997291184,
                        0.0068035111421552025,
                        0.006655555555,
                        0.0066378466740345775,
                        0.006637846745256864,
                        0.006637846724250804,
                        0.006637846628060143,
                        0.006637846603695205,
                        0.006637533917877878,
                        0.006693421773829873,
                        0.006693422,
                        0.00669437999014132,
                        0.006694605,
                        0.006694380035512838,
                        0.006693421506675721,
                        0.0067226701580694265,
                        0.006693882828637784,
                        0.00669438499958797,
                        0.0066946091071419115,
                        0.006722670062316669,
                        0.0066934215520398155,
                        0.006670539980773649,
                        0.006637847,
                        0.006693422,
                        0.00669436619309986,
                        0.006694541915624534,
                        0.006693422,
                        0.006694542,
                        0.00669431778329633};
    }

    /**
     * Two source codes, 0 for local storage and 1 for Dropbox; a value outside these matches
     * neither constant.
     */
    public static final class FileBrowserType {
        public static final int TYPE_LOCAL = 0;
        public static final int TYPE_DROPBOX = 1;
    }

    /**
     * Extensions carry no leading dot, so building a file name takes "." plus the constant.
     * Comparisons against a name's suffix must also drop the dot.
     */
    public static final class FileExtensions {
        public static final String EXT_MMP = "mmp";
        public static final String EXT_GPX = "gpx";
        public static final String EXT_KML = "kml";
        public static final String EXT_CSV = "csv";
    }

    /**
     * Every key begins with "/", and the whole string, slash included, is the key. Code that
     * stores an extra and code that reads it back must use the same constant.
     */
    public static final class IntentExtraKey {
        public static final String KEY_CROSSHAIR_MODE = "/crosshairMode";
        public static final String KEY_PMS_RESPONSE_CODE = "/pmsResponseCode";
        public static final String KEY_OPEN_MENU = "/openMenu";
        public static final String KEY_SOUND_TYPE = "/soundType";
        public static final String POLYGON_INFO_INDEX = "/polygonInfoIndex";

        public static final String KEY_TYPE = "/type";
        public static final String KEY_FILEBROWSER_ISLOAD = "/filebrowserisload";
        public static final String KEY_FILEBROWSER_PATHS = "/filebrowserisload";
        public static final String KEY_FILEBROWSER_TYPE = "/filebrowsertype";
    }

    /**
     * Map display codes run 0 to 3 without gaps, one per display style named.
     */
    public static final class MapType {
        public static final int TYPE_MAP = 0;
        public static final int TYPE_SATELLITE = 1;
        public static final int TYPE_HYBRID = 2;
        public static final int TYPE_TERRAIN = 3;
    }

    /**
     * Base address of the map web services (places, geocoding, elevation, static maps, street
     * view), and the address the connectivity probe asks. Not final: the system properties
     * "measuremap.services" and "measuremap.probe" or a test point them at a stand-in server.
     */
    public static final class MapServices {
        /**
         * System.getProperty runs once, when MapServices is first initialised; without the
         * property, the second argument is the value. Setting the property after that point has no
         * effect. Assigning the field directly changes what every later reader in the process
         * sees.
         */
        public static String BASE_URL = System.getProperty("measuremap.services", "http://maps.googleapis.com");
        public static String PROBE_URL = System.getProperty("measuremap.probe", "http://www.google.com");
    }

    /**
     * Codes are unique only within one group. The value 0 means UNIT_METRIC, LENGTH_METRIC_METER,
     * LENGTH_IMPERIAL_FOOT_MILE, SURFACE_METRIC_METER or SURFACE_IMPERIAL_FOOT_MILE depending on
     * the group consulted. A stored length or surface code therefore has to be read together with
     * the measure system it belongs to.
     */
    public static final class MeasureUnits {
        public static final int UNIT_METRIC = 0;
        public static final int UNIT_IMPERIAL = 1;

        public static final int LENGTH_METRIC_METER = 0;
        public static final int LENGTH_METRIC_KENRIKEY = 1;
        public static final int LENGTH_METRIC_BULIKEY = 2;

        public static final int LENGTH_IMPERIAL_FOOT_MILE = 0;
        public static final int LENGTH_IMPERIAL_FOOT_NMILE = 1;
        public static final int LENGTH_IMPERIAL_YARD_MILE = 2;
        public static final int LENGTH_IMPERIAL_YARD_NMILE = 3;

        /**
         * Metric surface codes run 0 to 8 and imperial ones 0 to 2. A stored 2 is
         * SURFACE_METRIC_HECTARE under UNIT_METRIC but SURFACE_IMPERIAL_ACRE under UNIT_IMPERIAL.
         */
        public static final int SURFACE_METRIC_METER = 0;
        public static final int SURFACE_METRIC_ARE_HECTARE = 1;
        public static final int SURFACE_METRIC_HECTARE = 2;
        public static final int SURFACE_METRIC_FANEGA_VLC = 3;
        public static final int SURFACE_METRIC_FANEGA_CAST = 4;
        public static final int SURFACE_METRIC_FANEGA_COL = 5;
        public static final int SURFACE_METRIC_TSUBOTANKEY = 6;
        public static final int SURFACE_METRIC_LIMUKEY = 7;
        public static final int SURFACE_METRIC_CUERDAKEY = 8;
        public static final int SURFACE_IMPERIAL_FOOT_MILE = 0;
        public static final int SURFACE_IMPERIAL_YARD_MILE = 1;
        public static final int SURFACE_IMPERIAL_ACRE = 2;
    }

    /**
     * Keys are hyphenated lower-case strings, and a lookup matches the exact text. Changing a
     * key's text leaves anything saved under the old text out of reach through the constant. Two
     * constants sharing one text would read and write the same entry.
     */
    public static final class PrivatePrefs {
        public static final String PREFS_NAME_SETTINGS = "prefs_settings";

        public static final String KEY_FIRST_INSTALL = "is-first-install";
        public static final String KEY_SLIDEME_HELP = "is-slideme-help";
        public static final String KEY_LAST_VERRSION = "last-version";

        public static final String KEY_UNIT_LENGTH = "length-unit";
        public static final String KEY_UNIT_MEASURE = "measure-unit";
        public static final String KEY_UNIT_SURFACE = "surface-unit";
        public static final String KEY_COORDINATE_UNIT = "coordinate-unit";
        public static final String KEY_MAP_TYPE = "map-type";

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

        public static final String KEY_SHOW_CROSSHAIR = "show-crosshair";
        public static final String KEY_SHOW_LABELS = "show-labels";
        public static final String KEY_SHOW_PINS = "show-pins";
        public static final String KEY_SHOW_POLYGONS = "show-polygons";
        public static final String KEY_SHOW_HOLES = "show-holes";

        public static final String KEY_TOOLBAR_BOTTOM_OPEN = "toolbar-bottom-open";

        /**
         * One key per export kind. Four of them end with the same text as a FileExtensions
         * constant (csv, gpx, kml, mmp), while png and pdf have no extension constant in this
         * class.
         */
        public static final String KEY_EXPORT_PNG = "export-png";
        public static final String KEY_EXPORT_PDF = "export-pdf";
        public static final String KEY_EXPORT_CSV = "export-csv";
        public static final String KEY_EXPORT_GPX = "export-gpx";
        public static final String KEY_EXPORT_KML = "export-kml";
        public static final String KEY_EXPORT_MMP = "export-mmp";

        /**
         * Settings keys carry the "setting" part only in their constant names; their string values
         * have no common prefix, so look them up by constant rather than by pattern.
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
        public static final String KEY_SETTING_UTM_DATUM = "utm-datum-index";
        public static final String KEY_SETTING_PIN_SOUND = "pin-sound";

        /**
         * The pms- keys form one group by prefix, next to IntentExtraKey.KEY_PMS_RESPONSE_CODE.
         * Keeping that prefix for new entries keeps the group's stored values recognisable
         * together.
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
}
