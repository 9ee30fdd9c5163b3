package di4;

import client.Endpoint;

import e20.a0_2;

import ew.e_2;
import ew.j;
import ew.k_2;

/**
 * The endpoint is read from its provider on each get(), and the builder returned is made from that
 * endpoint. Nothing is kept here.
 */
public final class RetrofitBuilderFactory implements e_2<a0_2.a_2> {
  private final NetworkModule module;

  private final k_2<Endpoint> endpointProvider;

  public RetrofitBuilderFactory(NetworkModule module, k_2<Endpoint> endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static RetrofitBuilderFactory create(NetworkModule module,
      k_2<Endpoint> endpointProvider) {
    return new RetrofitBuilderFactory(module, endpointProvider);
  }

  public static a0_2.a_2 provideRetrofitBuilder(NetworkModule instance, Endpoint endpoint) {
    return j.f(instance.retrofitBuilder(endpoint));
  }

  @Override
  public a0_2.a_2 get() {
    return provideRetrofitBuilder(module, endpointProvider.get());
  }
}
