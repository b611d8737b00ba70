package com.privotec.measuremap.library.utils;

/**
 * The value is a placeholder that must be replaced before use.
 */
public final class Constants$ApiKeys {
    public static final String BROWSER_API_KEY = "YOUR_BROWSER_API_KEY";
}
