/*
 * Sets up a floating action menu that, whichever of its three constructors runs, builds one shared
 * PrefsHelper and passes it to new storage, location and gate managers, exposing the gate manager
 * and an interaction listener to outside code.
 */
package com.drasavel.storage.views;

import android.content.Context;
import android.util.AttributeSet;

import com.github.clans.fab.FloatingActionMenu;
import com.drasavel.storage.gate.GateManager;
import com.drasavel.storage.location.LocationManager;
import com.drasavel.storage.utils.PrefsHelper;
import com.drasavel.storage.utils.StorageManager;

public class FloatingButtonNav extends FloatingActionMenu {

    public interface OnFABInteractionListener {

        public void onFacilityInfoInteraction();
    }

    LocationManager locationManager;
    PrefsHelper     prefsHelper;
    StorageManager  storageManager;
    public GateManager     gateManager;

    /**
     * Stays null until outside code assigns a listener.
     */
    public OnFABInteractionListener fabInteractionListener;

    public FloatingButtonNav(Context context) {
        super(context);
        commonInit(context);
    }

    public FloatingButtonNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        commonInit(context);
    }

    public FloatingButtonNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        commonInit(context);
    }

    /**
     *  Initialises the view.
     *
     * @param context The context to use
     */
    private void commonInit(Context context) {
        // Created first, from the application context, because the three managers below all take
        // this same helper.
        prefsHelper = new PrefsHelper(context.getApplicationContext());
        storageManager = new StorageManager(prefsHelper);
        locationManager = new LocationManager(prefsHelper);
        // Depends on locationManager, so the line above must run first.
        gateManager = new GateManager(locationManager, prefsHelper);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }




}
