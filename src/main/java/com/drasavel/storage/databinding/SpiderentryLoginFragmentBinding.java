/*
 * Binds the spiderentry_login_fragment layout to typed fields for its six looked-up children plus
 * the root itself. Both inflate methods funnel into bind, which casts the root, checks each child
 * in a fixed order and constructs the binding only when all are present. The root ConstraintLayout
 * is stored twice, as rootView and as constraintLayout, so both refer to one object.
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

public final class SpiderentryLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object that getRoot returns; bind takes it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CustomEditText email;

  @NonNull
  public final CustomTextView forgot;

  @NonNull
  public final CustomButton login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomTextView version;

  private SpiderentryLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CustomEditText email,
      @NonNull CustomTextView forgot, @NonNull CustomButton login, @NonNull ImageView logo,
      @NonNull CustomEditText password, @NonNull CustomTextView version) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.email = email;
    this.forgot = forgot;
    this.login = login;
    this.logo = logo;
    this.password = password;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpiderentryLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpiderentryLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root for bind; attachment, if
    // requested, happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spiderentry_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpiderentryLoginFragmentBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException ahead of any missing-view check.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    // On the first null lookup the break skips construction and id holds that child's ID, for
    // example R.id.login when email and forgot were found but login was not.
    missingId: {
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

      id = R.id.version;
      CustomTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new SpiderentryLoginFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          email, forgot, login, logo, password, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
