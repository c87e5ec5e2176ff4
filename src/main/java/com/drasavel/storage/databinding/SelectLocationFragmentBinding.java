/*
 * Gives typed access to the select_location_fragment layout, including a nested binding for the
 * included loading recycler view. inflate creates the view tree and hands it to bind, which looks
 * up each child in turn and builds the binding only after all four are found. A missing child
 * stops the lookup and raises an exception naming that ID.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomEditText;

public final class SelectLocationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view, so callers reach the included layout's own children
   * through it.
   */
  @NonNull
  public final LoadingRecyclerViewBinding loadingRecyclerView;

  @NonNull
  public final AutoResizeTextView noLocation;

  @NonNull
  public final CustomEditText search;

  @NonNull
  public final CardView searchCard;

  private SelectLocationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingRecyclerViewBinding loadingRecyclerView,
      @NonNull AutoResizeTextView noLocation, @NonNull CustomEditText search,
      @NonNull CardView searchCard) {
    this.rootView = rootView;
    this.loadingRecyclerView = loadingRecyclerView;
    this.noLocation = noLocation;
    this.search = search;
    this.searchCard = searchCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; the addView below does the attaching,
    // and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.select_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_recycler_view;
      // Fetched as a plain View because it only serves as the root handed to the nested binding's
      // bind.
      View loadingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecyclerView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside the nested bind surfaces before a
      // missing no_location, search or search_card could be reported.
      LoadingRecyclerViewBinding binding_loadingRecyclerView = LoadingRecyclerViewBinding.bind(loadingRecyclerView);

      id = R.id.no_location;
      AutoResizeTextView noLocation = ViewBindings.findChildViewById(rootView, id);
      if (noLocation == null) {
        break missingId;
      }

      id = R.id.search;
      CustomEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      return new SelectLocationFragmentBinding((ConstraintLayout) rootView,
          binding_loadingRecyclerView, noLocation, search, searchCard);
    }
    // Reached only through a break; id still holds the first missing child in lookup order, which
    // starts with loading_recycler_view and ends with search_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
