/*
 * Supplies OfflineCacheManager. Each get resolves an EnvironmentManager and forwards it, with the
 * held module, through provideOfflineQueue to AppModule.provideOfflineState.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineQueueFactory2  implements Factory<OfflineCacheManager>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public OfflineQueueFactory2(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OfflineCacheManager get() {
    return provideOfflineQueue(module , sessionProvider.get());
  }

  public static OfflineQueueFactory2 create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new OfflineQueueFactory2(module, sessionProvider);
  }

  /**
   * The module's result is returned without a null check, so null reaches the caller as is.
   */
  public static OfflineCacheManager provideOfflineQueue(AppModule instance,
      EnvironmentManager session) {
    return instance.provideOfflineState(session);
  }
}
