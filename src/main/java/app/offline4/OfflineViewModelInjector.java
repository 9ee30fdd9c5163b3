/*
 * Assigns twelve dependencies onto an OfflineSettingsFragment, one field per static method, and
 * each call overwrites whatever the field held before. Two of them, the CacheManager and the
 * ServerPropertiesStore, arrive as javax.inject providers; the other ten are passed as ready
 * instances. No method reads, checks or transforms the value it stores, and the class keeps no
 * state of its own, so the methods can be called in any order.
 */
package app.offline4;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.offline.OfflineSettingsFragment;
import com.zennetec.mobilesky.ui.offline.OfflineSyncManager;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;

import app.res.AlertDialogFactory;
import app.res.OfflineModeManager;
import app.model.ThemeColors;

import app.offline3.OfflineSyncController;

import app.refresh2.CacheManager;

import javax.inject.Provider;


public final class OfflineViewModelInjector {
  /**
   * The fragment receives a provider, not a value, so it resolves the CacheManager only when
   * needed.
   */
  public static void injectCacheManagerProvider(@NonNull OfflineSettingsFragment instance,
      Provider<CacheManager> cacheManagerProvider) {
    instance.cacheManagerProvider = cacheManagerProvider;
  }

  public static void injectConnectivityHelper(@NonNull OfflineSettingsFragment instance,
      NetworkMonitor connectivityHelper) {
    instance.connectivityHelper = connectivityHelper;
  }

  /**
   * isDark is a LiveData of Boolean, so the fragment receives an observable value rather than a
   * fixed flag.
   */
  public static void injectIsDark(@NonNull OfflineSettingsFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectNetworkHelper(@NonNull OfflineSettingsFragment instance,
      NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  /**
   * The field is named offlineModeTracker but is typed OfflineModeManager; it takes the value
   * exactly as passed.
   */
  public static void injectOfflineModeTracker(@NonNull OfflineSettingsFragment instance,
      OfflineModeManager offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectOnGoOnline(@NonNull OfflineSettingsFragment instance,
      OfflineSyncController onGoOnline) {
    instance.onGoOnline = onGoOnline;
  }

  public static void injectOutboxSyncManager(@NonNull OfflineSettingsFragment instance,
      OfflineSyncManager outboxSyncManager) {
    instance.outboxSyncManager = outboxSyncManager;
  }

  public static void injectSecurityPolicy(@NonNull OfflineSettingsFragment instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectServerPropertiesRepo(@NonNull OfflineSettingsFragment instance,
      Provider<ServerPropertiesStore> serverPropertiesRepo) {
    // The ServerPropertiesStore is also stored as a provider, so each get() on it returns whatever
    // that binding's scope yields.
    instance.serverPropertiesRepo = serverPropertiesRepo;
  }

  public static void injectThemeColorsLiveData(@NonNull OfflineSettingsFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectThemedAlertDialog(@NonNull OfflineSettingsFragment instance,
      AlertDialogFactory themedAlertDialog) {
    instance.themedAlertDialog = themedAlertDialog;
  }

  public static void injectViewModelFactory(@NonNull OfflineSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory is stored as given; a null argument leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
