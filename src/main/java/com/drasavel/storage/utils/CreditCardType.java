package com.drasavel.storage.utils;

import java.util.regex.Pattern;

/**
 * Card brands told apart by the number's issuer prefix (IIN). Spaces and other non-digits are
 * ignored.
 */
public enum CreditCardType {
    VISA("4"),
    MASTERCARD("5[1-5]|2(22[1-9]|2[3-9]\\d|[3-6]\\d\\d|7[01]\\d|720)"),
    AMERICAN_EXPRESS("3[47]"),
    DISCOVER("6011|64[4-9]|65|622(12[6-9]|1[3-9]\\d|[2-8]\\d\\d|9[01]\\d|92[0-5])"),
    JCB("35(2[89]|[3-8]\\d)"),
    UNKNOWN("$^");

    private final Pattern prefix;

    CreditCardType(String prefix) {
        this.prefix = Pattern.compile("^(" + prefix + ")");
    }

    /**
     * The brand of the given number, UNKNOWN when no prefix matches.
     */
    public static CreditCardType detect(String number) {
        String digits = number.replaceAll("\\D", "");
        for (CreditCardType type : values()) {
            if (type.prefix.matcher(digits).find()) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
