/*
 * Binds the add_unit_fragment layout: two text input fields, an add button, and the root exposed
 * as constraintLayout. inflate builds the view, can add it to a parent, and passes it to bind.
 * bind checks each looked-up child by ID and throws with the first missing view's resource name,
 * so a returned binding always has every field set.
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

public final class AddUnitFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout accessCode;

  @NonNull
  public final CustomButton addUnit;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputLayout unit;

  private AddUnitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout accessCode, @NonNull CustomButton addUnit,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputLayout unit) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.addUnit = addUnit;
    this.constraintLayout = constraintLayout;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUnitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUnitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.add_unit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUnitFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.access_code;
      // The input layout for the access code, not the edit text inside it, so its text must be
      // read through that inner field.
      TextInputLayout accessCode = ViewBindings.findChildViewById(rootView, id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.add_unit;
      CustomButton addUnit = ViewBindings.findChildViewById(rootView, id);
      if (addUnit == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, so it needs no null check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.unit;
      // The unit input layout is checked last; if it is missing, id names it in the exception.
      TextInputLayout unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Built only after all three lookups succeed.
      return new AddUnitFragmentBinding((ConstraintLayout) rootView, accessCode, addUnit,
          constraintLayout, unit);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
