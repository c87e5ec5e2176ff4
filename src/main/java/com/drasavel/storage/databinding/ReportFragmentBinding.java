/*
 * Holds typed references to the views of the report_fragment layout, so callers reach its children
 * without their own ID lookups. Both inflate methods build the tree and pass its root to bind, and
 * bind can also take a root inflated elsewhere. bind finds all eight children by ID and only then
 * calls the private constructor. A binding therefore never holds a missing view, and the first
 * absent child, in lookup order, aborts construction with an exception naming its resource.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReportFragmentBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot; bind casts the root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final CircleImageView cameraBackground;

  @NonNull
  public final CustomEditText comments;

  @NonNull
  public final CustomTextView commentsLabel;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final CustomButton send;

  private ReportFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBox, @NonNull ImageView camera,
      @NonNull CircleImageView cameraBackground, @NonNull CustomEditText comments,
      @NonNull CustomTextView commentsLabel, @NonNull CustomTextView name,
      @NonNull View nameDivider, @NonNull CustomButton send) {
    this.rootView = rootView;
    this.bottomBox = bottomBox;
    this.camera = camera;
    this.cameraBackground = cameraBackground;
    this.comments = comments;
    this.commentsLabel = commentsLabel;
    this.name = name;
    this.nameDivider = nameDivider;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the returned view is the layout root that bind
    // needs; a given parent still supplies layout parameters, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.report_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this block leaves id
    // naming exactly the child that was not found.
    missingId: {
      id = R.id.bottom_box;
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_background;
      CircleImageView cameraBackground = ViewBindings.findChildViewById(rootView, id);
      if (cameraBackground == null) {
        break missingId;
      }

      id = R.id.comments;
      CustomEditText comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.comments_label;
      CustomTextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabel == null) {
        break missingId;
      }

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

      id = R.id.send;
      CustomButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      return new ReportFragmentBinding((ConstraintLayout) rootView, bottomBox, camera,
          cameraBackground, comments, commentsLabel, name, nameDivider, send);
    }
    // Turns the numeric ID into its full resource name; for a missing comments view the message
    // ends with com.drasavel.storage:id/comments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
