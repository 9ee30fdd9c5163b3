package app.attachments;

import android.app.Application;

import com.zennetec.sdk.utils.UploadObserverConfig;

import ew.e_2;
import ew.j;
import ew.k_2;

import net.gotev.uploadservice.observer.request.GlobalRequestObserver;

/**
 * Each get builds the observer from the application and upload config current at that call.
 */
public final class RequestObserverProvider implements e_2<GlobalRequestObserver> {
  private final k_2<Application> applicationProvider;

  private final k_2<UploadObserverConfig> configProvider;

  public RequestObserverProvider(k_2<Application> applicationProvider,
      k_2<UploadObserverConfig> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static RequestObserverProvider create(k_2<Application> applicationProvider,
      k_2<UploadObserverConfig> configProvider) {
    return new RequestObserverProvider(applicationProvider, configProvider);
  }

  public static GlobalRequestObserver newRequestObserver(Application application,
      UploadObserverConfig config) {
    // The observer comes from the shared UploadObserverProvider.INSTANCE, and its result passes
    // through j.f before it is returned.
    return j.f(UploadObserverProvider.INSTANCE.provideRequestObserver(application, config));
  }

  @Override
  public GlobalRequestObserver get() {
    return newRequestObserver(applicationProvider.get(), configProvider.get());
  }
}
