package com.drasavel.storage.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in tenant: the auth token the API issued and the tenant's service data.
 */
public class User {
    public int id;
    public String email;
    public String authToken;
    public ServiceData serviceData;
    public boolean requireGeolocation;

    /**
     * "id" is required; "auth_token" is only present in answers to a sign-in or an account
     * creation.
     */
    public static User createUser(JSONObject object) throws JSONException {
        User user = new User();
        user.id = object.getInt("id");
        if (object.has("email") && !object.isNull("email")) {
            user.email = object.getString("email");
        }
        if (object.has("auth_token") && !object.isNull("auth_token")) {
            user.authToken = object.getString("auth_token");
        }
        if (object.has("service_data") && !object.isNull("service_data")) {
            user.serviceData = ServiceData.createServiceData(object.getJSONObject("service_data"));
        }
        if (object.has("require_geolocation") && !object.isNull("require_geolocation")) {
            user.requireGeolocation = object.getBoolean("require_geolocation");
        }
        return user;
    }

    /**
     * When true, opening a gate is subject to the unit's lock and balance.
     */
    public boolean requireGeolocationForOpenGate() {
        return requireGeolocation;
    }
}
