package com.lgc.garylianglib.util.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as text with two decimals.
 */
public class PriceUtils {

    private PriceUtils() {
    }

    /**
     * e.g. 12.5 gives "12.50".
     */
    public static String formatPrice(double price) {
        // String.valueOf avoids binary error: 2.675 rounds to 2.68, where new BigDecimal(2.675)
        // would give 2.67.
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A price given as text; text that is not a number is returned as it is, none gives "0.00".
     */
    public static String formatPrice(String price) {
        // Blank text counts as no price.
        if (price == null || price.trim().isEmpty()) {
            return formatPrice(0.0);
        }
        try {
            // HALF_UP: "1.005" gives "1.01"; toPlainString never uses exponent form.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
