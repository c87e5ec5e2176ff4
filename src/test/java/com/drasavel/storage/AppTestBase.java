package com.drasavel.storage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.models.User;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.PrefsHelper;
import com.drasavel.stubs.api.ApiServer;
import com.drasavel.stubs.keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the Robolectric tests: a fresh stand-in API server per test, its address stored as the app's
 * API address, and the keystore stand-in installed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiServer server;
    protected PrefsHelper prefs;

    @Before
    public void startServer() {
        AndroidKeyStoreProvider.install();
        server = ApiServer.start();
        prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        prefs.setUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper (its clock kept near real time) with short sleeps until cond holds; fails
     * after 10 s. Network answers reach the app on the main looper only while it runs.
     */
    protected void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Signs in as the app does: location 3, then the user and token, then the first unit as current unit.
     */
    protected void signIn(String email, String password) {
        Location location = await(l -> ApiService.getLocation("3", (result, error, forceUpdate) -> l.onResponse(result, error)));
        prefs.setLocation(location);
        User user = await(l -> ApiService.login(email, password, l));
        prefs.setUser(user);
        prefs.setAuthToken(user.authToken);
        ArrayList<Unit> units = await(ApiService::getUnits);
        if (!units.isEmpty()) {
            prefs.setCurrentUnit(units.get(0));
        }
    }

    /** The fragment shown in R.id.fragment. */
    protected Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Sends a request and waits for its answer; fails with the server's error. */
    private <T> T await(Consumer<ApiService.ResponseListener<T>> request) {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        request.accept((result, error) -> answer.set(new Object[] {result, error}));
        waitUntil(() -> answer.get() != null);
        assertNull((String) answer.get()[1], answer.get()[1]);
        @SuppressWarnings("unchecked") T result = (T) answer.get()[0];
        return result;
    }
}
