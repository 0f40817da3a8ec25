/*
 * Subtracts two floats through their shortest decimal strings, so the difference follows the
 * written digits instead of the floats' binary approximations.
 */
package com.brivaza.framework.util;

import java.math.BigDecimal;

/**
 * Decimal arithmetic on amounts without binary rounding noise.
 */
public class MathUtil {

    /** a - b, computed on the decimal values as written (e.g. 10.1 - 0.2 = 9.9). */
    public static double subtract(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).doubleValue();
    }
}
