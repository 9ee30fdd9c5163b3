/*
 * Members-injection helpers for OfflineBackgroundSyncService. One passes the OfflineCacheManager
 * in through the service's setter, and the other writes the OfflineSnackbarController straight
 * into a field.
 */
package app.notifications2;

import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController;
import com.zennetec.sdk.offline.OfflineCacheManager;

public final class OfflineBackgroundSyncServiceInjector {
  public static void injectSyncManager(OfflineBackgroundSyncService offlineBackgroundSyncService,
      OfflineCacheManager offlineCacheManager) {
    offlineBackgroundSyncService.setOfflineRepository(offlineCacheManager);
  }

  public static void injectOfflineUi(OfflineBackgroundSyncService offlineBackgroundSyncService,
      OfflineSnackbarController offlineSnackbarController) {
    offlineBackgroundSyncService.offlineSnackbarBuilder = offlineSnackbarController;
  }
}
