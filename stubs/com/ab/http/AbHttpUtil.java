/*
 * Stand-in for AndBase's AbHttpUtil (AndBase is an Android jar no registry serves), written from
 * this library's callers: does the real request with HttpURLConnection off the main thread and
 * calls the listener back on the main looper.
 */
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AbHttpUtil {
    private static AbHttpUtil mInstance;
    private int mTimeout = 10000;

    public static synchronized AbHttpUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AbHttpUtil();
        }
        return mInstance;
    }

    /**
     * Milliseconds, for connecting and for reading.
     */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    /**
     * The params go in the query string.
     */
    public void get(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        String query = params == null ? "" : params.toString();
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, listener);
    }

    /**
     * The params go in the body, form-encoded.
     */
    public void post(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        request(url, params == null ? "" : params.toString(), listener);
    }

    /**
     * A null body makes a GET, any other a POST. onStart comes first, then onSuccess for a 2xx
     * status or onFailure, then onFinish, all on the main looper.
     */
    private void request(final String url, final String body, final AbStringHttpResponseListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final int timeout = mTimeout;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                int statusCode = 0;
                String content;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    statusCode = connection.getResponseCode();
                    InputStream in = statusCode / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
                    content = in == null ? "" : read(in);
                    connection.disconnect();
                } catch (IOException e) {
                    error = e;
                    content = e.getMessage();
                }
                final int code = statusCode;
                final String text = content;
                final Throwable failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null && code / 100 == 2) {
                            listener.onSuccess(code, text);
                        } else {
                            listener.onFailure(code, text, failure);
                        }
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
