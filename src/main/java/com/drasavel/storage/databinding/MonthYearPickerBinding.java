/*
 * Binds the month_year_picker layout, a LinearLayout root with two NumberPickers. bind looks up
 * month, then takes the root as pickers, then looks up year. It returns the holder once both
 * pickers are found, or throws naming the first one that is missing.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;

public final class MonthYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker month;

  /**
   * The same object as the root, because bind casts rootView for it.
   */
  @NonNull
  public final LinearLayout pickers;

  @NonNull
  public final NumberPicker year;

  private MonthYearPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker month,
      @NonNull LinearLayout pickers, @NonNull NumberPicker year) {
    this.rootView = rootView;
    this.month = month;
    this.pickers = pickers;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout root. Attaching is done by
    // hand when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.month;
      NumberPicker month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // This cast runs only after month is found. A missing month is therefore reported as a
      // missing id even if the root is not a LinearLayout.
      LinearLayout pickers = (LinearLayout) rootView;

      id = R.id.year;
      NumberPicker year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root reference fills both rootView and pickers.
      return new MonthYearPickerBinding((LinearLayout) rootView, month, pickers, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
