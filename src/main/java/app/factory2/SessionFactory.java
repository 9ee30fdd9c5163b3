/*
 * Produces an AuthManagerProvider by resolving an EnvironmentManager on each get call and passing
 * it to the module's provideAuthenticationManagerProvider. The result is the type
 * CompositeServiceFactory takes first.
 */
package app.factory2;

import authprovider.AuthManagerProvider;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for AuthManagerProvider, built from an EnvironmentManager.
 */
public final class SessionFactory implements Factory<AuthManagerProvider> {
  /**
   * Yields the EnvironmentManager, not a session object.
   */
  private final Provider<EnvironmentManager> sessionProvider;

  public SessionFactory(Provider<EnvironmentManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static SessionFactory create(Provider<EnvironmentManager> sessionProvider) {
    return new SessionFactory(sessionProvider);
  }

  /**
   * A null return from the module throws NullPointerException.
   */
  public static AuthManagerProvider provide(EnvironmentManager environmentManager) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAuthenticationManagerProvider(environmentManager));
  }

  @Override
  public AuthManagerProvider get() {
    return provide(sessionProvider.get());
  }
}
