package com.zennetec.sdk.auth;

import ew.k_2;

/**
 * Injection factory: every get() wires a new TokenAuthenticator with the current token holder and
 * refresher from the providers.
 */
public final class TokenAuthenticatorFactory implements ew.e_2<TokenAuthenticator> {
  private final k_2<Action> tokenStore;

  private final k_2<TokenRefresher> sessionRefresher;

  public TokenAuthenticatorFactory(k_2<Action> tokenStore,
      k_2<TokenRefresher> sessionRefresher) {
    this.tokenStore = tokenStore;
    this.sessionRefresher = sessionRefresher;
  }

  public static TokenAuthenticatorFactory create(k_2<Action> tokenStore,
      k_2<TokenRefresher> sessionRefresher) {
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
