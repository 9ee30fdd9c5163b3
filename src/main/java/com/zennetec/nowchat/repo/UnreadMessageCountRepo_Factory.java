/*
 * Dagger factory for UnreadMessageCountRepo that holds back most of its dependencies. On each get,
 * PlatformService and AuthManager are wrapped with DoubleCheck.lazy, so they are created only on
 * first use and then kept inside that Lazy. NowChat is resolved immediately, and the nass flag is
 * passed on as a provider to be read later. Each get builds new Lazy wrappers, so the caching
 * lives in the wrappers made for that one repo.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.PlatformService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnreadMessageCountRepo_Factory implements Factory<UnreadMessageCountRepo> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  /**
   * Passed on unresolved, so the repo reads the Boolean whenever it calls the provider rather than
   * once at construction.
   */
  private final Provider<Boolean> nassEnabledProvider;

  public UnreadMessageCountRepo_Factory(Provider<PlatformService> platformServiceProvider,
      Provider<AuthManager> authManagerProvider, Provider<NowChat> nowChatProvider,
      Provider<Boolean> nassEnabledProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.nowChatProvider = nowChatProvider;
    this.nassEnabledProvider = nassEnabledProvider;
  }

  @Override
  public UnreadMessageCountRepo get() {
    // DoubleCheck.lazy gives a Lazy whose first get resolves the provider and returns that same
    // instance on later calls. It locks so that concurrent first calls still resolve only once.
    return newInstance(DoubleCheck.lazy(platformServiceProvider), DoubleCheck.lazy(authManagerProvider), nowChatProvider.get(), nassEnabledProvider);
  }

  public static UnreadMessageCountRepo_Factory create(
      javax.inject.Provider<PlatformService> platformServiceProvider,
      javax.inject.Provider<AuthManager> authManagerProvider,
      javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    // Each of the four javax.inject providers is wrapped by Providers.asDaggerProvider before
    // being stored, matching the fields the other create overload fills directly.
    return new UnreadMessageCountRepo_Factory(Providers.asDaggerProvider(platformServiceProvider), Providers.asDaggerProvider(authManagerProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(nassEnabledProvider));
  }

  public static UnreadMessageCountRepo_Factory create(
      Provider<PlatformService> platformServiceProvider,
      Provider<AuthManager> authManagerProvider, Provider<NowChat> nowChatProvider,
      Provider<Boolean> nassEnabledProvider) {
    return new UnreadMessageCountRepo_Factory(platformServiceProvider, authManagerProvider, nowChatProvider, nassEnabledProvider);
  }

  public static UnreadMessageCountRepo newInstance(
      Lazy<PlatformService> platformService,
      Lazy<AuthManager> authManager, NowChat nowChat,
      javax.inject.Provider<Boolean> nassEnabledProvider) {
    // Takes already-wrapped Lazy values, so a caller using newInstance directly decides whether
    // these dependencies are cached.
    return new UnreadMessageCountRepo(platformService, authManager, nowChat, nassEnabledProvider);
  }
}
