/*
 * Assigns eleven dependencies onto an OutboxFragment, one field per static method. Each method
 * only stores the value it receives and returns nothing, so the methods can be called in any order
 * and a second call overwrites the first. The class keeps no state of its own. Two of the fields
 * carry theme data, the colors LiveData and the themed activity helper, and one holds a
 * ViewModelProvider.Factory.
 */
package app.offline4;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import metadata.MetadataRepository;

import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController;
import com.zennetec.mobilesky.ui.offline.OfflineSyncManager;
import com.zennetec.mobilesky.ui.offline.OutboxAdapter;
import com.zennetec.mobilesky.ui.offline.OutboxFragment;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.res.OfflineModeManager;
import app.model.ThemeColors;
import app.model.ThemedActivityHelper;

import app.offline3.OfflineSyncController;

import dagger.MembersInjector;

public final class OfflineListInjector {
  public static void injectMetadataRepository(@NonNull OutboxFragment instance,
      MetadataRepository metadataRepository) {
    instance.metadataRepository = metadataRepository;
  }

  public static void injectNetworkHelper(@NonNull OutboxFragment instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  public static void injectPreferences(@NonNull OutboxFragment instance,
      OfflineModeManager preferences) {
    // The field is named preferences but is typed OfflineModeManager; the value is stored exactly
    // as passed.
    instance.preferences = preferences;
  }

  public static void injectOfflineSnackbarBuilder(@NonNull OutboxFragment instance,
      OfflineSnackbarController offlineSnackbarBuilder) {
    instance.offlineSnackbarBuilder = offlineSnackbarBuilder;
  }

  public static void injectOnGoOnline(@NonNull OutboxFragment instance,
      OfflineSyncController onGoOnline) {
    // onGoOnline receives an OfflineSyncController object rather than a callback method.
    instance.onGoOnline = onGoOnline;
  }

  public static void injectOutboxActionAdapter(@NonNull OutboxFragment instance,
      OutboxAdapter outboxActionAdapter) {
    instance.outboxActionAdapter = outboxActionAdapter;
  }

  public static void injectOutboxSyncManager(@NonNull OutboxFragment instance,
      OfflineSyncManager outboxSyncManager) {
    instance.outboxSyncManager = outboxSyncManager;
  }

  public static void injectSecurityPolicy(@NonNull OutboxFragment instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColorsLiveData(@NonNull OutboxFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectThemeProvider(@NonNull OutboxFragment instance,
      ThemedActivityHelper themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectViewModelFactory(@NonNull OutboxFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No method here checks for null, so a null argument simply clears the field.
    instance.viewModelFactory = viewModelFactory;
  }
}
