package com.drasavel.storage.utils;

import com.onesignal.OneSignal;

/**
 * Keys the device's push subscription to the signed-in user through a OneSignal tag.
 */
public class OneSignalService {

    private static final String USER_TAG = "user_id";

    public static void setUserTag(int userId) {
        OneSignal.sendTag(USER_TAG, String.valueOf(userId));
    }

    /**
     * The device keeps one user tag, so the id only names whose tag goes.
     */
    public static void removeUserTag(int userId) {
        OneSignal.deleteTag(USER_TAG);
    }
}
