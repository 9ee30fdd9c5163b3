package app.factory2;

import app.indoormap.reservation.LayoutBinder;
import app.indoormap.reservation.ScheduleRepository;
import app.indoormap.ui.MapLegendMapper;
import dagger.Module;
import dagger.Provides;
import moreactions.MoreActionProvider;
import moreactions.MoreActionsStrings;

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

  @Provides
  public MapLegendMapper provideMapLegendMapper(MoreActionsStrings moreActionsStrings,
      MoreActionProvider moreActionProvider) {
    return new MapLegendMapper(moreActionsStrings, moreActionProvider);
  }
}
