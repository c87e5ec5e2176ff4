/*
 * Base activity for screens that show one fragment at a time inside a shared layout with a custom
 * toolbar title and a floating home button. onCreate builds the layout and creates the prefs
 * helper, then the location, storage and gate managers from it. It then wires the button and calls
 * the subclass's setUpActivity, and finally applies hasFloatingNav. onNewIntent clears the
 * fragment back stack and calls setUpActivity again, so that hook must cope with running more than
 * once. Subclasses and fragments swap content only through setFragment, which always replaces the
 * single R.id.fragment container.
 */
package com.drasavel.storage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.gate.GateManager;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.utils.FragmentManagerUtils;
import com.drasavel.storage.utils.PrefsHelper;
import com.drasavel.storage.utils.StorageManager;

public abstract class BaseFragmentActivity extends AppCompatActivity implements ActivityCallbacks {

    private static final String TAG = "BaseFragmentActivity";

    /**
     * These shared helpers stay null until onCreate runs; subclasses and fragments read them
     * straight from the activity.
     */
    public LocationManager locationManager;
    public StorageManager storageManager;
    public GateManager gateManager;
    public PrefsHelper prefsHelper;
    public TextView toolbarTitle;

    private FloatingActionButton fab;

    /**
     * Called at the end of onCreate, once the managers and the button exist, and again on each new
     * intent after the back stack is cleared; this is where a subclass shows its first fragment.
     */
    protected abstract void setUpActivity();

    /**
     * Read once in onCreate, after setUpActivity, to show or hide the floating home button.
     */
    protected abstract boolean hasFloatingNav();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setSupportActionBar(findViewById(R.id.toolbar));
        // The platform title is hidden because toolbarTitle shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefsHelper = new PrefsHelper(this.getApplication());
        locationManager = new LocationManager(prefsHelper);
        storageManager = new StorageManager(prefsHelper);
        // Order matters: every manager needs prefsHelper, and the gate manager also needs the
        // location manager built on the line above.
        gateManager = new GateManager(locationManager, prefsHelper);

        toolbarTitle = findViewById(R.id.toolbar_title);

        setupFAB();
        setUpActivity();

        // This runs after setUpActivity, so any button visibility that setUpActivity sets is
        // overwritten here by hasFloatingNav().
        setFabVisibility(hasFloatingNav());

        lightStatusBar();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Emptying the back stack first means the fragment shown for the new intent starts a fresh
        // flow, so Back cannot return into the previous one. setIntent is not called here, so
        // setUpActivity sees whatever intent the activity holds at that point.
        FragmentManagerUtils.clearBackStack(this);
        setUpActivity();
    }

    @Override
    public void setFabVisibility(boolean show) {
        if (fab != null) {
            int visibility = show ? View.VISIBLE : View.GONE;
            fab.setVisibility(visibility);
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        // With no back stack entry, pressing Back leaves the activity instead of returning to the
        // replaced fragment.
        setFragment(fragment, false, null);
    }

    @Override
    public void setFragment(Fragment fragment, boolean backstack, String name) {
        // Rebuilds the options menu so it matches the incoming fragment.
        supportInvalidateOptionsMenu();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (backstack) {
            // Animations are set only for back-stack pushes: the first two run going forward, and
            // the last two run when the entry is popped.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        }

        transaction.replace(R.id.fragment, fragment);

        if (backstack) {
            transaction.addToBackStack(name);
        }

        // Allowing state loss lets a replace that follows an asynchronous callback after
        // onSaveInstanceState go through instead of throwing; such a transaction may not survive
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets a white status bar from Lollipop and dark status-bar icons from Marshmallow; on older
     * versions only the translucent flag is cleared.
     */
    public void lightStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This call replaces any other system UI visibility flags with the light-status-bar
            // flag alone.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public void setActionBarTitle(String title, boolean enableBackButton) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // A null or empty title hides the whole action bar and leaves the previous
            // toolbarTitle text in place.
            if (TextUtils.isEmpty(title)) {
                ab.setDisplayHomeAsUpEnabled(enableBackButton);
                ab.setHomeButtonEnabled(enableBackButton);
                ab.hide();
            } else {
                toolbarTitle.setText(title);
                ab.setDisplayHomeAsUpEnabled(enableBackButton);
                ab.setHomeButtonEnabled(enableBackButton);
                ab.show();
            }
        }
    }

    @Override
    public void setActionBarTitle(int resId, boolean enableBackButton) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Unlike the String overload, this one always shows the bar.
            toolbarTitle.setText(resId);
            ab.setDisplayHomeAsUpEnabled(enableBackButton);
            ab.setHomeButtonEnabled(enableBackButton);
            ab.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up first pops a fragment; only when the back stack is empty does it fall back to
            // onBackPressed, and then super's result is still returned.
            if (getSupportFragmentManager().popBackStackImmediate()) {
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupFAB() {
        fab = findViewById(R.id.fab);
        // The button opens the home screen and finishes this activity, so this activity is not
        // kept beneath it.
        fab.setOnClickListener(v -> showHomeActivity());
    }

    private void showHomeActivity() {
        startActivity(HomeActivity.createIntent(this, false));
        finish();
    }

    public void showConfirmDialog(String title, String message, String positiveBtnText, String negativeBtnText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseFragmentActivity.this);
        builder.setTitle(title);
        builder.setMessage(message);

        // Both listeners may come from the caller; the platform places the buttons by role, not by
        // the order they are set here.
        builder.setNegativeButton(negativeBtnText, negativeListener);
        builder.setPositiveButton(positiveBtnText, positiveListener);

        builder.create().show();
    }
}
