/*
 * Binds the loading_recycler_view layout, whose root is a LoadingRecyclerView holding an
 * empty-state TextView, a ProgressBar and a RecyclerView. One field, loadingRecyclerView, is the
 * root itself rather than a child, so it and getRoot return the same object. The binding is used
 * on its own through inflate, and as the nested part of ListFragmentBinding through bind.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.LoadingRecyclerView;

public final class LoadingRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LoadingRecyclerView rootView;

  @NonNull
  public final TextView empty;

  /**
   * Same instance as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LoadingRecyclerView loadingRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  private LoadingRecyclerViewBinding(@NonNull LoadingRecyclerView rootView,
      @NonNull TextView empty, @NonNull LoadingRecyclerView loadingRecyclerView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.loadingRecyclerView = loadingRecyclerView;
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LoadingRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately so that bind gets
    // the LoadingRecyclerView root and not the parent.
    View root = inflater.inflate(R.layout.loading_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // findChildViewById searches below the root and never matches the root itself, so the root
      // is taken by cast instead. The cast runs after the check for empty, so a missing empty
      // child is reported before a wrong root type raises ClassCastException.
      LoadingRecyclerView loadingRecyclerView = (LoadingRecyclerView) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as loadingRecyclerView.
      return new LoadingRecyclerViewBinding((LoadingRecyclerView) rootView, empty,
          loadingRecyclerView, progress, recyclerView);
    }
    // Example: if recycler_view is absent but empty and progress exist, id holds
    // R.id.recycler_view, and the message gives its name as package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
