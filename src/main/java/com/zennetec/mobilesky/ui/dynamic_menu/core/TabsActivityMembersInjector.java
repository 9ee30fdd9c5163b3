/*
 * Static setters, each of which writes one dependency into one TabsActivity field and does nothing
 * else, with no checks or conversion. Several field names differ from the method or parameter
 * name, so read the body to see which field a method sets. Some methods store a
 * javax.inject.Provider rather than an instance, which leaves the activity to resolve that
 * dependency itself when it uses it.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import app.auth.AccessStateHandler;

import android.app.NotificationManager;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.auth.AccountSessionStore;
import app.model.ThemeColors;

import com.zennetec.mobilesky.repository.DocumentRepository;
import app.databinding.GlobalSearchResultsBinding;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.TrimMemoryHandler;
import com.zennetec.mobilesky.utils.WebViewCachePrimer;
import app.ui.components.AppConfig;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.VirtualAgentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.MembersInjector;
import app.notifications2.NotificationAnalyticsTracker;
import app.notifications2.PostNotificationPermissionHandler;

import app.res.OfflineModeManager;

import app.offline4.OfflineSettingsNagHandler;
import app.offline4.TabStateHolder;

import app.debugdrawer.PerformanceTraceReporter;

import app.permission.PermissionController;

import app.session.RefreshController;

import app.ui.components.SessionManager;

import app.ui3.TabsRepository;

import app.menu.tabs.TabTitleResolver;

public final class TabsActivityMembersInjector {
  /**
   * Writes the session store as given; a null argument is stored as null.
   */
  public static void injectSessionStore(TabsActivity activity, AccountSessionStore sessionStore) {
    activity.sessionStore = sessionStore;
  }

  public static void injectTrimMemoryHandler(TabsActivity activity, TrimMemoryHandler trimMemoryHandler) {
    activity.trimMemoryHandler = trimMemoryHandler;
  }

  /**
   * Stores the provider itself, so the activity resolves the agent manager only when it calls get.
   */
  public static void injectVirtualAgentManagerProvider(TabsActivity activity,
      javax.inject.Provider<VirtualAgentManager> virtualAgentManagerProvider) {
    activity.virtualAgentManagerProvider = virtualAgentManagerProvider;
  }

  public static void injectWebViewCachePrimer(TabsActivity activity, WebViewCachePrimer webViewCachePrimer) {
    activity.webViewCachePrimer = webViewCachePrimer;
  }

  public static void injectAccessStateHandler(TabsActivity activity, AccessStateHandler accessStateHandler) {
    activity.accessStateHandler = accessStateHandler;
  }

  public static void injectActionManager(TabsActivity activity, ActionManager actionManager) {
    activity.actionManager = actionManager;
  }

  public static void injectAppPreferenceManager(TabsActivity activity, AppPreferenceManager appPreferenceManager) {
    activity.appPreferenceManager = appPreferenceManager;
  }

  /**
   * Sets the activity field analyticsTrackerProvider, not a field named after the method, and
   * stores the provider unresolved.
   */
  public static void injectAppseeAnalyticsProvider(TabsActivity activity,
      javax.inject.Provider<AppseeAnalyticsTracker> appseeAnalyticsProvider) {
    activity.analyticsTrackerProvider = appseeAnalyticsProvider;
  }

  /**
   * Writes the presenter into the field of the same name.
   */
  public static void injectAppseePreferencesPresenter(TabsActivity activity,
      AppseePreferencesPresenter appseePreferencesPresenter) {
    activity.appseePreferencesPresenter = appseePreferencesPresenter;
  }

  public static void injectOfflineSettingsNagHandler(TabsActivity activity,
      OfflineSettingsNagHandler offlineSettingsNagHandler) {
    activity.offlineSettingsNagHandler = offlineSettingsNagHandler;
  }

  public static void injectDocumentRepository(TabsActivity activity, DocumentRepository documentRepository) {
    activity.documentRepository = documentRepository;
  }

  /**
   * Writes the navigator into the activity's fragmentNavigator field.
   */
  public static void injectFragmentNavigator(TabsActivity activity, FragmentNavigator fragmentNavigator) {
    activity.fragmentNavigator = fragmentNavigator;
  }

  public static void injectTabTitleResolver(TabsActivity activity, TabTitleResolver tabTitleResolver) {
    activity.tabTitleResolver = tabTitleResolver;
  }

  public static void injectRefreshController(TabsActivity activity, RefreshController refreshController) {
    activity.refreshController = refreshController;
  }

  /**
   * The connectivity LiveData of Boolean goes into the connectivity field; isDarkModeLiveData
   * takes the same type and is set by its own method.
   */
  public static void injectConnectivity(TabsActivity activity, LiveData<Boolean> connectivity) {
    activity.connectivity = connectivity;
  }

  public static void injectSessionRepository(TabsActivity activity, SessionRepository sessionRepository) {
    activity.sessionRepository = sessionRepository;
  }

  public static void injectTabsRepository(TabsActivity activity, TabsRepository tabsRepository) {
    activity.tabsRepository = tabsRepository;
  }

  public static void injectNotificationAnalyticsTracker(TabsActivity activity,
      NotificationAnalyticsTracker notificationAnalyticsTracker) {
    activity.notificationAnalyticsTracker = notificationAnalyticsTracker;
  }

  public static void injectNotificationManager(TabsActivity activity, NotificationManager notificationManager) {
    activity.notificationManager = notificationManager;
  }

  public static void injectPostNotificationPermissionHandler(TabsActivity activity,
      PostNotificationPermissionHandler postNotificationPermissionHandler) {
    activity.postNotificationPermissionHandler = postNotificationPermissionHandler;
  }

  /**
   * Writes the offline mode manager, the type whose offline state the tab bar view model also
   * observes.
   */
  public static void injectOfflineModeManager(TabsActivity activity, OfflineModeManager offlineModeManager) {
    activity.offlineModeManager = offlineModeManager;
  }

  public static void injectTabStateHolder(TabsActivity activity, TabStateHolder tabStateHolder) {
    activity.tabStateHolder = tabStateHolder;
  }

  /**
   * Stores the outbox view model instance as given.
   */
  public static void injectOutboxViewModel(TabsActivity activity, OutboxViewModel outboxViewModel) {
    activity.outboxViewModel = outboxViewModel;
  }

  public static void injectPerformanceTraceReporter(TabsActivity activity,
      PerformanceTraceReporter performanceTraceReporter) {
    activity.performanceTraceReporter = performanceTraceReporter;
  }

  public static void injectPermissionController(TabsActivity activity, PermissionController permissionController) {
    activity.permissionController = permissionController;
  }

  /**
   * Stores a binding object supplied by injection.
   */
  public static void injectGlobalSearchResultsBinding(TabsActivity activity,
      GlobalSearchResultsBinding globalSearchResultsBinding) {
    activity.globalSearchResultsBinding = globalSearchResultsBinding;
  }

  public static void injectAppConfig(TabsActivity activity, AppConfig appConfig) {
    activity.appConfig = appConfig;
  }

  public static void injectServerPropertiesStore(TabsActivity activity, ServerPropertiesStore serverPropertiesStore) {
    activity.serverPropertiesStore = serverPropertiesStore;
  }

  /**
   * The manager goes into a field whose name differs from both the method and the parameter.
   */
  public static void injectEnvironmentManager(TabsActivity activity, EnvironmentManager environmentManager) {
    activity.serviceNowClient = environmentManager;
  }

  public static void injectSessionManager(TabsActivity activity, SessionManager sessionManager) {
    activity.sessionManager = sessionManager;
  }

  /**
   * The theme LiveData, named sessionLiveData here, goes into the themeColorsLiveData field.
   */
  public static void injectSessionLiveData(TabsActivity activity, LiveData<ThemeColors> sessionLiveData) {
    activity.themeColorsLiveData = sessionLiveData;
  }

  /**
   * Stores the network monitor as given.
   */
  public static void injectNetworkStatusMonitor(TabsActivity activity,
      com.zennetec.sdk.utils.NetworkMonitor networkStatusMonitor) {
    activity.networkStatusMonitor = networkStatusMonitor;
  }

  /**
   * A SecurityPolicy is stored in the field named statusBarHelper.
   */
  public static void injectStatusBarHelper(TabsActivity activity, com.zennetec.sdk.SecurityPolicy statusBarHelper) {
    activity.statusBarHelper = statusBarHelper;
  }

  /**
   * Stores a second Boolean LiveData, kept apart from connectivity.
   */
  public static void injectIsDarkModeLiveData(TabsActivity activity, LiveData<Boolean> isDarkModeLiveData) {
    activity.isDarkModeLiveData = isDarkModeLiveData;
  }

  public static void injectPushNotificationRepository(TabsActivity activity,
      com.zennetec.mobilesky.repository.PushNotificationRepository pushNotificationRepository) {
    activity.pushNotificationRepository = pushNotificationRepository;
  }

  /**
   * Writes the themed activity helper into the field of the same name.
   */
  public static void injectThemedActivityHelper(TabsActivity activity,
      app.model.ThemedActivityHelper themedActivityHelper) {
    activity.themedActivityHelper = themedActivityHelper;
  }
}
