package app.network;

import com.zennetec.sdk.analytics.AppScopeResolver;

/**
 * Factory for TransactionSourceInterceptor. The headers are resolved eagerly, while the scope
 * resolver is passed as its provider so it is resolved later.
 */
public final class TransactionSourceInterceptorFactory implements ew.e_2<TransactionSourceInterceptor> {
  private final ew.k_2<TransactionHeaders> transactionHeadersProvider;

  private final ew.k_2<AppScopeResolver> appScopeResolverProvider;

  public TransactionSourceInterceptorFactory(ew.k_2<TransactionHeaders> transactionHeadersProvider,
      ew.k_2<AppScopeResolver> appScopeResolverProvider) {
    this.transactionHeadersProvider = transactionHeadersProvider;
    this.appScopeResolverProvider = appScopeResolverProvider;
  }

  public static TransactionSourceInterceptorFactory create(
      ew.k_2<TransactionHeaders> transactionHeadersProvider,
      ew.k_2<AppScopeResolver> appScopeResolverProvider) {
    return new TransactionSourceInterceptorFactory(transactionHeadersProvider, appScopeResolverProvider);
  }

  public static TransactionSourceInterceptor newInstance(TransactionHeaders transactionHeaders,
      vx.b<AppScopeResolver> appScopeResolver) {
    return new TransactionSourceInterceptor(transactionHeaders, appScopeResolver);
  }

  @Override
  public TransactionSourceInterceptor get() {
    return newInstance(transactionHeadersProvider.get(), appScopeResolverProvider);
  }
}
