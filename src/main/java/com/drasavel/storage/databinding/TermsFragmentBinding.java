/*
 * Connects the terms_fragment layout to nine typed fields, among them a WebView, a checkbox and
 * several divider views. inflate builds the tree and delegates to bind, which resolves every child
 * by ID below the root, in the order the fields are declared. Construction happens only after
 * every lookup succeeds, so each public field is non-null for the binding's whole life. A missing
 * child instead raises an exception carrying its resource name.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomCheckbox;
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

public final class TermsFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the cast in bind requires the layout's top element to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCheckbox agree;

  @NonNull
  public final View agreeDivider;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final CustomButton next;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View nextSpace;

  @NonNull
  public final CustomEditText tapHere;

  @NonNull
  public final WebView terms;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final View titleDivider;

  private TermsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CustomCheckbox agree,
      @NonNull View agreeDivider, @NonNull ConstraintLayout bottomBox, @NonNull CustomButton next,
      @NonNull View nextSpace, @NonNull CustomEditText tapHere, @NonNull WebView terms,
      @NonNull CustomTextView title, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeDivider = agreeDivider;
    this.bottomBox = bottomBox;
    this.next = next;
    this.nextSpace = nextSpace;
    this.tapHere = tapHere;
    this.terms = terms;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was inflated or passed to bind, which is the view to hand to
    // whatever displays this layout.
    return rootView;
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is this layout's root, which bind
    // needs; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.terms_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break jumps past the return to the exception code, with id set to the
    // child that was not found.
    missingId: {
      id = R.id.agree;
      CustomCheckbox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agree_divider;
      View agreeDivider = ViewBindings.findChildViewById(rootView, id);
      if (agreeDivider == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.next;
      CustomButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_space;
      View nextSpace = ViewBindings.findChildViewById(rootView, id);
      if (nextSpace == null) {
        break missingId;
      }

      id = R.id.tap_here;
      CustomEditText tapHere = ViewBindings.findChildViewById(rootView, id);
      if (tapHere == null) {
        break missingId;
      }

      id = R.id.terms;
      WebView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      return new TermsFragmentBinding((ConstraintLayout) rootView, agree, agreeDivider, bottomBox,
          next, nextSpace, tapHere, terms, title, titleDivider);
    }
    // Resolves the ID to a name such as com.drasavel.storage:id/terms, so the message tells which
    // layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
