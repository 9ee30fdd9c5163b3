/*
 * Each get resolves an EnvironmentManager from its provider and passes it, with the held
 * AppModule, into the static provideConnection. Callers that hold no factory instance can call
 * that method directly. A null ApiVersion from the module throws a NullPointerException.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies ApiVersion through AppModule.createSdkService for the current EnvironmentManager.
 */
public final class ConnectionFactory  implements Factory<ApiVersion>{
  private final AppModule module;

  /**
   * Looked up anew on every get, so each ApiVersion is built for whatever EnvironmentManager the
   * provider returns at that moment.
   */
  private final Provider<EnvironmentManager> sessionProvider;

  public ConnectionFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ApiVersion get() {
    return provideConnection(module , sessionProvider.get());
  }

  public static ConnectionFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new ConnectionFactory(module, sessionProvider);
  }

  public static ApiVersion provideConnection(AppModule instance,
      EnvironmentManager session) {
    return checkNotNullFromProvides(instance.createSdkService(session));
  }
}
