package com.drasavel.storage.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A facility of a customer. Its API key goes into the cookie of every request; its flags decide
 * which rows the home screen offers.
 */
public class Location {
    public int id;
    public int customerId;
    public String apiKey;
    public String siteName;
    public String address;
    public String city;
    public String state;
    public String zip;
    public String country;
    public String phone;
    public String email;
    public String website;
    public String logo;
    public String startColor;
    public String endColor;
    public boolean allowMoveOut;
    public boolean allowPartialPayments;
    public boolean allowRentals;
    public boolean allowTenantPayments;
    public boolean fencePresent;
    public boolean forceAutoPay;
    public boolean showAutoPay;
    public boolean showReportIssue;

    /**
     * "id" and "customer_id" are required. A missing or null text key leaves its field null, but a
     * missing website is empty text, and a missing flag is false.
     */
    public static Location createLocation(JSONObject object) throws JSONException {
        Location location = new Location();
        location.id = object.getInt("id");
        location.customerId = object.getInt("customer_id");
        location.apiKey = text(object, "api_key");
        location.siteName = text(object, "site_name");
        location.address = text(object, "address");
        location.city = text(object, "city");
        location.state = text(object, "state");
        location.zip = text(object, "zip");
        location.country = text(object, "country");
        location.phone = text(object, "phone");
        location.email = text(object, "email");
        location.website = object.isNull("website") ? "" : object.getString("website");
        location.logo = text(object, "logo");
        location.startColor = text(object, "start_color");
        location.endColor = text(object, "end_color");
        location.allowMoveOut = object.optBoolean("allow_move_out");
        location.allowPartialPayments = object.optBoolean("allow_partial_payments");
        location.allowRentals = object.optBoolean("allow_rentals");
        location.allowTenantPayments = object.optBoolean("allow_tenant_payments");
        location.fencePresent = object.optBoolean("fence_present");
        location.forceAutoPay = object.optBoolean("force_auto_pay");
        location.showAutoPay = object.optBoolean("show_auto_pay");
        location.showReportIssue = object.optBoolean("show_report_issue");
        return location;
    }

    public static ArrayList<Location> createLocations(JSONArray array) throws JSONException {
        ArrayList<Location> locations = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            locations.add(createLocation(array.getJSONObject(i)));
        }
        return locations;
    }

    /**
     * has() is also true for an explicit JSON null, so both are checked.
     */
    private static String text(JSONObject object, String key) throws JSONException {
        return object.has(key) && !object.isNull(key) ? object.getString(key) : null;
    }
}
