/*
 * Sends GET requests on one shared OkHttp client and hands each outcome back through a Handler on
 * the main looper, so callers may touch views in their callbacks. A network failure or a non-2xx
 * status ends in onError, and a 2xx answer ends in onResponse with the body as text.
 */
package com.branotra.lmx;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Asynchronous GET requests whose results reach the main thread, where callers touch their views. */
public class OkHttpClientManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler delivery = new Handler(Looper.getMainLooper());

    public static void getAsyn(String url, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliverError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A status outside 200–299 becomes an IOException; a 404, for example, reaches
                    // onError as "HTTP 404".
                    deliverError(request, new IOException("HTTP " + response.code()), callback);
                    return;
                }
                // The body is read here on OkHttp's worker thread, because reading it does network
                // I/O that must stay off the main thread.
                final String body = response.body().string();
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    private static void deliverError(final Request request, final Exception e, final ResultCallback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public static abstract class ResultCallback {
        public abstract void onError(Request request, Exception e);

        /** @param response the body of the answer, as text */
        public abstract void onResponse(Object response);
    }
}
