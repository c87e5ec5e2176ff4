package com.drasavel.storage.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive: they add themselves when set up and remove themselves when
 * destroyed.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
