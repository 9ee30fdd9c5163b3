package com.zennetec.sdk.offline;

import app.network2.PostWriteBackBuilder;

import ew.k_2;

/**
 * Builds an OfflineRefreshedItemBuilder from a repository and a body builder, both resolved from
 * their providers on every get call.
 */
public final class OfflineContextFactory implements ew.e_2<OfflineRefreshedItemBuilder> {
  private final k_2<OfflineDocumentRepository> modelProvider;

  private final k_2<PostWriteBackBuilder> contextProvider;

  public OfflineContextFactory(k_2<OfflineDocumentRepository> modelProvider,
      k_2<PostWriteBackBuilder> contextProvider) {
    this.modelProvider = modelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineRefreshedItemBuilder get() {
    // Each call resolves both providers again, so no builder is cached here.
    return provide(modelProvider.get(), contextProvider.get());
  }

  public static OfflineContextFactory of(k_2<OfflineDocumentRepository> modelProvider,
      k_2<PostWriteBackBuilder> contextProvider) {
    return new OfflineContextFactory(modelProvider, contextProvider);
  }

  public static OfflineRefreshedItemBuilder provide(OfflineDocumentRepository model,
      PostWriteBackBuilder context) {
    return new OfflineRefreshedItemBuilder(model, context);
  }
}
