/*
 * Dagger factory for TokenRefreshInterceptor: create stores the TokenRefresher Provider, and each
 * get reads it and hands the value to newInstance, which calls the package-private constructor, so
 * every call yields a new interceptor.
 */
package com.zennetec.sdk.auth;

import dagger.internal.Provider;

public final class TokenRefreshInterceptorFactory implements dagger.internal.Factory<TokenRefreshInterceptor> {
  private final Provider<TokenRefresher> sessionRefresher;

  public TokenRefreshInterceptorFactory(Provider<TokenRefresher> sessionRefresher) {
    this.sessionRefresher = sessionRefresher;
  }

  public static TokenRefreshInterceptorFactory create(
      Provider<TokenRefresher> sessionRefresher) {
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
