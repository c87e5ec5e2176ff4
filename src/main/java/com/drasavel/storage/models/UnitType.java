package com.drasavel.storage.models;

/**
 * The kind of a unit, e.g. "Climate Controlled".
 */
public class UnitType {
}
