/*
 * Dagger factory for TransactionLoggingInterceptor. get() resolves a DebugDrawerTransactionHandler
 * and builds a new interceptor around it on every call.
 */
package app.network;

import com.zennetec.sdk.DebugDrawerTransactionHandler;

public final class TransactionLoggingInterceptorFactory implements dagger.internal.Factory<TransactionLoggingInterceptor> {
  private final dagger.internal.Provider<DebugDrawerTransactionHandler> transactionHandlerProvider;

  public TransactionLoggingInterceptorFactory(dagger.internal.Provider<DebugDrawerTransactionHandler> transactionHandlerProvider) {
    this.transactionHandlerProvider = transactionHandlerProvider;
  }

  public static TransactionLoggingInterceptorFactory create(
      dagger.internal.Provider<DebugDrawerTransactionHandler> transactionHandlerProvider) {
    return new TransactionLoggingInterceptorFactory(transactionHandlerProvider);
  }

  /**
   * Public static construction path for callers that already hold a handler.
   */
  public static TransactionLoggingInterceptor newInstance(DebugDrawerTransactionHandler transactionHandler) {
    return new TransactionLoggingInterceptor(transactionHandler);
  }

  @Override
  public TransactionLoggingInterceptor get() {
    // Nothing is cached here, so whether interceptors share one handler depends on how its
    // provider is scoped.
    return newInstance(transactionHandlerProvider.get());
  }
}
