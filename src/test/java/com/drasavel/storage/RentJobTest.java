/*
 * Walks the rent flow under Robolectric against the test server. It covers a location with no
 * units, a guest who is asked to sign in, and a signed-in tenant who rents a unit from the home
 * screen's move-in row. It then tries a unit that was rented in the meantime. rent() fetches a
 * location through ApiService and opens RentActivity for it; the tenant's RentActivity is built
 * instead from the intent the home screen started.
 */
package com.drasavel.storage;

import static com.drasavel.storage.PayJobsTest.item;
import static com.drasavel.storage.PayJobsTest.press;
import static com.drasavel.storage.PayJobsTest.rows;
import static com.drasavel.storage.PayJobsTest.shownMessage;
import static com.drasavel.storage.PayJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.RentActivity;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.RegistrationInfo;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.ApiService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** J12 rent unit / pricing: a guest's list, then a tenant's rental from the home screen's row. */
public class RentJobTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    private RentActivity rent(String locationId) {
        // A lambda cannot assign a local variable, so an AtomicReference holds the fetched
        // location until the wait sees it.
        AtomicReference<Location> location = new AtomicReference<>();
        ApiService.getLocation(locationId, (result, error, forceUpdate) -> location.set(result));
        waitUntil(() -> location.get() != null);
        // Only the location is set on the registration info before the rent screen opens.
        RegistrationInfo info = new RegistrationInfo();
        info.location = location.get();
        return Robolectric.buildActivity(RentActivity.class, RentActivity.createIntent(app, info)).setup().get();
    }

    @Test
    public void rentListsTheUnitsAndRentsOneForTheSignedInTenant() {
        RentActivity empty = rent("4");
        // Location 4 serves no units, so the empty view appears with the no-units text.
        waitUntil(() -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_units_available), text(empty.findViewById(R.id.fragment), R.id.empty));

        RentActivity guest = rent("3");
        waitUntil(() -> rows(guest).size() == 2);
        View c3 = rows(guest).get(0);
        assertEquals("C3", text(c3, R.id.title));
        assertEquals("10 x 10 - 10x10 Drive-Up", text(c3, R.id.summary));
        assertEquals(app.getString(R.string.rent_price_month, "$89.00"), text(c3, R.id.price));
        // A guest's tap asks them to sign in rather than renting.
        c3.performClick();
        assertEquals(app.getString(R.string.sign_in_to_rent), shownMessage());

        signIn("tenant@example.com", "secret1");
        HomeActivity start = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app, false)).setup().get();
        // The move-in row is picked by its content description, not by its position in the list.
        waitUntil(() -> rows(start).stream().anyMatch(r -> "movein-cell".contentEquals(r.getContentDescription())));
        rows(start).stream().filter(r -> "movein-cell".contentEquals(r.getContentDescription())).findFirst().get().performClick();
        RentActivity tenant = Robolectric.buildActivity(RentActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        waitUntil(() -> rows(tenant).size() == 2);
        rows(tenant).get(0).performClick();
        assertEquals(app.getString(R.string.rent_confirm, "C3", "$89.00"), shownMessage());
        press(android.R.id.button1);
        // Confirming rents the unit and finishes the screen. The server's unit then carries the
        // tenant's id and a balance equal to the listed monthly price of 89.00, and the unit
        // becomes current.
        waitUntil(tenant::isFinishing);
        JsonObject unit = item(server.state(), "units", "id", "104");
        assertEquals(21, unit.get("tenant_id").getAsInt());
        assertEquals(89.0, unit.get("balance").getAsDouble(), 0.001);
        assertEquals("C3", prefs.getCurrentUnit().unitName);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(tenant).getNextStartedActivity()).setup().get();
        // The new home screen is expected to offer the pay-bill row.
        waitUntil(() -> rows(home).stream().anyMatch(r -> "paybill-cell".contentEquals(r.getContentDescription())));

        // C3 is gone from the list; C4, rented meanwhile elsewhere, gives the server's error.
        RentActivity late = rent("3");
        // Only one row remains because the unit just rented no longer appears.
        waitUntil(() -> rows(late).size() == 1);
        AtomicReference<Unit> other = new AtomicReference<>();
        Unit c4 = new Unit();
        c4.id = "105";
        // Rents the remaining unit directly through ApiService, so the list on screen still shows
        // it while the server no longer offers it.
        ApiService.rentUnit(c4, (result, error) -> other.set(result));
        waitUntil(() -> other.get() != null);
        rows(late).get(0).performClick();
        press(android.R.id.button1);
        waitUntil(() -> "This unit is no longer available.".equals(shownMessage()));
        // When the server reports an error, the screen stays open with the server's message.
        assertFalse(late.isFinishing());
    }
}
