/*
 * Edits the tenant's account details. onCreateView hides the fields that are not part of the
 * service data and fills the rest from the stored user. save checks the required fields, writes
 * every field back into the user's service data and sends it to the API behind a hud. On success,
 * the returned data replaces the user's service data, is stored both with the user and on its own,
 * and the fragment is popped off the back stack.
 */
package com.drasavel.storage.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.drasavel.storage.R;
import com.drasavel.storage.databinding.RegisterFragmentBinding;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.User;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.TextLayoutUtils;

/**
 * Edits the signed-in tenant's service data (register_fragment) and saves it through the API.
 */
public class UpdateUserFragment extends BaseFragment {

    private RegisterFragmentBinding binding;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RegisterFragmentBinding.inflate(inflater, container, false);
        // Neither the password nor the military question is part of the service data.
        binding.password.setVisibility(View.GONE);
        binding.militaryContainer.setVisibility(View.GONE);
        binding.militaryText.setVisibility(View.GONE);

        // A stored user with service data must exist when the view is created.
        ServiceData data = prefsHelper.getUser().serviceData;
        // One field holds the full name: "Ann" plus "Lee" shows as "Ann Lee", and an empty last
        // name shows only "Ann".
        setText(binding.name, TextUtils.isEmpty(data.lastName) ? data.firstName : data.firstName + " " + data.lastName);
        setText(binding.email, data.email);
        setText(binding.company, data.company);
        setText(binding.street, data.street);
        setText(binding.city, data.city);
        setText(binding.state, data.state);
        setText(binding.zip, data.zip);
        setText(binding.cellPhone, data.cellPhone);
        setText(binding.altPhone, data.homePhone);
        setText(binding.driversLicense, data.driverLicenseNumber);

        binding.save.setOnClickListener(view -> save());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activityCallback.setActionBarTitle(getString(R.string.update_account), true);
    }

    private void save() {
        boolean valid = true;
        // Company, phones and driver's license are optional; only these six fields must be filled.
        for (TextInputLayout field : new TextInputLayout[] {binding.name, binding.email,
                binding.street, binding.city, binding.state, binding.zip}) {
            boolean empty = text(field).isEmpty();
            field.setError(empty ? getString(R.string.field_required) : null);
            // All six fields are checked and marked before returning, so every missing one shows
            // its error at once.
            valid &= !empty;
        }
        if (!valid) {
            return;
        }

        User user = prefsHelper.getUser();
        ServiceData data = user.serviceData;
        // The single name field is split back into a first name and a last name by
        // TextLayoutUtils.
        data.firstName = TextLayoutUtils.getFirstName(text(binding.name));
        data.lastName = TextLayoutUtils.getLastName(text(binding.name));
        data.email = text(binding.email);
        data.company = text(binding.company);
        data.street = text(binding.street);
        data.city = text(binding.city);
        data.state = text(binding.state);
        data.zip = text(binding.zip);
        data.cellPhone = text(binding.cellPhone);
        data.homePhone = text(binding.altPhone);
        data.driverLicenseNumber = text(binding.driversLicense);

        hideSoftKeyboard();
        showHud(getString(R.string.saving_account));
        ApiService.updateUser(data, (saved, error) -> {
            hideHud();
            // Without an activity the answer is dropped: nothing is stored and nothing is popped.
            if (getActivity() == null) {
                return;
            }
            if (saved == null) {
                showAlertDialog(error);
                return;
            }
            // The data returned by the API, not the data that was sent, becomes the stored service
            // data.
            user.serviceData = saved;
            prefsHelper.setUser(user);
            prefsHelper.setServiceData(saved, false);
            // Returns to the screen that pushed this one.
            getActivity().getSupportFragmentManager().popBackStack();
        });
    }

    private static void setText(TextInputLayout field, String value) {
        field.getEditText().setText(value);
    }

    /**
     * The text is trimmed, so input of only spaces counts as empty in save and is sent without its
     * outer spaces.
     */
    private static String text(TextInputLayout field) {
        return field.getEditText().getText().toString().trim();
    }
}
