/*
 * Gives typed access to five named children of the login_fragment_gates layout, whose root is a
 * RelativeLayout. inflate builds the view tree and forwards the root to bind. bind checks the five
 * ids in alphabetical order and builds the holder only if all of them are found; otherwise it
 * throws with the name of the first missing id.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomEditText;

public final class LoginFragmentGatesBinding implements ViewBinding {
  /**
   * Unlike in the constraint-based bindings, the root is cast to RelativeLayout only when the
   * holder is built, after every lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codeFieldSublabel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomEditText locationCode;

  @NonNull
  public final Button locationCodeButton;

  @NonNull
  public final ImageView logo;

  private LoginFragmentGatesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView codeFieldSublabel, @NonNull LinearLayout container,
      @NonNull CustomEditText locationCode, @NonNull Button locationCodeButton,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.codeFieldSublabel = codeFieldSublabel;
    this.container = container;
    this.locationCode = locationCode;
    this.locationCodeButton = locationCodeButton;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentGatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentGatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the layout's own root. The parent only
    // supplies layout parameters here, and the optional attach happens below.
    View root = inflater.inflate(R.layout.login_fragment_gates, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentGatesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.code_field_sublabel;
      TextView codeFieldSublabel = ViewBindings.findChildViewById(rootView, id);
      if (codeFieldSublabel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.location_code;
      CustomEditText locationCode = ViewBindings.findChildViewById(rootView, id);
      if (locationCode == null) {
        break missingId;
      }

      id = R.id.location_code_button;
      // Declared as the framework Button, so any Button subclass with this id will bind.
      Button locationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (locationCodeButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, but only once all
      // five children have been found.
      return new LoginFragmentGatesBinding((RelativeLayout) rootView, codeFieldSublabel, container,
          locationCode, locationCodeButton, logo);
    }
    // Reports the missing child by resource name. For example, if both container and logo are
    // absent, container is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
