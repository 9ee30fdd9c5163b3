/*
 * Builds OkHttpClientProvider instances from eight dependencies, handed over in three ways. The
 * authorization header and base URL stay as providers, so OkHttpClientProvider receives the
 * providers themselves and can call them whenever it chooses. NowChat is wrapped in a Lazy, and
 * the remaining five are resolved to values at get time. The constructor only stores providers,
 * and get does the work by calling newInstance in the argument order the OkHttpClientProvider
 * constructor expects.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.GuestSessionInterceptor;
import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

import java.util.List;

import okhttp3.ConnectionSpec;

public final class OkHttpClientProvider_Factory implements Factory<OkHttpClientProvider> {
  /**
   * This field and baseUrlProvider are both Provider of String, so only their position and name
   * keep them apart; swapping them compiles but passes the header where the URL is expected.
   */
  private final Provider<String> authorizationHeaderProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<AuthTokenRepo> authTokenRepoProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<CookieDirector> cookieDirectorProvider;

  private final Provider<OkHttpClientBuilderSetter> mamOkHttpClientBuilderSetterProvider;

  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  private final Provider<GuestSessionInterceptor> guestSessionInterceptorProvider;

  /**
   * Storing providers without resolving them means building this factory creates none of its
   * dependencies.
   */
  public OkHttpClientProvider_Factory(Provider<String> authorizationHeaderProvider,
      Provider<NowChat> nowChatProvider, Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<String> baseUrlProvider, Provider<CookieDirector> cookieDirectorProvider,
      Provider<OkHttpClientBuilderSetter> mamOkHttpClientBuilderSetterProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider,
      Provider<GuestSessionInterceptor> guestSessionInterceptorProvider) {
    this.authorizationHeaderProvider = authorizationHeaderProvider;
    this.nowChatProvider = nowChatProvider;
    this.authTokenRepoProvider = authTokenRepoProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.cookieDirectorProvider = cookieDirectorProvider;
    this.mamOkHttpClientBuilderSetterProvider = mamOkHttpClientBuilderSetterProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
    this.guestSessionInterceptorProvider = guestSessionInterceptorProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    // DoubleCheck.lazy yields a Lazy that obtains NowChat on its first get and caches it; each
    // call here makes a new Lazy, so the cache is per OkHttpClientProvider. The two String
    // providers pass through unresolved, and the five other dependencies are resolved now.
    return newInstance(authorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, cookieDirectorProvider.get(), mamOkHttpClientBuilderSetterProvider.get(), connectionSpecsProvider.get(), guestSessionInterceptorProvider.get());
  }

  public static OkHttpClientProvider_Factory create(
      javax.inject.Provider<String> authorizationHeaderProvider,
      javax.inject.Provider<NowChat> nowChatProvider, javax.inject.Provider<AuthTokenRepo> authTokenRepoProvider,
      javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<CookieDirector> cookieDirectorProvider,
      javax.inject.Provider<OkHttpClientBuilderSetter> mamOkHttpClientBuilderSetterProvider,
      javax.inject.Provider<List<ConnectionSpec>> connectionSpecsProvider,
      javax.inject.Provider<GuestSessionInterceptor> guestSessionInterceptorProvider) {
    // Each javax provider is wrapped with Providers.asDaggerProvider; the header and base URL,
    // first and fourth, share a type, so the compiler cannot catch them being swapped.
    return new OkHttpClientProvider_Factory(Providers.asDaggerProvider(authorizationHeaderProvider), Providers.asDaggerProvider(nowChatProvider), Providers.asDaggerProvider(authTokenRepoProvider), Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(cookieDirectorProvider), Providers.asDaggerProvider(mamOkHttpClientBuilderSetterProvider), Providers.asDaggerProvider(connectionSpecsProvider), Providers.asDaggerProvider(guestSessionInterceptorProvider));
  }

  public static OkHttpClientProvider_Factory create(Provider<String> authorizationHeaderProvider,
      Provider<NowChat> nowChatProvider, Provider<AuthTokenRepo> authTokenRepoProvider,
      Provider<String> baseUrlProvider, Provider<CookieDirector> cookieDirectorProvider,
      Provider<OkHttpClientBuilderSetter> mamOkHttpClientBuilderSetterProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider,
      Provider<GuestSessionInterceptor> guestSessionInterceptorProvider) {
    return new OkHttpClientProvider_Factory(authorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, cookieDirectorProvider, mamOkHttpClientBuilderSetterProvider, connectionSpecsProvider, guestSessionInterceptorProvider);
  }

  /**
   * Lets callers pass already-resolved values; note that the parameter named nowChatProvider is a
   * Lazy, not a Provider.
   */
  public static OkHttpClientProvider newInstance(javax.inject.Provider<String> authorizationHeaderProvider,
      Lazy<NowChat> nowChatProvider, AuthTokenRepo authTokenRepo,
      javax.inject.Provider<String> baseUrlProvider, CookieDirector cookieDirector,
      OkHttpClientBuilderSetter mamOkHttpClientBuilderSetter,
      List<ConnectionSpec> connectionSpecs, GuestSessionInterceptor guestSessionInterceptor) {
    return new OkHttpClientProvider(authorizationHeaderProvider, nowChatProvider, authTokenRepo, baseUrlProvider, cookieDirector, mamOkHttpClientBuilderSetter, connectionSpecs, guestSessionInterceptor);
  }
}
