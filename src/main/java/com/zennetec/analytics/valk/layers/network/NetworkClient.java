/*
 * Sends HTTP requests with OkHttp: get returns the body of a successful GET, and post sends a body
 * and returns the status code. Cookies live in a static map shared by every client.
 * NetworkCookieJar fills that map from responses, and post reads chosen entries back into a single
 * request header through addCookies. Both sides hold the map's own lock while doing so.
 */
package com.zennetec.analytics.valk.layers.network;

import com.zennetec.analytics.constants.ConstantStrings;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkConfig;
import com.zennetec.analytics.internal.utils.AnalyticsLogger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class NetworkClient {
    /**
     * Cookie name to value, static and guarded by synchronizing on the map itself.
     */
    static final Map<String, String> cookies = new HashMap<>();
    
    private final OkHttpClient httpClient;
    
    public NetworkClient(long timeoutMillis) {
        // The one timeout applies to connect, read and write, and the jar is handed this client.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .cookieJar(new NetworkCookieJar(this))
                .build();
    }
    
    /**
     * A null map adds nothing; addHeader appends, so it does not replace a header of the same
     * name.
     */
    private void addHeaders(Request.Builder request, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }
    
    // Joins the stored cookies for the requested keys into a single header.
    private void addCookies(Request.Builder request, List<String> cookieKeys) {
        // cookieKeys must not be null. Keys missing from the map are skipped, and separators go
        // only between found pairs. For keys [a, b] with only b stored, the header holds just b
        // and its value; with no key found, no header is added.
        synchronized (cookies) {
            StringBuilder builder = new StringBuilder();
            for (String key : cookieKeys) {
                String value = cookies.get(key);
                if (value != null) {
                    if (builder.length() > 0) {
                        builder.append(ConstantStrings.decodeString(""));
                    }
                    builder.append(key)
                            .append(SdkConfig.decodeString(""))
                            .append(value);
                }
            }

            if (builder.length() > 0) {
                request.addHeader("", builder.toString());
            }
        }
    }
    
    public String get(String url, Map<String, String> headers) throws IOException {
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .get();

        addHeaders(requestBuilder, headers);

        Request request = requestBuilder.build();

        // try-with-resources closes the response after the body string has been read.
        try (Response response = httpClient.newCall(request).execute()) {
            // Any non-2xx status becomes an IOException carrying the response's text.
            if (!response.isSuccessful()) {
                throw new IOException(ConstantStrings.decodeString("") + response);
            }
            
            // A missing body yields null rather than an empty string.
            if (response.body() == null) return null;
            else return response.body().string();
        }
    }

    public int post(String body, String url, Map<String, String> headers, List<String> cookieKeys) {
        // A new default client is built per call, so the constructor's timeouts and cookie jar are
        // not used for posts; stored cookies reach the request only through addCookies.
        OkHttpClient okHttpClient = new OkHttpClient();

        RequestBody requestBody = RequestBody.create(
                body,
                MediaType.get(SdkConfig.decodeString(""))
        );

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(requestBody);

        addHeaders(requestBuilder, headers);
        addCookies(requestBuilder, cookieKeys);

        try {
            // If the length cannot be read, the failure is logged at level 3 and the request is
            // sent without this header.
            requestBuilder.addHeader("", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            AnalyticsLogger.logFormatted(3, ConstantStrings.decodeString(""), e.getMessage());
        }

        Request request = requestBuilder.build();

        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(SdkConfig.decodeString("") + response);
            }

            return response.code();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
