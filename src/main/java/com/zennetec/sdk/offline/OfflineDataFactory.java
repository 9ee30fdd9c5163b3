package com.zennetec.sdk.offline;

import com.zennetec.sdk.utils.PropertiesStore;

import ew.k_2;

/**
 * Builds an OfflineWriteBackActionsFactory from the properties store, resolving the provider on
 * every get call, so nothing is cached here.
 */
public final class OfflineDataFactory implements ew.e_2<OfflineWriteBackActionsFactory> {
  private final k_2<PropertiesStore> propertiesProvider;

  public OfflineDataFactory(k_2<PropertiesStore> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public OfflineWriteBackActionsFactory get() {
    return provide(propertiesProvider.get());
  }

  public static OfflineDataFactory of(k_2<PropertiesStore> propertiesProvider) {
    return new OfflineDataFactory(propertiesProvider);
  }

  public static OfflineWriteBackActionsFactory provide(PropertiesStore properties) {
    return new OfflineWriteBackActionsFactory(properties);
  }
}
