/*
 * Builds the MapCache from SecureStorage, an EventHandler and OfflineStorage. get resolves all
 * three in that order on every call and passes them to the indoor map module through the
 * null-checked static provide. ConfigFactory yields the OfflineStorage type, and AdapterFactory
 * and AnalyzerFactory take a MapCache as their single input.
 */
package app.factory2;

import app.core.EventHandler;
import com.zennetec.storage.SecureStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoor.map.OfflineStorage;
import mapcache.MapCache;

public final class StorageServiceFactory implements Factory<MapCache> {
  private final Provider<SecureStorage> storageProvider;

  /**
   * Yields the EventHandler, passed second.
   */
  private final Provider<EventHandler> serviceProvider;

  /**
   * Yields the OfflineStorage, passed third.
   */
  private final Provider<OfflineStorage> clientProvider;

  public StorageServiceFactory(Provider<SecureStorage> storageProvider,
      Provider<EventHandler> serviceProvider, Provider<OfflineStorage> clientProvider) {
    this.storageProvider = storageProvider;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  public static StorageServiceFactory create(Provider<SecureStorage> storageProvider,
      Provider<EventHandler> serviceProvider, Provider<OfflineStorage> clientProvider) {
    return new StorageServiceFactory(storageProvider, serviceProvider, clientProvider);
  }

  /**
   * A null MapCache from the module throws NullPointerException before any consumer sees it.
   */
  public static MapCache provide(SecureStorage storage, EventHandler eventHandler,
      OfflineStorage offlineStorage) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideMapCache(storage, eventHandler, offlineStorage));
  }

  @Override
  public MapCache get() {
    return provide(storageProvider.get(), serviceProvider.get(), clientProvider.get());
  }
}
