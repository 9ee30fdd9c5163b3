package app.network;

import com.zennetec.sdk.SdkSession;

/**
 * Factory that builds a new OfflineInterceptor on each get() call; its constructor is
 * package-private, so construction stays in this package.
 */
public final class OfflineInterceptorFactory implements dagger.internal.Factory<OfflineInterceptor> {
  private final dagger.internal.Provider<SdkSession> settingsProvider;

  public OfflineInterceptorFactory(dagger.internal.Provider<SdkSession> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static OfflineInterceptorFactory create(
      dagger.internal.Provider<SdkSession> settingsProvider) {
    return new OfflineInterceptorFactory(settingsProvider);
  }

  public static OfflineInterceptor newInstance(SdkSession settings) {
    return new OfflineInterceptor(settings);
  }

  @Override
  public OfflineInterceptor get() {
    return newInstance(settingsProvider.get());
  }
}
