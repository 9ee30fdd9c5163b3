package app.factory2;

import app.auth.networktoken.DeviceRegistrationManager;
import com.zennetec.sdk.auth.AuthenticationManager;
import app.indoormap.auth.AuthenticationManagerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for AuthenticationManager combining an AuthenticationManagerProvider and a
 * DeviceRegistrationManager.
 */
public final class CompositeServiceFactory implements Factory<AuthenticationManager> {
  private final Provider<AuthenticationManagerProvider> firstProvider;

  private final Provider<DeviceRegistrationManager> secondProvider;

  public CompositeServiceFactory(Provider<AuthenticationManagerProvider> firstProvider,
      Provider<DeviceRegistrationManager> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CompositeServiceFactory create(Provider<AuthenticationManagerProvider> firstProvider,
      Provider<DeviceRegistrationManager> secondProvider) {
    return new CompositeServiceFactory(firstProvider, secondProvider);
  }

  /**
   * Arguments are passed in this order to the module; swapping providers in create would not
   * compile, since the types differ.
   */
  public static AuthenticationManager provide(
      AuthenticationManagerProvider authenticationManagerProvider,
      DeviceRegistrationManager deviceRegistrationManager) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAuthenticationManager(authenticationManagerProvider, deviceRegistrationManager));
  }

  @Override
  public AuthenticationManager get() {
    // Resolves both providers on each call, first before second.
    return provide(firstProvider.get(), secondProvider.get());
  }
}
