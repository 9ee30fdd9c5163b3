/*
 * Builds a CacheExpiryAlarmScheduler from five dependencies. get() resolves the Application,
 * AlarmManager and TimeSource at once. It hands over the ScheduleCache and OfflineCacheManager
 * providers themselves, so those two are obtained only when the scheduler calls get() on them. The
 * factory keeps no state beyond its five providers, and each get() builds a new scheduler.
 */
package app.offline4;

import android.app.AlarmManager;
import android.app.Application;

import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.utils.TimeSource;

import app.schedule.ScheduleCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmReceiverProvider implements Factory<CacheExpiryAlarmScheduler> {
  private final Provider<Application> applicationProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<ScheduleCache> chartVisualizationProvider;

  /**
   * Kept as a provider and forwarded unresolved, just like the ScheduleCache provider above.
   */
  private final Provider<OfflineCacheManager> offlineCacheManagerProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public AlarmReceiverProvider(Provider<Application> applicationProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ScheduleCache> chartVisualizationProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.applicationProvider = applicationProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.chartVisualizationProvider = chartVisualizationProvider;
    this.offlineCacheManagerProvider = offlineCacheManagerProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public CacheExpiryAlarmScheduler get() {
    // The mix of resolved values and raw providers follows the parameter types of newInstance.
    // Calling get() on the ScheduleCache or OfflineCacheManager provider here would not compile,
    // because newInstance expects javax.inject.Provider in those positions.
    return newInstance(applicationProvider.get(), alarmManagerProvider.get(), chartVisualizationProvider, offlineCacheManagerProvider, timeSourceProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it only stores the providers and resolves
   * none of them.
   */
  public static AlarmReceiverProvider create(Provider<Application> applicationProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ScheduleCache> chartVisualizationProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new AlarmReceiverProvider(applicationProvider, alarmManagerProvider, chartVisualizationProvider, offlineCacheManagerProvider, timeSourceProvider);
  }

  /**
   * The provider parameters are javax.inject.Provider; the ew providers in the fields are passed directly
   * and must be assignable.
   */
  public static CacheExpiryAlarmScheduler newInstance(Application application,
      AlarmManager alarmManager, javax.inject.Provider<ScheduleCache> chartVisualization,
      javax.inject.Provider<OfflineCacheManager> offlineCacheManager, TimeSource timeSource) {
    return new CacheExpiryAlarmScheduler(application, alarmManager, chartVisualization, offlineCacheManager, timeSource);
  }
}
