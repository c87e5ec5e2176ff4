/*
 * Runs the sign-in journeys end to end under Robolectric, each starting StartupActivity as a user
 * would and following the fragments it swaps in. The journeys are code entry, the splash buttons,
 * sign-in on the login or account screen, password reset, account creation, and link parameters
 * handed over through the Branch SDK. The helpers poll with waitUntil and find the shown fragment
 * by type once its view exists. They read or press the latest dialog through Robolectric's
 * shadows. Several tests seed the preferences first (customer id, location, terms), because as the
 * tests show, the first fragment differs with them.
 */
package com.drasavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.InstallerActivity;
import com.drasavel.storage.activities.RentActivity;
import com.drasavel.storage.activities.SelectUnitActivity;
import com.drasavel.storage.activities.StartupActivity;
import com.drasavel.storage.fragments.AccountAuthFragment;
import com.drasavel.storage.fragments.AggregatorCodeFragment;
import com.drasavel.storage.fragments.CreateAccountFragment;
import com.drasavel.storage.fragments.LocationFragment;
import com.drasavel.storage.fragments.LoginFragment;
import com.drasavel.storage.fragments.SplashFragment;
import com.drasavel.storage.services.ApiService;
import com.drasavel.stubs.branch.BranchServer;

import io.branch.referral.Branch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Predicate;

/** J2-J7 and J23, each reached from StartupActivity as a user reaches it. */
public class SignInJobsTest extends AppTestBase {

    @Test
    public void codeEntry() {
        // With customer id 999 stored, the start screen asks for a code first.
        prefs.setCustomerId(999);
        StartupActivity activity = launch();
        AggregatorCodeFragment code = shown(activity, AggregatorCodeFragment.class);

        // An unknown code keeps the code screen up and shows the invalid-code dialog.
        enterCode(code, "NOPE");
        waitForDialog("Code is in-valid.");

        // This code leads to the installer activity instead of a sign-in screen.
        enterCode(code, "90001");
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstallerActivity.class.getName(), installer.getComponent().getClassName());
        InstallerActivity installerActivity = Robolectric.buildActivity(InstallerActivity.class, installer).setup().get();
        assertNotNull(installerActivity.findViewById(R.id.case_serial));

        // The code L4 selects location 4 and moves on to the login screen, which shows that
        // location's name.
        enterCode(code, "L4");
        LoginFragment login = shown(activity, LoginFragment.class);
        assertEquals(4, prefs.getLocation().id);
        assertEquals("Barr Storage North", text(login, R.id.location));

        // A fresh start from the same seed checks a customer code: it stores customer 12 and
        // reaches the login screen.
        prefs.setCustomerId(999);
        StartupActivity second = launch();
        enterCode(shown(second, AggregatorCodeFragment.class), "ACME");
        shown(second, LoginFragment.class);
        assertEquals(12, prefs.getCustomer().id);
    }

    @Test
    public void splashButtons() {
        StartupActivity activity = launch();
        SplashFragment splash = shown(activity, SplashFragment.class);
        assertEquals("Storage close to home", text(splash, R.id.tagline_view));

        // No location stored yet: help offers the choice first.
        click(splash, R.id.help_button);
        // Choosing from the list stores location 4, after which the location info screen opens.
        chooseLocation("Barr Storage North");
        assertEquals(4, prefs.getLocation().id);
        shown(activity, LocationFragment.class);
        // Pops back so the splash is shown again for the next button.
        activity.getSupportFragmentManager().popBackStackImmediate();

        click(shown(activity, SplashFragment.class), R.id.location_button);
        chooseLocation("Barr Storage Main");
        assertEquals(3, prefs.getLocation().id);

        // Rent starts a separate activity while the splash stays shown, which the next shown()
        // lookup relies on.
        click(shown(activity, SplashFragment.class), R.id.rent_button);
        assertEquals(RentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(shown(activity, SplashFragment.class), R.id.tenant_button);
        AccountAuthFragment auth = shown(activity, AccountAuthFragment.class);
        // The account screen shows the stored location's address, so it reflects the earlier
        // choice of location 3.
        assertTrue(text(auth, R.id.address).startsWith("100 Main St"));
    }

    @Test
    public void signInOnLoginScreen() {
        prefs.setCustomerId(12);
        StartupActivity activity = launch();
        LoginFragment login = shown(activity, LoginFragment.class);

        // No location stored yet: the choice comes first.
        click(login, R.id.login);
        // The location is chosen before the field checks run, so the empty-email dialog appears
        // only after the label is updated.
        chooseLocation("Acme Downtown");
        assertEquals("Acme Downtown", text(login, R.id.location));
        waitForDialog("E-mail is empty.");
        type(login, R.id.email, "demo");
        click(login, R.id.login);
        waitForDialog("Password is empty.");
        // This email and password pair switches the app's server address to demo mode instead of
        // signing in.
        type(login, R.id.password, "acmestorage");
        click(login, R.id.login);
        waitForDialog("You are now using demo mode");
        String demoUrl = prefs.getUrl();
        assertNotEquals(server.baseUrl(), demoUrl);
        // Changing the email with the same password switches to yet another address, for live
        // mode.
        type(login, R.id.email, "live");
        click(login, R.id.login);
        waitForDialog("You are now using live mode");
        assertNotEquals(demoUrl, prefs.getUrl());
        // Points the app back at the test server for the real sign-in attempts.
        prefs.setUrl(server.baseUrl());

        type(login, R.id.email, "tenant@example.com");
        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        // Terms are asked for before credentials are checked. Pressing the positive button accepts
        // them, and only then does the wrong password get its error.
        waitForDialog("You must accept the terms and conditions before logging in.");
        pressButton(android.R.id.button1);
        waitForDialog(activity.getString(R.string.invaild_email_password));

        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        // A correct sign-in finishes the start screen and starts the home screen, and this
        // tenant's single unit becomes current.
        waitUntil(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("A12", prefs.getCurrentUnit().unitName);
        assertEquals(21, prefs.getUser().id);
        assertNotNull(prefs.getAuthToken());
    }

    @Test
    public void signInOnAccountScreenBySeveralOrNoUnits() {
        // Seeds the location and accepts the terms before either sign-in.
        storeLocation("3");
        prefs.setTermsAccepted();
        // An account with several units goes to unit selection; an account with no units goes home
        // with no current unit.
        assertEquals(SelectUnitActivity.class.getName(), signInFromSplash("multi@example.com", "secret2"));
        assertEquals(HomeActivity.class.getName(), signInFromSplash("nounit@example.com", "secret3"));
        assertNull(prefs.getCurrentUnit());
    }

    @Test
    public void forgotPassword() {
        prefs.setCustomerId(12);
        storeLocation("5");
        StartupActivity activity = launch();
        // The reset dialog holds one EditText, which find reaches by walking the dialog's decor
        // view.
        click(shown(activity, LoginFragment.class), R.id.forgot);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("tenant@example.com");
        pressButton(android.R.id.button1);
        // The server records each reset request, so a single entry means the dialog's request has
        // arrived.
        waitUntil(() -> server.state().getAsJsonArray("password_resets").size() == 1);
        JsonObject reset = server.state().getAsJsonArray("password_resets").get(0).getAsJsonObject();
        assertEquals("tenant@example.com", reset.get("email").getAsString());
        assertEquals("5", reset.get("location_id").getAsString());
        String done = activity.getString(R.string.reset_password_success);
        // The success text is searched for anywhere in the activity's window, not in a dialog.
        waitUntil(() -> find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && done.equals(((TextView) v).getText().toString())) != null);
    }

    @Test
    public void createAccount() {
        storeLocation("3");
        StartupActivity activity = launch();
        click(shown(activity, SplashFragment.class), R.id.tenant_button);
        click(shown(activity, AccountAuthFragment.class), R.id.create_button);
        CreateAccountFragment create = shown(activity, CreateAccountFragment.class);

        // Submitting an empty form sets required-field errors on the unit and password inputs.
        click(create, R.id.create_account);
        assertEquals(activity.getString(R.string.unit_required), field(create, R.id.unit).getError().toString());
        assertEquals(activity.getString(R.string.password_required), field(create, R.id.password).getError().toString());

        field(create, R.id.unit).getEditText().setText("C4");
        field(create, R.id.access_code).getEditText().setText("0000");
        field(create, R.id.email).getEditText().setText("new@example.com");
        field(create, R.id.password).getEditText().setText("secret9");
        click(create, R.id.create_account);
        // The server rejects the wrong access code with its own message; the right code below then
        // creates the tenant.
        waitForDialog("The access code is incorrect.");

        field(create, R.id.access_code).getEditText().setText("5555");
        click(create, R.id.create_account);
        waitUntil(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("C4", prefs.getCurrentUnit().unitName);
        // The tenants are scanned for the new email, because the created record's id is not known
        // in advance.
        boolean created = false;
        for (JsonElement tenant : server.state().getAsJsonArray("tenants")) {
            created |= "new@example.com".equals(tenant.getAsJsonObject().get("email").getAsString());
        }
        assertTrue(created);
    }

    /**
     * J2: Branch's stand-in answers the session request with the link's parameters. Conscrypt is
     * off: as first provider it breaks the JDK's TLS ("unhandled field ECFieldF2m" in NamedGroup).
     */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void linkHandOff() throws Exception {
        // Serves Branch's link requests locally. The finally block stops it even when an assertion
        // fails, so it does not outlive the test.
        BranchServer branch = BranchServer.start();
        try {
            // Three links: one carries a numeric customer id, one a location id, and one a
            // customer id that is not a number.
            branch.addLink("https://drasavel.app.link/barr", linkParams("customer_id", "7"));
            branch.addLink("https://drasavel.app.link/acme-downtown", linkParams("location_id", "5"));
            branch.addLink("https://drasavel.app.link/misspelt", linkParams("customer_id", "seven"));
            // Rebinds Branch to this application and this server before any link is opened.
            restartBranch(branch.baseUrl());

            // The link's parameters arrive once the login screen is up, which they need.
            prefs.setCustomerId(12);
            // hold and release bracket openLink, so the session answer is delivered only after
            // openLink has waited for the login screen.
            branch.hold();
            ActivityController<StartupActivity> first = openLink("https://drasavel.app.link/barr");
            branch.release();
            waitUntil(() -> prefs.getCustomer() != null && prefs.getCustomer().id == 7);
            assertEquals(7, prefs.getCustomerId());
            // Destroys this activity before the next link opens a new one.
            first.pause().stop().destroy();

            // A customer id that is no number is passed over.
            prefs.setCustomerId(12);
            branch.hold();
            ActivityController<StartupActivity> misspelt = openLink("https://drasavel.app.link/misspelt");
            branch.release();
            // The only visible sign of the skipped value is the SDK log line that contains it;
            // meanwhile the customer id stays at its seed.
            waitUntil(() -> ShadowLog.getLogsForTag("BRANCH SDK").stream().anyMatch(log -> log.msg.contains("seven")));
            assertEquals(12, prefs.getCustomerId());
            misspelt.pause().stop().destroy();

            prefs.setCustomerId(12);
            branch.hold();
            LoginFragment login = shown(openLink("https://drasavel.app.link/acme-downtown").get(), LoginFragment.class);
            branch.release();
            // A location id in the link stores that location, and the login screen that is already
            // shown updates its label.
            waitUntil(() -> prefs.hasLocation() && prefs.getLocation().id == 5);
            assertEquals("Acme Downtown", text(login, R.id.location));
        } finally {
            branch.stop();
        }
    }

    /**
     * Branch keeps one instance, bound to the first test's application, for the whole run: drop it
     * and the requests it still queues, then start one for this application, pointed at apiUrl.
     */
    private static void restartBranch(String apiUrl) throws Exception {
        // Reaches the queue and shutdown members by reflection and makes them accessible. It
        // clears the queue for this application, shuts the old instance down, then creates a new
        // one and sets its API address.
        Class<?> queueClass = Class.forName("io.branch.referral.ServerRequestQueue");
        Method getQueue = queueClass.getDeclaredMethod("getInstance", Context.class);
        Method clear = queueClass.getDeclaredMethod("clear");
        Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        getQueue.setAccessible(true);
        clear.setAccessible(true);
        shutDown.setAccessible(true);
        clear.invoke(getQueue.invoke(null, RuntimeEnvironment.getApplication()));
        shutDown.invoke(null);
        Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        Branch.setAPIUrl(apiUrl);
    }

    private ActivityController<StartupActivity> openLink(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setup takes the activity through create, start and resume with the link as its intent;
        // shown() then waits for the login screen.
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class, link).setup();
        shown(controller.get(), LoginFragment.class);
        return controller;
    }

    private static JsonObject linkParams(String key, String value) {
        JsonObject params = new JsonObject();
        params.addProperty(key, value);
        return params;
    }

    private String signInFromSplash(String email, String password) {
        // Returns the class name of the activity started as sign-in finishes, so the caller can
        // tell which screen the account leads to.
        StartupActivity activity = launch();
        click(shown(activity, SplashFragment.class), R.id.tenant_button);
        AccountAuthFragment auth = shown(activity, AccountAuthFragment.class);
        type(auth, R.id.email, email);
        type(auth, R.id.password, password);
        click(auth, R.id.login);
        waitUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private StartupActivity launch() {
        // Built with no intent, so the activity starts as it would from the launcher.
        return Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    private <T extends Fragment> T shown(StartupActivity activity, Class<T> type) {
        // Waits for both the type and an attached view, because every helper reads views through
        // getView and a fragment just added may not have one yet.
        waitUntil(() -> type.isInstance(shownFragment(activity)) && shownFragment(activity).getView() != null);
        return type.cast(shownFragment(activity));
    }

    private void storeLocation(String id) {
        // Stores a location fetched from the server, so a test can begin with one already chosen.
        ApiService.getLocation(id, (location, error, forceUpdate) -> prefs.setLocation(location));
        waitUntil(prefs::hasLocation);
    }

    private void enterCode(AggregatorCodeFragment code, String text) {
        TextView field = code.getView().findViewById(R.id.location_code);
        field.setText(text);
        // The code is submitted through the keyboard's done action, not a button, and idle runs
        // whatever that queues.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    private void chooseLocation(String name) {
        // Waits for a showing alert dialog that has list items, so the items are present before
        // the name is looked up.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Taps the row whose label equals the given name.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(name));
        idle();
    }

    private void waitForDialog(String message) {
        waitUntil(() -> message.equals(dialogMessage()));
    }

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing or it has no message view, so waitForDialog keeps
        // polling instead of throwing.
        TextView message = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        return message != null ? message.getText().toString() : null;
    }

    private void pressButton(int buttonId) {
        // Presses a button of the latest dialog, for example button1 for the positive button.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        idle();
    }

    /**
     * Depth-first search in child order that returns the first view passing the test, including
     * the root itself, or null if none does.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private static void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static TextInputLayout field(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static void idle() {
        // Runs only the tasks already queued on the main looper; work that finishes on other
        // threads needs waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
