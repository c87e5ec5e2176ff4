package com.drasavel.storage.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A unit's balance. Dates are kept as the API's text: paid-through and move-in dates as
 * "yyyy-MM-dd'T'HH:mm:ss.SSSZ", the due date as "yyyy-MM-dd".
 */
public class Balance implements Parcelable {
    public double totalBalance;
    /**
     * Null when the API does not say.
     */
    public Boolean advancePayment;
    public String balanceDueDate;
    public String paidThroughDate;
    public String moveInDate;

    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    /**
     * "total_balance" is read as text and parsed, so a number or numeric string both work.
     */
    public static Balance createBalance(JSONObject object) throws JSONException {
        Balance balance = new Balance();
        if (object.has("total_balance") && !object.isNull("total_balance")) {
            balance.totalBalance = Double.parseDouble(object.getString("total_balance"));
        }
        if (object.has("advance_payment") && !object.isNull("advance_payment")) {
            balance.advancePayment = object.getBoolean("advance_payment");
        }
        if (object.has("balance_due_date") && !object.isNull("balance_due_date")) {
            balance.balanceDueDate = object.getString("balance_due_date");
        }
        if (object.has("paid_through_date") && !object.isNull("paid_through_date")) {
            balance.paidThroughDate = object.getString("paid_through_date");
        }
        if (object.has("move_in_date") && !object.isNull("move_in_date")) {
            balance.moveInDate = object.getString("move_in_date");
        }
        return balance;
    }

    public Balance() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; advancePayment travels as a value so
     * null survives.
     */
    protected Balance(Parcel in) {
        totalBalance = in.readDouble();
        advancePayment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        balanceDueDate = in.readString();
        paidThroughDate = in.readString();
        moveInDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(totalBalance);
        dest.writeValue(advancePayment);
        dest.writeString(balanceDueDate);
        dest.writeString(paidThroughDate);
        dest.writeString(moveInDate);
    }
}
