/*
 * Assigns three dependencies straight onto a DownloadCacheExpiryCheckAlarmReceiver's fields: the
 * expiry alarm scheduler, the offline cache manager and the server properties store. Each static
 * method sets exactly one field and overwrites its previous value. The methods may be called in
 * any order, and none of them is called from within this class.
 */
package app.offline4;

import androidx.annotation.NonNull;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;


public final class CacheExpiryReceiverInjector {
  public static void injectScheduler(@NonNull DownloadCacheExpiryCheckAlarmReceiver instance,
      CacheExpiryAlarmScheduler downloadCacheExpiryAlarmManager) {
    instance.downloadCacheExpiryAlarmManager = downloadCacheExpiryAlarmManager;
  }

  public static void injectCacheManager(@NonNull DownloadCacheExpiryCheckAlarmReceiver instance,
      OfflineCacheManager offlineCacheManager) {
    instance.offlineCacheManager = offlineCacheManager;
  }

  public static void injectProperties(@NonNull DownloadCacheExpiryCheckAlarmReceiver instance,
      ServerPropertiesStore offlineSettings) {
    instance.offlineSettings = offlineSettings;
  }
}
