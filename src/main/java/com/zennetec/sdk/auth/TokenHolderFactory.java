/*
 * Dagger factory producing an Action from an AuthenticationManager; get reads the Provider and
 * calls newInstance on every call, so each call builds a new Action.
 */
package com.zennetec.sdk.auth;

import dagger.internal.Provider;

public final class TokenHolderFactory implements dagger.internal.Factory<Action> {
  private final Provider<AuthenticationManager> sessionManager;

  public TokenHolderFactory(Provider<AuthenticationManager> sessionManager) {
    this.sessionManager = sessionManager;
  }

  public static TokenHolderFactory create(Provider<AuthenticationManager> sessionManager) {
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
