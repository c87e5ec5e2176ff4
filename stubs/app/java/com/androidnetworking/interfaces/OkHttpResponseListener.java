// Stand-in for Fast Android Networking (not served by any registry), written from its callers in
// DrasaVelApiService.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

/**
 * Called on the request's executor: onResponse for any HTTP answer (the caller checks
 * isSuccessful), onError when the call failed without one.
 */
public interface OkHttpResponseListener {

    void onResponse(Response response);

    void onError(ANError anError);
}
