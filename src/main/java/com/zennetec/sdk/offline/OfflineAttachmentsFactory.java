/*
 * Dagger factory that produces an OfflineDocumentDataInflater from providers of OfflineDao,
 * ServerPropertiesStore, Gson and DocumentScriptService. create wraps the four providers, get
 * resolves each one and builds an instance, and newInstance builds one directly from values
 * already resolved.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.scripts.DocumentScriptService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineAttachmentsFactory implements Factory<OfflineDocumentDataInflater> {
  private final Provider<OfflineDao> dbProvider;

  private final Provider<ServerPropertiesStore> propertiesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DocumentScriptService> scriptServiceProvider;

  /**
   * The providers are only stored here; nothing is resolved until get is called.
   */
  public OfflineAttachmentsFactory(Provider<OfflineDao> dbProvider,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<Gson> gsonProvider,
      Provider<DocumentScriptService> scriptServiceProvider) {
    this.dbProvider = dbProvider;
    this.propertiesProvider = propertiesProvider;
    this.gsonProvider = gsonProvider;
    this.scriptServiceProvider = scriptServiceProvider;
  }

  @Override
  public OfflineDocumentDataInflater get() {
    // Every call resolves all four providers again and builds a new inflater. Whether the
    // dependencies themselves are shared depends on how those providers are scoped.
    return newInstance(dbProvider.get(), propertiesProvider.get(), gsonProvider.get(), scriptServiceProvider.get());
  }

  public static OfflineAttachmentsFactory create(Provider<OfflineDao> dbProvider,
      Provider<ServerPropertiesStore> propertiesProvider, Provider<Gson> gsonProvider,
      Provider<DocumentScriptService> scriptServiceProvider) {
    return new OfflineAttachmentsFactory(dbProvider, propertiesProvider, gsonProvider, scriptServiceProvider);
  }

  public static OfflineDocumentDataInflater newInstance(OfflineDao db,
      ServerPropertiesStore properties, Gson gson, DocumentScriptService scriptService) {
    return new OfflineDocumentDataInflater(db, properties, gson, scriptService);
  }
}
