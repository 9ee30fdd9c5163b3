/*
 * Supplies a Boolean taken from AppModule.isPushEnabled for the EnvironmentManager that get
 * resolves on each call. The static provideConnectivityFlag holds the logic, so it can be called
 * without a factory.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityFactory  implements Factory<Boolean>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public ConnectivityFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Boolean get() {
    return provideConnectivityFlag(module , sessionProvider.get());
  }

  public static ConnectivityFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new ConnectivityFactory(module, sessionProvider);
  }

  /**
   * A null Boolean from the module throws a NullPointerException here, so every injected value is
   * true or false.
   */
  public static Boolean provideConnectivityFlag(AppModule instance,
      EnvironmentManager session) {
    return checkNotNullFromProvides(instance.isPushEnabled(session));
  }
}
