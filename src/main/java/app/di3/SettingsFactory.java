package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;

/**
 * Supplies a RestClient from the module's provideSessionPreferences.
 */
public final class SettingsFactory implements ew.e_2<RestClient> {
  private final AppModule module;

  private final ew.k_2<EnvironmentManager> sdkProvider;

  public SettingsFactory(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public RestClient get() {
    return provideSettings(module, sdkProvider.get());
  }

  public static SettingsFactory create(AppModule module, ew.k_2<EnvironmentManager> sdkProvider) {
    return new SettingsFactory(module, sdkProvider);
  }

  /**
   * Returned without ew.j.f.
   */
  public static RestClient provideSettings(AppModule instance, EnvironmentManager sdk) {
    return instance.provideSessionPreferences(sdk);
  }
}
