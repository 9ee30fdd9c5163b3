package com.zennetec.sdk.offline;

import ew.k_2;

/**
 * Builds an OutboxViewModel from the refresh controller and attachment manager, resolving both
 * providers on each get call.
 */
public final class OfflineDocumentFactory implements ew.e_2<OutboxViewModel> {
  private final k_2<OfflineRefreshController> controllerProvider;

  private final k_2<OfflineAttachmentManager> helperProvider;

  public OfflineDocumentFactory(k_2<OfflineRefreshController> controllerProvider,
      k_2<OfflineAttachmentManager> helperProvider) {
    this.controllerProvider = controllerProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public OutboxViewModel get() {
    return provide(controllerProvider.get(), helperProvider.get());
  }

  public static OfflineDocumentFactory of(k_2<OfflineRefreshController> controllerProvider,
      k_2<OfflineAttachmentManager> helperProvider) {
    return new OfflineDocumentFactory(controllerProvider, helperProvider);
  }

  public static OutboxViewModel provide(OfflineRefreshController controller,
      OfflineAttachmentManager helper) {
    return new OutboxViewModel(controller, helper);
  }
}
