/*
 * Binds the unit_type_item layout, a LinearLayout root with five typed children, among them price,
 * summary and title text views. Both inflate methods create the tree and pass its root to bind,
 * and bind can also be called on a view inflated elsewhere. The binding is built only when every
 * child is present; otherwise the first missing ID is reported in an exception.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomTextView;

public final class UnitTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView summary;

  @NonNull
  public final CustomTextView title;

  private UnitTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull LinearLayout divider,
      @NonNull CustomTextView price, @NonNull CustomTextView summary,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.price = price;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_type_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the missing child; for example, if price is
    // absent, id is R.id.price and neither summary nor title is checked.
    missingId: {
      id = R.id.constraintLayout;
      RelativeLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than as the missing-view exception.
      return new UnitTypeItemBinding((LinearLayout) rootView, constraintLayout, divider, price,
          summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
