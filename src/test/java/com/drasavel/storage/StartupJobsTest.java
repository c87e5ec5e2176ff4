/*
 * Launches StartupActivity under Robolectric against the test API and checks which fragment it
 * settles on for a build customer, a stored customer, an unknown customer and failing answers. It
 * also checks the update-required dialog, both at launch and after a code is entered, and the up
 * and home controls of PayBillActivity. Each test first sets prefs or the server's state, then
 * launches, then polls with waitUntil rather than asserting at once.
 */
package com.drasavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.PayBillActivity;
import com.drasavel.storage.activities.StartupActivity;
import com.drasavel.storage.fragments.AggregatorCodeFragment;
import com.drasavel.storage.fragments.LocationFragment;
import com.drasavel.storage.fragments.LoginFragment;
import com.drasavel.storage.fragments.SplashFragment;
import com.drasavel.storage.models.Balance;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.services.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** J1 launch and J24 navigation, started as the app starts them. */
public class StartupJobsTest extends AppTestBase {

    private StartupActivity launch() {
        // setup() drives the activity through create, start and resume. Each call builds a fresh
        // activity, so one test can launch several times over the prefs the earlier launches left.
        return Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    @Test
    public void buildCustomerIsSavedAndShowsSplash() {
        StartupActivity activity = launch();
        waitUntil(() -> shownFragment(activity) instanceof SplashFragment);
        assertEquals(BuildConfig.CUSTOMER_ID.intValue(), prefs.getCustomerId());
    }

    @Test
    public void stored101CustomerRefreshesItsLocationAndShowsLogin() {
        // The site name is stored stale, so the assertion passes only if the launch fetched
        // location 5 again.
        prefs.setCustomerId(12);
        Location stale = new Location();
        stale.id = 5;
        stale.siteName = "Old name";
        prefs.setLocation(stale);

        StartupActivity activity = launch();
        waitUntil(() -> shownFragment(activity) instanceof LoginFragment);
        assertEquals("Acme Downtown", prefs.getLocation().siteName);
    }

    @Test
    public void unknownCustomerGetsCodeEntry() throws Exception {
        prefs.setCustomerId(999);
        StartupActivity activity = launch();
        waitUntil(() -> shownFragment(activity) instanceof AggregatorCodeFragment);

        // Answers that hold no API object, and no answer at all, fail the fetch the same way.
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // Port 0 lets the system pick a free port.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] body = ((String) answer.get()[1]).getBytes(StandardCharsets.UTF_8);
            // For this HttpServer a length of -1 means no body; 0 would mean a chunked body of
            // unknown length. So the empty answers are sent as true empty bodies.
            exchange.sendResponseHeaders((Integer) answer.get()[0], body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        prefs.setUrl("http://127.0.0.1:" + other.getAddress().getPort() + "/");
        // These are an array instead of an object, an empty 200 and an empty 500. Each one is
        // served to its own fresh launch.
        Object[][] answers = {{200, "[]"}, {200, ""}, {500, ""}};
        for (Object[] each : answers) {
            answer.set(each);
            StartupActivity failed = launch();
            waitUntil(() -> shownFragment(failed) instanceof AggregatorCodeFragment);
        }
        // Once stopped, the URL points at a closed port, which gives the case with no answer at
        // all.
        other.stop(0);
        StartupActivity offline = launch();
        waitUntil(() -> shownFragment(offline) instanceof AggregatorCodeFragment);
    }

    @Test
    public void oldAppVersionGetsUpdateRequired() {
        // Setting min_version one above this build's version code makes the server add
        // x-need-update to every answer.
        server.state().addProperty("min_version", BuildConfig.VERSION_CODE + 1);
        StartupActivity activity = launch();
        Dialog prompt = updatePromptStays(activity, null);

        // Code entry's prompt, once a code is sent.
        server.state().addProperty("min_version", 1);
        prefs.setCustomerId(999);
        StartupActivity second = launch();
        waitUntil(() -> shownFragment(second) instanceof AggregatorCodeFragment);
        server.state().addProperty("min_version", BuildConfig.VERSION_CODE + 1);
        TextView code = shownFragment(second).getView().findViewById(R.id.location_code);
        code.setText("ACME");
        // This submits the code through the field's editor action, as the keyboard's done key
        // would.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Passing the first prompt makes the wait hold out for a dialog that is new.
        updatePromptStays(second, prompt);
    }

    /** The update prompt after previous: back leaves it up, and it is up again once the store opens. */
    private Dialog updatePromptStays(StartupActivity activity, Dialog previous) {
        // With previous null and no dialog yet, null != null is false, so the && stops before
        // isShowing is called on null.
        waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Update Required", title.getText().toString());
        // The dialog must survive back, so it is not cancelable by that key.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the posted main-looper work lets the click's effects happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // A different dialog is now latest and showing, so the prompt was shown again rather than
        // kept. It is returned for the next call to compare against.
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeButtonOpensHomeAndUpPopsTheBackStack() {
        signIn("tenant@example.com", "secret1");
        AtomicReference<Balance> balance = new AtomicReference<>();
        // A real balance from the server is needed to build the PayBillActivity intent.
        ApiService.getUnitBalance(prefs.getCurrentUnit(), (result, error) -> balance.set(result));
        waitUntil(() -> balance.get() != null);
        Intent intent = PayBillActivity.createIntent(RuntimeEnvironment.getApplication(), balance.get(),
                prefs.getUser().serviceData, prefs.getCurrentUnit());
        PayBillActivity activity = Robolectric.buildActivity(PayBillActivity.class, intent).setup().get();

        Fragment payBill = shownFragment(activity);
        activity.setFragment(new LocationFragment(), true, "location");
        // Committing at once puts LocationFragment on top before the up press is handled.
        activity.getSupportFragmentManager().executePendingTransactions();
        // android.R.id.home is the id the toolbar's up arrow reports.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(payBill, shownFragment(activity));

        // The fab must start HomeActivity and finish this activity.
        activity.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
