/*
 * Dagger factory that builds an AccountSessionStore from an AccountManager and AppConstants, both
 * taken from their Providers when get is called. newInstance calls the constructor directly and
 * nothing is cached, so each get returns a new store; create only wraps the Providers.
 */
package com.zennetec.sdk.auth;

import com.zennetec.sdk.AppConstants;

import dagger.internal.Provider;

public final class SessionManagerFactory implements dagger.internal.Factory<AccountSessionStore> {
  private final Provider<AccountManager> settingsProvider;

  private final Provider<AppConstants> sdkProvider;

  public SessionManagerFactory(Provider<AccountManager> settingsProvider,
      Provider<AppConstants> sdkProvider) {
    this.settingsProvider = settingsProvider;
    this.sdkProvider = sdkProvider;
  }

  public static SessionManagerFactory create(Provider<AccountManager> settingsProvider,
      Provider<AppConstants> sdkProvider) {
    return new SessionManagerFactory(settingsProvider, sdkProvider);
  }

  public static AccountSessionStore newInstance(AccountManager settings, AppConstants sdk) {
    return new AccountSessionStore(settings, sdk);
  }

  @Override
  public AccountSessionStore get() {
    return newInstance(settingsProvider.get(), sdkProvider.get());
  }
}
