/*
 * Supplies RefreshedItemLoader. Each get resolves an EnvironmentManager and passes it through
 * provideOfflineCache to AppModule.provideOfflineRepository.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.RefreshedItemLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineCacheFactory  implements Factory<RefreshedItemLoader>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public OfflineCacheFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RefreshedItemLoader get() {
    return provideOfflineCache(module , sessionProvider.get());
  }

  public static OfflineCacheFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new OfflineCacheFactory(module, sessionProvider);
  }

  /**
   * There is no null check, so a null loader from the module is returned unchanged to the
   * injection site.
   */
  public static RefreshedItemLoader provideOfflineCache(AppModule instance,
      EnvironmentManager session) {
    return instance.provideOfflineRepository(session);
  }
}
