/*
 * Dagger factory that resolves an OfflineRefreshController and an OfflineAttachmentManager on
 * every get() and builds a new OutboxViewModel from them.
 */
package com.zennetec.sdk.offline;

import dagger.internal.Provider;

public final class OfflineDocumentFactory implements dagger.internal.Factory<OutboxViewModel> {
  private final Provider<OfflineRefreshController> controllerProvider;

  private final Provider<OfflineAttachmentManager> helperProvider;

  public OfflineDocumentFactory(Provider<OfflineRefreshController> controllerProvider,
      Provider<OfflineAttachmentManager> helperProvider) {
    this.controllerProvider = controllerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public OutboxViewModel get() {
    // The controller and helper come from their providers at this moment; whether they are shared
    // depends on how the providers are bound.
    return provide(controllerProvider.get(), helperProvider.get());
  }

  public static OfflineDocumentFactory of(Provider<OfflineRefreshController> controllerProvider,
      Provider<OfflineAttachmentManager> helperProvider) {
    return new OfflineDocumentFactory(controllerProvider, helperProvider);
  }

  public static OutboxViewModel provide(OfflineRefreshController controller,
      OfflineAttachmentManager helper) {
    return new OutboxViewModel(controller, helper);
  }
}
