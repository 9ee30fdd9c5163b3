package http;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Holds the cookies of a session in one java.net store and hands them to OkHttp clients through
 * a CookieJar, so every client built with {@link #getCookieJar()} shares the same cookies.
 */
public class CookieDirector {
  private final CookieStore cookieStore;

  private final CookieJar cookieJar = new CookieJar() {
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
      URI uri = url.uri();
      for (Cookie cookie : cookies) {
        HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
        httpCookie.setDomain(cookie.domain());
        httpCookie.setPath(cookie.path());
        httpCookie.setSecure(cookie.secure());
        httpCookie.setHttpOnly(cookie.httpOnly());
        if (cookie.persistent()) {
          httpCookie.setMaxAge(Math.max(0L, (cookie.expiresAt() - System.currentTimeMillis()) / 1000L));
        }
        cookieStore.add(uri, httpCookie);
      }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
      List<Cookie> cookies = new ArrayList<>();
      // The store has already matched domain and path against the request's URI.
      for (HttpCookie httpCookie : cookieStore.get(url.uri())) {
        String path = httpCookie.getPath();
        Cookie.Builder builder = new Cookie.Builder()
            .name(httpCookie.getName())
            .value(httpCookie.getValue())
            .hostOnlyDomain(url.host())
            .path(path != null && path.startsWith("/") ? path : "/");
        if (httpCookie.getSecure()) {
          builder.secure();
        }
        if (httpCookie.isHttpOnly()) {
          builder.httpOnly();
        }
        cookies.add(builder.build());
      }
      return cookies;
    }
  };

  public CookieDirector(CookieStore cookieStore) {
    this.cookieStore = cookieStore;
  }

  public CookieJar getCookieJar() {
    return cookieJar;
  }

  /** The store itself, for clearing every cookie on logout. */
  public CookieStore getCookieStore() {
    return cookieStore;
  }

  public boolean remove(URI uri, HttpCookie cookie) {
    return cookieStore.remove(uri, cookie);
  }
}
