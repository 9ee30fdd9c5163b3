/*
 * Builds ConversationHistory objects from seven providers: a PlatformService, the consumer account
 * id, a SessionContextDao, a ConversationHistoryTransformer, a ChatRepo, the NowChat object and a
 * ConversationRepository. get() resolves six of them at call time but passes the account-id
 * provider itself. As a result, ConversationHistory receives a javax.inject.Provider<String> and
 * chooses when to read the id. The other six dependencies are fixed values in the built object,
 * while the id can be fetched again later. Each get() call constructs a fresh ConversationHistory
 * through newInstance.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationHistory_Factory implements Factory<ConversationHistory> {
  private final Provider<PlatformService> platformServiceProvider;

  /**
   * Held as a provider and forwarded as one, so the account id is not read when a
   * ConversationHistory is built.
   */
  private final Provider<String> consumerAccountIdProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationHistoryTransformer> historyTransformerProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public ConversationHistory_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProvider = consumerAccountIdProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.historyTransformerProvider = historyTransformerProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.nowChatProvider = nowChatProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public ConversationHistory get() {
    // The second argument has no .get(): the provider object itself is passed. Any exception from
    // the id provider therefore surfaces later, when ConversationHistory calls it, not during this
    // get(). The other six providers are resolved here, left to right.
    return newInstance(platformServiceProvider.get(), consumerAccountIdProvider, sessionContextDaoProvider.get(), historyTransformerProvider.get(), chatRepoProvider.get(), nowChatProvider.get(), conversationRepositoryProvider.get());
  }

  /**
   * Overload for javax.inject providers: all seven, including the account-id provider, are adapted
   * with Providers.asDaggerProvider before being stored.
   */
  public static ConversationHistory_Factory create(
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<String> consumerAccountIdProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<ConversationHistoryTransformer> historyTransformerProvider,
      javax.inject.Provider<ChatRepo> chatRepoProvider, javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationHistory_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(consumerAccountIdProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(historyTransformerProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(conversationRepositoryProvider));
  }

  /**
   * Stores the seven providers unchanged. Parameter order matters because the constructor assigns
   * them positionally.
   */
  public static ConversationHistory_Factory create(
      Provider<PlatformService> platformServiceProvider,
      Provider<String> consumerAccountIdProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<NowChat> nowChatProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new ConversationHistory_Factory(platformServiceProvider, consumerAccountIdProvider, sessionContextDaoProvider, historyTransformerProvider, chatRepoProvider, nowChatProvider, conversationRepositoryProvider);
  }

  /**
   * The id parameter is a javax.inject.Provider<String>, matching ConversationHistory's
   * constructor. Callers using this method directly must pass a provider, not an id string.
   */
  public static ConversationHistory newInstance(PlatformService platformService,
      javax.inject.Provider<String> consumerAccountId, SessionContextDao sessionContextDao,
      ConversationHistoryTransformer historyTransformer, ChatRepo chatRepo, NowChat nowChat,
      ConversationRepository conversationRepository) {
    return new ConversationHistory(platformService, consumerAccountId, sessionContextDao, historyTransformer, chatRepo, nowChat, conversationRepository);
  }
}
