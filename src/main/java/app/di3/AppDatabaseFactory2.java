package app.di3;

import static ew.j.f;

import com.zennetec.mobilesky.database.app.PushNotificationJsonMapper;
import com.zennetec.sdk.EnvironmentManager;
import ew.e_2;
import ew.k_2;

/**
 * Factory for the PushNotificationJsonMapper; the environment is read from the provider on each
 * get(), never cached here.
 */
public final class AppDatabaseFactory2 implements e_2<PushNotificationJsonMapper> {
  private final k_2<EnvironmentManager> sessionProvider;

  public AppDatabaseFactory2(k_2<EnvironmentManager> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static AppDatabaseFactory2 create(k_2<EnvironmentManager> sessionProvider) {
    return new AppDatabaseFactory2(sessionProvider);
  }

  /**
   * Static so callers holding an EnvironmentManager can build the mapper without a factory
   * instance.
   */
  public static PushNotificationJsonMapper provideAppDatabase(EnvironmentManager session) {
    return f(DatabaseModule.provideAppTypeConverter(session));
  }

  @Override
  public PushNotificationJsonMapper get() {
    return provideAppDatabase(sessionProvider.get());
  }
}
