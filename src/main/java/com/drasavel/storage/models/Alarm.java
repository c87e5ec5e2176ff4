/*
 * Builds an Alarm from the API's alarm object: id is required, armed falls back to false when
 * absent, and lastStatus stays null when its key is missing or JSON null.
 */
package com.drasavel.storage.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A unit's alarm. lastStatus "alarming" while armed means an unauthorized entry.
 */
public class Alarm {
    public int id;
    public boolean armed;
    public String lastStatus;

    public static Alarm createAlarm(JSONObject object) throws JSONException {
        Alarm alarm = new Alarm();
        alarm.id = object.getInt("id");
        alarm.armed = object.optBoolean("armed");
        if (object.has("last_status") && !object.isNull("last_status")) {
            alarm.lastStatus = object.getString("last_status");
        }
        return alarm;
    }
}
