/*
 * Dagger factory for CustomMapRestServiceProvider, which takes a Retrofit builder, an OkHttp
 * client builder and a tracer. get() asks each of the three providers once per call and passes the
 * results to newInstance. Code outside the graph can also call newInstance directly with its own
 * values.
 */
package app.network;

import com.zennetec.sdk.FirebaseTracer;

public final class CustomMapRestServiceProviderFactory implements dagger.internal.Factory<CustomMapRestServiceProvider> {
  private final dagger.internal.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;

  private final dagger.internal.Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider;

  private final dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider;

  public CustomMapRestServiceProviderFactory(dagger.internal.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider,
      dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
  }

  /**
   * create() only wraps the constructor; the stored providers are not queried until get() runs.
   */
  public static CustomMapRestServiceProviderFactory create(dagger.internal.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient.Builder> clientBuilderProvider, dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider) {
    return new CustomMapRestServiceProviderFactory(retrofitBuilderProvider, clientBuilderProvider,
        firebaseTracerProvider);
  }

  public static CustomMapRestServiceProvider newInstance(retrofit2.Retrofit.Builder retrofitBuilder,
      okhttp3.OkHttpClient.Builder clientBuilder, FirebaseTracer firebaseTracer) {
    return new CustomMapRestServiceProvider(retrofitBuilder, clientBuilder, firebaseTracer);
  }

  @Override
  public CustomMapRestServiceProvider get() {
    // Arguments follow constructor order: Retrofit builder, client builder, tracer. Their types
    // all differ, so a swapped argument would not compile.
    return newInstance(retrofitBuilderProvider.get(), clientBuilderProvider.get(), firebaseTracerProvider.get());
  }
}
