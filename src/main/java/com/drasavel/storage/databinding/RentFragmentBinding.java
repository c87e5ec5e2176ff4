/*
 * Binds the rent_fragment layout, rooted in a NestedScrollView, to a holder of nine required
 * descendants. These are two ConstraintLayout containers, six CustomTextView labels and one plain
 * View. inflate builds the tree and forwards the root to bind, which finds each child by id, in
 * alphabetical order, before constructing the holder. A missing child aborts with a
 * NullPointerException naming the first absent id.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomTextView;

public final class RentFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout addUnitCard;

  @NonNull
  public final CustomTextView addUnitMessage;

  @NonNull
  public final CustomTextView addUnitTitle;

  @NonNull
  public final CustomTextView inDateText;

  @NonNull
  public final CustomTextView inDateValue;

  @NonNull
  public final CustomTextView moveIn;

  @NonNull
  public final ConstraintLayout moveInCard;

  /**
   * Declared as plain View, so the layout may use any widget class for this id.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final CustomTextView welcome;

  private RentFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout addUnitCard, @NonNull CustomTextView addUnitMessage,
      @NonNull CustomTextView addUnitTitle, @NonNull CustomTextView inDateText,
      @NonNull CustomTextView inDateValue, @NonNull CustomTextView moveIn,
      @NonNull ConstraintLayout moveInCard, @NonNull View spacer, @NonNull CustomTextView welcome) {
    this.rootView = rootView;
    this.addUnitCard = addUnitCard;
    this.addUnitMessage = addUnitMessage;
    this.addUnitTitle = addUnitTitle;
    this.inDateText = inDateText;
    this.inDateValue = inDateValue;
    this.moveIn = moveIn;
    this.moveInCard = moveInCard;
    this.spacer = spacer;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is detached and lacks parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view the layout root. The explicit
    // addView attaches only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.rent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Resolves children alphabetically by id name and stops at the first miss. If in_date_value
    // and welcome are both missing, in_date_value is reported and welcome is never searched.
    missingId: {
      id = R.id.add_unit_card;
      ConstraintLayout addUnitCard = ViewBindings.findChildViewById(rootView, id);
      if (addUnitCard == null) {
        break missingId;
      }

      id = R.id.add_unit_message;
      CustomTextView addUnitMessage = ViewBindings.findChildViewById(rootView, id);
      if (addUnitMessage == null) {
        break missingId;
      }

      id = R.id.add_unit_title;
      CustomTextView addUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (addUnitTitle == null) {
        break missingId;
      }

      id = R.id.in_date_text;
      CustomTextView inDateText = ViewBindings.findChildViewById(rootView, id);
      if (inDateText == null) {
        break missingId;
      }

      id = R.id.in_date_value;
      CustomTextView inDateValue = ViewBindings.findChildViewById(rootView, id);
      if (inDateValue == null) {
        break missingId;
      }

      id = R.id.move_in;
      CustomTextView moveIn = ViewBindings.findChildViewById(rootView, id);
      if (moveIn == null) {
        break missingId;
      }

      id = R.id.move_in_card;
      ConstraintLayout moveInCard = ViewBindings.findChildViewById(rootView, id);
      if (moveInCard == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Any view class with the spacer id passes this lookup, since its declared type is View.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.welcome;
      CustomTextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all nine children are found; a different root
      // class throws ClassCastException here.
      return new RentFragmentBinding((NestedScrollView) rootView, addUnitCard, addUnitMessage,
          addUnitTitle, inDateText, inDateValue, moveIn, moveInCard, spacer, welcome);
    }
    // id still holds the constant from the failed step, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
