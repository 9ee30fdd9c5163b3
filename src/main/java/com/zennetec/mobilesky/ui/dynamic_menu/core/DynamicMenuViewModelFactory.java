/*
 * Builds DynamicMenuViewModel instances for dependency injection. The constructor, or the static
 * create, only stores one provider for each ViewModel dependency. get() resolves most of them and
 * hands the results to newInstance, which calls the ViewModel constructor with the same argument
 * order. Two dependencies are not resolved at that point: the ContentItem provider is wrapped with
 * DoubleCheck.lazy and the ActiveTabMonitor provider is passed through as is, so the ViewModel
 * resolves both later.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.app.NotificationManager;
import android.content.res.Resources;

import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.ui.components.ContentItem;

import app.favorites.NotificationPreferenceManager;

import app.res.OfflineModeManager;

import phone.PhoneDialogFactory;

import app.debugdrawer.DebugDrawerState;
import app.debugdrawer.PerformanceTraceManager;

import tabs.visibility.TabVisibilityTracker;

import app.event.EventActionHandler;

import app.activityhost.ActivityHostFactory;

import monitor.ActiveTabMonitor;

import app.parameter.state.ParameterScreenStateCache;

public final class DynamicMenuViewModelFactory implements Factory<DynamicMenuViewModel> {
  private final Provider<TabBarViewModel> tabStateProvider;

  private final Provider<DebugDrawerState> actionProvider;

  private final Provider<PerformanceTraceManager> menuStoreProvider;

  private final Provider<OfflineModeManager> networkProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<TabVisibilityTracker> settingsProvider;

  private final Provider<NotificationPreferenceManager> fetcherProvider;

  private final Provider<EventActionHandler> sessionProvider;

  private final Provider<InstanceSwitchResolver> routerProvider;

  /**
   * Never called directly in get(); it is wrapped so the ContentItem is created on the ViewModel's
   * first Lazy.get() and the same object is returned after that.
   */
  private final Provider<ContentItem> sdkProvider;

  private final Provider<ActivityHostFactory> contextProvider;

  /**
   * get() unboxes this value into the ViewModel's dndEnabled parameter; remoteCheckProvider below
   * feeds requireRemoteCheck the same way.
   */
  private final Provider<Boolean> dndEnabledProvider;

  private final Provider<Boolean> remoteCheckProvider;

  /**
   * Handed to the ViewModel as the provider itself, so the active tab monitor is looked up on each
   * ViewModel query rather than fixed when the ViewModel is built.
   */
  private final Provider<ActiveTabMonitor> activityProvider;

  private final Provider<NotificationManager> notificationProvider;

  private final Provider<SessionRepository> instanceProvider;

  private final Provider<EnvironmentManager> sdkClientProvider;

  private final Provider<PhoneDialogFactory> phoneFactoryProvider;

  private final Provider<PendingWbaRequests> sessionInfoProvider;

  private final Provider<ParameterScreenStateCache> filterProvider;

  /**
   * Only stores the providers; none is called here, so no dependency is created until get() runs.
   */
  public DynamicMenuViewModelFactory(Provider<TabBarViewModel> tabStateProvider,
      Provider<DebugDrawerState> actionProvider, Provider<PerformanceTraceManager> menuStoreProvider,
      Provider<OfflineModeManager> networkProvider, Provider<Resources> resourcesProvider,
      Provider<TabVisibilityTracker> settingsProvider,
      Provider<NotificationPreferenceManager> fetcherProvider,
      Provider<EventActionHandler> sessionProvider,
      Provider<InstanceSwitchResolver> routerProvider, Provider<ContentItem> sdkProvider,
      Provider<ActivityHostFactory> contextProvider, Provider<Boolean> dndEnabledProvider,
      Provider<Boolean> remoteCheckProvider, Provider<ActiveTabMonitor> activityProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<SessionRepository> instanceProvider, Provider<EnvironmentManager> sdkClientProvider,
      Provider<PhoneDialogFactory> phoneFactoryProvider,
      Provider<PendingWbaRequests> sessionInfoProvider,
      Provider<ParameterScreenStateCache> filterProvider) {
    this.tabStateProvider = tabStateProvider;
    this.actionProvider = actionProvider;
    this.menuStoreProvider = menuStoreProvider;
    this.networkProvider = networkProvider;
    this.resourcesProvider = resourcesProvider;
    this.settingsProvider = settingsProvider;
    this.fetcherProvider = fetcherProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
    this.contextProvider = contextProvider;
    this.dndEnabledProvider = dndEnabledProvider;
    this.remoteCheckProvider = remoteCheckProvider;
    this.activityProvider = activityProvider;
    this.notificationProvider = notificationProvider;
    this.instanceProvider = instanceProvider;
    this.sdkClientProvider = sdkClientProvider;
    this.phoneFactoryProvider = phoneFactoryProvider;
    this.sessionInfoProvider = sessionInfoProvider;
    this.filterProvider = filterProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static DynamicMenuViewModelFactory create(Provider<TabBarViewModel> tabStateProvider,
      Provider<DebugDrawerState> actionProvider, Provider<PerformanceTraceManager> menuStoreProvider,
      Provider<OfflineModeManager> networkProvider, Provider<Resources> resourcesProvider,
      Provider<TabVisibilityTracker> settingsProvider,
      Provider<NotificationPreferenceManager> fetcherProvider,
      Provider<EventActionHandler> sessionProvider,
      Provider<InstanceSwitchResolver> routerProvider, Provider<ContentItem> sdkProvider,
      Provider<ActivityHostFactory> contextProvider, Provider<Boolean> dndEnabledProvider,
      Provider<Boolean> remoteCheckProvider, Provider<ActiveTabMonitor> activityProvider,
      Provider<NotificationManager> notificationProvider,
      Provider<SessionRepository> instanceProvider, Provider<EnvironmentManager> sdkClientProvider,
      Provider<PhoneDialogFactory> phoneFactoryProvider,
      Provider<PendingWbaRequests> sessionInfoProvider,
      Provider<ParameterScreenStateCache> filterProvider) {
    return new DynamicMenuViewModelFactory(tabStateProvider, actionProvider, menuStoreProvider, networkProvider, resourcesProvider, settingsProvider, fetcherProvider, sessionProvider, routerProvider, sdkProvider, contextProvider, dndEnabledProvider, remoteCheckProvider, activityProvider, notificationProvider, instanceProvider, sdkClientProvider, phoneFactoryProvider, sessionInfoProvider, filterProvider);
  }

  /**
   * Builds the ViewModel directly from ready objects, and get() also uses it. The argument order
   * must match the ViewModel constructor exactly: several parameters share a type, such as the two
   * booleans dndEnabled and requireRemoteCheck, so swapping them would still compile but change
   * behaviour.
   */
  public static DynamicMenuViewModel newInstance(TabBarViewModel tabState,
      DebugDrawerState actionBus, PerformanceTraceManager menuStore,
      OfflineModeManager networkMonitor, Resources resources,
      TabVisibilityTracker settingsProvider, NotificationPreferenceManager fetcher,
      EventActionHandler sessionDataSource, InstanceSwitchResolver router,
      dagger.Lazy<ContentItem> sdk, ActivityHostFactory contextProvider, boolean dndEnabled,
      boolean requireRemoteCheck, javax.inject.Provider<ActiveTabMonitor> activityProvider,
      NotificationManager notificationManager, SessionRepository instanceRepository,
      EnvironmentManager sdkClient, PhoneDialogFactory phoneFactory, PendingWbaRequests sessionInfo,
      ParameterScreenStateCache filterBuilder) {
    return new DynamicMenuViewModel(tabState, actionBus, menuStore, networkMonitor, resources, settingsProvider, fetcher, sessionDataSource, router, sdk, contextProvider, dndEnabled, requireRemoteCheck, activityProvider, notificationManager, instanceRepository, sdkClient, phoneFactory, sessionInfo, filterBuilder);
  }

  @Override
  public DynamicMenuViewModel get() {
    // Each call resolves the providers again and returns a new ViewModel; whether the dependencies
    // are shared between ViewModels depends on how their providers are scoped. sdkProvider gets a
    // new DoubleCheck wrapper on each call, so every ViewModel caches its own ContentItem.
    return newInstance(tabStateProvider.get(), actionProvider.get(), menuStoreProvider.get(), networkProvider.get(), resourcesProvider.get(), settingsProvider.get(), fetcherProvider.get(), sessionProvider.get(), routerProvider.get(), dagger.internal.DoubleCheck.lazy(sdkProvider), contextProvider.get(), dndEnabledProvider.get(), remoteCheckProvider.get(), activityProvider, notificationProvider.get(), instanceProvider.get(), sdkClientProvider.get(), phoneFactoryProvider.get(), sessionInfoProvider.get(), filterProvider.get());
  }
}
