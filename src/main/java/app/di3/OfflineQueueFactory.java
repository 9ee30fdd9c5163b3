/*
 * Dagger factory for OfflineAttachmentManager. Each get reads the EnvironmentManager from its
 * provider and delegates to the module instance given at construction.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineAttachmentManager;

/**
 * Supplies an OfflineAttachmentManager from the module's provideOfflineQueue.
 */
public final class OfflineQueueFactory implements dagger.internal.Factory<OfflineAttachmentManager> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public OfflineQueueFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineAttachmentManager get() {
    return provideOfflineQueue(module, sdkProvider.get());
  }

  public static OfflineQueueFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new OfflineQueueFactory(module, sdkProvider);
  }

  public static OfflineAttachmentManager provideOfflineQueue(AppModule instance, EnvironmentManager sdk) {
    // The result is returned without checkNotNullFromProvides, so a null from the module passes
    // straight to the caller. OfflineSyncFactory yields the same type through provideOfflineSync
    // instead.
    return instance.provideOfflineQueue(sdk);
  }
}
