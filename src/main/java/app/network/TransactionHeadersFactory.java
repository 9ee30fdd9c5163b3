package app.network;

import android.content.Context;

import com.zennetec.sdk.AppConstants;

/**
 * Factory for TransactionHeaders; the constants, encoder and Context are all resolved afresh on
 * every get() call, so each header set is built from the values current at that time.
 */
public final class TransactionHeadersFactory implements ew.e_2<TransactionHeaders> {
  private final ew.k_2<AppConstants> constantsProvider;

  private final ew.k_2<HeaderValueEncoder> headerValueEncoderProvider;

  private final ew.k_2<Context> contextProvider;

  public TransactionHeadersFactory(ew.k_2<AppConstants> constantsProvider,
      ew.k_2<HeaderValueEncoder> headerValueEncoderProvider,
      ew.k_2<Context> contextProvider) {
    this.constantsProvider = constantsProvider;
    this.headerValueEncoderProvider = headerValueEncoderProvider;
    this.contextProvider = contextProvider;
  }

  public static TransactionHeadersFactory create(ew.k_2<AppConstants> constantsProvider,
      ew.k_2<HeaderValueEncoder> headerValueEncoderProvider,
      ew.k_2<Context> contextProvider) {
    return new TransactionHeadersFactory(constantsProvider, headerValueEncoderProvider, contextProvider);
  }

  public static TransactionHeaders newInstance(AppConstants constants, HeaderValueEncoder
                                                       headerValueEncoder, Context context) {
    return new TransactionHeaders(constants, headerValueEncoder, context);
  }

  @Override
  public TransactionHeaders get() {
    return newInstance(constantsProvider.get(), headerValueEncoderProvider.get(), contextProvider.get());
  }
}
