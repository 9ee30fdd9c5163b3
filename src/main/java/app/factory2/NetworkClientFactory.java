package app.factory2;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.indoormap.network.NetworkClientImpl;

/**
 * Factory class for creating {@link NetworkClientImpl} instances.
 */
public final class NetworkClientFactory implements Factory<NetworkClientImpl> {

  /**
   * Supplies the SDK client that the built network client wraps.
   */
  private final Provider<EnvironmentManager> sdkProvider;

  public NetworkClientFactory(Provider<EnvironmentManager> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  /** Creates an instance of {@link NetworkClientFactory}. */
  public static NetworkClientFactory create(Provider<EnvironmentManager> mobileSkyClientProvider) {
    return new NetworkClientFactory(mobileSkyClientProvider);
  }

  /**
   * Provides an instance of {@link NetworkClientImpl}.
   *
   * @param sdk The client the instance is built from.
   * @return A new {@link NetworkClientImpl} instance.
   */
  public static NetworkClientImpl provideNetworkClient(EnvironmentManager sdk) {
    // Unlike most factories here this delegates to IndoorMapModule, not the offline storage
    // module; the method called is named for a repository but returns NetworkClientImpl.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideIndoorMapRepository(sdk));
  }

  @Override
  public NetworkClientImpl get() {
    // Resolves the SDK client on each call.
    return provideNetworkClient(sdkProvider.get());
  }
}
