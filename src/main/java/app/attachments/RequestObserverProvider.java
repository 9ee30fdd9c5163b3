/*
 * Dagger factory for the global upload request observer, built by
 * UploadObserverProvider.Factory.createRequestObserver from the application and a
 * GlobalUploadObserver.
 */
package app.attachments;

import android.app.Application;

import com.zennetec.sdk.utils.GlobalUploadObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.gotev.uploadservice.observer.request.GlobalRequestObserver;

public final class RequestObserverProvider implements Factory<GlobalRequestObserver> {
  private final Provider<Application> applicationProvider;

  private final Provider<GlobalUploadObserver> configProvider;

  public RequestObserverProvider(Provider<Application> applicationProvider,
      Provider<GlobalUploadObserver> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static RequestObserverProvider create(Provider<Application> applicationProvider,
      Provider<GlobalUploadObserver> configProvider) {
    return new RequestObserverProvider(applicationProvider, configProvider);
  }

  public static GlobalRequestObserver newRequestObserver(Application application,
      GlobalUploadObserver config) {
    // checkNotNullFromProvides throws if the creation method returns null, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(UploadObserverProvider.Factory.createRequestObserver(application, config));
  }

  @Override
  public GlobalRequestObserver get() {
    // Each call resolves both providers again and builds a new observer; nothing is cached here.
    return newRequestObserver(applicationProvider.get(), configProvider.get());
  }
}
