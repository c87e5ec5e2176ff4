/*
 * Holds typed references into the location_item layout, a LinearLayout with a DisclosureView, an
 * ImageView photo, a RelativeLayout and an AutoResizeTextView title. inflate creates the tree and
 * passes its root to bind. bind looks up the four children in order, then builds a holder whose
 * fields stay fixed. Attaching through inflate is optional and, when chosen, needs a non-null
 * parent. getRoot returns the LinearLayout, the view a caller places in a list or container.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.DisclosureView;

public final class LocationItemBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DisclosureView disclosureView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AutoResizeTextView title;

  private LocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull DisclosureView disclosureView, @NonNull ImageView photo,
      @NonNull RelativeLayout relativeLayout, @NonNull AutoResizeTextView title) {
    this.rootView = rootView;
    this.disclosureView = disclosureView;
    this.photo = photo;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately so that bind
    // receives the LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.disclosure_view;
      DisclosureView disclosureView = ViewBindings.findChildViewById(rootView, id);
      if (disclosureView == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is the same id used by InsurancePoliciesItemBinding and
      // LocationFragmentBinding's sibling layouts, but here it must be an AutoResizeTextView, or
      // the assignment throws ClassCastException.
      AutoResizeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new LocationItemBinding((LinearLayout) rootView, disclosureView, photo, relativeLayout,
          title);
    }
    // Example: if photo is absent but disclosure_view exists, id holds R.id.photo, so the message
    // names package:id/photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
