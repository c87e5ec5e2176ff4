/*
 * Gives typed access to the seventeen required children of the move_in_fragment layout, whose root
 * is a ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up each
 * id in alphabetical order, stops at the first missing one and throws with its resource name. Only
 * when all ids are found does it cast the root and construct the holder. Its fields are final and
 * assigned once, so callers share the same view references for the life of the instance.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomTextView;

public final class MoveInFragmentBinding implements ViewBinding {
  /**
   * Cast from the bound view only at construction time, after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final TextView description;

  @NonNull
  public final CustomButton insurance;

  @NonNull
  public final ConstraintLayout leftBox;

  @NonNull
  public final CustomTextView monthlyRent;

  @NonNull
  public final AutoResizeTextView perMonth;

  @NonNull
  public final AutoResizeTextView price;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomButton rent;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup. The other lookups also
   * require their own class.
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
  public final CustomTextView total;

  @NonNull
  public final RelativeLayout totalBox;

  @NonNull
  public final CustomTextView totalText;

  @NonNull
  public final TextView unit;

  /**
   * Private, so instances come only from bind, which guarantees all seventeen arguments are
   * non-null.
   */
  private MoveInFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBox, @NonNull TextView description,
      @NonNull CustomButton insurance, @NonNull ConstraintLayout leftBox,
      @NonNull CustomTextView monthlyRent, @NonNull AutoResizeTextView perMonth,
      @NonNull AutoResizeTextView price, @NonNull RecyclerView recyclerView,
      @NonNull CustomButton rent, @NonNull View rentSpace, @NonNull ConstraintLayout rightBox,
      @NonNull AutoResizeTextView size, @NonNull AutoResizeTextView sqrFoot,
      @NonNull CustomTextView total, @NonNull RelativeLayout totalBox,
      @NonNull CustomTextView totalText, @NonNull TextView unit) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.description = description;
    this.insurance = insurance;
    this.leftBox = leftBox;
    this.monthlyRent = monthlyRent;
    this.perMonth = perMonth;
    this.price = price;
    this.recyclerView = recyclerView;
    this.rent = rent;
    this.rentSpace = rentSpace;
    this.rightBox = rightBox;
    this.size = size;
    this.sqrFoot = sqrFoot;
    this.total = total;
    this.totalBox = totalBox;
    this.totalText = totalText;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveInFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns this layout's root rather than the
    // parent. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.move_in_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveInFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in alphabetical id order, not layout order. For example, if both price and
      // unit are absent, the error names price, because it is checked seventh and unit last.
      id = R.id.bottom_box;
      // The declared type sets the expected class, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the missing-id path.
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.insurance;
      CustomButton insurance = ViewBindings.findChildViewById(rootView, id);
      if (insurance == null) {
        break missingId;
      }

      id = R.id.left_box;
      ConstraintLayout leftBox = ViewBindings.findChildViewById(rootView, id);
      if (leftBox == null) {
        break missingId;
      }

      id = R.id.monthly_rent;
      CustomTextView monthlyRent = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRent == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rent;
      CustomButton rent = ViewBindings.findChildViewById(rootView, id);
      if (rent == null) {
        break missingId;
      }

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

      id = R.id.total;
      CustomTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_box;
      RelativeLayout totalBox = ViewBindings.findChildViewById(rootView, id);
      if (totalBox == null) {
        break missingId;
      }

      id = R.id.total_text;
      CustomTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException only here, after all
      // seventeen lookups have succeeded.
      return new MoveInFragmentBinding((ConstraintLayout) rootView, bottomBox,
          description, insurance, leftBox, monthlyRent, perMonth, price, recyclerView, rent,
          rentSpace, rightBox, size, sqrFoot, total, totalBox, totalText, unit);
    }
    // Converts the id left by the break into its resource name, so the exception message points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
