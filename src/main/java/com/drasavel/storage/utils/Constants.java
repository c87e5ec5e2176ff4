package com.drasavel.storage.utils;

/**
 * Values shared between screens.
 */
public class Constants {

    /**
     * Request code of the unit selection screen opened for a result.
     */
    public static final int SELECT_UNIT_RESULT = 1001;
}
