/*
 * Dagger factory that builds InstanceSwitchHandler from 24 providers. The constructor and create
 * only store the providers. get() resolves most of them at call time and hands the results to
 * newInstance, which calls the handler's constructor, so each get() builds a new handler. Three
 * dependencies, the offline cache manager, analytics and the WebView, are passed on as providers
 * rather than resolved, so the handler can fetch them later. Whether any dependency is shared
 * between handlers depends on the providers passed in.
 */
package app.res;

import android.app.Application;
import android.webkit.CookieManager;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.offline.OfflineCacheManager;

import app.action2.PopupVisibilityTracker;
import app.debugdrawer.DebugDrawerState;
import app.filter2.PinLockManager;
import app.notifications2.PushInstanceSwitchListener;
import app.offline4.BackgroundSyncController;
import app.offline4.CacheExpiryAlarmScheduler;
import app.offline4.LogoutState;
import di.session.ThemeRepository;
import di.session.VariantStore;
import geolocation.CallbackHandler;
import geolocation.GeolocationRepository;
import app.indoormap.reservation.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InstanceSwitchHandler_Factory implements Factory<InstanceSwitchHandler> {
  /**
   * The fields mirror the constructor parameters one to one and are final, so the set of providers
   * is fixed for the factory's lifetime.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionRepository> userRepositoryProvider;

  private final Provider<PushInstanceSwitchListener> instanceManagerProvider;

  private final Provider<GeolocationRepository> offlineManagerProvider;

  /**
   * This field, analyticsProvider and webViewProvider are passed whole by get() and are never
   * resolved inside this factory.
   */
  private final Provider<OfflineCacheManager> offlineStoreProvider;

  private final Provider<OfflineModeManager> sessionResolverProvider;

  private final Provider<AppPreferenceManager> utilsAccountProvider;

  private final Provider<PinLockManager> lifecycleManagerProvider;

  private final Provider<UrlLinkHandler> networkStateProvider;

  private final Provider<CallbackHandler> agentSchedulerProvider;

  /**
   * Kept as a provider so the handler can get a null analytics manager at use time and skip
   * tracking, as its own checks allow.
   */
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ThemeRepository> cacheStoreProvider;

  private final Provider<ParcelableCache> activityTrackerProvider;

  /**
   * Resolved only inside the handler's WebView cache step, which runs on the main thread.
   */
  private final Provider<WebView> webViewProvider;

  private final Provider<BackgroundSyncController> deepLinkRouterProvider;

  private final Provider<DebugDrawerState> notificationManagerProvider;

  private final Provider<CacheExpiryAlarmScheduler> loginStateProvider;

  private final Provider<LogoutState> logoutStateProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<DeepLinkNavigator> deepLinkDispatcherProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<UserClientRepository> mamSettingsProvider;

  private final Provider<VariantStore> offlineSyncProvider;

  private final Provider<PopupVisibilityTracker> featureGateProvider;

  /**
   * Parameters follow the handler constructor's order, not the handler's field order. Each
   * parameter has a distinct type, so a misordered argument fails to compile rather than wiring
   * the wrong dependency.
   */
  public InstanceSwitchHandler_Factory(Provider<Application> applicationProvider,
      Provider<SessionRepository> userRepositoryProvider,
      Provider<PushInstanceSwitchListener> instanceManagerProvider,
      Provider<GeolocationRepository> offlineManagerProvider,
      Provider<OfflineCacheManager> offlineStoreProvider,
      Provider<OfflineModeManager> sessionResolverProvider,
      Provider<AppPreferenceManager> utilsAccountProvider,
      Provider<PinLockManager> lifecycleManagerProvider,
      Provider<UrlLinkHandler> networkStateProvider,
      Provider<CallbackHandler> agentSchedulerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ThemeRepository> cacheStoreProvider,
      Provider<ParcelableCache> activityTrackerProvider,
      Provider<WebView> webViewProvider,
      Provider<BackgroundSyncController> deepLinkRouterProvider,
      Provider<DebugDrawerState> notificationManagerProvider,
      Provider<CacheExpiryAlarmScheduler> loginStateProvider,
      Provider<LogoutState> logoutStateProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DeepLinkNavigator> deepLinkDispatcherProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserClientRepository> mamSettingsProvider,
      Provider<VariantStore> offlineSyncProvider,
      Provider<PopupVisibilityTracker> featureGateProvider) {
    // Only assignments; no provider is called until get().
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.instanceManagerProvider = instanceManagerProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.sessionResolverProvider = sessionResolverProvider;
    this.utilsAccountProvider = utilsAccountProvider;
    this.lifecycleManagerProvider = lifecycleManagerProvider;
    this.networkStateProvider = networkStateProvider;
    this.agentSchedulerProvider = agentSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.activityTrackerProvider = activityTrackerProvider;
    this.webViewProvider = webViewProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.loginStateProvider = loginStateProvider;
    this.logoutStateProvider = logoutStateProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.deepLinkDispatcherProvider = deepLinkDispatcherProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.mamSettingsProvider = mamSettingsProvider;
    this.offlineSyncProvider = offlineSyncProvider;
    this.featureGateProvider = featureGateProvider;
  }

  @Override
  public InstanceSwitchHandler get() {
    // Resolves 21 providers now, left to right in parameter order, and forwards the other three
    // unresolved. If any provider throws, construction stops before the handler exists.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), instanceManagerProvider.get(), offlineManagerProvider.get(), offlineStoreProvider, sessionResolverProvider.get(), utilsAccountProvider.get(), lifecycleManagerProvider.get(), networkStateProvider.get(), agentSchedulerProvider.get(), analyticsProvider, cacheStoreProvider.get(), activityTrackerProvider.get(), webViewProvider, deepLinkRouterProvider.get(), notificationManagerProvider.get(), loginStateProvider.get(), logoutStateProvider.get(), cookieManagerProvider.get(), deepLinkDispatcherProvider.get(), scheduleRepositoryProvider.get(), mamSettingsProvider.get(), offlineSyncProvider.get(), featureGateProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor; it calls no provider.
   */
  public static InstanceSwitchHandler_Factory create(Provider<Application> applicationProvider,
      Provider<SessionRepository> userRepositoryProvider,
      Provider<PushInstanceSwitchListener> instanceManagerProvider,
      Provider<GeolocationRepository> offlineManagerProvider,
      Provider<OfflineCacheManager> offlineStoreProvider,
      Provider<OfflineModeManager> sessionResolverProvider,
      Provider<AppPreferenceManager> utilsAccountProvider,
      Provider<PinLockManager> lifecycleManagerProvider,
      Provider<UrlLinkHandler> networkStateProvider,
      Provider<CallbackHandler> agentSchedulerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ThemeRepository> cacheStoreProvider,
      Provider<ParcelableCache> activityTrackerProvider,
      Provider<WebView> webViewProvider,
      Provider<BackgroundSyncController> deepLinkRouterProvider,
      Provider<DebugDrawerState> notificationManagerProvider,
      Provider<CacheExpiryAlarmScheduler> loginStateProvider,
      Provider<LogoutState> logoutStateProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<DeepLinkNavigator> deepLinkDispatcherProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<UserClientRepository> mamSettingsProvider,
      Provider<VariantStore> offlineSyncProvider,
      Provider<PopupVisibilityTracker> featureGateProvider) {
    return new InstanceSwitchHandler_Factory(applicationProvider, userRepositoryProvider, instanceManagerProvider, offlineManagerProvider, offlineStoreProvider, sessionResolverProvider, utilsAccountProvider, lifecycleManagerProvider, networkStateProvider, agentSchedulerProvider, analyticsProvider, cacheStoreProvider, activityTrackerProvider, webViewProvider, deepLinkRouterProvider, notificationManagerProvider, loginStateProvider, logoutStateProvider, cookieManagerProvider, deepLinkDispatcherProvider, scheduleRepositoryProvider, mamSettingsProvider, offlineSyncProvider, featureGateProvider);
  }

  /**
   * The three provider parameters here are javax.inject.Provider, while the fields are dagger.internal.Provider.
   * Passing the fields directly therefore relies on dagger.internal.Provider being usable as
   * javax.inject.Provider.
   */
  public static InstanceSwitchHandler newInstance(Application application,
      SessionRepository userRepository, PushInstanceSwitchListener instanceManager,
      GeolocationRepository offlineManager,
      javax.inject.Provider<OfflineCacheManager> offlineStoreProvider, OfflineModeManager sessionResolver,
      AppPreferenceManager utilsAccount, PinLockManager lifecycleManager,
      UrlLinkHandler networkState, CallbackHandler agentScheduler,
      javax.inject.Provider<AnalyticsManager> analyticsProvider, ThemeRepository cacheStore,
      ParcelableCache activityTracker, javax.inject.Provider<WebView> webViewProvider,
      BackgroundSyncController deepLinkRouter, DebugDrawerState notificationManager,
      CacheExpiryAlarmScheduler loginState, LogoutState logoutState, CookieManager cookieManager,
      DeepLinkNavigator deepLinkDispatcher, ScheduleRepository scheduleRepository,
      UserClientRepository mamSettings, VariantStore offlineSync,
      PopupVisibilityTracker featureGate) {
    // Arguments go to the constructor in its own order; this is a plain constructor call with no
    // caching, so every call returns a new handler.
    return new InstanceSwitchHandler(application, userRepository, instanceManager, offlineManager, offlineStoreProvider, sessionResolver, utilsAccount, lifecycleManager, networkState, agentScheduler, analyticsProvider, cacheStore, activityTracker, webViewProvider, deepLinkRouter, notificationManager, loginState, logoutState, cookieManager, deepLinkDispatcher, scheduleRepository, mamSettings, offlineSync, featureGate);
  }
}
