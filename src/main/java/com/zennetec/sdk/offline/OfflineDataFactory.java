package com.zennetec.sdk.offline;

import com.zennetec.sdk.utils.PropertiesStore;

import dagger.internal.Provider;

/**
 * Builds an OfflineWriteBackActionsFactory from the properties store, resolving the provider on
 * every get call, so nothing is cached here.
 */
public final class OfflineDataFactory implements dagger.internal.Factory<OfflineWriteBackActionsFactory> {
  private final Provider<PropertiesStore> propertiesProvider;

  public OfflineDataFactory(Provider<PropertiesStore> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public OfflineWriteBackActionsFactory get() {
    return provide(propertiesProvider.get());
  }

  public static OfflineDataFactory of(Provider<PropertiesStore> propertiesProvider) {
    return new OfflineDataFactory(propertiesProvider);
  }

  public static OfflineWriteBackActionsFactory provide(PropertiesStore properties) {
    return new OfflineWriteBackActionsFactory(properties);
  }
}
