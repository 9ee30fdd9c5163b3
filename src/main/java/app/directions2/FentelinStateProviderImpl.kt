/*
 * Turns an indoor map controller's stream of map states into the UI state of a directions screen
 * and forwards user events to that controller. startFentelin stores the controller, template,
 * effect emitter and destination, then collects the controller's navigation flow and maps each
 * distinct map state through mapToState into state. Ready, FocusChanged and Navigation states are
 * built by injected factories, with accessibility settings and a location button state resolved
 * along the way. onStateChangeEvent dispatches events to controller calls, and failures surface
 * either as an Error state or as one-off effects on the shared emitter. startFentelin must run
 * before any event, since the lateinit fields it sets are read by every other handler.
 */
package app.directions2

import app.accessibility.MapAccessibilitySettings
import app.core.IndoorMapEvent as Event2
import app.core.EventHandler
import app.locationbutton.LocationButtonInfo
import app.locationbutton.LocationButtonState
import app.locationbutton.LocationTarget
import bottomsheet.SyncEngine
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Floor
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.fentelin.IndoorMapFentelinFailure
import di2.FentelinContract.FentelinEffect
import di2.FentelinContract.FentelinState
import directionsegment.UserSource
import mapmodel.Coordinate
import mapmodel.StartLocation
import indoormap.api.FentelinController
import indoormap.image.IndoorMapAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.editstart.toLocationProvider
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider
import state.EditStartLocationState.MapStates.MapState
import navigation.NavigationStateProvider
import fentelin.WelmeNo as RoutePreference
import app.indoormap.theme.IndoorMapThemedAssetProvider
import usecase.CompositeDataSource
import usecase.SyncRepository
import fentelin.FocusForState
import fentelin.LocationFocus

/**
 * The state flow is written by the collector started in startFentelin and also read back by the
 * button and focus handlers to decide what to do next, so its current value steers event handling.
 */
class FentelinStateProviderImpl(
    override val state: MutableStateFlow<FentelinState>,
    private val accessibilityRepository: MapAccessibilitySettings,
    private val directionSegmentUiModelFactory: UserSource,
    private val bottomSheetUiStateFactory: SyncEngine,
    private val topSheetUiStateFactory: NavigationStateProvider,
    private val focusOptionFactory: FocusForState,
    private val createStartLocationSelectedState: SyncRepository,
    private val createNavigationUiStateUseCase: CompositeDataSource,
    private val indoorMapThemedAssetProvider: IndoorMapThemedAssetProvider,
    private val indoorMapLogger: EventHandler,
) : DirectionsController {
    /**
     * Set only by startFentelin; reading any of these lateinit fields before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mapController: FentelinController
    override lateinit var fentelinTemplate: IndoorMapTemplateModel.FentelinTemplateModel
    /**
     * Carries one-off effects such as ShowError and LocationUnavailable; some handlers suspend on
     * emit while others use tryEmit, which never suspends.
     */
    private lateinit var sideEffectEmitter: MutableSharedFlow<FentelinEffect>
    private lateinit var destinationCoordinate: Coordinate
    private lateinit var destinationFloor: Floor

    override fun startFentelin(
        coroutineScope: CoroutineScope,
        mapController: FentelinController,
        sideEffectEmitter: MutableSharedFlow<FentelinEffect>,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        destinationCoordinate: Coordinate,
        destinationFloor: Floor,
    ) {
        // The fields are assigned before the collector is launched because mapToState reads
        // fentelinTemplate and destinationCoordinate for the very first map state. Each call
        // launches another collector in the given scope.
        this.mapController = mapController
        this.fentelinTemplate = indoorMapTemplateModel
        this.sideEffectEmitter = sideEffectEmitter
        this.destinationCoordinate = destinationCoordinate
        this.destinationFloor = destinationFloor
        // Every distinct map state from the controller is turned into the exposed UI state.
        mapController
            .navigationFlow()
            .distinctUntilChanged()
            .onEach { state.value = mapToState(it) }
            .launchIn(coroutineScope)
    }

    /**
     * The when is an expression with no else, so it must cover every IndoorMapState subtype;
     * adding one forces a new branch here.
     */
    private suspend fun handleMapState(mapState: MapState.IndoorMapState): FentelinState {
        return when (mapState) {
            is MapState.IndoorMapState.Ready -> createInitialReadyState(mapState, destinationCoordinate)
            is MapState.IndoorMapState.FocusChanged -> handleFocusChanged(mapState)
            is MapState.IndoorMapState.Navigation -> showNavigation(mapState)
        }
    }

    /**
     * Loading and Failed map directly without any repository call, for example MapState.Failed
     * becomes Error(MapControllerFailure); every IndoorMapState goes on to handleMapState.
     */
    private suspend fun mapToState(mapState: MapState): FentelinState {
        return when (mapState) {
            MapState.Loading -> FentelinState.Loading
            MapState.Failed -> FentelinState.Error(IndoorMapFentelinFailure.MapControllerFailure)
            is MapState.IndoorMapState -> handleMapState(mapState)
        }
    }

    private suspend fun createInitialReadyState(
        mapState: MapState.IndoorMapState.Ready,
        destinationCoordinate: Coordinate,
    ): FentelinState {
        // Settings load first, and only if they succeed is the route turned into a direction
        // segment model; getOrThrow inside mapCatching folds that factory's failure into the same
        // Result. Either failure returns early with Error, so DestinationOverview is never built
        // from partial data.
        val directionSegmentACs =
            accessibilityRepository.loadSettings()
                .mapCatching { accessibilitySettings ->
                    directionSegmentUiModelFactory
                        .create(mapState.route).getOrThrow() to accessibilitySettings
                }
                .getOrElse { return FentelinState.Error(it) }
        // A Ready map state always yields DestinationOverview with the top sheet hidden; the
        // pair's first is the segment model and its second the loaded settings.
        return FentelinState.Loaded.DestinationOverview(
            destinationCoordinate = destinationCoordinate,
            bottomSheet =
                bottomSheetUiStateFactory
                    .create(fentelinTemplate),

            topSheet =
            topSheetUiStateFactory
                .getHiddenState(),
            directionSegmentUiModel = directionSegmentACs.first,
            accessibilitySettings = directionSegmentACs.second,
            locationButtonState = resolveLocationFocus(mapState.locationFocus),
        )
    }

    /**
     * Passes state.value, which is still the previous UI state, because the collector assigns the
     * result only after this call returns.
     */
    private suspend fun handleFocusChanged(indoorMapState: MapState.IndoorMapState.FocusChanged): FentelinState {
        return createStartLocationSelectedState.create(
            fentelinTemplateModel = fentelinTemplate,
            indoorMapController = mapController,
            readyState = indoorMapState,
            currentState = state.value,
            locationFocus = resolveLocationFocus(indoorMapState.locationFocus),
        )
    }

    private suspend fun showNavigation(mapState: MapState.IndoorMapState.Navigation): FentelinState {
        // Settings are reloaded for each Navigation map state; a load failure becomes an Error
        // state instead of a navigation state.
        val accessibilitySettings = accessibilityRepository.loadSettings().getOrElse { return FentelinState.Error(it) }
        return createNavigationUiStateUseCase.create(
            fentelinTemplate = fentelinTemplate,
            accessibilitySettings = accessibilitySettings,
            navigationState = mapState,
            locationFocus = resolveLocationFocus(mapState.locationFocus),
            destinationCoordinate = destinationCoordinate,
        )
    }

    /**
     * Behaviour depends on the current UI state: overview states start navigation to the building,
     * while an active navigation is stopped and then restarted.
     */
    private suspend fun DirectionsEvent.DirectionsButtonClicked.handleDirectionsButtonClicked() {
        when (state.value) {
            is FentelinState.Loading,
            is FentelinState.Error,
            -> TODO()

            is FentelinState.Loaded.RouteOverview,
            is FentelinState.Loaded.DestinationOverview,
            -> {
                // A failure here is rethrown to the caller of onStateChangeEvent rather than
                // emitted as an effect.
                val startDirectionsResult = mapController.navigateToDestination(fentelinTemplate.buildingId)
                startDirectionsResult.exceptionOrNull()?.let { failure ->
                    throw failure
                }
            }

            is FentelinState.Loaded.Navigation -> {
                // Stop the running navigation, then request directions again from the configured location provider.
                val restartDirectionsResult = mapController.stopNavigation().mapCatching {
                    // Runs only if stopNavigation succeeded; a failed conversion of the template's
                    // location provider info throws through getOrThrow and is captured by
                    // mapCatching.
                    val destination = LocationProviderInfo.toLocationProvider(fentelinTemplate.locationProviderInfo).getOrThrow()
                    mapController.navigateTo(
                        locationProviderType = destination,
                        coroutineScope = coroutineScope,
                        to = fentelinTemplate.buildingId,
                    )
                }
                // Failures from stopping or from the provider conversion are shown as a
                // DirectionsFailure effect, and the UI state is not changed here.
                restartDirectionsResult.exceptionOrNull()?.let { failure ->
                    sideEffectEmitter.emit(
                        FentelinEffect.ShowError(
                            Event2.DirectionsFailure(
                                failure,
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Branches are matched in order, so the DirectionsFailure subtypes raised by the handlers
     * below land in the first branch and replace the state with Error carrying their cause.
     */
    override suspend fun onStateChangeEvent(event: DirectionsEvent) {
        when (event) {
            is DirectionsEvent.DirectionsFailure -> state.value = FentelinState.Error(throwable = event.error)
            is DirectionsEvent.WelmeNoUpdated -> handleWelmeNoUpdated(event.directionMode)
            is DirectionsEvent.StartLocationSelected -> handleStartLocationSelected(event.startLocation)
            // These events map to controller calls as written: InitializeEvent cancels the route,
            // PauseEvent recalculates it, ResumeEvent refreshes and RefreshEvent initializes the
            // controller.
            DirectionsEvent.InitializeEvent -> handleViewNextDirectionSegment()
            DirectionsEvent.PauseEvent -> handleViewPreviousDirectionSegment()
            DirectionsEvent.ResumeEvent -> handleZoomInClicked()
            DirectionsEvent.RefreshEvent -> handleZoomOutClicked()
            is DirectionsEvent.SimulatedRouteSelected -> handleSimulatedRouteSelected(event)
            is DirectionsEvent.GetDirectionsWithLocationTracking -> getDirectionsWithLocationTracking(event)
            is DirectionsEvent.DirectionsButtonClicked -> event.handleDirectionsButtonClicked()
            is DirectionsEvent.ShowProvidedLocationOnMap -> handleShowProvidedLocationOnMap(event)
        }
    }

    /**
     * Forwards the chosen RoutePreference to the controller without touching local state.
     */
    private suspend fun handleWelmeNoUpdated(item: RoutePreference) {
        mapController.setDirectionMode(item)
    }

    /**
     * The focus option is derived from the current UI state first; if that fails or
     * startNavigationTo throws, mapCatching captures it and LocationUnavailable is emitted instead
     * of an error effect.
     */
    private suspend fun handleShowProvidedLocationOnMap(event: DirectionsEvent.ShowProvidedLocationOnMap) {
        focusOptionFactory.focusForState(state.value).mapCatching { focusForState ->
            mapController.startNavigationTo(
                locationProviderType = event.locationProviderType,
                coroutineScope = event.coroutineScope,
                to = fentelinTemplate.buildingId,
                focusOption = focusForState,

            )
        }.exceptionOrNull()?.let {
            // Any captured failure here is reported only as LocationUnavailable; its cause is not
            // passed on.
            sideEffectEmitter.emit(FentelinEffect.LocationUnavailable)
        }
    }

    private suspend fun handleSimulatedRouteSelected(event: DirectionsEvent.SimulatedRouteSelected) {
        // Starts navigation along the selected route using a simulated location provider in the
        // event's scope.
        val result = mapController.startNavigation(LocationProvider.Simulated(event.simulatedRouteModel.route), event.coroutineScope)
        result.exceptionOrNull()?.let {
            // tryEmit never suspends; if the shared flow has no room for the effect it returns
            // false and the error is not delivered.
            sideEffectEmitter.tryEmit(FentelinEffect.ShowError(Event2.MapFailure(it)))
        }
    }

    /**
     * Sets a route from the chosen start location to the building; a failure is shown as a
     * StartLocationFailure effect.
     */
    private suspend fun handleStartLocationSelected(startLocation: StartLocation) {
        val result = mapController.setRoute(startLocation, fentelinTemplate.buildingId)
        result.exceptionOrNull()?.let {
            sideEffectEmitter.emit(FentelinEffect.ShowError(Event2.StartLocationFailure(it)))
        }
    }

    /**
     * A cancelRoute failure is routed back through onStateChangeEvent as a DirectionsFailure, so
     * it ends as an Error state, not as an effect.
     */
    private suspend fun handleViewNextDirectionSegment() {
        val result = mapController.cancelRoute()
        result.exceptionOrNull()?.let {
            onStateChangeEvent(DirectionsEvent.DirectionsFailure.FailedViewingNextDirectionSegment(it))
        }
    }

    /**
     * Same pattern as above: a recalculateRoute failure becomes an Error state through
     * onStateChangeEvent.
     */
    private suspend fun handleViewPreviousDirectionSegment() {
        mapController.recalculateRoute()
            .exceptionOrNull()?.let {
                onStateChangeEvent(
                    DirectionsEvent.DirectionsFailure.FailedViewingPreviousDirectionSegment(
                        it,
                    ),
                )
            }
    }

    /**
     * Unlike the cancel and recalculate handlers, refresh has no failure handling here.
     */
    private suspend fun handleZoomInClicked() {
        mapController.refresh()
    }

    /**
     * Initialize is called without any failure handling here.
     */
    private suspend fun handleZoomOutClicked() {
        mapController.initialize()
    }

    /**
     * Maps the map's current focus to the location button. The button is Hidden when the template
     * has no location provider; otherwise the themed icon is loaded, and an icon failure is logged
     * and also hides the button. Example: a provider set and focus UserLocationOnly yields Visible
     * with target Destination and the destination icon's bitmap.
     */
    private fun resolveLocationFocus(locationFocus: LocationFocus): LocationButtonState {
        return if (fentelinTemplate.locationProviderInfo is LocationProviderInfo.None) {
            LocationButtonState.Hidden
        } else {
            // The button offers to focus whatever the map is not focused on yet.
            when (locationFocus) {
                // Both None and DestinationOnly offer CurrentLocation with the current-location
                // icon; the asset is cast to BitmapAsset to take its bitmap.
                LocationFocus.None,
                LocationFocus.DestinationOnly,
                ->
                    indoorMapThemedAssetProvider.currentLocationIcon()
                        .map {
                            LocationButtonState.Visible(
                                LocationButtonInfo(
                                    LocationTarget.CurrentLocation,
                                    (it as IndoorMapAsset.BitmapAsset).bitmap,
                                ),
                            )
                        }

                LocationFocus.UserLocationOnly ->
                    indoorMapThemedAssetProvider.destinationIcon()
                        .map {
                            LocationButtonState.Visible(
                                LocationButtonInfo(
                                    LocationTarget.Destination,
                                    (it as IndoorMapAsset.BitmapAsset).bitmap,
                                ),
                            )
                        }
            }.fold(
                onSuccess = { it },
                onFailure = {
                    indoorMapLogger.onEvent(Event2.LocationFailure(it))
                    LocationButtonState.Hidden
                },
            )
        }
    }

    /**
     * Requests directions from the event's location provider to the building; only isFailure is
     * checked, and a failure emits GetDirectionsFailed through tryEmit, which does not suspend.
     */
    private suspend fun getDirectionsWithLocationTracking(event: DirectionsEvent.GetDirectionsWithLocationTracking) {
        val result = mapController.navigateTo(
            event.locationProviderType,
            event.coroutineScope,
            fentelinTemplate.buildingId,
        )
        if (result.isFailure) {
            sideEffectEmitter.tryEmit(FentelinEffect.GetDirectionsFailed)
        }
    }
}
