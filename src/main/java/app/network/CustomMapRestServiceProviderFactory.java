package app.network;

import com.zennetec.sdk.FirebaseTracer;

/**
 * Factory for CustomMapRestServiceProvider; every get() call asks the providers for the Retrofit
 * builder, client builder and tracer afresh.
 */
public final class CustomMapRestServiceProviderFactory implements dagger.internal.Factory<CustomMapRestServiceProvider> {
  private final dagger.internal.Provider<x50.x_2.b> retrofitBuilderProvider;

  private final dagger.internal.Provider<e20.a0_2.a_2> clientBuilderProvider;

  private final dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider;

  public CustomMapRestServiceProviderFactory(dagger.internal.Provider<x50.x_2.b> retrofitBuilderProvider,
      dagger.internal.Provider<e20.a0_2.a_2> clientBuilderProvider,
      dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
  }

  public static CustomMapRestServiceProviderFactory create(dagger.internal.Provider<x50.x_2.b> retrofitBuilderProvider,
      dagger.internal.Provider<e20.a0_2.a_2> clientBuilderProvider, dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider) {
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
