package com.privotec.measuremap.library.utils;

/**
 * Reference ellipsoid semi-axes in meters, major is equatorial and minor is polar.
 */
public final class Constants$Ellipsoide {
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
     * MINORS and MAJORS are parallel arrays: index i in one must match index i in the other, so
     * add or reorder entries in both together.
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
     * Same order as MINORS; index 0 is WGS 84 and the last is WGS 72.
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
     * A separate list with its own order, 35 entries, some repeated or given as literal values, so
     * its indices do not match MAJORS or MINORS.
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
     * Parallel to EQUATORIAL_RADIUS: both have 35 entries and index i in one belongs with index i
     * in the other, for example index 0 pairs WGS_84_MAJOR with 0.006694380004260827. Squared
     * eccentricity is 1 - (b/a)^2; for WGS 84, 1 - (6356752.3142/6378137)^2 is about 0.0066944.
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
