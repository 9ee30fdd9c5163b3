/*
 * Creates ClipboardConversationStringBuilder objects whose single dependency, a
 * ConversationItemDao, comes from a provider held by the factory. Each get resolves that provider
 * and hands the DAO to newInstance.
 */
package com.zennetec.nowchat.ui.menu;

import com.zennetec.nowchat.repo.ConversationItemDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ClipboardConversationStringBuilder_Factory implements Factory<ClipboardConversationStringBuilder> {
    private final Provider<ConversationItemDao> conversationItemDaoProvider;

    public ClipboardConversationStringBuilder_Factory(Provider<ConversationItemDao> conversationItemDaoProvider) {
        this.conversationItemDaoProvider = conversationItemDaoProvider;
    }

    /**
     * Converts a javax.inject provider to a Dagger provider, so the stored field has one type
     * whichever overload was used.
     */
    public static ClipboardConversationStringBuilder_Factory create(javax.inject.Provider<ConversationItemDao> conversationItemDaoProvider) {
        return new ClipboardConversationStringBuilder_Factory(Providers.asDaggerProvider(conversationItemDaoProvider));
    }

    public static ClipboardConversationStringBuilder_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider) {
        return new ClipboardConversationStringBuilder_Factory(conversationItemDaoProvider);
    }

    public static ClipboardConversationStringBuilder newInstance(ConversationItemDao conversationItemDao) {
        return new ClipboardConversationStringBuilder(conversationItemDao);
    }

    @Override
    public ClipboardConversationStringBuilder get() {
        // A new builder is created per call; whether builders share a DAO depends on what the
        // provider returns.
        return newInstance(this.conversationItemDaoProvider.get());
    }
}
