package di4;

import android.app.Application;
import android.net.ConnectivityManager;

import ew.e_2;
import ew.j;
import ew.k_2;

/**
 * Each get() reads the Application from its provider and calls the module again; no result is kept
 * here.
 */
public final class ConnectivityManagerFactory implements e_2<ConnectivityManager> {
  private final NetworkModule module;

  private final k_2<Application> applicationProvider;

  public ConnectivityManagerFactory(NetworkModule module, k_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ConnectivityManagerFactory create(NetworkModule module,
      k_2<Application> applicationProvider) {
    return new ConnectivityManagerFactory(module, applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager(NetworkModule instance,
      Application application) {
    return j.f(instance.connectivityManager(application));
  }

  @Override
  public ConnectivityManager get() {
    // The Application is fetched at get() time rather than at construction, so its provider is not
    // read before first use.
    return provideConnectivityManager(module, applicationProvider.get());
  }
}
