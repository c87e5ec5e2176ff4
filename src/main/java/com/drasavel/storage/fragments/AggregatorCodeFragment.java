/*
 * Entry screen where the user types a code identifying a customer or a location. On the keyboard's
 * Done action it wipes stored data and preferences, keeping only the seen-first-dialog flag and
 * removing the user's OneSignal tag. It then routes the code: one fixed value opens
 * InstallerActivity, a code starting with L or l is looked up as a location, and anything else is
 * looked up as a customer. A location lookup saves the location and then calls getCustomer with
 * its customerId, and a successful customer lookup saves the customer and shows LoginFragment.
 */
package com.drasavel.storage.fragments;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavel.storage.R;
import com.drasavel.storage.activities.InstallerActivity;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.models.User;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.OneSignalService;

public class AggregatorCodeFragment extends BaseFragment {
    private Customer customer;
    private Button locationCodeButton;
    private EditText codeField;

    public static AggregatorCodeFragment getInstance() {
        return new AggregatorCodeFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aggregator_code, container, false);

        Window window = getActivity().getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed
        // for setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        activityCallback.setActionBarTitle(null, false);


        // The start and end colors are the same, so the gradient draws as flat light grey, which
        // matches the status bar color set below.
        int startColor = getContext().getResources().getColor(R.color.light_grey);
        int endColor = startColor;
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {startColor, endColor});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(gd);

        window.setStatusBarColor(startColor);

        locationCodeButton = view.findViewById(R.id.location_code_button);
        locationCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefills the L prefix that marks a location code and puts the cursor after it,
                // ready for the location number.
                codeField.setText("L");
                codeField.setSelection(codeField.getText().length());
                showKeyboard(codeField);
            }
        });

        codeField = view.findViewById(R.id.location_code);
        setupCodeField();

        return view;
    }

    private void setupCodeField() {
        codeField.setContentDescription("location-code");
        codeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // clears all the stored data.
                    storageManager.clearAsync();
                    // The user is read before prefsHelper.clear() wipes it, so its OneSignal tag
                    // can still be removed.
                    User user = prefsHelper.getUser();
                    if (user != null) {
                        OneSignalService.removeUserTag(user.id);
                    }
                    // The seen-first-dialog flag is read before clear() and written back
                    // afterwards, so it is the one preference that survives the wipe.
                    boolean seenFirst = prefsHelper.seenFirstDialog();
                    prefsHelper.clear();

                    if (seenFirst) {
                        prefsHelper.setSeenFirstDialog();
                    }

                    BaseFragment.hideKeyboardFrom(getActivity(), v);
                    String code = v.getText().toString();
                    // An empty code still causes the wipe above but starts no lookup.
                    if (code.length() > 0) {
                        if (code.equals("90001")) {
                            showInstaller(); // special case for installers
                        } else if (code.toLowerCase().substring(0, 1).equals("l")) {
                            getLocation(code.substring(1, code.length()));
                        } else {
                            getCustomer(code);
                        }
                    }
                }
                // Returns true for every editor action, so Done and any other action are both
                // consumed.
                return true;
            }
        });
    }

    private void showInstaller() {
        Intent intent = new Intent(getContext(), InstallerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }


    private void getCustomer(String code) {
        // A forced update is handled before any returned customer is looked at.
        ApiService.getCustomer(code, (customer, error, forceUpdate) -> {
            if (forceUpdate) {
                showForceUpdate();
            } else if (customer != null) {
                prefsHelper.setCustomer(customer);
                showLoginFragment(customer);
            } else {
                showAlertDialog("Code is in-valid.");
            }
        });
    }

    /**
     * Public, unlike getCustomer. The location is saved before its customerId is looked up, so a
     * successful chain leaves both the location and the customer in prefsHelper.
     */
    public void getLocation(String locationNumber) {
        ApiService.getLocation(locationNumber, (location, error, forceUpdate) -> {
            if (forceUpdate) {
                showForceUpdate();
            } else if (location != null) {
                prefsHelper.setLocation(location);
                getCustomer(String.valueOf(location.customerId));
            } else {
                showAlertDialog("Code is in-valid.");
            }
        });
    }

    /**
     * Asks the activity to show LoginFragment for this customer under the tag "LOGIN".
     */
    private void showLoginFragment(Customer customer) {
     activityCallback.setFragment(LoginFragment.getInstance(customer), true, "LOGIN");
    }
}
