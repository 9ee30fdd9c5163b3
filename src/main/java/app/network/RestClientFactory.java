/*
 * Dagger factory whose get() builds a new ConnectivityInterceptor from the NetworkMonitor its
 * provider returns.
 */
package app.network;

import com.zennetec.sdk.rest.ConnectivityInterceptor;
import com.zennetec.sdk.utils.NetworkMonitor;

public final class RestClientFactory implements dagger.internal.Factory<ConnectivityInterceptor> {
  private final dagger.internal.Provider<NetworkMonitor> utilsProvider;

  public RestClientFactory(dagger.internal.Provider<NetworkMonitor> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static RestClientFactory create(dagger.internal.Provider<NetworkMonitor> utilsProvider) {
    return new RestClientFactory(utilsProvider);
  }

  /**
   * Static path to the same construction, for callers that hold their own NetworkMonitor.
   */
  public static ConnectivityInterceptor newInstance(NetworkMonitor utils) {
    return new ConnectivityInterceptor(utils);
  }

  @Override
  public ConnectivityInterceptor get() {
    return newInstance(utilsProvider.get());
  }
}
