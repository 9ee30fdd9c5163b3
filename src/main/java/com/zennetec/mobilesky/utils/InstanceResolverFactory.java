package com.zennetec.mobilesky.utils;

import app.environment.EnvironmentStatusRepository;
import app.environment.MultiInstanceSwitchManager;
import com.zennetec.sdk.utils.HashUtils;
import ew.e_2;
import ew.k_2;
import vx.b;

/**
 * Provider-style factory for InstanceResolver.
 */
public final class InstanceResolverFactory implements e_2<InstanceResolver> {
  private final k_2<HashUtils> storeProvider;

  private final k_2<String> tokenProvider;

  private final k_2<EnvironmentStatusRepository> settingsProvider;

  private final k_2<MultiInstanceSwitchManager> connectionProvider;

  public InstanceResolverFactory(k_2<HashUtils> storeProvider, k_2<String> tokenProvider,
      k_2<EnvironmentStatusRepository> settingsProvider,
      k_2<MultiInstanceSwitchManager> connectionProvider) {
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.settingsProvider = settingsProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public InstanceResolver get() {
    // tokenProvider is passed as the provider itself, not resolved, so InstanceResolver reads the
    // token when it needs it; the others are resolved once per get().
    return newInstance(storeProvider.get(), tokenProvider, settingsProvider.get(), connectionProvider.get());
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static InstanceResolverFactory create(k_2<HashUtils> storeProvider, k_2<String> tokenProvider,
      k_2<EnvironmentStatusRepository> settingsProvider,
      k_2<MultiInstanceSwitchManager> connectionProvider) {
    return new InstanceResolverFactory(storeProvider, tokenProvider, settingsProvider, connectionProvider);
  }

  /**
   * The token parameter is typed b<String>, and the k_2 field is passed as that type.
   */
  public static InstanceResolver newInstance(HashUtils store, b<String> tokenProvider,
      EnvironmentStatusRepository settings, MultiInstanceSwitchManager connection) {
    return new InstanceResolver(store, tokenProvider, settings, connection);
  }
}
