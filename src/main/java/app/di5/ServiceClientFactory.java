/*
 * Dagger factory for the app's OkHttpClient. It holds an AppModule2 instance and fourteen
 * providers: one for the builder and one each for the interceptors, authenticator, builder setter
 * and cookie helper. Every get() resolves all fourteen in a fixed order and forwards the values
 * through the static provideClient to AppModule2.buildServiceGraph, which does the assembly.
 * Providers are wired to parameters by position and type, so match them by their declared types,
 * not their field names.
 */
package app.di5;

import app.network.ForbiddenResponseInterceptor;
import app.network.NetworkMetricsInterceptor;
import app.network.OfflineCacheHeaderInterceptor;
import app.network.OfflineInterceptor;
import app.network.TransactionLoggingInterceptor;
import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

import com.zennetec.sdk.auth.AuthCookieInterceptor;
import com.zennetec.sdk.auth.SessionContextInterceptor;
import com.zennetec.sdk.auth.TokenAuthenticator;
import com.zennetec.sdk.auth.TokenRefreshInterceptor;
import com.zennetec.sdk.mock.MockOkHttpInterceptor;
import com.zennetec.sdk.rest.ConnectivityInterceptor;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class ServiceClientFactory implements Factory<OkHttpClient> {
  /**
   * Module instance whose buildServiceGraph builds the client. This factory only gathers its
   * inputs.
   */
  private final AppModule2 component;

  /**
   * Supplies the builder that buildServiceGraph receives first.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Supplies the TokenRefreshInterceptor, passed on as authState.
   */
  private final Provider<TokenRefreshInterceptor> authStateProvider;

  private final Provider<SessionContextInterceptor> authProvider;

  private final Provider<AuthCookieInterceptor> tokenStoreProvider;

  private final Provider<OfflineInterceptor> settingsProvider;

  private final Provider<ForbiddenResponseInterceptor> sessionProvider;

  private final Provider<TransactionLoggingInterceptor> encryptionProvider;

  private final Provider<OfflineCacheHeaderInterceptor> clientProvider;

  /**
   * Supplies the TokenAuthenticator, passed on as account.
   */
  private final Provider<TokenAuthenticator> accountProvider;

  private final Provider<ConnectivityInterceptor> restProvider;

  private final Provider<OkHttpClientBuilderSetter> interceptorProvider;

  private final Provider<CookieDirector> authConfigProvider;

  private final Provider<MockOkHttpInterceptor> mockProvider;

  private final Provider<NetworkMetricsInterceptor> loggerProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved before get().
   */
  public ServiceClientFactory(AppModule2 component, Provider<OkHttpClient.Builder> builderProvider,
      Provider<TokenRefreshInterceptor> authStateProvider,
      Provider<SessionContextInterceptor> authProvider,
      Provider<AuthCookieInterceptor> tokenStoreProvider,
      Provider<OfflineInterceptor> settingsProvider,
      Provider<ForbiddenResponseInterceptor> sessionProvider,
      Provider<TransactionLoggingInterceptor> encryptionProvider,
      Provider<OfflineCacheHeaderInterceptor> clientProvider,
      Provider<TokenAuthenticator> accountProvider,
      Provider<ConnectivityInterceptor> restProvider,
      Provider<OkHttpClientBuilderSetter> interceptorProvider,
      Provider<CookieDirector> authConfigProvider, Provider<MockOkHttpInterceptor> mockProvider,
      Provider<NetworkMetricsInterceptor> loggerProvider) {
    this.component = component;
    this.builderProvider = builderProvider;
    this.authStateProvider = authStateProvider;
    this.authProvider = authProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.encryptionProvider = encryptionProvider;
    this.clientProvider = clientProvider;
    this.accountProvider = accountProvider;
    this.restProvider = restProvider;
    this.interceptorProvider = interceptorProvider;
    this.authConfigProvider = authConfigProvider;
    this.mockProvider = mockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks every provider again and invokes buildServiceGraph anew, and this class keeps
    // no client of its own. Arguments follow the order of the constructor's parameters and of
    // provideClient's.
    return provideClient(component, builderProvider.get(), authStateProvider.get(), authProvider.get(), tokenStoreProvider.get(), settingsProvider.get(), sessionProvider.get(), encryptionProvider.get(), clientProvider.get(), accountProvider.get(), restProvider.get(), interceptorProvider.get(), authConfigProvider.get(), mockProvider.get(), loggerProvider.get());
  }

  public static ServiceClientFactory create(AppModule2 component, Provider<OkHttpClient.Builder> builderProvider,
      Provider<TokenRefreshInterceptor> authStateProvider,
      Provider<SessionContextInterceptor> authProvider,
      Provider<AuthCookieInterceptor> tokenStoreProvider,
      Provider<OfflineInterceptor> settingsProvider,
      Provider<ForbiddenResponseInterceptor> sessionProvider,
      Provider<TransactionLoggingInterceptor> encryptionProvider,
      Provider<OfflineCacheHeaderInterceptor> clientProvider,
      Provider<TokenAuthenticator> accountProvider,
      Provider<ConnectivityInterceptor> restProvider,
      Provider<OkHttpClientBuilderSetter> interceptorProvider,
      Provider<CookieDirector> authConfigProvider, Provider<MockOkHttpInterceptor> mockProvider,
      Provider<NetworkMetricsInterceptor> loggerProvider) {
    // Static equivalent of the constructor, taking the same arguments in the same order.
    return new ServiceClientFactory(component, builderProvider, authStateProvider, authProvider, tokenStoreProvider, settingsProvider, sessionProvider, encryptionProvider, clientProvider, accountProvider, restProvider, interceptorProvider, authConfigProvider, mockProvider, loggerProvider);
  }

  public static OkHttpClient provideClient(AppModule2 instance, OkHttpClient.Builder builder,
      TokenRefreshInterceptor authState, SessionContextInterceptor auth,
      AuthCookieInterceptor tokenStore, OfflineInterceptor settings, ForbiddenResponseInterceptor session,
      TransactionLoggingInterceptor encryption, OfflineCacheHeaderInterceptor client, TokenAuthenticator account,
      ConnectivityInterceptor rest, OkHttpClientBuilderSetter interceptor,
      CookieDirector authConfig, MockOkHttpInterceptor mock, NetworkMetricsInterceptor logger) {
    // Static, so a caller that already holds the fourteen values can build the client without a
    // factory. A null from buildServiceGraph throws NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.buildServiceGraph(builder, authState, auth, tokenStore, settings, session, encryption, client, account, rest, interceptor, authConfig, mock, logger));
  }
}
