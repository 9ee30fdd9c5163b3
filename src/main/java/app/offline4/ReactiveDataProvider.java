/*
 * Supplies OfflineUserPreferencesSyncer instances by passing the OfflinePreferences2 and
 * OfflineDownloadStatusRepository providers straight to the syncer's constructor. This factory
 * resolves neither dependency, so building a syncer never creates them.
 */
package app.offline4;

import com.zennetec.sdk.offline.OfflineDownloadStatusRepository;
import com.zennetec.sdk.offline.OfflinePreferences2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReactiveDataProvider implements Factory<OfflineUserPreferencesSyncer> {
  /**
   * Held only to be passed on; this class never calls get() on it.
   */
  private final Provider<OfflinePreferences2> offlinePreferencesProvider;

  private final Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider;

  public ReactiveDataProvider(Provider<OfflinePreferences2> offlinePreferencesProvider,
      Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider) {
    this.offlinePreferencesProvider = offlinePreferencesProvider;
    this.offlineDownloadStatusRepositoryProvider = offlineDownloadStatusRepositoryProvider;
  }

  @Override
  public OfflineUserPreferencesSyncer get() {
    // No get() is called here; nothing is resolved until OfflineUserPreferencesSyncer asks for
    // it.
    return newInstance(offlinePreferencesProvider, offlineDownloadStatusRepositoryProvider);
  }

  /**
   * Only stores the two providers, so calling create triggers no object creation in the graph.
   */
  public static ReactiveDataProvider create(
      Provider<OfflinePreferences2> offlinePreferencesProvider,
      Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepositoryProvider) {
    return new ReactiveDataProvider(offlinePreferencesProvider, offlineDownloadStatusRepositoryProvider);
  }

  /**
   * Parameters are javax.inject.Provider while fields are dagger.internal.Provider, so dagger.internal.Provider must stay assignable
   * to javax.inject.Provider.
   */
  public static OfflineUserPreferencesSyncer newInstance(
      javax.inject.Provider<OfflinePreferences2> offlinePreferences,
      javax.inject.Provider<OfflineDownloadStatusRepository> offlineDownloadStatusRepository) {
    // Each call builds a new syncer, and all syncers built by one factory receive the same two
    // provider objects.
    return new OfflineUserPreferencesSyncer(offlinePreferences, offlineDownloadStatusRepository);
  }
}
