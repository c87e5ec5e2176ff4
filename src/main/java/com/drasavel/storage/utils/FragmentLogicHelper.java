package com.drasavel.storage.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.drasavel.storage.R;
import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.activities.RentActivity;
import com.drasavel.storage.activities.SelectUnitActivity;
import com.drasavel.storage.models.RegistrationInfo;
import com.drasavel.storage.services.ApiService;

/**
 * Steps that several sign-in screens share: what follows a sign-in and the choice of a location.
 */
public class FragmentLogicHelper {

    private final PrefsHelper prefsHelper;

    public FragmentLogicHelper(PrefsHelper prefsHelper) {
        this.prefsHelper = prefsHelper;
    }

    /**
     * Loads the signed-in tenant's units and leaves the sign-in screen: several go to unit
     * selection, one becomes the current unit, none or one go home.
     */
    public void getUserUnits(final Activity activity, final ProgressDialog progress) {
        progress.show();
        ApiService.getUnits((units, error) -> {
            progress.dismiss();
            if (units == null) {
                showError(activity, error);
                return;
            }
            Intent intent;
            if (units.size() > 1) {
                intent = SelectUnitActivity.createIntent(activity, false);
            } else {
                if (units.size() == 1) {
                    prefsHelper.setCurrentUnit(units.get(0));
                }
                intent = HomeActivity.createIntent(activity, false);
            }
            activity.startActivity(intent);
            activity.finish();
        });
    }

    /**
     * Runs the action at once when a location is stored, otherwise after the user has chosen one.
     */
    public void withLocation(Activity activity, int customerId, Runnable action) {
        if (prefsHelper.hasLocation()) {
            action.run();
        } else {
            chooseLocation(activity, customerId, action);
        }
    }

    /**
     * Opens renting and pricing for the stored location (chosen first when none is stored).
     */
    public void showRent(final Activity activity, int customerId) {
        withLocation(activity, customerId, () -> {
            RegistrationInfo info = new RegistrationInfo();
            info.location = prefsHelper.getLocation();
            activity.startActivity(RentActivity.createIntent(activity, info));
        });
    }

    /**
     * Offers the customer's locations in a list; the chosen one is stored, then onChosen runs.
     */
    public void chooseLocation(final Activity activity, int customerId, final Runnable onChosen) {
        ApiService.getLocations(customerId, (locations, error) -> {
            if (locations == null) {
                showError(activity, error);
                return;
            }
            String[] names = new String[locations.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = locations.get(i).siteName;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.choose_location)
                    .setItems(names, (dialog, which) -> {
                        prefsHelper.setLocation(locations.get(which));
                        onChosen.run();
                    })
                    .setNegativeButton(R.string.dismiss, null)
                    .show();
        });
    }

    private void showError(Activity activity, String error) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(error)
                .setPositiveButton(R.string.dismiss, null)
                .show();
    }
}
