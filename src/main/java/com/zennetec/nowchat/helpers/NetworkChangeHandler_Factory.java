/*
 * Assembles a NetworkChangeHandler from three collaborators: a NetworkChangeNotifier, the
 * SessionContextDao and the ChatService. get() resolves all three from their providers on every
 * call and hands them to newInstance, which only forwards them to the constructor, so a new
 * handler is built each time. The two create overloads differ only in whether the providers must
 * first be adapted from javax.inject form.
 */
package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkChangeHandler_Factory implements Factory<NetworkChangeHandler> {
  private final Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProvider;

  public NetworkChangeHandler_Factory(Provider<NetworkChangeNotifier> networkChangeNotifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider) {
    this.networkChangeNotifierProvider = networkChangeNotifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public NetworkChangeHandler get() {
    // The three providers are called in argument order; if a provider builds its object instead of
    // returning a shared one, that object is created here, before the handler exists.
    return newInstance(networkChangeNotifierProvider.get(), sessionContextDaoProvider.get(), chatServiceProvider.get());
  }

  public static NetworkChangeHandler_Factory create(
      javax.inject.Provider<NetworkChangeNotifier> networkChangeNotifierProvider,
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<ChatService> chatServiceProvider) {
    return new NetworkChangeHandler_Factory(Providers.asDaggerProvider(networkChangeNotifierProvider), Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(chatServiceProvider));
  }

  public static NetworkChangeHandler_Factory create(
      Provider<NetworkChangeNotifier> networkChangeNotifierProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<ChatService> chatServiceProvider) {
    return new NetworkChangeHandler_Factory(networkChangeNotifierProvider, sessionContextDaoProvider, chatServiceProvider);
  }

  /**
   * Takes the resolved objects themselves, so a caller that already holds them can build a handler
   * without any providers.
   */
  public static NetworkChangeHandler newInstance(NetworkChangeNotifier networkChangeNotifier,
      SessionContextDao sessionContextDao, ChatService chatService) {
    return new NetworkChangeHandler(networkChangeNotifier, sessionContextDao, chatService);
  }
}
