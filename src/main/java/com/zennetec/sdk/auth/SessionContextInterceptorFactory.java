/*
 * Dagger factory for SessionContextInterceptor: create keeps the Provider of
 * AuthenticationManager, and each get call reads it again and passes the value to newInstance,
 * which uses the package-private constructor, so every call yields a new interceptor.
 */
package com.zennetec.sdk.auth;

import dagger.internal.Provider;

public final class SessionContextInterceptorFactory implements dagger.internal.Factory<SessionContextInterceptor> {
  private final Provider<AuthenticationManager> sessionManager;

  public SessionContextInterceptorFactory(Provider<AuthenticationManager> sessionManager) {
    this.sessionManager = sessionManager;
  }

  public static SessionContextInterceptorFactory create(
      Provider<AuthenticationManager> sessionManager) {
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
