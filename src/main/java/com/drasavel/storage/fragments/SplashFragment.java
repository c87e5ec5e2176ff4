/*
 * The entry screen for one customer. onCreateView shows the customer passed to getInstance and
 * wires four buttons through fragmentLogicHelper. The tenant and help buttons go through
 * withLocation, so a location is stored before AccountAuthFragment or LocationFragment is pushed
 * onto the back stack under TAG. Renting and choosing a location need only the customer's id.
 */
package com.drasavel.storage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavel.storage.R;
import com.drasavel.storage.models.Customer;
import com.squareup.picasso.Picasso;

/**
 * First screen of a customer's app (fragment_splash): logo, tagline and the ways on: tenant
 * sign-in, renting, the location choice and help. Where a button needs a location and none is
 * stored, the choice comes first.
 */
public class SplashFragment extends BaseFragment {

    /**
     * The back stack name used for both fragments this screen pushes.
     */
    private static final String TAG = "SplashFragment";

    private Customer customer;

    public static SplashFragment getInstance(Customer customer) {
        SplashFragment fragment = new SplashFragment();
        fragment.customer = customer;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        activityCallback.setActionBarTitle(null, false);

        Picasso.with(getActivity()).load(customer.logo).into((ImageView) view.findViewById(R.id.logo));
        ((TextView) view.findViewById(R.id.tagline_view)).setText(customer.tagline);

        // The stored location is read inside the action, so a location chosen just before is the
        // one handed to AccountAuthFragment.
        view.findViewById(R.id.tenant_button).setOnClickListener(v -> withLocation(() ->
                activityCallback.setFragment(AccountAuthFragment.getInstance(customer, prefsHelper.getLocation()), true, TAG)));
        view.findViewById(R.id.rent_button).setOnClickListener(v -> fragmentLogicHelper.showRent(getActivity(), customer.id));
        // The callback is empty because this screen shows no location, so nothing needs refreshing
        // after a choice.
        view.findViewById(R.id.location_button).setOnClickListener(v ->
                fragmentLogicHelper.chooseLocation(getActivity(), customer.id, () -> { }));
        view.findViewById(R.id.help_button).setOnClickListener(v -> withLocation(() ->
                activityCallback.setFragment(new LocationFragment(), true, TAG)));
        return view;
    }

    private void withLocation(Runnable action) {
        fragmentLogicHelper.withLocation(getActivity(), customer.id, action);
    }
}
