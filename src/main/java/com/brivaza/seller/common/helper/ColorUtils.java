package com.brivaza.seller.common.helper;

public class ColorUtils {
    /**
     * Example: 0.5 with 0xFF336699 gives 0x7F336699, since 127.5 truncates to 127.
     */
    public static int withAlpha(float percent, int color) {
        // replaces the alpha channel of color with percent (0..1)
        return ((int) (percent * 0xff)) << 24 | (0xffffff & color);
    }
}
