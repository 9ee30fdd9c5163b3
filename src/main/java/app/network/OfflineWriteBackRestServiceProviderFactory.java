/*
 * Dagger factory for OfflineWriteBackRestServiceProvider, which needs an SdkEnvironment, a Gson, a
 * tracer and an already built OkHttpClient. The constructor stores four providers. get() resolves
 * each once, in constructor order, and passes them through newInstance, which code supplying its
 * own values can also call.
 */
package app.network;

import com.google.gson.Gson;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.SdkEnvironment;

public final class OfflineWriteBackRestServiceProviderFactory implements dagger.internal.Factory<OfflineWriteBackRestServiceProvider> {
  private final dagger.internal.Provider<SdkEnvironment> sessionProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private final dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider;

  /**
   * A finished client is injected here, not a builder, unlike the custom map provider factory.
   */
  private final dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public OfflineWriteBackRestServiceProviderFactory(dagger.internal.Provider<SdkEnvironment> sessionProvider,
      dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    this.sessionProvider = sessionProvider;
    this.gsonProvider = gsonProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static OfflineWriteBackRestServiceProviderFactory create(dagger.internal.Provider<SdkEnvironment> sessionProvider,
      dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<FirebaseTracer> firebaseTracerProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    return new OfflineWriteBackRestServiceProviderFactory(sessionProvider, gsonProvider, firebaseTracerProvider,
        okHttpClientProvider);
  }

  /**
   * Parameter order is session, Gson, tracer, client, matching the constructor this forwards to.
   */
  public static OfflineWriteBackRestServiceProvider newInstance(SdkEnvironment s,
      Gson gson, FirebaseTracer firebaseTracer, okhttp3.OkHttpClient okHttpClient) {
    return new OfflineWriteBackRestServiceProvider(s, gson, firebaseTracer, okHttpClient);
  }

  @Override
  public OfflineWriteBackRestServiceProvider get() {
    // Each call makes four provider lookups and returns a new service provider object.
    return newInstance(sessionProvider.get(), gsonProvider.get(), firebaseTracerProvider.get(), okHttpClientProvider.get());
  }
}
