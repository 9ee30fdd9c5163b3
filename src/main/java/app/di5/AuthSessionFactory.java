/*
 * Builds an AppAuth ConnectionBuilder from an OkHttpClient.Builder, an OkHttpClientBuilderSetter
 * and a CookieDirector, each fetched from its provider when get() runs. The three values go to
 * AppModule.provideAuthInterceptor in that order, and the result is null-checked before it is
 * returned. No instance is kept, so repeated get() calls each make a new module call.
 */
package app.di5;

import net.openid.appauth.connectivity.ConnectionBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

/**
 * Supplies ConnectionBuilder through AppModule.provideAuthInterceptor. The returned type and the module
 * method name differ; go by the call.
 */
public final class AuthSessionFactory implements Factory<ConnectionBuilder> {
  private final AppModule module;

  /**
   * Yields the OkHttpClient.Builder passed first to provideAuthInterceptor.
   */
  private final Provider<OkHttpClient.Builder> sessionProvider;

  private final Provider<OkHttpClientBuilderSetter> configProvider;

  /**
   * Yields the CookieDirector passed last to provideAuthInterceptor.
   */
  private final Provider<CookieDirector> tokenProvider;

  public AuthSessionFactory(AppModule module, Provider<OkHttpClient.Builder> sessionProvider,
      Provider<OkHttpClientBuilderSetter> configProvider, Provider<CookieDirector> tokenProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
  }

  public static AuthSessionFactory create(AppModule module,
      Provider<OkHttpClient.Builder> sessionProvider, Provider<OkHttpClientBuilderSetter> configProvider,
      Provider<CookieDirector> tokenProvider) {
    return new AuthSessionFactory(module, sessionProvider, configProvider, tokenProvider);
  }

  public static ConnectionBuilder provideAuthSession(AppModule module, OkHttpClient.Builder session,
      OkHttpClientBuilderSetter config, CookieDirector token) {
    // If provideAuthInterceptor returns null, checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(session, config, token));
  }

  @Override
  public ConnectionBuilder get() {
    // Providers are resolved left to right: builder, then setter, then cookie director.
    return provideAuthSession(module, sessionProvider.get(), configProvider.get(), tokenProvider.get());
  }
}
