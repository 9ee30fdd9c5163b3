/*
 * Supplies a PushNotificationJsonMapper by asking DatabaseModule.provideAppTypeConverter for one
 * built from the current EnvironmentManager. get() resolves the manager, and the static
 * provideAppDatabase rejects a null result.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppDatabaseFactory2 implements Factory<PushNotificationJsonMapper> {
  private final Provider<EnvironmentManager> sessionProvider;

  public AppDatabaseFactory2(Provider<EnvironmentManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static AppDatabaseFactory2 create(Provider<EnvironmentManager> sessionProvider) {
    return new AppDatabaseFactory2(sessionProvider);
  }

  public static PushNotificationJsonMapper provideAppDatabase(EnvironmentManager session) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing mapper fails here instead of at its first use.
    return checkNotNullFromProvides(DatabaseModule.provideAppTypeConverter(session));
  }

  @Override
  public PushNotificationJsonMapper get() {
    return provideAppDatabase(sessionProvider.get());
  }
}
