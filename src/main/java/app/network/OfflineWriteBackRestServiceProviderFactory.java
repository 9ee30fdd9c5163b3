package app.network;

import com.google.gson.Gson;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.SdkSession;

/**
 * Factory for OfflineWriteBackRestServiceProvider; the session, Gson, tracer and built OkHttp
 * client are all resolved on each get() call.
 */
public final class OfflineWriteBackRestServiceProviderFactory implements ew.e_2<OfflineWriteBackRestServiceProvider> {
  private final ew.k_2<SdkSession> sessionProvider;

  private final ew.k_2<Gson> gsonProvider;

  private final ew.k_2<FirebaseTracer> firebaseTracerProvider;

  private final ew.k_2<e20.a0_2> okHttpClientProvider;

  public OfflineWriteBackRestServiceProviderFactory(ew.k_2<SdkSession> sessionProvider,
      ew.k_2<Gson> gsonProvider, ew.k_2<FirebaseTracer> firebaseTracerProvider,
      ew.k_2<e20.a0_2> okHttpClientProvider) {
    this.sessionProvider = sessionProvider;
    this.gsonProvider = gsonProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static OfflineWriteBackRestServiceProviderFactory create(ew.k_2<SdkSession> sessionProvider,
      ew.k_2<Gson> gsonProvider, ew.k_2<FirebaseTracer> firebaseTracerProvider,
      ew.k_2<e20.a0_2> okHttpClientProvider) {
    return new OfflineWriteBackRestServiceProviderFactory(sessionProvider, gsonProvider, firebaseTracerProvider,
        okHttpClientProvider);
  }

  /**
   * The argument order must match the provider's constructor: session, Gson, tracer, then client.
   */
  public static OfflineWriteBackRestServiceProvider newInstance(SdkSession s,
      Gson gson, FirebaseTracer firebaseTracer, e20.a0_2 okHttpClient) {
    return new OfflineWriteBackRestServiceProvider(s, gson, firebaseTracer, okHttpClient);
  }

  @Override
  public OfflineWriteBackRestServiceProvider get() {
    return newInstance(sessionProvider.get(), gsonProvider.get(), firebaseTracerProvider.get(), okHttpClientProvider.get());
  }
}
