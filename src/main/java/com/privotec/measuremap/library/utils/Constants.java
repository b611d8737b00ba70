package com.privotec.measuremap.library.utils;

/**
 * Empty holder; the nested constant groups live in separate classes named Constants$Name.
 */
public final class Constants {
}
