/*
 * Creates ConversationRepository objects from a SessionContextDao provider and a ConversationDao
 * provider. get() resolves both once per call, in that order, and passes them to newInstance,
 * which runs the constructor, so every call returns a new repository.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConversationRepository_Factory implements Factory<ConversationRepository> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  public ConversationRepository_Factory(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationDao> conversationDaoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public ConversationRepository get() {
    // If either DAO provider throws, no repository is created and the exception propagates out of
    // get().
    return newInstance(sessionContextDaoProvider.get(), conversationDaoProvider.get());
  }

  /**
   * Overload for javax.inject providers: both are adapted with Providers.asDaggerProvider before
   * the constructor stores them.
   */
  public static ConversationRepository_Factory create(
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<ConversationDao> conversationDaoProvider) {
    return new ConversationRepository_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(conversationDaoProvider));
  }

  public static ConversationRepository_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ConversationDao> conversationDaoProvider) {
    return new ConversationRepository_Factory(sessionContextDaoProvider, conversationDaoProvider);
  }

  /**
   * Direct construction for callers that already hold both DAOs, bypassing the providers.
   */
  public static ConversationRepository newInstance(SessionContextDao sessionContextDao,
      ConversationDao conversationDao) {
    return new ConversationRepository(sessionContextDao, conversationDao);
  }
}
