/*
 * Dagger factory that builds a TokenAuthenticator from an Action and a TokenRefresher. get reads
 * both Providers on each call and passes the values to newInstance, which calls the
 * package-private constructor, so no instance is cached; create only stores the Providers.
 */
package com.zennetec.sdk.auth;

import dagger.internal.Provider;

public final class TokenAuthenticatorFactory implements dagger.internal.Factory<TokenAuthenticator> {
  private final Provider<Action> tokenStore;

  private final Provider<TokenRefresher> sessionRefresher;

  public TokenAuthenticatorFactory(Provider<Action> tokenStore,
      Provider<TokenRefresher> sessionRefresher) {
    this.tokenStore = tokenStore;
    this.sessionRefresher = sessionRefresher;
  }

  public static TokenAuthenticatorFactory create(Provider<Action> tokenStore,
      Provider<TokenRefresher> sessionRefresher) {
    return new TokenAuthenticatorFactory(tokenStore, sessionRefresher);
  }

  public static TokenAuthenticator newInstance(Action tokenStore, TokenRefresher sessionRefresher) {
    return new TokenAuthenticator(tokenStore, sessionRefresher);
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(tokenStore.get(), sessionRefresher.get());
  }
}
