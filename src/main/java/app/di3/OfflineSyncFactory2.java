/*
 * Supplies DocumentQueryRouter. Each get resolves an EnvironmentManager and passes it through
 * provideOfflineSync to AppModule.provideOfflineStore.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.DocumentQueryRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineSyncFactory2  implements Factory<DocumentQueryRouter>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public OfflineSyncFactory2(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DocumentQueryRouter get() {
    return provideOfflineSync(module , sessionProvider.get());
  }

  public static OfflineSyncFactory2 create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new OfflineSyncFactory2(module, sessionProvider);
  }

  /**
   * The module's result is returned without a null check, so a null router reaches the injection
   * site.
   */
  public static DocumentQueryRouter provideOfflineSync(AppModule instance,
      EnvironmentManager session) {
    return instance.provideOfflineStore(session);
  }
}
