/*
 * Dagger factory for ClientTypeHeaderInterceptor. get() pulls an EnvironmentManager from its
 * provider and passes it to the constructor, which reads the client type right away.
 */
package app.network;

import com.zennetec.sdk.EnvironmentManager;

public final class ClientTypeHeaderInterceptorFactory implements dagger.internal.Factory<ClientTypeHeaderInterceptor> {
  private final dagger.internal.Provider<EnvironmentManager> sdkClientProvider;

  public ClientTypeHeaderInterceptorFactory(dagger.internal.Provider<EnvironmentManager> sdkClientProvider) {
    this.sdkClientProvider = sdkClientProvider;
  }

  public static ClientTypeHeaderInterceptorFactory create(
      dagger.internal.Provider<EnvironmentManager> sdkClientProvider) {
    return new ClientTypeHeaderInterceptorFactory(sdkClientProvider);
  }

  public static ClientTypeHeaderInterceptor newInstance(EnvironmentManager session) {
    return new ClientTypeHeaderInterceptor(session);
  }

  @Override
  public ClientTypeHeaderInterceptor get() {
    // A fresh provider lookup per call means each interceptor holds the client type current when
    // it was created.
    return newInstance(sdkClientProvider.get());
  }
}
