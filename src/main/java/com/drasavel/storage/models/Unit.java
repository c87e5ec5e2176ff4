/*
 * Holds one rentable storage unit, parsed from API JSON and passed between Android components as a
 * Parcelable. createUnit builds a Unit from one JSON object, and createUnits applies it to each
 * element of an array. isPastDue, getSqrFoot and getFormattedPrice derive display values from the
 * parsed fields. The Parcel constructor and writeToParcel carry only the scalar fields, in one
 * shared order, while costs, type, moveInDate and insurance are neither parsed nor parcelled here,
 * so they are null after either path.
 */
package com.drasavel.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Unit implements Parcelable {
    public String id;
    public String unitId;
    public String unitName;
    public String rent;
    public String description;
    public String accessCode;
    public double width;
    public double length;
    /**
     * Defaults to true, so a unit whose JSON has no usable "locked" value counts as locked.
     */
    public boolean locked = true;
    public double balance = 0.00d;
    public boolean primary = false;
    public ArrayList<MoveInCost> costs;
    public UnitType type;
    public Date moveInDate;
    public Insurance insurance;

    public static final Parcelable.Creator<Unit> CREATOR = new Parcelable.Creator<Unit>() {
        @Override
        public Unit createFromParcel(Parcel source) {
            return new Unit(source);
        }

        @Override
        public Unit[] newArray(int size) {
            return new Unit[size];
        }
    };

    /**
     * The id, unit_name and unit_id keys are required, and getString throws JSONException when one
     * is missing. Every other key is skipped when absent or JSON null, which keeps the field
     * defaults.
     */
    public static Unit createUnit(JSONObject object) throws JSONException {
        Unit unit = new Unit();
        unit.id = object.getString("id");
        unit.unitName = object.getString("unit_name");
        unit.unitId = object.getString("unit_id");
        if (object.has("rent") && !object.isNull("rent")) {
            unit.rent = object.getString("rent");
        }
        if (object.has("description") && !object.isNull("description")) {
            unit.description = object.getString("description");
        }
        if (object.has("access_code") && !object.isNull("access_code")) {
            unit.accessCode = object.getString("access_code");
        }
        if (object.has("width") && !object.isNull("width")) {
            unit.width = object.getDouble("width");
        }
        if (object.has("length") && !object.isNull("length")) {
            unit.length = object.getDouble("length");
        }
        if (object.has("balance") && !object.isNull("balance")) {
            // Balance arrives as a string and is parsed here, so a non-numeric value throws
            // NumberFormatException rather than JSONException.
            unit.balance = Double.parseDouble(object.getString("balance"));
        }
        if (object.has("locked") && !object.isNull("locked")) {
            unit.locked = object.getBoolean("locked");
        }
        if (object.has("primary") && !object.isNull("primary")) {
            unit.primary = object.getBoolean("primary");
        }
        return unit;
    }

    /**
     * Elements are converted in array order. An empty array gives an empty list, and one malformed
     * element aborts the whole call with its exception.
     */
    public static ArrayList<Unit> createUnits(JSONArray array) throws JSONException {
        ArrayList<Unit> units = new ArrayList<>();
        for (int i=0; i<array.length(); i++) {
            units.add(createUnit(array.getJSONObject(i)));
        }
        return units;
    }

    public Unit() {
    }

    /**
     * True only when something is owed and the unit is locked: a balance of 25.0 with locked true
     * gives true, while a balance of 0.0 or an unlocked unit gives false.
     */
    public Boolean isPastDue() {
        return balance > 0.00d && locked;
    }

    /**
     * Area from the two parsed dimensions: width 10 and length 15 give 150, and either dimension
     * left at its default of 0 gives 0.
     */
    public double getSqrFoot() {
        return width * length;
    }

    /**
     * Formats rent as US dollars using the device locale's symbols and layout, with at least the
     * given number of decimal places. Rent must hold a numeric string, since Double.parseDouble
     * throws on null or non-numeric text. For rent "49.5" and digits 2 in a US locale the result
     * is "$49.50".
     */
    public String getFormattedPrice(int digits) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance("USD"));
        format.setMinimumFractionDigits(digits);
        return format.format(Double.parseDouble(rent));
    }

    /**
     * Fields are read in the same order writeToParcel writes them, with each boolean taking one
     * byte where any non-zero byte means true.
     */
    protected Unit(Parcel in) {
        id = in.readString();
        unitId = in.readString();
        unitName = in.readString();
        rent = in.readString();
        description = in.readString();
        accessCode = in.readString();
        width = in.readDouble();
        length = in.readDouble();
        balance = in.readDouble();
        locked = in.readByte() != 0;
        primary = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(unitId);
        dest.writeString(unitName);
        dest.writeString(rent);
        dest.writeString(description);
        dest.writeString(accessCode);
        dest.writeDouble(width);
        dest.writeDouble(length);
        dest.writeDouble(balance);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (primary ? 1 : 0));
    }
}
