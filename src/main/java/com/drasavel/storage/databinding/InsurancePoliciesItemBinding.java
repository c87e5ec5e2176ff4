/*
 * Wraps an inflated insurance_policies_item view tree, whose root is a CardView, and keeps typed
 * references to its constraintLayout, price, summary and title children so callers look them up
 * only once. Both inflate overloads build the tree and pass its root to bind. bind resolves each
 * child by id and hands the results to the private constructor, giving a holder whose fields never
 * change. getRoot returns the card itself, which is what a caller adds to a parent or hands to a
 * list.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomTextView;

public final class InsurancePoliciesItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as CardView rather than as
   * a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView summary;

  @NonNull
  public final CustomTextView title;

  private InsurancePoliciesItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView price,
      @NonNull CustomTextView summary, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.price = price;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsurancePoliciesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, and nothing is
    // attached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsurancePoliciesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is left
    // to the step below, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.insurance_policies_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsurancePoliciesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.summary;
      CustomTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a CardView. Any other root throws
      // ClassCastException, and only after all four children have been found.
      return new InsurancePoliciesItemBinding((CardView) rootView, constraintLayout, price, summary,
          title);
    }
    // Example: if the price child is missing, id still holds R.id.price when the block is left, so
    // the exception names it in the form package:id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
