package com.hk1949.aiodoctor.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Float arithmetic done in decimal, so that 0.1f * 3 gives 0.3 and not 0.3000001.
 */
public class DecimalUtil {

    private static final int SCALE = 10;

    /**
     * Whole-number quotient; the remainder is dropped, so 500 / 200 gives 2.
     */
    public static int divide(int dividend, int divisor) {
        return dividend / divisor;
    }

    public static float divide(float dividend, float divisor) {
        return new BigDecimal(Float.toString(dividend))
                .divide(new BigDecimal(Float.toString(divisor)), SCALE, RoundingMode.HALF_UP)
                .floatValue();
    }

    public static float multiply(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }
}
