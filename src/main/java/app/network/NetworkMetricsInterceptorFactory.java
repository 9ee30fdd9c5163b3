/*
 * Dagger factory that wires a NavigationListener and a MetadataRepository into
 * NetworkMetricsInterceptor's constructor. create() stores the two providers, and get() resolves
 * both at call time and hands them to newInstance. Other code can also call newInstance with its
 * own values.
 */
package app.network;

import com.zennetec.sdk.NavigationListener;
import metadata.MetadataRepository;

public final class NetworkMetricsInterceptorFactory implements dagger.internal.Factory<NetworkMetricsInterceptor> {
  private final dagger.internal.Provider<NavigationListener> navigationListenerProvider;

  private final dagger.internal.Provider<MetadataRepository> metadataRepositoryProvider;

  public NetworkMetricsInterceptorFactory(
      dagger.internal.Provider<NavigationListener> navigationListenerProvider,
      dagger.internal.Provider<MetadataRepository> metadataRepositoryProvider) {
    this.navigationListenerProvider = navigationListenerProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
  }

  public static NetworkMetricsInterceptorFactory create(
      dagger.internal.Provider<NavigationListener> navigationListenerProvider,
      dagger.internal.Provider<MetadataRepository> metadataRepositoryProvider) {
    return new NetworkMetricsInterceptorFactory(navigationListenerProvider, metadataRepositoryProvider);
  }

  public static NetworkMetricsInterceptor newInstance(NavigationListener navigationListener,
      MetadataRepository metadataRepository) {
    return new NetworkMetricsInterceptor(navigationListener, metadataRepository);
  }

  @Override
  public NetworkMetricsInterceptor get() {
    // Both providers are resolved on every call, so each interceptor gets whatever instances the
    // graph supplies at that moment.
    return newInstance(navigationListenerProvider.get(), metadataRepositoryProvider.get());
  }
}
