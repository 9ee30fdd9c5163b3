package com.zennetec.sdk.auth;

import com.zennetec.sdk.AppConstants;

import dagger.internal.Provider;

/**
 * Injection factory that creates a new AccountSessionStore from the settings and the constants on
 * each get().
 */
public final class SessionManagerFactory implements dagger.internal.Factory<AccountSessionStore> {
  private final Provider<AccountStore2> settingsProvider;

  private final Provider<AppConstants> sdkProvider;

  public SessionManagerFactory(Provider<AccountStore2> settingsProvider,
      Provider<AppConstants> sdkProvider) {
    this.settingsProvider = settingsProvider;
    this.sdkProvider = sdkProvider;
  }

  public static SessionManagerFactory create(Provider<AccountStore2> settingsProvider,
      Provider<AppConstants> sdkProvider) {
    return new SessionManagerFactory(settingsProvider, sdkProvider);
  }

  public static AccountSessionStore newInstance(AccountStore2 settings, AppConstants sdk) {
    return new AccountSessionStore(settings, sdk);
  }

  @Override
  public AccountSessionStore get() {
    return newInstance(settingsProvider.get(), sdkProvider.get());
  }
}
