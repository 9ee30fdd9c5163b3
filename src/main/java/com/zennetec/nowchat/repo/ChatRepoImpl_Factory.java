/*
 * Builds ChatRepoImpl objects for dependency injection from eight providers: three DAOs, a base
 * URL, a conversation repository, a history transformer, a current-time source and a coroutine
 * dispatcher. On each get(), six providers are resolved to values. The base URL and current-time
 * providers are handed over unresolved, so ChatRepoImpl can ask them for a value later instead of
 * holding one fixed at construction. Both create overloads only store providers; nothing is
 * resolved until get() runs.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatRepoImpl_Factory implements Factory<ChatRepoImpl> {
  /**
   * Each field keeps a provider, not a value, so every ChatRepoImpl built by get() receives
   * whatever the providers supply at that moment.
   */
  private final Provider<ConversationItemDao> daoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<ConversationHistoryTransformer> historyTransformerProvider;

  private final Provider<Long> currentTimeMillisProvider;

  /**
   * Resolved once per get() and handed to ChatRepoImpl as a plain dispatcher value.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ChatRepoImpl_Factory(Provider<ConversationItemDao> daoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<String> baseUrlProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider,
      Provider<Long> currentTimeMillisProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.daoProvider = daoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.historyTransformerProvider = historyTransformerProvider;
    this.currentTimeMillisProvider = currentTimeMillisProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ChatRepoImpl get() {
    // Argument order must match newInstance: dao, session context DAO, session information DAO,
    // base URL provider, conversation repository, transformer, time provider, dispatcher. The two
    // providers go in as objects; the rest go in through get().
    return newInstance(daoProvider.get(), sessionContextDaoProvider.get(), sessionInformationDaoProvider.get(), baseUrlProvider, conversationRepositoryProvider.get(), historyTransformerProvider.get(), currentTimeMillisProvider, coroutineDispatcherProvider.get());
  }

  public static ChatRepoImpl_Factory create(
      javax.inject.Provider<ConversationItemDao> daoProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider,
      javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<ConversationHistoryTransformer> historyTransformerProvider,
      javax.inject.Provider<Long> currentTimeMillisProvider,
      javax.inject.Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider, so this overload and the
    // next one store the same provider type.
    return new ChatRepoImpl_Factory(Providers.asDaggerProvider(daoProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(sessionInformationDaoProvider), Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(conversationRepositoryProvider), Providers.asDaggerProvider(historyTransformerProvider), Providers.asDaggerProvider(currentTimeMillisProvider), Providers.asDaggerProvider(coroutineDispatcherProvider));
  }

  public static ChatRepoImpl_Factory create(Provider<ConversationItemDao> daoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<String> baseUrlProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ConversationHistoryTransformer> historyTransformerProvider,
      Provider<Long> currentTimeMillisProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ChatRepoImpl_Factory(daoProvider, sessionContextDaoProvider, sessionInformationDaoProvider, baseUrlProvider, conversationRepositoryProvider, historyTransformerProvider, currentTimeMillisProvider, coroutineDispatcherProvider);
  }

  /**
   * Static path for building a ChatRepoImpl directly from ready values, as get() does. The two
   * provider parameters take the javax.inject type, and get() passes its Dagger Provider fields
   * straight into them.
   */
  public static ChatRepoImpl newInstance(ConversationItemDao dao,
      SessionContextDao sessionContextDao, SessionInformationDao sessionInformationDao,
      javax.inject.Provider<String> baseUrlProvider, ConversationRepository conversationRepository,
      ConversationHistoryTransformer historyTransformer,
      javax.inject.Provider<Long> currentTimeMillisProvider, CoroutineDispatcher coroutineDispatcher) {
    return new ChatRepoImpl(dao, sessionContextDao, sessionInformationDao, baseUrlProvider, conversationRepository, historyTransformer, currentTimeMillisProvider, coroutineDispatcher);
  }
}
