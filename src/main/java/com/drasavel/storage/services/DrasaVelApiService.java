/*
 * Sends HTTP requests to the storage API and hands the parsed JSON back to callers on the main
 * thread. Each public request method builds a Fast Android Networking request for a route,
 * attaches a cookie built from saved preferences, and passes it to sendRequest, which turns the
 * response or failure into a call on a DrasaVelServiceResponseListener. endpointForPath turns
 * routes into URLs. The base URL and the cookie are read from preferences at the moment each
 * request is built, so changes to the saved location or token take effect on the next request.
 */
package com.drasavel.storage.services;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.utils.CookieHelper;
import com.drasavel.storage.utils.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared client for the DrasaVel API. setApplication must be called before any request, because
 * the base URL, the cookie and the main looper all come from the Application.
 */
public class DrasaVelApiService {

    /**
     * Created on the first getInstance call and returned unchanged by every later call, so all
     * callers share this instance and its Application.
     */
    private static DrasaVelApiService sharedService;
    /**
     * Supplies the preferences and the main looper, and stays null until setApplication runs.
     */
    private Application app;
    private final Executor executor = Executors.newCachedThreadPool();

    public static DrasaVelApiService getInstance(){
        if (sharedService == null){
            sharedService = new DrasaVelApiService();
        }
        return sharedService;
    }

    public void setApplication(Application application) {
        app = application;
    }

    /**
     * Every request builder sets the same cookie and priority. The requests share one pool of
     * threads, which ends the idle ones, and each listener is posted back to the main looper.
     */
    public void getRequest(String route, HashMap<String, String> params, final DrasaVelServiceResponseListener listener) {
        ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder(endpointForPath(route));
        requestBuilder.addHeaders("Cookie", cookieHeader());
        requestBuilder.setPriority(Priority.HIGH);
        // A null map sends the request without query parameters.
        if (params != null) {
            requestBuilder.addQueryParameter(params);
        }
        requestBuilder.setExecutor(executor);
        ANRequest request = requestBuilder.build();
        sendRequest(request, listener);
    }

    public void postRequest(String route, JSONObject body, final DrasaVelServiceResponseListener listener) {
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder(endpointForPath(route));
        requestBuilder.addHeaders("Cookie", cookieHeader());
        requestBuilder.setPriority(Priority.HIGH);
        // A null body sends the POST with no body, and a non-null one is sent as JSON.
        if (body != null) {
            requestBuilder.addJSONObjectBody(body);
        }
        requestBuilder.setExecutor(executor);
        ANRequest request = requestBuilder.build();
        sendRequest(request, listener);
    }

    public void uploadFileRequest(String route, HashMap<String, File> fileData, JSONObject body, final DrasaVelServiceResponseListener listener) {
        ANRequest.MultiPartBuilder requestBuilder = new ANRequest.MultiPartBuilder(endpointForPath(route));
        requestBuilder.addHeaders("Cookie", cookieHeader());
        requestBuilder.setPriority(Priority.HIGH);
        // Each map entry becomes one file part named by its key.
        requestBuilder.addMultipartFile(fileData);
        requestBuilder.addMultipartParameter(body);
        requestBuilder.setExecutor(executor);
        ANRequest request = requestBuilder.build();
        sendRequest(request, listener);
    }

    public void putRequest(String route, JSONObject body, final DrasaVelServiceResponseListener listener) {
        ANRequest.PutRequestBuilder requestBuilder = new ANRequest.PutRequestBuilder(endpointForPath(route));
        requestBuilder.addHeaders("Cookie", cookieHeader());
        requestBuilder.setPriority(Priority.HIGH);
        // The same null rule as for POST applies: without a body the PUT is sent empty.
        if (body != null) {
            requestBuilder.addJSONObjectBody(body);
        }
        requestBuilder.setExecutor(executor);
        ANRequest request = requestBuilder.build();
        sendRequest(request, listener);
    }

    public void deleteRequest(String route, JSONObject body, final DrasaVelServiceResponseListener listener) {
        ANRequest.DeleteRequestBuilder requestBuilder = new ANRequest.DeleteRequestBuilder(endpointForPath(route));
        requestBuilder.addHeaders("Cookie", cookieHeader());
        requestBuilder.setPriority(Priority.HIGH);
        // DELETE can carry a JSON body here too, and a null body sends none.
        if (body != null)  {
            requestBuilder.addJSONObjectBody(body);
        }
        requestBuilder.setExecutor(executor);
        ANRequest request = requestBuilder.build();
        sendRequest(request, listener);
    }

    private void sendRequest(final ANRequest request, final DrasaVelServiceResponseListener listener) {

        request.getAsOkHttpResponse(new OkHttpResponseListener() {
            @Override
            public void onResponse(final Response response) {

                // The update flag reaches the listener only on a successful response. It is true
                // only when the header value is exactly the lowercase string "true", so a missing
                // header or "TRUE" gives false.
                String header = response.headers().get("x-need-update");

                if(response.isSuccessful()) {

                    JSONObject data = null;
                    try {

                        if(response.body() != null) {
                            // A response body can be read only once, so its text is kept in json
                            // and reused for logging and parsing.
                            String json = response.body().string();
                            // The body may carry auth tokens and access codes, so only its size is logged
                            Log.d("request", "onResponse: " + json.length());
                            // An empty body gives null data rather than a parse error, so success
                            // callers must handle a null object.
                            data = json.isEmpty() ? null : new JSONObject(json);
                        }

                        // Copied into a final local because the anonymous Runnable can only
                        // capture effectively final variables, and data is reassigned above.
                        final JSONObject finalData = data;

                        new Handler(app.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResponse(finalData, header != null && header.equals("true"));
                            }
                        });

                    } catch (Exception e) {
                        // A body that is not a JSON object reaches the listener as an error
                        // without messages.
                        e.printStackTrace();
                        new Handler(app.getMainLooper()).post(() -> listener.onError(null, new ArrayList<>()));
                    }

                } else if(response.body() != null) {

                    // OkHttp gives every received response a body, empty when none was sent.
                    try {
                        // HTTP error statuses arrive in onResponse rather than in onError, so
                        // these errors reach the listener with a null ANError.
                        String json = response.body().string();

                        // Errors come as a string array under "errors"; any other shape reaches
                        // the listener as an error without messages.
                        JSONArray errorsJson = new JSONObject(json).getJSONArray("errors");
                        // A body such as {"errors":["Card declined"]} gives the list ["Card
                        // declined"], in the server's order.
                        final ArrayList<String> errors = new ArrayList<String>();
                        for(int i=0; i < errorsJson.length(); i++) {
                            errors.add(errorsJson.getString(i));
                        }

                        new Handler(app.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(null, errors);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(app.getMainLooper()).post(() -> listener.onError(null, new ArrayList<>()));
                    }
                }
            }

            // Failures reported by the networking library arrive here, and the ANError is passed
            // through unchanged on each branch so callers can inspect it.
            @Override
            public void onError(final ANError anError) {
                // Network failures without a response body reach the listener with no messages.
                if(anError.getResponse() != null && anError.getResponse().body() != null) {
                    try {

                        String json = anError.getResponse().body().string();
                        Log.d("error", "onError: " + json);


                        // Parses the same "errors" array shape as the HTTP error branch in
                        // onResponse.
                        JSONArray errorsJson = new JSONObject(json).getJSONArray("errors");
                        final ArrayList<String> errors = new ArrayList<String>();
                        for(int i=0; i < errorsJson.length(); i++) {
                            errors.add(errorsJson.getString(i));
                        }

                        new Handler(app.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(anError, errors);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(app.getMainLooper()).post(() -> listener.onError(anError, new ArrayList<>()));
                    }
                } else {
                    new Handler(app.getMainLooper()).post(() -> listener.onError(anError, new ArrayList<>()));
                }
            }
        });
    }

    /**
     * Appends the route and a ".json" suffix to the stored base URL, so route "units" becomes the
     * base URL followed by "units.json". No slash is inserted between the two parts.
     */
    private String endpointForPath(String path)
    {
        return baseURL() + path + ".json";
    }

    /**
     * Picks one of three cookies: the location's API key plus the auth token when a token is
     * stored, the API key alone when none is, and a device cookie when no location is saved.
     */
    private String cookieHeader() {
        PrefsHelper prefsHelper = new PrefsHelper(app);
        Location location = prefsHelper.getLocation();
        if(location != null) {
            if(prefsHelper.getAuthToken() != null) {
                return CookieHelper.getCookie(location.apiKey, prefsHelper.getAuthToken());
            } else {
                return CookieHelper.getCookie(location.apiKey);
            }
        } else {
            return CookieHelper.getDeviceCookie();
        }
    }

    /**
     * Read from preferences on every call through a new PrefsHelper, so it reflects the URL
     * currently saved.
     */
    private String baseURL()
    {
        PrefsHelper prefsHelper = new PrefsHelper(app);
        return prefsHelper.getUrl();
    }
}
