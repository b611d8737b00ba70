/*
 * Holds the app's map-receive permission name as a string constant for code to reference.
 */
package com.privotec.measuremap;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.privotec.measuremap.permission.MAPS_RECEIVE";

    }
}
