/*
 * Adds a rented unit to the tenant's account. addUnit checks both fields, then chains two API
 * calls. The first, unitSelect, sends the stored location's id, and the service data it returns is
 * stored. The second, getUnits, returns the tenant's units; the entry matching the typed name
 * becomes the current unit. The hud stays up across both calls and is hidden before any alert or
 * navigation.
 */
package com.drasavel.storage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drasavel.storage.R;
import com.drasavel.storage.activities.HomeActivity;
import com.drasavel.storage.databinding.AddUnitFragmentBinding;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.ApiService;

/**
 * Adds a rented unit to the signed-in tenant by unit name and access code. The added unit becomes
 * the current unit and the home screen starts afresh.
 */
public class AddUnitFragment extends BaseFragment {

    /**
     * Set in onCreateView. addUnit reads the fields only from the click listener, so the binding
     * exists by then.
     */
    private AddUnitFragmentBinding binding;

    /**
     * The home screen passes no unit: both fields start empty.
     */
    public static AddUnitFragment getInstance(Unit unit) {
        return new AddUnitFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AddUnitFragmentBinding.inflate(inflater, container, false);
        activityCallback.setActionBarTitle(R.string.add_unit, true);
        binding.addUnit.setOnClickListener(v -> addUnit());
        return binding.getRoot();
    }

    private void addUnit() {
        String unitName = binding.unit.getEditText().getText().toString().trim();
        String accessCode = binding.accessCode.getEditText().getText().toString().trim();
        // Both fields get their error set or cleared before the early return, so every missing
        // field is marked at once.
        binding.unit.setError(unitName.isEmpty() ? getString(R.string.unit_required) : null);
        binding.accessCode.setError(accessCode.isEmpty() ? getString(R.string.access_code_required) : null);
        if (unitName.isEmpty() || accessCode.isEmpty()) {
            return;
        }
        hideSoftKeyboard();
        showHud(null);
        // A location must already be stored; its id is sent as text.
        ApiService.unitSelect(unitName, accessCode, String.valueOf(prefsHelper.getLocation().id), (serviceData, error) -> {
            if (serviceData == null) {
                hideHud();
                showAlertDialog(error);
                return;
            }
            prefsHelper.setServiceData(serviceData, false);
            // The answer holds the tenant's data only; the unit itself comes from the tenant's units.
            ApiService.getUnits((units, unitsError) -> {
                hideHud();
                if (units == null) {
                    showAlertDialog(unitsError);
                    return;
                }
                // The match ignores case, so a typed "a12" finds unit "A12". With several matches
                // the last one is kept, and with none the current unit stays as it was.
                for (Unit added : units) {
                    if (added.unitName.equalsIgnoreCase(unitName)) {
                        prefsHelper.setCurrentUnit(added);
                    }
                }
                // The answer can arrive after the fragment has left its activity; in that case
                // nothing is started.
                if (getActivity() != null) {
                    startActivity(HomeActivity.createIntent(getActivity(), true));
                    getActivity().finish();
                }
            });
        });
    }
}
