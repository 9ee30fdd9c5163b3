package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineQueue;

/**
 * Supplies an OfflineQueue from the module's provideOfflineQueue.
 */
public final class OfflineQueueFactory implements ew.e_2<OfflineQueue> {
  private final AppModule module;

  private final ew.k_2<EnvironmentManager> sdkProvider;

  public OfflineQueueFactory(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineQueue get() {
    return provideOfflineQueue(module, sdkProvider.get());
  }

  public static OfflineQueueFactory create(AppModule module,
      ew.k_2<EnvironmentManager> sdkProvider) {
    return new OfflineQueueFactory(module, sdkProvider);
  }

  /**
   * Returned without ew.j.f.
   */
  public static OfflineQueue provideOfflineQueue(AppModule instance, EnvironmentManager sdk) {
    return instance.provideOfflineQueue(sdk);
  }
}
