/*
 * Builds AuthManager objects from an AuthTokenRepo and an UnreadMessageCountPoller. Both are
 * resolved eagerly inside get(), so any work their providers do to build them happens before the
 * AuthManager constructor runs, and each call yields a new manager. The two create overloads
 * differ only in the provider type they accept.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  public AuthManager_Factory(Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  @Override
  public AuthManager get() {
    return newInstance(authTokenRepoProvider.get(), unreadMessageCountPollerProvider.get());
  }

  /**
   * Each javax.inject provider is adapted with Providers.asDaggerProvider and the argument order
   * is kept, so the repository provider stays first and the poller second.
   */
  public static AuthManager_Factory create(javax.inject.Provider<AuthTokenRepo> authTokenRepoProvider,
      javax.inject.Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new AuthManager_Factory(Providers.asDaggerProvider(authTokenRepoProvider), Providers.asDaggerProvider(unreadMessageCountPollerProvider));
  }

  public static AuthManager_Factory create(Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new AuthManager_Factory(authTokenRepoProvider, unreadMessageCountPollerProvider);
  }

  public static AuthManager newInstance(AuthTokenRepo authTokenRepo,
      UnreadMessageCountPoller unreadMessageCountPoller) {
    return new AuthManager(authTokenRepo, unreadMessageCountPoller);
  }
}
