package app.network;

import com.zennetec.sdk.FirebaseTracer;

/**
 * Factory for CustomMapRestServiceProvider; every get() call asks the providers for the Retrofit
 * builder, client builder and tracer afresh.
 */
public final class CustomMapRestServiceProviderFactory implements ew.e_2<CustomMapRestServiceProvider> {
  private final ew.k_2<x50.x_2.b> retrofitBuilderProvider;

  private final ew.k_2<e20.a0_2.a_2> clientBuilderProvider;

  private final ew.k_2<FirebaseTracer> firebaseTracerProvider;

  public CustomMapRestServiceProviderFactory(ew.k_2<x50.x_2.b> retrofitBuilderProvider,
      ew.k_2<e20.a0_2.a_2> clientBuilderProvider,
      ew.k_2<FirebaseTracer> firebaseTracerProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
  }

  public static CustomMapRestServiceProviderFactory create(ew.k_2<x50.x_2.b> retrofitBuilderProvider,
      ew.k_2<e20.a0_2.a_2> clientBuilderProvider, ew.k_2<FirebaseTracer> firebaseTracerProvider) {
    return new CustomMapRestServiceProviderFactory(retrofitBuilderProvider, clientBuilderProvider,
        firebaseTracerProvider);
  }

  /**
   * Receives the builders themselves rather than built instances, so the provider can configure
   * them before building.
   */
  public static CustomMapRestServiceProvider newInstance(x50.x_2.b retrofitBuilder,
      e20.a0_2.a_2 clientBuilder, FirebaseTracer firebaseTracer) {
    return new CustomMapRestServiceProvider(retrofitBuilder, clientBuilder, firebaseTracer);
  }

  @Override
  public CustomMapRestServiceProvider get() {
    return newInstance(retrofitBuilderProvider.get(), clientBuilderProvider.get(), firebaseTracerProvider.get());
  }
}
