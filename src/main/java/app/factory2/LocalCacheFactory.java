/*
 * Supplies an IndoorMapReservationVelnoRiaViewHolderBinder from the argument-free
 * provideVelnoRiaViewHolderBinder on OfflineAttachmentStorageManager.instance, and rejects a null
 * result through checkNotNullFromProvides. The factory holds no providers, so it has no state. One
 * instance, created when getInstance first loads the holder class, is shared by all callers.
 */
package app.factory2;

import app.indoormap.velnoria.IndoorMapReservationVelnoRiaViewHolderBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/**
 * Factory class for creating {@link IndoorMapReservationVelnoRiaViewHolderBinder} instances.
 */
public final class LocalCacheFactory
    implements Factory<IndoorMapReservationVelnoRiaViewHolderBinder> {
  private static final class SingletonHolder {
    static final LocalCacheFactory instance = new LocalCacheFactory();
  }

  public static LocalCacheFactory getInstance() {
    return LocalCacheFactory.SingletonHolder.instance;
  }

  public static IndoorMapReservationVelnoRiaViewHolderBinder provideLocalCache() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideVelnoRiaViewHolderBinder());
  }

  @Override
  public IndoorMapReservationVelnoRiaViewHolderBinder get() {
    return provideLocalCache();
  }
}
