package app.offline4;

import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;

import ew.Factory;
import ew.Provider;

/**
 * Passes the providers themselves rather than their values, so the created object resolves
 * preferences and download status lazily.
 */
public final class ReactiveDataProvider implements Factory<DataVisualizationStringProvider> {
  private final Provider<OfflinePreferences2> offlinePreferencesProvider;

  private final Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider;

  public ReactiveDataProvider(Provider<OfflinePreferences2> offlinePreferencesProvider,
      Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider) {
    this.offlinePreferencesProvider = offlinePreferencesProvider;
    this.offlineDownloadStatusRepositoryProvider = offlineDownloadStatusRepositoryProvider;
  }

  @Override
  public DataVisualizationStringProvider get() {
    // No get() is called here; nothing is resolved until DataVisualizationStringProvider asks for
    // it.
    return newInstance(offlinePreferencesProvider, offlineDownloadStatusRepositoryProvider);
  }

  public static ReactiveDataProvider create(
      Provider<OfflinePreferences2> offlinePreferencesProvider,
      Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider) {
    return new ReactiveDataProvider(offlinePreferencesProvider, offlineDownloadStatusRepositoryProvider);
  }

  /**
   * Parameters are vx.Provider while fields are ew.Provider, so ew.Provider must stay assignable
   * to vx.Provider.
   */
  public static DataVisualizationStringProvider newInstance(
      vx.Provider<OfflinePreferences2> offlinePreferences,
      vx.Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepository) {
    return new DataVisualizationStringProvider(offlinePreferences, offlineDownloadStatusRepository);
  }
}
