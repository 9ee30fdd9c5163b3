/*
 * Supplies BrandingSettings by reading a BrandingSettingsDao from its provider and passing it to
 * ChatServiceModule.INSTANCE.provideBrandingSettings. Unlike the other factories shown, this one
 * applies no null check, so whatever the module returns, null included, goes straight to the
 * dependent. Each get call repeats the DAO lookup and the module call.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.repo.BrandingSettingsDao;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatServiceModule_ProvideBrandingSettingsFactory implements Factory<BrandingSettings> {
    /**
     * Source of the DAO the settings are read through; it is resolved once per get call.
     */
    private final Provider<BrandingSettingsDao> brandingSettingsDaoProvider;

    public ChatServiceModule_ProvideBrandingSettingsFactory(
            Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
        this.brandingSettingsDaoProvider = brandingSettingsDaoProvider;
    }

    @Override
    public BrandingSettings get() {
        // The DAO is obtained first, then handed to the module.
        return provideBrandingSettings(brandingSettingsDaoProvider.get());
    }

    public static ChatServiceModule_ProvideBrandingSettingsFactory create(javax.inject.Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
        // A javax.inject provider is adapted to the dagger.internal type held in the field.
        return new ChatServiceModule_ProvideBrandingSettingsFactory(Providers.asDaggerProvider(brandingSettingsDaoProvider));
    }

    public static ChatServiceModule_ProvideBrandingSettingsFactory create(Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
        return new ChatServiceModule_ProvideBrandingSettingsFactory(brandingSettingsDaoProvider);
    }

    public static BrandingSettings provideBrandingSettings(BrandingSettingsDao brandingSettingsDao) {
        // Returned as is, with no Preconditions.checkNotNull around the module result.
        return ChatServiceModule.INSTANCE.provideBrandingSettings(brandingSettingsDao);
    }
}
