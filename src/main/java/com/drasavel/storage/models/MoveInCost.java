package com.drasavel.storage.models;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * A cost of moving in. Only its amount formatting is used.
 */
public class MoveInCost {

    /**
     * Canada ("CA", or its currency "CAD") gives Canadian dollars, anything else US dollars.
     * digits is the least number of fraction digits, as in Unit.getFormattedPrice: in a US locale
     * 45 with digits 0 gives "$45", 45.5 with digits 2 gives "$45.50".
     */
    public static String formatAmount(double amount, int digits, String countryCode) {
        boolean canadian = "CA".equalsIgnoreCase(countryCode) || "CAD".equalsIgnoreCase(countryCode);
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(canadian ? "CAD" : "USD"));
        format.setMinimumFractionDigits(digits);
        return format.format(amount);
    }
}
