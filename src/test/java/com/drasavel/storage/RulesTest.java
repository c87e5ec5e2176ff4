/*
 * Plain checks of model and helper rules under Robolectric, without driving any screen. They cover
 * card validation and brand detection, past-due status and price formatting for units, and the
 * service-data auto-billing flag. They also cover Canadian currency formatting and what
 * PrefsHelper keeps across clear, along with its review-prompt gate.
 */
package com.drasavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drasavel.storage.models.Card;
import com.drasavel.storage.models.MoveInCost;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.models.User;
import com.drasavel.storage.utils.CreditCardType;
import com.drasavel.storage.utils.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;

/** The rules that the pay, home and sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds a card with only the fields that isValid and formattedExpiration read.
     */
    private static Card card(String number, int month, int year, String cvc) {
        Card card = new Card();
        card.number = number;
        card.expirationMonth = month;
        card.expirationYear = year;
        card.cvc = cvc;
        return card;
    }

    @Test
    public void cardNeedsLuhnNumberMonthFutureExpiryAndCode() {
        // Expiry years are taken relative to today, so the valid case keeps passing over time, and
        // January of last year is always in the past.
        int next = YearMonth.now().getYear() + 1;
        assertTrue(card("4242 4242 4242 4242", 12, next, "123").isValid());
        // Changing only the last digit breaks the Luhn checksum.
        assertFalse(card("4242 4242 4242 4241", 12, next, "123").isValid());
        assertFalse(card("4242 4242 4242 4242", 13, next, "123").isValid());
        assertFalse(card("4242 4242 4242 4242", 1, YearMonth.now().getYear() - 1, "123").isValid());
        assertFalse(card("4242 4242 4242 4242", 12, next, "12").isValid());
        // The expiry is printed as a two-digit month and the last two digits of the year, for
        // example month 3 of 2030 as 03/30.
        assertEquals("03/30", card("4242424242424242", 3, 2030, "123").formattedExpiration());
    }

    @Test
    public void cardBrandFollowsTheNumbersPrefix() {
        assertEquals(CreditCardType.VISA, CreditCardType.detect("4111 1111 1111 1111"));
        assertEquals(CreditCardType.MASTERCARD, CreditCardType.detect("5555 5555 5555 4444"));
        // A 2221 prefix also counts as Mastercard, not only numbers in the 5 range.
        assertEquals(CreditCardType.MASTERCARD, CreditCardType.detect("2221 0000 0000 0009"));
        assertEquals(CreditCardType.AMERICAN_EXPRESS, CreditCardType.detect("3782 822463 10005"));
        assertEquals(CreditCardType.DISCOVER, CreditCardType.detect("6011 1111 1111 1117"));
        assertEquals(CreditCardType.JCB, CreditCardType.detect("3530 1113 3330 0000"));
        assertEquals(CreditCardType.UNKNOWN, CreditCardType.detect("9999 9999"));
    }

    @Test
    public void unitWithoutLockedKeyAndOwingIsPastDueAndAutoBillingNeedsOne() throws Exception {
        // A positive balance with no locked-key field counts as past due.
        Unit owing = Unit.createUnit(new JSONObject("{\"id\":\"1\",\"unit_name\":\"A1\",\"unit_id\":\"9\",\"balance\":\"12.50\"}"));
        assertTrue(owing.isPastDue());
        Unit paid = Unit.createUnit(new JSONObject("{\"id\":\"1\",\"unit_name\":\"A1\",\"unit_id\":\"9\",\"balance\":0,\"rent\":\"45\"}"));
        assertFalse(paid.isPastDue());
        // A whole rent of 45 formatted with zero decimals shows no cents.
        assertEquals("$45", paid.getFormattedPrice(0));
        assertTrue(ServiceData.createServiceData(new JSONObject("{\"auto_billing\":\"1\"}")).autoBilling);
        // Only the string 1 turns auto billing on; the string true does not.
        assertFalse(ServiceData.createServiceData(new JSONObject("{\"auto_billing\":\"true\"}")).autoBilling);
    }

    @Test
    public void canadianAmountsAreInCanadianDollars() {
        assertEquals("CA$45.50", MoveInCost.formatAmount(45.5, 2, "CAD"));
    }

    @Test
    public void clearKeepsTheAddressAndReviewIsPromptedOncePerVersion() {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        // The server address must survive clear, unlike the user.
        prefs.setUrl("http://127.0.0.1:1/");
        prefs.setUser(new User());
        prefs.clear();
        assertNull(prefs.getUser());
        assertEquals("http://127.0.0.1:1/", prefs.getUrl());

        // The prompt shows until the current version has been recorded, and not again for that
        // version.
        assertTrue(prefs.shouldShowReviewPrompt());
        prefs.updateLastVersionPrompted();
        assertFalse(prefs.shouldShowReviewPrompt());
    }
}
