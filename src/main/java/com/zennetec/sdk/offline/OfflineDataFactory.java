/*
 * Dagger factory that builds a new OfflineWriteBackActionsFactory around the
 * ImageParamBase64Processor resolved on each get() call.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.utils.ImageParamBase64Processor;

import dagger.internal.Provider;

public final class OfflineDataFactory implements dagger.internal.Factory<OfflineWriteBackActionsFactory> {
  private final Provider<ImageParamBase64Processor> propertiesProvider;

  public OfflineDataFactory(Provider<ImageParamBase64Processor> propertiesProvider) {
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public OfflineWriteBackActionsFactory get() {
    // No instance is kept, so each call returns a new object.
    return provide(propertiesProvider.get());
  }

  public static OfflineDataFactory of(Provider<ImageParamBase64Processor> propertiesProvider) {
    return new OfflineDataFactory(propertiesProvider);
  }

  public static OfflineWriteBackActionsFactory provide(ImageParamBase64Processor properties) {
    return new OfflineWriteBackActionsFactory(properties);
  }
}
