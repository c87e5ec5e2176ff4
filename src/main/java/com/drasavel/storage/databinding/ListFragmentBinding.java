/*
 * Holds typed references into the list_fragment layout: a header made of a title, a summary and a
 * divider, plus a nested LoadingRecyclerViewBinding for the list container. bind looks up the
 * three header children and the container in a fixed order, then passes the container to
 * LoadingRecyclerViewBinding.bind. A child missing inside the container is therefore reported by
 * that binding with its own id, not by this one. inflate and getRoot follow the same rules as the
 * other bindings: attaching is optional and needs a non-null parent.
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

public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final CustomTextView headerSummary;

  @NonNull
  public final CustomTextView headerTitle;

  /**
   * This is a nested binding, not a raw view. Its getRoot is the very view found under
   * R.id.loading_recycler_view.
   */
  @NonNull
  public final LoadingRecyclerViewBinding loadingRecyclerView;

  private ListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
      @NonNull CustomTextView headerSummary, @NonNull CustomTextView headerTitle,
      @NonNull LoadingRecyclerViewBinding loadingRecyclerView) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.headerSummary = headerSummary;
    this.headerTitle = headerTitle;
    this.loadingRecyclerView = loadingRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind receives the inflated ConstraintLayout root and
    // not the parent.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.header_summary;
      CustomTextView headerSummary = ViewBindings.findChildViewById(rootView, id);
      if (headerSummary == null) {
        break missingId;
      }

      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loading_recycler_view;
      // Fetched as a plain View because the nested binding does its own cast to
      // LoadingRecyclerView and its own checks of the children below it.
      View loadingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerView == null) {
        break missingId;
      }
      // Reached only after the null check, so the view is non-null here. The nested bind throws
      // ClassCastException if the view is not a LoadingRecyclerView, or NullPointerException
      // naming empty, progress or recycler_view if one of those is absent.
      LoadingRecyclerViewBinding binding_loadingRecyclerView = LoadingRecyclerViewBinding.bind(loadingRecyclerView);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListFragmentBinding((ConstraintLayout) rootView, headerDivider, headerSummary,
          headerTitle, binding_loadingRecyclerView);
    }
    // Example: if header_summary is absent, id still holds R.id.header_summary, so the message
    // ends with its resource name in the form package:id/header_summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
