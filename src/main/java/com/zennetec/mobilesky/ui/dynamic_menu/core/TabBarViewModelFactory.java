/*
 * A Dagger Factory that builds TabBarViewModel from twelve providers. get resolves most of them to
 * instances on each call. The analytics, theme and navigator providers are passed through
 * unresolved, because the constructor takes javax.inject.Provider for those three. No instance is
 * cached, so each get call builds a new view model, and that new view model starts its own
 * observers.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TabBarViewModelFactory implements Factory<TabBarViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionRepository> repositoryProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Passed on unresolved as the view model's themeProvider, which createTabBarState reads for the
   * default color.
   */
  private final Provider<ThemeColors> sessionProvider;

  /**
   * Resolved to the theme LiveData that the view model combines with the tab bar.
   */
  private final Provider<LiveData<ThemeColors>> liveSessionProvider;

  private final Provider<OfflineModeManager> settingsProvider;

  private final Provider<EventBus> actionDispatcherProvider;

  private final Provider<TabListManager> tabBarBuilderProvider;

  private final Provider<ServerCapabilities> featureFlagsProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * Passed on unresolved; the view model resolves it only when a tab model is selected.
   */
  private final Provider<AppseeAnalyticsTracker> navigatorProvider;

  private final Provider<BadgePullManager> badgeCountPullerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public TabBarViewModelFactory(Provider<Context> contextProvider,
      Provider<SessionRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ThemeColors> sessionProvider,
      Provider<LiveData<ThemeColors>> liveSessionProvider,
      Provider<OfflineModeManager> settingsProvider, Provider<EventBus> actionDispatcherProvider,
      Provider<TabListManager> tabBarBuilderProvider,
      Provider<ServerCapabilities> featureFlagsProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<AppseeAnalyticsTracker> navigatorProvider,
      Provider<BadgePullManager> badgeCountPullerProvider) {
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

  /**
   * Static entry point that does the same as the constructor, with the arguments in the same
   * order.
   */
  public static TabBarViewModelFactory create(Provider<Context> contextProvider,
      Provider<SessionRepository> repositoryProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ThemeColors> sessionProvider,
      Provider<LiveData<ThemeColors>> liveSessionProvider,
      Provider<OfflineModeManager> settingsProvider, Provider<EventBus> actionDispatcherProvider,
      Provider<TabListManager> tabBarBuilderProvider,
      Provider<ServerCapabilities> featureFlagsProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<AppseeAnalyticsTracker> navigatorProvider,
      Provider<BadgePullManager> badgeCountPullerProvider) {
    return new TabBarViewModelFactory(contextProvider, repositoryProvider, analyticsProvider, sessionProvider, liveSessionProvider, settingsProvider, actionDispatcherProvider, tabBarBuilderProvider, featureFlagsProvider, documentRepositoryProvider, navigatorProvider, badgeCountPullerProvider);
  }

  /**
   * Builds the view model straight from ready instances, with no provider lookups, for callers
   * that already hold the dependencies.
   */
  public static TabBarViewModel newInstance(Context context, SessionRepository repository,
      javax.inject.Provider<AnalyticsManager> analyticsTrackerProvider,
      javax.inject.Provider<ThemeColors> themeProvider, LiveData<ThemeColors> themeLiveData,
      OfflineModeManager settings, EventBus actionDispatcher, TabListManager tabBarBuilder,
      ServerCapabilities featureFlags, DocumentRepository documentRepository,
      javax.inject.Provider<AppseeAnalyticsTracker> navigatorProvider, BadgePullManager badgeCountPuller) {
    return new TabBarViewModel(context, repository, analyticsTrackerProvider, themeProvider, themeLiveData, settings, actionDispatcher, tabBarBuilder, featureFlags, documentRepository, navigatorProvider, badgeCountPuller);
  }

  @Override
  public TabBarViewModel get() {
    // The analytics, theme and navigator providers are the only three arguments passed without
    // calling get.
    return newInstance(contextProvider.get(), repositoryProvider.get(), analyticsProvider, sessionProvider, liveSessionProvider.get(), settingsProvider.get(), actionDispatcherProvider.get(), tabBarBuilderProvider.get(), featureFlagsProvider.get(), documentRepositoryProvider.get(), navigatorProvider, badgeCountPullerProvider.get());
  }
}
