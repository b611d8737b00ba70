package com.privotec.measuremap.library;

/**
 * The type byte here is 0x05, so rotate_animation = 2131034112 = 0x7F050000 is entry 0 of this
 * type.
 */
public final class R$animator {
    public static final int rotate_animation = 2131034112;
}
