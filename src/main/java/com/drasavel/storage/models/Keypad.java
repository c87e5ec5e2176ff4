/*
 * Turns the API's keypad objects into Keypad values one object at a time through createKeypad,
 * which createKeypads applies to each array element in order.
 */
package com.drasavel.storage.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A gate keypad of the location and where it stands.
 */
public class Keypad {
    public int id;
    public String name;
    public double latitude;
    public double longitude;

    public static Keypad createKeypad(JSONObject object) throws JSONException {
        Keypad keypad = new Keypad();
        keypad.id = object.getInt("id");
        keypad.name = object.getString("name");
        keypad.latitude = object.getDouble("latitude");
        keypad.longitude = object.getDouble("longitude");
        return keypad;
    }

    /**
     * Any element lacking id, name, latitude or longitude throws, so one bad keypad fails the
     * whole list.
     */
    public static ArrayList<Keypad> createKeypads(JSONArray array) throws JSONException {
        ArrayList<Keypad> keypads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            keypads.add(createKeypad(array.getJSONObject(i)));
        }
        return keypads;
    }
}
