package app.network;

import com.zennetec.sdk.SdkSession;

/**
 * Factory that builds a new OfflineCacheHeaderInterceptor from the session provider on every get()
 * call.
 */
public final class OfflineCacheHeaderInterceptorFactory implements dagger.internal.Factory<OfflineCacheHeaderInterceptor> {
  private final dagger.internal.Provider<SdkSession> sdkProvider;

  public OfflineCacheHeaderInterceptorFactory(dagger.internal.Provider<SdkSession> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static OfflineCacheHeaderInterceptorFactory create(dagger.internal.Provider<SdkSession> sdkProvider) {
    return new OfflineCacheHeaderInterceptorFactory(sdkProvider);
  }

  public static OfflineCacheHeaderInterceptor newInstance(SdkSession sdk) {
    return new OfflineCacheHeaderInterceptor(sdk);
  }

  @Override
  public OfflineCacheHeaderInterceptor get() {
    return newInstance(sdkProvider.get());
  }
}
