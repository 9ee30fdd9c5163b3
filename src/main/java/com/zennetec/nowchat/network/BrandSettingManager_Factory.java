/*
 * Builds BrandSettingManager objects from branding settings and from default colors and strings,
 * and treats the two differently: the defaults are fetched once when get() runs, while the
 * branding settings stay behind their provider.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BrandSettingManager_Factory implements Factory<BrandSettingManager> {
  private final Provider<BrandingSettings> brandingSettingsProvider;

  private final Provider<DefaultColorsAndStrings> defaultValuesProvider;

  public BrandSettingManager_Factory(Provider<BrandingSettings> brandingSettingsProvider,
      Provider<DefaultColorsAndStrings> defaultValuesProvider) {
    this.brandingSettingsProvider = brandingSettingsProvider;
    this.defaultValuesProvider = defaultValuesProvider;
  }

  @Override
  public BrandSettingManager get() {
    // brandingSettingsProvider is passed unresolved, so the manager can fetch the current settings
    // each time it reads them; only DefaultColorsAndStrings is resolved here.
    return newInstance(brandingSettingsProvider, defaultValuesProvider.get());
  }

  public static BrandSettingManager_Factory create(
      javax.inject.Provider<BrandingSettings> brandingSettingsProvider,
      javax.inject.Provider<DefaultColorsAndStrings> defaultValuesProvider) {
    return new BrandSettingManager_Factory(Providers.asDaggerProvider(brandingSettingsProvider), Providers.asDaggerProvider(defaultValuesProvider));
  }

  public static BrandSettingManager_Factory create(
      Provider<BrandingSettings> brandingSettingsProvider,
      Provider<DefaultColorsAndStrings> defaultValuesProvider) {
    return new BrandSettingManager_Factory(brandingSettingsProvider, defaultValuesProvider);
  }

  /**
   * Takes a javax.inject Provider for the settings; the stored Dagger provider is accepted there
   * as a subtype.
   */
  public static BrandSettingManager newInstance(
      javax.inject.Provider<BrandingSettings> brandingSettingsProvider,
      DefaultColorsAndStrings defaultValues) {
    return new BrandSettingManager(brandingSettingsProvider, defaultValues);
  }
}
