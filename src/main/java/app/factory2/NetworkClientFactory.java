package app.factory2;

import com.zennetec.sdk.ServiceNowClient;
import ew.e_2;
import ew.j;
import ew.k_2;
import network.NetworkClientImpl;

/**
 * Factory class for creating {@link NetworkClientImpl} instances.
 */
public final class NetworkClientFactory implements e_2<NetworkClientImpl> {

  /**
   * Supplies the SDK client that the built network client wraps.
   */
  private final k_2<ServiceNowClient> sdkProvider;

  public NetworkClientFactory(k_2<ServiceNowClient> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  /** Creates an instance of {@link NetworkClientFactory}. */
  public static NetworkClientFactory create(k_2<ServiceNowClient> mobileSkyClientProvider) {
    return new NetworkClientFactory(mobileSkyClientProvider);
  }

  /**
   * Provides an instance of {@link NetworkClientImpl}.
   *
   * @param sdk The client the instance is built from.
   * @return A new {@link NetworkClientImpl} instance.
   */
  public static NetworkClientImpl provideNetworkClient(ServiceNowClient sdk) {
    // Unlike most factories here this delegates to IndoorMapModule, not the offline storage
    // module; the method called is named for a repository but returns NetworkClientImpl.
    return j.f(IndoorMapModule.instance.provideIndoorMapRepository(sdk));
  }

  @Override
  public NetworkClientImpl get() {
    // Resolves the SDK client on each call.
    return provideNetworkClient(sdkProvider.get());
  }
}
