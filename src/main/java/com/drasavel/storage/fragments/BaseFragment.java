/*
 * Base class for the app's fragments. onCreate builds one PrefsHelper from the application and
 * layers StorageManager, LocationManager, GateManager and FragmentLogicHelper on it, so subclasses
 * can use these fields only after super.onCreate has run. Both onAttach overloads keep the host as
 * activityCallback when it implements ActivityCallbacks; otherwise the field stays null. The
 * remaining methods are UI helpers: the soft keyboard, alert and confirm dialogs, one progress
 * dialog tracked between showHud and hideHud, and an update prompt that cannot be dismissed.
 */
package com.drasavel.storage.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drasavel.storage.ActivityCallbacks;
import com.drasavel.storage.R;
import com.drasavel.storage.gate.GateManager;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.utils.FragmentLogicHelper;
import com.drasavel.storage.utils.PrefsHelper;
import com.drasavel.storage.utils.StorageManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Set only in onAttach, and only when the host implements ActivityCallbacks; subclasses call
     * through it without a null check, so they assume such a host.
     */
    protected ActivityCallbacks activityCallback;
    public PrefsHelper prefsHelper;
    public StorageManager storageManager;
    public LocationManager locationManager;
    public GateManager gateManager;
    public FragmentLogicHelper fragmentLogicHelper;
    /**
     * Holds the dialog opened by the latest showHud call until hideHud dismisses and clears it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onAttach runs before onCreate; every helper built
        // below shares this one PrefsHelper.
        prefsHelper = new PrefsHelper(getActivity().getApplication());
        storageManager = new StorageManager(prefsHelper);
        locationManager = new LocationManager(prefsHelper);
        // GateManager takes the LocationManager built on the line above, so these lines must keep
        // this order.
        gateManager = new GateManager(locationManager, prefsHelper);
        fragmentLogicHelper = new FragmentLogicHelper(prefsHelper);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // In androidx, the Context overload's super call also invokes the Activity overload when
        // the host is an activity, so both may assign the same host.
        if (context instanceof ActivityCallbacks) {
            activityCallback = (ActivityCallbacks) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActivityCallbacks) {
            activityCallback = (ActivityCallbacks) activity;
        }
    }

    /**
     * Acts only when some view in the activity holds focus: it hides the keyboard for that view's
     * window and drops the focus. With nothing focused it does nothing.
     */
    public void hideSoftKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            view.clearFocus();
        }
    }

    public void showKeyboard(final EditText editText) {
        editText.requestFocus();

        // The runnable fires 200 ms after requestFocus and calls getActivity() at that moment, so
        // the fragment must still be attached by then.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 200);
    }

    /**
     * Static form for callers without a fragment; a null context returns at once, but view must be
     * non-null.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    /**
     * Uses the app name as the title, and the four-argument form adds a Dismiss button with no
     * listener.
     */
    public void showConfirmDialog(String message, String positiveButtonTitle, final DialogInterface.OnClickListener listener) {
        showConfirmDialog(getString(R.string.app_name), message, positiveButtonTitle, listener);
    }

    public void showConfirmDialog(String title, String message, String positiveButtonTitle, final DialogInterface.OnClickListener listener) {
        showConfirmDialog(title,
                message,
                positiveButtonTitle,
                "Dismiss",
                listener,
                null);
    }

    /**
     * AlertDialog.Builder accepts null listeners; such a button just closes the dialog.
     */
    public void showConfirmDialog(String title, String message, String positiveButtonTitle, String negativeButtonTitle, final DialogInterface.OnClickListener listener,
                                  final DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(negativeButtonTitle, negativeListener);
        builder.setPositiveButton(positiveButtonTitle, listener);
        builder.create().show();
    }

    public void showAlertDialog(String message) {
        showAlertDialog(getString(R.string.app_name), message, "Dismiss", null);
    }

    public void showAlertDialog(String title, String message, String positiveButtonString, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonString, listener);
        builder.create().show();
    }

    /**
     * Each call creates a new dialog and overwrites the field, so hideHud can reach only the most
     * recent one. A null message falls back to the loading string.
     */
    public void showHud(String message) {
        progressDialog = new ProgressDialog(getActivity());
        if (message != null) {
            progressDialog.setMessage(message);
        }
        else {
            progressDialog.setMessage(getString(R.string.loading));
        }
        progressDialog.show();
    }

    /**
     * Does nothing when no HUD is open, and clearing the field turns a repeated call into a no-op.
     */
    public void hideHud() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Returns early when detached. setCancelable(false) stops back presses and outside taps from
     * closing the prompt, and the button handler opens it again, so the user cannot get past it.
     */
    public void showForceUpdate() {
        if (getActivity() == null) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Update Required");
        builder.setMessage("There is a new update that needs to be installed before you can continue.");
        builder.setCancelable(false);
        builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String appPackageName = getActivity().getPackageName();
                try {
                    // Tries the store app first through the market scheme; when no activity
                    // handles that, ActivityNotFoundException leads to the store's web page in a
                    // browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // Shown again, so the prompt is still up when the user returns from the store.
                showForceUpdate();
            }
        });
        builder.create().show();
    }


}
