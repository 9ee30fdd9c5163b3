package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineQueue;

/**
 * Supplies an OfflineQueue from the module's provideOfflineQueue.
 */
public final class OfflineQueueFactory implements dagger.internal.Factory<OfflineQueue> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public OfflineQueueFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineQueue get() {
    return provideOfflineQueue(module, sdkProvider.get());
  }

  public static OfflineQueueFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new OfflineQueueFactory(module, sdkProvider);
  }

  /**
   * Returned without ew.j.f.
   */
  public static OfflineQueue provideOfflineQueue(AppModule instance, EnvironmentManager sdk) {
    return instance.provideOfflineQueue(sdk);
  }
}
