/*
 * Ties the create_account_fragment layout to typed fields for its root and five child views. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds each required child
 * by id and returns a holder whose references never change. The constraintLayout field is the root
 * itself, cast rather than looked up, so it and getRoot() return the same object. If a required
 * child is absent, bind throws instead of returning a partly filled holder.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;

public final class CreateAccountFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout accessCode;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CustomButton createAccount;

    @NonNull
    public final TextInputLayout email;

    @NonNull
    public final TextInputLayout password;

    @NonNull
    public final TextInputLayout unit;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null before calling this.
     */
    private CreateAccountFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputLayout accessCode, @NonNull ConstraintLayout constraintLayout,
            @NonNull CustomButton createAccount, @NonNull TextInputLayout email,
            @NonNull TextInputLayout password, @NonNull TextInputLayout unit) {
        this.rootView = rootView;
        this.accessCode = accessCode;
        this.constraintLayout = constraintLayout;
        this.createAccount = createAccount;
        this.email = email;
        this.password = password;
        this.unit = unit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no layout params from a container and is not
        // attached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attaching is always false here, so the parent only supplies
        // layout params. Attaching happens separately so that the inflated view, not the parent,
        // becomes the binding's root.
        View root = inflater.inflate(R.layout.create_account_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so callers asking to attach must also
            // supply a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateAccountFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks to the code after this block with id still holding the id that
        // failed. The only normal exit is the return at the end. Lookups run in a fixed order, so
        // if both email and password were absent the message would name email, the first one
        // tried.
        missingId: {
            id = R.id.access_code;
            TextInputLayout accessCode = ViewBindings.findChildViewById(rootView, id);
            if (accessCode == null) {
                break missingId;
            }

            // The root is cast, not searched for. A root that is not a ConstraintLayout throws
            // ClassCastException here, after access_code has already been found.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.create_account;
            CustomButton createAccount = ViewBindings.findChildViewById(rootView, id);
            if (createAccount == null) {
                break missingId;
            }

            id = R.id.email;
            TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.unit;
            TextInputLayout unit = ViewBindings.findChildViewById(rootView, id);
            if (unit == null) {
                break missingId;
            }

            return new CreateAccountFragmentBinding((ConstraintLayout) rootView, accessCode,
                    constraintLayout, createAccount, email, password, unit);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message can name the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
