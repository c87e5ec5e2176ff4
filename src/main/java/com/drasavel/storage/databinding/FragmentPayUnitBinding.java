/*
 * Builds or wraps the fragment_pay_unit layout and exposes its root RelativeLayout with one
 * CustomButton and two CustomTextView fields. inflate creates the tree and passes it to bind,
 * which must find all three children before the private constructor is called.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomTextView;

public final class FragmentPayUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CustomTextView amountDue;

  @NonNull
  public final CustomTextView balanceDue;

  private FragmentPayUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton actionButton, @NonNull CustomTextView amountDue,
      @NonNull CustomTextView balanceDue) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.amountDue = amountDue;
    this.balanceDue = balanceDue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the view is added separately when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayUnitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Worked case: with action_button present and amount_due absent, the break leaves id at
      // R.id.amount_due, and balance_due is never searched.
      id = R.id.amount_due;
      CustomTextView amountDue = ViewBindings.findChildViewById(rootView, id);
      if (amountDue == null) {
        break missingId;
      }

      id = R.id.balance_due;
      CustomTextView balanceDue = ViewBindings.findChildViewById(rootView, id);
      if (balanceDue == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentPayUnitBinding((RelativeLayout) rootView, actionButton, amountDue,
          balanceDue);
    }
    // Converts the failing id to its resource name for the message, so an instance is never
    // returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
