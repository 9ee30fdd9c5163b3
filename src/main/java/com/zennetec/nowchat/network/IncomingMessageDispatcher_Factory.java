/*
 * Produces IncomingMessageDispatcher objects from a set of IncomingMessageHandler values, a
 * MessageIdentifier and a SessionContextDao. get() resolves the handler set, the identifier and
 * the DAO in that order. It passes them to newInstance, which calls the constructor, so every
 * get() returns a new dispatcher.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

public final class IncomingMessageDispatcher_Factory implements Factory<IncomingMessageDispatcher> {
  /**
   * The whole handler set comes from one provider, so the dispatcher receives whatever set that
   * provider yields at get() time. The factory does not check it, so an empty set still builds a
   * dispatcher.
   */
  private final Provider<Set<IncomingMessageHandler>> handlersProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public IncomingMessageDispatcher_Factory(Provider<Set<IncomingMessageHandler>> handlersProvider,
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    this.handlersProvider = handlersProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public IncomingMessageDispatcher get() {
    return newInstance(handlersProvider.get(), messageIdentifierProvider.get(), sessionContextDaoProvider.get());
  }

  /**
   * Overload for javax.inject providers, each adapted through Providers.asDaggerProvider before
   * storage.
   */
  public static IncomingMessageDispatcher_Factory create(
      javax.inject.Provider<Set<IncomingMessageHandler>> handlersProvider,
      javax.inject.Provider<MessageIdentifier> messageIdentifierProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider) {
    return new IncomingMessageDispatcher_Factory(Providers.asDaggerProvider(handlersProvider), Providers.asDaggerProvider(messageIdentifierProvider), Providers.asDaggerProvider(sessionContextDaoProvider));
  }

  public static IncomingMessageDispatcher_Factory create(
      Provider<Set<IncomingMessageHandler>> handlersProvider,
      Provider<MessageIdentifier> messageIdentifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new IncomingMessageDispatcher_Factory(handlersProvider, messageIdentifierProvider, sessionContextDaoProvider);
  }

  /**
   * Direct construction for callers that already hold the handler set, identifier and DAO.
   */
  public static IncomingMessageDispatcher newInstance(Set<IncomingMessageHandler> handlers,
      MessageIdentifier messageIdentifier, SessionContextDao sessionContextDao) {
    return new IncomingMessageDispatcher(handlers, messageIdentifier, sessionContextDao);
  }
}
