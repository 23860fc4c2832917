/*
 * Replaces the alpha byte of a packed ARGB int, e.g. withAlpha(0xFF336699, 0x80) gives 0x80336699.
 */
package com.rendatro.app.util;

public class ColorUtils {

    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00ffffff);
    }
}
