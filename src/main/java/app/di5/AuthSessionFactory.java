package app.di5;

import auth.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import session.Sessions.SessionSource;

import http.CookieDirector;
import http.OkHttpClientBuilderSetter;

/**
 * Supplies AuthSession through AppModule.provideAuthInterceptor. The returned type and the module
 * method name differ; go by the call.
 */
public final class AuthSessionFactory implements Factory<AuthSession> {
  private final AppModule module;

  private final Provider<SessionSource> sessionProvider;

  private final Provider<OkHttpClientBuilderSetter> configProvider;

  private final Provider<CookieDirector> tokenProvider;

  public AuthSessionFactory(AppModule module, Provider<SessionSource> sessionProvider,
      Provider<OkHttpClientBuilderSetter> configProvider, Provider<CookieDirector> tokenProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
  }

  public static AuthSessionFactory create(AppModule module,
      Provider<SessionSource> sessionProvider, Provider<OkHttpClientBuilderSetter> configProvider,
      Provider<CookieDirector> tokenProvider) {
    return new AuthSessionFactory(module, sessionProvider, configProvider, tokenProvider);
  }

  /**
   * Parameters map one to one onto provideAuthInterceptor in the same order; reordering them
   * silently swaps nothing only because the types all differ.
   */
  public static AuthSession provideAuthSession(AppModule module, SessionSource session,
      OkHttpClientBuilderSetter config, CookieDirector token) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(session, config, token));
  }

  @Override
  public AuthSession get() {
    // All three providers are resolved anew on each get().
    return provideAuthSession(module, sessionProvider.get(), configProvider.get(), tokenProvider.get());
  }
}
