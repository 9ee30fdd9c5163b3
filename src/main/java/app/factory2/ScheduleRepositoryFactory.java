/*
 * Dagger factory for ScheduleRepository, which is built from a LayoutBinder. get() resolves the
 * binder provider on each call and delegates to
 * OfflineAttachmentStorageManager.instance.provideScheduleRepository, rejecting a null result.
 */
package app.factory2;

import app.indoormap.reservation.LayoutBinder;
import app.indoormap.reservation.ScheduleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ScheduleRepositoryFactory implements Factory<ScheduleRepository> {
  private final Provider<LayoutBinder> provider;

  public ScheduleRepositoryFactory(Provider<LayoutBinder> provider) {
    this.provider = provider;
  }

  public static ScheduleRepositoryFactory create(Provider<LayoutBinder> provider) {
    return new ScheduleRepositoryFactory(provider);
  }

  public static ScheduleRepository provide(LayoutBinder layoutBinder) {
    // Usable directly when a LayoutBinder is already at hand; it goes through the same null check.
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideScheduleRepository(layoutBinder));
  }

  @Override
  public ScheduleRepository get() {
    return provide(provider.get());
  }
}
