/*
 * Static setters that place dependencies into an ItemSectionsFragment. Each writes one field,
 * except injectSettings, which calls the fragment's setActionListener. Nothing here resolves
 * providers or orders the calls; the caller picks which setters run and when. Two fields,
 * appseeAnalyticsTracker and serverPropertiesRepo, receive providers rather than values, so the
 * fragment obtains those objects only when it calls get on them.
 */
package app.injection.root;

import androidx.lifecycle.LiveData;

import app.debugdrawer.PerformanceTraceReporter;
import footer.FooterControl;
import app.popup.GsonProvider;
import app.reports.ActionCacheKeyResolver;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;

import obrelia.NotificationSettings;

public final class ApplicationInjector {
  /**
   * The provider is stored unresolved, so no tracker is created at injection time.
   */
  public static void injectAnalyticsTracker(ItemSectionsFragment instance,
      javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  /**
   * The ActionCacheKeyResolver lands in the fragment's cacheKeyResolver field.
   */
  public static void injectPreferences(ItemSectionsFragment instance,
      ActionCacheKeyResolver cacheKeyResolver) {
    instance.cacheKeyResolver = cacheKeyResolver;
  }

  /**
   * The NetworkMonitor is stored under the field name featureFlags.
   */
  public static void injectUtils(ItemSectionsFragment instance, NetworkMonitor featureFlags3) {
    instance.featureFlags = featureFlags3;
  }

  public static void injectDocumentRepository(ItemSectionsFragment instance,
      DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  public static void injectSyncService(ItemSectionsFragment instance,
      FooterControl footerControl) {
    instance.footerControl = footerControl;
  }

  public static void injectIntentFactory(ItemSectionsFragment instance,
      IntentFactory intentFactory7) {
    instance.intentFactory = intentFactory7;
  }

  /**
   * Stores the LiveData reference itself, so the fragment sees later Boolean changes rather than a
   * snapshot.
   */
  public static void injectLoading(ItemSectionsFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectNavigator(ItemSectionsFragment instance,
      NotificationSettings mobileCardsPropertyProvider) {
    instance.mobileCardsPropertyProvider = mobileCardsPropertyProvider;
  }

  public static void injectRouter(ItemSectionsFragment instance,
      OfflineModeManager offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  public static void injectBus(ItemSectionsFragment instance,
      PerformanceTraceReporter performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }

  /**
   * Like the analytics tracker, the properties store is kept as a provider and resolved later by
   * the fragment.
   */
  public static void injectConfig(ItemSectionsFragment instance,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesRepo) {
    instance.serverPropertiesRepo = serverPropertiesRepo;
  }

  /**
   * Goes through a fragment method instead of a field, so any logic inside setActionListener runs
   * during injection.
   */
  public static void injectSettings(ItemSectionsFragment instance,
      ChartAccessibilityRepo setActionListener) {
    instance.setActionListener(setActionListener);
  }
}
