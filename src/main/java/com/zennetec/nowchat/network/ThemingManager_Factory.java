/*
 * Supplies ThemingManager instances to a Dagger graph by resolving a color helper, the brand
 * setting manager and a DefaultColorsAndStrings object from stored providers on each get call. The
 * resolved values are passed to the ThemingManager constructor in that order through newInstance.
 * Either create overload yields the same factory, with javax.inject providers wrapped first.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.helpers.ColorHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class ThemingManager_Factory implements Factory<ThemingManager> {
    private final Provider<ColorHelper> colorHelperProvider;
    private final Provider<BrandSettingManager> brandSettingManagerProvider;
    /**
     * Named after the constructor parameter defaultValues rather than its type,
     * DefaultColorsAndStrings.
     */
    private final Provider<DefaultColorsAndStrings> defaultValuesProvider;

    public ThemingManager_Factory(Provider<ColorHelper> colorHelperProvider, Provider<BrandSettingManager> brandSettingManagerProvider, Provider<DefaultColorsAndStrings> defaultValuesProvider) {
        this.colorHelperProvider = colorHelperProvider;
        this.brandSettingManagerProvider = brandSettingManagerProvider;
        this.defaultValuesProvider = defaultValuesProvider;
    }

    @Override
    public ThemingManager get() {
        // Resolves all three providers at each call, so every call returns a new ThemingManager
        // built from whatever the providers yield at that moment.
        return newInstance(this.colorHelperProvider.get(), this.brandSettingManagerProvider.get(), this.defaultValuesProvider.get());
    }

    public static ThemingManager_Factory create(Provider<ColorHelper> colorHelperProvider, Provider<BrandSettingManager> brandSettingManagerProvider, Provider<DefaultColorsAndStrings> defaultValuesProvider) {
        return new ThemingManager_Factory(colorHelperProvider, brandSettingManagerProvider, defaultValuesProvider);
    }

    public static ThemingManager_Factory create(javax.inject.Provider<ColorHelper> colorHelperProvider, javax.inject.Provider<BrandSettingManager> brandSettingManagerProvider, javax.inject.Provider<DefaultColorsAndStrings> defaultValuesProvider) {
        return new ThemingManager_Factory(Providers.asDaggerProvider(colorHelperProvider), Providers.asDaggerProvider(brandSettingManagerProvider), Providers.asDaggerProvider(defaultValuesProvider));
    }

    public static ThemingManager newInstance(ColorHelper colorHelper, BrandSettingManager brandSettingManager, DefaultColorsAndStrings defaultValues) {
        return new ThemingManager(colorHelper, brandSettingManager, defaultValues);
    }
}
