package com.drasavel.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.concurrent.atomic.AtomicReference;

/** J1 launch and J24 navigation, started as the app starts them. */
public class StartupJobsTest extends AppTestBase {

    private StartupActivity launch() {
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
    public void unknownCustomerGetsCodeEntry() {
        prefs.setCustomerId(999);
        StartupActivity activity = launch();
        waitUntil(() -> shownFragment(activity) instanceof AggregatorCodeFragment);
    }

    @Test
    public void oldAppVersionGetsUpdateRequired() {
        server.state().addProperty("min_version", BuildConfig.VERSION_CODE + 1);
        launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Update Required", title.getText().toString());
    }

    @Test
    public void homeButtonOpensHomeAndUpPopsTheBackStack() {
        signIn("tenant@example.com", "secret1");
        AtomicReference<Balance> balance = new AtomicReference<>();
        ApiService.getUnitBalance(prefs.getCurrentUnit(), (result, error) -> balance.set(result));
        waitUntil(() -> balance.get() != null);
        Intent intent = PayBillActivity.createIntent(RuntimeEnvironment.getApplication(), balance.get(),
                prefs.getUser().serviceData, prefs.getCurrentUnit());
        PayBillActivity activity = Robolectric.buildActivity(PayBillActivity.class, intent).setup().get();

        Fragment payBill = shownFragment(activity);
        activity.setFragment(new LocationFragment(), true, "location");
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(payBill, shownFragment(activity));

        activity.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
