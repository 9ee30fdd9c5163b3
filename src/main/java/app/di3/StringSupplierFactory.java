/*
 * Holds an AppModule and an EnvironmentManager provider. get() resolves the manager, and the
 * static provideStringSupplier returns the module's Single unchanged.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the Single of String that AppModule.provideTokenStream builds for the current
 * session.
 */
public final class StringSupplierFactory implements Factory<io.reactivex.rxjava3.core.Single<String>> {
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

  public static io.reactivex.rxjava3.core.Single<String> provideStringSupplier(
      AppModule instance, EnvironmentManager session) {
    // No null check is applied, so a null Single from provideTokenStream would reach the caller.
    return instance.provideTokenStream(session);
  }

  @Override
  public io.reactivex.rxjava3.core.Single<String> get() {
    // Every get() asks the module again, so each call may yield a different Single for the manager
    // resolved at that moment.
    return provideStringSupplier(configProvider, sessionProvider.get());
  }
}
