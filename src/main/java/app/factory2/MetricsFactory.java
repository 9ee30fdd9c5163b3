/*
 * One shared factory with no dependencies. On each get it hands out the module's MapPresenter
 * after a null check.
 */
package app.factory2;

import app.indoormap.ui.MapPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetricsFactory implements Factory<MapPresenter> {
  public static MetricsFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static MapPresenter provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapPresenter());
  }

  @Override
  public MapPresenter get() {
    return provide();
  }

  /**
   * Created by class initialization on the first getInstance call; later calls reuse it.
   */
  private static final class Holder {
    static final MetricsFactory INSTANCE = new MetricsFactory();
  }
}
