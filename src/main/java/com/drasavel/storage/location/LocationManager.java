package com.drasavel.storage.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drasavel.storage.utils.PrefsHelper;

/**
 * Follows the device's position through Android's location service. The listener is shared, so
 * any instance can stop the updates another one started.
 */
public class LocationManager {

    /**
     * Request code of the location permission request; the host activity hands the result to
     * checkRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 4101;

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5;

    private static Location lastLocation;

    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * prefsHelper is taken for the callers' form; nothing here is stored.
     */
    public LocationManager(PrefsHelper prefsHelper) {
    }

    private static android.location.LocationManager service(Context context) {
        return (android.location.LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts updates from every enabled provider, or asks for the permission first; a granted
     * request starts them through checkRequestPermissionsResult.
     */
    @SuppressWarnings("MissingPermission")
    public void startUpdates(Activity activity) {
        if (!hasPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }
        android.location.LocationManager manager = service(activity);
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, LISTENER);
        }
    }

    public void stopUpdates(Context context) {
        service(context).removeUpdates(LISTENER);
        lastLocation = null;
    }

    /**
     * The newest position from the updates, else the newest one the service knows; null without
     * permission or position.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation(Context context) {
        if (!hasPermission(context)) {
            return null;
        }
        Location best = lastLocation;
        android.location.LocationManager manager = service(context);
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        return best;
    }

    /**
     * True when requestCode is this class's own; the updates then start if the permission was
     * granted.
     */
    public boolean checkRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return false;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startUpdates(activity);
        }
        return true;
    }
}
