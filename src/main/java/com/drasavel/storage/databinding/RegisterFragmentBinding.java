/*
 * Binds the register_fragment layout, whose root is a NestedScrollView, to a holder of eighteen
 * required descendants, most of them TextInputLayout wrappers. inflate creates the tree and passes
 * its root to bind. bind resolves each id under that root in alphabetical order and constructs the
 * holder only when all eighteen are present. If any is missing, binding stops at the first one and
 * throws a NullPointerException carrying its resource name, so no caller sees a half-bound form.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;

public final class RegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields typed TextInputLayout hold the wrapper rather than its text field; entered text is
   * reached through the wrapper's getEditText().
   */
  @NonNull
  public final TextInputLayout altPhone;

  @NonNull
  public final TextInputLayout cellPhone;

  @NonNull
  public final TextInputLayout city;

  @NonNull
  public final TextInputLayout company;

  /**
   * Unlike in MoveInItemBinding, this constraintLayout is a descendant found by id, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputLayout driversLicense;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final RelativeLayout militaryContainer;

  @NonNull
  public final CustomButton militaryNo;

  @NonNull
  public final TextInputLayout militaryText;

  @NonNull
  public final CustomButton militaryYes;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final CustomButton save;

  @NonNull
  public final View saveSpace;

  @NonNull
  public final TextInputLayout state;

  @NonNull
  public final TextInputLayout street;

  @NonNull
  public final TextInputLayout zip;

  private RegisterFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout altPhone, @NonNull TextInputLayout cellPhone,
      @NonNull TextInputLayout city, @NonNull TextInputLayout company,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputLayout driversLicense,
      @NonNull TextInputLayout email, @NonNull RelativeLayout militaryContainer,
      @NonNull CustomButton militaryNo, @NonNull TextInputLayout militaryText,
      @NonNull CustomButton militaryYes, @NonNull TextInputLayout name,
      @NonNull TextInputLayout password, @NonNull CustomButton save, @NonNull View saveSpace,
      @NonNull TextInputLayout state, @NonNull TextInputLayout street, @NonNull TextInputLayout zip) {
    this.rootView = rootView;
    this.altPhone = altPhone;
    this.cellPhone = cellPhone;
    this.city = city;
    this.company = company;
    this.constraintLayout = constraintLayout;
    this.driversLicense = driversLicense;
    this.email = email;
    this.militaryContainer = militaryContainer;
    this.militaryNo = militaryNo;
    this.militaryText = militaryText;
    this.militaryYes = militaryYes;
    this.name = name;
    this.password = password;
    this.save = save;
    this.saveSpace = saveSpace;
    this.state = state;
    this.street = street;
    this.zip = zip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    // The manual addView attaches it when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups follow alphabetical id order, so only the first missing view is reported. For
    // example, with city and zip both absent, the message names city and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.alt_phone;
      TextInputLayout altPhone = ViewBindings.findChildViewById(rootView, id);
      if (altPhone == null) {
        break missingId;
      }

      id = R.id.cell_phone;
      TextInputLayout cellPhone = ViewBindings.findChildViewById(rootView, id);
      if (cellPhone == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputLayout city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.company;
      TextInputLayout company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // This id is spelled camelCase unlike the others, and its lookup still falls between company
      // and drivers_license in the order.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.drivers_license;
      TextInputLayout driversLicense = ViewBindings.findChildViewById(rootView, id);
      if (driversLicense == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.military_container;
      RelativeLayout militaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (militaryContainer == null) {
        break missingId;
      }

      id = R.id.military_no;
      CustomButton militaryNo = ViewBindings.findChildViewById(rootView, id);
      if (militaryNo == null) {
        break missingId;
      }

      id = R.id.military_text;
      TextInputLayout militaryText = ViewBindings.findChildViewById(rootView, id);
      if (militaryText == null) {
        break missingId;
      }

      id = R.id.military_yes;
      CustomButton militaryYes = ViewBindings.findChildViewById(rootView, id);
      if (militaryYes == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.save;
      CustomButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_space;
      // saveSpace is declared as plain View, so only the id's presence matters, not the widget
      // class.
      View saveSpace = ViewBindings.findChildViewById(rootView, id);
      if (saveSpace == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.street;
      TextInputLayout street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.zip;
      TextInputLayout zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // All eighteen children are found before the root is cast to NestedScrollView, so a wrong
      // root type fails only after a complete lookup.
      return new RegisterFragmentBinding((NestedScrollView) rootView, altPhone, cellPhone, city,
          company, constraintLayout, driversLicense, email, militaryContainer, militaryNo,
          militaryText, militaryYes, name, password, save, saveSpace, state, street, zip);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
