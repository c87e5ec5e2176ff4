/*
 * Handles sign-in for one customer. onCreateView binds the fields the base class signs in with and
 * wires each button. Sign-in, forgot password and create account go through withLocation, which
 * lets fragmentLogicHelper make sure a location is stored, refreshes the location button and then
 * runs the step. showCustomerId and showLocationId take ids from outside; their callbacks store
 * the fetched customer or location and refresh the logo or the button.
 */
package com.drasavel.storage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavel.storage.BuildConfig;
import com.drasavel.storage.R;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.services.ApiService;
import com.squareup.picasso.Picasso;

/**
 * Sign-in screen of a customer (login_fragment). Signing in, the terms dialog, the demo/live
 * switch and forgot password are AccountAuthFragment's; this screen adds the customer's logo, the
 * location choice and pricing. Steps that need a location (the tenant's calls carry its API key)
 * offer the choice first when none is stored.
 */
public class LoginFragment extends AccountAuthFragment {

    /**
     * Set by getInstance and replaced by showCustomerId. It must be non-null, because the logo,
     * pricing and location choice all read it.
     */
    private Customer customer;
    private ImageView logoImageView;
    private Button locationButton;

    public static LoginFragment getInstance(Customer customer) {
        LoginFragment fragment = new LoginFragment();
        fragment.customer = customer;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);

        activityCallback.setActionBarTitle(null, false);

        // These base-class fields must be set before login or showForgotPassword runs.
        emailEditText = view.findViewById(R.id.email);
        passwordEditText = view.findViewById(R.id.password);
        view.findViewById(R.id.login).setOnClickListener(v -> withLocation(this::login));
        view.findViewById(R.id.forgot).setOnClickListener(v -> withLocation(this::showForgotPassword));
        // The stored location is read inside the action, after withLocation has run, so a location
        // chosen just now is the one passed on.
        view.findViewById(R.id.create_account).setOnClickListener(v -> withLocation(() ->
                activityCallback.setFragment(CreateAccountFragment.getInstance(prefsHelper.getLocation()), true, "CreateAccountFragment")));
        view.findViewById(R.id.price).setOnClickListener(v -> fragmentLogicHelper.showRent(getActivity(), customer.id));

        locationButton = view.findViewById(R.id.location);
        // showLocation is passed as the callback so the button text follows a new choice.
        locationButton.setOnClickListener(v -> fragmentLogicHelper.chooseLocation(getActivity(), customer.id, this::showLocation));

        TextView versionLabel = view.findViewById(R.id.version);
        // Shows the version name followed by the version code in brackets.
        versionLabel.setText(String.format("%s(%s)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE));

        logoImageView = view.findViewById(R.id.logo);
        showCustomer();
        showLocation();
        return view;
    }

    /**
     * Fetches the customer of a link and shows it here.
     */
    public void showCustomerId(String customerId) {
        ApiService.getCustomer(customerId, (customer, error, forceUpdate) -> {
            // A forced update takes priority over any result. Otherwise the customer is used only
            // while the view still exists, so an answer that arrives after the view is gone
            // changes nothing.
            if (forceUpdate) {
                showForceUpdate();
            } else if (customer != null && getView() != null) {
                this.customer = customer;
                prefsHelper.setCustomer(customer);
                showCustomer();
            }
        });
    }

    /**
     * Fetches the location of a link, stores it and shows its name.
     */
    public void showLocationId(String locationId) {
        ApiService.getLocation(locationId, (location, error, forceUpdate) -> {
            if (forceUpdate) {
                showForceUpdate();
            } else if (location != null && getView() != null) {
                prefsHelper.setLocation(location);
                showLocation();
            }
        });
    }

    private void withLocation(Runnable action) {
        fragmentLogicHelper.withLocation(getActivity(), customer.id, () -> {
            // The button is refreshed first so that it already names the location the action will
            // use.
            showLocation();
            action.run();
        });
    }

    private void showCustomer() {
        Picasso.with(getActivity()).load(customer.logo).into(logoImageView);
    }

    private void showLocation() {
        Location location = prefsHelper.getLocation();
        // With no stored location, the button invites the tenant to choose one.
        locationButton.setText(location != null ? location.siteName : getString(R.string.choose_location));
    }
}
