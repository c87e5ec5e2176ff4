package com.drasavel.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavel.storage.utils.GsonHelper;

/**
 * What the rent screens start from: the location to rent at. Handed to RentActivity as a
 * Parcelable; the location travels as its JSON.
 */
public class RegistrationInfo implements Parcelable {
    public Location location;

    public static final Parcelable.Creator<RegistrationInfo> CREATOR = new Parcelable.Creator<RegistrationInfo>() {
        @Override
        public RegistrationInfo createFromParcel(Parcel source) {
            return new RegistrationInfo(source);
        }

        @Override
        public RegistrationInfo[] newArray(int size) {
            return new RegistrationInfo[size];
        }
    };

    public RegistrationInfo() {
    }

    protected RegistrationInfo(Parcel in) {
        location = GsonHelper.fromJson(in.readString(), Location.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location != null ? GsonHelper.toJson(location) : null);
    }
}
