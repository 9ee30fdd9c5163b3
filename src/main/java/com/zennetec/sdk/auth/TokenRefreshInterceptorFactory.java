package com.zennetec.sdk.auth;

import ew.k_2;

/**
 * Injection factory: each get() returns a new TokenRefreshInterceptor over the provided refresher.
 */
public final class TokenRefreshInterceptorFactory implements ew.e_2<TokenRefreshInterceptor> {
  private final k_2<TokenRefresher> sessionRefresher;

  public TokenRefreshInterceptorFactory(k_2<TokenRefresher> sessionRefresher) {
    this.sessionRefresher = sessionRefresher;
  }

  public static TokenRefreshInterceptorFactory create(
      k_2<TokenRefresher> sessionRefresher) {
    return new TokenRefreshInterceptorFactory(sessionRefresher);
  }

  public static TokenRefreshInterceptor newInstance(TokenRefresher sessionRefresher) {
    return new TokenRefreshInterceptor(sessionRefresher);
  }

  @Override
  public TokenRefreshInterceptor get() {
    return newInstance(sessionRefresher.get());
  }
}
