/*
 * Produces an AuthToken by fetching an AuthTokenRepo from its provider on each get() and handing
 * it to ApplicationModule.getAuthToken; nothing is cached here, so every call asks the module
 * again.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.AuthToken;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_GetAuthTokenFactory implements Factory<AuthToken> {
  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  public ApplicationModule_GetAuthTokenFactory(Provider<AuthTokenRepo> authTokenRepoProvider) {
    this.authTokenRepoProvider = authTokenRepoProvider;
  }

  @Override
  public AuthToken get() {
    return getAuthToken(authTokenRepoProvider.get());
  }

  public static ApplicationModule_GetAuthTokenFactory create(
      javax.inject.Provider<AuthTokenRepo> authTokenRepoProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type; the other overload takes one
    // directly.
    return new ApplicationModule_GetAuthTokenFactory(Providers.asDaggerProvider(authTokenRepoProvider));
  }

  public static ApplicationModule_GetAuthTokenFactory create(
      Provider<AuthTokenRepo> authTokenRepoProvider) {
    return new ApplicationModule_GetAuthTokenFactory(authTokenRepoProvider);
  }

  public static AuthToken getAuthToken(AuthTokenRepo authTokenRepo) {
    // No null check wraps this call, unlike the factories that use checkNotNullFromProvides, so
    // the module's return value is passed on as it is.
    return ApplicationModule.INSTANCE.getAuthToken(authTokenRepo);
  }
}
