/*
 * Builds or wraps the fragment_location_login layout and exposes its root RelativeLayout with a
 * button, an address label, two CustomEditText fields and a logo. inflate creates the tree and
 * delegates to bind, which looks up each child in a fixed order and builds the binding only when
 * all five exist. Every field is then final and non-null for the instance's lifetime.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;

public final class FragmentLocationLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final TextView address;

  @NonNull
  public final CustomEditText code;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomEditText unit;

  /**
   * Private, so instances come only from bind after each view has been checked.
   */
  private FragmentLocationLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton actionButton, @NonNull TextView address, @NonNull CustomEditText code,
      @NonNull ImageView logo, @NonNull CustomEditText unit) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.address = address;
    this.code = code;
    this.logo = logo;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to make fitting layout params; attachment is a separate step,
    // so the returned root is the layout's own root, and attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Order matters for the error: if both code and unit are absent, only code is reported,
      // because the search stops at the first miss.
      id = R.id.code;
      CustomEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.unit;
      CustomEditText unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds; a root of another
      // type throws ClassCastException here.
      return new FragmentLocationLoginBinding((RelativeLayout) rootView, actionButton, address,
          code, logo, unit);
    }
    // The message carries the resource name of the id that failed, such as R.id.address when only
    // the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
