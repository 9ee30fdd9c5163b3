/*
 * Builds a TravelTimeTextGenerator from Android Resources via provideTravelTimeTextGenerator on
 * OfflineAttachmentStorageManager.instance. The result is the input that the travel time formatter
 * factory consumes.
 */
package app.factory2;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import travel.TravelTimeTextGenerator;

public final class ProvidedTravelTimeTextGeneratorFactory implements Factory<TravelTimeTextGenerator> {
  /**
   * Resources are resolved only when get() runs.
   */
  private final Provider<Resources> resourcesProvider;

  public ProvidedTravelTimeTextGeneratorFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TravelTimeTextGenerator get() {
    // Each call asks for Resources and makes the module call again.
    return proxyProvide(resourcesProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedTravelTimeTextGeneratorFactory create(Provider<Resources> resourcesProvider) {
    return new ProvidedTravelTimeTextGeneratorFactory(resourcesProvider);
  }

  public static TravelTimeTextGenerator proxyProvide(Resources resources) {
    // A null generator from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideTravelTimeTextGenerator(resources));
  }
}
