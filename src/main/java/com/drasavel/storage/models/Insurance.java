package com.drasavel.storage.models;

/**
 * An insurance policy chosen for a unit.
 */
public class Insurance {
}
