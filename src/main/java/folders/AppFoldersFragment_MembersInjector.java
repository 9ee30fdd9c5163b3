/*
 * Static helpers that each assign one dependency to the matching package-visible @Inject field of
 * AppFoldersFragment. The fragment reads viewModelFactory in onCreate, so it has to be injected
 * before then. Each method is a plain assignment with no checks.
 */
package folders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.MembersInjector;

import app.model.ThemeColors;
import app.res.OfflineModeManager;

import javax.inject.Provider;

public final class AppFoldersFragment_MembersInjector {
  public static void injectViewModelFactory(AppFoldersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOfflineStatus(AppFoldersFragment instance,
      OfflineModeManager offlineStatus) {
    instance.offlineStatus = offlineStatus;
  }

  public static void injectAnalytics(AppFoldersFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  /**
   * The provider itself is stored. The fragment calls get() on it only when it builds its view.
   */
  public static void injectPropertiesProvider(AppFoldersFragment instance,
      Provider<ServerPropertiesStore> propertiesProvider) {
    instance.propertiesProvider = propertiesProvider;
  }

  public static void injectSelectedApp(AppFoldersFragment instance,
      LiveData<ThemeColors> selectedApp) {
    instance.selectedApp = selectedApp;
  }
}
