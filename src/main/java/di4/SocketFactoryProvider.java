package di4;

import client.Endpoint;

import ew.e_2;
import ew.k_2;

import javax.net.SocketFactory;

/**
 * Builds from the endpoint on each get(); no result is kept here.
 */
public final class SocketFactoryProvider implements e_2<SocketFactory> {
  private final NetworkModule module;

  private final k_2<Endpoint> endpointProvider;

  public SocketFactoryProvider(NetworkModule module, k_2<Endpoint> endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static SocketFactoryProvider create(NetworkModule module,
      k_2<Endpoint> endpointProvider) {
    return new SocketFactoryProvider(module, endpointProvider);
  }

  public static SocketFactory provideSocketFactory(NetworkModule instance, Endpoint endpoint) {
    // Returns the module result as is, without the j.f call the other factories apply.
    return instance.socketFactory(endpoint);
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(module, endpointProvider.get());
  }
}
