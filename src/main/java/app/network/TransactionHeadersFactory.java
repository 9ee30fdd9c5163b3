/*
 * Dagger factory for TransactionHeaders, which combines AppConstants, a HeaderValueEncoder and a
 * Context. Each get() resolves the three providers and constructs a new TransactionHeaders.
 * newInstance gives a static way to build one with explicit values, bypassing the providers
 * entirely.
 */
package app.network;

import android.content.Context;

import com.zennetec.sdk.AppConstants;

public final class TransactionHeadersFactory implements dagger.internal.Factory<TransactionHeaders> {
  private final dagger.internal.Provider<AppConstants> constantsProvider;

  private final dagger.internal.Provider<HeaderValueEncoder> headerValueEncoderProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public TransactionHeadersFactory(dagger.internal.Provider<AppConstants> constantsProvider,
      dagger.internal.Provider<HeaderValueEncoder> headerValueEncoderProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.constantsProvider = constantsProvider;
    this.headerValueEncoderProvider = headerValueEncoderProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * create() only stores the providers; no dependency is resolved until get() runs.
   */
  public static TransactionHeadersFactory create(dagger.internal.Provider<AppConstants> constantsProvider,
      dagger.internal.Provider<HeaderValueEncoder> headerValueEncoderProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new TransactionHeadersFactory(constantsProvider, headerValueEncoderProvider, contextProvider);
  }

  public static TransactionHeaders newInstance(AppConstants constants, HeaderValueEncoder
                                                       headerValueEncoder, Context context) {
    return new TransactionHeaders(constants, headerValueEncoder, context);
  }

  @Override
  public TransactionHeaders get() {
    // Arguments are resolved left to right in constructor order: constants, encoder, context. Each
    // call returns a distinct object.
    return newInstance(constantsProvider.get(), headerValueEncoderProvider.get(), contextProvider.get());
  }
}
