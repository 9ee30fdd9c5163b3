/*
 * Builds MessageDataToConversationItemTransformer objects from six dependencies: Android
 * Resources, a MessageIdentifier, a Moshi instance, DateFormatUtils, a SessionContextDao and a
 * ChatAgentStateRepository. The constructor stores the six providers, and get() resolves them in
 * declaration order and passes the values to newInstance, which calls the transformer constructor.
 * No instance is kept, so each get() builds a new transformer. The factories for
 * ConversationHistoryTransformer and MessageSyncService in this package take a provider of this
 * same type and call get() on it when they build their own objects.
 */
package com.zennetec.nowchat.network;

import android.content.res.Resources;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageDataToConversationItemTransformer_Factory implements Factory<MessageDataToConversationItemTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  /**
   * Supplies the Moshi instance handed to the transformer; it is resolved on every get(), like the
   * other five providers.
   */
  private final Provider<Moshi> moshiProvider;

  /**
   * Yields DateFormatUtils; the matching constructor parameter of the transformer is named
   * dateUtils.
   */
  private final Provider<DateFormatUtils> dateUtilsProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  public MessageDataToConversationItemTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<MessageIdentifier> messageIdentifierProvider, Provider<Moshi> moshiProvider,
      Provider<DateFormatUtils> dateUtilsProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.moshiProvider = moshiProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
  }

  @Override
  public MessageDataToConversationItemTransformer get() {
    // Arguments are evaluated left to right: Resources first, ChatAgentStateRepository last. If
    // any provider throws, no transformer is created.
    return newInstance(resourcesProvider.get(), messageIdentifierProvider.get(), moshiProvider.get(), dateUtilsProvider.get(), sessionContextDaoProvider.get(), chatAgentStateRepositoryProvider.get());
  }

  /**
   * Overload for javax.inject providers: all six are adapted with Providers.asDaggerProvider, then
   * stored by the constructor.
   */
  public static MessageDataToConversationItemTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<MessageIdentifier> messageIdentifierProvider, javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<DateFormatUtils> dateUtilsProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    return new MessageDataToConversationItemTransformer_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(messageIdentifierProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(dateUtilsProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(chatAgentStateRepositoryProvider));
  }

  /**
   * Stores the six Dagger providers unchanged, in the positional order the constructor expects.
   */
  public static MessageDataToConversationItemTransformer_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<MessageIdentifier> messageIdentifierProvider, Provider<Moshi> moshiProvider,
      Provider<DateFormatUtils> dateUtilsProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    return new MessageDataToConversationItemTransformer_Factory(resourcesProvider, messageIdentifierProvider, moshiProvider, dateUtilsProvider, sessionContextDaoProvider, chatAgentStateRepositoryProvider);
  }

  /**
   * Direct construction for callers already holding all six dependencies. The argument order must
   * match the transformer constructor.
   */
  public static MessageDataToConversationItemTransformer newInstance(Resources resources,
      MessageIdentifier messageIdentifier, Moshi moshi, DateFormatUtils dateUtils,
      SessionContextDao sessionContextDao, ChatAgentStateRepository chatAgentStateRepository) {
    return new MessageDataToConversationItemTransformer(resources, messageIdentifier, moshi, dateUtils, sessionContextDao, chatAgentStateRepository);
  }
}
