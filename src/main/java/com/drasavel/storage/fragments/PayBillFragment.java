/*
 * Shows the balance and paid-through date for the current unit, lets the user pick or add a stored
 * card, post a payment for a chosen amount, and switch auto pay on or off. getInstance packs the
 * arguments that onCreate reads. onCreateView wires the pay button and the auto pay switch, and
 * onResume runs updateCardButtons, which sets cardAlias before a payment or auto pay save decrypts
 * the card. A payment goes from the choice dialog to makePayment, which builds its body with
 * getBaseParams. Auto pay changes go from the switch listener to toggleAutoPay, a confirmation
 * dialog and saveAutoPay, which stores the result in prefs or turns the switch back.
 */
package com.drasavel.storage.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.androidnetworking.error.ANError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavel.storage.R;
import com.drasavel.storage.models.Balance;
import com.drasavel.storage.models.Card;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.MoveInCost;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.models.User;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.GsonHelper;
import com.drasavel.storage.utils.PrefsHelper;
import com.drasavel.storage.utils.TextLayoutUtils;
import com.drasavel.storage.views.CustomEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBillFragment extends BaseFragment implements AddCardFragment.AddCardFragmentListener {

  /**
   * Bundle keys used by getInstance. DATA_ARG is stored there, but onCreate takes serviceData from
   * the saved user instead.
   */
  public static final String DATA_ARG = "data_arg";
  public static final String BALANCE_ARG = "balance_arg";
  public static final String UNIT_ARG = "unit_arg";

  /**
   * Also passed as the back stack name when AddCardFragment is pushed.
   */
  public static final String TAG = "PayBillFragment";

  private Balance balance;
  private ServiceData serviceData;
  private Unit unit;

  private Button addCard;
  private TextView useCard;
  private TextView autoPayLabel;
  private LinearLayout autoPayLayout;
  private SwitchCompat autoPaySwitch;
  private Button payBill;
  private Location location;

  /**
   * Alias of the first stored card, set by updateCardButtons; saveAutoPay and getBaseParams
   * decrypt the card saved under it.
   */
  private String cardAlias;

  /**
   * IN_FORMAT parses paidThroughDate and OUT_FORMAT prints it as month/day/year; BALANCE_DUE_DATE
   * parses balanceDueDate so it can be compared with the current time. All three are static and
   * shared by every instance.
   */
  private static final SimpleDateFormat IN_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
  private static final SimpleDateFormat OUT_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
  private static final SimpleDateFormat BALANCE_DUE_DATE = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * True from the moment a payment is posted until its response arrives; makePayment returns at
   * once while it is set, so a second tap cannot post twice.
   */
  private boolean makingPayment = false;

  public static PayBillFragment getInstance(Balance balance, ServiceData serviceData, Unit unit) {
    PayBillFragment fragment = new PayBillFragment();
    Bundle args = new Bundle();
    args.putParcelable(BALANCE_ARG, balance);
    args.putParcelable(DATA_ARG, serviceData);
    args.putParcelable(UNIT_ARG, unit);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance is kept across configuration changes, so fields such as makingPayment and
    // cardAlias keep their values.
    setRetainInstance(true);
    balance = getArguments().getParcelable(BALANCE_ARG);
    // serviceData comes from the user saved in prefs, not from the fragment arguments.
    serviceData = prefsHelper.getUser().serviceData;
    unit = getArguments().getParcelable(UNIT_ARG);
  }

  @Nullable @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.pay_bill, container, false);

    // Replaces prefsHelper with one built on the application, then reads the saved location that
    // the amount field and auto pay layout depend on.
    prefsHelper = new PrefsHelper(getActivity().getApplication());
    location = prefsHelper.getLocation();
    autoPayLayout = view.findViewById(R.id.auto_pay_view);
    autoPayLabel = view.findViewById(R.id.auto_pay_label);
    autoPaySwitch = view.findViewById(R.id.auto_pay_switch);

    addCard = view.findViewById(R.id.add_card);
    addCard.setOnClickListener(view1 -> showAddCardFragment());

    useCard = view.findViewById(R.id.use_card);
    payBill = view.findViewById(R.id.pay_bill);
    payBill.setOnClickListener(view1 -> {
      // The button stays disabled while the choice dialog is open. Cancel, dismissing the dialog,
      // a date parse error or the payment response enables it again.
      view1.setEnabled(false);
      DialogInterface.OnClickListener cancelListener = (dialogInterface, i) -> {
        view1.setEnabled(true);
      };
      try {
        // The null check comes first because advancePayment is a Boolean object. An advance
        // payment whose due date is still after now offers only the full totalBalance; any other
        // case offers one month's rent and maybe the current balance. In both dialogs Cancel sits
        // on the positive button and the payment choices on the negative and neutral buttons.
        if (balance.advancePayment != null
                && balance.advancePayment
                && BALANCE_DUE_DATE.parse(balance.balanceDueDate).after(new Date())) {
          new AlertDialog.Builder(getActivity())
                  .setTitle(R.string.make_payment)
                  .setMessage(R.string.select_payment)
                  .setPositiveButton(android.R.string.cancel, cancelListener)
                  .setOnCancelListener(dialogInterface -> view1.setEnabled(true))
                  .setNegativeButton(getString(R.string.advance_payment,
                          balance.totalBalance),
                          (dialogInterface, i)
                          -> makePayment(String.valueOf(balance.totalBalance)))
                  .show();
        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                  .setTitle(R.string.make_payment)
                  .setMessage(R.string.select_payment)
                  .setPositiveButton(android.R.string.cancel, cancelListener)
                  .setOnCancelListener(dialogInterface -> view1.setEnabled(true))
                  .setNegativeButton(R.string.one_month_rent, (dialogInterface, i) -> {
                    // The unit's rent string is sent unchanged as the payment amount.
                    makePayment(unit.rent);
                  });

          // The current balance choice appears only for a positive total, so a totalBalance of 0
          // leaves rent as the only option.
          if (balance.totalBalance > 0) {
            builder.setNeutralButton(R.string.current_balance, (dialogInterface, i) -> {
              makePayment(String.valueOf(balance.totalBalance));
            });
          }

          builder.show();
        }
      } catch (ParseException pe) {
        // An unparseable due date re-enables the button and shows the rent error instead of any
        // payment choice.
        view1.setEnabled(true);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.rent_error)
                .setPositiveButton(android.R.string.ok, null)
                .show();
      }
    });

    TextView balanceText = view.findViewById(R.id.balance);
    // TODO: Localization, pass in country code instead of USD/CAD?
    String countryCode = prefsHelper.isCanadianLocation() ? "CAD" : "USD";

    if (balance.advancePayment != null && balance.advancePayment) {
      // Show 0 for advance payments.
      balanceText.setText(MoveInCost.formatAmount(0, 0, countryCode));
    } else {
      // Show total balance on non advance payment units.
      balanceText.setText(MoveInCost.formatAmount(balance.totalBalance, 0, countryCode));
    }

    // A ParseException from either date skips every later step in this block, so the amount field,
    // paid date and auto pay switch then keep their inflated state and the switch gets no
    // listener.
    try {
      // For a future advance payment the date title reads "will be paid to" instead of the default
      // text.
      if (balance.advancePayment != null
              && balance.advancePayment
              && BALANCE_DUE_DATE.parse(balance.balanceDueDate).after(new Date())) {
        TextView paidDateTitle = view.findViewById(R.id.current_paid_date_text);
        paidDateTitle.setText(R.string.will_be_paid_to);
      }

      CustomEditText amountField = view.findViewById(R.id.amount_field);
      // The amount field is hidden unless the location allows partial payments.
      if (!location.allowPartialPayments) {
        amountField.setVisibility(View.GONE);
      }

      TextView paidDate = view.findViewById(R.id.current_paid_date);
      paidDate.setText(OUT_FORMAT.format(IN_FORMAT.parse(balance.paidThroughDate)));

      // The listener is removed before setChecked so restoring the saved value does not call
      // toggleAutoPay; setupAutoPayListener then sets the label and attaches it again.
      autoPaySwitch.setOnCheckedChangeListener(null);
      autoPaySwitch.setChecked(prefsHelper.hasAutoPay());
      setupAutoPayListener();

    } catch (ParseException e) {
      // Do nothing
    }

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    activityCallback.setActionBarTitle(getString(R.string.pay_bill), true);
    // Runs on each resume, so a card added in AddCardFragment is picked up when the user comes
    // back.
    updateCardButtons();
  }

  private void showAddCardFragment() {
    // The switch listener is removed before the card screen opens, and only setupAutoPayListener
    // attaches it again.
    autoPaySwitch.setOnCheckedChangeListener(null);
    activityCallback.setFragment(AddCardFragment.getInstance(unit, this), true, PayBillFragment.TAG);
  }

  // Ask for confirmation, then save the new auto pay value through the api
  private void toggleAutoPay(final boolean enabled) {
    // They have the box checked, but they have no card
    if (!hasCard()) {
      // Choosing OK in the dialog below opens the add card screen.
      DialogInterface.OnClickListener listener = (dialog, which) -> {
        showAddCardFragment();
      };

      // The switch is turned back off because auto pay cannot be saved without a card.
      autoPaySwitch.setChecked(false);
      showAlertDialog("",
              "You need to add a payment method before enabling.",
              "OK",
              listener);

    } else if (prefsHelper.hasAutoPay() && location.forceAutoPay) {
      // When auto pay is on and the location forces it, the user is told to call the office and
      // the switch is turned back on, with no save.
      showAlertDialog("You need to contact the office to disable auto pay.");
      autoPaySwitch.setChecked(true);
    } else if (prefsHelper.hasAutoPay()) {
      showAlertDialog("Disable Auto Pay?",
              "Are you sure you want to disable auto pay?",
              "Yes, Disable Auto Pay",
              new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                      // The switch is set back on the UI if saving fails
                      saveAutoPay(enabled);
                  }
              });
    } else {
      showAlertDialog("Enable Auto Pay?",
              "Are you sure you want to enable auto pay?",
              "Yes, Enable Auto Pay",
              new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i) {
                      // The switch is set back on the UI if saving fails
                      saveAutoPay(enabled);
                  }
              });

    }
  }

  /**
   * Shows a progress dialog, decrypts the card stored under cardAlias and sends the new value. On
   * failure prefs keep the old value and the switch is flipped back with its listener detached, so
   * the revert does not start another toggle; on success prefs and serviceData.autoBilling take
   * the new value. Both paths end in setupAutoPayListener to refresh the label.
   */
  private void saveAutoPay(final boolean enabled) {
    final ProgressDialog dialog = new ProgressDialog(getContext());
    dialog.setMessage(getContext().getString(R.string.saving_auto_pay));
    dialog.show();

    Card card = GsonHelper.fromJson(storageManager.decrypt(cardAlias), Card.class);
    ApiService.updateAutoPay(card, serviceData, unit, enabled,
            new ApiService.SuccessResponseListener() {
              @Override
              public void onResponse(Boolean success, ANError error) {
                dialog.dismiss();
                if (!success) {
                  showAlertDialog("Auto pay failed to update. Please try again");
                  prefsHelper.setAutoPay(!enabled);
                  autoPaySwitch.setOnCheckedChangeListener(null);
                  autoPaySwitch.setChecked(!enabled);
                  setupAutoPayListener();
                } else {
                  prefsHelper.setAutoPay(enabled);
                  setupAutoPayListener();
                  PayBillFragment.this.serviceData.autoBilling = enabled;
                }
              }
            });
  }

  /**
   * Sets the label from the saved auto pay value, then attaches the listener that sends each user
   * change to toggleAutoPay.
   */
  private void setupAutoPayListener() {
    if (prefsHelper.hasAutoPay()) {
      autoPayLabel.setText("Auto Pay: On");
    } else {
      autoPayLabel.setText("Auto Pay: Off");
    }

    autoPaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        toggleAutoPay(isChecked);
      }
    });
  }

  /**
   * amount is the string form of totalBalance, e.g. 125.5 gives "125.5", or the unit's rent.
   */
  private void makePayment(String amount) {
    if (makingPayment) {
        return;
    }

    makingPayment = true;

    final ProgressDialog dialog = new ProgressDialog(getContext());
    dialog.setMessage(getContext().getString(R.string.paying));
    dialog.show();
    // Posts to the current unit saved in prefs. The dialog, flag and button are reset before the
    // getActivity check, so they recover even when the fragment is detached when the response
    // arrives.
    ApiService.postPayment(prefsHelper.getCurrentUnit(), getBaseParams(amount), (jsonObject, error) -> {
      dialog.dismiss();
      makingPayment = false;
      payBill.setEnabled(true);

      if (getActivity() == null) {
          return;
      }

      Bundle bundle = new Bundle();
      if (jsonObject != null) {
        // status true logs a success event, shows a toast and either asks for a review or closes
        // the activity; status false shows the server's message and logs a failure event; a null
        // response shows a failure toast.
        if (jsonObject.status) {
          FirebaseAnalytics.getInstance(getActivity()).logEvent("Pay_Bill_Success", bundle);
          Toast.makeText(getActivity(), R.string.payment_success, Toast.LENGTH_LONG).show();
          if (prefsHelper.shouldShowReviewPrompt()) {
            showReviewDialog();
          } else {
            getActivity().finish();
          }
        } else {
          showAlertDialog(jsonObject.message);
          FirebaseAnalytics.getInstance(getActivity()).logEvent("Pay_Bill_Failure", bundle);
        }
      } else {
        payBill.setEnabled(true);
        Toast.makeText(getActivity(), R.string.payment_failure, Toast.LENGTH_LONG).show();
        makingPayment = false;
      }
    });
  }

  private void showReviewDialog() {
    // Records the prompt in prefs before the dialog shows.
    prefsHelper.updateLastVersionPrompted();
    showConfirmDialog("Leave A Review",
            "Are you happy with the app? If so, please leave a review or rating on the Google Play Store."
        , "Review App", "Not Now", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store out of this app's back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it in a task of its own.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
              startActivity(goToMarket);
            } catch (ActivityNotFoundException e){
              startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://play.google.com/store/apps/details?id=" +
                      getActivity().getPackageName())));
            }
          }
        }, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // "Not Now" closes the activity; "Review App" does not.
            getActivity().finish();
          }
        });
  }

  private void updateCardButtons() {
    // The auto pay layout is hidden first and shown again at the end only when
    // location.showAutoPay is set.
    autoPayLayout.setVisibility(View.GONE);
    if (hasCard()) {
      // With several stored cards, only the first alias is used for payments and auto pay.
      cardAlias = storageManager.getAliases().get(0);
      useCard.setVisibility(View.VISIBLE);
      useCard.setText(getString(R.string.use_card_ending, cardAlias));
      addCard.setText(R.string.change_payment_method);
      payBill.setEnabled(true);
    } else {
      useCard.setVisibility(View.GONE);
      addCard.setText(R.string.add_payment_method);
      // Without a card the pay button stays disabled, so makePayment cannot run before cardAlias
      // is set.
      payBill.setEnabled(false);
    }

    // Auto pay is only shown if the location allows it
    if (location.showAutoPay) {
      autoPayLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds the payment body: address fields from the saved user's service data, first and last
   * name split from the cardholder name, card number, cvv, expiration, the amount and a fixed
   * credit card method. cc_type is added only when the card has a brand. A JSONException is
   * printed and the fields put so far are returned.
   */
  private JSONObject getBaseParams(String amount) {
    User user = prefsHelper.getUser();
    Card card = GsonHelper.fromJson(storageManager.decrypt(cardAlias), Card.class);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("unit_id", user.serviceData.unitId);
      jsonObject.put("cc_street_address", user.serviceData.street);
      jsonObject.put("city", user.serviceData.city);
      jsonObject.put("state", user.serviceData.state);
      jsonObject.put("cc_zip", user.serviceData.zip);
      jsonObject.put("f_name", TextLayoutUtils.getFirstName(card.name));
      jsonObject.put("l_name", TextLayoutUtils.getLastName(card.name));
      jsonObject.put("cc_number", card.number);

      if (card.brand != null) {
        jsonObject.put("cc_type", card.brand);
      }

      // The card's postal code, if known, replaces the service data zip
      if (card.postalCode != null) {
        jsonObject.put("cc_zip", card.postalCode);
      }
      jsonObject.put("cvv", card.cvc);
      jsonObject.put("expiration_date", card.formattedExpiration());
      jsonObject.put("payment_amount", amount);
      jsonObject.put("payment_method", "CREDITCARD");

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  private boolean hasCard() {
    // True when at least one card alias is stored.
    return !storageManager.getAliases().isEmpty();
  }

  @Override
  public void didSaveCard(boolean autoSaved) {
    // If the card was not saved automatically, warn the user that they have to submit the
    // payment manually
    if (!autoSaved) {
      showAlertDialog("Your card has been saved to your device. You will be required to tap " +
                    "'Pay for unit' button on next screen in order to physically submit a payment!");
    }
  }
}
