/*
 * Builds OfflineModeChecker instances. Each get() resolves the OfflineModeManager right away and
 * passes the ServerPropertiesStore provider through unresolved, leaving that lookup to the
 * checker.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.res.OfflineModeManager;

public final class ConfigRepositoryFactory implements Factory<OfflineModeChecker> {
  private final Provider<OfflineModeManager> connectivityProvider;

  private final Provider<ServerPropertiesStore> serverPropertiesProvider;

  public ConfigRepositoryFactory(
          Provider<OfflineModeManager> connectivityProvider,
          Provider<ServerPropertiesStore> serverPropertiesProvider
  ) {
    this.connectivityProvider = connectivityProvider;
    this.serverPropertiesProvider = serverPropertiesProvider;
  }

  public static ConfigRepositoryFactory create(
          Provider<OfflineModeManager> connectivityProvider,
          Provider<ServerPropertiesStore> serverPropertiesProvider
  ) {
      return new ConfigRepositoryFactory(
              connectivityProvider,
              serverPropertiesProvider
      );
  }

  /**
   * Argument order matches the OfflineModeChecker constructor: connectivity first, then the store
   * provider.
   */
  public static OfflineModeChecker newInstance(
          OfflineModeManager connectivityProvider,
          javax.inject.Provider<ServerPropertiesStore> serverPropertiesProvider
  ) {
    return new OfflineModeChecker(
            connectivityProvider,
            serverPropertiesProvider
    );
  }

  /**
   * Returns a new checker on every call.
   */
  @Override
  public OfflineModeChecker get() {
    return newInstance(
            connectivityProvider.get(),
            serverPropertiesProvider
    );
  }
}
