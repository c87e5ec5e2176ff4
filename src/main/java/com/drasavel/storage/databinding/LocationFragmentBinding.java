/*
 * Holds typed references into the location_fragment layout, a ConstraintLayout showing name,
 * address, phone, email and website text. Each group has a label view and a divider, and the
 * address has two text lines. bind looks up fifteen children, one after another, in alphabetical
 * order of field name. The first child that is missing ends the sequence with a
 * NullPointerException naming its id. Otherwise the views go, in the same order, to the private
 * constructor. inflate and getRoot behave as in the other bindings: the parent is optional, but a
 * non-null parent is needed when attaching.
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
import com.drasavel.storage.views.CustomTextView;

public final class LocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView address1;

  @NonNull
  public final CustomTextView address2;

  /**
   * The dividers are typed as plain View, so any widget under these ids binds without a cast
   * failure, whereas the text fields must be CustomTextView.
   */
  @NonNull
  public final View addressDivider;

  @NonNull
  public final CustomTextView addressLabel;

  @NonNull
  public final CustomTextView email;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final CustomTextView emailLabel;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final CustomTextView phoneNumber;

  @NonNull
  public final CustomTextView phoneNumberLabel;

  @NonNull
  public final CustomTextView website1;

  @NonNull
  public final View websiteDivider;

  @NonNull
  public final CustomTextView websiteLabel;

  /**
   * Fifteen positional parameters, most of them CustomTextView or View. A swapped pair still
   * compiles but points each field at the wrong view, so bind must pass its arguments in exactly
   * this order.
   */
  private LocationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView address1,
      @NonNull CustomTextView address2, @NonNull View addressDivider,
      @NonNull CustomTextView addressLabel, @NonNull CustomTextView email,
      @NonNull View emailDivider, @NonNull CustomTextView emailLabel, @NonNull CustomTextView name,
      @NonNull View nameDivider, @NonNull View phoneDivider, @NonNull CustomTextView phoneNumber,
      @NonNull CustomTextView phoneNumberLabel, @NonNull CustomTextView website1,
      @NonNull View websiteDivider, @NonNull CustomTextView websiteLabel) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.addressDivider = addressDivider;
    this.addressLabel = addressLabel;
    this.email = email;
    this.emailDivider = emailDivider;
    this.emailLabel = emailLabel;
    this.name = name;
    this.nameDivider = nameDivider;
    this.phoneDivider = phoneDivider;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLabel = phoneNumberLabel;
    this.website1 = website1;
    this.websiteDivider = websiteDivider;
    this.websiteLabel = websiteLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout parameters. The returned view is always the
    // ConstraintLayout root, which is what bind and its cast need.
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.address1;
      // findChildViewById searches the root's children and the views below them, so address1 may
      // sit at any depth under the root, but never be the root itself.
      CustomTextView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      CustomTextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address_divider;
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.address_label;
      CustomTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.email;
      CustomTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_divider;
      View emailDivider = ViewBindings.findChildViewById(rootView, id);
      if (emailDivider == null) {
        break missingId;
      }

      id = R.id.email_label;
      CustomTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // The assignment casts to CustomTextView. A view of another type under R.id.name throws
      // ClassCastException rather than taking the missing-id path.
      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_divider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.phone_divider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.phone_number;
      CustomTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      CustomTextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.website1;
      CustomTextView website1 = ViewBindings.findChildViewById(rootView, id);
      if (website1 == null) {
        break missingId;
      }

      id = R.id.website_divider;
      View websiteDivider = ViewBindings.findChildViewById(rootView, id);
      if (websiteDivider == null) {
        break missingId;
      }

      id = R.id.website_label;
      CustomTextView websiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (websiteLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException, and only after all
      // fifteen children have been found.
      return new LocationFragmentBinding((ConstraintLayout) rootView, address1, address2,
          addressDivider, addressLabel, email, emailDivider, emailLabel, name, nameDivider,
          phoneDivider, phoneNumber, phoneNumberLabel, website1, websiteDivider, websiteLabel);
    }
    // Example: if both email_label and website1 are absent, email_label comes first in the
    // sequence, so id holds R.id.email_label and the message names package:id/email_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
