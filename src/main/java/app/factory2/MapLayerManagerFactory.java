/*
 * Dagger factory for MapLayerManager with no dependencies. One shared factory instance is created
 * lazily by the holder class, and its get() calls the module method in
 * OfflineAttachmentStorageManager.instance each time, rejecting null.
 */
package app.factory2;

import app.maplayers.MapLayerManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class MapLayerManagerFactory implements Factory<MapLayerManager> {
  public static MapLayerManagerFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static MapLayerManager provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapLayerManager());
  }

  @Override
  public MapLayerManager get() {
    return provide();
  }

  private static final class InstanceHolder {
    static final MapLayerManagerFactory instance = new MapLayerManagerFactory();
  }
}
