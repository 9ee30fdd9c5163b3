/*
 * Assembles a SyncEngine from Resources, an ImageDecoder2, a TokenSource and a TravelTimeFormatter
 * via provideSyncEngine on OfflineAttachmentStorageManager.instance. get() resolves all four
 * providers in that order on each call. TravelTimeFormatter is itself built from a
 * TravelTimeTextGenerator, which is built from Resources, by factories in this package. This ties
 * Resources into the engine both directly and through the formatter.
 */
package app.factory2;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import imagedecode.ImageDecoder2;
import travel.TravelTimeFormatter;
import token.TokenSource;
import sync.SyncEngine;

public final class ProvidedSyncEngineFactory implements Factory<SyncEngine> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Typed to ImageDecoder2, not to the ImageDecoder type that this package's no-argument decoder
   * factory supplies.
   */
  private final Provider<ImageDecoder2> imageDecoderProvider;

  private final Provider<TokenSource> tokenSourceProvider;

  private final Provider<TravelTimeFormatter> travelTimeFormatterProvider;

  /**
   * Providers are stored unresolved; nothing is built until get() runs.
   */
  public ProvidedSyncEngineFactory(Provider<Resources> resourcesProvider,
      Provider<ImageDecoder2> imageDecoderProvider, Provider<TokenSource> tokenSourceProvider,
      Provider<TravelTimeFormatter> travelTimeFormatterProvider) {
    this.resourcesProvider = resourcesProvider;
    this.imageDecoderProvider = imageDecoderProvider;
    this.tokenSourceProvider = tokenSourceProvider;
    this.travelTimeFormatterProvider = travelTimeFormatterProvider;
  }

  @Override
  public SyncEngine get() {
    // Four lookups left to right. A throwing provider stops the remaining lookups.
    return proxyProvide(resourcesProvider.get(), imageDecoderProvider.get(), tokenSourceProvider.get(), travelTimeFormatterProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedSyncEngineFactory create(Provider<Resources> resourcesProvider,
      Provider<ImageDecoder2> imageDecoderProvider, Provider<TokenSource> tokenSourceProvider,
      Provider<TravelTimeFormatter> travelTimeFormatterProvider) {
    return new ProvidedSyncEngineFactory(resourcesProvider, imageDecoderProvider, tokenSourceProvider, travelTimeFormatterProvider);
  }

  public static SyncEngine proxyProvide(Resources resources, ImageDecoder2 imageDecoder2,
      TokenSource tokenSource, TravelTimeFormatter travelTimeFormatter) {
    // A null SyncEngine from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSyncEngine(resources, imageDecoder2, tokenSource, travelTimeFormatter));
  }
}
