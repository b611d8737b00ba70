/*
 * Hands out map marker, label and cluster BitmapDescriptors by integer key. Each one is created
 * from its drawable resource on first request and kept in a static SparseArray. That array is
 * shared by every caller for the life of the process, so each resource is loaded at most once once
 * it succeeds.
 */
package com.privotec.measuremap.library.imageutils;

import android.util.SparseArray;

import com.privotec.measuremap.library.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class BitmapHolder {

    /**
     * Keyed by the KEY_ constants; it only ever holds non-null descriptors.
     */
    private static SparseArray bitmaps = new SparseArray();

    public static final int KEY_PIN_RED = 0;
    public static final int KEY_PIN_BLUE = 1;
    public static final int KEY_PIN_GRAY = 2;
    public static final int KEY_PIN_PURPLE = 3;
    public static final int KEY_PIN_GREEN = 4;
    public static final int KEY_LABEL_BLUE = 5;
    public static final int KEY_LABEL_WHITE = 6;
    public static final int KEY_LABEL_ORANGE = 7;
    public static final int KEY_LABEL_GREEN = 8;
    public static final int KEY_LABEL_PURPLE = 9;
    public static final int KEY_LABEL_RED = 10;
    public static final int KEY_CLUSTER = 11;

    /**
     * Maps a KEY_ constant to its drawable resource id. Any other key, for example 12 or -1,
     * matches no case and returns -1.
     */
    private static int getIdFromKey(int key) {
        int id = -1;

        switch (key) {
            case KEY_PIN_RED:
                id = R.drawable.ic_pin_red;
                break;
            case KEY_PIN_BLUE:
                id = R.drawable.ic_pin_blue;
                break;
            case KEY_PIN_GRAY:
                id = R.drawable.ic_pin_grey;
                break;
            case KEY_PIN_PURPLE:
                id = R.drawable.ic_pin_purple;
                break;
            case KEY_PIN_GREEN:
                id = R.drawable.ic_pin_green;
                break;
            case KEY_LABEL_BLUE:
                id = R.drawable.bubble_blue;
                break;
            case KEY_LABEL_WHITE:
                id = R.drawable.bubble_white;
                break;
            case KEY_LABEL_ORANGE:
                id = R.drawable.bubble_orange;
                break;
            case KEY_LABEL_GREEN:
                id = R.drawable.bubble_green;
                break;
            case KEY_LABEL_PURPLE:
                id = R.drawable.bubble_purple;
                break;
            case KEY_LABEL_RED:
                id = R.drawable.bubble_red;
                break;
            case KEY_CLUSTER:
                id = R.drawable.ic_cluster_markers;
                break;
        }

        return id;
    }

    public static BitmapDescriptor getBitmap(int key) {
        // The id is resolved even on a cache hit. An unknown key maps to -1 and is never stored,
        // so that call returns null.
        BitmapDescriptor bitmap = (BitmapDescriptor) bitmaps.get(key);
        int id = getIdFromKey(key);

        //if bitmap was not cached yet, load it from resources
        if (bitmap == null && id != -1) {
            bitmap = BitmapDescriptorFactory.a(id);

            // A null result is not cached, so the next call for the same key tries again.
            if (bitmap != null) {
                //store bitmap with current key
                bitmaps.put(key, bitmap);
            }
        }

        return bitmap;
    }
}
