/*
 * Supplies a BrandingSettingsDao by first getting the ChatDatabase from its provider and then
 * asking ChatRepoModule.Companion.provideBrandingSettingsDao for the DAO. The database is read
 * again on each get call, and the DAO is derived from it without being kept between calls.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory implements Factory<BrandingSettingsDao> {
    /**
     * Source of the database each DAO is taken from; its get runs once per request to this
     * factory.
     */
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public BrandingSettingsDao get() {
        return provideBrandingSettingsDao(chatDatabaseProvider.get());
    }

    public static ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory create(javax.inject.Provider<ChatDatabase> chatDatabaseProvider) {
        // A javax.inject provider is adapted with Providers.asDaggerProvider before it is stored.
        return new ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(Providers.asDaggerProvider(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(chatDatabaseProvider);
    }

    public static BrandingSettingsDao provideBrandingSettingsDao(ChatDatabase chatDatabase) {
        // Rejects a null DAO with a NullPointerException.
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideBrandingSettingsDao(chatDatabase));
    }
}
