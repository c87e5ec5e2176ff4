/*
 * Binds the pay_rent_fragment layout to a holder exposing its ConstraintLayout root and thirteen
 * required descendants. inflate produces the tree and delegates to bind, which is also the entry
 * point for a view inflated elsewhere. Every descendant must exist for the holder to be built. The
 * first absent one, in alphabetical order of id, aborts binding with a NullPointerException.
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
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomTextView;

public final class PayRentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CustomButton addCard;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final ConstraintLayout leftBox;

  @NonNull
  public final AutoResizeTextView perMonth;

  @NonNull
  public final AutoResizeTextView price;

  /**
   * Typed as plain View, so any widget class carrying this id binds without a cast failure; the
   * same holds for titleDivider.
   */
  @NonNull
  public final View rentSpace;

  @NonNull
  public final ConstraintLayout rightBox;

  @NonNull
  public final AutoResizeTextView size;

  @NonNull
  public final AutoResizeTextView sqrFoot;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final CustomTextView useCard;

  private PayRentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull CustomButton addCard,
      @NonNull ConstraintLayout bottomBox, @NonNull ConstraintLayout leftBox,
      @NonNull AutoResizeTextView perMonth, @NonNull AutoResizeTextView price,
      @NonNull View rentSpace, @NonNull ConstraintLayout rightBox,
      @NonNull AutoResizeTextView size, @NonNull AutoResizeTextView sqrFoot,
      @NonNull CustomTextView title, @NonNull View titleDivider, @NonNull CustomTextView useCard) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addCard = addCard;
    this.bottomBox = bottomBox;
    this.leftBox = leftBox;
    this.perMonth = perMonth;
    this.price = price;
    this.rentSpace = rentSpace;
    this.rightBox = rightBox;
    this.size = size;
    this.sqrFoot = sqrFoot;
    this.title = title;
    this.titleDivider = titleDivider;
    this.useCard = useCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, the type bind cast it to, so callers need no further
    // cast.
    return rootView;
  }

  @NonNull
  public static PayRentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the returned root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent shape the layout params. The explicit
    // addView then attaches only on request and throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pay_rent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRentFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Children are resolved alphabetically by id name and the first miss wins. For example, if
    // price and title are both missing, the message names price and title is never looked up.
    missingId: {
      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_card;
      CustomButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.left_box;
      ConstraintLayout leftBox = ViewBindings.findChildViewById(rootView, id);
      if (leftBox == null) {
        break missingId;
      }

      id = R.id.per_month;
      AutoResizeTextView perMonth = ViewBindings.findChildViewById(rootView, id);
      if (perMonth == null) {
        break missingId;
      }

      id = R.id.price;
      AutoResizeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Only presence is checked for rentSpace and titleDivider; their declared type View accepts
      // any class.
      id = R.id.rent_space;
      View rentSpace = ViewBindings.findChildViewById(rootView, id);
      if (rentSpace == null) {
        break missingId;
      }

      id = R.id.right_box;
      ConstraintLayout rightBox = ViewBindings.findChildViewById(rootView, id);
      if (rightBox == null) {
        break missingId;
      }

      id = R.id.size;
      AutoResizeTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sqr_foot;
      AutoResizeTextView sqrFoot = ViewBindings.findChildViewById(rootView, id);
      if (sqrFoot == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is the same constant MoveInItemBinding looks up, but each search is scoped to
      // its own root, so the two layouts do not interfere.
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.use_card;
      CustomTextView useCard = ViewBindings.findChildViewById(rootView, id);
      if (useCard == null) {
        break missingId;
      }

      // The root cast runs last, after all thirteen lookups succeed, so a wrong root type surfaces
      // only when every child is present.
      return new PayRentFragmentBinding((ConstraintLayout) rootView, actionButton, addCard,
          bottomBox, leftBox, perMonth, price, rentSpace, rightBox, size, sqrFoot, title,
          titleDivider, useCard);
    }
    // Converts the saved id to its package:type/name form so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
