/*
 * Ties the credit_card_view layout to typed fields for five text inputs, plus the root exposed
 * again as constraintLayout. inflate builds the tree from that layout and hands the root to bind.
 * bind resolves each input by id and returns a holder only when all five are present; otherwise it
 * throws, naming the first missing id. Because constraintLayout is the cast root, holding it is
 * the same as holding getRoot().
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

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomEditText;

public final class CreditCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomEditText cardCvvCode;

    @NonNull
    public final CustomEditText cardExpiration;

    @NonNull
    public final CustomEditText cardNumber;

    @NonNull
    public final CustomEditText cardPostalCode;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CustomEditText name;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the stored references is
     * null.
     */
    private CreditCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomEditText cardCvvCode, @NonNull CustomEditText cardExpiration,
            @NonNull CustomEditText cardNumber, @NonNull CustomEditText cardPostalCode,
            @NonNull ConstraintLayout constraintLayout, @NonNull CustomEditText name) {
        this.rootView = rootView;
        this.cardCvvCode = cardCvvCode;
        this.cardExpiration = cardExpiration;
        this.cardNumber = cardNumber;
        this.cardPostalCode = cardPostalCode;
        this.constraintLayout = constraintLayout;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params; the caller places getRoot() in a
        // hierarchy afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call because inflating with attach set would
        // return the parent instead of the new view. The explicit addView below gives the same
        // attachment while bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.credit_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The four card fields are checked before the root is cast. So a root of the wrong type
        // fails with ClassCastException only once those lookups succeed, and a missing card field
        // is reported first. name is checked last, so it is named only when everything before it
        // was found.
        missingId: {
            id = R.id.card_cvv_code;
            CustomEditText cardCvvCode = ViewBindings.findChildViewById(rootView, id);
            if (cardCvvCode == null) {
                break missingId;
            }

            id = R.id.card_expiration;
            CustomEditText cardExpiration = ViewBindings.findChildViewById(rootView, id);
            if (cardExpiration == null) {
                break missingId;
            }

            id = R.id.card_number;
            CustomEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.card_postal_code;
            CustomEditText cardPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (cardPostalCode == null) {
                break missingId;
            }

            // constraintLayout is the root view itself, not a child found by id.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.name;
            CustomEditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new CreditCardViewBinding((ConstraintLayout) rootView, cardCvvCode,
                    cardExpiration, cardNumber, cardPostalCode, constraintLayout, name);
        }
        // id still holds the lookup that broke out of the block, so the message names exactly that
        // view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
