package com.drasavel.storage.utils;

/**
 * Splits a full name (e.g. a card holder's) into the first word and the rest.
 */
public class TextLayoutUtils {

    public static String getFirstName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String name = fullName.trim();
        int space = name.indexOf(' ');
        return space < 0 ? name : name.substring(0, space);
    }

    public static String getLastName(String fullName) {
        if (fullName == null) {
            return "";
        }
        String name = fullName.trim();
        int space = name.indexOf(' ');
        return space < 0 ? "" : name.substring(space + 1).trim();
    }
}
