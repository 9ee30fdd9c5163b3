/*
 * Drives an indoor map screen from a custom map document template. A template arrives through
 * onTemplateChanged and is posted to mutableTemplateModel, and the de-duplicated templateModel
 * observer then observes filters for the first group, sets up the location provider, starts the
 * map download and posts an analytics event, in that order. The download fetches a token and then
 * the map file on the IO scheduler, and the venue response is parsed into mpiData before it is
 * published. The screen reads all results through the LiveData getters and drives the map with
 * setState, navigateTo and the location start and stop calls.
 */
package custommap2

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.CustomMapRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo
import com.zennetec.sdk.utils.NetworkMonitor
import app.event.EventActionHandler
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.livedata.SingleLiveEvent2
import app.custommap.CustomLocation
import app.custommap.CustomLocationListener
import app.custommap.CustomLocationProvider
import app.custommap.PerformanceTraceRepository
import app.custommap.ProviderCallback
import app.logging.Logs
import app.network2.PostWriteBackBuilder
import app.offline.capabilities.ServerCapabilities
import app.refresh.ClientRefreshManager
import app.res.AlertDialogFactory
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.refresh2.CacheManager
import app.report.list.FilterableListViewModel
import timber.log.Timber
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.schedulers.Schedulers

class CustomMapViewModel2 @javax.inject.Inject internal constructor(
    application: Application?,
    documentRepository: DocumentRepository?,
    serviceNow: EnvironmentManager?,
    tracker: OfflineModeManager,
    linkManager: UrlLinkHandler?,
    serverPropertiesRepoProvider: javax.inject.Provider<ServerPropertiesStore>?,
    chartReportRepository: ChartReportRepository?,
    favoritesRepository: FavoritesRepository?,
    appseeAnalyticsTracker: javax.inject.Provider<AppseeAnalyticsTracker>,
    emptyStateRepositoryProvider: javax.inject.Provider<EmptyStateRegistry>?,
    documentRequestUtils: PostWriteBackBuilder?,
    private val customLocationProviderFactory: CustomLocationProvider,
    private val customMapZoom: MapNavigationHelper,
    private val customMapRepository: CustomMapRepository,
    private val customMapAppseeEventTracker: MapAnalyticsTracker,
    private val customMapPerformanceTracker: PerformanceTraceRepository,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    connectivityHelper: NetworkMonitor,
    private val themedAlertDialog: AlertDialogFactory,
    eventsRepository: EventActionHandler,
    wbaCoordinator: PendingWbaRequests,
) : FilterableListViewModel<ListTemplateItem>(
        application,
        documentRepository,
        serviceNow,
        tracker,
        linkManager,
        appseeAnalyticsTracker,
        chartReportRepository,
        favoritesRepository,
        serverPropertiesRepoProvider,
        documentRequestUtils,
        emptyStateRepositoryProvider,
        clientRefreshManager,
        refreshCurrentScreenOmissionAdmission,
        offlineTransitionFeatureConditionHelper,
        connectivityHelper,
        eventsRepository,
        wbaCoordinator,
    ),
    CustomLocationListener {
    // Set by showLocationProviders from the factory; stays null when the template has no providers
    // or the factory returns none, so startLocationUpdates and stopLocationUpdates then do
    // nothing.
    private var locationController: ProviderCallback? = null

    // Buffers only the two most recent updates, which is exactly what hasSettledBlueDot compares;
    // a new subscriber replays at most those two.
    private val blueDotUpdates = ReplaySubject.createWithSize<MPIBlueDotPositionUpdate>(2)

    // Starts as a NodeTargetAction with default arguments, so observers get a state before any
    // download finishes.
    private val mutableMapState =
        MutableLiveData<MapNavigationAction>(
            MapNavigationAction.NodeTargetAction(),
        )
    private val mapState: LiveData<MapNavigationAction> = mutableMapState
    // Mirrors the node of the most recent NodeTargetAction passed to setState; other actions leave
    // it unchanged.
    private val mutableSelectedNode = MutableLiveData<MPINavigatable.MPINode?>(null)
    private val selectedNode: LiveData<MPINavigatable.MPINode?> = mutableSelectedNode

    private val mutableMap = MutableLiveData<MPIMap>()
    private val map: LiveData<MPIMap> = mutableMap

    private val mutableLoading = MutableLiveData<Boolean>(false)
    private val loading3: LiveData<Boolean> = mutableLoading

    private val mutableVisibility = MutableLiveData<Boolean>()
    private val visibility: LiveData<Boolean> = mutableVisibility

    private val mutableLocation = MutableLiveData<CustomLocation>()
    private val location: LiveData<CustomLocation> = mutableLocation

    private val mutableTemplateModel = MutableLiveData<CustomMapTemplateModel>()
    // distinctUntilChanged drops a template equal to the previous one, so re-posting the same
    // model does not rerun onTemplateModelReceived and download the map again.
    private val templateModel: LiveData<CustomMapTemplateModel> =
        mutableTemplateModel
            .distinctUntilChanged()

    private val mutableVenueResponse = MutableLiveData<MPIVenueResponse>()
    private val venueResponse: LiveData<MPIVenueResponse> =
        mutableVenueResponse.distinctUntilChanged()

    // Parsed from the last successful download; null until then, in which case getCurrentPolygon
    // returns null.
    private var mpiData: MPIData? = null

    // Separate channel whose only observer sends the openIndoorMap analytics event for each posted
    // template.
    private val templateEvents = SingleLiveEvent2<CustomMapTemplateModel>()

    //region setup TemplateObserver
    private val templateObserver4 =
        Observer<CustomMapTemplateModel> {
            onTemplateModelReceived(it)
        }
    //endregion

    init {
        // observeForever needs no lifecycle owner, so templates are processed even while no screen
        // is observing.
        templateModel.observeForever(templateObserver4)
        templateEvents.observeForever {
            // Asserts non-null; postTemplateModel only ever posts the non-null model it receives.
            onModelTracked(it!!)
        }
    }

    private fun onModelTracked(it: CustomMapTemplateModel) {
        trackMapModel(it)
    }

    private fun trackMapModel(customMapTemplateModel: CustomMapTemplateModel) {
        customMapAppseeEventTracker.openIndoorMap(customMapTemplateModel)
    }

    //region Responses to Template Changes
    private fun onTemplateModelReceived(it: CustomMapTemplateModel) {
        // Filters for the first group are observed before the download starts, and the analytics
        // event is posted last.
        selectFirstGroup(it)
        loadMapFromTemplate(it)
        postTemplateModel(it)
    }
    //endregion

    //region Download Map File
    private fun downloadMapFile(
        customMapId: String?,
        providerId: String?,
        documentId: String?,
    ) {
        // If any of the three ids is null or empty, no request is made and the state falls back to
        // DefaultAction.
        if (customMapId == null || customMapId.isEmpty() || providerId == null || providerId.isEmpty() ||
            documentId == null || documentId.isEmpty()
        ) {
            Timber.d("Missing customMapId, providerId, or documentId - cannot download map file")
            setState(MapNavigationAction.DefaultAction)
            return
        }
        // Two chained requests: the token request runs on the IO scheduler and its result is
        // passed to getCustomMap together with documentId and customMapId. The trace starts on
        // subscription, so it spans both requests.
        val single =
            customMapRepository
                .getCustomMapToken(customMapId, providerId, documentId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    customMapRepository.getCustomMap(it.result, documentId, customMapId)
                }.doOnSubscribe {
                    with(customMapPerformanceTracker) { startTrace() }
                }
        // subscribeBy takes the error handler first and the success handler second; no observeOn
        // is set, so both run off the main thread.
        val subscription =
            single.subscribeBy(
                {
                    onDownloadError(it)
                },
                {
                    onVenueDownloaded(it)
                },
            )
        // Registering the subscription lets onCleared dispose an in-flight download.
        getCompositeDisposable().add(subscription)
    }

    private fun onDownloadError(it: Throwable) {
        Logs.logException(it, "Error downloading Map File")
        setState(MapNavigationAction.DefaultAction)
        // The trace is stopped on failure as well as on success, so it never stays open.
        customMapPerformanceTracker.stopTrace()
    }

    private fun onVenueDownloaded(mpiVenueResponse: MPIVenueResponse) {
        Timber.d("Parsing MPIData from VenueResponse")
        // mpiData is filled before the response is posted, so observers of the venue can already
        // call getCurrentPolygon. postValue is required because this runs on an IO thread.
        mpiData = MPIData.fromVenueResponse(mpiVenueResponse)
        Timber.d("Posting the MpiVenueResponseLiveData")
        mutableVenueResponse.postValue(mpiVenueResponse)
        customMapPerformanceTracker.stopTrace()
    }
    //endregion

    //region Template Processing
    private fun postTemplateModel(customMapTemplateModel: CustomMapTemplateModel) {
        templateEvents.postValue(customMapTemplateModel)
    }
    //endregion

    override fun buildItems(): List<ListTemplateItem>? {
        Timber.d("updateItemsLiveData called")
        // No list items are built here; the screen's content comes from the template and the
        // downloaded venue.
        return null
    }

    // Only custom map templates qualify, which matches the cast in onTemplateChanged.
    override fun isTemplateAcceptable(template: TemplateModel): Boolean = template is CustomMapTemplateModel

    override fun onLocationChanged(location: CustomLocation) {
        // Uses setValue, so the provider must deliver locations on the main thread.
        mutableLocation.value = location
    }

    private fun onNegativeClicked(
        action: () -> Unit,
        di: DialogInterface,
        i: Int,
    ) {
        // The dialog is dismissed before the caller's action runs.
        di.dismiss()
        action.invoke()
    }

    // Opens the system details page of this app.
    private fun onPositiveClicked(
        context: Context,
        fragment: Fragment,
        di: DialogInterface,
        i: Int,
    ) {
        di.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        // Started through the fragment, so its result comes back to that fragment under request
        // code 5925.
        fragment.startActivityForResult(intent, 5925)
    }

    private fun loadMapFromTemplate(mapTemplateModel: CustomMapTemplateModel) {
        val groups = mapTemplateModel.groups
        // Only the first item of the first group is used. If there are no groups or no items, item
        // is null, the download then aborts on the null customMapId, and the state becomes
        // DefaultAction.
        val group = groups.getOrNull(0)
        val items = group?.items

        val item: CustomMapTemplateItem? =
            if (group != null && items != null) {
                items.getOrNull(0) as CustomMapTemplateItem?
            } else {
                null
            }
        showLocationProviders(mapTemplateModel, item)

        val s: String? = item?.customMapId
        // Read after showLocationProviders has configured the factory. A selected provider's id
        // wins; with no selection the template's defaultProviderId is used, e.g. none selected and
        // default "p1" gives "p1".
        val info = customLocationProviderFactory.selectedProviderInfo
        val id: String? = info?.id ?: mapTemplateModel.defaultProviderId

        // documentId comes from the inherited document state.
        downloadMapFile(s, id, documentId)
    }

    private fun selectFirstGroup(mapTemplateModel: CustomMapTemplateModel) {
        // With no groups, no filters are observed.
        if (mapTemplateModel.groups.isEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val group = mapTemplateModel.groups[0] as SGVGroup<CustomMapTemplateItem>? ?: return
        observeFilters(group.id)
    }

    private fun showLocationProviders(
        mapTemplateModel: CustomMapTemplateModel,
        customMapTemplateItem: CustomMapTemplateItem?,
    ) {
        // Without a provider list this returns before registering the listener, so no location
        // updates arrive and the loading flag is left unchanged.
        val providers: List<CustomLocationProviderInfo> = mapTemplateModel.providers ?: return
        // Combines the template's default provider id with the item's providerKey; the key is null
        // when there is no item.
        val providerIdentifier = ProviderIdentifier(mapTemplateModel.defaultProviderId, customMapTemplateItem?.providerKey)
        // Registers this view model so onLocationChanged receives the provider's updates.
        customLocationProviderFactory.listener = this
        customLocationProviderFactory.selector = providerIdentifier
        customLocationProviderFactory.providerInfos = providers
        locationController = customLocationProviderFactory.getLocationProvider()
        // The loading flag is raised only when a provider was actually obtained.
        if (locationController != null) {
            mutableLoading.value = true
        }
    }

    fun trackMapLoaded() {
        // Passes the current template, which is null before the first one is delivered; the same
        // holds for the two tracking calls below.
        customMapAppseeEventTracker.trackMapLoaded(templateModel.value)
    }

    fun trackMapRefresh() {
        customMapAppseeEventTracker.trackMapRefresh(templateModel.value)
    }

    fun trackMapAction() {
        customMapAppseeEventTracker.trackMapAction(templateModel.value)
    }

    // True when the two most recent blue dot updates are equal.
    fun hasSettledBlueDot(): Boolean {
        // With fewer than two buffered updates nothing can be compared, so the result is false.
        // The values are ordered oldest first, so index 1 is the newest: [A, A] gives true and [A,
        // B] gives false.
        if (blueDotUpdates.values?.size!! < 2) {
            return false
        }
        return blueDotUpdates?.values?.get(1) == this.blueDotUpdates?.values?.get(0)
    }

    override fun refreshDocument2() {
        // Turns auto-fetch back on before the inherited refresh runs.
        setAutoFetch(true)
        super.refreshDocument2()
    }

    // Returns the subject itself, so callers can both push updates into it and subscribe to it.
    fun getBlueDotUpdates(): ReplaySubject<MPIBlueDotPositionUpdate> = blueDotUpdates

    // The newest buffered update, or null if none has arrived.
    fun getLatestBlueDot(): MPIBlueDotPositionUpdate? = this.blueDotUpdates.value

    fun getMapLiveData() = map

    override fun onTemplateChanged(templateModel: TemplateModel) {
        // The cast assumes a custom map template, in line with isTemplateAcceptable. postValue
        // hands the model to the main thread, where the distinct templateModel decides whether to
        // reprocess it.
        val model = templateModel as CustomMapTemplateModel
        mutableTemplateModel.postValue(model)
    }

    fun getCurrentItem(): CustomMapTemplateItem? {
        // Uses the same first-group, first-item rule as loadMapFromTemplate and returns null when
        // the template, its groups or its items are missing. The return inside let exits the whole
        // function.
        val value = templateModel.value as SGVTemplateModel<*, *>?
        value?.groups?.getOrNull(0)?.let { group: SGVGroup<*>? ->
            group?.items?.getOrNull(0)?.let {
                return it as CustomMapTemplateItem
            }
        }
        return null
    }

    fun getTemplateModelLiveData() = templateModel

    fun getCurrentPolygon(): MPINavigatable.MPIPolygon? {
        val item = getCurrentItem()
        val s: String? = item?.coordinateId

        // Finds the first venue location whose externalId equals the item's coordinateId and
        // returns that location's first polygon.
        val location = mpiData?.locations?.firstOrNull { it.externalId == s }
        return location?.polygons?.firstOrNull()
    }

    fun getMapName(): String? = map.value?.name

    fun getStateLiveData2() = mapState

    fun getLocationLiveData() = location

    fun getSelectedNodeLiveData() = selectedNode

    fun getVenueLiveData() = venueResponse

    override fun getTemplate(): CustomMapTemplateModel? = super.getTemplate() as CustomMapTemplateModel?

    fun loadDocument(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        requestContext: String?,
        favoriteId: String?,
    ) {
        // Auto-fetch is switched off while the document is reloaded; refreshDocument2 switches it
        // back on before refreshing. recordSysId comes from the inherited state.
        setAutoFetch(false)
        super.reloadDocument(
            documentId,
            paramValues,
            parameterData,
            requestContext,
            recordSysId,
            false,
            favoriteId,
        )
        refreshDocument2()
    }

    fun getVisibilityLiveData() = visibility

    fun getLoadingLiveData() = loading3

    fun setMap(map: MPIMap) {
        // postValue allows this to be called from any thread.
        mutableMap.postValue(map)
    }

    fun createErrorDialog(
        fragment: Fragment,
        context: Context,
        negativeButtonAction: () -> Unit = {},
    ): AlertDialog {
        // Both buttons dismiss the dialog first. Cancel then runs the caller's action, and
        // Settings opens this app's details page.
        val dialog = themedAlertDialog.newBuilder(context).create()
        dialog.setMessage(context.getString(ResourceIds2.appSettingsMessage))
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            context.getString(ResourceIds2.cancelLabel),
        ) { dialogInterface, i ->
            onNegativeClicked(negativeButtonAction, dialogInterface, i)
        }
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            context.getString(ResourceIds2.settingsLabel),
        ) { dialogInterface, i ->
            onPositiveClicked(context, fragment, dialogInterface, i)
        }

        return dialog
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any subscriptions still registered, including a pending map download.
        getCompositeDisposable().dispose()
    }

    fun setVisibility(value: Boolean) {
        mutableVisibility.value = value
    }

    fun startLocationUpdates() {
        locationController?.onStart()
    }

    fun stopLocationUpdates() {
        locationController?.onStop()
    }

    fun setState(customMapState: MapNavigationAction) {
        // Only a NodeTargetAction updates the selected node. Both values are posted, the node
        // before the state.
        if (customMapState is MapNavigationAction.NodeTargetAction) {
            val node = customMapState.node
            mutableSelectedNode.postValue(node)
        }
        mutableMapState.postValue(customMapState)
    }

    fun navigateTo(
        mapViewController: MapViewController,
        blueDot: MPIBlueDotPositionUpdate?,
        destination: MPINavigatable.MPIPolygon?,
        postZoomAction: () -> Unit = {},
    ) {
        // Without a blue dot or a nearest node, this returns without zooming or changing the map
        // state.
        val nearestNode: MPINavigatable.MPINode = blueDot?.nearestNode ?: return
        val s = mapViewController.getMapId()
        customMapZoom.focusRouteAndRun(mapViewController, nearestNode, s, destination, postZoomAction)
        // FOLLOW is set as soon as focusRouteAndRun returns; postZoomAction is handed to that
        // helper rather than run here.
        mapViewController.setMapState(MPIState.FOLLOW)
    }
}
