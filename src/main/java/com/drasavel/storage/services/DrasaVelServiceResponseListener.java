package com.drasavel.storage.services;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Receives a DrasaVelApiService answer on the main looper.
 */
public interface DrasaVelServiceResponseListener {

    /**
     * data is null for an empty body; forceUpdate is set when the server asks for a newer app.
     */
    void onResponse(JSONObject data, boolean forceUpdate);

    /**
     * error is null when the server answered with an error status; errors holds its messages.
     */
    void onError(ANError error, ArrayList<String> errors);
}
