package app.res;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.core.Completable;

/**
 * What the rest of the app reads and asks of the offline mode. OfflineModeManager keeps the
 * state; this is the type that screens, view models and repositories are given.
 */
public interface OfflineModeTracker
{
  boolean isOffline();

  boolean isOfflineAllowed();

  LiveData<Boolean> getOfflineState();

  /**
   * The inverse of getOfflineState().
   */
  LiveData<Boolean> getOnlineState();

  /**
   * Whether the offline data of the active instance has been downloaded.
   */
  boolean isDownloadComplete();

  /**
   * Nothing runs until the caller subscribes.
   */
  Completable goOfflineAsync(boolean offlineManual, boolean offlineSyncEnabled);
}
