/*
 * Builds MessageSyncService objects from six providers: SessionInformationDao, SessionContextDao,
 * PlatformService, MessageDataToConversationItemTransformer, ChatRepo and
 * UnreadMessageCountPoller. get() resolves each provider once, left to right in that order, and
 * forwards the values to newInstance, which calls the MessageSyncService constructor. The factory
 * keeps only the providers, so a new service is built on each get(). The two DAO parameters have
 * different types, so the compiler rejects an accidental swap between them.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSyncService_Factory implements Factory<MessageSyncService> {
  /**
   * The session-information DAO and the session-context DAO are separate dependencies, and both
   * reach the service as distinct constructor arguments.
   */
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  /**
   * The UnreadMessageCountPoller is resolved at get() time, like the others, and passed in as a
   * ready instance.
   */
  private final Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  public MessageSyncService_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider,
      Provider<ChatRepo> chatRepoProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.messageDataToConversationItemTransformerProvider = messageDataToConversationItemTransformerProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.unreadMessageCountPollerProvider = unreadMessageCountPollerProvider;
  }

  @Override
  public MessageSyncService get() {
    // If any provider throws, the providers before it have already been called but no service is
    // built. The exception propagates out of get().
    return newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), platformServiceProvider.get(), messageDataToConversationItemTransformerProvider.get(), chatRepoProvider.get(), unreadMessageCountPollerProvider.get());
  }

  /**
   * Overload for javax.inject providers: each of the six is adapted with
   * Providers.asDaggerProvider before the constructor stores it.
   */
  public static MessageSyncService_Factory create(
      javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider,
      javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new MessageSyncService_Factory(Providers.asDaggerProvider(sessionInformationDaoProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(messageDataToConversationItemTransformerProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(unreadMessageCountPollerProvider));
  }

  /**
   * Stores the six Dagger providers unchanged. The positional order must match the constructor's
   * parameters.
   */
  public static MessageSyncService_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider,
      Provider<ChatRepo> chatRepoProvider,
      Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider) {
    return new MessageSyncService_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, platformServiceProvider, messageDataToConversationItemTransformerProvider, chatRepoProvider, unreadMessageCountPollerProvider);
  }

  /**
   * Direct construction for callers that already hold all six dependencies, bypassing the
   * providers. The argument order mirrors the MessageSyncService constructor.
   */
  public static MessageSyncService newInstance(
      SessionInformationDao sessionInformationDao, SessionContextDao sessionContextDao,
      PlatformService platformService,
      MessageDataToConversationItemTransformer messageDataToConversationItemTransformer,
      ChatRepo chatRepo, UnreadMessageCountPoller unreadMessageCountPoller) {
    return new MessageSyncService(sessionInformationDao, sessionContextDao, platformService, messageDataToConversationItemTransformer, chatRepo, unreadMessageCountPoller);
  }
}
