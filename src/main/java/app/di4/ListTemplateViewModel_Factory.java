/*
 * Turns twenty providers into ListTemplateViewModel instances for the dependency graph. create()
 * or the constructor only stores the providers, and get() later builds the view model: it calls
 * sixteen of them at that moment and passes the other four on unresolved. The factory keeps no
 * state beyond the stored providers, so get() can be called any number of times. Whether two view
 * models share a dependency depends only on how each provider is scoped, not on this class.
 */
package app.di4;

import android.app.Application;

import app.listdata.ListRepository;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.event.EventActionHandler;
import app.refresh.ClientRefreshManager;
import app.refresh2.CacheManager;
import app.res.OfflineModeManager;

import com.zennetec.mobilesky.repository.ChartReportRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.EmptyStateRegistry;
import com.zennetec.mobilesky.repository.FavoritesRepository;
import com.zennetec.mobilesky.repository.SessionRepository;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.utils.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ListTemplateViewModel from its twenty providers, in its constructor's order; a new view
 * model on each get(). It lives in the view model's package because the constructor is protected.
 */
public final class ListTemplateViewModel_Factory implements Factory<ListTemplateViewModel> {
  /**
   * Stored and never called during construction, so making the factory builds no dependency; the
   * first calls to these providers happen inside get().
   */
  private final Provider<Application> applicationProvider;
  private final Provider<DocumentRepository> repositoryProvider;
  private final Provider<SessionRepository> sessionRepositoryProvider;
  private final Provider<EnvironmentManager> environmentManagerProvider;
  private final Provider<OfflineModeManager> offlineModeManagerProvider;
  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;
  private final Provider<ChartReportRepository> chartReportRepositoryProvider;
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;
  private final Provider<ServerPropertiesStore> propertiesProvider;
  private final Provider<PostWriteBackBuilder> postWriteBackBuilderProvider;
  private final Provider<EmptyStateRegistry> emptyStateProvider;
  private final Provider<ClientRefreshManager> clientRefreshManagerProvider;
  private final Provider<ListRepository> listRepositoryProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<ServerCapabilities> serverCapabilitiesProvider;
  private final Provider<EventActionHandler> eventActionHandlerProvider;
  /**
   * Despite its name it supplies the ApiVersion, and get() passes it unresolved as the view
   * model's nineteenth constructor argument.
   */
  private final Provider<ApiVersion> sessionProvider;
  private final Provider<PendingWbaRequests> pendingWbaRequestsProvider;

  /**
   * Parameter order matches the field declarations and the view model's constructor. No provider
   * is checked for null here. A null one therefore fails only when get() calls it, or, for the
   * four passed through, when the view model does.
   */
  public ListTemplateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PostWriteBackBuilder> postWriteBackBuilderProvider,
      Provider<EmptyStateRegistry> emptyStateProvider,
      Provider<ClientRefreshManager> clientRefreshManagerProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<ApiVersion> sessionProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.chartReportRepositoryProvider = chartReportRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.propertiesProvider = propertiesProvider;
    this.postWriteBackBuilderProvider = postWriteBackBuilderProvider;
    this.emptyStateProvider = emptyStateProvider;
    this.clientRefreshManagerProvider = clientRefreshManagerProvider;
    this.listRepositoryProvider = listRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.serverCapabilitiesProvider = serverCapabilitiesProvider;
    this.eventActionHandlerProvider = eventActionHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.pendingWbaRequestsProvider = pendingWbaRequestsProvider;
  }

  /**
   * Each call builds a new view model and calls the sixteen eager providers again. An unscoped
   * provider thus gives each view model its own instance, while a scoped one hands every view
   * model the same object. The arguments must stay in the constructor's parameter order, which is
   * also the order of the fields above, so a new dependency has to be inserted at the same
   * position in the fields, both parameter lists and this call.
   */
  @Override
  public ListTemplateViewModel get() {
    // The analytics, properties, empty-state and API version providers are handed over as they
    // are; the view model reads them when it needs them.
    return new ListTemplateViewModel(applicationProvider.get(), repositoryProvider.get(),
        sessionRepositoryProvider.get(), environmentManagerProvider.get(),
        offlineModeManagerProvider.get(), urlLinkHandlerProvider.get(), analyticsProvider,
        chartReportRepositoryProvider.get(), favoritesRepositoryProvider.get(), propertiesProvider,
        postWriteBackBuilderProvider.get(), emptyStateProvider, clientRefreshManagerProvider.get(),
        listRepositoryProvider.get(), networkMonitorProvider.get(), cacheManagerProvider.get(),
        serverCapabilitiesProvider.get(), eventActionHandlerProvider.get(), sessionProvider,
        pendingWbaRequestsProvider.get());
  }

  /**
   * Static entry point with the constructor's exact parameter list; it only forwards, so graph
   * code can obtain the factory without calling the constructor directly.
   */
  public static ListTemplateViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DocumentRepository> repositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<AppseeAnalyticsTracker> analyticsProvider,
      Provider<ChartReportRepository> chartReportRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ServerPropertiesStore> propertiesProvider,
      Provider<PostWriteBackBuilder> postWriteBackBuilderProvider,
      Provider<EmptyStateRegistry> emptyStateProvider,
      Provider<ClientRefreshManager> clientRefreshManagerProvider,
      Provider<ListRepository> listRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ServerCapabilities> serverCapabilitiesProvider,
      Provider<EventActionHandler> eventActionHandlerProvider,
      Provider<ApiVersion> sessionProvider,
      Provider<PendingWbaRequests> pendingWbaRequestsProvider) {
    // Forwards the twenty providers in the same order they arrived; a reordering here would only
    // compile if the swapped providers had the same type, so keep it aligned with the constructor.
    return new ListTemplateViewModel_Factory(applicationProvider, repositoryProvider,
        sessionRepositoryProvider, environmentManagerProvider, offlineModeManagerProvider,
        urlLinkHandlerProvider, analyticsProvider, chartReportRepositoryProvider,
        favoritesRepositoryProvider, propertiesProvider, postWriteBackBuilderProvider,
        emptyStateProvider, clientRefreshManagerProvider, listRepositoryProvider,
        networkMonitorProvider, cacheManagerProvider, serverCapabilitiesProvider,
        eventActionHandlerProvider, sessionProvider, pendingWbaRequestsProvider);
  }
}
