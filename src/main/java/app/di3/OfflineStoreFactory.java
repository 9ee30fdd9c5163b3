/*
 * Supplies OfflineDocumentRepository. Each get resolves an EnvironmentManager and passes it
 * through provideOfflineStore to AppModule.provideOfflineCache.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineDocumentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineStoreFactory implements Factory<OfflineDocumentRepository>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public OfflineStoreFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The fully qualified return type is the same OfflineDocumentRepository imported above.
   */
  @Override
  public com.zennetec.sdk.offline.OfflineDocumentRepository get() {
    return provideOfflineStore(module , sessionProvider.get());
  }

  public static OfflineStoreFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new OfflineStoreFactory(module, sessionProvider);
  }

  /**
   * There is no null check, so a null repository from the module passes through.
   */
  public static OfflineDocumentRepository provideOfflineStore(AppModule instance,
      EnvironmentManager session) {
    return instance.provideOfflineCache(session);
  }
}
