/*
 * Holds typed references into the location_finder_fragment layout, a ConstraintLayout with three
 * buttons, a text entry, a seek bar, a radius text and several text views. bind fetches all
 * fourteen children, one id after another, and stops at the first one that is missing. It then
 * passes them in a fixed positional order to the private constructor. The inflate overloads create
 * the tree and call bind. Attaching to a parent is optional, and when chosen the parent must be
 * non-null.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

public final class LocationFinderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below it, this is assigned once in the constructor and never replaced, so it
   * refers to the same view for the life of the binding.
   */
  @NonNull
  public final CustomButton cancel;

  @NonNull
  public final CustomButton currentLocation;

  @NonNull
  public final CustomEditText customLocation;

  @NonNull
  public final CustomTextView fifty;

  @NonNull
  public final CustomTextView five;

  @NonNull
  public final CustomTextView hundred;

  @NonNull
  public final CustomTextView newCity;

  @NonNull
  public final CustomTextView or;

  /**
   * Typed as AppCompatSeekBar. If the layout declares a different widget under radius_slider, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar radiusSlider;

  @NonNull
  public final CustomTextView radiusText;

  @NonNull
  public final CustomButton search;

  @NonNull
  public final CustomTextView ten;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView twenty;

  /**
   * All parameters are positional, and many share the CustomTextView type. Swapping two of them
   * still compiles but binds each field to the wrong view, so the argument order in bind must
   * follow this parameter list.
   */
  private LocationFinderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton cancel, @NonNull CustomButton currentLocation,
      @NonNull CustomEditText customLocation, @NonNull CustomTextView fifty,
      @NonNull CustomTextView five, @NonNull CustomTextView hundred, @NonNull CustomTextView newCity,
      @NonNull CustomTextView or, @NonNull AppCompatSeekBar radiusSlider,
      @NonNull CustomTextView radiusText, @NonNull CustomButton search, @NonNull CustomTextView ten,
      @NonNull CustomTextView title, @NonNull CustomTextView twenty) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.currentLocation = currentLocation;
    this.customLocation = customLocation;
    this.fifty = fifty;
    this.five = five;
    this.hundred = hundred;
    this.newCity = newCity;
    this.or = or;
    this.radiusSlider = radiusSlider;
    this.radiusText = radiusText;
    this.search = search;
    this.ten = ten;
    this.title = title;
    this.twenty = twenty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFinderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must attach getRoot itself, and the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFinderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root that parent's layout
    // parameters. It also keeps the returned view the root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.location_finder_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFinderFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, which only matters when several children are missing: the
      // first one in this sequence is the one named in the exception.
      id = R.id.cancel;
      CustomButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.current_location;
      CustomButton currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = R.id.custom_location;
      // findChildViewById returns a generic type, so the assignment casts to CustomEditText. A
      // view of another type under custom_location throws ClassCastException instead of breaking
      // out.
      CustomEditText customLocation = ViewBindings.findChildViewById(rootView, id);
      if (customLocation == null) {
        break missingId;
      }

      id = R.id.fifty;
      CustomTextView fifty = ViewBindings.findChildViewById(rootView, id);
      if (fifty == null) {
        break missingId;
      }

      id = R.id.five;
      CustomTextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.hundred;
      CustomTextView hundred = ViewBindings.findChildViewById(rootView, id);
      if (hundred == null) {
        break missingId;
      }

      id = R.id.new_city;
      CustomTextView newCity = ViewBindings.findChildViewById(rootView, id);
      if (newCity == null) {
        break missingId;
      }

      id = R.id.or;
      CustomTextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.radius_slider;
      AppCompatSeekBar radiusSlider = ViewBindings.findChildViewById(rootView, id);
      if (radiusSlider == null) {
        break missingId;
      }

      id = R.id.radius_text;
      CustomTextView radiusText = ViewBindings.findChildViewById(rootView, id);
      if (radiusText == null) {
        break missingId;
      }

      id = R.id.search;
      CustomButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.ten;
      CustomTextView ten = ViewBindings.findChildViewById(rootView, id);
      if (ten == null) {
        break missingId;
      }

      id = R.id.title;
      // R.id.title is one shared resource id. Here it must resolve to a CustomTextView, while
      // LocationItemBinding expects an AutoResizeTextView under the same id in its own layout.
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twenty;
      CustomTextView twenty = ViewBindings.findChildViewById(rootView, id);
      if (twenty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The fourteen children follow the constructor's
      // parameter order, so adding a child means adding a field, a parameter, an assignment and a
      // lookup here.
      return new LocationFinderFragmentBinding((ConstraintLayout) rootView, cancel, currentLocation,
          customLocation, fifty, five, hundred, newCity, or, radiusSlider, radiusText, search, ten,
          title, twenty);
    }
    // Example: if both search and ten are missing, search is checked first, so id holds
    // R.id.search and the message names package:id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
