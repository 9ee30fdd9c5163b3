package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.app.NotificationManager;
import android.content.res.Resources;

import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.DocumentSync;
import com.zennetec.sdk.EnvironmentManager;

import ew.e_2;
import ew.k_2;

import instance.InstanceSwitchNotifier;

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

public final class DynamicMenuViewModelFactory implements e_2<DynamicMenuViewModel> {
  private final k_2<TabBarViewModel> tabStateProvider;

  private final k_2<DebugDrawerState> actionProvider;

  private final k_2<PerformanceTraceManager> menuStoreProvider;

  private final k_2<OfflineModeManager> networkProvider;

  private final k_2<Resources> resourcesProvider;

  private final k_2<TabVisibilityTracker> settingsProvider;

  private final k_2<NotificationPreferenceManager> fetcherProvider;

  private final k_2<EventActionHandler> sessionProvider;

  private final k_2<InstanceSwitchResolver> routerProvider;

  private final k_2<InstanceSwitchNotifier> sdkProvider;

  private final k_2<ActivityHostFactory> contextProvider;

  private final k_2<Boolean> dndEnabledProvider;

  private final k_2<Boolean> remoteCheckProvider;

  private final k_2<ActiveTabMonitor> activityProvider;

  private final k_2<NotificationManager> notificationProvider;

  private final k_2<SessionRepository> instanceProvider;

  private final k_2<EnvironmentManager> sdkClientProvider;

  private final k_2<PhoneDialogFactory> phoneFactoryProvider;

  private final k_2<DocumentSync> sessionInfoProvider;

  private final k_2<ParameterScreenStateCache> filterProvider;

  public DynamicMenuViewModelFactory(k_2<TabBarViewModel> tabStateProvider,
      k_2<DebugDrawerState> actionProvider, k_2<PerformanceTraceManager> menuStoreProvider,
      k_2<OfflineModeManager> networkProvider, k_2<Resources> resourcesProvider,
      k_2<TabVisibilityTracker> settingsProvider,
      k_2<NotificationPreferenceManager> fetcherProvider,
      k_2<EventActionHandler> sessionProvider,
      k_2<InstanceSwitchResolver> routerProvider, k_2<InstanceSwitchNotifier> sdkProvider,
      k_2<ActivityHostFactory> contextProvider, k_2<Boolean> dndEnabledProvider,
      k_2<Boolean> remoteCheckProvider, k_2<ActiveTabMonitor> activityProvider,
      k_2<NotificationManager> notificationProvider,
      k_2<SessionRepository> instanceProvider, k_2<EnvironmentManager> sdkClientProvider,
      k_2<PhoneDialogFactory> phoneFactoryProvider,
      k_2<DocumentSync> sessionInfoProvider,
      k_2<ParameterScreenStateCache> filterProvider) {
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

  public static DynamicMenuViewModelFactory create(k_2<TabBarViewModel> tabStateProvider,
      k_2<DebugDrawerState> actionProvider, k_2<PerformanceTraceManager> menuStoreProvider,
      k_2<OfflineModeManager> networkProvider, k_2<Resources> resourcesProvider,
      k_2<TabVisibilityTracker> settingsProvider,
      k_2<NotificationPreferenceManager> fetcherProvider,
      k_2<EventActionHandler> sessionProvider,
      k_2<InstanceSwitchResolver> routerProvider, k_2<InstanceSwitchNotifier> sdkProvider,
      k_2<ActivityHostFactory> contextProvider, k_2<Boolean> dndEnabledProvider,
      k_2<Boolean> remoteCheckProvider, k_2<ActiveTabMonitor> activityProvider,
      k_2<NotificationManager> notificationProvider,
      k_2<SessionRepository> instanceProvider, k_2<EnvironmentManager> sdkClientProvider,
      k_2<PhoneDialogFactory> phoneFactoryProvider,
      k_2<DocumentSync> sessionInfoProvider,
      k_2<ParameterScreenStateCache> filterProvider) {
    return new DynamicMenuViewModelFactory(tabStateProvider, actionProvider, menuStoreProvider, networkProvider, resourcesProvider, settingsProvider, fetcherProvider, sessionProvider, routerProvider, sdkProvider, contextProvider, dndEnabledProvider, remoteCheckProvider, activityProvider, notificationProvider, instanceProvider, sdkClientProvider, phoneFactoryProvider, sessionInfoProvider, filterProvider);
  }

  public static DynamicMenuViewModel newInstance(TabBarViewModel tabState,
      DebugDrawerState actionBus, PerformanceTraceManager menuStore,
      OfflineModeManager networkMonitor, Resources resources,
      TabVisibilityTracker settingsProvider, NotificationPreferenceManager fetcher,
      EventActionHandler sessionDataSource, InstanceSwitchResolver router,
      cw.a_2<InstanceSwitchNotifier> sdk, ActivityHostFactory contextProvider, boolean dndEnabled,
      boolean requireRemoteCheck, vx.b<ActiveTabMonitor> activityProvider,
      NotificationManager notificationManager, SessionRepository instanceRepository,
      EnvironmentManager sdkClient, PhoneDialogFactory phoneFactory, DocumentSync sessionInfo,
      ParameterScreenStateCache filterBuilder) {
    return new DynamicMenuViewModel(tabState, actionBus, menuStore, networkMonitor, resources, settingsProvider, fetcher, sessionDataSource, router, sdk, contextProvider, dndEnabled, requireRemoteCheck, activityProvider, notificationManager, instanceRepository, sdkClient, phoneFactory, sessionInfo, filterBuilder);
  }

  @Override
  public DynamicMenuViewModel get() {
    return newInstance(tabStateProvider.get(), actionProvider.get(), menuStoreProvider.get(), networkProvider.get(), resourcesProvider.get(), settingsProvider.get(), fetcherProvider.get(), sessionProvider.get(), routerProvider.get(), ew.d.b(sdkProvider), contextProvider.get(), dndEnabledProvider.get(), remoteCheckProvider.get(), activityProvider, notificationProvider.get(), instanceProvider.get(), sdkClientProvider.get(), phoneFactoryProvider.get(), sessionInfoProvider.get(), filterProvider.get());
  }
}
