package documents

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.EventActionHandler
import app.livedata.RefreshSignal
import app.network2.PostWriteBackBuilder
import app.network2.RequestResult
import app.offline.capabilities.ServerCapabilities
import app.refresh.ClientRefreshManager
import app.refresh2.CacheManager
import app.res.OfflineModeManager
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.utils.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LazySingle
import origins.RefreshOrigin
import request.ErrorStatus
import screen.ScreenEvent
import viewmodel.FavoriteScreenViewModel
import viewmodels.BaseDocumentViewModel
import javax.inject.Provider

/**
 * A document screen that loads its items itself (calendar2): the subclass sets the document up,
 * asks for loads and receives each request result and accepted template through the open hooks
 * below. The document, favorite, title and action handling are the favorite screen's.
 */
abstract class DocumentViewModel<T : ListTemplateItem>(
    application: Application,
    documentRepository: DocumentRepository,
    @Suppress("UNUSED_PARAMETER") sessionRepository: SessionRepository,
    environmentManager: EnvironmentManager,
    offlineModeManager: OfflineModeManager,
    urlLinkHandler: UrlLinkHandler,
    analyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    chartReportRepository: ChartReportRepository,
    favoritesRepository: FavoritesRepository,
    propertiesStoreProvider: Provider<ServerPropertiesStore>,
    postWriteBackBuilder: PostWriteBackBuilder,
    emptyStateRegistry: Provider<EmptyStateRegistry>,
    clientRefreshManager: ClientRefreshManager,
    cacheManager: CacheManager,
    serverCapabilities: ServerCapabilities,
    networkMonitor: NetworkMonitor,
    eventActionHandler: EventActionHandler,
    pendingWbaRequests: PendingWbaRequests
) : FavoriteScreenViewModel(
    application,
    documentRepository,
    environmentManager,
    offlineModeManager,
    urlLinkHandler,
    analyticsTrackerProvider,
    propertiesStoreProvider,
    chartReportRepository,
    favoritesRepository,
    postWriteBackBuilder,
    emptyStateRegistry,
    clientRefreshManager,
    cacheManager,
    serverCapabilities,
    eventActionHandler,
    pendingWbaRequests,
    networkMonitor
), BaseDocumentViewModel<T> {

    protected val analyticsTrackerProvider: Provider<AppseeAnalyticsTracker>? = analyticsTrackerProvider

    protected val connectivity: NetworkMonitor = networkMonitor

    /** Fires when a load is asked for while neither online nor in offline mode. */
    val noConnectionEvent = RefreshSignal()

    /** Set by a subclass that drives the loading state itself; applyTemplateModel then leaves it. */
    protected var handlesOwnLoading = false

    /** The filter values the screen was opened with (sent as the requests' filter params). */
    protected var selectedParamValues: List<ParamValue<*>>? = null

    /** The filter conditions the screen shows as filters. */
    protected var filterModelList: List<ParamValue<*>> = emptyList()

    /** Set while a fetchFavorite request runs; its failure goes to onFavoriteError. */
    private var favoriteFetchPending = false

    /** Marks the screen as a calendar template; set by the fragment before initialize. */
    var isCalendarTemplate = false

    private val itemsLive = MutableLiveData<List<T>>(emptyList())

    /** The items the loaded template holds. */
    val items: LiveData<List<T>> = itemsLive

    protected val offlineState: OfflineModeManager
        get() = networkStatus2

    protected val documentRepository: DocumentRepository
        get() = repository

    /** The document whose write-back updates this screen follows. */
    protected val linkedDocumentId: String?
        get() = documentId

    val title: String?
        get() = modelTitle ?: titleLive.value

    val templateModel: TemplateModel?
        get() = template

    val templateModelLive: LiveData<TemplateModel>
        get() = templateLiveData

    /** Starts the screen on its document; the subclass loads it in initLoadable. */
    fun initialize(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        filterConditions: List<ParamValue<*>>?,
        autoRedirectionItemId: String?,
        offlineDataSourceCacheKey: String?
    ) {
        setOfflineDataSourceCacheKey(offlineDataSourceCacheKey)
        setSelectedItemId(autoRedirectionItemId)
        initLoadable(documentId, paramValues, filterConditions, parameterData, documentContext, favoriteId)
    }

    abstract fun initLoadable(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        filterConditions: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        favoriteId: String?
    )

    protected fun setFilterConditions(filterConditions: List<ParamValue<*>>?) {
        filterModelList = filterConditions.orEmpty()
        selectedParamValues = filterConditions
    }

    /** Sets the document (and the favorite it was opened as) without fetching it yet. */
    protected fun setupDocument(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        sysId: String?,
        offline: Boolean,
        favoriteId: String?
    ) {
        reloadDocument(documentId, paramValues, parameterData, requestContext, sysId, offline, favoriteId)
    }

    /** Fetches the whole document again for the current query parameters. */
    protected suspend fun reloadDocumentAll() {
        withContext(Dispatchers.Main) {
            if (documentId != null) {
                documentPaging = LazySingle(::createFetcher)
            }
            refreshDocument2()
        }
    }

    /** Fetches the favorite's document again; with showLoading the loading screen shows at once. */
    protected fun fetchFavorite(showLoading: Boolean) {
        if (documentId != null) {
            documentPaging = LazySingle(::createFetcher)
        }
        favoriteFetchPending = true
        setSkipDelay(showLoading)
        refreshDocument2()
    }

    /** The favorite's document could not be fetched. */
    protected open fun onFavoriteError(t: Throwable) {
    }

    /** The document's params in the form the group and counter requests send them. */
    protected fun paramValuesList(): List<ServerParamValue<*>>? =
        params?.filterIsInstance<ServerParamValue<*>>()

    protected fun currentTemplate(): TemplateModel? = template

    protected fun screenName(): String? = documentName

    /** The name the document's performance traces are recorded under. */
    protected fun traceName(): String = documentName ?: javaClass.simpleName

    protected fun setItems(items: List<T>) {
        itemsLive.postValue(items)
    }

    protected fun clearLoadedItems() {
        itemsLive.postValue(createEmptyItems())
    }

    protected abstract fun createEmptyItems(): List<T>

    /** Shows the template's title and ends the loading state (unless the subclass drives it). */
    protected fun applyTemplateModel(templateModel: TemplateModel) {
        if (modelTitle != titleLive.value) {
            titleLive.postValue(modelTitle)
        }
        if (!handlesOwnLoading) {
            loadingState.postValue(templateModel.isEmpty)
        }
    }

    override fun isTemplateAcceptable(template: TemplateModel): Boolean = isSupportedTemplate(template)

    protected open fun isSupportedTemplate(template: TemplateModel): Boolean = true

    override fun onTemplateChanged(template: TemplateModel) {
        super.onTemplateChanged(template)
        onTemplateModelUpdated(template)
    }

    /** A template this screen accepts was set. */
    protected open fun onTemplateModelUpdated(templateModel: TemplateModel) {
    }

    override fun onDocumentResult(result: RequestResult<FullDocumentNetworkModel>?) {
        super.onDocumentResult(result)
        if (result != null && favoriteFetchPending && !result.isLoading) {
            favoriteFetchPending = false
            if (result.isError) {
                onFavoriteError((result.status as? ErrorStatus)?.error ?: Throwable(result.status.message))
            }
        }
        onRequestResult(result)
    }

    /** Every result of a document request, after the base has applied it. */
    protected open fun onRequestResult(requestResult: RequestResult<*>?) {
    }

    /** A refresh asked for by the screen reaches the subclass as a screen event. */
    override fun onRefresh() {
        onScreenEvent(ScreenEvent.Refresh(RefreshOrigin.User.RefreshButton))
    }

    protected open fun onScreenEvent(event: ScreenEvent) {
    }

    open fun shouldShowFilters(isServerFilter: Boolean): Boolean = filterModelList.isNotEmpty()

    /** The screen's params changed; the document is then asked for with them. */
    protected open fun onParamValuesChanged(paramValues: List<ParamValue<*>>?) {
        params = paramValues
    }

    /** Drops the action context of the previous params. */
    protected open fun clearActions() {
        actionManager?.setDocumentContext(documentId, params, documentContext)
    }
}
