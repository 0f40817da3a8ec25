/*
 * Utility that finds the base-10 exponent of a float.
 */
package com.brivaza.seller.business.newstatistics.chart;

public class ScaleUtils {

    /**
     * 获取小数点级数
     */
    public static int getOrderOfMagnitude(float number) {
        // Scales by 10 until the value lands in [1, 10): 250 gives 2, 0.05 gives -2, and 0 gives
        // 0.
        if (number != 0) {
            if (number >= 1 && number < 10) {
                return 0;
            } else if (number >= 10) {
                return getOrderOfMagnitude(number / 10) + 1;
            } else {
                return getOrderOfMagnitude(number * 10) - 1;
            }
        }
        return 0;
    }
}
