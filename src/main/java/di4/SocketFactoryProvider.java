/*
 * Supplies the SocketFactory that NetworkModule.socketFactory builds for the Endpoint from its
 * provider, and asks the module again on each get().
 */
package di4;

import client.Endpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

import javax.net.SocketFactory;

public final class SocketFactoryProvider implements Factory<SocketFactory> {
  private final NetworkModule module;

  private final Provider<Endpoint> endpointProvider;

  public SocketFactoryProvider(NetworkModule module, Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static SocketFactoryProvider create(NetworkModule module,
      Provider<Endpoint> endpointProvider) {
    return new SocketFactoryProvider(module, endpointProvider);
  }

  public static SocketFactory provideSocketFactory(NetworkModule instance, Endpoint endpoint) {
    // Unlike MoshiFactory and the other factories here, this one passes the module's result
    // through without a null check, so a null SocketFactory reaches the caller.
    return instance.socketFactory(endpoint);
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(module, endpointProvider.get());
  }
}
