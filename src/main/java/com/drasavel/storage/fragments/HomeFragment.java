/*
 * Home screen for a signed-in tenant. onCreateView reads the stored location, user and current
 * unit and logs out when no user is stored. Otherwise it starts a chain of API calls: getUser
 * refreshes the user. When a unit is selected, selectUnit loads service data and the greeting, and
 * getKeypads starts gate monitoring and then getAlarms, which subscribes to alarm updates and
 * rebuilds the list. onResume fetches the unit balance separately when none is cached. The adapter
 * reports taps through the listener methods below, and a failed user or balance lookup logs the
 * user out.
 */
package com.drasavel.storage.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.drasavel.storage.R;
import com.drasavel.storage.activities.PayBillActivity;
import com.drasavel.storage.activities.RentActivity;
import com.drasavel.storage.activities.StartupActivity;
import com.drasavel.storage.adapters.HomeRecyclerViewAdapter;
import com.drasavel.storage.gate.GateManager;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.models.Alarm;
import com.drasavel.storage.models.Balance;
import com.drasavel.storage.models.Keypad;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.RegistrationInfo;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.models.User;
import com.drasavel.storage.report.ReportActivity;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.utils.MoveOutUtils;
import com.drasavel.storage.utils.OneSignalService;

import java.util.ArrayList;
import java.util.Calendar;

public class HomeFragment extends BaseFragment implements HomeRecyclerViewAdapter.OnClickedInteractionListener {

    /**
     * Passed to activityCallback.setFragment with each fragment pushed from this screen.
     */
    final String TAG = "homeFragment";
    private TextView welcomeTextView;
    private RecyclerView recyclerView;
    private HomeRecyclerViewAdapter recyclerViewAdapter;

    private User user;
    private Location location;
    private Unit unit;
    private ArrayList<Keypad> keypads;
    /**
     * Hides the inherited gateManager field; onCreate assigns this one, and every gate call in
     * this class goes through it.
     */
    public GateManager gateManager;
    private Alarm alarm;
    private Pusher pusher;
    private ServiceData serviceData;
    /**
     * Cached unit balance. Null makes onResume fetch it again, so it is cleared before leaving for
     * the profile or bill payment.
     */
    private Balance mBalance;


    /**
     * Factory with an empty argument bundle; the screen takes no arguments.
     */
    public static HomeFragment getInstance() {

        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields, including the cached balance and the socket client,
        // across configuration changes.
        setRetainInstance(true);
        LocationManager locationManager = new LocationManager(prefsHelper);
        gateManager = new GateManager(locationManager, prefsHelper);
        // The fingerprint screen is pushed only while the stored flag says it has not been seen,
        // and only on a device with a sensor and at least one enrolled fingerprint.
        if (!prefsHelper.seenFingerPrintDialog() && FingerprintManagerCompat.from(getActivity()).isHardwareDetected() && FingerprintManagerCompat.from(getActivity()).hasEnrolledFingerprints()) {
            activityCallback.setFragment(FingerprintFragment.getInstance(), true, TAG);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        // setup action bar.
        getActivity().supportInvalidateOptionsMenu();
        setHasOptionsMenu(true);

        // Read before the null check so logout can run before any view lookup; in that case the
        // returned view never gets a list.
        location = prefsHelper.getLocation();
        user = prefsHelper.getUser();
        unit = prefsHelper.getCurrentUnit();

        if (user == null) {
            logout();
            return view;
        }

        // Starts the refresh chain; its callbacks use the unit and location read just above.
        getUser();

        recyclerView = view.findViewById(R.id.recycler_view);
        welcomeTextView = view.findViewById(R.id.welcome);

        return view;

    }



    @Override
    public void onResume() {
        super.onResume();
        activityCallback.setFabVisibility(false);

        // Read again on every resume so values saved to preferences while this screen was hidden
        // are picked up.
        location = prefsHelper.getLocation();
        user = prefsHelper.getUser();
        unit = prefsHelper.getCurrentUnit();

        if (user != null) {
            // A cached balance is reused. Otherwise it is fetched behind a progress dialog. With
            // no unit, the list is built without a balance.
            if (mBalance != null || unit == null) {
                setupRecyclerView();
            } else if (unit != null) {
                ProgressDialog dialog = new ProgressDialog(getActivity());
                dialog.setMessage(getString(R.string.loading));
                dialog.show();

                // On failure the dialog is still dismissed and the user is logged out; a success
                // that arrives after the fragment detached is ignored.
                ApiService.getUnitBalance(unit, (balance, error) -> {
                    dialog.dismiss();
                    if (balance != null) {
                        if (getActivity() == null) {
                            return;
                        }
                        mBalance = balance;

                        setupRecyclerView();
                    } else {
                        logout();
                    }
                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.profile) {
            // Cleared so returning from the profile screen makes onResume fetch the balance again.
            mBalance = null;
            activityCallback.setFragment(ProfileFragment.getInstance(true), true, TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears cached storage and all preferences, then writes back the first-dialog flag, terms
     * acceptance and the chosen location, so these survive the logout. The push tag is removed
     * using the user read before the clear.
     */
    private void logout() {
        storageManager.clearAsync();
        // remove tag from One Signal.
        User currentUser = prefsHelper.getUser();
        if (currentUser != null) {
            OneSignalService.removeUserTag(currentUser.id);
        }
        // Read before clear() so it can be restored afterwards.
        Location location = prefsHelper.getLocation();
        prefsHelper.clear();
        prefsHelper.setSeenFirstDialog();
        prefsHelper.setTermsAccepted();
        prefsHelper.setLocation(location);
        // stop monitoring the gates.
        if (getActivity() != null) {
            gateManager.stopMonitoring(getActivity());
            startActivity(new Intent(getActivity(), StartupActivity.class));
            getActivity().finish();
        }
    }

    private void setupRecyclerView() {
        // Builds a new adapter from the current fields on every call, so alarm or balance may
        // still be null when onResume calls it before getAlarms finishes.
        recyclerViewAdapter = new HomeRecyclerViewAdapter(location, mBalance, unit, alarm, this, getActivity());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Uses the device's local hour. Example: at 9 the morning string is chosen, at 14 the
     * afternoon one, and from 16 through 23 the evening one.
     */
    private int getWelcomeMessage() {
        int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int welcomeMessage;
        if (timeOfDay >= 0 && timeOfDay < 12) {
            welcomeMessage =  R.string.good_morning_user;
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            welcomeMessage = R.string.good_afternoon_user;
        } else {
            welcomeMessage = R.string.good_evening_user;
        }
        return welcomeMessage;
    }

    private void getUser() {
        // Replaces the in-memory user on success. With no unit selected neither unit lookup runs,
        // and a null user logs out.
        ApiService.getUser(prefsHelper.getUser(), (user, error) -> {
            if (user != null) {
                this.user = user;
                if (unit != null) {
                    selectUnit();
                    getKeypads();
                }
            } else {
                logout();
            }
        });
    }

    private void selectUnit() {
        // Uses the location id stored in preferences, not the location field; a null response is
        // ignored.
        ApiService.unitSelect(unit.unitName, unit.accessCode, String.valueOf(prefsHelper.getLocation().id), (service, error) -> {
            if (service != null) {
                serviceData = service;
                this.user.serviceData = serviceData;
                // Saved to preferences before the attachment check, so the service data persists
                // even if the screen is already gone.
                prefsHelper.setUser(user);
                prefsHelper.setServiceData(serviceData, false);
                // The user may have left this screen before the answer came.
                if (getActivity() == null) {
                    return;
                }
                // Puts the first name into the greeting chosen for the time of day.
                activityCallback.setActionBarTitle(getString(getWelcomeMessage(), this.user.serviceData.firstName), false);
                if (unit != null) welcomeTextView.setText(getString(R.string.home_unit_title, unit.unitName));
                else welcomeTextView.setText("");
                // Sets the analytics user property only when an email is known.
                if (user.serviceData != null && user.serviceData.email != null) FirebaseAnalytics.getInstance(getActivity()).setUserProperty(user.serviceData.email, "email");
            }
        });
    }

    private void getKeypads() {
        // Starts region monitoring for the returned keypads and only then loads the alarm; a null
        // list ends the chain here.
        ApiService.getKeypads((keypads, error) -> {
            if (keypads != null) {
                this.keypads = keypads;
                if (getActivity() != null) {
                    gateManager.startMonitoringRegionForKeypads(getActivity(), this.keypads);
                }
                getAlarms();
            }
        });
    }

    private void getAlarms() {
        // Also runs on every alarm update from the socket. A null alarm still rebuilds the list,
        // but setupPusher then returns early and leaves any existing connection open.
        ApiService.getAlarm(location.id, unit.id, new ApiService.AlarmResponseListener() {
            @Override
            public void onResponse(Alarm alarm, ANError error) {
                HomeFragment.this.alarm = alarm;
                setupPusher(alarm);
                setupRecyclerView();
            }
        });
    }

    /**
     * Each call disconnects the previous client before creating a new one, so only one
     * subscription is open at a time. Every update event calls getAlarms, which comes back here
     * and reconnects.
     */
    private void setupPusher(Alarm alarm) {
        if (alarm == null) {
            return;
        }

        if (this.pusher != null) {
            pusher.disconnect();
        }

        PusherOptions pusherOptions = new PusherOptions();
        pusherOptions.setCluster("us2");
        this.pusher = new Pusher("YOUR_PUSHER_APP_KEY", pusherOptions);
        // The channel name is built from the alarm's id, so each alarm has its own channel.
        Channel channel = this.pusher.subscribe("alarm-" + alarm.id);
        channel.bind("update", new SubscriptionEventListener() {

            @Override
            public void onEvent(PusherEvent event) {
                getAlarms();
            }
        });
        pusher.connect();

    }

    /**
     * Shows an alert dialog asking the user if they really want to disarm their alarm.
     */
    private void showDisarmAlertDialog() {

        // Only a positive button is set; back or an outside tap closes the dialog without sending
        // anything.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Disarm Alarm")
                .setMessage("Are you sure you want to disarm your alarm?")
                .setPositiveButton("Disarm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendAlarmCommand("disarm");
                    }
                }).show();

    }

    /**
     * Shows an alert dialog asking the user if they really want to arm their alarm.
     */
    private void showArmAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Arm Alarm")
                .setMessage("Are you sure you want to arm your alarm?")
                .setPositiveButton("Arm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendAlarmCommand("arm");
                    }
                }).show();

    }

    private void sendAlarmCommand(String command) {

        // response is unboxed in the checks below, so the listener expects a non-null Boolean.
        // Apart from the delayed refresh on success, the message shown depends on the command, and
        // failure messages include the location's office phone.
        ApiService.sendAlarmCommand(alarm, location.id, command, new ApiService.SuccessResponseListener() {
            @Override
            public void onResponse(Boolean response, ANError error) {
                if (response) {
                    // Update the clients alarm after 5 seconds.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getUser();
                        }
                    }, 5000);
                }
                if (command.equalsIgnoreCase("disarm")) {
                    if (response) {
                        showAlertDialog("Your alarm is currently disarming, it make take a few seconds to process.");
                    } else {
                        showAlertDialog(String.format("There was a problem disarming your alarm. Contact the office at %s.",
                                location.phone));
                    }
                } else {
                    if (response) {
                        showAlertDialog("Your alarm is currently arming, it make take a few seconds to process.");
                    } else {
                        showAlertDialog(String.format("There was a problem arming your alarm. Contact the office at %s.",
                                location.phone));
                    }
                }
            }
        });
    }
    /**
     * When the location does not allow tenant payments, only a contact message is shown and the
     * cached balance is kept.
     */
    private void showPayBill() {
        if (!location.allowTenantPayments) {
            showAlertDialog("Please contact our office to gain access to the premises. Thank you!");
        }
        else {
            startActivity(PayBillActivity.createIntent(getActivity(), mBalance, serviceData, unit));
            // Make balance null here, so it will be refreshed when we come back from backing out of pay bill.
            mBalance = null;
        }
    }

    //region HomeRecyclerViewAdapter.OnClickedInteractionListener Impl.

    @Override
    public void onPayBillClicked() {
        // Payment needs a fetched balance; until onResume has one, an error dialog is shown
        // instead.
        if (mBalance != null) {
            showPayBill();
        } else {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage("Payments are not available, please try again later.")
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    @Override
    public void onMoveInClicked() {
        RegistrationInfo info = new RegistrationInfo();
        info.location = location;
        startActivity(RentActivity.createIntent(getActivity(), info));
    }

    @Override
    public void onMoveOutClicked() {
        // Uses the current unit from preferences rather than the unit field.
        MoveOutUtils.doMoveOut(getActivity(), prefsHelper.getCurrentUnit());
    }

    @Override
    public void onOpenGateClicked() {
        // When the user needs no geolocation to open the gate, the lock and balance checks are
        // skipped. Example: a locked unit with totalBalance 25 goes to bill payment, while a
        // locked unit with 0 or no balance loaded gets the alert.
        if (!user.requireGeolocationForOpenGate() && getActivity() != null) {
            gateManager.showGatesDialogIfNeeded(getActivity());
            return;
        }
        // If unit is locked and there is a balance > 0, prompt them to pay bill.
        // If unit is locked and there is no balance, just show alert that unit is locked.
        // Otherwise, it isn't locked, so just show gates dialog if needed.
        if (unit.locked && mBalance != null && mBalance.totalBalance > 0) {
            showPayBill();
        } else if (unit.locked) {
            showAlertDialog("You currently do not have access to open the gate.");
        } else {
            gateManager.showGatesDialogIfNeeded(getActivity());
        }
    }

    @Override
    public void onReportIssueClicked() {
        startActivity(ReportActivity.createIntent(getActivity()));
    }

    @Override
    public void onAddUnitClicked() {
        activityCallback.setFragment(AddUnitFragment.getInstance(null), true, TAG);
    }

    @Override
    public void onAlarmClicked() {
        // Let's make sure the alarm is not on alert before we do anything.
        if (alarm.armed) {
            // A tap while the last status is "alarming" does nothing, and a null status counts as
            // not alarming; alarm itself must be loaded before this runs.
            if (alarm.lastStatus == null
                || !alarm.lastStatus.equals("alarming")) {
                showDisarmAlertDialog();
            }
        } else {
            showArmAlertDialog();
        }
    }

    //endregion

}
