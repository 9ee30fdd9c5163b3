package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;

import internal.EditListener;
import internal.Factory;
import internal.Preconditions;
import internal.Provider;

/**
 * Builds a BrandingSettingsDao from the ChatDatabase in chatDatabaseProvider. Each get() asks that
 * provider again.
 */
public final class ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory implements Factory<BrandingSettingsDao> {
    private final Provider<ChatDatabase> chatDatabaseProvider;

    public ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(
            Provider<ChatDatabase> chatDatabaseProvider) {
        this.chatDatabaseProvider = chatDatabaseProvider;
    }

    @Override
    public BrandingSettingsDao get() {
        return provideBrandingSettingsDao(chatDatabaseProvider.get());
    }

    /**
     * Overload for an inject.Provider, adapted with EditListener.wrap before it is stored.
     */
    public static ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory create(inject.Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(EditListener.wrap(chatDatabaseProvider));
    }

    public static ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
        return new ChatRepoModule_Companion_ProvideBrandingSettingsDaoFactory(chatDatabaseProvider);
    }

    /**
     * A null DAO from the module is rejected by checkNotNull, so callers never receive null.
     */
    public static BrandingSettingsDao provideBrandingSettingsDao(ChatDatabase chatDatabase) {
        return Preconditions.checkNotNull(ChatRepoModule.Companion.provideBrandingSettingsDao(chatDatabase));
    }
}
