/*
 * Supplies the a0_2.a_2 value that NetworkModule.retrofitBuilder makes for an Endpoint, and
 * rejects a null result through checkNotNullFromProvides.
 */
package di4;

import client.Endpoint;

import e20.a0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitBuilderFactory implements Factory<a0_2.a_2> {
  private final NetworkModule module;

  private final Provider<Endpoint> endpointProvider;

  public RetrofitBuilderFactory(NetworkModule module, Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      Provider<Endpoint> endpointProvider) {
    return new RetrofitBuilderFactory(module, endpointProvider);
  }

  public static a0_2.a_2 provideRetrofitBuilder(NetworkModule instance, Endpoint endpoint) {
    return Preconditions.checkNotNullFromProvides(instance.retrofitBuilder(endpoint));
  }

  @Override
  public a0_2.a_2 get() {
    // Nothing is cached here, so every call builds a new value from the endpoint provider. Under
    // DaggerAmbComponent that provider returns the Endpoint given to the builder.
    return provideRetrofitBuilder(module, endpointProvider.get());
  }
}
