/*
 * Gives DocumentViewModel its own injectable type and adds no behaviour. Every constructor
 * dependency is forwarded to the superclass unchanged and in the same order. Any view model logic
 * therefore lives in DocumentViewModel, and this class only has to stay in step with that
 * constructor's signature.
 */
package app.redirections

import android.app.Application

import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.utils.NetworkMonitor

import app.res.OfflineModeManager

import app.offline.capabilities.ServerCapabilities

import app.report.list.DocumentViewModel

import app.event.EventActionHandler

import app.refresh.ClientRefreshManager

import app.refresh2.CacheManager

import javax.inject.Inject
import javax.inject.Provider

class MainViewModel @Inject constructor(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeTracker: Provider<AppseeAnalyticsTracker>,
    serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    chartReportRepository: ChartReportRepository,
    favoritesRepository: FavoritesRepository,
    emptyStateRepositoryProvider: Provider<EmptyStateRegistry>,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    eventsRepository: EventActionHandler,
    wbaCoordinator: PendingWbaRequests,
    connectivityHelper: NetworkMonitor
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeTracker,
    serverPropertiesRepoProvider,
    chartReportRepository,
    favoritesRepository,
    emptyStateRepositoryProvider,
    clientRefreshManager,
    refreshCurrentScreenOmissionAdmission,
    offlineTransitionFeatureConditionHelper,
    eventsRepository,
    wbaCoordinator,
    connectivityHelper
)
