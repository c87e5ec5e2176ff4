/*
 * Builds or wraps the home_view_holder layout and exposes its root LinearLayout along with six
 * children, one ConstraintLayout, an ImageView and four text views. inflate creates the tree and
 * passes it to bind, which looks up all six children by id in a fixed order before casting the
 * root. Here background is a separate child found by id, not the root itself.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomTextView;

public final class HomeViewHolderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout found below the root by id; if it is absent, bind fails at its first step.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AutoResizeTextView bottomDetail;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomTextView titleLabel;

  @NonNull
  public final CustomTextView topDetail;

  private HomeViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout background, @NonNull AutoResizeTextView bottomDetail,
      @NonNull ImageView checkmark, @NonNull CustomTextView subtitle,
      @NonNull CustomTextView titleLabel, @NonNull CustomTextView topDetail) {
    this.rootView = rootView;
    this.background = background;
    this.bottomDetail = bottomDetail;
    this.checkmark = checkmark;
    this.subtitle = subtitle;
    this.titleLabel = titleLabel;
    this.topDetail = topDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root gets layout params fitted to
    // parent but is not attached; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Worked case: if background is absent, the break comes at once with id at R.id.background,
      // and the five later children are never searched.
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_detail;
      AutoResizeTextView bottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomDetail == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.subtitle;
      CustomTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_label;
      CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.top_detail;
      CustomTextView topDetail = ViewBindings.findChildViewById(rootView, id);
      if (topDetail == null) {
        break missingId;
      }

      // The cast comes after all six lookups; a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found.
      return new HomeViewHolderBinding((LinearLayout) rootView, background, bottomDetail, checkmark,
          subtitle, titleLabel, topDetail);
    }
    // The message names the first missing child by its resource name, so no partly filled instance
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
