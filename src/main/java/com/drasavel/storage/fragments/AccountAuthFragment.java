/*
 * Drives the email and password sign-in screen for one location. onCreateView binds the fields and
 * buttons, paints a gradient from the location's two colors, and shows the location's logo and
 * address and the app version. Edits to either text field reach checkEnableLogin, which keeps the
 * login button enabled and orange only while both fields are non-empty. login() validates the
 * input, handles the demo/live mode switch and requires terms acceptance through showTermsDialog,
 * whose Accept button calls login() again. It then calls ApiService.login and, on success, stores
 * the user and token in prefsHelper before loading units.
 */
package com.drasavel.storage.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.drasavel.storage.BuildConfig;
import com.drasavel.storage.R;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.services.ApiService;
import com.squareup.picasso.Picasso;

/**
 * Registers itself as the TextWatcher for both input fields, so one onTextChanged handles edits to
 * either field.
 */
public class AccountAuthFragment extends BaseFragment implements TextWatcher {
    // LoginFragment binds these two to its own layout and reuses login() and showForgotPassword().
    EditText emailEditText;
    EditText passwordEditText;
    private TextView versionLabel;
    private Button accountButton;
    private Button loginButton;

    /**
     * Set by getInstance. onCreateView reads it directly for the logo, colors and address, so it
     * must be set before the view is created.
     */
    private Location location;
    private Customer customer;

    private TextView forgotLabel;

    /**
     * Assigns customer and location straight to the new fragment's fields rather than passing them
     * through Bundle arguments.
     */
    public static AccountAuthFragment getInstance(Customer customer, Location location) {
        AccountAuthFragment fragment = new AccountAuthFragment();
        fragment.customer = customer;
        fragment.location = location;
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_auth, container, false);

        activityCallback.setActionBarTitle(null, false);

        // setup the UI
        versionLabel = view.findViewById(R.id.version);
        emailEditText = view.findViewById(R.id.email);
        emailEditText.addTextChangedListener(this);

        passwordEditText = view.findViewById(R.id.password);
        passwordEditText.addTextChangedListener(this);

        accountButton = view.findViewById(R.id.create_button);
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateAccount();
            }
        });

        loginButton = view.findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        forgotLabel = view.findViewById(R.id.forgot);
        forgotLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPassword();
            }
        });

        // Picasso loads the logo from location.logo asynchronously into the ImageView.
        ImageView logoImageView = view.findViewById(R.id.logo);
        Picasso.with(getActivity()).load(location.logo).into(logoImageView);

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
        // startColor and endColor must be valid color strings such as "#RRGGBB".
        int start = Color.parseColor(location.startColor);
        int end = Color.parseColor(location.endColor);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {start, end});
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(gd);

        TextView addressTextView = view.findViewById(R.id.address);
        // For example, address "12 Main St", city "Springfield", state "IL" and zip "62701" render
        // as two lines: "12 Main St", then "Springfield, IL 62701".
        String address = String.format("%s\n%s, %s %s", location.address, location.city, location.state, location.zip);
        addressTextView.setText(address);

        // Shows the version name followed by the version code in parentheses; name 1.4 with code
        // 27 gives "1.4(27)".
        String version = String.format("%s(%s)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
        versionLabel.setText(version);

        return view;
    }

    /**
     * Runs on every change in either field, so the button state follows both fields as the user
     * types.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkEnableLogin();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void afterTextChanged(Editable s) { }

    /**
     * Called only from onTextChanged, so until the user first edits a field the login button keeps
     * the state the layout gives it.
     */
    private void checkEnableLogin() {
        loginButton.setEnabled(!TextUtils.isEmpty(emailEditText.getText()) && !TextUtils.isEmpty(passwordEditText.getText()));

        // The cast requires the login button's background in the layout to be a shape drawable;
        // any other background type throws ClassCastException here.
        GradientDrawable background = (GradientDrawable) loginButton.getBackground();
        if (loginButton.isEnabled()) {
            background.setColor(getActivity().getResources().getColor(R.color.orange));
        } else {
            background.setColor(getActivity().getResources().getColor(R.color.dark_blue));
        }

    }

    /**
     * Built with create() followed by setButton so each of the three buttons gets its own label
     * and handler; the dialog closes after any button is pressed.
     */
    private void showTermsDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage("You must accept the terms and conditions before logging in.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Acceptance is saved before login() is retried, so the second pass skips this
                // dialog and goes on to the network call.
                prefsHelper.setTermsAccepted();
                login();
            }
        });


        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "View Terms", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://s3.amazonaws.com/acme-storage/agreement.pdf"));
                // FLAG_ACTIVITY_NEW_TASK lets the viewing app open the agreement document in its
                // own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { }
        });

        alertDialog.show();
    }

    /**
     * Checks run in a fixed order: empty email, empty password, the mode-switch credentials, terms
     * acceptance, then the network call. Each early return leaves the form as the user typed it.
     */
    void login() {
        String email = emailEditText.getText().toString();
        if (email.length() == 0) {
            showAlertDialog("E-mail is empty.");
            return;
        }

        String password = passwordEditText.getText().toString();
        if (password.length() == 0) {
            showAlertDialog("Password is empty.");
            return;
        }

        // support a demo mode.
        if (email.equals("demo") && password.equals("acmestorage")) {
            prefsHelper.setDemoMode(true);
            showAlertDialog("You are now using demo mode");
            return;
        } else if (email.equals("live") && password.equals("acmestorage")) {
            prefsHelper.setDemoMode(false);
            showAlertDialog("You are now using live mode");
            return;
        }

        // On first use login stops here; the Accept handler in showTermsDialog calls login() again
        // after recording acceptance.
        if (!prefsHelper.termsAccepted()) {
            showTermsDialog();
            return;
        }

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage(getString(R.string.logging_in));
        progress.show();

        // A null user is treated as a failed sign-in whatever the error value is, and the failure
        // dialog offers a path to password reset.
        ApiService.login(email, password, (user, error) -> {
            progress.dismiss();

            if (user != null) {
                // The user and its auth token are both saved in prefsHelper before getUserUnits
                // runs, so the session is stored before units are loaded.
                prefsHelper.setUser(user);
                prefsHelper.setAuthToken(user.authToken);
                fragmentLogicHelper.getUserUnits(getActivity(), progress);
            } else {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.invaild_email_password)
                        .setNegativeButton(R.string.dismiss, null)
                        .setPositiveButton(R.string.forgot_password, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                showForgotPassword();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Returns without showing anything when no location is stored, because the reset request needs
     * the location id.
     */
    void showForgotPassword() {
        if (prefsHelper.getLocation() == null) {
           return;
        }

        final EditText edittext = new EditText(getActivity());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.forgot_password)
                .setMessage(R.string.enter_email_reset)
                .setView(edittext)
                .setNegativeButton(R.string.dismiss, null)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        String email = edittext.getText().toString();
                        // Sends the typed email together with the stored location's id, converted
                        // to a string.
                        ApiService.forgotPassword(email, String.valueOf(prefsHelper.getLocation().id), (aBoolean, error) -> {
                            Snackbar.make(getView(), R.string.reset_password_success, Snackbar.LENGTH_LONG).show();
                        });
                    }
                })
                .show();

    }

    /**
     * Asks the activity to show CreateAccountFragment for the same location under the tag
     * "CreateAccountFragment".
     */
    private void showCreateAccount() {
        activityCallback.setFragment(CreateAccountFragment.getInstance(location), true, "CreateAccountFragment");
    }
}
