package app.network;

import app.auth.networktoken.DeviceRegistrationManager;
import com.zennetec.sdk.FirebaseTracer;

/**
 * Factory for VerifyInstanceRestClient; the service and registration manager are resolved eagerly,
 * but the tracer is not.
 */
public final class VerifyInstanceRestClientFactory implements ew.e_2<VerifyInstanceRestClient> {
  private final ew.k_2<PreAuthRestService> preAuthRestServiceProvider;

  private final ew.k_2<DeviceRegistrationManager> deviceRegistrationManagerProvider;

  private final ew.k_2<FirebaseTracer> firebaseTracerProvider;

  public VerifyInstanceRestClientFactory(ew.k_2<PreAuthRestService> preAuthRestServiceProvider,
      ew.k_2<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      ew.k_2<FirebaseTracer> firebaseTracerProvider) {
    this.preAuthRestServiceProvider = preAuthRestServiceProvider;
    this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
    this.firebaseTracerProvider = firebaseTracerProvider;
  }

  public static VerifyInstanceRestClientFactory create(ew.k_2<PreAuthRestService> preAuthRestServiceProvider,
      ew.k_2<DeviceRegistrationManager> deviceRegistrationManagerProvider,
      ew.k_2<FirebaseTracer> firebaseTracerProvider) {
    return new VerifyInstanceRestClientFactory(preAuthRestServiceProvider, deviceRegistrationManagerProvider,
        firebaseTracerProvider);
  }

  /**
   * Takes the tracer as a lazy wrapper, so it is only created when the client first asks for it.
   */
  public static VerifyInstanceRestClient newInstance(PreAuthRestService preAuthRestService,
      DeviceRegistrationManager deviceRegistrationManager,
      cw.a_2<FirebaseTracer> firebaseTracer) {
    return new VerifyInstanceRestClient(preAuthRestService, deviceRegistrationManager, firebaseTracer);
  }

  @Override
  public VerifyInstanceRestClient get() {
    // The tracer is handed over lazily
    return newInstance(preAuthRestServiceProvider.get(), deviceRegistrationManagerProvider.get(),
        ew.d.b(firebaseTracerProvider));
  }
}
