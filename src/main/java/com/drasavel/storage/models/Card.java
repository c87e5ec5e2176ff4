package com.drasavel.storage.models;

import java.time.YearMonth;
import java.util.Locale;

/**
 * A payment card as entered on the add card screen. It is kept on the device only, encrypted as
 * JSON, and sent with each payment.
 */
public class Card {
    public String name;
    public String number;
    public String cvc;
    public int expirationMonth;
    /**
     * Four digits, e.g. 2030.
     */
    public int expirationYear;
    public String postalCode;
    public String brand;
    public String lastFourDigits;

    /**
     * Month 3 of 2030 gives "03/30".
     */
    public String formattedExpiration() {
        return String.format(Locale.US, "%02d/%02d", expirationMonth, expirationYear % 100);
    }

    /**
     * The number (spaces and dashes ignored) must have 13 to 19 digits and pass the Luhn check,
     * the month must be 1-12, the expiry month must not be past and the code must have 3 or 4
     * digits.
     */
    public boolean isValid() {
        if (number == null || cvc == null || !cvc.matches("\\d{3,4}")) {
            return false;
        }
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        if (sum % 10 != 0 || expirationMonth < 1 || expirationMonth > 12) {
            return false;
        }
        return !YearMonth.of(expirationYear, expirationMonth).isBefore(YearMonth.now());
    }
}
