package com.zennetec.analytics.valk.layers.network;

import e20.Cookie;
import e20.CookieJar;
import e20.HttpUrl;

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
            for (Cookie cookie : list) NetworkClient.cookies.put(cookie.e(), cookie.g());
        }
    }
    
    @Override
    public List<Cookie> loadForRequest(HttpUrl v) {
        return new ArrayList<>();
    }
}
