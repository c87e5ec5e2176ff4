/*
 * Binds the main_body layout: a ConstraintLayout root with a floating action button and a
 * FrameLayout. bind casts the root, requires the fab and fragment ids in that order, and either
 * builds the holder or throws naming the first one that is missing.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drasavel.storage.R;

public final class MainBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, held under a public name, and the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragment;

  private MainBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.fab = fab;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root. When requested,
    // the parent gets it through addView below.
    View root = inflater.inflate(R.layout.main_body, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.fab;
      // The variable type sets the expected class, so a view with this id that is not a
      // FloatingActionButton throws ClassCastException here.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      return new MainBodyBinding((ConstraintLayout) rootView, constraintLayout, fab, fragment);
    }
    // If fab is missing, fragment is never looked up, and the message names only fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
