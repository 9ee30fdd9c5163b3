package com.zennetec.sdk.auth;

import com.zennetec.sdk.AppConstants;

import ew.k_2;

/**
 * Injection factory that creates a new AccountSessionStore from the settings and the constants on
 * each get().
 */
public final class SessionManagerFactory implements ew.e_2<AccountSessionStore> {
  private final k_2<AccountStore2> settingsProvider;

  private final k_2<AppConstants> sdkProvider;

  public SessionManagerFactory(k_2<AccountStore2> settingsProvider,
      k_2<AppConstants> sdkProvider) {
    this.settingsProvider = settingsProvider;
    this.sdkProvider = sdkProvider;
  }

  public static SessionManagerFactory create(k_2<AccountStore2> settingsProvider,
      k_2<AppConstants> sdkProvider) {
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
