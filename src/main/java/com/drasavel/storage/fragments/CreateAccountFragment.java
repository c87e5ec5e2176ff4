/*
 * Creates a new tenant account. createAccount reads the four fields through requiredText, which
 * marks each empty one, and stops unless all four are filled. It then sends them, with the id of
 * the location given to getInstance, to the API behind a progress dialog. A returned user and its
 * auth token are stored, and fragmentLogicHelper.getUserUnits continues the flow; an error is
 * shown in an alert.
 */
package com.drasavel.storage.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.drasavel.storage.R;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.services.ApiService;

/**
 * Creates a tenant account at a location from a unit, its access code, an e-mail and a password,
 * then goes on as after a sign-in.
 */
public class CreateAccountFragment extends BaseFragment {

    /**
     * Set only through getInstance. createAccount needs it to be non-null to read its id.
     */
    private Location location;
    private TextInputLayout unitField;
    private TextInputLayout accessCodeField;
    private TextInputLayout emailField;
    private TextInputLayout passwordField;

    public static CreateAccountFragment getInstance(Location location) {
        CreateAccountFragment fragment = new CreateAccountFragment();
        fragment.location = location;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_account_fragment, container, false);

        activityCallback.setActionBarTitle(R.string.create_account, true);

        unitField = view.findViewById(R.id.unit);
        accessCodeField = view.findViewById(R.id.access_code);
        emailField = view.findViewById(R.id.email);
        passwordField = view.findViewById(R.id.password);
        view.findViewById(R.id.create_account).setOnClickListener(v -> createAccount());
        return view;
    }

    private void createAccount() {
        // Every field is checked rather than stopping at the first empty one, so all errors show
        // together.
        String unit = requiredText(unitField, R.string.unit_required);
        String accessCode = requiredText(accessCodeField, R.string.access_code_required);
        String email = requiredText(emailField, R.string.email_required);
        String password = requiredText(passwordField, R.string.password_required);
        if (unit == null || accessCode == null || email == null || password == null) {
            return;
        }

        hideSoftKeyboard();
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.creating_account));
        progress.show();

        // The location id is sent as text, so id 42 goes as "42".
        ApiService.createAccount(unit, accessCode, email, password, String.valueOf(location.id), (user, error) -> {
            progress.dismiss();
            if (user != null) {
                // The user and its token are both stored before getUserUnits runs.
                prefsHelper.setUser(user);
                prefsHelper.setAuthToken(user.authToken);
                fragmentLogicHelper.getUserUnits(getActivity(), progress);
            } else {
                showAlertDialog(error);
            }
        });
    }

    /**
     * The field's text, or null after showing errorRes on the field when it is empty.
     */
    private String requiredText(TextInputLayout field, int errorRes) {
        // The text is trimmed first, so a field holding only spaces counts as empty.
        String text = field.getEditText().getText().toString().trim();
        field.setError(TextUtils.isEmpty(text) ? getString(errorRes) : null);
        return TextUtils.isEmpty(text) ? null : text;
    }
}
