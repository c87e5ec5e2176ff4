/*
 * Maps each API endpoint onto a static method that builds the path and, where needed, a JSON body.
 * The method sends it through the shared DrasaVelApiService instance and wraps the caller's
 * listener in a handler. The handler turns a successful reply into a model with a Parser and
 * passes server failures on as null. The public listener types differ only in what they get
 * besides the result: a text error, the raw ANError, or a forceUpdate flag. Yes/no calls use a
 * parser that always yields true, so a result other than null means success.
 */
package com.drasavel.storage.services;

import com.androidnetworking.error.ANError;
import com.drasavel.storage.models.Alarm;
import com.drasavel.storage.models.Balance;
import com.drasavel.storage.models.Card;
import com.drasavel.storage.models.Customer;
import com.drasavel.storage.models.Keypad;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.PaymentResult;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.models.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's API calls, each sent through DrasaVelApiService and answered on the main looper with
 * the parsed model. On failure the model is null (false for yes/no answers) and error holds the
 * server's first error message.
 */
public class ApiService {

    /**
     * forceUpdate is passed through from the service's reply and is false on failure.
     */
    public interface CustomerResponseListener {
        void onResponse(Customer customer, String error, boolean forceUpdate);
    }

    public interface LocationResponseListener {
        void onResponse(Location location, String error, boolean forceUpdate);
    }

    public interface ResponseListener<T> {
        void onResponse(T result, String error);
    }

    /**
     * Gets the raw ANError instead of text; it is null whenever the service answered, even if the
     * answer did not parse.
     */
    public interface AlarmResponseListener {
        void onResponse(Alarm alarm, ANError error);
    }

    public interface SuccessResponseListener {
        void onResponse(Boolean success, ANError error);
    }

    /**
     * A customer by its id or its code.
     */
    public static void getCustomer(String code, CustomerResponseListener listener) {
        // The code is put into the path as given; a reply without a "customer" object comes back
        // as a null customer with the parse message.
        api().getRequest("customers/" + code, null, handler(
                data -> Customer.createCustomer(data.getJSONObject("customer")),
                (customer, error, forceUpdate, anError) -> listener.onResponse(customer, error, forceUpdate)));
    }

    public static void getLocation(String locationId, LocationResponseListener listener) {
        api().getRequest("locations/" + locationId, null, handler(
                data -> Location.createLocation(data.getJSONObject("location")),
                (location, error, forceUpdate, anError) -> listener.onResponse(location, error, forceUpdate)));
    }

    public static void getLocations(int customerId, ResponseListener<ArrayList<Location>> listener) {
        api().getRequest("customers/" + customerId + "/locations", null, handler(
                data -> Location.createLocations(data.getJSONArray("locations")), listener));
    }

    /**
     * The user comes with the auth token that later requests carry.
     */
    public static void login(String email, String password, ResponseListener<User> listener) {
        // Sent as a JSON body; a null email or password leaves its key out rather than sending
        // null.
        api().postRequest("sessions", body("email", email, "password", password), handler(
                data -> User.createUser(data.getJSONObject("user")), listener));
    }

    public static void forgotPassword(String email, String locationId, ResponseListener<Boolean> listener) {
        // The parser ignores the reply, so success is true for any answer the service accepted and
        // false for any failure.
        api().postRequest("passwords", body("email", email, "location_id", locationId), handler(
                data -> true, (sent, error, forceUpdate, anError) -> listener.onResponse(sent != null, error)));
    }

    /**
     * The unit and its access code prove the tenancy; the new user comes signed in.
     */
    public static void createAccount(String unitName, String accessCode, String email, String password,
                                     String locationId, ResponseListener<User> listener) {
        api().postRequest("accounts", body("unit_name", unitName, "access_code", accessCode, "email", email,
                "password", password, "location_id", locationId), handler(
                data -> User.createUser(data.getJSONObject("user")), listener));
    }

    public static void getUser(User user, ResponseListener<User> listener) {
        api().getRequest("users/" + user.id, null, handler(
                data -> User.createUser(data.getJSONObject("user")), listener));
    }

    /**
     * The signed-in tenant's units.
     */
    public static void getUnits(ResponseListener<ArrayList<Unit>> listener) {
        api().getRequest("units", null, handler(data -> Unit.createUnits(data.getJSONArray("units")), listener));
    }

    /**
     * Makes the unit the signed-in tenant's and answers the tenant's service data for it.
     */
    public static void unitSelect(String unitName, String accessCode, String locationId, ResponseListener<ServiceData> listener) {
        // Posts the same unit name and access code pair as createAccount, plus the location id.
        api().postRequest("units/select", body("unit_name", unitName, "access_code", accessCode, "location_id", locationId),
                handler(data -> ServiceData.createServiceData(data.getJSONObject("service_data")), listener));
    }

    /**
     * The keypads of the stored location.
     */
    public static void getKeypads(ResponseListener<ArrayList<Keypad>> listener) {
        api().getRequest("keypads", null, handler(data -> Keypad.createKeypads(data.getJSONArray("keypads")), listener));
    }

    public static void openGate(Keypad keypad, ResponseListener<Boolean> listener) {
        // Posts with no body; the keypad id alone picks the gate.
        api().postRequest("keypads/" + keypad.id + "/open", null, handler(
                data -> true, (opened, error, forceUpdate, anError) -> listener.onResponse(opened != null, error)));
    }

    public static void getAlarm(int locationId, String unitId, AlarmResponseListener listener) {
        // A reply without an "alarm" object gives a null alarm together with a null ANError,
        // because this listener does not receive the parse message.
        api().getRequest("locations/" + locationId + "/units/" + unitId + "/alarm", null, handler(
                data -> Alarm.createAlarm(data.getJSONObject("alarm")),
                (alarm, error, forceUpdate, anError) -> listener.onResponse(alarm, anError)));
    }

    /**
     * command is "arm" or "disarm".
     */
    public static void sendAlarmCommand(Alarm alarm, int locationId, String command, SuccessResponseListener listener) {
        // locationId goes into the body as a number, not text.
        api().postRequest("alarms/" + alarm.id + "/command", body("command", command, "location_id", locationId), handler(
                data -> true, (sent, error, forceUpdate, anError) -> listener.onResponse(sent != null, anError)));
    }

    public static void getUnitBalance(Unit unit, ResponseListener<Balance> listener) {
        api().getRequest("units/" + unit.id + "/balance", null, handler(
                data -> Balance.createBalance(data.getJSONObject("balance")), listener));
    }

    /**
     * A refused card still gives a result, with status false and the reason.
     */
    public static void postPayment(Unit unit, JSONObject params, ResponseListener<PaymentResult> listener) {
        // params is sent as the caller built it; a reply lacking "status" counts as a failure, not
        // a refusal.
        api().postRequest("units/" + unit.id + "/payments", params, handler(PaymentResult::createPaymentResult, listener));
    }

    /**
     * The card, when there is one, is the one the office charges automatically.
     */
    public static void updateAutoPay(Card card, ServiceData serviceData, Unit unit, boolean enabled, SuccessResponseListener listener) {
        // Without a card only the flag is sent, e.g. {"enabled":true}. With a card the expiry goes
        // as MM/YY, say "03/30", and a null serviceData or street drops cc_street_address.
        JSONObject params = card == null ? body("enabled", enabled) : body("enabled", enabled,
                "cc_name", card.name, "cc_number", card.number, "cc_type", card.brand, "cvv", card.cvc,
                "expiration_date", card.formattedExpiration(), "cc_zip", card.postalCode,
                "cc_street_address", serviceData != null ? serviceData.street : null);
        // Sent as a PUT; the answer's content is ignored and only its arrival counts.
        api().putRequest("units/" + unit.id + "/auto_pay", params, handler(
                data -> true, (saved, error, forceUpdate, anError) -> listener.onResponse(saved != null, anError)));
    }

    /**
     * Sends a move-out notice; the result is the server's message.
     */
    public static void moveOut(Unit unit, ResponseListener<String> listener) {
        // A reply without "message" is reported as a failure with the parse text.
        api().postRequest("units/" + unit.id + "/move_out", null, handler(data -> data.getString("message"), listener));
    }

    /**
     * The location's units that can be rented; a unit's rent is its monthly price.
     */
    public static void getAvailableUnits(int locationId, ResponseListener<ArrayList<Unit>> listener) {
        api().getRequest("locations/" + locationId + "/available_units", null, handler(
                data -> Unit.createUnits(data.getJSONArray("units")), listener));
    }

    /**
     * Rents the unit for the signed-in tenant; the result is the unit as it now is.
     */
    public static void rentUnit(Unit unit, ResponseListener<Unit> listener) {
        // A reply without a "unit" object gives a null unit with the parse message as error.
        api().postRequest("units/" + unit.id + "/rent", null, handler(
                data -> Unit.createUnit(data.getJSONObject("unit")), listener));
    }

    public static void updateUser(ServiceData serviceData, ResponseListener<ServiceData> listener) {
        // Each null field of serviceData is left out of the body, so only known values are sent.
        api().putRequest("service_data", body("first_name", serviceData.firstName, "last_name", serviceData.lastName,
                "address1", serviceData.street, "city", serviceData.city, "state", serviceData.state,
                "zip", serviceData.zip, "home_phone", serviceData.homePhone, "cell_phone", serviceData.cellPhone,
                "email", serviceData.email, "company", serviceData.company,
                "driver_license_number", serviceData.driverLicenseNumber, "unit_id", serviceData.unitId), handler(
                data -> ServiceData.createServiceData(data.getJSONObject("service_data")), listener));
    }

    /**
     * Reads one model out of the reply; throwing JSONException marks the reply as failed.
     */
    private interface Parser<T> {
        T parse(JSONObject data) throws JSONException;
    }

    /**
     * The widest listener shape; each public listener is adapted from it by dropping what it does
     * not need.
     */
    private interface Callback<T> {
        void onResult(T result, String error, boolean forceUpdate, ANError anError);
    }

    private static DrasaVelApiService api() {
        return DrasaVelApiService.getInstance();
    }

    /**
     * Adapts the two-value listener by dropping forceUpdate and the ANError.
     */
    private static <T> DrasaVelServiceResponseListener handler(Parser<T> parser, ResponseListener<T> listener) {
        return handler(parser, (result, error, forceUpdate, anError) -> listener.onResponse(result, error));
    }

    /**
     * An answer that does not parse counts as a failure, with the parse message as its error; an
     * empty answer is parsed as an empty object.
     */
    private static <T> DrasaVelServiceResponseListener handler(Parser<T> parser, Callback<T> callback) {
        return new DrasaVelServiceResponseListener() {
            @Override
            public void onResponse(JSONObject data, boolean forceUpdate) {
                T result = null;
                String error = null;
                try {
                    // Because of the empty-object substitute, yes/no parsers still succeed on a
                    // null reply while model parsers fail for their missing key.
                    result = parser.parse(data != null ? data : new JSONObject());
                } catch (JSONException e) {
                    error = e.getMessage();
                }
                // The ANError is null on this path; only onError supplies one.
                callback.onResult(result, error, forceUpdate, null);
            }

            @Override
            public void onError(ANError anError, ArrayList<String> errors) {
                // forceUpdate is false here, and the text error is null when the server sent no
                // messages.
                callback.onResult(null, errors.isEmpty() ? null : errors.get(0), false, anError);
            }
        };
    }

    /**
     * Key, value, key, value...; a null value leaves its key out.
     */
    private static JSONObject body(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            // Walks the pairs two at a time: keys sit at even indices and must be Strings, and the
            // count must be even. For example, body("a", 1, "b", null) gives {"a":1}.
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // put throws for a non-finite number or a null key; that is rethrown unchecked so
            // callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
