/*
 * Assembles ChatMessagePublisher objects from seven inputs, handled in three ways.
 * PlatformService, Moshi, ChatRepo and ChatService are resolved when get() runs. The channel-id
 * and session-id providers are passed through, so the publisher reads those strings when it needs
 * them. NowChat is wrapped in a Lazy, so it is not resolved until the publisher first asks for it.
 * Each get() builds a new publisher with its own Lazy.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.repo.ChatRepo;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatMessagePublisher_Factory implements Factory<ChatMessagePublisher> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  /**
   * Both id fields are Provider<String> and sit next to each other in every signature, so swapping
   * them would still compile; keep the order channel id, then session id.
   */
  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ChatService> chatServiceProvider;

  public ChatMessagePublisher_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<Moshi> moshiProvider, Provider<ChatRepo> chatRepoProvider,
      Provider<String> channelIdProvider, Provider<String> sessionIdProvider,
      Provider<NowChat> nowChatProvider, Provider<ChatService> chatServiceProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.moshiProvider = moshiProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.nowChatProvider = nowChatProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public ChatMessagePublisher get() {
    // DoubleCheck.lazy resolves nowChatProvider on the first Lazy.get() and returns that same
    // object afterwards; because a new Lazy is made here for each publisher, the cached reference
    // belongs to that publisher's Lazy, not to the factory.
    return newInstance(platformServiceProvider.get(), moshiProvider.get(), chatRepoProvider.get(), channelIdProvider, sessionIdProvider, DoubleCheck.lazy(nowChatProvider), chatServiceProvider.get());
  }

  public static ChatMessagePublisher_Factory create(
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> sessionIdProvider,
      javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<ChatService> chatServiceProvider) {
    return new ChatMessagePublisher_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(channelIdProvider), Providers.asDaggerProvider(sessionIdProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(chatServiceProvider));
  }

  public static ChatMessagePublisher_Factory create(
      Provider<PlatformService> platformServiceProvider, Provider<Moshi> moshiProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<String> channelIdProvider,
      Provider<String> sessionIdProvider, Provider<NowChat> nowChatProvider,
      Provider<ChatService> chatServiceProvider) {
    return new ChatMessagePublisher_Factory(platformServiceProvider, moshiProvider, chatRepoProvider, channelIdProvider, sessionIdProvider, nowChatProvider, chatServiceProvider);
  }

  /**
   * The parameter named nowChatProvider is a Lazy, not a Provider: repeated get() calls on it
   * return one instance instead of asking again.
   */
  public static ChatMessagePublisher newInstance(PlatformService platformService, Moshi moshi,
      ChatRepo chatRepo, javax.inject.Provider<String> channelIdProvider,
      javax.inject.Provider<String> sessionIdProvider,
      Lazy<NowChat> nowChatProvider, ChatService chatService) {
    return new ChatMessagePublisher(platformService, moshi, chatRepo, channelIdProvider, sessionIdProvider, nowChatProvider, chatService);
  }
}
