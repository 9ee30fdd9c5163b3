/*
 * Builds a TravelTimeFormatter from a TravelTimeTextGenerator via provideTravelTimeFormatter on
 * OfflineAttachmentStorageManager.instance. This is the middle step of the chain from Resources to
 * text generator to formatter, and the formatter is one of the SyncEngine inputs.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import travel.TravelTimeFormatter;
import travel.TravelTimeTextGenerator;

public final class ProvidedTravelTimeFormatterFactory implements Factory<TravelTimeFormatter> {
  /**
   * The generator is resolved again on every get().
   */
  private final Provider<TravelTimeTextGenerator> travelTimeTextGeneratorProvider;

  public ProvidedTravelTimeFormatterFactory(Provider<TravelTimeTextGenerator> travelTimeTextGeneratorProvider) {
    this.travelTimeTextGeneratorProvider = travelTimeTextGeneratorProvider;
  }

  @Override
  public TravelTimeFormatter get() {
    return proxyProvide(travelTimeTextGeneratorProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedTravelTimeFormatterFactory create(Provider<TravelTimeTextGenerator> travelTimeTextGeneratorProvider) {
    return new ProvidedTravelTimeFormatterFactory(travelTimeTextGeneratorProvider);
  }

  public static TravelTimeFormatter proxyProvide(
      TravelTimeTextGenerator travelTimeTextGenerator) {
    // A null formatter from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTravelTimeFormatter(travelTimeTextGenerator));
  }
}
