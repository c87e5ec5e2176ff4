/*
 * Collects credit card details, checks them locally and stores them encrypted on the device, then
 * either enables auto-pay on the server or returns right away. onCreateView attaches a
 * CreditCardTextWatcher to the number field and a watcher that adds the slash in the expiration
 * field, and the action button runs saveCard. saveCard checks each field in order and stops with
 * an alert at the first failure. Only a card that passes every check and card.isValid() is
 * serialized, encrypted through storageManager and handed to saveCardToWeb. Both successful paths
 * end in savedCard, which pops this fragment and tells the listener whether auto-pay was turned
 * on.
 */
package com.drasavel.storage.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidnetworking.error.ANError;
import com.drasavel.storage.R;
import com.drasavel.storage.models.Card;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.CreditCardTextWatcher;
import com.drasavel.storage.utils.CreditCardType;
import com.drasavel.storage.utils.GsonHelper;
import com.drasavel.storage.views.CustomButton;
import com.drasavel.storage.views.CustomEditText;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class AddCardFragment extends BaseFragment {
    /**
     * Callback for the screen that opened this one. didSaveCard receives true only when the card
     * was also registered for auto-pay on the server.
     */
    interface AddCardFragmentListener {
        void didSaveCard(boolean saved);
    }

    private CustomEditText nameEditText;
    private CustomEditText numberEditText;
    private CustomEditText expirationEditText;
    private CustomEditText cvvEditText;
    private CustomEditText postalEditText;
    private CustomButton actionButton;

    private Unit unit;
    private AddCardFragmentListener listener;

    /**
     * Assigns unit and listener straight to the fields. The listener must be non-null, because
     * savedCard calls it without a check.
     */
    public static AddCardFragment getInstance(Unit unit, AddCardFragmentListener listener) {
        AddCardFragment fragment = new AddCardFragment();
        fragment.unit = unit;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_card_fragment, container, false);

        actionButton = view.findViewById(R.id.action_button);

        nameEditText = view.findViewById(R.id.name);
        // Focuses the name field and raises the keyboard as soon as the form is built; onPause
        // hides the keyboard again.
        showKeyboard(nameEditText);

        numberEditText = view.findViewById(R.id.card_number);
        CreditCardTextWatcher watcher = new CreditCardTextWatcher(numberEditText);
        numberEditText.addTextChangedListener(watcher);

        expirationEditText = view.findViewById(R.id.card_expiration);
        expirationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the second character is typed (start 1, count 1), a slash is appended, so
                // typing "0" then "8" gives "08/" with the cursor at the end. The setText call
                // runs this watcher again with start 0, which matches neither branch, so it does
                // not loop.
                if (start == 1 && (count + start == 2)) {
                    if (!s.equals("/")) {
                        expirationEditText.setText(s.toString() + "/");
                        expirationEditText.setSelection(expirationEditText.getText().length());
                    }
                } else if (start == 3 && (start - before == 2)) {
                    if (s.equals("/")) {
                        String after = s.toString().replace("/", "");
                        expirationEditText.setText(after);
                        expirationEditText.setSelection(expirationEditText.getText().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        cvvEditText = view.findViewById(R.id.card_cvv_code);
        postalEditText = view.findViewById(R.id.card_postal_code);

        actionButton.setOnClickListener(view1 -> saveCard());

        return view;
    }

    /**
     * Each field is checked in turn and the method returns at the first failure, so only one alert
     * appears and nothing is stored until every check passes.
     */
    private void saveCard() {
        Card card = new Card();

        String name = nameEditText.getText().toString();
        if (name.length() < 5  && !name.contains(" ")) {
            showAlertDialog("Name is invalid");
            return;
        }
        card.name = name;

        String cardNumber = numberEditText.getText().toString();
        // Only a minimum length of 13 is checked here; the card type comes from
        // CreditCardType.detect, and card.isValid() runs later.
        if (cardNumber.length() < 13) {
            showAlertDialog("Card number is invalid");
            return;
        }

        CreditCardType cardType = CreditCardType.detect(cardNumber);
        // Card types other than the four named ones fall through to default and leave brand empty,
        // while JCB alone is rejected outright.
        String brand = "";
        switch (cardType) {
            case VISA:
                brand = "visa";
                break;
            case MASTERCARD:
                brand = "master";
                break;
            case AMERICAN_EXPRESS:
                brand = "amex";
                break;
            case DISCOVER:
                brand = "discover";
                break;
                case JCB:
                showAlertDialog("JCB cards are not supported");
                return;
            default:
                break;
        }
        card.brand = brand;
        card.number = cardNumber;

        String expirationString = "";
        // -1 marks month and year as not yet parsed. They are copied to the card only after
        // expirationString is non-empty, which needs both parts to have parsed.
        int month = -1;
        int year = -1;

        String expiration = expirationEditText.getText().toString();
        // Accepts only the five-character MM/YY form; for example, "08/27" splits into "08" and
        // "27".
        if (expiration.length() == 5 && expiration.contains("/")) {
            String[] components = expiration.split("/");
            if (components.length == 2)  {
                String monthString = components[0];
                String yearString = components[1];

                String monthValue = "";
                if (monthString.length() == 2) {
                    month = Integer.parseInt(monthString);
                    if (month > 0 && month < 13) {
                        monthValue = monthString;
                    } else {
                        showAlertDialog("Expiration month is invalid.");
                        return;
                    }
                }

                String yearValue = "";
                if (yearString.length() == 2) {
                    // Two-digit years are read as 20YY, so "27" becomes 2027.
                    yearString = "20" + yearString;
                    if (yearString.length() == 4) {
                        year = Integer.parseInt(yearString);
                        Date date = new Date();
                        ZoneId defaultZoneId = ZoneId.systemDefault();
                        LocalDate localDate = date.toInstant().atZone(defaultZoneId).toLocalDate();
                        // The year is compared with the current calendar year in the device's
                        // default time zone.
                        if (year >= localDate.getYear()) {
                            yearValue = yearString;
                        } else {
                            showAlertDialog("Expiration year is invalid.");
                            return;
                        }
                    }
                }
                if (!monthValue.isEmpty() && !yearValue.isEmpty()) {
                    // Produces a year-month string such as "2027-08". It is used only to confirm
                    // that both parts were valid, since the card stores month and year as separate
                    // numbers.
                    expirationString += yearValue + "-" + monthValue;
                }
            }
        }

        if (expirationString.length() == 0) {
            showAlertDialog("Expiration is invalid.");
            return;
        }

        card.expirationMonth = month;
        card.expirationYear = year;

        String cvv = cvvEditText.getText().toString();
        // Requires at least three characters, so four-digit codes also pass.
        if (cvv.length() < 3) {
            showAlertDialog("Code is invalid.");
            return;
        }
        card.cvc = cvv;

        String postal = postalEditText.getText().toString();
        if (postal.length() < 5) {
            showAlertDialog("Postal Code is invalid.");
            return;
        }
        card.postalCode = postal;
        // The last four digits are kept for display and are also passed to storageManager.encrypt
        // together with the card's JSON.
        card.lastFourDigits = cardNumber.substring(cardNumber.length() - 4);

        if (!card.isValid()) {
            showInvalidCardAlert();
            return;
        }

        // GsonHelper serializes the whole card, including the number and cvc, before encryption. A
        // false result stops the save before any server call.
        if (!storageManager.encrypt(getActivity(), card.lastFourDigits, GsonHelper.toJson(card))) {
            showAlertDialog("There is an issue saving your credit card, please try again.");
            return;
        }
        saveCardToWeb(card);
    }

    @Override public void onResume() {
        super.onResume();
        // The title is set on every resume, so it comes back when the user returns to this screen
        // from another fragment.
        activityCallback.setActionBarTitle(getString(R.string.enter_payment_method), true);
    }

    @Override public void onPause() {
        super.onPause();
        // Hides the keyboard that onCreateView raised when the screen is left.
        hideSoftKeyboard();
    }

    private void showInvalidCardAlert() {
       showAlertDialog("Card is invalid.");
    }

    /**
     * Auto-pay applies when the user has service data and either the stored location forces
     * auto-pay or the service already bills automatically. Without a user or service data it stays
     * false.
     */
    private void saveCardToWeb(Card card) {
        boolean autoPay = false;
        if (prefsHelper.getUser() != null && prefsHelper.getUser().serviceData != null) {
            ServiceData serviceData = prefsHelper.getUser().serviceData;
            autoPay = prefsHelper.getLocation().forceAutoPay || serviceData.autoBilling;
        }
        if (autoPay) {
            saveAutoPay(card);
        } else {
            savedCard(false);
        }
    }


    /**
     * A progress dialog is shown while the request runs and is dismissed in the callback before
     * the result is handled.
     */
    private void saveAutoPay(Card card) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getContext().getString(R.string.saving_auto_pay));
        progressDialog.show();

        ApiService.updateAutoPay(card,
                prefsHelper.getUser().serviceData,
                unit,
                true, new ApiService.SuccessResponseListener() {
            @Override public void onResponse(Boolean success, ANError error) {
                progressDialog.dismiss();
                // On failure the encrypted card stays on the device and this screen stays open, so
                // the user can try again.
                if (!success) {
                    showAlertDialog("There is an issue saving your credit card, please try again.");
                } else {
                    // Auto-pay is recorded locally before the screen closes, and the listener is
                    // then told true.
                    prefsHelper.setAutoPay(true);
                    savedCard(true);
                }
            }
        });
    }

    /**
     * popBackStack is asynchronous, so the pop may still be pending when the listener runs.
     */
    private void savedCard(boolean autoPay) {
        getActivity().getSupportFragmentManager().popBackStack();
        listener.didSaveCard(autoPay);
    }
}
