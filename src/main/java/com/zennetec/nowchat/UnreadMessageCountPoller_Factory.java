package com.zennetec.nowchat;

import android.os.Handler;

import com.zennetec.nowchat.repo.UnreadMessageCountRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnreadMessageCountPoller_Factory implements Factory<UnreadMessageCountPoller> {
  private final Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

  private final Provider<Handler> mainThreadHandlerProvider;

  public UnreadMessageCountPoller_Factory(
      Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider,
      Provider<Handler> mainThreadHandlerProvider) {
    this.unreadMessageCountRepoProvider = unreadMessageCountRepoProvider;
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
  }

  @Override
  public UnreadMessageCountPoller get() {
    return newInstance(unreadMessageCountRepoProvider.get(), mainThreadHandlerProvider.get());
  }

  public static UnreadMessageCountPoller_Factory create(
      javax.inject.Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider,
      javax.inject.Provider<Handler> mainThreadHandlerProvider) {
    return new UnreadMessageCountPoller_Factory(Providers.asDaggerProvider(unreadMessageCountRepoProvider), Providers.asDaggerProvider(mainThreadHandlerProvider));
  }

  public static UnreadMessageCountPoller_Factory create(
      Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider,
      Provider<Handler> mainThreadHandlerProvider) {
    return new UnreadMessageCountPoller_Factory(unreadMessageCountRepoProvider, mainThreadHandlerProvider);
  }

  public static UnreadMessageCountPoller newInstance(UnreadMessageCountRepo unreadMessageCountRepo,
      Handler mainThreadHandler) {
    return new UnreadMessageCountPoller(unreadMessageCountRepo, mainThreadHandler);
  }
}
