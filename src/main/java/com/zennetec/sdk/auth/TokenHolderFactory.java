package com.zennetec.sdk.auth;

import ew.k_2;

/**
 * Injection factory: each get() returns a new Action built around the provided
 * AuthenticationManager.
 */
public final class TokenHolderFactory implements ew.e_2<Action> {
  private final k_2<AuthenticationManager> sessionManager;

  public TokenHolderFactory(k_2<AuthenticationManager> sessionManager) {
    this.sessionManager = sessionManager;
  }

  public static TokenHolderFactory create(k_2<AuthenticationManager> sessionManager) {
    return new TokenHolderFactory(sessionManager);
  }

  public static Action newInstance(AuthenticationManager sessionManager) {
    return new Action(sessionManager);
  }

  @Override
  public Action get() {
    return newInstance(sessionManager.get());
  }
}
