package com.drasavel.storage.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * One shared Gson for the objects kept in preferences and the encrypted card.
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Null, empty or malformed text gives null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
