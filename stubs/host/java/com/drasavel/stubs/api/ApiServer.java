// Stand-in for the DrasaVel API server (which cannot be had here): a small working server on
// 127.0.0.1 whose state starts from drasavel-seed.json and is changed by the requests it serves.
package com.drasavel.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Serves "/" + route + ".json". Answers are JSON objects; failures have a non-2xx status and
 * {"errors": ["..."]}. Tenant routes need the Cookie's api_key (a location's) and auth_token (from
 * a sign-in). Every answer carries "x-need-update: true" while the cookie's app_version is below
 * the state's "min_version".
 */
public class ApiServer {

    private final HttpServer server;
    private final JsonObject state;

    private ApiServer(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    public static ApiServer start() {
        try (InputStream seed = ApiServer.class.getResourceAsStream("/drasavel-seed.json")) {
            JsonObject state = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ApiServer api = new ApiServer(server, state);
            server.createContext("/", api::handle);
            server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The live state: the seed as changed by the requests so far.
     */
    public JsonObject state() {
        return state;
    }

    /**
     * An error answer, thrown from anywhere in a route.
     */
    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> cookie = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String pair : header.split(";")) {
                String[] parts = pair.trim().split("=", 2);
                if (parts.length == 2) {
                    cookie.put(parts[0], parts[1]);
                }
            }
        }
        int status = 200;
        JsonObject answer;
        try {
            String path = exchange.getRequestURI().getPath().substring(1).replaceAll("\\.json$", "");
            answer = route(exchange, exchange.getRequestMethod() + " " + path, path.split("/"), cookie);
        } catch (Failure failure) {
            status = failure.status;
            answer = new JsonObject();
            JsonArray errors = new JsonArray();
            errors.add(failure.getMessage());
            answer.add("errors", errors);
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            JsonArray errors = new JsonArray();
            errors.add("Bad request: " + e);
            answer.add("errors", errors);
        }
        String version = cookie.get("app_version");
        if (version != null && Integer.parseInt(version) < state.get("min_version").getAsInt()) {
            exchange.getResponseHeaders().add("x-need-update", "true");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(HttpExchange exchange, String request, String[] p, Map<String, String> cookie) throws IOException {
        // Open routes: codes, locations, pricing, sign-in, account creation, password resets.
        if (request.matches("GET customers/[^/]+")) {
            for (JsonElement customer : state.getAsJsonArray("customers")) {
                JsonObject c = customer.getAsJsonObject();
                if (c.get("id").getAsString().equals(p[1]) || c.get("code").getAsString().equalsIgnoreCase(p[1])) {
                    return wrap("customer", c.deepCopy());
                }
            }
            throw new Failure(404, "Customer not found.");
        }
        if (request.matches("GET customers/\\d+/locations")) {
            return wrap("locations", select("locations", "customer_id", p[1]));
        }
        if (request.matches("GET locations/[^/]+")) {
            return wrap("location", find("locations", "id", p[1], "Location not found."));
        }
        if (request.matches("GET locations/[^/]+/available_units")) {
            JsonArray units = new JsonArray();
            for (JsonElement unit : select("units", "location_id", p[1])) {
                if (unit.getAsJsonObject().get("tenant_id").isJsonNull()) {
                    JsonObject u = unitJson(unit.getAsJsonObject());
                    u.remove("access_code");
                    units.add(u);
                }
            }
            return wrap("units", units);
        }
        JsonObject body = request.startsWith("POST reports") ? null : jsonBody(exchange);
        if (request.equals("POST sessions")) {
            for (JsonElement t : state.getAsJsonArray("tenants")) {
                JsonObject tenant = t.getAsJsonObject();
                if (tenant.get("email").getAsString().equalsIgnoreCase(text(body, "email"))
                        && tenant.get("password").getAsString().equals(text(body, "password"))) {
                    if (!tenant.has("auth_token")) {
                        tenant.addProperty("auth_token", UUID.randomUUID().toString());
                    }
                    return wrap("user", userJson(tenant));
                }
            }
            throw new Failure(401, "Invalid e-mail or password.");
        }
        if (request.equals("POST passwords")) {
            if (text(body, "email").isEmpty()) {
                throw new Failure(422, "E-mail is required.");
            }
            JsonObject reset = new JsonObject();
            reset.addProperty("email", text(body, "email"));
            reset.addProperty("location_id", text(body, "location_id"));
            reset.addProperty("time", now());
            state.getAsJsonArray("password_resets").add(reset);
            return message("If the e-mail belongs to an account, a reset link has been sent.");
        }
        if (request.equals("POST accounts")) {
            String email = text(body, "email");
            if (email.isEmpty() || text(body, "password").isEmpty()) {
                throw new Failure(422, "E-mail and password are required.");
            }
            for (JsonElement t : state.getAsJsonArray("tenants")) {
                if (t.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                    throw new Failure(422, "This e-mail is already in use.");
                }
            }
            JsonObject unit = unitByCode(body);
            if (!unit.get("tenant_id").isJsonNull()) {
                throw new Failure(422, "This unit already has an account.");
            }
            int id = 0;
            for (JsonElement t : state.getAsJsonArray("tenants")) {
                id = Math.max(id, t.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject tenant = new JsonObject();
            tenant.addProperty("id", id + 1);
            tenant.addProperty("email", email);
            tenant.addProperty("password", text(body, "password"));
            tenant.addProperty("location_id", unit.get("location_id").getAsInt());
            tenant.addProperty("require_geolocation", false);
            JsonObject serviceData = new JsonObject();
            serviceData.addProperty("email", email);
            tenant.add("service_data", serviceData);
            tenant.addProperty("auth_token", UUID.randomUUID().toString());
            state.getAsJsonArray("tenants").add(tenant);
            assign(unit, tenant);
            return wrap("user", userJson(tenant));
        }

        // Tenant routes.
        JsonObject location = find("locations", "api_key", cookie.get("api_key"), null);
        JsonObject tenant = find("tenants", "auth_token", cookie.get("auth_token"), null);
        if (location == null || tenant == null) {
            throw new Failure(401, location == null ? "Invalid API key." : "Please sign in again.");
        }
        int tenantId = tenant.get("id").getAsInt();
        if (request.matches("GET users/\\d+")) {
            if (Integer.parseInt(p[1]) != tenantId) {
                throw new Failure(403, "This is not your account.");
            }
            return wrap("user", userJson(tenant));
        }
        if (request.equals("PUT service_data")) {
            JsonObject serviceData = tenant.getAsJsonObject("service_data");
            for (String key : new String[] {"first_name", "last_name", "address1", "city", "state", "zip",
                    "home_phone", "cell_phone", "email", "company", "driver_license_number"}) {
                if (body.has(key)) {
                    serviceData.add(key, body.get(key));
                }
            }
            // The details are those of the unit the app names, where it is the tenant's.
            JsonObject unit = firstUnit(tenant);
            for (JsonElement own : select("units", "tenant_id", String.valueOf(tenantId))) {
                if (body.has("unit_id")
                        && own.getAsJsonObject().get("unit_id").getAsString().equals(body.get("unit_id").getAsString())) {
                    unit = own.getAsJsonObject();
                }
            }
            return wrap("service_data", serviceData(tenant, unit));
        }
        if (request.equals("GET units")) {
            JsonArray units = new JsonArray();
            for (JsonElement unit : select("units", "tenant_id", String.valueOf(tenantId))) {
                units.add(unitJson(unit.getAsJsonObject()));
            }
            return wrap("units", units);
        }
        if (request.equals("POST units/select")) {
            JsonObject unit = unitByCode(body);
            JsonElement owner = unit.get("tenant_id");
            if (!owner.isJsonNull() && owner.getAsInt() != tenantId) {
                throw new Failure(422, "This unit belongs to another account.");
            }
            assign(unit, tenant);
            return wrap("service_data", serviceData(tenant, unit));
        }
        if (request.equals("GET keypads")) {
            JsonArray keypads = select("keypads", "location_id", location.get("id").getAsString());
            for (JsonElement keypad : keypads) {
                keypad.getAsJsonObject().remove("location_id");
            }
            return wrap("keypads", keypads);
        }
        if (request.matches("POST keypads/\\d+/open")) {
            JsonObject keypad = find("keypads", "id", p[1], "Keypad not found.");
            if (!keypad.get("location_id").equals(location.get("id"))) {
                throw new Failure(404, "Keypad not found.");
            }
            boolean access = false;
            for (JsonElement unit : select("units", "tenant_id", String.valueOf(tenantId))) {
                JsonObject u = unit.getAsJsonObject();
                access |= u.get("location_id").equals(location.get("id")) && !u.get("locked").getAsBoolean();
            }
            if (!access) {
                throw new Failure(403, "You currently do not have access to this gate.");
            }
            JsonObject opening = new JsonObject();
            opening.addProperty("keypad_id", keypad.get("id").getAsInt());
            opening.addProperty("tenant_id", tenantId);
            opening.addProperty("time", now());
            state.getAsJsonArray("gate_openings").add(opening);
            return message(keypad.get("name").getAsString() + " is opening.");
        }
        if (request.matches("GET locations/\\d+/units/[^/]+/alarm")) {
            ownUnit(p[3], tenantId);
            for (JsonElement alarm : select("alarms", "unit_id", p[3])) {
                if (alarm.getAsJsonObject().get("location_id").getAsString().equals(p[1])) {
                    return wrap("alarm", alarm);
                }
            }
            throw new Failure(404, "This unit has no alarm.");
        }
        if (request.matches("POST alarms/\\d+/command")) {
            JsonObject alarm = find("alarms", "id", p[1], "Alarm not found.");
            ownUnit(alarm.get("unit_id").getAsString(), tenantId);
            String command = text(body, "command");
            if (!command.equals("arm") && !command.equals("disarm")) {
                throw new Failure(422, "Unknown alarm command.");
            }
            alarm.addProperty("armed", command.equals("arm"));
            alarm.addProperty("last_status", command.equals("arm") ? "armed" : "disarmed");
            return wrap("alarm", alarm.deepCopy());
        }
        if (request.equals("POST reports")) {
            return report(exchange, tenantId);
        }

        // Routes of one unit: units/<id>/<action>.
        if (p.length == 3 && p[0].equals("units")) {
            JsonObject unit = find("units", "id", p[1], "Unit not found.");
            if (request.endsWith("/rent") && request.startsWith("POST")) {
                if (!unit.get("tenant_id").isJsonNull()) {
                    throw new Failure(422, "This unit is no longer available.");
                }
                assign(unit, tenant);
                unit.addProperty("balance", Double.parseDouble(unit.get("rent").getAsString()));
                unit.addProperty("move_in_date", now());
                unit.addProperty("paid_through_date", now());
                return wrap("unit", unitJson(unit));
            }
            ownUnit(p[1], tenantId);
            if (request.endsWith("/balance") && request.startsWith("GET")) {
                JsonObject balance = new JsonObject();
                balance.add("total_balance", unit.get("balance"));
                balance.add("paid_through_date", unit.get("paid_through_date"));
                balance.add("move_in_date", unit.get("move_in_date"));
                balance.addProperty("advance_payment", unit.has("advance_payment") && unit.get("advance_payment").getAsBoolean());
                if (unit.has("paid_through_date")) {
                    balance.addProperty("balance_due_date", LocalDate.parse(
                            unit.get("paid_through_date").getAsString().substring(0, 10)).plusDays(1).toString());
                }
                return wrap("balance", balance);
            }
            if (request.endsWith("/payments") && request.startsWith("POST")) {
                double amount;
                try {
                    amount = Double.parseDouble(text(body, "payment_amount"));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                String number = text(body, "cc_number").replaceAll("\\D", "");
                if (amount <= 0 || number.isEmpty()) {
                    throw new Failure(422, amount <= 0 ? "Invalid payment amount." : "Card number is missing.");
                }
                JsonObject result = new JsonObject();
                if (number.endsWith("0002")) {
                    result.addProperty("status", false);
                    result.addProperty("message", "Your card was declined.");
                    return result;
                }
                double balance = unit.get("balance").getAsDouble() - amount;
                unit.addProperty("balance", Math.round(balance * 100) / 100.0);
                unit.addProperty("locked", false);
                JsonObject payment = new JsonObject();
                payment.addProperty("unit_id", p[1]);
                payment.addProperty("tenant_id", tenantId);
                payment.addProperty("amount", amount);
                payment.addProperty("card_last_four", number.substring(Math.max(0, number.length() - 4)));
                payment.addProperty("time", now());
                state.getAsJsonArray("payments").add(payment);
                result.addProperty("status", true);
                result.addProperty("message", "Payment received.");
                return result;
            }
            if (request.endsWith("/auto_pay") && request.startsWith("PUT")) {
                boolean enabled = body.has("enabled") && body.get("enabled").getAsBoolean();
                String number = text(body, "cc_number").replaceAll("\\D", "");
                if (enabled && number.isEmpty()) {
                    throw new Failure(422, "A card is needed for auto pay.");
                }
                unit.addProperty("auto_pay", enabled);
                JsonObject update = new JsonObject();
                update.addProperty("unit_id", p[1]);
                update.addProperty("tenant_id", tenantId);
                update.addProperty("enabled", enabled);
                if (!number.isEmpty()) {
                    update.addProperty("card_last_four", number.substring(Math.max(0, number.length() - 4)));
                }
                update.addProperty("time", now());
                state.getAsJsonArray("auto_pay_updates").add(update);
                return message(enabled ? "Auto pay is on." : "Auto pay is off.");
            }
            if (request.endsWith("/move_out") && request.startsWith("POST")) {
                JsonObject notice = new JsonObject();
                notice.addProperty("unit_id", p[1]);
                notice.addProperty("tenant_id", tenantId);
                notice.addProperty("time", now());
                state.getAsJsonArray("move_outs").add(notice);
                return message("Your move-out notice for unit " + unit.get("unit_name").getAsString() + " has been received.");
            }
        }
        throw new Failure(404, "No such route: " + request);
    }

    /**
     * A multipart upload: the "picture" file part and the "unit_id" and "comments" text fields.
     */
    private JsonObject report(HttpExchange exchange, int tenantId) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new Failure(422, "A picture is required.");
        }
        // ISO-8859-1 maps each byte to one char, so part sizes stay byte counts.
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject report = new JsonObject();
        report.addProperty("tenant_id", tenantId);
        for (String part : raw.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.contains("name=\"")) {
                continue;
            }
            String headers = part.substring(0, split);
            String name = headers.substring(headers.indexOf("name=\"") + 6);
            name = name.substring(0, name.indexOf('"'));
            String data = part.substring(split + 4, part.length() - 2);
            if (headers.contains("filename=")) {
                report.addProperty("size", data.length());
            } else {
                report.addProperty(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (!report.has("size")) {
            throw new Failure(422, "A picture is required.");
        }
        report.addProperty("time", now());
        state.getAsJsonArray("reports").add(report);
        return message("Thank you, your report has been sent to the office.");
    }

    /**
     * The unit named in the body at the body's location, if the access code matches.
     */
    private JsonObject unitByCode(JsonObject body) {
        for (JsonElement unit : state.getAsJsonArray("units")) {
            JsonObject u = unit.getAsJsonObject();
            if (u.get("location_id").getAsString().equals(text(body, "location_id"))
                    && u.get("unit_name").getAsString().equalsIgnoreCase(text(body, "unit_name"))) {
                if (!u.has("access_code") || !u.get("access_code").getAsString().equals(text(body, "access_code"))) {
                    throw new Failure(422, "The access code is incorrect.");
                }
                return u;
            }
        }
        throw new Failure(422, "Unit not found at this location.");
    }

    private void assign(JsonObject unit, JsonObject tenant) {
        unit.add("tenant_id", tenant.get("id"));
        unit.addProperty("primary", true);
    }

    private void ownUnit(String unitId, int tenantId) {
        JsonElement owner = find("units", "id", unitId, "Unit not found.").get("tenant_id");
        if (owner.isJsonNull() || owner.getAsInt() != tenantId) {
            throw new Failure(403, "This unit is not yours.");
        }
    }

    private JsonObject firstUnit(JsonObject tenant) {
        JsonArray units = select("units", "tenant_id", tenant.get("id").getAsString());
        return units.size() > 0 ? units.get(0).getAsJsonObject() : null;
    }

    private JsonObject userJson(JsonObject tenant) {
        JsonObject user = new JsonObject();
        user.add("id", tenant.get("id"));
        user.add("email", tenant.get("email"));
        user.add("auth_token", tenant.get("auth_token"));
        user.add("require_geolocation", tenant.get("require_geolocation"));
        user.add("service_data", serviceData(tenant, firstUnit(tenant)));
        return user;
    }

    /**
     * The tenant's details plus those of the unit: its unit_id, access code and auto billing
     * ("1" or "0").
     */
    private JsonObject serviceData(JsonObject tenant, JsonObject unit) {
        JsonObject data = tenant.getAsJsonObject("service_data").deepCopy();
        if (unit != null) {
            data.add("unit_id", unit.get("unit_id"));
            data.add("access_code", unit.get("access_code"));
            data.addProperty("auto_billing", unit.get("auto_pay").getAsBoolean() ? "1" : "0");
        }
        return data;
    }

    private JsonObject unitJson(JsonObject unit) {
        JsonObject copy = unit.deepCopy();
        copy.remove("tenant_id");
        return copy;
    }

    /**
     * The first element of the list whose key, as text, equals value; a copy is not made. Null
     * message: null when none matches; otherwise a 404 with that message.
     */
    private JsonObject find(String list, String key, String value, String message) {
        for (JsonElement element : state.getAsJsonArray(list)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (value != null && field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        if (message != null) {
            throw new Failure(404, message);
        }
        return null;
    }

    /**
     * Copies of the elements of the list whose key, as text, equals value.
     */
    private JsonArray select(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : state.getAsJsonArray(list)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                found.add(element.deepCopy());
            }
        }
        return found;
    }

    private static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * A body field as text; "" when missing or null.
     */
    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        return object;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
    }
}
