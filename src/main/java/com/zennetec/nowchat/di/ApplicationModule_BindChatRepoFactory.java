/*
 * Supplies the ChatRepo binding: each get() takes a ChatRepoImpl from its provider and passes it
 * through ApplicationModule.bindChatRepo, so callers asking for the interface receive what that
 * module method returns.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_BindChatRepoFactory implements Factory<ChatRepo> {
  private final Provider<ChatRepoImpl> chatRepoImplProvider;

  public ApplicationModule_BindChatRepoFactory(Provider<ChatRepoImpl> chatRepoImplProvider) {
    this.chatRepoImplProvider = chatRepoImplProvider;
  }

  @Override
  public ChatRepo get() {
    return bindChatRepo(chatRepoImplProvider.get());
  }

  /**
   * Wraps a javax.inject provider as Dagger's Provider type so callers holding either kind can
   * build this factory.
   */
  public static ApplicationModule_BindChatRepoFactory create(
      javax.inject.Provider<ChatRepoImpl> chatRepoImplProvider) {
    return new ApplicationModule_BindChatRepoFactory(Providers.asDaggerProvider(chatRepoImplProvider));
  }

  public static ApplicationModule_BindChatRepoFactory create(
      Provider<ChatRepoImpl> chatRepoImplProvider) {
    return new ApplicationModule_BindChatRepoFactory(chatRepoImplProvider);
  }

  public static ChatRepo bindChatRepo(ChatRepoImpl chatRepoImpl) {
    // A null from the module method throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.bindChatRepo(chatRepoImpl));
  }
}
