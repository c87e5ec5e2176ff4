/*
 * Ties the fingerprint_dialog_container layout to typed fields for a button panel, a cancel button
 * and a spacer, all under a LinearLayout root. inflate creates the tree and passes its root to
 * bind. bind looks up each of the three by id in turn and returns a holder only when all are
 * found. Otherwise it throws, naming the first id that could not be found.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;

public final class FingerprintDialogContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonPanel;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Space spacer;

    /**
     * Reached only from bind, after all three lookups returned non-null views.
     */
    private FingerprintDialogContainerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout buttonPanel, @NonNull Button cancelButton,
            @NonNull Space spacer) {
        this.rootView = rootView;
        this.buttonPanel = buttonPanel;
        this.cancelButton = cancelButton;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout params come from
        // no container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is separate so that
        // bind gets the inflated view itself.
        View root = inflater.inflate(R.layout.fingerprint_dialog_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FingerprintDialogContainerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Order is buttonPanel, cancel_button, spacer. If the panel and the button were both
        // absent, only the panel's id would appear in the message, since the block is left at the
        // first miss.
        missingId: {
            id = R.id.buttonPanel;
            LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout last, so a root of the wrong type fails here only
            // after all children are found.
            return new FingerprintDialogContainerBinding((LinearLayout) rootView, buttonPanel,
                    cancelButton, spacer);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
