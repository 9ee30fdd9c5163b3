/*
 * Dagger factory for IndoorMapRepository that delegates to
 * IndoorMapModule.INSTANCE.provideIndoorMapRepositoryImpl. On each call get() resolves the API
 * call marker, the API call handler and the DispatcherProvider, while the RestClient provider is
 * handed over unresolved, so this factory never calls get() on it. The static provide() accepts
 * the same mix for direct callers and rejects a null repository via checkNotNullFromProvides.
 */
package app.factory2;

import com.zennetec.nowchat.utilities.async.DispatcherProvider;
import app.indoormap.io.ApiCallMarker;
import app.indoormap.io.ApiCallHandler;
import app.indoormap.repository.IndoorMapRepository;
import com.zennetec.sdk.RestClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IndoorMapRepositoryFactory implements Factory<IndoorMapRepository> {
  private final Provider<ApiCallMarker> apiCallMarkerProvider;

  /**
   * Never resolved in this class; the repository receives the provider itself.
   */
  private final Provider<RestClient> clientProvider;

  private final Provider<ApiCallHandler> apiRequestHandlerProvider;

  /**
   * Holds a DispatcherProvider, which is passed as the fourth argument to the module method.
   */
  private final Provider<DispatcherProvider> authProviderProvider;

  public IndoorMapRepositoryFactory(Provider<ApiCallMarker> apiCallMarkerProvider,
      Provider<RestClient> clientProvider,
      Provider<ApiCallHandler> apiRequestHandlerProvider, Provider<DispatcherProvider> authProviderProvider) {
    this.apiCallMarkerProvider = apiCallMarkerProvider;
    this.clientProvider = clientProvider;
    this.apiRequestHandlerProvider = apiRequestHandlerProvider;
    this.authProviderProvider = authProviderProvider;
  }

  public static IndoorMapRepositoryFactory create(Provider<ApiCallMarker> apiCallMarkerProvider,
      Provider<RestClient> clientProvider,
      Provider<ApiCallHandler> apiRequestHandlerProvider, Provider<DispatcherProvider> authProviderProvider) {
    return new IndoorMapRepositoryFactory(apiCallMarkerProvider, clientProvider, apiRequestHandlerProvider,
        authProviderProvider);
  }

  public static IndoorMapRepository provide(ApiCallMarker apiCallMarker,
      javax.inject.Provider<RestClient> client,
      ApiCallHandler apiRequestHandler, DispatcherProvider authProvider) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideIndoorMapRepositoryImpl(apiCallMarker, client,
        apiRequestHandler, authProvider));
  }

  @Override
  public IndoorMapRepository get() {
    // Argument order follows provide(): marker, client provider, handler, dispatcher provider.
    return provide(apiCallMarkerProvider.get(), clientProvider, apiRequestHandlerProvider.get(),
        authProviderProvider.get());
  }
}
