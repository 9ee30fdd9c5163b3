package app.network;

import com.zennetec.sdk.SdkClient;

/**
 * Factory that builds a new ClientTypeHeaderInterceptor per get() call, so each instance reads the
 * client type when it is created.
 */
public final class ClientTypeHeaderInterceptorFactory implements ew.e_2<ClientTypeHeaderInterceptor> {
  private final ew.k_2<SdkClient> sdkClientProvider;

  public ClientTypeHeaderInterceptorFactory(ew.k_2<SdkClient> sdkClientProvider) {
    this.sdkClientProvider = sdkClientProvider;
  }

  public static ClientTypeHeaderInterceptorFactory create(
      ew.k_2<SdkClient> sdkClientProvider) {
    return new ClientTypeHeaderInterceptorFactory(sdkClientProvider);
  }

  public static ClientTypeHeaderInterceptor newInstance(SdkClient session) {
    return new ClientTypeHeaderInterceptor(session);
  }

  @Override
  public ClientTypeHeaderInterceptor get() {
    return newInstance(sdkClientProvider.get());
  }
}
