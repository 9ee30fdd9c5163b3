/*
 * Dagger factory for OfflineInterceptor, whose constructor is package-private. get() builds one
 * interceptor per call from the OfflineModeManager its provider returns.
 */
package app.network;

import app.res.OfflineModeManager;

public final class OfflineInterceptorFactory implements dagger.internal.Factory<OfflineInterceptor> {
  private final dagger.internal.Provider<OfflineModeManager> settingsProvider;

  public OfflineInterceptorFactory(dagger.internal.Provider<OfflineModeManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static OfflineInterceptorFactory create(
      dagger.internal.Provider<OfflineModeManager> settingsProvider) {
    return new OfflineInterceptorFactory(settingsProvider);
  }

  /**
   * Public static route to the package-private constructor, usable without the provider.
   */
  public static OfflineInterceptor newInstance(OfflineModeManager settings) {
    return new OfflineInterceptor(settings);
  }

  @Override
  public OfflineInterceptor get() {
    return newInstance(settingsProvider.get());
  }
}
