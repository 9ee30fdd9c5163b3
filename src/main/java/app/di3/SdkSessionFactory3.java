/*
 * Holds the AppModule directly, plus three providers: an OfflineModeManager, an online reference
 * list factory and an offline one. All three are resolved on each get(), so both candidate
 * factories are built before the module picks one. The static provideSdkSession then forwards them
 * to the module. The result is not null-checked.
 */
package app.di3;

import app.res.OfflineModeManager;
import com.zennetec.sdk.OnlineReferenceListFactory;
import com.zennetec.sdk.ReferenceListDocumentFactory;
import com.zennetec.sdk.offline.OfflineReferenceListFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies a ReferenceListDocumentFactory chosen by AppModule.selectSessionMode from the
 * offline manager, settings and offline factory.
 */
public final class SdkSessionFactory3 implements Factory<ReferenceListDocumentFactory> {
  private final AppModule configProvider;

  /**
   * Yields the OfflineModeManager that selectSessionMode receives as its first argument.
   */
  private final Provider<OfflineModeManager> sdkProvider;

  /**
   * Supplies the online candidate, passed second.
   */
  private final Provider<OnlineReferenceListFactory> settingsProvider;

  private final Provider<OfflineReferenceListFactory> offlineProvider;

  public SdkSessionFactory3(
      AppModule configProvider,
      Provider<OfflineModeManager> sdkProvider,
      Provider<OnlineReferenceListFactory> settingsProvider,
      Provider<OfflineReferenceListFactory> offlineProvider) {
    this.configProvider = configProvider;
    this.sdkProvider = sdkProvider;
    this.settingsProvider = settingsProvider;
    this.offlineProvider = offlineProvider;
  }

  public static SdkSessionFactory3 create(
      AppModule configProvider,
      Provider<OfflineModeManager> sdkProvider,
      Provider<OnlineReferenceListFactory> settingsProvider,
      Provider<OfflineReferenceListFactory> offlineProvider) {
    return new SdkSessionFactory3(configProvider, sdkProvider, settingsProvider, offlineProvider);
  }

  public static ReferenceListDocumentFactory provideSdkSession(
      AppModule instance,
      OfflineModeManager sdk,
      OnlineReferenceListFactory settings,
      OfflineReferenceListFactory offline) {
    return instance.selectSessionMode(sdk, settings, offline);
  }

  @Override
  public ReferenceListDocumentFactory get() {
    // Resolution runs left to right, so the offline manager is obtained before either list
    // factory.
    return provideSdkSession(
        configProvider,
        sdkProvider.get(),
        settingsProvider.get(),
        offlineProvider.get());
  }
}
