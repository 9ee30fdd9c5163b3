package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineAttachmentManager;

/**
 * Supplies an OfflineAttachmentManager from the module's provideOfflineSync.
 */
public final class OfflineSyncFactory implements ew.e_2<OfflineAttachmentManager> {
  private final AppModule module;

  private final ew.k_2<EnvironmentManager> sdkProvider;

  public OfflineSyncFactory(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public OfflineAttachmentManager get() {
    // The EnvironmentManager is fetched on each call.
    return provideOfflineSync(module, sdkProvider.get());
  }

  public static OfflineSyncFactory create(AppModule module,
      ew.k_2<EnvironmentManager> sdkProvider) {
    return new OfflineSyncFactory(module, sdkProvider);
  }

  /**
   * Returned without ew.j.f.
   */
  public static OfflineAttachmentManager provideOfflineSync(AppModule instance,
      EnvironmentManager sdk) {
    return instance.provideOfflineSync(sdk);
  }
}
