/*
 * Runs once when the process starts: it hands the Application to the API service singleton, then
 * starts Branch deep-link tracking with instant deep linking turned off.
 */
package com.drasavel.storage;

import android.app.Application;

import com.drasavel.storage.services.DrasaVelApiService;

import io.branch.referral.Branch;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DrasaVelApiService.getInstance().setApplication(this);
        Branch.getAutoInstance(getApplicationContext());
        Branch.disableInstantDeepLinking(true);
    }

}
