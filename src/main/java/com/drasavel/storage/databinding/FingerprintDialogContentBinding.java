/*
 * Ties the fingerprint_dialog_content layout to typed fields for a description, an icon and a
 * status text. All three sit under a RelativeLayout root that is also exposed as
 * fingerprintContainer. inflate builds the tree and hands its root to bind. bind casts the root
 * and then finds the three children by id, throwing with the missing id's name if any lookup
 * fails. Because fingerprintContainer is the cast root, it and getRoot() are the same object.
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

public final class FingerprintDialogContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout fingerprintContainer;

    @NonNull
    public final TextView fingerprintDescription;

    @NonNull
    public final ImageView fingerprintIcon;

    @NonNull
    public final TextView fingerprintStatus;

    /**
     * Private; bind supplies the root twice, once as rootView and once as fingerprintContainer.
     */
    private FingerprintDialogContentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout fingerprintContainer,
            @NonNull TextView fingerprintDescription, @NonNull ImageView fingerprintIcon,
            @NonNull TextView fingerprintStatus) {
        this.rootView = rootView;
        this.fingerprintContainer = fingerprintContainer;
        this.fingerprintDescription = fingerprintDescription;
        this.fingerprintIcon = fingerprintIcon;
        this.fingerprintStatus = fingerprintStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the new view, not the parent. The addView
        // below attaches it when asked.
        View root = inflater.inflate(R.layout.fingerprint_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FingerprintDialogContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The cast runs before any id is checked, so a root that is not a RelativeLayout
            // throws ClassCastException before a missing child could be reported.
            RelativeLayout fingerprintContainer = (RelativeLayout) rootView;

            // Children are checked in the order description, icon, status. The first null breaks
            // out with id naming that view.
            id = R.id.fingerprint_description;
            TextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintDescription == null) {
                break missingId;
            }

            id = R.id.fingerprint_icon;
            ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintIcon == null) {
                break missingId;
            }

            id = R.id.fingerprint_status;
            TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintStatus == null) {
                break missingId;
            }

            return new FingerprintDialogContentBinding((RelativeLayout) rootView,
                    fingerprintContainer, fingerprintDescription, fingerprintIcon,
                    fingerprintStatus);
        }
        // getResourceName gives the failing id's full resource name, so the message shows the
        // view's name, not just its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
