/*
 * Declares an empty public class with no fields or methods.
 */
package com.privotec.measuremap.library.imageutils;

public class ImageUtils {
}
