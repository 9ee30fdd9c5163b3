/*
 * Builds a MessageSyncMonitor around a ChatService that is resolved from the stored provider on
 * every get() call. create overloads accept either provider interface, and newInstance allows
 * direct construction.
 */
package com.zennetec.nowchat.network;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageSyncMonitor_Factory implements Factory<MessageSyncMonitor> {
  private final Provider<ChatService> chatServiceProvider;

  public MessageSyncMonitor_Factory(Provider<ChatService> chatServiceProvider) {
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public MessageSyncMonitor get() {
    // No monitor is cached here, so each call constructs a new one around whatever ChatService the
    // provider returns.
    return newInstance(chatServiceProvider.get());
  }

  public static MessageSyncMonitor_Factory create(javax.inject.Provider<ChatService> chatServiceProvider) {
    return new MessageSyncMonitor_Factory(Providers.asDaggerProvider(chatServiceProvider));
  }

  public static MessageSyncMonitor_Factory create(Provider<ChatService> chatServiceProvider) {
    return new MessageSyncMonitor_Factory(chatServiceProvider);
  }

  public static MessageSyncMonitor newInstance(ChatService chatService) {
    return new MessageSyncMonitor(chatService);
  }
}
