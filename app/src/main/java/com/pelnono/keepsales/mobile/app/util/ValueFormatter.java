package com.pelnono.keepsales.mobile.app.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/*
 * Formats money and quantity values the same way across screens and printouts
 */

public class ValueFormatter {

    private static ValueFormatter mInstance;

    private ValueFormatter() {
    }

    public static synchronized ValueFormatter getInstance() {
        if (mInstance == null) {
            mInstance = new ValueFormatter();
        }
        return mInstance;
    }

    /**
     * Same rounding as the screens' own copies of this method: "#.##" keeps at most two decimals
     * and drops trailing zeros, and CEILING rounds toward positive infinity. So "12.341" becomes
     * "12.35", "12.50" becomes "12.5" and "12.0" becomes "12". The value must be a plain number;
     * a grouping comma throws NumberFormatException, so pass such text through extractRealValue
     * first.
     */
    public String roundDecimalValue(String value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        return decimalFormat.format(Double.parseDouble(value));
    }

    /**
     * Removes the grouping commas from a number written for display, so "1,234,567.50" becomes
     * "1234567.50" and can be parsed.
     */
    public String extractRealValue(String value) {
        return value.replace(",", "");
    }
}
