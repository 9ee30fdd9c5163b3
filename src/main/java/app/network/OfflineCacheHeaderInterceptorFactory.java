/*
 * Dagger factory for OfflineCacheHeaderInterceptor. get() resolves an SdkEnvironment from its
 * provider and builds one new interceptor per call.
 */
package app.network;

import com.zennetec.sdk.SdkEnvironment;

public final class OfflineCacheHeaderInterceptorFactory implements dagger.internal.Factory<OfflineCacheHeaderInterceptor> {
  private final dagger.internal.Provider<SdkEnvironment> sdkProvider;

  public OfflineCacheHeaderInterceptorFactory(dagger.internal.Provider<SdkEnvironment> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static OfflineCacheHeaderInterceptorFactory create(dagger.internal.Provider<SdkEnvironment> sdkProvider) {
    return new OfflineCacheHeaderInterceptorFactory(sdkProvider);
  }

  /**
   * Static entry point for building the interceptor outside the graph with an explicit
   * SdkEnvironment.
   */
  public static OfflineCacheHeaderInterceptor newInstance(SdkEnvironment sdk) {
    return new OfflineCacheHeaderInterceptor(sdk);
  }

  @Override
  public OfflineCacheHeaderInterceptor get() {
    return newInstance(sdkProvider.get());
  }
}
