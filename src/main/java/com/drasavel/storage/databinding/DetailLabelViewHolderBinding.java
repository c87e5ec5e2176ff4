/*
 * Ties the detail_label_view_holder layout to typed fields. The layout has a LinearLayout root
 * holding a disclosure view, a relative layout and a title label. inflate builds the tree and
 * passes the root to bind, which finds all three children by id. bind returns a holder only if
 * every lookup succeeds. Unlike some sibling bindings, the relativeLayout field is found by id
 * rather than taken from the root.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.DisclosureView;

public final class DetailLabelViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DisclosureView disclosureView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final AutoResizeTextView titleLabel;

    /**
     * Private, so every instance has passed bind's null checks and carries a LinearLayout root.
     */
    private DetailLabelViewHolderBinding(@NonNull LinearLayout rootView,
            @NonNull DisclosureView disclosureView, @NonNull RelativeLayout relativeLayout,
            @NonNull AutoResizeTextView titleLabel) {
        this.rootView = rootView;
        this.disclosureView = disclosureView;
        this.relativeLayout = relativeLayout;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailLabelViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailLabelViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call. The parent only shapes layout params, and
        // attaching, when requested, is done by the addView below.
        View root = inflater.inflate(R.layout.detail_label_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailLabelViewHolderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Lookups go disclosure_view, relative_layout, then title_label. The first one that
        // returns null breaks out, and its id is the one reported; later ones are not tried.
        missingId: {
            id = R.id.disclosure_view;
            DisclosureView disclosureView = ViewBindings.findChildViewById(rootView, id);
            if (disclosureView == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.title_label;
            AutoResizeTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found, so a root
            // of another type throws ClassCastException here.
            return new DetailLabelViewHolderBinding((LinearLayout) rootView, disclosureView,
                    relativeLayout, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
