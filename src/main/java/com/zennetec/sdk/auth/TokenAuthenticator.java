/*
 * OkHttp calls authenticate after an authentication challenge; when the Action finds a token for
 * the failed response the request is retried with it attached, otherwise TokenRefresher builds the
 * retry, and a null from it makes OkHttp stop retrying.
 */
package com.zennetec.sdk.auth;

public class TokenAuthenticator implements okhttp3.Authenticator {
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
  public okhttp3.Request authenticate(okhttp3.Route route, okhttp3.Response response) {
    if (tokenStore.hasToken(response)) {
      return tokenStore.withToken(response.request().newBuilder()).build();
    }

    return sessionRefresher.getRefreshedRequest(response.request(), true);
  }
}
