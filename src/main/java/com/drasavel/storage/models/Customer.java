package com.drasavel.storage.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A storage company (customer) as returned by the API. App type 101 customers sign in on the
 * login screen; the others start on the splash screen.
 */
public class Customer {
    public int id;
    public String name;
    public String logo;
    public String tagline;
    public int appType;

    /**
     * "id" and "name" are required; the other keys are optional and may be JSON null.
     */
    public static Customer createCustomer(JSONObject object) throws JSONException {
        Customer customer = new Customer();
        customer.id = object.getInt("id");
        customer.name = object.getString("name");
        if (object.has("logo") && !object.isNull("logo")) {
            customer.logo = object.getString("logo");
        }
        if (object.has("tagline") && !object.isNull("tagline")) {
            customer.tagline = object.getString("tagline");
        }
        if (object.has("app_type") && !object.isNull("app_type")) {
            customer.appType = object.getInt("app_type");
        }
        return customer;
    }

    public boolean usesLoginScreen() {
        return appType == 101;
    }
}
