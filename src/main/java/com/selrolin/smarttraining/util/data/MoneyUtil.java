package com.selrolin.smarttraining.util.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money sums on decimal texts, exact (BigDecimal) and rounded half up to two places.
 */
public class MoneyUtil {

    /** a × b, e.g. "2.5" and "3" give "7.50". Throws NumberFormatException on a text that is no number. */
    public static String multiply(String a, String b) {
        // A null text throws NullPointerException. Halves round up: "2.345" × "1" gives "2.35".
        // toPlainString never uses exponent form, so 1000 prints "1000.00".
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
