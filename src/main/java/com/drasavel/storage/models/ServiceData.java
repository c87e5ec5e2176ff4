/*
 * Maps a customer service record between the JSON that the API returns and an Android Parcel.
 * createServiceData fills a fresh instance key by key from a JSONObject, leaving any field whose
 * key is absent at its default, which is null or false for autoBilling. The Parcel constructor and
 * writeToParcel carry the same fourteen fields, and they must stay in the same order, because a
 * Parcel is read back strictly in the sequence it was written.
 */
package com.drasavel.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceData implements Parcelable {
    public String firstName;
    public String lastName;
    public String street;
    public String city;
    public String state;
    public String zip;
    public String homePhone;
    public String cellPhone;
    public String email;
    public String company;
    public String accessCode;
    public String driverLicenseNumber;
    public String unitId;
    public boolean autoBilling = false;

    /**
     * Android uses this creator to rebuild instances from a Parcel, and it delegates to the
     * protected Parcel constructor, so both must agree on the field layout.
     */
    public static final Parcelable.Creator<ServiceData> CREATOR = new Parcelable.Creator<ServiceData>() {
        @Override
        public ServiceData createFromParcel(Parcel source) {
            return new ServiceData(source);
        }

        @Override
        public ServiceData[] newArray(int size) {
            return new ServiceData[size];
        }
    };

    /**
     * Only keys that are present are copied, so a partial object yields a partial record, and
     * street is taken from the "address1" key. Keys present with a JSON null are not skipped here,
     * unlike in Unit.createUnit.
     */
    public static ServiceData createServiceData(JSONObject object) throws JSONException {
        ServiceData data = new ServiceData();

        if(object.has("first_name")) {
            data.firstName = object.getString("first_name");
        }

        if(object.has("last_name")) {
            data.lastName = object.getString("last_name");
        }

        if(object.has("address1")) {
            data.street = object.getString("address1");
        }

        if(object.has("city")) {
            data.city = object.getString("city");
        }

        if(object.has("state")) {
            data.state = object.getString("state");
        }

        if(object.has("home_phone")) {
            data.homePhone = object.getString("home_phone");
        }

        if(object.has("cell_phone")) {
            data.cellPhone = object.getString("cell_phone");
        }

        if(object.has("email")) {
            data.email = object.getString("email");
        }

        if(object.has("company")) {
            data.company = object.getString("company");
        }

        if(object.has("access_code")) {
            data.accessCode = object.getString("access_code");
        }

        if(object.has("zip")) {
            data.zip = object.getString("zip");
        }

        if(object.has("driver_license_number")) {
            data.driverLicenseNumber = object.getString("driver_license_number");
        }

        if(object.has("unit_id")) {
            data.unitId = object.getString("unit_id");
        }

        if(object.has("auto_billing")) {
            // Only a value whose string form is exactly "1" turns autoBilling on: the string "1"
            // or the number 1 gives true, while "0", "true" or 1.0 give false.
            data.autoBilling = object.getString("auto_billing").equals("1");
        }

        return data;
    }

    public ServiceData() {}


    /**
     * Reads back in exactly the order writeToParcel writes, so a new field must be added at the
     * same position in both methods or every later field shifts.
     */
    protected ServiceData(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        street = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        homePhone = in.readString();
        cellPhone = in.readString();
        email = in.readString();
        company = in.readString();
        accessCode = in.readString();
        driverLicenseNumber = in.readString();
        unitId = in.readString();
        autoBilling = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(homePhone);
        dest.writeString(cellPhone);
        dest.writeString(email);
        dest.writeString(company);
        dest.writeString(accessCode);
        dest.writeString(driverLicenseNumber);
        dest.writeString(unitId);
        // The boolean travels as an int, 1 for true and 0 for false, which the constructor's
        // readInt() == 1 test turns back into the flag.
        dest.writeInt(autoBilling?1:0);
    }
}
