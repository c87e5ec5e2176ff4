// Stand-in for Fast Android Networking (not served by any registry), written from its callers in
// DrasaVelApiService.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One HTTP request, built by one of the nested builders and sent with OkHttp on the executor the
 * builder was given.
 */
public class ANRequest {

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Request request;
    private final Executor executor;

    private ANRequest(Request request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    public void getAsOkHttpResponse(final OkHttpResponseListener listener) {
        // With no executor set, this call fails, unlike the library, which falls back to its own
        // executor.
        executor.execute(() -> {
            Response response;
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                listener.onError(new ANError(e));
                return;
            }
            listener.onResponse(response);
        });
    }

    /**
     * What every builder shares: the address, headers, priority and executor.
     */
    public abstract static class RequestBuilder {
        final String url;
        final Request.Builder builder = new Request.Builder();
        Executor executor;

        RequestBuilder(String url) {
            this.url = url;
        }

        /**
         * This stub returns nothing, so calls cannot be chained the way they are on the library's
         * builders, which return the builder.
         */
        public void addHeaders(String name, String value) {
            builder.addHeader(name, value);
        }

        /**
         * This stub ignores the priority, unlike the library, which uses it to order queued
         * requests.
         */
        public void setPriority(Priority priority) {
        }

        public void setExecutor(Executor executor) {
            this.executor = executor;
        }

        public ANRequest build() {
            return new ANRequest(request(), executor);
        }

        abstract Request request();
    }

    public static class GetRequestBuilder extends RequestBuilder {
        private final HttpUrl.Builder urlBuilder;

        public GetRequestBuilder(String url) {
            super(url);
            urlBuilder = HttpUrl.get(url).newBuilder();
        }

        public void addQueryParameter(Map<String, String> params) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }

        @Override
        Request request() {
            return builder.url(urlBuilder.build()).get().build();
        }
    }

    /**
     * A request with an optional JSON body; without one an empty body is sent.
     */
    public abstract static class JSONBodyRequestBuilder extends RequestBuilder {
        private final String method;
        private String body = "";

        JSONBodyRequestBuilder(String url, String method) {
            super(url);
            this.method = method;
        }

        public void addJSONObjectBody(JSONObject body) {
            this.body = body.toString();
        }

        @Override
        Request request() {
            return builder.url(url).method(method, RequestBody.create(JSON, body)).build();
        }
    }

    public static class PostRequestBuilder extends JSONBodyRequestBuilder {
        public PostRequestBuilder(String url) {
            super(url, "POST");
        }
    }

    public static class PutRequestBuilder extends JSONBodyRequestBuilder {
        public PutRequestBuilder(String url) {
            super(url, "PUT");
        }
    }

    public static class DeleteRequestBuilder extends JSONBodyRequestBuilder {
        public DeleteRequestBuilder(String url) {
            super(url, "DELETE");
        }
    }

    /**
     * A multipart/form-data POST of files and text fields.
     */
    public static class MultiPartBuilder extends RequestBuilder {
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) {
            super(url);
        }

        public void addMultipartFile(Map<String, File> files) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                parts.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
        }

        /**
         * Each key of the object becomes a text field.
         */
        public void addMultipartParameter(JSONObject params) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                parts.addFormDataPart(key, params.optString(key));
            }
        }

        @Override
        Request request() {
            return builder.url(url).post(parts.build()).build();
        }
    }
}
