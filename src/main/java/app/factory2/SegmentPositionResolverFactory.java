/*
 * Dagger factory for SegmentPositionResolver with no inputs. One lazily created factory is shared
 * through the holder class, and each get() obtains a resolver from
 * OfflineAttachmentStorageManager.instance, failing with a NullPointerException on null.
 */
package app.factory2;

import app.directions.SegmentPositionResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SegmentPositionResolverFactory implements Factory<SegmentPositionResolver> {
  public static SegmentPositionResolverFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static SegmentPositionResolver provide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideSegmentPositionResolver());
  }

  @Override
  public SegmentPositionResolver get() {
    return provide();
  }

  private static final class InstanceHolder {
    static final SegmentPositionResolverFactory instance = new SegmentPositionResolverFactory();
  }
}
