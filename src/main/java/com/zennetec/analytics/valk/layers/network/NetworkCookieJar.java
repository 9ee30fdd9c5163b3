/*
 * Connects OkHttp's cookie handling to NetworkClient's static cookie map: responses overwrite the
 * map, and nothing is attached to requests automatically.
 */
package com.zennetec.analytics.valk.layers.network;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

final class NetworkCookieJar implements CookieJar {
    final NetworkClient client;

    NetworkCookieJar(NetworkClient client) {
        this.client = client;
    }
    
    // Replaces the shared cookie map with the cookies of the latest response.
    @Override
    public void saveFromResponse(HttpUrl v, List<Cookie> list) {
        synchronized (NetworkClient.cookies) {
            NetworkClient.cookies.clear();
            // A cookie name repeated in one list keeps its last value.
            for (Cookie cookie : list) NetworkClient.cookies.put(cookie.name(), cookie.value());
        }
    }
    
    @Override
    public List<Cookie> loadForRequest(HttpUrl v) {
        // With an empty list OkHttp adds no Cookie header itself, so stored cookies are sent only
        // when NetworkClient.post adds them.
        return new ArrayList<>();
    }
}
