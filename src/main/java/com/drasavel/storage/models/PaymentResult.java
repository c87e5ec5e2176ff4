package com.drasavel.storage.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a payment: status false means the payment was refused, with the reason in message.
 */
public class PaymentResult {
    public boolean status;
    public String message;

    public static PaymentResult createPaymentResult(JSONObject object) throws JSONException {
        PaymentResult result = new PaymentResult();
        result.status = object.getBoolean("status");
        if (object.has("message") && !object.isNull("message")) {
            result.message = object.getString("message");
        }
        return result;
    }
}
