/*
 * Resolves five providers into a DeviceRegistrationManager. The constructor and create only store
 * the providers. get() asks each provider for its value, in field order, and hands the results to
 * newInstance, which calls the manager's constructor. Nothing is resolved until get() runs, so the
 * factory can be built before its dependencies exist.
 */
package networktoken;

import app.auth.networktoken.DeviceRegistrationManager;
import app.auth.networktoken.DeviceTrustEnabledRepository;
import client.identifier.ClientIdentifierRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;
import providers.NetworkTokenProvider;
import restclient.AdaptiveAuthRestClient;
import webview.timeout.WebViewTimeoutRepository;

/**
 * Builds a DeviceRegistrationManager from its five providers, in its constructor's order; a new
 * manager on each get().
 */
public final class DeviceRegistrationManagerFactory implements Factory<DeviceRegistrationManager> {
  /**
   * The wildcard accepts a provider of any NetworkTokenProvider subtype; restClientProvider takes
   * the same form for AdaptiveAuthRestClient.
   */
  private final Provider<? extends NetworkTokenProvider> networkTokenProvider;
  private final Provider<ClientIdentifierRepository> clientIdentifierRepositoryProvider;
  private final Provider<? extends AdaptiveAuthRestClient> restClientProvider;
  private final Provider<WebViewTimeoutRepository> webViewTimeoutRepositoryProvider;
  private final Provider<DeviceTrustEnabledRepository> deviceTrustEnabledRepositoryProvider;

  public DeviceRegistrationManagerFactory(Provider<? extends NetworkTokenProvider> networkTokenProvider,
      Provider<ClientIdentifierRepository> clientIdentifierRepositoryProvider,
      Provider<? extends AdaptiveAuthRestClient> restClientProvider,
      Provider<WebViewTimeoutRepository> webViewTimeoutRepositoryProvider,
      Provider<DeviceTrustEnabledRepository> deviceTrustEnabledRepositoryProvider) {
    this.networkTokenProvider = networkTokenProvider;
    this.clientIdentifierRepositoryProvider = clientIdentifierRepositoryProvider;
    this.restClientProvider = restClientProvider;
    this.webViewTimeoutRepositoryProvider = webViewTimeoutRepositoryProvider;
    this.deviceTrustEnabledRepositoryProvider = deviceTrustEnabledRepositoryProvider;
  }

  @Override
  public DeviceRegistrationManager get() {
    // Each call asks every provider once. Whether a dependency is a fresh object or is shared
    // across calls depends on how that provider is bound, not on this factory.
    return newInstance(networkTokenProvider.get(), clientIdentifierRepositoryProvider.get(), restClientProvider.get(),
        webViewTimeoutRepositoryProvider.get(), deviceTrustEnabledRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, as a static entry point for code that builds the factory
   * from providers.
   */
  public static DeviceRegistrationManagerFactory create(Provider<? extends NetworkTokenProvider> networkTokenProvider,
      Provider<ClientIdentifierRepository> clientIdentifierRepositoryProvider,
      Provider<? extends AdaptiveAuthRestClient> restClientProvider,
      Provider<WebViewTimeoutRepository> webViewTimeoutRepositoryProvider,
      Provider<DeviceTrustEnabledRepository> deviceTrustEnabledRepositoryProvider) {
    return new DeviceRegistrationManagerFactory(networkTokenProvider, clientIdentifierRepositoryProvider, restClientProvider,
        webViewTimeoutRepositoryProvider, deviceTrustEnabledRepositoryProvider);
  }

  /**
   * Builds a manager from dependencies already in hand, with no providers involved. get() goes
   * through here, so both paths construct the manager the same way.
   */
  public static DeviceRegistrationManager newInstance(NetworkTokenProvider networkTokenProvider,
      ClientIdentifierRepository clientIdentifierRepository, AdaptiveAuthRestClient restClient,
      WebViewTimeoutRepository webViewTimeoutRepository, DeviceTrustEnabledRepository deviceTrustEnabledRepository) {
    return new DeviceRegistrationManager(networkTokenProvider, clientIdentifierRepository, restClient,
        webViewTimeoutRepository, deviceTrustEnabledRepository);
  }
}
