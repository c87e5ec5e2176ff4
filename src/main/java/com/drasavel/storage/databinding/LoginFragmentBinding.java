/*
 * Holds typed references to the views of the login_fragment layout, so callers do not have to look
 * views up one by one. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each required child by id in alphabetical id order, then either builds the holder or
 * throws naming the first id it could not find. Every field is final and set once in the private
 * constructor, so an instance keeps the views that were found at bind time.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and holds the same object as constraintLayout, because bind casts the
   * single root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomTextView createAccount;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomTextView forgot;

  @NonNull
  public final CustomButton location;

  @NonNull
  public final CustomButton login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomButton price;

  @NonNull
  public final CustomTextView version;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView createAccount,
      @NonNull CustomEditText email, @NonNull CustomTextView forgot,
      @NonNull CustomButton location, @NonNull CustomButton login, @NonNull ImageView logo,
      @NonNull CustomEditText password, @NonNull CustomButton price,
      @NonNull CustomTextView version) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.createAccount = createAccount;
    this.email = email;
    this.forgot = forgot;
    this.location = location;
    this.login = login;
    this.logo = logo;
    this.password = password;
    this.price = price;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. attachToRoot is always
    // false, so the inflater returns the new root rather than the parent, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.create_account;
      // The lookup's result type is taken from the variable it is assigned to, so a view with this
      // id but of an unrelated class fails here with ClassCastException.
      CustomTextView createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.email;
      CustomEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgot;
      CustomTextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.location;
      CustomButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.login;
      CustomButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      CustomEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.price;
      CustomButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.version;
      CustomTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public constraintLayout
      // field.
      return new LoginFragmentBinding((ConstraintLayout) rootView, constraintLayout, createAccount,
          email, forgot, location, login, logo, password, price, version);
    }
    // The int id left by the break is turned into its resource name, so a missing email view is
    // reported by its full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
