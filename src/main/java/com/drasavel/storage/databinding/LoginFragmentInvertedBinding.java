/*
 * Binds the login_fragment_inverted layout to typed fields. It matches LoginFragmentBinding field
 * for field except that it has no version view. inflate creates the tree and hands its root to
 * bind. bind casts the root, looks up eight required children in alphabetical id order, and either
 * constructs the holder or throws naming the first id that is absent.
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

public final class LoginFragmentInvertedBinding implements ViewBinding {
  /**
   * The same object as constraintLayout, because bind uses the one root for both.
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

  /**
   * Reached only through bind, after every lookup has returned non-null.
   */
  private LoginFragmentInvertedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView createAccount,
      @NonNull CustomEditText email, @NonNull CustomTextView forgot,
      @NonNull CustomButton location, @NonNull CustomButton login, @NonNull ImageView logo,
      @NonNull CustomEditText password, @NonNull CustomButton price) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentInvertedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the root of the XML are dropped, because there
    // is no container to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentInvertedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the inflater returns the new root itself and
    // not the parent.
    View root = inflater.inflate(R.layout.login_fragment_inverted, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentInvertedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast up front, so a root of another type fails with ClassCastException before any child is
      // searched for.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.create_account;
      // The assignment fixes the expected class, so a view with this id but of an incompatible
      // class throws ClassCastException rather than reaching the missing-id path.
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

      // The same root reference fills both the private rootView and the public constraintLayout
      // field.
      return new LoginFragmentInvertedBinding((ConstraintLayout) rootView, constraintLayout,
          createAccount, email, forgot, location, login, logo, password, price);
    }
    // The numeric id of the first failed lookup becomes its resource name in the message. For
    // example, if login and price are both missing, login is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
