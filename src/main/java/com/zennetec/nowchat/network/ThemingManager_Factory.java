package com.zennetec.nowchat.network;

import com.zennetec.nowchat.helpers.ColorHelper;

import ew.e_2;
import ew.k_2;
import ew.l;

import vx.b;

/**
 * Factory for ThemingManager. The field, the get() call and newInstance all keep the order color
 * helper, brand settings, default values.
 */
public final class ThemingManager_Factory implements e_2<ThemingManager> {
    private final k_2<ColorHelper> colorHelperProvider;
    private final k_2<BrandSettingManager> brandSettingManagerProvider;
    private final k_2<DefaultColorsAndStrings> defaultValuesProvider;

    public ThemingManager_Factory(k_2<ColorHelper> colorHelperProvider, k_2<BrandSettingManager> brandSettingManagerProvider, k_2<DefaultColorsAndStrings> defaultValuesProvider) {
        this.colorHelperProvider = colorHelperProvider;
        this.brandSettingManagerProvider = brandSettingManagerProvider;
        this.defaultValuesProvider = defaultValuesProvider;
    }

    @Override
    public ThemingManager get() {
        // Each get() reads all three providers again and builds a new ThemingManager, so callers
        // never receive a cached one from this factory.
        return newInstance(this.colorHelperProvider.get(), this.brandSettingManagerProvider.get(), this.defaultValuesProvider.get());
    }

    public static ThemingManager_Factory create(k_2<ColorHelper> colorHelperProvider, k_2<BrandSettingManager> brandSettingManagerProvider, k_2<DefaultColorsAndStrings> defaultValuesProvider) {
        return new ThemingManager_Factory(colorHelperProvider, brandSettingManagerProvider, defaultValuesProvider);
    }

    /**
     * b providers are wrapped by l.a in parameter order. This keeps the order the constructor
     * expects.
     */
    public static ThemingManager_Factory create(b<ColorHelper> colorHelperProvider, b<BrandSettingManager> brandSettingManagerProvider, b<DefaultColorsAndStrings> defaultValuesProvider) {
        return new ThemingManager_Factory(l.a(colorHelperProvider), l.a(brandSettingManagerProvider), l.a(defaultValuesProvider));
    }

    public static ThemingManager newInstance(ColorHelper colorHelper, BrandSettingManager brandSettingManager, DefaultColorsAndStrings defaultValues) {
        return new ThemingManager(colorHelper, brandSettingManager, defaultValues);
    }
}
