/*
 * Builds PopupManager objects by combining six dependencies fetched from Dagger providers with a
 * host Activity class supplied at build time. The constructor and create only hold the providers.
 * build resolves each provider on every call and forwards the values, plus the caller's activity
 * class, to newComponent, which calls the PopupManager constructor. Arguments pass strictly by
 * position, so the order of the providers matters.
 */
package app.action2;

import android.app.Activity;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import io.reactivex.rxjava3.core.Scheduler;

import storage.PopupsCache;

import dagger.internal.Provider;

public final class AppComponentFactory {
  /**
   * Supplies the first Scheduler argument, mainScheduler. Both scheduler providers share one type,
   * so swapping them when constructing this class would still compile but would hand PopupManager
   * the wrong schedulers.
   */
  private final Provider<Scheduler> sessionProvider;

  private final Provider<Scheduler> settingsProvider;

  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  private final Provider<PopupsCache> environmentProvider;

  private final Provider<UrlLinkHandler> utilsProvider;

  private final Provider<PopupVisibilityTracker> modelProvider;

  public AppComponentFactory(Provider<Scheduler> sessionProvider,
      Provider<Scheduler> settingsProvider, Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<PopupsCache> environmentProvider,
      Provider<UrlLinkHandler> utilsProvider,
      Provider<PopupVisibilityTracker> modelProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.environmentProvider = environmentProvider;
    this.utilsProvider = utilsProvider;
    this.modelProvider = modelProvider;
  }

  public static AppComponentFactory create(Provider<Scheduler> sessionProvider,
      Provider<Scheduler> settingsProvider, Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<PopupsCache> environmentProvider,
      Provider<UrlLinkHandler> utilsProvider,
      Provider<PopupVisibilityTracker> modelProvider) {
    return new AppComponentFactory(sessionProvider, settingsProvider, analyticsProvider, environmentProvider, utilsProvider, modelProvider);
  }

  public static PopupManager newComponent(Scheduler mainScheduler, Scheduler ioScheduler,
      AppseeAnalyticsTracker appseeAnalyticsTracker, PopupsCache popupsCache,
      UrlLinkHandler linkManager, PopupVisibilityTracker popupsVisibilityTracker,
      Class<? extends Activity> hostActivity) {
    return new PopupManager(mainScheduler, ioScheduler, appseeAnalyticsTracker, popupsCache, linkManager, popupsVisibilityTracker, hostActivity);
  }

  /**
   * Each call fetches fresh values from all six providers, so whether two PopupManagers share a
   * scheduler, tracker or cache depends on how those providers are scoped.
   */
  public PopupManager build(Class<? extends Activity> hostActivity) {
    return newComponent(sessionProvider.get(), settingsProvider.get(), analyticsProvider.get(), environmentProvider.get(), utilsProvider.get(), modelProvider.get(), hostActivity);
  }
}
