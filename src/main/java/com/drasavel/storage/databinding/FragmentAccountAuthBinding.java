/*
 * Ties the fragment_account_auth layout to typed fields: thirteen views under a RelativeLayout
 * root, among them an auth form, email and password inputs, login and create buttons, labels, a
 * logo, a divider and a version text. inflate builds the tree and hands the root to bind. bind
 * finds each of the thirteen by id, one after another, and returns a holder only if all are
 * present. At the first missing view it stops and throws with that view's resource name. The root
 * is cast to RelativeLayout only at the end, after every lookup.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

public final class FragmentAccountAuthBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final CustomTextView addressTitle;

    /**
     * Found by id beneath the root, so it is a separate view from the RelativeLayout that
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout authForm;

    @NonNull
    public final CustomButton createButton;

    /**
     * Typed as a plain View, so any view class with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CustomEditText email;

    @NonNull
    public final TextView existingCustomerView;

    @NonNull
    public final CustomTextView forgot;

    @NonNull
    public final CustomButton login;

    @NonNull
    public final CustomTextView loginTitle;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final CustomEditText password;

    @NonNull
    public final CustomTextView version;

    /**
     * Private, so the only instances come from bind, where all thirteen children and the root have
     * been checked and cast.
     */
    private FragmentAccountAuthBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView address, @NonNull CustomTextView addressTitle,
            @NonNull RelativeLayout authForm, @NonNull CustomButton createButton,
            @NonNull View divider, @NonNull CustomEditText email,
            @NonNull TextView existingCustomerView, @NonNull CustomTextView forgot,
            @NonNull CustomButton login, @NonNull CustomTextView loginTitle,
            @NonNull ImageView logo, @NonNull CustomEditText password,
            @NonNull CustomTextView version) {
        this.rootView = rootView;
        this.address = address;
        this.addressTitle = addressTitle;
        this.authForm = authForm;
        this.createButton = createButton;
        this.divider = divider;
        this.email = email;
        this.existingCustomerView = existingCustomerView;
        this.forgot = forgot;
        this.login = login;
        this.loginTitle = loginTitle;
        this.logo = logo;
        this.password = password;
        this.version = version;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout's own root for bind. Attaching, if
        // requested, is done by the addView below.
        View root = inflater.inflate(R.layout.fragment_account_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountAuthBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Thirteen lookups run in declaration order, from address through version. Any null breaks
        // out with id set to that lookup, and later ones are skipped. For example, with both login
        // and logo absent, the message names login, because it comes first.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_title;
            CustomTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressTitle == null) {
                break missingId;
            }

            id = R.id.auth_form;
            RelativeLayout authForm = ViewBindings.findChildViewById(rootView, id);
            if (authForm == null) {
                break missingId;
            }

            id = R.id.create_button;
            CustomButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            // findChildViewById is generic, so the result is assigned to the declared type without
            // a cast. If the view found has an incompatible class, the assignment itself throws
            // ClassCastException.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.email;
            CustomEditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.existing_customer_view;
            TextView existingCustomerView = ViewBindings.findChildViewById(rootView, id);
            if (existingCustomerView == null) {
                break missingId;
            }

            id = R.id.forgot;
            CustomTextView forgot = ViewBindings.findChildViewById(rootView, id);
            if (forgot == null) {
                break missingId;
            }

            id = R.id.login;
            CustomButton login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_title;
            CustomTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginTitle == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.password;
            CustomEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.version;
            CustomTextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The root cast to RelativeLayout happens only here, after all children are found, so
            // a root of the wrong type throws ClassCastException at this point.
            return new FragmentAccountAuthBinding((RelativeLayout) rootView, address, addressTitle,
                    authForm, createButton, divider, email, existingCustomerView, forgot, login,
                    loginTitle, logo, password, version);
        }
        // id still holds the failing lookup, and getResourceName turns it into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
