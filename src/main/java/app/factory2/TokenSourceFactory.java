/*
 * Dagger factory for TokenSource, built from an Android Context and an ImageDecoder. get()
 * resolves both providers on every call, the Context first, and passes them to provide().
 * provide() delegates to OfflineAttachmentStorageManager.instance.provideTokenSource and throws a
 * NullPointerException on a null result.
 */
package app.factory2;

import android.content.Context;
import app.token.TokenSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import imagedecode.ImageDecoder;

public final class TokenSourceFactory implements Factory<TokenSource> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageDecoder> imageDecoderProvider;

  public TokenSourceFactory(Provider<Context> contextProvider, Provider<ImageDecoder> imageDecoderProvider) {
    this.contextProvider = contextProvider;
    this.imageDecoderProvider = imageDecoderProvider;
  }

  public static TokenSourceFactory create(Provider<Context> contextProvider,
      Provider<ImageDecoder> imageDecoderProvider) {
    return new TokenSourceFactory(contextProvider, imageDecoderProvider);
  }

  /**
   * Direct entry point for callers that hold both dependencies; the argument order is context,
   * then decoder.
   */
  public static TokenSource provide(Context context, ImageDecoder imageDecoder) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTokenSource(context, imageDecoder));
  }

  @Override
  public TokenSource get() {
    return provide(contextProvider.get(), imageDecoderProvider.get());
  }
}
