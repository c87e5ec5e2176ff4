package com.drasavel.storage.gate;

import android.app.Activity;
import android.app.AlertDialog;

import com.drasavel.storage.BuildConfig;
import com.drasavel.storage.R;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.models.Keypad;
import com.drasavel.storage.models.User;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.PrefsHelper;

import java.util.ArrayList;

/**
 * Opens the gates of the tenant's location. The monitored keypads are shared by all instances, so
 * the one that starts monitoring and the one that opens or stops may differ.
 */
public class GateManager {

    private static ArrayList<Keypad> keypads = new ArrayList<>();

    private final LocationManager locationManager;
    private final PrefsHelper prefsHelper;

    public GateManager(LocationManager locationManager, PrefsHelper prefsHelper) {
        this.locationManager = locationManager;
        this.prefsHelper = prefsHelper;
    }

    /**
     * Keeps the keypads and starts following the device's position (asking for the permission
     * when needed).
     */
    public void startMonitoringRegionForKeypads(Activity activity, ArrayList<Keypad> keypads) {
        GateManager.keypads = new ArrayList<>(keypads);
        locationManager.startUpdates(activity);
    }

    public void stopMonitoring(Activity activity) {
        locationManager.stopUpdates(activity);
        keypads = new ArrayList<>();
    }

    /**
     * No keypad in reach gets a message, one is opened, several are offered for a choice.
     */
    public void showGatesDialogIfNeeded(Activity activity) {
        ArrayList<Keypad> inReach = keypadsInReach(activity);
        if (inReach.isEmpty()) {
            showMessage(activity, activity.getString(R.string.no_gates_in_range));
        } else if (inReach.size() == 1) {
            openGate(activity, inReach.get(0));
        } else {
            String[] names = new String[inReach.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = inReach.get(i).name;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.choose_gate)
                    .setItems(names, (dialog, which) -> openGate(activity, inReach.get(which)))
                    .setNegativeButton(R.string.dismiss, null)
                    .show();
        }
    }

    /**
     * All keypads unless the stored user must be near a gate: then those within GATE_RADIUS
     * metres of the last known position (none without a position).
     */
    private ArrayList<Keypad> keypadsInReach(Activity activity) {
        User user = prefsHelper.getUser();
        if (user == null || !user.requireGeolocationForOpenGate()) {
            return keypads;
        }
        ArrayList<Keypad> inReach = new ArrayList<>();
        android.location.Location here = locationManager.getLastLocation(activity);
        if (here == null) {
            return inReach;
        }
        float[] distance = new float[1];
        for (Keypad keypad : keypads) {
            android.location.Location.distanceBetween(here.getLatitude(), here.getLongitude(),
                    keypad.latitude, keypad.longitude, distance);
            if (distance[0] <= BuildConfig.GATE_RADIUS) {
                inReach.add(keypad);
            }
        }
        return inReach;
    }

    private void openGate(Activity activity, Keypad keypad) {
        ApiService.openGate(keypad, (opened, error) -> {
            if (activity.isFinishing()) {
                return;
            }
            if (opened != null && opened) {
                showMessage(activity, activity.getString(R.string.gate_opened, keypad.name));
            } else {
                showMessage(activity, error != null ? error : activity.getString(R.string.gate_open_failed, keypad.name));
            }
        });
    }

    private void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.dismiss, null)
                .show();
    }
}
