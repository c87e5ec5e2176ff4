/*
 * Ties the fingerprint_setup layout to typed fields for an enable button, a fingerprint image and
 * its circular background, a skip label and a title, all under a ConstraintLayout root. inflate
 * creates the tree and passes the root to bind. bind resolves the five children by id in a fixed
 * order. It returns a holder only when each one is present, and otherwise throws naming the first
 * missing id.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FingerprintSetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton enable;

    @NonNull
    public final ImageView print;

    @NonNull
    public final CircleImageView printBackground;

    @NonNull
    public final AutoResizeTextView skip;

    @NonNull
    public final AutoResizeTextView title;

    /**
     * Only bind constructs this, with all five children already checked for null.
     */
    private FingerprintSetupBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButton enable, @NonNull ImageView print,
            @NonNull CircleImageView printBackground, @NonNull AutoResizeTextView skip,
            @NonNull AutoResizeTextView title) {
        this.rootView = rootView;
        this.enable = enable;
        this.print = print;
        this.printBackground = printBackground;
        this.skip = skip;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FingerprintSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerprintSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the fingerprint_setup root itself.
        // The explicit addView below handles attachToParent.
        View root = inflater.inflate(R.layout.fingerprint_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FingerprintSetupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Order is enable, print, print_background, skip, title. If print and skip were both
        // missing, the exception would name print, since the block is left at the first miss and
        // skip is never looked up.
        missingId: {
            id = R.id.enable;
            CustomButton enable = ViewBindings.findChildViewById(rootView, id);
            if (enable == null) {
                break missingId;
            }

            id = R.id.print;
            ImageView print = ViewBindings.findChildViewById(rootView, id);
            if (print == null) {
                break missingId;
            }

            id = R.id.print_background;
            CircleImageView printBackground = ViewBindings.findChildViewById(rootView, id);
            if (printBackground == null) {
                break missingId;
            }

            id = R.id.skip;
            AutoResizeTextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.title;
            AutoResizeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child is found, so a root of
            // another type fails here with ClassCastException.
            return new FingerprintSetupBinding((ConstraintLayout) rootView, enable, print,
                    printBackground, skip, title);
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
