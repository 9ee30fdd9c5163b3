/*
 * Shared factory with no inputs. On each get it returns the module's SegmentLabelProvider, the
 * type ClientServiceFactory takes third, after a null check.
 */
package app.factory2;

import app.directions.SegmentLabelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<SegmentLabelProvider> {
  public static SettingsFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static SegmentLabelProvider provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSegmentLabelProvider());
  }

  @Override
  public SegmentLabelProvider get() {
    return provide();
  }

  /**
   * Initialized once, lazily, when getInstance first touches it.
   */
  private static final class Holder {
    static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
