/*
 * Supplies AppConstants by passing the EnvironmentManager from its provider to
 * AppModule.getSdkSettings and rejecting a null result. Each get() repeats the module call.
 */
package app.di5;

import com.zennetec.sdk.AppConstants;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ClientConfigFactory implements Factory<AppConstants> {
  private final AppModule module;

  /**
   * The only input; it is resolved on every get(), not at construction.
   */
  private final Provider<EnvironmentManager> configProvider;

  public ClientConfigFactory(AppModule module, Provider<EnvironmentManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ClientConfigFactory create(AppModule module,
      Provider<EnvironmentManager> configProvider) {
    return new ClientConfigFactory(module, configProvider);
  }

  public static AppConstants provideClientConfig(AppModule module, EnvironmentManager config) {
    // If getSdkSettings returns null, this throws NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(module.getSdkSettings(config));
  }

  @Override
  public AppConstants get() {
    return provideClientConfig(module, configProvider.get());
  }
}
