/*
 * Supplies CustomTabsCustomizer. Each get resolves an EnvironmentManager and passes it, with the
 * held AppModule, to provideClient, which delegates to AppModule.provideNetworkClient.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.sdk.CustomTabsCustomizer;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientFactory  implements Factory<CustomTabsCustomizer>{
  private final AppModule module;

  /**
   * Read again on every get; the factory keeps no EnvironmentManager of its own.
   */
  private final Provider<EnvironmentManager> sessionProvider;

  public ClientFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CustomTabsCustomizer get() {
    return provideClient(module , sessionProvider.get());
  }

  public static ClientFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new ClientFactory(module, sessionProvider);
  }

  /**
   * A null customizer from the module throws a NullPointerException here instead of being
   * injected.
   */
  public static CustomTabsCustomizer provideClient(AppModule instance,
      EnvironmentManager session) {
    return checkNotNullFromProvides(instance.provideNetworkClient(session));
  }
}
