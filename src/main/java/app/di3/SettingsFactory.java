/*
 * Dagger factory for RestClient, obtained from the module's provideSessionPreferences with the
 * EnvironmentManager fetched from its provider on each get.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;

public final class SettingsFactory implements dagger.internal.Factory<RestClient> {
  private final AppModule module;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public SettingsFactory(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public RestClient get() {
    return provideSettings(module, sdkProvider.get());
  }

  public static SettingsFactory create(AppModule module, dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new SettingsFactory(module, sdkProvider);
  }

  public static RestClient provideSettings(AppModule instance, EnvironmentManager sdk) {
    // No checkNotNullFromProvides call wraps the result, so a null RestClient is returned as is.
    return instance.provideSessionPreferences(sdk);
  }
}
