/*
 * Binds the pay_bill layout to a holder of thirteen typed child views plus its ConstraintLayout
 * root. Either inflate overload reads the layout and hands the root to bind. bind looks up every
 * child by id in a fixed order and builds the holder only once all are found, so a caller never
 * receives a partly filled binding. A missing view ends binding with a NullPointerException naming
 * that id.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;
import com.drasavel.storage.views.CustomTextView;

public final class PayBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton addCard;

  @NonNull
  public final CustomEditText amountField;

  @NonNull
  public final TextView autoPayLabel;

  @NonNull
  public final SwitchCompat autoPaySwitch;

  @NonNull
  public final LinearLayout autoPayView;

  @NonNull
  public final AutoResizeTextView balance;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final AutoResizeTextView currentPaidDate;

  @NonNull
  public final AutoResizeTextView currentPaidDateText;

  @NonNull
  public final ConstraintLayout leftBox;

  @NonNull
  public final CustomButton payBill;

  @NonNull
  public final AutoResizeTextView totalBalance;

  @NonNull
  public final CustomTextView useCard;

  private PayBillBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton addCard,
      @NonNull CustomEditText amountField, @NonNull TextView autoPayLabel,
      @NonNull SwitchCompat autoPaySwitch, @NonNull LinearLayout autoPayView,
      @NonNull AutoResizeTextView balance, @NonNull ConstraintLayout bottomBox,
      @NonNull AutoResizeTextView currentPaidDate,
      @NonNull AutoResizeTextView currentPaidDateText, @NonNull ConstraintLayout leftBox,
      @NonNull CustomButton payBill, @NonNull AutoResizeTextView totalBalance,
      @NonNull CustomTextView useCard) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.amountField = amountField;
    this.autoPayLabel = autoPayLabel;
    this.autoPaySwitch = autoPaySwitch;
    this.autoPayView = autoPayView;
    this.balance = balance;
    this.bottomBox = bottomBox;
    this.currentPaidDate = currentPaidDate;
    this.currentPaidDateText = currentPaidDateText;
    this.leftBox = leftBox;
    this.payBill = payBill;
    this.totalBalance = totalBalance;
    this.useCard = useCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params. When
    // attachToParent is true the view is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.pay_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBillBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent the one
    // reported is the first alphabetically. For example, with both balance and use_card missing,
    // the message names balance.
    missingId: {
      id = R.id.add_card;
      // findChildViewById returns null when no descendant carries the id. A view that has the id
      // but another class fails the implicit cast with ClassCastException instead of reaching the
      // null check.
      CustomButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.amount_field;
      CustomEditText amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.auto_pay_label;
      TextView autoPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoPayLabel == null) {
        break missingId;
      }

      id = R.id.auto_pay_switch;
      SwitchCompat autoPaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPaySwitch == null) {
        break missingId;
      }

      id = R.id.auto_pay_view;
      LinearLayout autoPayView = ViewBindings.findChildViewById(rootView, id);
      if (autoPayView == null) {
        break missingId;
      }

      id = R.id.balance;
      AutoResizeTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      ConstraintLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.current_paid_date;
      AutoResizeTextView currentPaidDate = ViewBindings.findChildViewById(rootView, id);
      if (currentPaidDate == null) {
        break missingId;
      }

      id = R.id.current_paid_date_text;
      AutoResizeTextView currentPaidDateText = ViewBindings.findChildViewById(rootView, id);
      if (currentPaidDateText == null) {
        break missingId;
      }

      id = R.id.left_box;
      ConstraintLayout leftBox = ViewBindings.findChildViewById(rootView, id);
      if (leftBox == null) {
        break missingId;
      }

      id = R.id.pay_bill;
      CustomButton payBill = ViewBindings.findChildViewById(rootView, id);
      if (payBill == null) {
        break missingId;
      }

      id = R.id.total_balance;
      AutoResizeTextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.use_card;
      CustomTextView useCard = ViewBindings.findChildViewById(rootView, id);
      if (useCard == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before
      // any ClassCastException from a root of the wrong type.
      return new PayBillBinding((ConstraintLayout) rootView, addCard, amountField, autoPayLabel,
          autoPaySwitch, autoPayView, balance, bottomBox, currentPaidDate, currentPaidDateText,
          leftBox, payBill, totalBalance, useCard);
    }
    // id still holds the value assigned just before the failed lookup, which is why each step sets
    // id before calling findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
