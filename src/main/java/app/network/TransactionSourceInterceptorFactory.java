/*
 * Dagger factory for TransactionSourceInterceptor. TransactionHeaders is resolved in get(), but
 * the AppScopeResolver is not. Its provider itself is handed to the interceptor, so the resolver
 * is fetched only when the interceptor asks for it.
 */
package app.network;

import com.zennetec.sdk.analytics.AppScopeResolver;

public final class TransactionSourceInterceptorFactory implements dagger.internal.Factory<TransactionSourceInterceptor> {
  private final dagger.internal.Provider<TransactionHeaders> transactionHeadersProvider;

  private final dagger.internal.Provider<AppScopeResolver> appScopeResolverProvider;

  public TransactionSourceInterceptorFactory(dagger.internal.Provider<TransactionHeaders> transactionHeadersProvider,
      dagger.internal.Provider<AppScopeResolver> appScopeResolverProvider) {
    this.transactionHeadersProvider = transactionHeadersProvider;
    this.appScopeResolverProvider = appScopeResolverProvider;
  }

  public static TransactionSourceInterceptorFactory create(
      dagger.internal.Provider<TransactionHeaders> transactionHeadersProvider,
      dagger.internal.Provider<AppScopeResolver> appScopeResolverProvider) {
    return new TransactionSourceInterceptorFactory(transactionHeadersProvider, appScopeResolverProvider);
  }

  /**
   * Takes a javax.inject.Provider instead of a resolver. The dagger.internal.Provider field is
   * passed straight through, so it must be a javax.inject.Provider subtype for this to compile.
   */
  public static TransactionSourceInterceptor newInstance(TransactionHeaders transactionHeaders,
      javax.inject.Provider<AppScopeResolver> appScopeResolver) {
    return new TransactionSourceInterceptor(transactionHeaders, appScopeResolver);
  }

  @Override
  public TransactionSourceInterceptor get() {
    // Only transactionHeaders is resolved now; each call still builds a new interceptor.
    return newInstance(transactionHeadersProvider.get(), appScopeResolverProvider);
  }
}
