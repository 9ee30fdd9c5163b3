/*
 * Dagger factory for MapLayerSettings with no dependencies. getInstance() returns one factory held
 * in a nested holder class and initialised on first access. Every get() asks
 * OfflineAttachmentStorageManager.instance for settings and throws a NullPointerException if none
 * come back.
 */
package app.factory2;

import app.maplayers.MapLayerSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class MapLayerSettingsFactory implements Factory<MapLayerSettings> {
  public static MapLayerSettingsFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static MapLayerSettings provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapLayerSettings());
  }

  @Override
  public MapLayerSettings get() {
    return provide();
  }

  private static final class InstanceHolder {
    static final MapLayerSettingsFactory instance = new MapLayerSettingsFactory();
  }
}
