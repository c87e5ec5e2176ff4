/*
 * Binds the add_card_fragment layout to its action button and a nested bottom box container.
 * inflate builds the view, can add it to a parent, then calls bind. bind looks up both children by
 * ID, in order, and throws with the first missing view's resource name.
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
import com.drasavel.storage.views.CustomButton;

public final class AddCardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ConstraintLayout bottomBox;

  private AddCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton actionButton, @NonNull ConstraintLayout bottomBox) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomBox = bottomBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.action_button;
      // Found by ID within the root; a null result leaves the block with id naming this button.
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      // A child container found by ID, unlike the root, which is only cast.
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws if the layout's root is not
      // a ConstraintLayout.
      return new AddCardFragmentBinding((ConstraintLayout) rootView, actionButton, bottomBox);
    }
    // id still holds whichever ID was tried last, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
