/*
 * Supplies the ConnectivityManager that NetworkModule.connectivityManager builds from the
 * Application, and fails through checkNotNullFromProvides on a null result.
 */
package di4;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ConnectivityManagerFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ConnectivityManagerFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ConnectivityManagerFactory(module, applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager(NetworkModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.connectivityManager(application));
  }

  @Override
  public ConnectivityManager get() {
    // The Application is fetched from its provider on each call, so the module is asked again
    // every time; DaggerAmbComponent wraps this factory in DoubleCheck to keep a single instance.
    return provideConnectivityManager(module, applicationProvider.get());
  }
}
