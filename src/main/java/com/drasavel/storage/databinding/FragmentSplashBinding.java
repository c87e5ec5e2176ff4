/*
 * Builds or wraps the fragment_splash layout, exposing its root ConstraintLayout both through
 * getRoot and as the public constraintLayout field, along with a button row, four CustomButtons, a
 * logo, a tagline and a plain View. inflate creates the tree and delegates to bind, which mixes
 * child lookups with a cast of the root and builds the binding only when all seven looked-up
 * children exist. Each field is final and non-null afterward.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomTextView;

public final class FragmentSplashBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionButtonsLayout;

  /**
   * Same object as rootView, filled from the root cast rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared as a plain View, so any view type carrying the dummy id satisfies the lookup.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final CustomButton helpButton;

  @NonNull
  public final CustomButton locationButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomButton rentButton;

  @NonNull
  public final CustomTextView taglineView;

  @NonNull
  public final CustomButton tenantButton;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionButtonsLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull View dummy, @NonNull CustomButton helpButton, @NonNull CustomButton locationButton,
      @NonNull ImageView logo, @NonNull CustomButton rentButton,
      @NonNull CustomTextView taglineView, @NonNull CustomButton tenantButton) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.constraintLayout = constraintLayout;
    this.dummy = dummy;
    this.helpButton = helpButton;
    this.locationButton = locationButton;
    this.logo = logo;
    this.rentButton = rentButton;
    this.taglineView = taglineView;
    this.tenantButton = tenantButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching happens afterward, so the layout's root is
    // returned, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This lookup precedes the root cast, so a tree lacking action_buttons_layout fails with the
      // missing-view exception even when the root is of the wrong type.
      id = R.id.action_buttons_layout;
      RelativeLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      // Cast placed after the first lookup: a root that has action_buttons_layout but is not a
      // ConstraintLayout throws ClassCastException here, before any other child is checked.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.help_button;
      CustomButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      CustomButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rent_button;
      CustomButton rentButton = ViewBindings.findChildViewById(rootView, id);
      if (rentButton == null) {
        break missingId;
      }

      // Worked case: if every button and the logo are found but tagline_view is not, id holds
      // R.id.tagline_view and tenant_button is never searched.
      id = R.id.tagline_view;
      CustomTextView taglineView = ViewBindings.findChildViewById(rootView, id);
      if (taglineView == null) {
        break missingId;
      }

      id = R.id.tenant_button;
      CustomButton tenantButton = ViewBindings.findChildViewById(rootView, id);
      if (tenantButton == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and constraintLayout end up as one object.
      return new FragmentSplashBinding((ConstraintLayout) rootView, actionButtonsLayout,
          constraintLayout2, dummy, helpButton, locationButton, logo, rentButton, taglineView,
          tenantButton);
    }
    // Names the first missing child by its resource name; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
