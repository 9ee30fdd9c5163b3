/*
 * One shared factory with no dependencies. On each get it returns the attachment storage manager's
 * MapLegendDialogPresenter after a null check.
 */
package app.factory2;

import app.indoormap.ui.MapLegendDialogPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportFactory implements Factory<MapLegendDialogPresenter> {
  public static ReportFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static MapLegendDialogPresenter provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideMapLegendDialogPresenter());
  }

  @Override
  public MapLegendDialogPresenter get() {
    return provide();
  }

  /**
   * Created by class initialization the first time getInstance is called; every later caller gets
   * this same object.
   */
  private static final class Holder {
    static final ReportFactory INSTANCE = new ReportFactory();
  }
}
