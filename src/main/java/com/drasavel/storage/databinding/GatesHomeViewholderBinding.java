/*
 * Builds or wraps the gates_home_viewholder layout, whose root ConstraintLayout is exposed through
 * getRoot and as the public background field, along with four CustomTextView children. inflate
 * creates the tree and passes it to bind, which casts the root and then must find all four text
 * views before the private constructor runs.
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
import com.drasavel.storage.views.CustomTextView;

public final class GatesHomeViewholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, so it has no lookup that could
   * fail.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomTextView subtitleDetailView;

  @NonNull
  public final CustomTextView titleTextView;

  @NonNull
  public final CustomTextView topDetail;

  private GatesHomeViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull CustomTextView subtitle,
      @NonNull CustomTextView subtitleDetailView, @NonNull CustomTextView titleTextView,
      @NonNull CustomTextView topDetail) {
    this.rootView = rootView;
    this.background = background;
    this.subtitle = subtitle;
    this.subtitleDetailView = subtitleDetailView;
    this.titleTextView = titleTextView;
    this.topDetail = topDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatesHomeViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatesHomeViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the inflated root gets layout params suited
    // to parent but stays detached; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.gates_home_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatesHomeViewholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before missing children are checked.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      CustomTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Worked case: if subtitle is found but subtitle_detail_view is not, id holds
      // R.id.subtitle_detail_view at the break, so the message names it, and the title and top
      // detail are never searched.
      id = R.id.subtitle_detail_view;
      CustomTextView subtitleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDetailView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_detail;
      CustomTextView topDetail = ViewBindings.findChildViewById(rootView, id);
      if (topDetail == null) {
        break missingId;
      }

      // The root is cast a second time; rootView and background end up as the same object.
      return new GatesHomeViewholderBinding((ConstraintLayout) rootView, background, subtitle,
          subtitleDetailView, titleTextView, topDetail);
    }
    // Turns the failing id into its resource name for the message, so no instance is built with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
