/*
 * Dagger factory that resolves a document repository and a PostWriteBackBuilder on every get() and
 * builds a new OfflineRefreshedItemBuilder from them; of() and provide() are static shortcuts for
 * generated code.
 */
package com.zennetec.sdk.offline;

import app.network2.PostWriteBackBuilder;

import dagger.internal.Provider;

public final class OfflineContextFactory implements dagger.internal.Factory<OfflineRefreshedItemBuilder> {
  private final Provider<OfflineDocumentRepository> modelProvider;

  private final Provider<PostWriteBackBuilder> contextProvider;

  public OfflineContextFactory(Provider<OfflineDocumentRepository> modelProvider,
      Provider<PostWriteBackBuilder> contextProvider) {
    this.modelProvider = modelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineRefreshedItemBuilder get() {
    // Both providers are resolved eagerly, once per get() call.
    return provide(modelProvider.get(), contextProvider.get());
  }

  public static OfflineContextFactory of(Provider<OfflineDocumentRepository> modelProvider,
      Provider<PostWriteBackBuilder> contextProvider) {
    return new OfflineContextFactory(modelProvider, contextProvider);
  }

  public static OfflineRefreshedItemBuilder provide(OfflineDocumentRepository model,
      PostWriteBackBuilder context) {
    return new OfflineRefreshedItemBuilder(model, context);
  }
}
