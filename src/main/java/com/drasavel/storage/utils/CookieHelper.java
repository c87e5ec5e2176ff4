package com.drasavel.storage.utils;

import android.os.Build;

import com.drasavel.storage.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Builds the Cookie header of API requests: the location's API key, the auth token when signed
 * in, the app's version code (the server flags versions that must update) and a device id.
 */
public class CookieHelper {

    /**
     * Derived from the build fingerprint, so it stays the same across launches of one device.
     */
    private static final String DEVICE_ID =
            UUID.nameUUIDFromBytes(String.valueOf(Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();

    public static String getCookie(String apiKey) {
        return "api_key=" + apiKey + "; " + getDeviceCookie();
    }

    public static String getCookie(String apiKey, String authToken) {
        return "api_key=" + apiKey + "; auth_token=" + authToken + "; " + getDeviceCookie();
    }

    /**
     * Sent when no location is stored yet.
     */
    public static String getDeviceCookie() {
        return "app_version=" + BuildConfig.VERSION_CODE + "; device_id=" + DEVICE_ID;
    }
}
