/*
 * Entry screen that picks the first fragment from a saved customer id, the build's CUSTOMER_ID, or
 * neither. The customer and location are fetched through ApiService callbacks. A forceUpdate
 * result opens a dialog that cannot be dismissed and points to the store. onStart opens a Branch
 * session whose referral parameters can store a customer id or fill the login fields. The activity
 * registers with ActivityManager in setUpActivity and unregisters in onDestroy.
 */
package com.drasavel.storage.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.drasavel.storage.ActivityCallbacks;
import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.BuildConfig;
import com.drasavel.storage.R;
import com.drasavel.storage.fragments.AggregatorCodeFragment;
import com.drasavel.storage.fragments.LoginFragment;
import com.drasavel.storage.fragments.SplashFragment;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.spiderentry.SpiderEntryLoginFragment;
import com.drasavel.storage.utils.ActivityManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupActivity extends BaseFragmentActivity implements ActivityCallbacks {

    private static final String TAG = "StartupActivity";

    /**
     * Null until a login screen has been shown, which is why the Branch callback checks it before
     * use.
     */
    private LoginFragment loginFragment;
    private AggregatorCodeFragment codeFragment;

    boolean shouldGoBack = false;

    @Override
    protected void setUpActivity() {
        ActivityManager.addActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates prefsHelper and runs setUpActivity; the branching below depends
        // on both.
        super.onCreate(savedInstanceState);

        // Pan mode moves the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        FrameLayout fl = findViewById(R.id.fragment);
        fl.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        getSupportActionBar().hide();

        // A saved id takes priority over the build id. Example: with nothing saved and CUSTOMER_ID
        // 7, the check 7 > 0 passes, so 7 is stored and loaded, and later launches take the first
        // branch.
        if (prefsHelper.hasCustomer()) {
            getCustomer(prefsHelper.getCustomerId());
        } else if (BuildConfig.CUSTOMER_ID > 0){
            prefsHelper.setCustomerId(BuildConfig.CUSTOMER_ID);
            getCustomer(BuildConfig.CUSTOMER_ID);
        } else {
            setupNonCustomer();
            this.shouldGoBack = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        // Runs on every onStart with the current intent's data URI, so a link delivered through
        // onNewIntent is seen at the next start.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    try {
                        // A customer_id from a link overwrites the stored id, and the open login
                        // screen only displays it. If parseInt fails, the exception is thrown
                        // before anything is saved.
                        if (referringParams.has("customer_id")) {
                            String customerId = referringParams.getString("customer_id");
                            prefsHelper.setCustomerId(Integer.parseInt(customerId));
                            // The login screen may not be shown (yet), e.g. while the customer is still loading
                            if (loginFragment != null) {
                                loginFragment.showCustomerId(customerId);
                            }

                       } else if (referringParams.has("location_id")) {
                            // A location_id from a link is only shown on the login screen, not
                            // stored.
                            String locationId = referringParams.getString("location_id");
                            if (loginFragment != null) {
                                loginFragment.showLocationId(locationId);
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Logged after the try block, so the parameters are logged even when parsing
                    // failed.
                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());

                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the next onStart pass its link data to Branch; the base
        // class has already cleared the back stack and rerun setUpActivity.
        this.setIntent(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The location manager gets the result first; when it reports it handled the result, super
        // is skipped.
        if (locationManager.checkRequestPermissionsResult(this, requestCode, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void getCustomer(int customerId) {

        // forceUpdate wins over a returned customer, and a null customer, for example after an
        // error, falls back to the code-entry screen.
        ApiService.getCustomer(String.valueOf(customerId), (customer, error, forceUpdate) -> {
            if (forceUpdate) {
                showForceUpdate();
            } else if (customer != null) {
                setupCustomer(customer);
            } else {
                setupNonCustomer();
            }
        });

    }

    private void getLocation(int locationId, Customer customer) {
        // A refreshed location replaces the stored one before the login screen appears; if
        // location is null and no update is forced, this callback sets no fragment.
        ApiService.getLocation(String.valueOf(locationId), (location, error, forceUpdate) -> {
            if (forceUpdate) {
                showForceUpdate();
            } else if (location != null) {
                prefsHelper.setLocation(location);
                loginFragment = LoginFragment.getInstance(customer);
                setFragment(loginFragment);

            }
        });
    }

    private void showForceUpdate()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update Required");
        builder.setMessage("There is a new update that needs to be installed before you can continue.");
        // The dialog cannot be cancelled, so Back or an outside tap cannot close it.
        builder.setCancelable(false);
        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            final String appPackageName = getPackageName();
            try {
                // The store app's market scheme is tried first, and the store web page is used
                // when no app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            // Clicking the button dismisses the dialog, so it is shown again to keep blocking the
            // app.
            showForceUpdate();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Reached only from getCustomer when a customer comes back without a forced update.
     */
    private void setupCustomer(Customer customer) {

        // Customers that use the login screen have a stored location refreshed by id first. Other
        // customers get the splash screen.
        if (customer.usesLoginScreen()) {
            if (prefsHelper.hasLocation()) {
                getLocation(prefsHelper.getLocation().id, customer);
            } else {
                loginFragment = LoginFragment.getInstance(customer);
                setFragment(loginFragment);
            }
        } else {
            setFragment(SplashFragment.getInstance(customer));
        }
    }

    /**
     * Shown when no customer id is known or the customer lookup returned null.
     */
    private void setupNonCustomer() {
        codeFragment = new AggregatorCodeFragment();
        setFragment(codeFragment);
    }

    private void setupSpiderEntryApp() {
        SpiderEntryLoginFragment loginFragment = new SpiderEntryLoginFragment();
        setFragment(loginFragment);
    }

    @Override
    protected boolean hasFloatingNav() {
        // The floating home button stays hidden during startup.
        return false;
    }
}
