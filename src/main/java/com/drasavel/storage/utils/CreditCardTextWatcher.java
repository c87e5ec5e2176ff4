/*
 * A TextWatcher that rebuilds the field after every edit: it strips non-digits, puts a space
 * before every fourth digit and moves the cursor to the end. The formatting flag blocks the nested
 * call that its own replace causes.
 */
package com.drasavel.storage.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a card number's digits in fours ("4111 1111 1111 1111") as the user types.
 */
public class CreditCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting = false;

    public CreditCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Typed or deleted spaces are dropped, so grouping always starts from bare digits; for
        // example "41111" gives "4111 1".
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Leaving matching text alone ends the rewrite cycle and keeps the cursor where the user
        // put it.
        if (!grouped.toString().equals(s.toString())) {
            // replace notifies this watcher again before it returns; the flag makes that inner
            // call return at once.
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
            editText.setSelection(s.length());
        }
    }
}
