/*
 * Dagger factory for VerifyInstanceRestClient, built from a PreAuthRestService, a
 * DeviceRegistrationManager and a ReportAction. The first two are resolved as soon as get() runs.
 * The ReportAction is wrapped in a dagger.Lazy, so it is created only when the client first asks
 * for it.
 */
package app.network;

import app.auth.networktoken.DeviceRegistrationManager;
import com.zennetec.sdk.ReportAction;

public final class VerifyInstanceRestClientFactory implements dagger.internal.Factory<VerifyInstanceRestClient> {
  private final dagger.internal.Provider<PreAuthRestService> preAuthRestServiceProvider;

  private final dagger.internal.Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider;

  private final dagger.internal.Provider<ReportAction> firebaseTracerProvider;

  public VerifyInstanceRestClientFactory(dagger.internal.Provider<PreAuthRestService> preAuthRestServiceProvider,
      dagger.internal.Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      dagger.internal.Provider<ReportAction> firebaseTracerProvider) {
    this.preAuthRestServiceProvider = preAuthRestServiceProvider;
    this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
  }

  public static VerifyInstanceRestClientFactory create(dagger.internal.Provider<PreAuthRestService> preAuthRestServiceProvider,
      dagger.internal.Provider<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      dagger.internal.Provider<ReportAction> firebaseTracerProvider) {
    return new VerifyInstanceRestClientFactory(preAuthRestServiceProvider, deviceRegistrationManagerProvider,
        firebaseTracerProvider);
  }

  /**
   * Takes a dagger.Lazy instead of the value, so direct callers must wrap their own ReportAction.
   */
  public static VerifyInstanceRestClient newInstance(PreAuthRestService preAuthRestService,
      DeviceRegistrationManager deviceRegistrationManager,
      dagger.Lazy<ReportAction> firebaseTracer) {
    return new VerifyInstanceRestClient(preAuthRestService, deviceRegistrationManager, firebaseTracer);
  }

  /**
   * DoubleCheck.lazy memoizes: the first get() on the Lazy queries the provider, and later calls
   * reuse that value under synchronization. Each client therefore sees at most one ReportAction.
   */
  @Override
  public VerifyInstanceRestClient get() {
    // The tracer is handed over lazily
    return newInstance(preAuthRestServiceProvider.get(), deviceRegistrationManagerProvider.get(),
        dagger.internal.DoubleCheck.lazy(firebaseTracerProvider));
  }
}
