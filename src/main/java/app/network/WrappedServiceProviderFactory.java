package app.network;

import com.google.gson.Gson;
import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.SdkSession;
import com.zennetec.sdk.utils.UtilsHelper;

/**
 * Factory for WrappedServiceProvider. The provider named retrofitProvider actually supplies an
 * OkHttp client, which becomes the provider's client.
 */
public final class WrappedServiceProviderFactory implements ew.e_2<WrappedServiceProvider> {
  private final ew.k_2<SdkSession> sessionProvider;

  private final ew.k_2<Gson> gsonProvider;

  private final ew.k_2<e20.a0_2> retrofitProvider;

  private final ew.k_2<UtilsHelper> utilsHelperProvider;

  private final ew.k_2<FirebaseTracer> performanceTrackerProvider;

  public WrappedServiceProviderFactory(ew.k_2<SdkSession> sessionProvider,
      ew.k_2<Gson> gsonProvider, ew.k_2<e20.a0_2> retrofitProvider,
      ew.k_2<UtilsHelper> utilsHelperProvider,
      ew.k_2<FirebaseTracer> performanceTrackerProvider) {
    this.sessionProvider = sessionProvider;
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.utilsHelperProvider = utilsHelperProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
  }

  public static WrappedServiceProviderFactory create(
      ew.k_2<SdkSession> sessionProvider, ew.k_2<Gson> gsonProvider,
      ew.k_2<e20.a0_2> retrofitProvider,
      ew.k_2<UtilsHelper> utilsHelperProvider,
      ew.k_2<FirebaseTracer> performanceTrackerProvider) {
    return new WrappedServiceProviderFactory(sessionProvider, gsonProvider, retrofitProvider, utilsHelperProvider, performanceTrackerProvider);
  }

  /**
   * The argument order is session, Gson, client, utils, tracer; this differs from the field order,
   * where the tracer comes last but utils sits before it.
   */
  public static WrappedServiceProvider newInstance(SdkSession s, Gson g,
      e20.a0_2 client, UtilsHelper utils, FirebaseTracer firebaseTracer) {
    return new WrappedServiceProvider(s, g, client, utils, firebaseTracer);
  }

  @Override
  public WrappedServiceProvider get() {
    return newInstance(sessionProvider.get(), gsonProvider.get(), retrofitProvider.get(), utilsHelperProvider.get(), performanceTrackerProvider.get());
  }
}
