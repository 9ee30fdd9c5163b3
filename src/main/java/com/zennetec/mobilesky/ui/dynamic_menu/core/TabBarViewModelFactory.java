package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.badge.BadgePullManager;
import app.offline.capabilities.ServerCapabilities;
import events.EventBus;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import ew.e_2;
import ew.k_2;

/**
 * Provider that creates a new TabBarViewModel on every get(). It does not cache, so any scoping
 * comes from how it is bound.
 */
public final class TabBarViewModelFactory implements e_2<TabBarViewModel> {
  private final k_2<Context> contextProvider;

  private final k_2<SessionRepository> repositoryProvider;

  private final k_2<AnalyticsManager> analyticsProvider;

  private final k_2<ThemeColors> sessionProvider;

  private final k_2<LiveData<ThemeColors>> liveSessionProvider;

  private final k_2<OfflineModeManager> settingsProvider;

  private final k_2<EventBus> actionDispatcherProvider;

  private final k_2<TabListManager> tabBarBuilderProvider;

  private final k_2<ServerCapabilities> featureFlagsProvider;

  private final k_2<DocumentRepository> documentRepositoryProvider;

  private final k_2<AppseeAnalyticsTracker> navigatorProvider;

  private final k_2<BadgePullManager> badgeCountPullerProvider;

  public TabBarViewModelFactory(k_2<Context> contextProvider,
      k_2<SessionRepository> repositoryProvider,
      k_2<AnalyticsManager> analyticsProvider, k_2<ThemeColors> sessionProvider,
      k_2<LiveData<ThemeColors>> liveSessionProvider,
      k_2<OfflineModeManager> settingsProvider, k_2<EventBus> actionDispatcherProvider,
      k_2<TabListManager> tabBarBuilderProvider,
      k_2<ServerCapabilities> featureFlagsProvider,
      k_2<DocumentRepository> documentRepositoryProvider,
      k_2<AppseeAnalyticsTracker> navigatorProvider,
      k_2<BadgePullManager> badgeCountPullerProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.liveSessionProvider = liveSessionProvider;
    this.settingsProvider = settingsProvider;
    this.actionDispatcherProvider = actionDispatcherProvider;
    this.tabBarBuilderProvider = tabBarBuilderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.badgeCountPullerProvider = badgeCountPullerProvider;
  }

  public static TabBarViewModelFactory create(k_2<Context> contextProvider,
      k_2<SessionRepository> repositoryProvider,
      k_2<AnalyticsManager> analyticsProvider, k_2<ThemeColors> sessionProvider,
      k_2<LiveData<ThemeColors>> liveSessionProvider,
      k_2<OfflineModeManager> settingsProvider, k_2<EventBus> actionDispatcherProvider,
      k_2<TabListManager> tabBarBuilderProvider,
      k_2<ServerCapabilities> featureFlagsProvider,
      k_2<DocumentRepository> documentRepositoryProvider,
      k_2<AppseeAnalyticsTracker> navigatorProvider,
      k_2<BadgePullManager> badgeCountPullerProvider) {
    return new TabBarViewModelFactory(contextProvider, repositoryProvider, analyticsProvider, sessionProvider, liveSessionProvider, settingsProvider, actionDispatcherProvider, tabBarBuilderProvider, featureFlagsProvider, documentRepositoryProvider, navigatorProvider, badgeCountPullerProvider);
  }

  /**
   * Argument order must match the TabBarViewModel constructor exactly, because several parameters
   * share the provider type.
   */
  public static TabBarViewModel newInstance(Context context, SessionRepository repository,
      vx.b<AnalyticsManager> analyticsTrackerProvider,
      vx.b<ThemeColors> themeProvider, LiveData<ThemeColors> themeLiveData,
      OfflineModeManager settings, EventBus actionDispatcher, TabListManager tabBarBuilder,
      ServerCapabilities featureFlags, DocumentRepository documentRepository,
      vx.b<AppseeAnalyticsTracker> navigatorProvider, BadgePullManager badgeCountPuller) {
    return new TabBarViewModel(context, repository, analyticsTrackerProvider, themeProvider, themeLiveData, settings, actionDispatcher, tabBarBuilder, featureFlags, documentRepository, navigatorProvider, badgeCountPuller);
  }

  /**
   * The analytics, theme and navigator providers are passed on as providers and are resolved only
   * when the view model reads them. All other dependencies are resolved now.
   */
  @Override
  public TabBarViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), analyticsProvider, sessionProvider, liveSessionProvider.get(), settingsProvider.get(), actionDispatcherProvider.get(), tabBarBuilderProvider.get(), featureFlagsProvider.get(), documentRepositoryProvider.get(), navigatorProvider, badgeCountPullerProvider.get());
  }
}
