/*
 * Drives a reservation map screen by keeping a ReservationState in a shared MutableStateFlow and
 * replacing it as screen events, map events and camera changes arrive. There are two setup entry
 * points. prepareReservation stores per-screen collaborators and publishes an uninitialized Error
 * state built from the floor list. loadReservationWithTemplate also stores the map controller and
 * template, builds the first Ready state, and only then starts collecting the controller's event
 * and camera flows. After that, onStateChangeEvent sends each screen event to a handler that
 * checks the current state, usually asks ReservationStateFactory for the next state, writes it
 * back, and emits side effects such as Dismiss or ShowLoading through the stored FlowCollector.
 */
package app.map.reservation

import app.accessibility.MapAccessibilitySettings
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker
import camera.CameraState2
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel.ReservationTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationSideEffect
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Error
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Ready
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ScrollEvent
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import app.errors2.ErrorMessage
import app.errors2.ErrorMessageResolver
import floorlist.GetFloorsFromReferenceList
import floorlist.GetReservableItemsError
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem as FloorItem
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem.Companion.fromReservations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.IndoorMapEvent as Event2
import app.core.EventHandler
import indoormap.api.IndoorMapError
import indoormap.api.PlaceReservationController
import mapclick.MapClickEvent as MapEvent
import app.parameter.ParameterSelectionListener
import reservation.parsing.ReservationDataParser
import indoormap.performance.ReservationMetric
import indoormap.performance.ReservationPerformanceTracker
import indoormap.pointofinterest.PointOfInterestUiMapper
import reservable.FloorReservableItems
import reservable.ReservableItem
import floors.FloorsResponse as FloorListResponse
import reservation.ReservationData
import model.ReservationDataError
import results.unitFailure
import results.unitSuccess
import injectors.reservation.ScreenDimensions
import indoormap.reservation.state.MutableReservationState as MutableState
import indoormap.reservation.state.ReservationRequest as StateFactoryAction
import indoormap.reservation.state.ReservationStateFactory
import usecase.HandleCarouselScrolled
import usecase.HandleFloorSelected

/**
 * Implements ReservationContract around a MutableStateFlow supplied by the caller. Every handler
 * reads state.value as its starting point and writes its result back to that same flow, so
 * collectors of the flow see each transition. The constructor takes only long-lived collaborators;
 * per-screen objects arrive later through prepareReservation or loadReservationWithTemplate and
 * are kept in the lateinit fields below.
 */
class ReservationStateProviderImpl(
    override val state: MutableStateFlow<ReservationState>,
    private val stateFactory: ReservationStateFactory,
    private val accessibilityRepository: MapAccessibilitySettings,
    private val reservationDataParser: ReservationDataParser,
    private val pointOfInterestUiModelFactory: PointOfInterestUiMapper,
    private val errorMessageFactory: ErrorMessageResolver,
    private val indoorMapLogger: EventHandler,
    private val indoorMapReservationPerformanceTracker: ReservationPerformanceTracker,
    private val handleFloorSelected: HandleFloorSelected,
    private val handleCarouselScrolled: HandleCarouselScrolled,
    private val getFloorsFromReferenceList: GetFloorsFromReferenceList,
) : ReservationContract {

    /**
     * Set only by loadReservationWithTemplate. getReservationTemplate reads it without an
     * isInitialized check, so calling it after only prepareReservation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reservationTemplateModel: ReservationTemplateModel
    /**
     * Set only by loadReservationWithTemplate, never by prepareReservation. Handlers that read it
     * directly throw if only prepareReservation has run. getMapController and
     * handleFloorChangedWithNoReservableItems check isInitialized instead.
     */
    private lateinit var mapController: PlaceReservationController
    /**
     * Replaced, not only read: createInitialReadyState and both floor-selection handlers store the
     * ReservationData returned by withFloorList or HandleFloorSelected, so later handlers see the
     * updated floors and selection.
     */
    private lateinit var reservationData: ReservationData

    /**
     * These four fields are overwritten on every call to prepareReservation or
     * loadReservationWithTemplate, so the most recent call's objects are the ones every handler
     * uses.
     */
    private lateinit var indoorMapEventTracker: IndoorMapEventTracker
    private lateinit var sideEffect: FlowCollector<ReservationSideEffect>
    private lateinit var screenDimensions: ScreenDimensions
    private lateinit var parameterScreenWritebackHandler: ParameterSelectionListener
    /**
     * Holds the collection of mapController.reservationFlow into onMapEvent. It is cancelled,
     * awaited and cleared when the screen is left.
     */
    private var floorSelectionJob: Job? = null
    /**
     * Holds the collection of mapController.placesFlow into onCameraStateChange. It is cancelled,
     * awaited and cleared together with floorSelectionJob.
     */
    private var reservableItemsJob: Job? = null

    /**
     * Returns null rather than throwing when neither setup method has stored ReservationData yet.
     */
    override fun getReservationData(): ReservationData? =
        if (this::reservationData.isInitialized) reservationData else null

    override fun getReservationTemplate(): ReservationTemplateModel = reservationTemplateModel

    /**
     * Null until loadReservationWithTemplate has run, because prepareReservation does not receive
     * a controller.
     */
    override fun getMapController(): PlaceReservationController? =
        if (this::mapController.isInitialized) mapController else null

    override suspend fun prepareReservation(
        sideEffectEmitter: FlowCollector<ReservationSideEffect>,
        indoorMapEventTracker: IndoorMapEventTracker,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterSelectionListener
    ): Result<Unit> {
        // The fields are stored before the state is built because the helper reads reservationData
        // from the field, not from a parameter.
        this.sideEffect = sideEffectEmitter
        this.indoorMapEventTracker = indoorMapEventTracker
        this.reservationData = reservationData
        this.screenDimensions = screenDimensions
        this.parameterScreenWritebackHandler = parameterScreenWritebackHandler
        // The returned Result is only ever a success. Failures inside the helper are rethrown by
        // getOrThrow and surface as an exception from this call.
        return createInitialErrorStateWithErrorReservationTemplateModel()
    }

    override suspend fun loadReservationWithTemplate(
        reservationTemplateModel: ReservationTemplateModel,
        coroutineScope: CoroutineScope,
        sideEffectEmitter: FlowCollector<ReservationSideEffect>,
        mapController: PlaceReservationController,
        indoorMapEventTracker: IndoorMapEventTracker,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        initialFloorReservableItems: ReservableUiItemResponse
    ) {
        // Every field is assigned before createInitialReadyState because that method, and the
        // helpers it calls, read mapController, reservationData and
        // parameterScreenWritebackHandler from the fields.
        this.mapController = mapController
        this.reservationData = reservationData
        this.indoorMapEventTracker = indoorMapEventTracker
        this.sideEffect = sideEffectEmitter
        this.screenDimensions = screenDimensions
        this.parameterScreenWritebackHandler = parameterScreenWritebackHandler
        this.reservationTemplateModel = reservationTemplateModel
        // Converts the UI response into FloorReservableItems and suspends until the first Ready
        // state has been published, or until its failure has been written to state as an Error.
        createInitialReadyState(
            screenDimensions,
            ReservableUiItemResponse.toFloorReservableItems(initialFloorReservableItems)
        )
        // The listeners start only after the initial state has been written, so the first map
        // click or camera change is handled against that state. Each flow is collected in its own
        // job in the caller's scope, and each emission runs its handler to completion before the
        // next one is taken.
        registerMapEventListener(coroutineScope)
        registerCameraStateListener(coroutineScope)
    }

    private fun registerCameraStateListener(coroutineScope: CoroutineScope) {
        reservableItemsJob = mapController.placesFlow()
            .onEach(::onCameraStateChange)
            .launchIn(coroutineScope)
    }

    private fun registerMapEventListener(coroutineScope: CoroutineScope) {
        floorSelectionJob = mapController.reservationFlow()
            .onEach(::onMapEvent)
            .launchIn(coroutineScope)
    }

    /**
     * Throws NoItemsAvailableOnCurrentFloor, carrying the floor items, when reservable items exist
     * but none are on the floor chosen in the reference list. With no selection, the comparison is
     * against null, so an item matches only if its floorSysId equals null.
     */
    private fun ensureSelectedFloorHasItems(
        initialFloorReservableItems: FloorReservableItems,
        floors: List<FloorItem>
    ) {
        val reservableItems = initialFloorReservableItems.reservableItems
        val initialFloorItems = reservableItems.filter { reservableItem ->
            reservableItem.floorSysId == reservationData.getReferenceListSelection()?.value
        }
        // Example: items on floors f1 and f2 with selection f3 give no match, so this throws. An
        // empty item list never throws, whatever the selection.
        if (reservableItems.isNotEmpty() && initialFloorItems.isEmpty()) {
            throw IndoorMapError.NoItemsAvailableOnCurrentFloor(floors)
        }
    }

    /**
     * Requires a non-hidden input and at least one floor; otherwise it throws
     * IndoorMapError.TimeoutError, which createInitialReadyState turns into
     * Error.Failed.InitialLoad. On success it returns whatever withFloors gives back, and the
     * caller stores that.
     */
    private fun withFloorList(
        reservationData: ReservationData,
        floorListResponse: FloorListResponse,
    ): ReservationData {
        val input = reservationData.input
        val floors = floorListResponse.floors

        if (input == null || input.hidden || floors.isEmpty()) {
            throw IndoorMapError.TimeoutError
        }

        return reservationData.withFloors(floors)
    }

    /**
     * Publishes an uninitialized Error.Ready state from the floor list. No reference-list
     * selection gives Empty with false; a selection gives Populated with true.
     * ReservationDataError.NoFloorInput is recovered as Empty with no floors. Any other failure is
     * rethrown by getOrThrow, so no state is written for it.
     */
    private suspend fun createInitialErrorStateWithErrorReservationTemplateModel(): Result<Unit> {
        getFloorsFromReferenceList.invoke(reservationData)
            .mapCatching { floorListResponse ->
                val floorItems = floorListResponse.floors.fromReservations(reservationData)
                if (reservationData.getReferenceListSelection().isNullOrEmpty()) {
                    Error.Ready.Empty.Uninitialized(floorItems, false)
                } else {
                    Error.Ready.Populated.Uninitialized(floorItems, true)
                }
            }
            .recoverCatching { throwable ->
                if (throwable !is ReservationDataError.NoFloorInput) {
                    throw throwable
                }
                Error.Ready.Empty.Uninitialized(emptyList(), false)
            }
            .onSuccess { errorState ->
                state.value = errorState
            }
            .getOrThrow()
        return Result.unitSuccess()
    }

    /**
     * Builds the first Ready state in a fixed order: load accessibility settings, merge the floor
     * list into reservationData, check the selected floor, load that floor on the map, draw its
     * reservable items, ask the factory for a Ready state, then prune selections that are no
     * longer available. Each getOrThrow inside mapCatching becomes a failed Result instead of
     * escaping the method.
     */
    private suspend fun createInitialReadyState(
        screenDimensions: ScreenDimensions,
        initialFloorReservableItems: FloorReservableItems
    ) {
        accessibilityRepository.loadSettings()
            .mapCatching { accessibilitySettings ->
                val floorListResponse = getFloorsFromReferenceList.invoke(reservationData).getOrThrow()
                // Reassigned before fromReservations so that the floor items come from data that
                // already includes the fetched floors.
                reservationData = withFloorList(reservationData, floorListResponse)
                val floorItems = floorListResponse.floors.fromReservations(reservationData)
                // Runs before anything touches the map, so a selection whose floor has no items
                // stops the load before loadFloor is called.
                ensureSelectedFloorHasItems(initialFloorReservableItems, floorItems)
                // The floor is loaded before showReservableItems draws that floor's items onto it.
                mapController.loadFloor(initialFloorReservableItems.floorId).getOrThrow()
                mapController.showReservableItems(
                    reservationData,
                    initialFloorReservableItems.reservableItems
                ).getOrThrow()
                // state.value here is whatever prepareReservation or an earlier step published,
                // and the factory receives it as the previous state.
                val readyState = stateFactory.createStateFrom(
                    StateFactoryAction.InitReady(
                        state.value,
                        mapController,
                        parameterScreenWritebackHandler,
                        screenDimensions,
                        reservationData,
                        floorItems,
                        accessibilitySettings,
                        initialFloorReservableItems,
                        pointOfInterestUiModelFactory,
                        reservationDataParser
                    )
                ).getOrThrow()
                // The Ready state returned here, with unavailable selections removed, is the
                // mapCatching result that onSuccess publishes.
                showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
                    readyState,
                    initialFloorReservableItems.reservableItems,
                    reservationData,
                    mapController,
                    pointOfInterestUiModelFactory,
                    parameterScreenWritebackHandler
                ).getOrThrow()
            }
            .onSuccess { readyState ->
                state.value = readyState
            }
            .recoverCatching { throwable ->
                if (throwable !is ReservationDataError.NoFloorInput) {
                    throw throwable
                }
                // NoFloorInput takes a separate path that skips the floor list. That path writes
                // state itself because onSuccess has already been passed. If it throws, the
                // exception reaches onFailure below.
                createInitialReadyStateWithNoFloorInput(initialFloorReservableItems)
            }
            .onFailure { throwable ->
                if (throwable is IndoorMapError.NoItemsAvailableOnCurrentFloor) {
                    // A floor with no items keeps the floor selector usable: the floors carried by
                    // the exception are shown in a populated, initialized Error state. Every other
                    // failure becomes Error.Failed.InitialLoad.
                    state.emit(Error.Ready.Populated.Initialized(throwable.floors, true))
                } else {
                    state.emit(Error.Failed.InitialLoad(throwable))
                }
            }
    }

    /**
     * Follows the same sequence as createInitialReadyState but fetches no floors, so the factory
     * receives an empty floor list. Failures are thrown rather than returned, and the surrounding
     * recoverCatching turns them into a failed Result.
     */
    private suspend fun createInitialReadyStateWithNoFloorInput(
        initialFloorReservableItems: FloorReservableItems
    ) {
        val accessibilitySettings = accessibilityRepository.loadSettings().getOrThrow()
        mapController.loadFloor(initialFloorReservableItems.floorId).getOrThrow()
        mapController.showReservableItems(
            reservationData,
            initialFloorReservableItems.reservableItems
        ).getOrThrow()
        val readyState = stateFactory.createStateFrom(
            StateFactoryAction.InitReady(
                state.value,
                mapController,
                parameterScreenWritebackHandler,
                screenDimensions,
                reservationData,
                emptyList(),
                accessibilitySettings,
                initialFloorReservableItems,
                pointOfInterestUiModelFactory,
                reservationDataParser
            )
        ).getOrThrow()
        state.value = showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
            readyState,
            initialFloorReservableItems.reservableItems,
            reservationData,
            mapController,
            pointOfInterestUiModelFactory,
            parameterScreenWritebackHandler
        ).getOrThrow()
    }

    /**
     * Acts only when the current state is Ready.Selected. It passes that state to the factory as
     * SelectedState and publishes the result. A failed factory result leaves the state unchanged.
     */
    private suspend fun handleAllPointsOfInterestClicked() {
        val stateValue = state.value
        if (stateValue !is Ready.Selected) {
            return
        }
        stateFactory.createStateFrom(StateFactoryAction.SelectedState(stateValue))
            .onSuccess { nextState ->
                state.value = nextState
            }
    }

    private suspend fun handleCarouselItemClick(
        event: ReservationScreenState.CarouselItemClick
    ) {
        // Only a Ready state can change selection. Loading and Error log the attempt and return
        // without touching state.
        when (val stateValue = state.value) {
            ReservationState.Loading -> {
                indoorMapLogger.onEvent(Event2.LoadingActionFailed(IllegalStateException("Action expects Ready state - currently in Loading state")))
                return
            }

            is Error -> {
                indoorMapLogger.onEvent(Event2.ErrorStateActionFailed(IllegalStateException("Action expects Ready state - currently in Error state")))
                return
            }

            is Ready -> {
                // The item's current isSelected flag decides the direction: a selected item is
                // deselected, an unselected one is selected. The analytics event is tracked before
                // the factory runs, so it is recorded even when the factory fails.
                val action = when (event.item.isSelected) {
                    true -> {
                        indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_DESELECT_SPACES)
                        StateFactoryAction.CarouselItemSelected.Deselect(
                            stateValue,
                            reservationData,
                            mapController,
                            event.item,
                            event.input,
                            event.parameterScreenWritebackHandler,
                            pointOfInterestUiModelFactory
                        )
                    }

                    false -> {
                        indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SELECT_SPACES)
                        StateFactoryAction.CarouselItemSelected.Select(
                            stateValue,
                            reservationData,
                            mapController,
                            event.item,
                            event.input,
                            event.parameterScreenWritebackHandler,
                            pointOfInterestUiModelFactory
                        )
                    }
                }
                // On failure the state stays as it was, and the error is only logged as
                // PlaceSelectionFailed.
                stateFactory.createStateFrom(action)
                    .onSuccess { nextState ->
                        state.value = nextState
                    }
                    .onFailure { throwable ->
                        indoorMapLogger.onEvent(Event2.PlaceSelectionFailed(throwable))
                    }
            }
        }
    }

    private suspend fun handleCarouselScrolledEvent(
        event: ReservationScreenState.CarouselScrolled
    ) {
        val currentReservationState = state.value
        // The use case receives the current state and the factory and returns the next state; this
        // method only publishes that state or reports the failure.
        val carouselScrolledResult = handleCarouselScrolled.invoke(
            screenDimensions = screenDimensions,
            event = event,
            state = currentReservationState,
            mapController = mapController,
            stateFactory = stateFactory,
            indoorMapLogger = indoorMapLogger
        )
        if (carouselScrolledResult.isSuccess) {
            state.value = carouselScrolledResult.getOrThrow()
        } else {
            // Every failure, whatever its cause, is shown to the screen as a connection error
            // message through the side-effect collector. The state is left unchanged.
            indoorMapLogger.onEvent(Event2.ErrorLogEvent("Failed to focus on place"))
            val message = errorMessageFactory.toMessage(ErrorMessage.ConnectionError)
            sideEffect.emit(ReservationSideEffect.Error(message))
        }
    }

    private suspend fun handleFailedToInitializeMapController(
        event: ReservationScreenState.FailedToInitializeMapController,
    ) {
        // If the factory cannot build a failure state, Error.Failed.MapController is used instead.
        // It carries the factory's throwable, not event.error.
        stateFactory.createStateFrom(StateFactoryAction.Failure(event.error))
            .onSuccess { nextState ->
                state.value = nextState
            }
            .onFailure { throwable ->
                state.value = Error.Failed.MapController(throwable)
            }
    }

    /**
     * Reacts only in an Error.Ready state. It dismisses the loading UI, marks the floor equal to
     * event.item as selected and every other floor as not selected, then chooses one of four
     * Error.Ready variants. Example: floors [F1 selected, F2] with event.item equal to F2 become
     * [F1, F2 selected].
     */
    private suspend fun handleFloorChangedWithNoReservableItems(
        event: ReservationScreenState.FloorChangedWithNoReservableItems
    ) {
        val stateValue = state.value
        if (stateValue !is Error.Ready) {
            return
        }
        event.sideEffectEmitter.emit(ReservationSideEffect.Dismiss)
        val floorItems = stateValue.floors.map { floor ->
            floor.copy(isSelected = floor == event.item)
        }
        // mapController may be unset when only prepareReservation has run, so its initialization
        // is checked rather than read. An initialized controller gives an Initialized variant. An
        // empty reference-list selection gives Empty with false, otherwise Populated with true.
        // The four branches cover every combination.
        val isMapControllerInitialized = this::mapController.isInitialized
        val isReferenceListSelectionEmpty = reservationData.getReferenceListSelection().isNullOrEmpty()
        when {
            isMapControllerInitialized && isReferenceListSelectionEmpty -> {
                state.value = Error.Ready.Empty.Initialized(floorItems, false)
            }

            isMapControllerInitialized && !isReferenceListSelectionEmpty -> {
                state.value = Error.Ready.Populated.Initialized(floorItems, true)
            }

            !isMapControllerInitialized && isReferenceListSelectionEmpty -> {
                state.value = Error.Ready.Empty.Uninitialized(floorItems, false)
            }

            !isMapControllerInitialized && !isReferenceListSelectionEmpty -> {
                state.value = Error.Ready.Populated.Uninitialized(floorItems, true)
            }

            else -> error("Unexpected state after handling model conversion failure")
        }
    }

    /**
     * Switches floors from a Ready state. A non-Ready state dismisses the loading UI and logs
     * FloorSwitchFailed. Otherwise it starts the floor-switch trace and shows loading.
     * HandleFloorSelected then loads the floor and returns updated ReservationData with that
     * floor's items. Finally the next Ready state is built and selections that are no longer
     * available are pruned.
     */
    private suspend fun handleFloorSelectedClickedInReadyState(
        event: ReservationScreenState.ActiveState.InReadyState
    ) {
        val stateValue = state.value
        if (stateValue !is Ready) {
            sideEffect.emit(ReservationSideEffect.Dismiss)
            indoorMapLogger.onEvent(Event2.FloorSwitchFailed(IllegalStateException("Cannot interact with Floor Selector")))
            return
        }
        indoorMapReservationPerformanceTracker.startTrace(ReservationMetric.RESERVATION_SWITCH_FLOOR_LOAD)
        sideEffect.emit(ReservationSideEffect.ShowLoading)
        handleFloorSelected.invoke(
            reservationData = reservationData,
            mapController = mapController,
            event = event
        )
            .mapCatching { (data, floorReservableItems) ->
                reservationData = data
                // reservationData is replaced before the action is built so that the factory and
                // the pruning step see the new floor. The field keeps that value even if a later
                // step fails.
                val action = StateFactoryAction.FloorSelected.InReady(
                    event.item,
                    stateValue,
                    mapController,
                    screenDimensions,
                    event.item.floorSysId,
                    reservationData,
                    floorReservableItems,
                    pointOfInterestUiModelFactory,
                    event.parameterScreenWritebackHandler
                )
                // The action carries the previous Ready state and the new floor's items. A factory
                // failure is thrown so that recoverCatching can test it for
                // GetReservableItemsError.
                val floorSelectedState = stateFactory.createStateFrom(action).getOrThrow()
                showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
                    floorSelectedState,
                    floorReservableItems.reservableItems,
                    reservationData,
                    mapController,
                    pointOfInterestUiModelFactory,
                    parameterScreenWritebackHandler
                ).getOrThrow()
            }
            .onSuccess { nextState ->
                state.value = nextState
                // The tap is tracked and the trace stopped only after the new state has been
                // published.
                indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP)
                indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_SWITCH_FLOOR_LOAD)
            }
            .recoverCatching { throwable ->
                if (throwable !is GetReservableItemsError) {
                    throw throwable
                }
                // A GetReservableItemsError from any step is recovered by moving to an initialized
                // Error.Ready built from the Ready floors. Other failures, and failures of that
                // recovery, reach onFailure, which logs, dismisses loading and stops the trace.
                handleGetReservableItemsErrorFromReadyState(event)
            }
            .onFailure { throwable ->
                indoorMapLogger.onEvent(Event2.FloorSwitchFailed(throwable))
                sideEffect.emit(ReservationSideEffect.Dismiss)
                indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_SWITCH_FLOOR_LOAD)
            }
    }

    /**
     * Uses the same floor-switch sequence as handleFloorSelectedClickedInReadyState, but starts
     * from Error.Ready, builds a FloorSelected.InError action, and does not prune unavailable
     * selections.
     */
    private suspend fun handleFloorSelectedInInitializedErrorState(
        event: ReservationScreenState.ActiveState.Initializing.Initialized,
    ) {
        val stateValue = state.value
        if (stateValue !is Error.Ready) {
            sideEffect.emit(ReservationSideEffect.Dismiss)
            indoorMapLogger.onEvent(Event2.FloorSwitchFailed(IllegalStateException("Cannot interact with Floor Selector")))
            return
        }
        indoorMapReservationPerformanceTracker.startTrace(ReservationMetric.RESERVATION_SWITCH_FLOOR_LOAD)
        sideEffect.emit(ReservationSideEffect.ShowLoading)
        handleFloorSelected.invoke(
            reservationData = reservationData,
            mapController = mapController,
            event = event
        )
            .mapCatching { (data, floorReservableItems) ->
                reservationData = data
                val action = StateFactoryAction.FloorSelected.InError(
                    event.item,
                    stateValue,
                    mapController,
                    screenDimensions,
                    event.item.floorSysId,
                    reservationData,
                    floorReservableItems,
                    pointOfInterestUiModelFactory,
                    event.parameterScreenWritebackHandler
                )
                // The factory's result becomes the next state directly; a failure is thrown so
                // recoverCatching can check for GetReservableItemsError.
                stateFactory.createStateFrom(action).getOrThrow()
            }
            .onSuccess { nextState ->
                state.value = nextState
                indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP)
                indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_SWITCH_FLOOR_LOAD)
            }
            .recoverCatching { throwable ->
                if (throwable !is GetReservableItemsError) {
                    throw throwable
                }
                // GetReservableItemsError is recovered by rebuilding the Error.Ready floor list
                // with the chosen floor selected.
                handleGetReservableItemsErrorFromErrorState(event)
            }
            .onFailure { throwable ->
                indoorMapLogger.onEvent(Event2.FloorSwitchFailed(throwable))
                sideEffect.emit(ReservationSideEffect.Dismiss)
                indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_SWITCH_FLOOR_LOAD)
            }
    }

    /**
     * Rebuilds the Error.Ready floors with event.item selected, as
     * handleFloorChangedWithNoReservableItems does, but produces only the two initialized
     * variants. When reached from handleFloorSelectedInInitializedErrorState, mapController has
     * already been read for the use-case call, so it is initialized there.
     */
    private suspend fun handleGetReservableItemsErrorFromErrorState(
        event: ReservationScreenState.ActiveState.Initializing,
    ) {
        val stateValue = state.value
        if (stateValue !is Error.Ready) {
            return
        }
        event.sideEffectEmitter.emit(ReservationSideEffect.Dismiss)
        val floorItems = stateValue.floors.map { floor ->
            floor.copy(isSelected = floor == event.item)
        }
        val isMapControllerInitialized = this::mapController.isInitialized
        val isReferenceListSelectionEmpty = reservationData.getReferenceListSelection().isNullOrEmpty()
        when {
            isMapControllerInitialized && isReferenceListSelectionEmpty -> {
                state.value = Error.Ready.Empty.Initialized(floorItems, false)
            }

            isMapControllerInitialized && !isReferenceListSelectionEmpty -> {
                state.value = Error.Ready.Populated.Initialized(floorItems, true)
            }

            else -> error("Unexpected state after handling model conversion failure")
        }
    }

    /**
     * Turns a Ready screen whose floor switch found no reservable items into an initialized
     * Error.Ready. It uses the Ready state's reservationFloorItems with event.item marked as
     * selected. The reference-list selection chooses Empty with false or Populated with true.
     */
    private suspend fun handleGetReservableItemsErrorFromReadyState(
        event: ReservationScreenState.ActiveState.InReadyState
    ) {
        val stateValue = state.value
        if (stateValue !is Ready) {
            return
        }
        event.sideEffectEmitter.emit(ReservationSideEffect.Dismiss)
        val floors = stateValue.reservationFloorItems.map { floor ->
            floor.copy(isSelected = floor == event.item)
        }
        when {
            reservationData.getReferenceListSelection().isNullOrEmpty() -> {
                state.value = Error.Ready.Empty.Initialized(floors, false)
            }

            else -> {
                state.value = Error.Ready.Populated.Initialized(floors, true)
            }
        }
    }

    private suspend fun handleNavigatedAwayFromMapScreen() {
        // cancelAndJoin waits for any running map or camera handler to finish, so none of them can
        // write state after the selection is cleared below. Clearing the references lets
        // loadReservationWithTemplate start fresh jobs later.
        floorSelectionJob?.let {
            it.cancelAndJoin()
            floorSelectionJob = null
        }
        reservableItemsJob?.let {
            it.cancelAndJoin()
            reservableItemsJob = null
        }
        // A non-Ready state is reset to Loading. A Ready state has its selection cleared through
        // the factory; if that fails, the Ready state stays and the error is logged.
        val stateValue = state.value
        if (stateValue !is Ready) {
            state.value = ReservationState.Loading
            return
        }
        stateFactory.createStateFrom(StateFactoryAction.ClearSelection(stateValue))
            .onSuccess { nextState ->
                state.value = nextState
            }
            .onFailure { throwable ->
                indoorMapLogger.onEvent(Event2.IndoorMapLeaveFailed(throwable))
            }
    }

    /**
     * Runs only in a Ready state, through runWhenReady. The clicked id is passed to the factory as
     * MapClicked, and the pin tap is tracked only when a new state is produced.
     */
    private suspend fun handleOnMapClickEvent(
        pin: String
    ) = runWhenReady { stateValue ->
        stateFactory.createStateFrom(StateFactoryAction.MapClicked(stateValue, mapController, pin))
            .onSuccess { pinTappedState ->
                state.value = pinTappedState
                indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_PIN_TAP)
            }
    }

    /**
     * Opens the floor list from an Error.Ready state only when its isSelectable flag is set, and
     * passes that state's floors with the side effect.
     */
    private suspend fun handleOpenVelnoRiaButtonClickedInErrorState() {
        indoorMapReservationPerformanceTracker.startTrace(ReservationMetric.RESERVATION_FLOOR_LIST_LOAD)
        val stateValue = state.value
        if (stateValue is Error.Ready && stateValue.isSelectable) {
            sideEffect.emit(ReservationSideEffect.OpenVelnoRia(stateValue.floors))
            indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_FLOOR_LIST_LOAD)
        }
    }

    private suspend fun handleOpenVelnoRiaButtonClickedInReadyState() {
        indoorMapReservationPerformanceTracker.startTrace(ReservationMetric.RESERVATION_FLOOR_LIST_LOAD)
        // The current state is passed as is, and the state factory decides whether it is usable.
        // On failure the screen moves to Error.Failed.VelnoRia.
        stateFactory.createStateFrom(StateFactoryAction.OpenVelnoRia(state.value, mapController))
            .onSuccess { readyState ->
                sideEffect.emit(ReservationSideEffect.OpenVelnoRia(readyState.reservationFloorItems))
                // Published after the OpenVelnoRia side effect has been emitted with the same
                // state's floor items.
                state.value = readyState
                indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_FLOOR_LIST_LOAD)
            }
            .onFailure { throwable ->
                indoorMapLogger.onEvent(Event2.VelnoRiaReadyFailed(throwable))
                state.value = Error.Failed.VelnoRia(throwable)
                indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_FLOOR_LIST_LOAD)
            }
    }

    /**
     * Builds the AllState action first and uses its currentState for the check, so only Ready.All
     * proceeds. The tap is tracked only when the factory returns a state.
     */
    private suspend fun handleSelectedPointsOfInterestClicked() {
        val action = StateFactoryAction.AllState(state.value)
        if (action.currentState !is Ready.All) {
            return
        }
        stateFactory.createStateFrom(action)
            .onSuccess { nextState ->
                state.value = nextState
                indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SELECTED_SPACES_VIEW_TAP)
            }
    }

    /**
     * Gate for actions that need a Ready state. Ready runs the action with the narrowed state;
     * Loading and Error only log, matching the checks in handleCarouselItemClick.
     */
    private suspend fun runWhenReady(
        action: suspend (Ready) -> Unit
    ) {
        when (val stateValue = state.value) {
            is Ready -> action(stateValue)
            is ReservationState.Loading -> indoorMapLogger.onEvent(Event2.LoadingActionFailed(IllegalStateException("Action expects Ready state - currently in Loading state")))
            is Error -> indoorMapLogger.onEvent(Event2.ErrorStateActionFailed(IllegalStateException("Action expects Ready state - currently in Error state")))
        }
    }

    /**
     * Fetches the floor list with the event's ReservationData, dismisses the loading UI, then
     * publishes Error.Ready.Populated.Uninitialized with true. The load trace is stopped on both
     * success and failure.
     */
    private suspend fun initWithNoAvailableItems(
        event: ReservationScreenState.InitWithNoAvailableItems,
    ) {
        indoorMapReservationPerformanceTracker.startTrace(ReservationMetric.RESERVATION_LOAD)
        getFloorsFromReferenceList.invoke(event.reservationData)
            .mapCatching { response ->
                event.sideEffectEmitter.emit(ReservationSideEffect.Dismiss)
                state.value = Error.Ready.Populated.Uninitialized(
                    response.floors.fromReservations(reservationData),
                    true,
                )
            }
            .fold(
                onSuccess = {
                    indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_LOAD)
                    Result.unitSuccess()
                },
                onFailure = { throwable ->
                    indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_LOAD)
                    unitFailure(throwable)
                }
            )
    }

    /**
     * Same flow as initWithNoAvailableItems, but the published state is
     * Error.Ready.Empty.Uninitialized with false.
     */
    private suspend fun initWithNothingMatchedYourSearch(
        event: ReservationScreenState.InitWithNothingMatchedYourSearch
    ) {
        indoorMapReservationPerformanceTracker.startTrace(ReservationMetric.RESERVATION_LOAD)
        getFloorsFromReferenceList.invoke(event.reservationData)
            .mapCatching { response ->
                event.sideEffectEmitter.emit(ReservationSideEffect.Dismiss)
                state.value = Error.Ready.Empty.Uninitialized(
                    response.floors.fromReservations(reservationData),
                    false
                )
            }
            .fold(
                onSuccess = {
                    indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_LOAD)
                    Result.unitSuccess()
                },
                onFailure = { throwable ->
                    indoorMapReservationPerformanceTracker.stopTrace(ReservationMetric.RESERVATION_LOAD)
                    unitFailure(throwable)
                }
            )
    }

    private suspend fun onCameraStateChange(
        cameraState: CameraState2
    ) {
        // Non-Ready states return at once, before the camera state is examined.
        val stateValue = when (val value = state.value) {
            is Ready -> value
            is ReservationState.Loading, is Error -> return
        }
        // Only Transition.Ready continues; Idle and the moving, zoom and tilt transitions return.
        when (cameraState) {
            CameraState2.Idle,
            CameraState2.Transition.Moving,
            CameraState2.Transition.Zoom,
            CameraState2.Transition.Tilt -> return

            CameraState2.Transition.Ready -> Unit
        }
        // A Ready state whose scrollEvent is ScrollEvent.Empty returns without loading settings or
        // calling the factory.
        if (stateValue.scrollEvent == ScrollEvent.Empty) {
            return
        }
        // Accessibility settings are loaded fresh for each qualifying change. A failure in either
        // the settings load or the factory leaves the state as it was and only logs a warning.
        accessibilityRepository.loadSettings()
            .mapCatching { settings ->
                stateFactory.createStateFrom(
                    StateFactoryAction.CameraStateChanged(stateValue, mapController, settings)
                ).getOrThrow()
            }
            .onSuccess { nextState ->
                state.value = nextState
            }
            .onFailure {
                indoorMapLogger.onEvent(Event2.WarningMessageEvent("Failed to reset highlight of last focused item when camera state changed"))
            }
    }

    /** What the map's event flow calls: [OnMapClickFunction] forwards here. */
    internal suspend fun invokeHandleMapItemEvent(event: MapEvent) = onMapEvent(event)

    /** What the map's camera flow calls: [OnCameraStateChangeFunction] forwards here. */
    internal suspend fun invokeOnCameraStateChange(cameraState: CameraState2) = onCameraStateChange(cameraState)

    /**
     * Pin, cluster and place clicks all follow the same path with the clicked item's id. Plain map
     * clicks, long clicks and map-loaded events change nothing.
     */
    private suspend fun onMapEvent(event: MapEvent) {
        when (event) {
            is MapEvent.PinClicked -> handleOnMapClickEvent(event.item.id)
            is MapEvent.ClusterClicked -> handleOnMapClickEvent(event.item.id)
            is MapEvent.PlaceClicked -> handleOnMapClickEvent(event.item.id)
            is MapEvent.MapClicked,
            is MapEvent.MapLongClicked,
            is MapEvent.MapLoaded -> Unit
        }
    }

    /**
     * Removes selections that the new reservable item list can no longer honour. An item is
     * unavailable if it is on the map's selected place but its placeSysId is not among
     * reservableItems, or if its floorSysId matches none of the map's floors. Example: focused A
     * (f1, p1), B (f1, p2), C (f9, p3), current f1, reservable [p1], floors [f1, f2] gives [B, C].
     */
    private suspend fun showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
        currentState: Ready,
        reservableItems: List<ReservableItem>,
        reservationData: ReservationData,
        mapController: PlaceReservationController,
        pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        parameterScreenWritebackHandler: ParameterSelectionListener,
    ): Result<Ready> {
        // Both lookups must succeed before anything is pruned, so a failure here throws before any
        // change reaches the map.
        val currentFloor = mapController.getSelectedPlace().getOrThrow()
        val floors = mapController.getFloors().getOrThrow()
        val reservableItemIds = reservableItems.map { it.placeSysId }
        // Selected items on the current floor that are no longer reservable
        val unavailableOnCurrentFloor = currentState.focusedPointOfInterestItems
            .filter { selectedItem -> selectedItem.floorSysId == currentFloor.id }
            .filter { selectedItem ->
                reservableItemIds.firstOrNull { it == selectedItem.placeSysId } == null
            }
        // Selected items whose floor is not known to the map
        val onUnknownFloors = currentState.focusedPointOfInterestItems.filter { selectedItem ->
            floors.none { floor -> floor.id == selectedItem.floorSysId }
        }
        // distinct stops an item that is both on the current floor and on an unknown floor from
        // being deselected twice.
        val unavailableItems = (unavailableOnCurrentFloor + onUnknownFloors).distinct()
        // With nothing unavailable, the state is returned as is: no map calls, no write-back and
        // no dialog.
        if (unavailableItems.isEmpty()) {
            return Result.success(currentState)
        }
        // The first deselect failure is thrown, not returned, so callers depend on their
        // surrounding mapCatching or recoverCatching.
        for (unavailableItem in unavailableItems) {
            mapController.deselectItem(unavailableItem.placeSysId).getOrThrow()
        }
        // Continuing the example, both the all and focused lists drop B and C by equality, which
        // leaves A focused.
        val selectedPins = currentState.allPointOfInterestItems.toMutableList()
        selectedPins.removeAll(unavailableItems)
        val selectedItems = currentState.focusedPointOfInterestItems.toMutableList()
        selectedItems.removeAll(unavailableItems)
        // The UI model is rebuilt and the remaining selection written back for the input before
        // the dialog side effect is emitted, so the dialog appears only after both steps succeed.
        val pointOfInterest = pointOfInterestUiModelFactory.toUiModelForState(currentState, selectedItems).getOrThrow()
        parameterScreenWritebackHandler.onPointOfInterestsSelected(reservationData.input, selectedItems).getOrThrow()
        sideEffect.emit(ReservationSideEffect.ShowUnavailableItemsDialog)
        // The returned state is the caller's state updated through MutableReservationState with
        // the pruned lists and the new UI model.
        return Result.success(
            MutableState.update(currentState) { mutableState ->
                mutableState.allPointOfInterestItems = selectedPins
                mutableState.focusedPointOfInterestItems = selectedItems
                mutableState.pointOfInterestUiModel = pointOfInterest
            }
        )
    }

    /**
     * Screen events map onto handlers as follows: Loading means leaving the map, Idle shows all
     * points of interest, and Reset shows selected points of interest.
     * OpenVelnoRiaButtonClicked.Closed takes the Ready path, and Dismissed takes the error
     * path.
     */
    override suspend fun onStateChangeEvent(event: ReservationScreenState) {
        // Handlers are called directly in the caller's coroutine, so this call returns only after
        // the event's state change and side effects are finished.
        when (event) {
            is ReservationScreenState.CarouselItemClick -> handleCarouselItemClick(event)
            is ReservationScreenState.CarouselScrolled -> handleCarouselScrolledEvent(event)
            is ReservationScreenState.FailedToInitializeMapController -> handleFailedToInitializeMapController(event)
            is ReservationScreenState.ActiveState.InReadyState -> handleFloorSelectedClickedInReadyState(event)
            is ReservationScreenState.ActiveState.Initializing.Initialized -> handleFloorSelectedInInitializedErrorState(event)
            is ReservationScreenState.TerminalState.Closed -> handleOpenVelnoRiaButtonClickedInReadyState()
            is ReservationScreenState.TerminalState.Dismissed -> handleOpenVelnoRiaButtonClickedInErrorState()
            ReservationScreenState.Loading -> handleNavigatedAwayFromMapScreen()
            ReservationScreenState.Idle -> handleAllPointsOfInterestClicked()
            ReservationScreenState.Reset -> handleSelectedPointsOfInterestClicked()
            is ReservationScreenState.InitWithNoAvailableItems -> initWithNoAvailableItems(event)
            is ReservationScreenState.InitWithNothingMatchedYourSearch -> initWithNothingMatchedYourSearch(event)
            is ReservationScreenState.FloorChangedWithNoReservableItems -> handleFloorChangedWithNoReservableItems(
                event
            )
        }
    }
}
