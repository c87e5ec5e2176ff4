package com.drasavel.storage.activities;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.drasavel.storage.ActivityCallbacks;
import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.fragments.HomeFragment;

/**
 * Hosts HomeFragment, the signed-in tenant's home screen.
 */
public class HomeActivity extends BaseFragmentActivity implements ActivityCallbacks {

    /**
     * clearTask starts the home screen afresh as the only screen of the task, e.g. after the
     * tenant's unit changed.
     */
    public static Intent createIntent(Context context, boolean clearTask) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void setUpActivity() {
        setFragment(HomeFragment.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The gate monitoring started by HomeFragment asks for the location permission here.
        if (locationManager.checkRequestPermissionsResult(this, requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected boolean hasFloatingNav() {
        return false;
    }
}
