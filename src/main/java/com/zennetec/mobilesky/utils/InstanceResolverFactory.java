/*
 * Builds InstanceResolver objects for dependency injection from four providers: a HashUtils, a
 * String token, an EnvironmentStatusRepository and a MultiInstanceSwitchManager. The constructor
 * and create() only store them. get() resolves three of them at call time but passes the token
 * provider itself, so each call returns a new resolver that reads the token only when it asks.
 */
package com.zennetec.mobilesky.utils;

import app.environment.EnvironmentStatusRepository;
import app.environment.MultiInstanceSwitchManager;
import com.zennetec.sdk.utils.HashUtils;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class InstanceResolverFactory implements Factory<InstanceResolver> {
  private final Provider<HashUtils> storeProvider;

  private final Provider<String> tokenProvider;

  private final Provider<EnvironmentStatusRepository> settingsProvider;

  private final Provider<MultiInstanceSwitchManager> connectionProvider;

  public InstanceResolverFactory(Provider<HashUtils> storeProvider, Provider<String> tokenProvider,
      Provider<EnvironmentStatusRepository> settingsProvider,
      Provider<MultiInstanceSwitchManager> connectionProvider) {
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.settingsProvider = settingsProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public InstanceResolver get() {
    // tokenProvider is passed unresolved, so no String is fetched here; the resolver gets whatever
    // value the provider returns at the moment it asks, not a value captured at construction.
    return newInstance(storeProvider.get(), tokenProvider, settingsProvider.get(), connectionProvider.get());
  }

  public static InstanceResolverFactory create(Provider<HashUtils> storeProvider, Provider<String> tokenProvider,
      Provider<EnvironmentStatusRepository> settingsProvider,
      Provider<MultiInstanceSwitchManager> connectionProvider) {
    return new InstanceResolverFactory(storeProvider, tokenProvider, settingsProvider, connectionProvider);
  }

  /**
   * The token parameter is typed javax.inject.Provider<String>, and the Provider field is passed as that type.
   */
  public static InstanceResolver newInstance(HashUtils store, javax.inject.Provider<String> tokenProvider,
      EnvironmentStatusRepository settings, MultiInstanceSwitchManager connection) {
    return new InstanceResolver(store, tokenProvider, settings, connection);
  }
}
