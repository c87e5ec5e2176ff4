/*
 * Builds or wraps the fragment_aggregator_code layout and exposes its root RelativeLayout and five
 * child views as final fields. Callers either use inflate, which builds the view tree and hands it
 * to bind, or call bind on a view tree they already have. bind is the only caller of the private
 * constructor, so an instance exists only once every child has been found.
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

public final class FragmentAggregatorCodeBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; it is typed as RelativeLayout because bind casts the root to
   * that type.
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

  private FragmentAggregatorCodeBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentAggregatorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAggregatorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build matching layout params and does not attach, so the
    // method returns the layout's own root; adding it to parent is done separately and only on
    // request, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_aggregator_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAggregatorCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Worked case: if code_field_sublabel and container are found but location_code is not, id
    // still holds R.id.location_code at the break, so the exception names that id and the button
    // and logo are never searched.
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
      Button locationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (locationCodeButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after all five lookups have succeeded.
      return new FragmentAggregatorCodeBinding((RelativeLayout) rootView, codeFieldSublabel,
          container, locationCode, locationCodeButton, logo);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, and
    // throwing here means a caller never receives a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
