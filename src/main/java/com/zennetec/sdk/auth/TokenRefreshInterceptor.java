package com.zennetec.sdk.auth;

import java.io.IOException;

public class TokenRefreshInterceptor implements e20.w_2 {
  /**
   * Exact path matches only; a logout request is passed on without a token refresh.
   */
  private static final String[] logoutPaths = {"/logout.do"};

  private final TokenRefresher sessionRefresher;

  @javax.inject.Inject
  TokenRefreshInterceptor(TokenRefresher sessionRefresher) {
    this.sessionRefresher = sessionRefresher;
  }

  private boolean isLogoutRequest(e20.c0_2 request) {
    String path = request.k().d();

    for (String logoutPath : logoutPaths) {
      if (logoutPath.equals(path)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public e20.e0_2 intercept(e20.w_2.a_2 chain) throws IOException {
    e20.c0_2 request = chain.p();

    // A refresh that yields null turns into an IOException, so the call fails instead of being
    // sent without credentials.
    if (!isLogoutRequest(request)) {
      request = sessionRefresher.getRefreshedRequest(request, false);
    }
    if (request == null) {
      throw new IOException("Error fetching new token");
    }
    return chain.a(request);
  }
}
