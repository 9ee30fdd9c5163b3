/*
 * Holds the state and map actions behind a custom indoor map screen: loading, directions, journey
 * phase, accessible routing, the instruction card, location requests and an embedded mobile view.
 * The screen passes in a MapViewController, and the view model tells it what to draw: start dot,
 * destination pin, journey path and camera focus. Fetched directions go through updateDirections
 * into directionsState, and from there into the instruction card and mobile-view visibility
 * LiveData. The journey phase moves from DESTINATION_OVERVIEW to ROUTE_OVERVIEW and then toggles
 * with NAVIGATION_STARTED; blue-dot updates only reroute while navigation has started. Location
 * requests are single-flight, tracked in routeJob until they succeed, fail or the view model is
 * cleared.
 */
package custommap2

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.ui4.ColorUtils2
import app.custommap.CustomLocation
import app.custommap.InstructionItem
import app.custommap.LoadState
import app.custommap.NavigationPhase
import app.custommap.NavigationState
import app.bottomsheet.BottomSheetState
import app.custommap.PerformanceTraceRepository
import io.reactivex.rxjava3.disposables.Disposable
import app.event.EventActionHandler
import javax.inject.Inject
import javax.inject.Provider
import app.livedata.CombinedLiveData
import app.livedata.SingleLiveEvent2
import logging.Logger
import obrelia.NotificationSettings
import app.model.ThemeColors
import app.offline.capabilities.ServerCapabilities
import io.reactivex.rxjava3.subjects.ReplaySubject
import app.refresh.ClientRefreshManager
import app.refresh2.CacheManager
import app.report.list.DocumentViewModel
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.sgv.SgvStyle
import org.reactivestreams.Publisher
import org.reactivestreams.Subscription
import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable.MPINode
import com.dalrorix.sdk.models.MPINavigatable.MPIPolygon
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.web.MPIOptions
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.mobilesky.utils.toHexString
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import com.zennetec.sdk.utils.NetworkMonitor
import com.zennetec.sdk.utils.Result2

/**
 * Extends DocumentViewModel, passing most injected dependencies straight to it; only the icon
 * builder, zoom helper, location waiter, performance tracker and card settings are kept here.
 */
class CustomMapViewModel @Inject internal
constructor(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    tracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    chartReportRepository: ChartReportRepository,
    favoritesRepository: FavoritesRepository?,
    serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    emptyStateRepositoryProvider: Provider<EmptyStateRegistry>,
    private val customMapIconFactory: MarkerHtmlBuilder,
    private val customMapZoom: MapNavigationHelper,
    private val validLocation: LocationWaiter,
    private val customMapPerformanceTracker: PerformanceTraceRepository,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentScreenOmissionAdmission: CacheManager,
    offlineTransitionFeatureConditionHelper: ServerCapabilities,
    eventsRepository: EventActionHandler,
    private val mobileCardsPropertyProvider: NotificationSettings,
    wbaCoordinator: PendingWbaRequests,
    connectivityHelper: NetworkMonitor,
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    tracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepoProvider,
    chartReportRepository,
    favoritesRepository,
    emptyStateRepositoryProvider,
    clientRefreshManager,
    refreshCurrentScreenOmissionAdmission,
    offlineTransitionFeatureConditionHelper,
    eventsRepository,
    wbaCoordinator,
    connectivityHelper,
) {

    @JvmField var searchQuery: String? = null

    // Starts with an empty CustomMapDirections, so readers of its value see an object rather than
    // null before any route is fetched.
    private val mutableDirectionsState = MutableLiveData(CustomMapDirections())

    val directionsState: LiveData<CustomMapDirections> = mutableDirectionsState

    // Starts as LOADING; onRouteLoading and onRouteSuccess switch it, and each switch also starts
    // or stops a performance trace.
    private val mutableLoadingState = MutableLiveData(LoadState.LOADING)

    val loadingState: LiveData<LoadState> = mutableLoadingState

    // Updated through setMapState with postValue and read only by isFollowingNavigation, so a
    // newly set state may not be visible right away.
    private val mapState = MutableLiveData<MPIState?>()

    // Written only from showRouteOverview and toggleNavigation, with setValue, so those callers
    // must run on the main thread.
    private val journeyStage = MutableLiveData(NavigationPhase.DESTINATION_OVERVIEW)

    private val accessibilityEnabled = MutableLiveData(false)


    // Pairs the phase with the accessibility flag; a null from either source falls back to
    // DESTINATION_OVERVIEW or false.
    val journeyState: LiveData<NavigationState> = CombinedLiveData(
        journeyStage,
        accessibilityEnabled,
        NavigationPhase.DESTINATION_OVERVIEW,
        false,
        NavigationState(NavigationPhase.DESTINATION_OVERVIEW, false),
    ) { j, b ->
        NavigationState(j ?: NavigationPhase.DESTINATION_OVERVIEW, b ?: false)
    }

    // Builds the card from the second instruction (index 1), so a route with fewer than two
    // instructions has no card. The card is shown only while the phase is NAVIGATION_STARTED and
    // is null in every other phase.
    private val instructionCard: LiveData<InstructionItem?> = CombinedLiveData(
        journeyStage,
        directionsState.map {
            // The path maps come from directionsState's current value, which is the object just
            // emitted, because updateDirections mutates and re-posts that same instance.
            it.directions?.instructions?.getOrNull(1)?.let { next ->
                InstructionItem.from(
                    application.resources,
                    next,
                    directionsState.value?.currentPathMaps ?: emptyList(),
                )
            }
        },
        NavigationPhase.DESTINATION_OVERVIEW,
        null,
        null,
    ) { j, i -> i.takeIf { j == NavigationPhase.NAVIGATION_STARTED } }


    // Falls back to 0 whenever there is no card, for example outside NAVIGATION_STARTED.
    val instructionCount: LiveData<Int> = instructionCard
        .map { it?.count ?: 0}

    // distinctUntilChanged skips re-emission when the same card comes back; with no card the text
    // is an empty string.
    val instructionText: LiveData<String> = instructionCard
        .distinctUntilChanged().map { it?.text ?: "" }

    // The instruction card's icon and the accessible-route toggle, as the map screen binding reads them.
    val imageResource: LiveData<Int> = instructionCard.map { it?.iconRes ?: 0 }

    // Exposes the accessibility flag directly, so the toggle reflects whatever toggleAccessibility
    // last posted.
    val toggleState: LiveData<Boolean> = accessibilityEnabled


    private val mutableBottomSheetState = MutableLiveData<BottomSheetState?>()

    // distinctUntilChanged means posting the same BottomSheetState twice in a row reaches
    // observers only once.
    val bottomSheetState: LiveData<BottomSheetState?> = mutableBottomSheetState.distinctUntilChanged()


    // Non-null while a location wait from requestLocation is in flight; requestLocation checks it
    // to refuse overlapping requests, and cancelRouteJob clears it.
    private val routeJob = MutableLiveData<Subscription?>(null)

    // True exactly while routeJob holds a subscription.
    val routeInProgress: LiveData<Boolean> = routeJob.map { it != null }


    // Posted only by validateDirections, carrying either the directions or a no-route failure.
    private val directionsResult = SingleLiveEvent2<Result2<MPIDirections>>()

    private val directionsResultLiveData: LiveData<Result2<MPIDirections>> = directionsResult

    // Set only for LocationChoice.CurrentLocation requests; a GetDirections request reports
    // failure through errorEvent instead.
    private val locationResult = SingleLiveEvent2<Result2<CustomLocation>>()

    val locationResultLiveData: LiveData<Result2<CustomLocation>> = locationResult

    private val errorEvent = SingleLiveEvent2<Throwable>()

    val errorLiveData: LiveData<Throwable> = errorEvent

    // True when the current route crosses more than one map and the phase is ROUTE_OVERVIEW.
    private val mobileViewVisible = MediatorLiveData<Boolean>()


    private val mobileViewVisibleLiveData: LiveData<Boolean> = mobileViewVisible

    init {
        // Recomputed only when directionsState emits; a phase change alone does not update it
        // until new directions arrive.
        mobileViewVisible.addSource(directionsState) { g ->
            mobileViewVisible.postValue(
                g.currentPathMaps.size > 1 && isRouteOverview(),
            )
        }
    }

    // Cancels the pending location subscription, clears it so routeInProgress turns false, and
    // ends the location trace started in requestLocation.
    private fun cancelRouteJob() {
        routeJob.value?.cancel()
        routeJob.value = null
        customMapPerformanceTracker.stopLocationTrace()
    }

    private fun isRouteOverview() = (journeyState.value?.phase) == NavigationPhase.ROUTE_OVERVIEW

    // Both conditions are needed: the blue dot must be in FOLLOW state and the user must have
    // started navigation.
    private fun isFollowingNavigation() = mapState.value == MPIState.FOLLOW && journeyState.value?.phase == NavigationPhase.NAVIGATION_STARTED

    // Switches the shown map to the blue dot's map only when both maps are known, they differ and
    // navigation is being followed; otherwise the user's chosen floor stays.
    private fun updateBlueDotMap(mapViewController: MapViewController, blueDotMap: MPIMap?, currentMap: MPIMap?) {
        if (blueDotMap != null && currentMap != null) {
            if (blueDotMap.id != currentMap.id && isFollowingNavigation()) {
                mapViewController.setMap(blueDotMap.id)
            }
        }
    }

    // Mutates the passed object in place, moving the old directions into previousDirections, then
    // rebuilds the ordered, de-duplicated list of maps the route touches. For example,
    // instructions A→A and A→B give [A, B]; a route with no map changes gives [], which falls back
    // to the current map.
    private fun updateDirections(customMapDirections: CustomMapDirections, directions: MPIDirections, currentMap: MPIMap?) {
        val newDirectionsState = customMapDirections
        newDirectionsState.previousDirections = newDirectionsState.directions
        newDirectionsState.directions = directions
        val currentPathMaps = mutableListOf<MPIMap>()
        directions.instructions.forEach { instruction ->
            instruction.action?.fromMap?.let { fromMap ->
                if (!currentPathMaps.contains(fromMap)) currentPathMaps += fromMap
            }
            instruction.action?.toMap?.let { toMap ->
                if (!currentPathMaps.contains(toMap)) currentPathMaps += toMap
            }
        }

        currentMap?.let { map ->
            if (currentPathMaps.isEmpty()) currentPathMaps += map
        }
        newDirectionsState.currentPathMaps = currentPathMaps
        // postValue delivers later on the main thread, so callers on any thread may use it.
        mutableDirectionsState.postValue(newDirectionsState)
    }

    fun drawPathToDestination(
        mapViewController: MapViewController,
        blueDot: MPIBlueDotPositionUpdate?,
        manualSetStartLocation: MPINode?,
        fetchedDirections: MPIDirections?,
    ) {
        // A manually chosen start node wins over the blue dot's nearest node; with neither,
        // nothing is focused.
        val startLocation = manualSetStartLocation ?: blueDot?.nearestNode ?: return
        val currentMap = startLocation.map ?: return
        // Prefers the freshly fetched directions and falls back to the stored ones, returning if
        // neither exists.
        val path = fetchedDirections?.path ?: (directionsState.value?.directions ?: return).path
        customMapZoom.focusPath(mapViewController, currentMap, path)
    }

    // Enables the blue dot and then marks the start node with an empty-circle icon; a null node is
    // only logged.
    fun showStartLocation(mapViewController: MapViewController, startLocation: MPINode?) {
        if (startLocation == null) {
            Logger.forest.log("Start Location MPINode is null - cannot create grey dot icon")
        } else {
            mapViewController.enableBlueDot()
            mapViewController.showPinAtNode(startLocation, customMapIconFactory.buildEmptyCircleHtml())
        }
    }

    // Pins the destination at its first entrance and highlights the polygon in the theme's primary
    // color; a null polygon or one with no entrances is only logged.
    fun showDestinationPin(
        mapViewController: MapViewController,
        destinationPolygon: MPIPolygon?,
        pinColor: String?,
        themeColors: ThemeColors,
    ) {
        when {
            destinationPolygon == null -> {
                Logger.forest.log("Destination MPIPolygon is null - cannot create destination pin")
            }
            destinationPolygon.entrances.isEmpty() -> {
                Logger.forest.log("Destination Entrances MPINodes list is empty - cannot create destination pin")
            }
            else -> {
                val destinationPinIcon = customMapIconFactory.buildPinHtml(pinColor, themeColors)
                mapViewController.showDestinationPin(destinationPolygon.entrances[0], destinationPinIcon)
                mapViewController.highlightPolygon(destinationPolygon, ColorUtils2.toRgbHex(themeColors.primaryColor), 1.0)
            }
        }
    }

    // The map-follow step runs before the phase check, but updateBlueDotMap itself acts only while
    // navigation has started and is followed.
    fun onBlueDotUpdated(
        mapViewController: MapViewController,
        blueDotPositionUpdate: MPIBlueDotPositionUpdate,
        currentMap: MPIMap?,
        areNearestNodesEqual: Boolean,
        destinationPolygon: MPIPolygon?,
    ) {
        updateBlueDotMap(mapViewController, blueDotPositionUpdate.map, currentMap)

        // Prevent managing navigation until the user has started
        if (journeyState.value?.phase != NavigationPhase.NAVIGATION_STARTED) {
            return
        }

        // Make sure nearest node changes
        if (areNearestNodesEqual) return

        val nearestNode = blueDotPositionUpdate.nearestNode ?: return
        destinationPolygon ?: return
        // Make sure you haven't reached the destination
        if (destinationPolygon.entrances.contains(nearestNode)) return

        val navigationAccessibilityStatus = accessibilityEnabled.value ?: false
        // Routes with the current accessible-route setting, so toggling accessibility takes effect
        // on the next node change.
        mapViewController.navigateToPolygon(destinationPolygon, nearestNode, navigationAccessibilityStatus)
    }

    fun showRouteOverview() {
        journeyStage.value = NavigationPhase.ROUTE_OVERVIEW
    }

    // Clears any earlier journey first, then draws the new one with the theme's primary color for
    // both the path and the instruction labels.
    fun drawJourney(
        mapViewController: MapViewController,
        directions: MPIDirections,
        themeColors: ThemeColors,
        context: Context,
    ) {
        // A single hex color string is reused for the label icon, the path and the journey itself.
        val pathColorString = themeColors.primaryColor.toHexString()
        mapViewController.clearJourney()
        val instructionIconHtml = customMapIconFactory.buildLabelHtml(context, pathColorString)
        val path = MPIOptions.Path(pathColorString, null, 15.0, 15.0, 0.0)
        val journey = MPIOptions.Journey(
            instructionIconHtml,
            "",
            "",
            path,
            pathColorString,
        )
        mapViewController.drawJourney(directions, journey)
    }


    // Getter kept beside the private LiveData field so callers observe it without reaching the
    // field itself.
    fun getDirectionsResult() = directionsResultLiveData

    // Null directions are ignored; otherwise the state is updated, and the camera is refocused
    // only in ROUTE_OVERVIEW.
    fun onDirectionsFetched(
        directions: MPIDirections?,
        mapViewController: MapViewController,
        blueDot: MPIBlueDotPositionUpdate?,
        manualSetStartLocation: MPINode?,
        currentMap: MPIMap?,
    ) {
        val newDirections = directions ?: return
        updateDirections(directionsState.value ?: CustomMapDirections(), newDirections, currentMap)
        if (isRouteOverview()) {
            drawPathToDestination(mapViewController, blueDot, manualSetStartLocation, newDirections)
        }
    }

    fun onRouteSuccess() {
        mutableLoadingState.postValue(LoadState.SUCCESS)
        customMapPerformanceTracker.stopMapLoadTrace()
        customMapPerformanceTracker.stopTrace()
    }

    fun onRouteLoading() {
        mutableLoadingState.postValue(LoadState.LOADING)
        customMapPerformanceTracker.startMapLoadTrace()
    }

    // A route counts as failed only when its first instruction text equals the localized no-route
    // string and its distance is exactly 0.0. An empty instruction list is reported as success.
    fun validateDirections(context: Context, directions: MPIDirections) {
        val noRouteMessage = context.resources.getString(ResourceIds2.noRouteFound)
        val firstInstructionFailed = directions.instructions.getOrNull(0)?.let {
            it.instruction == noRouteMessage && it.distance == 0.0
        } ?: false
        if (firstInstructionFailed) {
            directionsResult.postValue(Result2.Failure(Throwable(noRouteMessage)))
        } else {
            directionsResult.postValue(Result2.Success(directions))
        }
    }

    // Returns false when the template lacks ids, an item view or an item. It returns true when the
    // template is valid, including the case where it has no root view and nothing is drawn.
    fun renderMobileView(
        context: Context?,
        mobileView: FrameLayout?,
        themeColors: Provider<ThemeColors>,
        customMapTemplateModel: CustomMapTemplateModel,
    ): Boolean {

        // Both ids are taken from the first item of the first group, and the same item is bound
        // below.
        val coordinateId = customMapTemplateModel.groups?.getOrNull(0)?.items?.getOrNull(0)?.coordinateId
        val customMapId = customMapTemplateModel.groups?.getOrNull(0)?.items?.getOrNull(0)?.customMapId

        if (coordinateId.isNullOrEmpty() || customMapId.isNullOrEmpty()) {
            Logger.forest.log("Missing coordinateId or customMapId - not rendering MobileView")
            return false
        }

        val itemView = customMapTemplateModel.itemViews.getOrNull(0) ?: return false
        // Nothing to render, but the template itself is valid
        val template = itemView.rootView ?: return true
        val item = customMapTemplateModel.groups.getOrNull(0)?.items?.getOrNull(0) ?: return false

        val sgvView = context?.let {
            SGViewFactory
                .createRootContainer(
                    it,
                    template,
                    themeColors,
                    mobileCardsPropertyProvider.getIsCardsEnabled(),
                    mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(context) else true,
                    SGViewFactory.LayoutParamType.MATCH_BOTH,
                    null,
                    null,
                    null,
                    null,
                    analytics2,
                )
        }

        // Binds the item before the view replaces any previous content of the container.
        sgvView?.bind(item, SgvStyle.fromTheme(themeColors))
        mobileView?.removeAllViews()
        mobileView?.addView(sgvView)
        return true
    }

    // Returns null without doing anything while another request is pending. Otherwise it clears
    // the current map selection and waits for a location through LocationWaiter.
    fun requestLocation(
        locationAction: LocationChoice,
        publisher: Publisher<CustomLocation>,
        subject: ReplaySubject<MPIBlueDotPositionUpdate>,
        mapViewController: MapViewController,
    ): Disposable? {
        if (routeJob.value != null) return null
        mapViewController.clearSelection()

        return validLocation.awaitLocation(5, mapViewController, subject, publisher)
            .doOnSubscribe {
                // Stored as soon as the subscription starts, so a second call made before the
                // result arrives is refused.
                routeJob.value = it
                customMapPerformanceTracker.startLocationTrace()
            }
            .subscribe({ location ->
                cancelRouteJob()
                when (locationAction) {
                    LocationChoice.CurrentLocation -> locationResult.setValue(Result2.Success(location))
                    // A GetDirections request does not emit the location; the located blue dot
                    // serves as the start and the phase moves to ROUTE_OVERVIEW.
                    LocationChoice.GetDirections -> showRouteOverview()
                }
            }, { error ->
                cancelRouteJob()
                // The blue dot is turned off on failure so a stale position is not shown.
                mapViewController.disableBlueDot()

                when (locationAction) {
                    LocationChoice.CurrentLocation -> locationResult.setValue(Result2.Failure(error))
                    LocationChoice.GetDirections -> errorEvent.setValue(error)
                }
            })
    }

    fun setBottomSheetState(state: BottomSheetState) {
        mutableBottomSheetState.postValue(state)
    }

    // Posts the opposite of the current flag; since postValue is asynchronous, two quick toggles
    // can both read the same old value.
    fun toggleAccessibility() {
        val value = accessibilityEnabled.value == false
        Logger.forest.log("Accessibility Toggled: $value")
        accessibilityEnabled.postValue(value)
    }

    // The first call, from any phase other than NAVIGATION_STARTED, starts navigation and puts the
    // blue dot in FOLLOW. Later calls move back and forth between ROUTE_OVERVIEW and
    // NAVIGATION_STARTED.
    fun toggleNavigation(mapView: MPIMapView) {
        if (journeyStage.value == NavigationPhase.NAVIGATION_STARTED) {
            journeyStage.value = NavigationPhase.ROUTE_OVERVIEW
        } else {
            journeyStage.value = NavigationPhase.NAVIGATION_STARTED
            mapView.blueDotManager.setState(MPIState.FOLLOW)
        }
    }

    fun setMapState(state: MPIState) {
        mapState.postValue(state)
    }

    // Feeds an externally supplied location into the map as a blue-dot position, stamped with the
    // current time in milliseconds.
    fun updateCustomPosition(mapViewController: MapViewController, customLocation: CustomLocation) {
        val coordinates = MPIPosition.MPICoordinates(
            customLocation.latitude,
            customLocation.longitude,
            customLocation.accuracy,
            customLocation.floor,
        )
        val updatedPosition =
            MPIPosition(
                System.currentTimeMillis().toDouble(),
                coordinates,
                "SUCCESS",
                null,
            )

        mapViewController.updatePosition(updatedPosition)
    }

    // Cancels any pending location wait so its callbacks cannot touch LiveData after the view
    // model is gone.
    override fun onCleared() {
        super.onCleared()
        cancelRouteJob()
    }

    // Focuses the destination polygon relative to the map currently shown, whose id may be null.
    fun highlightDestination(mapViewController: MapViewController, destination: MPIPolygon?) {
        val currentMapId = mapViewController.getMapId()
        customMapZoom.focusPolygon(mapViewController, destination, currentMapId)
    }

    // Refocuses the stored route path on the current map, doing nothing if there is no map id or
    // no stored path yet.
    fun updatePath(mapViewController: MapViewController) {
        val currentMapId = mapViewController.getMapId() ?: return
        val path = directionsState.value?.directions?.path ?: return

        customMapZoom.focusPath(mapViewController, currentMapId, path)
    }

    fun getMobileViewVisible(): LiveData<Boolean> {
        return mobileViewVisibleLiveData
    }

}
