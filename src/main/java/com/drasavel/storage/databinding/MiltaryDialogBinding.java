/*
 * Binds the miltary_dialog layout, a ConstraintLayout root holding one text field and one text
 * view. Either inflate overload builds the view tree and passes its root to bind. bind casts the
 * root, requires edit_text and then text, and builds the holder only when both are present;
 * otherwise it throws naming the first one missing.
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
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

public final class MiltaryDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final CustomTextView text;

  private MiltaryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CustomEditText editText,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.editText = editText;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiltaryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiltaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and makes it return the layout
    // root. The parent, if given, is used only for layout parameters.
    View root = inflater.inflate(R.layout.miltary_dialog, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiltaryDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before either child is searched
      // for.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.edit_text;
      // A view with this id that is not a CustomEditText fails at this assignment with
      // ClassCastException.
      CustomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MiltaryDialogBinding((ConstraintLayout) rootView, constraintLayout, editText,
          text);
    }
    // Only the first missing id is reported. If both children are absent, the message names
    // edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
