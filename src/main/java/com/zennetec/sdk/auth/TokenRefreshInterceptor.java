/*
 * OkHttp interceptor that lets TokenRefresher rewrite every outgoing request before it proceeds,
 * except requests whose path is exactly /logout.do, which pass through untouched.
 */
package com.zennetec.sdk.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRefreshInterceptor implements Interceptor {
  private static final String[] logoutPaths = {"/logout.do"};

  private final TokenRefresher sessionRefresher;

  @javax.inject.Inject
  TokenRefreshInterceptor(TokenRefresher sessionRefresher) {
    this.sessionRefresher = sessionRefresher;
  }

  private boolean isLogoutRequest(Request request) {
    String path = request.url().encodedPath();

    for (String logoutPath : logoutPaths) {
      // Matches the whole encoded path only: /logout.do matches even with a query string, while
      // /app/logout.do does not.
      if (logoutPath.equals(path)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();

    if (!isLogoutRequest(request)) {
      request = sessionRefresher.getRefreshedRequest(request, false);
    }
    if (request == null) {
      // A null from the refresher aborts the call with an IOException instead of sending the
      // request.
      throw new IOException("Error fetching new token");
    }
    return chain.proceed(request);
  }
}
