/*
 * Tests paying a bill, adding a card and toggling auto pay, each reached as a tenant does. The
 * tenant signs in, home loads service data and the Pay Bill row, the row is tapped, and
 * PayBillActivity is built from the intent it started. Saved cards are put on the device through
 * StorageManager under their last four digits. Results are read from the dialog on screen, the
 * latest toast and the fake server's JSON state. Swapping in the "expired" token makes requests
 * fail, and the real token is put back afterwards.
 */
package com.drasavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.PayBillActivity;
import com.drasavel.storage.fragments.AddCardFragment;
import com.drasavel.storage.models.Card;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.MoveInCost;
import com.drasavel.storage.utils.GsonHelper;
import com.drasavel.storage.utils.StorageManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J9 pay bill, J10 add card and J11 auto pay, from the home screen's Pay Bill row. */
public class PayJobsTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    // Helpers shared with ProfileJobsTest and RentJobTest.

    static void idle() {
        // Runs the main looper's posted work for 300 ms, so dialogs and click results are in place
        // before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The message of the latest dialog while it shows, else null. */
    static String shownMessage() {
        // Uses the latest Dialog of any kind and reads the framework message view. It returns null
        // when nothing shows or that view is absent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Presses android.R.id.button1 (positive), button2 (negative) or button3 (neutral). */
    static void press(int button) {
        // Clicks a button of the latest dialog by its framework id, then idles so the handler's
        // effects land.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of the screen's list. */
    static List<View> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The same forced layout as on home, so the RecyclerView creates its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static JsonObject item(JsonObject state, String key, String field, String value) {
        for (JsonElement e : state.getAsJsonArray(key)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs in as A12's tenant and opens Pay Bill from the home row, as a tenant does. */
    private PayBillActivity payBill() {
        // Signs in only when no user is saved. This way a test that signed in first, or that calls
        // payBill again, keeps its session and the state it set up.
        if (prefs.getUser() == null) {
            signIn("tenant@example.com", "secret1");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, false)).setup().get();
        // Waits for the service data as well as the row, since Pay Bill shows the balance and
        // dates from that data.
        waitUntil(() -> prefs.hasServiceData() && find(home, "paybill-cell") != null);
        find(home, "paybill-cell").performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PayBillActivity activity = Robolectric.buildActivity(PayBillActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View find(Activity home, String cell) {
        for (View row : rows(home)) {
            if (cell.contentEquals(row.getContentDescription())) {
                return row;
            }
        }
        return null;
    }

    private void keepCard(String number) {
        Card card = new Card();
        card.name = "Tess Tenant";
        card.number = number;
        card.cvc = "123";
        card.expirationMonth = 12;
        card.expirationYear = 2030;
        card.postalCode = "35121";
        // Stores the card's JSON encrypted under its last four digits. For "4111111111111111",
        // substring(12) gives "1111", the same alias the add-card flow uses.
        new StorageManager(prefs).encrypt(app, number.substring(12), GsonHelper.toJson(card));
    }

    private void pay(PayBillActivity activity, int option) {
        activity.findViewById(R.id.pay_bill).performClick();
        // Taps Pay Bill, then one of the choice dialog's buttons: button2 pays one month's rent,
        // button3 the current balance.
        press(option);
    }

    @Test
    public void payBillPaysWithTheSavedCard() {
        // A declined card shows the server's message; a failed request the failure toast.
        item(server.state(), "units", "id", "101").addProperty("rent", "100.00");
        signIn("tenant@example.com", "secret1");
        // A number the fake server declines with its own message.
        keepCard("4000000000000002");
        PayBillActivity declined = payBill();
        View root = declined.findViewById(R.id.fragment);
        assertEquals(MoveInCost.formatAmount(125.5, 0, "USD"), text(root, R.id.balance));
        assertEquals("11/30/2026", text(root, R.id.current_paid_date));
        assertEquals(app.getString(R.string.use_card_ending, "0002"), text(root, R.id.use_card));
        pay(declined, android.R.id.button2); // one month's rent
        waitUntil(() -> "Your card was declined.".equals(shownMessage()));
        String token = prefs.getAuthToken();
        // With the "expired" token the request fails and shows the failure toast. Pay Bill is
        // enabled again, cancelling the choice dialog also leaves it enabled, and the server
        // records no payment.
        prefs.setAuthToken("expired");
        pay(declined, android.R.id.button2);
        waitUntil(() -> app.getString(R.string.payment_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(declined.findViewById(R.id.pay_bill).isEnabled());
        declined.findViewById(R.id.pay_bill).performClick();
        ShadowDialog.getLatestDialog().cancel(); // back on the choice
        idle();
        assertTrue(declined.findViewById(R.id.pay_bill).isEnabled());
        assertEquals(0, server.state().getAsJsonArray("payments").size());

        // One month's rent, answered after the screen has gone.
        prefs.setAuthToken(token);
        keepCard("4111111111111111");
        PayBillActivity gone = payBill();
        // Holding the server's lock lets the fragment be removed while the payment request is
        // outstanding. The answer must still close the progress dialog and record 100.
        synchronized (server) {
            pay(gone, android.R.id.button2);
            gone.getSupportFragmentManager().beginTransaction().remove(shownFragment(gone)).commitNow();
        }
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        JsonObject rent = server.state().getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals(100.0, rent.get("amount").getAsDouble(), 0.001);

        PayBillActivity activity = payBill();
        // After the 100 payment the balance left is 25.5. Paying it brings a rating prompt and the
        // success toast, and brings the unit's balance to 0.
        pay(activity, android.R.id.button3); // current balance
        waitUntil(() -> String.valueOf(shownMessage()).startsWith("Are you happy with the app?"));
        assertEquals(app.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
        JsonObject payment = server.state().getAsJsonArray("payments").get(1).getAsJsonObject();
        assertEquals(25.5, payment.get("amount").getAsDouble(), 0.001);
        assertEquals("1111", payment.get("card_last_four").getAsString());
        assertEquals(0, item(server.state(), "units", "id", "101").get("balance").getAsDouble(), 0.001);
        // Declining the rating prompt finishes Pay Bill.
        press(android.R.id.button2); // not now
        assertTrue(activity.isFinishing());
    }

    private void enterCard(AddCardFragment fragment, String... values) {
        // Fields are filled in this order, so each caller passes five values in the same order:
        // name, number, expiration, code, postal code.
        int[] ids = {R.id.name, R.id.card_number, R.id.card_expiration, R.id.card_cvv_code, R.id.card_postal_code};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) fragment.getView().findViewById(ids[i])).setText(values[i]);
        }
        fragment.getView().findViewById(R.id.action_button).performClick();
        idle();
    }

    private AddCardFragment addCard(PayBillActivity activity) {
        activity.findViewById(R.id.add_card).performClick();
        idle();
        return (AddCardFragment) shownFragment(activity);
    }

    @Test
    public void addCardValidatesKeepsTheCardAndTellsPayBill() {
        PayBillActivity activity = payBill();
        // With no saved card, Pay Bill is disabled and the card row offers to add a payment
        // method.
        assertFalse(activity.findViewById(R.id.pay_bill).isEnabled());
        assertEquals(app.getString(R.string.add_payment_method), text(activity.findViewById(R.id.fragment), R.id.add_card));
        AddCardFragment fragment = addCard(activity);

        // Each row fixes the field the row before left wrong and leaves the next one wrong. The
        // sixth value is the message expected, and copyOf drops it before entry.
        String[][] cases = {
                {"Bob", "", "", "", "", "Name is invalid"},
                {"Tess Tenant", "4111 1111", "", "", "", "Card number is invalid"},
                {"Tess Tenant", "3530111333300000", "", "", "", "JCB cards are not supported"},
                {"Tess Tenant", "4111111111111111", "13/30", "", "", "Expiration month is invalid."},
                {"Tess Tenant", "4111111111111111", "12/20", "", "", "Expiration year is invalid."},
                {"Tess Tenant", "4111111111111111", "1230", "", "", "Expiration is invalid."},
                {"Tess Tenant", "4111111111111111", "12/30", "12", "", "Code is invalid."},
                {"Tess Tenant", "4111111111111111", "12/30", "123", "351", "Postal Code is invalid."},
                {"Tess Tenant", "4111111111111112", "12/30", "123", "35121", "Card is invalid."},
        };
        for (String[] c : cases) {
            enterCard(fragment, Arrays.copyOf(c, 5));
            assertEquals(c[5], shownMessage());
        }
        EditText number = fragment.getView().findViewById(R.id.card_number);
        // The number field shows the digits in groups of four.
        assertEquals("4111 1111 1111 1112", number.getText().toString());

        enterCard(fragment, "Tess Tenant", "4111111111111111", "12/30", "123", "35121");
        waitUntil(() -> shownMessage() != null && shownMessage().startsWith("Your card has been saved to your device."));
        StorageManager storage = new StorageManager(prefs);
        // Only "1111" is kept, and its brand is found to be visa.
        assertEquals(Arrays.asList("1111"), storage.getAliases());
        assertEquals("visa", GsonHelper.fromJson(storage.decrypt("1111"), Card.class).brand);
        assertEquals(app.getString(R.string.use_card_ending, "1111"), text(activity.findViewById(R.id.fragment), R.id.use_card));
        assertTrue(activity.findViewById(R.id.pay_bill).isEnabled());

        // Where the location forces auto pay, the card is saved for auto pay first.
        Location location = prefs.getLocation();
        // With auto pay forced, the new card is first sent as the auto pay card. It replaces
        // "1111", and only the progress dialog is shown, not the saved-card message.
        location.forceAutoPay = true;
        prefs.setLocation(location);
        int dialogs = ShadowDialog.getShownDialogs().size();
        enterCard(addCard(activity), "Tess Tenant", "5555555555554444", "12/30", "123", "35121");
        waitUntil(prefs::hasAutoPay);
        JsonObject update = server.state().getAsJsonArray("auto_pay_updates").get(0).getAsJsonObject();
        assertEquals("4444", update.get("card_last_four").getAsString());
        assertTrue(prefs.hasAutoPay());
        assertEquals(Arrays.asList("4444"), storage.getAliases());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size()); // only the progress dialog
    }

    @Test
    public void autoPaySwitchConfirmsSavesRevertsAndStaysOnWhenForced() {
        PayBillActivity noCard = payBill();
        SwitchCompat toggle = noCard.findViewById(R.id.auto_pay_switch);
        // With no card, the switch shows a message and stays off.
        toggle.performClick();
        assertEquals("You need to add a payment method before enabling.", shownMessage());
        assertFalse(toggle.isChecked());

        keepCard("4111111111111111");
        PayBillActivity activity = payBill();
        toggle = activity.findViewById(R.id.auto_pay_switch);
        toggle.performClick();
        assertEquals("Are you sure you want to enable auto pay?", shownMessage());
        // The positive button confirms. The server's unit then has auto_pay true, and the label
        // reads On.
        press(android.R.id.button1);
        waitUntil(prefs::hasAutoPay);
        assertTrue(item(server.state(), "units", "id", "101").get("auto_pay").getAsBoolean());
        assertEquals("Auto Pay: On", text(activity.findViewById(R.id.fragment), R.id.auto_pay_label));

        String token = prefs.getAuthToken();
        // With the "expired" token, disabling fails, and the switch and the stored auto pay
        // setting stay on.
        prefs.setAuthToken("expired");
        toggle.performClick();
        assertEquals("Are you sure you want to disable auto pay?", shownMessage());
        press(android.R.id.button1);
        waitUntil(() -> "Auto pay failed to update. Please try again".equals(shownMessage()));
        assertTrue(toggle.isChecked());
        assertTrue(prefs.hasAutoPay());

        prefs.setAuthToken(token);
        Location location = prefs.getLocation();
        // When the location forces auto pay, the switch cannot be turned off and the tenant is
        // sent to the office.
        location.forceAutoPay = true;
        prefs.setLocation(location);
        PayBillActivity forced = payBill();
        toggle = forced.findViewById(R.id.auto_pay_switch);
        toggle.performClick();
        assertEquals("You need to contact the office to disable auto pay.", shownMessage());
        assertTrue(toggle.isChecked());
    }
}
