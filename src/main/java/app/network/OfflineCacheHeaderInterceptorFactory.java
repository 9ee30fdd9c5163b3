package app.network;

import com.zennetec.sdk.SdkSession;

/**
 * Factory that builds a new OfflineCacheHeaderInterceptor from the session provider on every get()
 * call.
 */
public final class OfflineCacheHeaderInterceptorFactory implements ew.e_2<OfflineCacheHeaderInterceptor> {
  private final ew.k_2<SdkSession> sdkProvider;

  public OfflineCacheHeaderInterceptorFactory(ew.k_2<SdkSession> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static OfflineCacheHeaderInterceptorFactory create(ew.k_2<SdkSession> sdkProvider) {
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
