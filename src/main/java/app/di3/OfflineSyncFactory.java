/*
 * Dagger factory that supplies OfflineAttachmentManager through the module's provideOfflineSync,
 * reading the EnvironmentManager from its provider on every get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineAttachmentManager;

public final class OfflineSyncFactory implements dagger.internal.Factory<OfflineAttachmentManager> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public OfflineSyncFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineAttachmentManager get() {
    return provideOfflineSync(module, sdkProvider.get());
  }

  public static OfflineSyncFactory create(AppModule module,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new OfflineSyncFactory(module, sdkProvider);
  }

  public static OfflineAttachmentManager provideOfflineSync(AppModule instance,
      EnvironmentManager sdk) {
    // No null check is applied, so whatever provideOfflineSync returns, null included, is what get
    // returns. The same type also comes from provideOfflineQueue in OfflineQueueFactory.
    return instance.provideOfflineSync(sdk);
  }
}
