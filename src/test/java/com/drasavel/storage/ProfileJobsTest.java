/*
 * Drives the profile screen and the three screens it opens. Each test starts from a signed-in home
 * screen built under Robolectric, then checks the views and the stored preferences or server state
 * afterwards. profile() signs in, builds HomeActivity, waits for service data and taps the profile
 * menu item. It stores that activity in home, which open, back and tap all read, so profile() must
 * run before any of them. open clicks a preference and idles the main looper so its result can be
 * seen, and back pops the fragment back stack to return to the profile.
 */
package com.drasavel.storage;

import static com.drasavel.storage.PayJobsTest.idle;
import static com.drasavel.storage.PayJobsTest.item;
import static com.drasavel.storage.PayJobsTest.press;
import static com.drasavel.storage.PayJobsTest.rows;
import static com.drasavel.storage.PayJobsTest.shownMessage;
import static com.drasavel.storage.PayJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;

import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.SelectUnitActivity;
import com.drasavel.storage.activities.StartupActivity;
import com.drasavel.storage.fragments.LocationFragment;
import com.drasavel.storage.fragments.ProfileFragment;
import com.drasavel.storage.fragments.UpdateUserFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J19 profile, J20 location info, J21 update account and J22 select unit. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * The application context used to build intents and to resolve string resources, so expected
     * texts come from the resources rather than being copied into the test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by profile(). Every helper that inspects started activities or the fragment stack reads
     * it, so it stays null until profile() has run.
     */
    private HomeActivity home;

    /** Signs in as A12's tenant and opens the profile from the home screen's menu. */
    private ProfileFragment profile() {
        signIn("tenant@example.com", "secret1");
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, false)).setup().get();
        // Blocks until the preferences hold service data, so the menu item is tapped only after
        // the home screen's load has finished.
        waitUntil(prefs::hasServiceData);
        shadowOf(home).clickMenuItem(R.id.profile);
        // Runs the queued main-looper work so the fragment transaction started by the menu item
        // has committed before shownFragment reads it.
        idle();
        return (ProfileFragment) shownFragment(home);
    }

    private void open(ProfileFragment profile, String key) {
        // The click runs synchronously, and the idle that follows flushes any fragment transaction
        // or activity start it queued, so the caller can inspect the result at once.
        profile.findPreference(key).performClick();
        idle();
    }

    private void back() {
        // Returns to the profile synchronously, so the next open finds the profile's preferences
        // attached again.
        home.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void profileOpensItsEntriesSwitchesAndLogsOut() {
        ProfileFragment profile = profile();
        assertEquals("2022.10", profile.findPreference("version").getSummary());
        open(profile, "units");
        // Units is launched for a result, so it is read from the shadow's for-result queue rather
        // than through getNextStartedActivity.
        Intent units = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SelectUnitActivity.class.getName(), units.getComponent().getClassName());
        open(profile, "account");
        assertTrue(shownFragment(home) instanceof UpdateUserFragment);
        back();
        open(profile, "location");
        assertTrue(shownFragment(home) instanceof LocationFragment);
        back();

        // Each toggle is checked with the opposite default, so a missing key fails the assert
        // instead of passing on the default value.
        SwitchPreferenceCompat notifications = profile.findPreference("notifications");
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertFalse(prefs.getBoolean("notifications_enabled", true));
        notifications.performClick();
        assertTrue(prefs.getBoolean("notifications_enabled", false));
        SwitchPreferenceCompat fingerprint = profile.findPreference("fingerprint");
        // In the test environment the switch is expected to be disabled, with the no-support text
        // as its summary.
        assertFalse(fingerprint.isEnabled());
        assertEquals(app.getString(R.string.no_fingerprint_support), fingerprint.getSummary());

        // A customer id set just before logout checks that logout keeps it, along with the
        // location, terms and first-dialog flags, while the user and current unit are cleared.
        prefs.setCustomerId(7);
        shadowOf(home).clickMenuItem(R.id.logout);
        assertEquals(app.getString(R.string.log_out_message), shownMessage());
        // button1 is the dialog's positive button, which confirms the logout.
        press(android.R.id.button1);
        assertNull(prefs.getUser());
        assertNull(prefs.getCurrentUnit());
        assertEquals(3, prefs.getLocation().id);
        assertEquals(7, prefs.getCustomerId());
        assertTrue(prefs.termsAccepted() && prefs.seenFirstDialog());
        assertEquals(StartupActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /**
     * Clicks the view and returns the next activity the home screen started, or null if the click
     * started none. Reading consumes the queue, so each call sees only its own start.
     */
    private Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void locationInfoShowsTheOfficeAndOpensDialerMailAndBrowser() {
        open(profile(), "location");
        View root = shownFragment(home).getView();
        assertEquals("Barr Storage Main", text(root, R.id.name));
        assertEquals("100 Main St", text(root, R.id.address1));
        assertEquals(app.getString(R.string.address_line, "Oneonta", "AL", "35121"), text(root, R.id.address2));

        Intent dial = tap(root, R.id.phone_number);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:205-555-0100"), dial.getData());
        Intent mail = tap(root, R.id.email);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The mail intent is wrapped in a chooser, so the address is read from the inner intent
        // carried as EXTRA_INTENT.
        Intent inner = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("office@barr.example", inner.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent web = tap(root, R.id.website1);
        assertEquals(Uri.parse("http://barr.example"), web.getData());

        // A location served without a website shows it as empty text, and a tap on it starts nothing.
        item(server.state(), "locations", "id", "3").remove("website");
        // Signs in again after the server change, then swaps the location screen in directly
        // instead of going through the profile.
        signIn("tenant@example.com", "secret1");
        home.setFragment(new LocationFragment());
        idle();
        // Empties the started-activity queue, so the later null from tap can only mean that the
        // website field started nothing.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops the permission request of the home screen's gate monitoring
        }
        root = shownFragment(home).getView();
        assertEquals("Barr Storage Main", text(root, R.id.name));
        assertEquals("", text(root, R.id.website1));
        assertNull(tap(root, R.id.website1));
    }

    /**
     * findViewById's generic return lets the layout type be inferred; an id of another view type
     * would fail with a ClassCastException at the caller.
     */
    private TextInputLayout field(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void updateAccountSavesTheServiceData() {
        open(profile(), "account");
        View root = shownFragment(home).getView();
        assertEquals("Tess Tenant", field(root, R.id.name).getEditText().getText().toString());
        assertEquals("12 Elm St", field(root, R.id.street).getEditText().getText().toString());

        // Clearing the street first checks validation: the save press must put the required-field
        // error on the street's layout.
        field(root, R.id.street).getEditText().setText("");
        root.findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.field_required), field(root, R.id.street).getError().toString());

        field(root, R.id.street).getEditText().setText("9 Birch Ln");
        // Only the first word of the edited full name is expected to end up in the server's
        // first_name.
        field(root, R.id.name).getEditText().setText("Tessa Tenant");
        root.findViewById(R.id.save).performClick();
        // Saving returns to the profile once the update completes, so waiting for that fragment
        // means the server state can be read safely afterwards.
        waitUntil(() -> shownFragment(home) instanceof ProfileFragment);
        JsonObject saved = item(server.state(), "tenants", "id", "21").getAsJsonObject("service_data");
        assertEquals("9 Birch Ln", saved.get("address1").getAsString());
        assertEquals("Tessa", saved.get("first_name").getAsString());
        // Also checks that the user cached in the preferences was updated, not only the server's
        // copy.
        assertEquals("9 Birch Ln", prefs.getUser().serviceData.street);
    }

    @Test
    public void selectUnitMakesTheChosenUnitCurrent() {
        // This account has two units, which is why two rows are awaited below.
        signIn("multi@example.com", "secret2");
        SelectUnitActivity select = Robolectric.buildActivity(SelectUnitActivity.class,
                SelectUnitActivity.createIntent(app, false)).setup().get();
        // Rows fill in asynchronously; reaching the expected count is the sign that the list has
        // loaded.
        waitUntil(() -> rows(select).size() == 2);
        assertEquals("B7", text(rows(select).get(0), R.id.title));
        // Without the for-result flag, picking a row makes that unit current, starts the home
        // screen and finishes the selector.
        rows(select).get(1).performClick();
        assertEquals("B8", prefs.getCurrentUnit().unitName);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(select.isFinishing());
        // Builds the home screen from the exact intent that was started, then waits for its
        // welcome title to name the chosen unit.
        HomeActivity shown = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitUntil(() -> app.getString(R.string.home_unit_title, "B8")
                .equals(((TextView) shown.findViewById(R.id.welcome)).getText().toString()));

        // From the profile it hands back a result instead.
        SelectUnitActivity forResult = Robolectric.buildActivity(SelectUnitActivity.class,
                SelectUnitActivity.createIntent(app, true)).setup().get();
        // With createIntent(app, true) the same kind of tap still makes the unit current, but sets
        // RESULT_OK and finishes instead.
        waitUntil(() -> rows(forResult).size() == 2);
        rows(forResult).get(0).performClick();
        assertEquals("B7", prefs.getCurrentUnit().unitName);
        assertEquals(Activity.RESULT_OK, shadowOf(forResult).getResultCode());
        assertTrue(forResult.isFinishing());
    }
}
