/*
 * Ties the floating_action_nav layout, whose root is itself a FloatingButtonNav, to a holder. No
 * child lookups are made: bind checks the root for null and casts it. The same object is stored as
 * both rootView and floatingActionNav, so getRoot() and the field are interchangeable.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasavel.storage.R;
import com.drasavel.storage.views.FloatingButtonNav;

public final class FloatingActionNavBinding implements ViewBinding {
    @NonNull
    private final FloatingButtonNav rootView;

    @NonNull
    public final FloatingButtonNav floatingActionNav;

    private FloatingActionNavBinding(@NonNull FloatingButtonNav rootView,
            @NonNull FloatingButtonNav floatingActionNav) {
        this.rootView = rootView;
        this.floatingActionNav = floatingActionNav;
    }

    @Override
    @NonNull
    public FloatingButtonNav getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingActionNavBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned root is detached, and the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingActionNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the FloatingButtonNav root, which bind
        // needs to cast; the addView below attaches it when requested.
        View root = inflater.inflate(R.layout.floating_action_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingActionNavBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this is the only null check, and it names the parameter
        // instead of a resource id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        FloatingButtonNav floatingActionNav = (FloatingButtonNav) rootView;

        return new FloatingActionNavBinding((FloatingButtonNav) rootView, floatingActionNav);
    }
}
