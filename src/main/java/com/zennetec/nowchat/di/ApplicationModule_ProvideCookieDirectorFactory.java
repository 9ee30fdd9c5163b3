/*
 * Supplies the CookieDirector by taking the NowChat instance from its provider on each get() and
 * passing it to ApplicationModule.provideCookieDirector. The factory stores no result, so scoping,
 * if any, is decided outside this class.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import http.CookieDirector;

public final class ApplicationModule_ProvideCookieDirectorFactory implements Factory<CookieDirector> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideCookieDirectorFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public CookieDirector get() {
    return provideCookieDirector(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideCookieDirectorFactory create(
      javax.inject.Provider<NowChat> nowChatProvider) {
    // Converts a javax.inject provider to Dagger's Provider type before construction.
    return new ApplicationModule_ProvideCookieDirectorFactory(Providers.asDaggerProvider(nowChatProvider));
  }

  public static ApplicationModule_ProvideCookieDirectorFactory create(
      Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideCookieDirectorFactory(nowChatProvider);
  }

  public static CookieDirector provideCookieDirector(NowChat nowChat) {
    // The module's result must be non-null; null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCookieDirector(nowChat));
  }
}
