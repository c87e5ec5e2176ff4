package com.drasavel.storage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasavel.storage.BuildConfig;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.models.User;

import java.util.Arrays;
import java.util.List;

/**
 * The app's stored settings and session in SharedPreferences. Objects are kept as JSON through
 * GsonHelper. Every instance reads the same preferences file, so a value set through one is
 * seen by all.
 */
public class PrefsHelper {

    private static final String LIVE_URL = "https://api.drasavel.com/v1/";
    private static final String DEMO_URL = "https://demo-api.drasavel.com/v1/";

    private static final String PREFS_NAME = "drasavel_prefs";
    private static final String URL = "url";
    private static final String USER = "user";
    private static final String LOCATION = "location";
    private static final String CUSTOMER = "customer";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String AUTH_TOKEN = "auth_token";
    private static final String CURRENT_UNIT = "current_unit";
    private static final String SERVICE_DATA = "service_data";
    private static final String AUTO_PAY = "auto_pay";
    private static final String TERMS_ACCEPTED = "terms_accepted";
    private static final String SEEN_FIRST_DIALOG = "seen_first_dialog";
    private static final String SEEN_FINGERPRINT_DIALOG = "seen_fingerprint_dialog";
    private static final String LAST_VERSION_PROMPTED = "last_version_prompted";
    private static final String KEY_PREFIX = "key_";

    private static final List<String> CANADIAN_PROVINCES = Arrays.asList(
            "AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC", "SK", "YT");

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The API base address, ending in "/". The live address unless set otherwise.
     */
    public String getUrl() {
        return prefs.getString(URL, LIVE_URL);
    }

    public void setUrl(String url) {
        prefs.edit().putString(URL, url).apply();
    }

    public void setDemoMode(boolean demo) {
        setUrl(demo ? DEMO_URL : LIVE_URL);
    }

    /**
     * Removes everything but the API address, so a demo or test server stays selected.
     */
    public void clear() {
        String url = prefs.getString(URL, null);
        SharedPreferences.Editor editor = prefs.edit().clear();
        if (url != null) {
            editor.putString(URL, url);
        }
        editor.apply();
    }

    public User getUser() {
        return getObject(USER, User.class);
    }

    public void setUser(User user) {
        setObject(USER, user);
    }

    public Location getLocation() {
        return getObject(LOCATION, Location.class);
    }

    public void setLocation(Location location) {
        setObject(LOCATION, location);
    }

    public boolean hasLocation() {
        return prefs.contains(LOCATION);
    }

    public Customer getCustomer() {
        return getObject(CUSTOMER, Customer.class);
    }

    /**
     * Also stores the customer's id, which the start screen fetches on the next launch.
     */
    public void setCustomer(Customer customer) {
        setObject(CUSTOMER, customer);
        if (customer != null) {
            setCustomerId(customer.id);
        }
    }

    /**
     * 0 when none is stored.
     */
    public int getCustomerId() {
        return prefs.getInt(CUSTOMER_ID, 0);
    }

    public void setCustomerId(int customerId) {
        prefs.edit().putInt(CUSTOMER_ID, customerId).apply();
    }

    public boolean hasCustomer() {
        return getCustomerId() > 0;
    }

    public String getAuthToken() {
        return prefs.getString(AUTH_TOKEN, null);
    }

    public void setAuthToken(String authToken) {
        prefs.edit().putString(AUTH_TOKEN, authToken).apply();
    }

    public Unit getCurrentUnit() {
        return getObject(CURRENT_UNIT, Unit.class);
    }

    public void setCurrentUnit(Unit unit) {
        setObject(CURRENT_UNIT, unit);
    }

    public boolean hasServiceData() {
        return prefs.contains(SERVICE_DATA);
    }

    /**
     * Unless keepAutoPay is set, the stored auto pay flag follows the service data's auto billing,
     * as the server reports it.
     */
    public void setServiceData(ServiceData serviceData, boolean keepAutoPay) {
        setObject(SERVICE_DATA, serviceData);
        if (!keepAutoPay && serviceData != null) {
            setAutoPay(serviceData.autoBilling);
        }
    }

    public boolean hasAutoPay() {
        return prefs.getBoolean(AUTO_PAY, false);
    }

    public void setAutoPay(boolean autoPay) {
        prefs.edit().putBoolean(AUTO_PAY, autoPay).apply();
    }

    public boolean termsAccepted() {
        return prefs.getBoolean(TERMS_ACCEPTED, false);
    }

    public void setTermsAccepted() {
        prefs.edit().putBoolean(TERMS_ACCEPTED, true).apply();
    }

    public boolean seenFirstDialog() {
        return prefs.getBoolean(SEEN_FIRST_DIALOG, false);
    }

    public void setSeenFirstDialog() {
        prefs.edit().putBoolean(SEEN_FIRST_DIALOG, true).apply();
    }

    public boolean seenFingerPrintDialog() {
        return prefs.getBoolean(SEEN_FINGERPRINT_DIALOG, false);
    }

    public void setSeenFingerPrintDialog() {
        prefs.edit().putBoolean(SEEN_FINGERPRINT_DIALOG, true).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The encrypted values of StorageManager, under their key alias; setting null removes one.
     */
    public String getKey(String alias) {
        return prefs.getString(KEY_PREFIX + alias, null);
    }

    public void setKey(String alias, String value) {
        prefs.edit().putString(KEY_PREFIX + alias, value).apply();
    }

    public boolean hasKey(String alias) {
        return prefs.contains(KEY_PREFIX + alias);
    }

    /**
     * True until the review prompt has been shown for this version of the app.
     */
    public boolean shouldShowReviewPrompt() {
        return prefs.getInt(LAST_VERSION_PROMPTED, 0) < BuildConfig.VERSION_CODE;
    }

    public void updateLastVersionPrompted() {
        prefs.edit().putInt(LAST_VERSION_PROMPTED, BuildConfig.VERSION_CODE).apply();
    }

    /**
     * By the stored location's country ("CA" or "Canada"), or its state when that is a province.
     */
    public boolean isCanadianLocation() {
        Location location = getLocation();
        if (location == null) {
            return false;
        }
        if (location.country != null) {
            return location.country.equalsIgnoreCase("CA") || location.country.equalsIgnoreCase("Canada");
        }
        return location.state != null && CANADIAN_PROVINCES.contains(location.state.toUpperCase());
    }

    /**
     * Null removes the entry.
     */
    private void setObject(String key, Object object) {
        if (object == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, GsonHelper.toJson(object)).apply();
        }
    }

    private <T> T getObject(String key, Class<T> type) {
        return GsonHelper.fromJson(prefs.getString(key, null), type);
    }
}
