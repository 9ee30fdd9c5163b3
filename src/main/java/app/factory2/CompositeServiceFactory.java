/*
 * Produces an AuthTokenProvider from an AuthManagerProvider and a DeviceRegistrationManager. get
 * resolves both, and the static provide makes the null-checked call to
 * provideAuthenticationManager. Nothing is kept between calls, so each get resolves both inputs
 * afresh. SessionFactory in this package supplies the AuthManagerProvider type taken here.
 */
package app.factory2;

import app.auth.networktoken.DeviceRegistrationManager;
import authprovider.AuthTokenProvider;
import authprovider.AuthManagerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for AuthTokenProvider combining an AuthManagerProvider and a
 * DeviceRegistrationManager.
 */
public final class CompositeServiceFactory implements Factory<AuthTokenProvider> {
  private final Provider<AuthManagerProvider> firstProvider;

  private final Provider<DeviceRegistrationManager> secondProvider;

  public CompositeServiceFactory(Provider<AuthManagerProvider> firstProvider,
      Provider<DeviceRegistrationManager> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CompositeServiceFactory create(Provider<AuthManagerProvider> firstProvider,
      Provider<DeviceRegistrationManager> secondProvider) {
    return new CompositeServiceFactory(firstProvider, secondProvider);
  }

  /**
   * The binding is keyed by the return type AuthTokenProvider, not by the module method's name. A
   * null from the module throws NullPointerException here.
   */
  public static AuthTokenProvider provide(
      AuthManagerProvider authenticationManagerProvider,
      DeviceRegistrationManager deviceRegistrationManager) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAuthenticationManager(authenticationManagerProvider, deviceRegistrationManager));
  }

  @Override
  public AuthTokenProvider get() {
    // The auth manager provider is resolved before the registration manager, because Java
    // evaluates arguments left to right. This matches the module call's parameter order.
    return provide(firstProvider.get(), secondProvider.get());
  }
}
