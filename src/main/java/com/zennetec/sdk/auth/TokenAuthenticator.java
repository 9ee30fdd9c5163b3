package com.zennetec.sdk.auth;

/**
 * OkHttp-style authenticator called after an auth challenge: it retries with the stored token when
 * there is one, otherwise it asks the refresher for a refreshed request.
 */
public class TokenAuthenticator implements e20.b {
  private final Action tokenStore;
  private final TokenRefresher sessionRefresher;

  @javax.inject.Inject
  TokenAuthenticator(
      Action tokenStore,
      TokenRefresher sessionRefresher) {
    this.tokenStore = tokenStore;
    this.sessionRefresher = sessionRefresher;
  }

  @Override
  public e20.c0_2 a(e20.g0_2 route, e20.e0_2 response) {
    if (tokenStore.hasToken(response)) {
      return tokenStore.withToken(response.K().i()).b();
    }

    // The true flag here contrasts with the false that TokenRefreshInterceptor passes. Returning
    // null tells the client to give up retrying.
    return sessionRefresher.getRefreshedRequest(response.K(), true);
  }
}
