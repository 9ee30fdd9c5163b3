/*
 * Dagger factory for WrappedServiceProvider, whose constructor is package-private and takes an
 * SdkEnvironment, Gson, OkHttpClient, NetworkMonitor and tracer. create() and the constructor
 * store five providers. get() resolves all five on every call and passes them through newInstance
 * in constructor order, producing a new provider object each time.
 */
package app.network;

import com.google.gson.Gson;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.SdkEnvironment;
import com.zennetec.sdk.utils.NetworkMonitor;

public final class WrappedServiceProviderFactory implements dagger.internal.Factory<WrappedServiceProvider> {
  private final dagger.internal.Provider<SdkEnvironment> sessionProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  /**
   * retrofitProvider supplies an OkHttpClient, the one the service provider later passes to
   * buildRetrofit.
   */
  private final dagger.internal.Provider<okhttp3.OkHttpClient> retrofitProvider;

  private final dagger.internal.Provider<NetworkMonitor> utilsHelperProvider;

  /**
   * performanceTrackerProvider feeds the constructor's firebaseTracer argument, last in the list.
   */
  private final dagger.internal.Provider<FirebaseTracer> performanceTrackerProvider;

  public WrappedServiceProviderFactory(dagger.internal.Provider<SdkEnvironment> sessionProvider,
      dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<okhttp3.OkHttpClient> retrofitProvider,
      dagger.internal.Provider<NetworkMonitor> utilsHelperProvider,
      dagger.internal.Provider<FirebaseTracer> performanceTrackerProvider) {
    this.sessionProvider = sessionProvider;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.utilsHelperProvider = utilsHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static WrappedServiceProviderFactory create(
      dagger.internal.Provider<SdkEnvironment> sessionProvider, dagger.internal.Provider<Gson> gsonProvider,
      dagger.internal.Provider<okhttp3.OkHttpClient> retrofitProvider,
      dagger.internal.Provider<NetworkMonitor> utilsHelperProvider,
      dagger.internal.Provider<FirebaseTracer> performanceTrackerProvider) {
    return new WrappedServiceProviderFactory(sessionProvider, gsonProvider, retrofitProvider, utilsHelperProvider, performanceTrackerProvider);
  }

  /**
   * Static path around the package-private constructor; the argument order here must match it.
   */
  public static WrappedServiceProvider newInstance(SdkEnvironment s, Gson g,
      okhttp3.OkHttpClient client, NetworkMonitor utils, FirebaseTracer firebaseTracer) {
    return new WrappedServiceProvider(s, g, client, utils, firebaseTracer);
  }

  @Override
  public WrappedServiceProvider get() {
    // Nothing is cached: two calls give two distinct WrappedServiceProvider objects.
    return newInstance(sessionProvider.get(), gsonProvider.get(), retrofitProvider.get(), utilsHelperProvider.get(), performanceTrackerProvider.get());
  }
}
