package com.zennetec.sdk.auth;

import ew.k_2;

/**
 * Injection factory that builds a new SessionContextInterceptor on each get() call, using the
 * current AuthenticationManager from the provider.
 */
public final class SessionContextInterceptorFactory implements ew.e_2<SessionContextInterceptor> {
  private final k_2<AuthenticationManager> sessionManager;

  public SessionContextInterceptorFactory(k_2<AuthenticationManager> sessionManager) {
    this.sessionManager = sessionManager;
  }

  public static SessionContextInterceptorFactory create(
      k_2<AuthenticationManager> sessionManager) {
    return new SessionContextInterceptorFactory(sessionManager);
  }

  public static SessionContextInterceptor newInstance(AuthenticationManager sessionManager) {
    return new SessionContextInterceptor(sessionManager);
  }

  @Override
  public SessionContextInterceptor get() {
    return newInstance(sessionManager.get());
  }
}
