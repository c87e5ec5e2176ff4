/*
 * Binds the activity_installer layout. Its bind looks up five buttons and a serial field by ID and
 * treats the root as the constraintLayout field. inflate builds the view, can add it to a parent,
 * then goes through bind. If any required child is absent, bind throws with that view's resource
 * name instead of returning a partial binding.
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
import com.drasavel.storage.views.CustomEditText;

public final class ActivityInstallerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton aButton;

  @NonNull
  public final CustomButton bButton;

  @NonNull
  public final CustomButton cButton;

  @NonNull
  public final CustomEditText caseSerial;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomButton readButton;

  @NonNull
  public final CustomButton updateButton;

  private ActivityInstallerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton aButton, @NonNull CustomButton bButton, @NonNull CustomButton cButton,
      @NonNull CustomEditText caseSerial, @NonNull ConstraintLayout constraintLayout,
      @NonNull CustomButton readButton, @NonNull CustomButton updateButton) {
    this.rootView = rootView;
    this.aButton = aButton;
    this.bButton = bButton;
    this.cButton = cButton;
    this.caseSerial = caseSerial;
    this.constraintLayout = constraintLayout;
    this.readButton = readButton;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout itself; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_installer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.a_button;
      // Each lookup sets id first, so after a break it still names the view that failed.
      CustomButton aButton = ViewBindings.findChildViewById(rootView, id);
      if (aButton == null) {
        break missingId;
      }

      id = R.id.b_button;
      CustomButton bButton = ViewBindings.findChildViewById(rootView, id);
      if (bButton == null) {
        break missingId;
      }

      id = R.id.c_button;
      CustomButton cButton = ViewBindings.findChildViewById(rootView, id);
      if (cButton == null) {
        break missingId;
      }

      id = R.id.case_serial;
      CustomEditText caseSerial = ViewBindings.findChildViewById(rootView, id);
      if (caseSerial == null) {
        break missingId;
      }

      // This field is the root cast again, not a looked-up child, so it has no ID check and cannot
      // be missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.read_button;
      CustomButton readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.update_button;
      CustomButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityInstallerBinding((ConstraintLayout) rootView, aButton, bButton, cButton,
          caseSerial, constraintLayout, readButton, updateButton);
    }
    // getResourceName turns the last tried ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
