package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import ew.e_2;
import ew.k_2;

/**
 * Supplies the qw.x_2 of String that ApplicationModule.provideTokenStream builds for the current
 * session.
 */
public final class StringSupplierFactory implements e_2<qw.x_2<String>> {
  private final ApplicationModule configProvider;

  private final k_2<EnvironmentManager> sessionProvider;

  public StringSupplierFactory(
      ApplicationModule configProvider, k_2<EnvironmentManager> sessionProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  public static StringSupplierFactory create(
      ApplicationModule configProvider, k_2<EnvironmentManager> sessionProvider) {
    return new StringSupplierFactory(configProvider, sessionProvider);
  }

  /**
   * Returned directly and not passed through f.
   */
  public static qw.x_2<String> provideStringSupplier(
      ApplicationModule instance, EnvironmentManager session) {
    return instance.provideTokenStream(session);
  }

  @Override
  public qw.x_2<String> get() {
    return provideStringSupplier(configProvider, sessionProvider.get());
  }
}
