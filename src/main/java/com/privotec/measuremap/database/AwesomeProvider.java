/*
 * Sets this app's provider authority once, when the class loads, for both the table definitions
 * and the base provider.
 */
package com.privotec.measuremap.database;

import com.privotec.measuremap.library.database.AwesomeTables;
import com.privotec.measuremap.library.database.BaseAwesomeProvider;

/**
 * The app's ContentProvider.
 */
public class AwesomeProvider extends BaseAwesomeProvider {
    private static final String AUTHORITY = "com.privotec.measuremap.providers.AwesomeProvider";

    static {
        // Assigned in a static block so the tables and the provider share one authority before any
        // instance handles a query.
        AwesomeTables.AUTHORITY = AUTHORITY;
        setAuthority(AUTHORITY);
    }

    @Override
    public void polygonSynced() {
    }
}
