/*
 * Builds GuestSessionInterceptor objects, handing over dependencies in three different ways. The
 * authorization header and base URL are passed as String providers, so the interceptor reads them
 * when it needs them. NowChat is wrapped in a Dagger Lazy, and only the CookieDirector is resolved
 * immediately. Each get() builds a new interceptor.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.NowChat;

import http.CookieDirector;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GuestSessionInterceptor_Factory implements Factory<GuestSessionInterceptor> {
  /**
   * Both String dependencies share the same type, so the compiler would not catch a swap between
   * this provider and baseUrlProvider.
   */
  private final Provider<String> authorizationHeaderProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<CookieDirector> cookieDirectorProvider;

  private final Provider<String> baseUrlProvider;

  public GuestSessionInterceptor_Factory(Provider<String> authorizationHeaderProvider,
      Provider<NowChat> nowChatProvider, Provider<CookieDirector> cookieDirectorProvider,
      Provider<String> baseUrlProvider) {
    this.authorizationHeaderProvider = authorizationHeaderProvider;
    this.nowChatProvider = nowChatProvider;
    this.cookieDirectorProvider = cookieDirectorProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public GuestSessionInterceptor get() {
    // DoubleCheck.lazy defers the first NowChat lookup until the interceptor calls get() on the
    // Lazy, then returns that same value on later calls. A new Lazy is made per factory get(), so
    // separate interceptors do not share the memoized value.
    return newInstance(authorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), cookieDirectorProvider.get(), baseUrlProvider);
  }

  public static GuestSessionInterceptor_Factory create(
      javax.inject.Provider<String> authorizationHeaderProvider, javax.inject.Provider<NowChat> nowChatProvider,
      javax.inject.Provider<CookieDirector> cookieDirectorProvider, javax.inject.Provider<String> baseUrlProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider, and the constructor
    // stores all four.
    return new GuestSessionInterceptor_Factory(Providers.asDaggerProvider(authorizationHeaderProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(cookieDirectorProvider), Providers.asDaggerProvider(baseUrlProvider));
  }

  public static GuestSessionInterceptor_Factory create(
      Provider<String> authorizationHeaderProvider, Provider<NowChat> nowChatProvider,
      Provider<CookieDirector> cookieDirectorProvider, Provider<String> baseUrlProvider) {
    return new GuestSessionInterceptor_Factory(authorizationHeaderProvider, nowChatProvider, cookieDirectorProvider, baseUrlProvider);
  }

  /**
   * Parameter order is header provider, lazy NowChat, cookie director, base-URL provider. Swapping
   * the two String providers would still compile.
   */
  public static GuestSessionInterceptor newInstance(javax.inject.Provider<String> authorizationHeader,
      Lazy<NowChat> nowChat, CookieDirector cookieDirector, javax.inject.Provider<String> baseUrl) {
    return new GuestSessionInterceptor(authorizationHeader, nowChat, cookieDirector, baseUrl);
  }
}
