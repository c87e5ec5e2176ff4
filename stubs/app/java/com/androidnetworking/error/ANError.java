// Stand-in for Fast Android Networking (not served by any registry), written from its callers in
// DrasaVelApiService.
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * A request that got no HTTP answer at all.
 */
public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }

    /**
     * Always null: every HTTP answer, failed or not, goes to OkHttpResponseListener.onResponse.
     */
    public Response getResponse() {
        return null;
    }
}
