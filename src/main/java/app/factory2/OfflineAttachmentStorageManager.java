package app.factory2;

import app.indoormap.reservation.LayoutBinder;
import app.indoormap.reservation.ScheduleRepository;
import dagger.Module;
import dagger.Provides;

/**
 * Provides the reservation screens' layout binder and the schedule repository built on it
 * (ExecutorFactory and ScheduleRepositoryFactory call it).
 */
@Module
public final class OfflineAttachmentStorageManager {
  public static final OfflineAttachmentStorageManager instance = new OfflineAttachmentStorageManager();

  private OfflineAttachmentStorageManager() {
  }

  @Provides
  public LayoutBinder provideLayoutBinder() {
    return new LayoutBinder();
  }

  @Provides
  public ScheduleRepository provideScheduleRepository(LayoutBinder layoutBinder) {
    return new ScheduleRepository(layoutBinder);
  }
}
