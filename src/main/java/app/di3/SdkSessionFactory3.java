package app.di3;

import app.res.OfflineModeManager;
import com.zennetec.sdk.BaseInputHolder;
import com.zennetec.sdk.ReferenceListDocumentFactory;
import com.zennetec.sdk.offline.OfflineReferenceListFactory;
import ew.e_2;
import ew.k_2;

/**
 * Supplies a ReferenceListDocumentFactory chosen by ApplicationModule.selectSessionMode from the
 * offline manager, settings and offline factory.
 */
public final class SdkSessionFactory3 implements e_2<ReferenceListDocumentFactory> {
  private final ApplicationModule configProvider;

  private final k_2<OfflineModeManager> sdkProvider;

  private final k_2<BaseInputHolder> settingsProvider;

  private final k_2<OfflineReferenceListFactory> offlineProvider;

  public SdkSessionFactory3(
      ApplicationModule configProvider,
      k_2<OfflineModeManager> sdkProvider,
      k_2<BaseInputHolder> settingsProvider,
      k_2<OfflineReferenceListFactory> offlineProvider) {
    this.configProvider = configProvider;
    this.sdkProvider = sdkProvider;
    this.settingsProvider = settingsProvider;
    this.offlineProvider = offlineProvider;
  }

  public static SdkSessionFactory3 create(
      ApplicationModule configProvider,
      k_2<OfflineModeManager> sdkProvider,
      k_2<BaseInputHolder> settingsProvider,
      k_2<OfflineReferenceListFactory> offlineProvider) {
    return new SdkSessionFactory3(configProvider, sdkProvider, settingsProvider, offlineProvider);
  }

  /**
   * Unlike most factories here, the result is returned directly and not passed through f.
   */
  public static ReferenceListDocumentFactory provideSdkSession(
      ApplicationModule instance,
      OfflineModeManager sdk,
      BaseInputHolder settings,
      OfflineReferenceListFactory offline) {
    return instance.selectSessionMode(sdk, settings, offline);
  }

  @Override
  public ReferenceListDocumentFactory get() {
    return provideSdkSession(
        configProvider,
        sdkProvider.get(),
        settingsProvider.get(),
        offlineProvider.get());
  }
}
