/*
 * Builds or wraps the fragment_gates_home layout, whose root RelativeLayout is exposed both
 * through getRoot and as the public container field, beside a nav control, two floating buttons, a
 * logo and a list. inflate builds the tree and passes it to bind, which finds each child by id and
 * only then calls the private constructor, so every field is non-null on any returned instance.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.drasavel.storage.R;
import com.drasavel.storage.views.FloatingButtonNav;

public final class FragmentGatesHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a child
   * lookup, so it can never trigger the missing-view path.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FloatingButtonNav floatingActionNavGates;

  @NonNull
  public final FloatingActionButton info;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FloatingActionButton logout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGatesHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FloatingButtonNav floatingActionNavGates,
      @NonNull FloatingActionButton info, @NonNull ImageView logo,
      @NonNull FloatingActionButton logout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.floatingActionNavGates = floatingActionNavGates;
    this.info = info;
    this.logo = logo;
    this.logout = logout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGatesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit layout params to it without attaching, so
    // the layout's root is what gets returned; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gates_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGatesHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.floating_action_nav_gates;
      FloatingButtonNav floatingActionNavGates = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionNavGates == null) {
        break missingId;
      }

      id = R.id.info;
      FloatingActionButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // info and logout share the FloatingActionButton type and are told apart only by their ids.
      id = R.id.logout;
      FloatingActionButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentGatesHomeBinding((RelativeLayout) rootView, container,
          floatingActionNavGates, info, logo, logout, recyclerView);
    }
    // id holds the last id tried; for example, if the nav and info are found but logo is not, the
    // message names R.id.logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
