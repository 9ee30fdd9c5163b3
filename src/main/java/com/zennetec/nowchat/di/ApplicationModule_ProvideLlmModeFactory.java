/*
 * Supplies a boolean from ApplicationModule.provideLlmMode, computed from the ChatService its
 * provider returns on each get(). Nothing is cached, so each get() fetches the service and asks
 * the module again.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.ChatService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideLlmModeFactory implements Factory<Boolean> {
  private final Provider<ChatService> chatServiceProvider;

  public ApplicationModule_ProvideLlmModeFactory(Provider<ChatService> chatServiceProvider) {
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public Boolean get() {
    return provideLlmMode(chatServiceProvider.get());
  }

  public static ApplicationModule_ProvideLlmModeFactory create(
      javax.inject.Provider<ChatService> chatServiceProvider) {
    // Wraps a javax.inject provider as a Dagger Provider to reach the shared constructor.
    return new ApplicationModule_ProvideLlmModeFactory(Providers.asDaggerProvider(chatServiceProvider));
  }

  public static ApplicationModule_ProvideLlmModeFactory create(
      Provider<ChatService> chatServiceProvider) {
    return new ApplicationModule_ProvideLlmModeFactory(chatServiceProvider);
  }

  public static boolean provideLlmMode(ChatService chatService) {
    // The result is primitive, so it cannot be null and needs no check; get() boxes it to Boolean.
    return ApplicationModule.INSTANCE.provideLlmMode(chatService);
  }
}
