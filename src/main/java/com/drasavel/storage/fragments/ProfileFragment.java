/*
 * Settings screen built from an XML preference layout: it shows the app version, opens unit
 * selection, account editing and location screens, toggles push notifications and fingerprint
 * unlock, and logs out from the options menu. onCreatePreferences builds the helpers on the
 * application prefs and registers this fragment as click or change listener on each preference.
 * onPreferenceClick and onPreferenceChange tell the preferences apart by comparing references with
 * the stored fields. Logout clears prefs storage, then writes back the location, customer,
 * customer id and the first dialog and terms flags before returning to the startup activity.
 */
package com.drasavel.storage.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.drasavel.storage.ActivityCallbacks;
import com.drasavel.storage.BuildConfig;
import com.drasavel.storage.R;
import com.drasavel.storage.activities.SelectUnitActivity;
import com.drasavel.storage.activities.StartupActivity;
import com.drasavel.storage.gate.GateManager;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.utils.Constants;
import com.drasavel.storage.utils.OneSignalService;
import com.drasavel.storage.utils.PrefsHelper;
import com.drasavel.storage.utils.StorageManager;

public class ProfileFragment extends PreferenceFragmentCompat implements
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

  private static final String TAG = "ProfileFragment";

  /**
   * Argument key for showFab, read in onCreate and applied in onResume.
   */
  private static final String SHOW_FAB_EXTRA = "show_fab_extra";

  public PrefsHelper prefsHelper;
  public StorageManager storageManager;
  public LocationManager locationManager;
  public GateManager gateManager;
  protected ActivityCallbacks activityCallback;

  private Preference version;
  private Preference units;
  private Preference account;
  private Preference location;
  private SwitchPreferenceCompat notifications;
  private SwitchPreferenceCompat fingerprint;

  private boolean showFab = false;

  public static ProfileFragment getInstance(boolean showFab) {
    ProfileFragment fragment = new ProfileFragment();
    Bundle args = new Bundle();
    args.putBoolean(SHOW_FAB_EXTRA, showFab);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showFab = getArguments().getBoolean(SHOW_FAB_EXTRA);
    // The instance is kept across configuration changes, so showFab and the helpers keep their
    // values.
    setRetainInstance(true);
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.profile_fragment, rootKey);

    // activityCallback is set only when the activity implements ActivityCallbacks, but onResume
    // and onPreferenceClick call it without a check.
    if (getActivity() instanceof ActivityCallbacks) {
      activityCallback = (ActivityCallbacks) getActivity();
      activityCallback.setActionBarTitle(R.string.profile, true);
    }

    setHasOptionsMenu(true);

    prefsHelper = new PrefsHelper(getActivity().getApplication());
    storageManager = new StorageManager(prefsHelper);
    locationManager = new LocationManager(prefsHelper);
    // gateManager is used only at logout, to stop gate monitoring.
    gateManager = new GateManager(locationManager, prefsHelper);

    version = findPreference("version");
    version.setSummary(BuildConfig.VERSION_NAME);

    units = findPreference("units");
    units.setOnPreferenceClickListener(this);

    account = findPreference("account");
    // Without service data the account entry is removed, so it never reaches onPreferenceClick.
    if (prefsHelper.hasServiceData()) {
      account.setOnPreferenceClickListener(this);
    } else {
      getPreferenceScreen().removePreference(account);
    }

    location = findPreference("location");
    location.setOnPreferenceClickListener(this);

    notifications = findPreference("notifications");
    // Notifications default to on and fingerprint unlock to off when nothing is stored.
    notifications.setChecked(prefsHelper.getBoolean("notifications_enabled", true));
    notifications.setOnPreferenceChangeListener(this);

    fingerprint = findPreference("fingerprint");
    fingerprint.setChecked(prefsHelper.getBoolean("fingerprint_enabled", false));

    FingerprintManagerCompat manager = FingerprintManagerCompat.from(getActivity());
    // The fingerprint switch gets a change listener only with fingerprint hardware and at least
    // one enrolled print; otherwise it is disabled and its summary explains why.
    if (manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
      fingerprint.setOnPreferenceChangeListener(this);
    } else {
      fingerprint.setEnabled(false);
      fingerprint.setSummary(getString(R.string.no_fingerprint_support));
    }
  }

  @Override public void onResume() {
    super.onResume();
    activityCallback.setFabVisibility(showFab);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.profile, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.logout) {
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.app_name)
            .setMessage(R.string.log_out_message)
            .setNegativeButton(R.string.dismiss, null)
            .setPositiveButton(R.string.log_out, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                // The user tag is removed now because getUser reads prefs, which are cleared
                // below.
                storageManager.clearAsync();
                OneSignalService.removeUserTag(prefsHelper.getUser().id);

                // Keep location and customer data
                Location location = prefsHelper.getLocation();
                Customer customer = prefsHelper.getCustomer();
                int customerCode = prefsHelper.getCustomerId();

                // Clear entire prefs storage
                prefsHelper.clear();

                // Restore the kept data
                prefsHelper.setSeenFirstDialog();
                prefsHelper.setTermsAccepted();
                prefsHelper.setLocation(location);
                prefsHelper.setCustomer(customer);
                prefsHelper.setCustomerId(customerCode);

                // Stop gate monitoring and go back to the startup activity
                if (getActivity() != null) {
                  gateManager.stopMonitoring(getActivity());
                  startActivity(new Intent(getActivity(), StartupActivity.class));
                  getActivity().finish();
                }
              }
            })
            .show();
        return true;
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // Returning true marks the click as handled; false leaves any other preference to its default
    // behaviour.
    if (preference == account) {
      activityCallback.setFragment(new UpdateUserFragment(), true, TAG);
      return true;
    }

    if (preference == units) {
      startActivityForResult(SelectUnitActivity.createIntent(getActivity(), true),
          Constants.SELECT_UNIT_RESULT);
      return true;
    }

    if (preference == location) {
      activityCallback.setFragment(new LocationFragment(), true, TAG);
      return true;
    }

    return false;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object o) {
    if (preference == notifications) {
      // The new value is boxed as Object and cast back; returning true lets the switch show the
      // new state. The choice is also saved under its own prefs key, and the push tag is added or
      // removed for the current user id.
      boolean checked = ((boolean) o);
      prefsHelper.setBoolean("notifications_enabled", checked);

      int userId = prefsHelper.getUser().id;
      if (checked) {
        OneSignalService.setUserTag(userId);
      } else {
        OneSignalService.removeUserTag(userId);
      }

      return true;
    }

    if (preference == fingerprint) {
      // Only saves the flag; this change listener is attached only on devices with usable
      // fingerprint hardware.
      prefsHelper.setBoolean("fingerprint_enabled", (boolean) o);
      return true;
    }

    return false;
  }
}
