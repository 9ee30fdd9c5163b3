package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the qw.x_2 of String that AppModule.provideTokenStream builds for the current
 * session.
 */
public final class StringSupplierFactory implements Factory<qw.x_2<String>> {
  private final AppModule configProvider;

  private final Provider<EnvironmentManager> sessionProvider;

  public StringSupplierFactory(
      AppModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static StringSupplierFactory create(
      AppModule configProvider, Provider<EnvironmentManager> sessionProvider) {
    return new StringSupplierFactory(configProvider, sessionProvider);
  }

  /**
   * Returned directly and not passed through f.
   */
  public static qw.x_2<String> provideStringSupplier(
      AppModule instance, EnvironmentManager session) {
    return instance.provideTokenStream(session);
  }

  @Override
  public qw.x_2<String> get() {
    return provideStringSupplier(configProvider, sessionProvider.get());
  }
}
