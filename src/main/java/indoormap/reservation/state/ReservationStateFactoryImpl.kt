/*
 * Turns each ReservationRequest into the next Ready state of the indoor-map reservation screen, or
 * into a failure. createStateFrom picks a handler by request type. The init and floor-selection
 * handlers rebuild the floor's carousel items and the focused selection from three sources: the
 * reservable items, the previous state and the input values parsed from ReservationData. They
 * write that selection back into ReservationData and build a point-of-interest UI model. The other
 * handlers adjust focus, scroll position, mode or map highlights on an existing Ready state,
 * calling PlaceReservationController so map highlights follow the carousel. Many steps call
 * getOrThrow, so a failing step throws out of the suspend function instead of returning a
 * Result.failure.
 */
package indoormap.reservation.state

import accessibility.AccessibilityConfiguration
import app.accessibility.MapAccessibilitySettings
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import app.parameter.ParameterSelectionListener
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState as State
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ScrollEvent
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import util.successUnit
import util.toSuccess
import failure.ReservationFailure
import indoormap.api.PlaceReservationController
import indoormap.pointofinterest.PointOfInterestUiMapper
import injectors.reservation.ScreenDimensions
import reservable.ReservableItem
import reservable.FloorReservableItems as ReservableItemResponse
import reservation.parsing.ReservationDataParser
import reservation.ReservationData
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem.Companion.withSelectedFloor

/**
 * The constructor's parser and accessibility settings are used only by the two FloorSelected
 * branches; the InitReady branch takes both its parser and its accessibility configuration from
 * the request.
 */
class ReservationStateFactoryImpl(
    private val reservationDataParser: ReservationDataParser,
    private val accessibilityRepository: MapAccessibilitySettings
) : ReservationStateFactory {

    /**
     * Each request type maps to exactly one handler. For both FloorSelected branches, input values
     * and accessibility settings are read here with getOrThrow, so a parse or load failure throws
     * before the handler runs. The casts in the CarouselItemFocused, SelectedState and AllState
     * branches require the current state to be Ready, Ready.Selected and Ready.All; any other
     * state throws ClassCastException. A Failure request comes back as a failed Result carrying
     * its error unchanged.
     */
    override suspend fun createStateFrom(request: ReservationRequest): Result<State.Ready> =
        when (request) {
            is ReservationRequest.InitReady -> handleInitReadyState(
                currentState = request.currentState,
                mapController = request.mapController,
                parameterScreenWritebackHandler = request.parameterScreenWritebackHandler,
                screenDimensions = request.screenDimensions,
                reservationData = request.reservationData,
                floorItems = request.floorItems,
                accessibilityConfiguration = request.accessibilityConfiguration,
                reservableItemResponse = request.reservableItemResponse,
                pointOfInterestUiModelFactory = request.pointOfInterestUiModelFactory,
                reservationDataParser = request.reservationDataParser
            )

            is ReservationRequest.FloorSelected.InReady -> handleFloorSelectedInReadyState(
                currentReadyState = request.currentState,
                mapController = request.mapController,
                screenDimensions = request.screenDimensions,
                selectedFloorId = request.selectedFloorId,
                reservationData = request.reservationData,
                inputValuesAsMap = request.reservationData.getInputValuesAsMap(reservationDataParser).getOrThrow(),
                reservableItemResponse = request.reservableItemResponse,
                pointOfInterestUiModelFactory = request.pointOfInterestUiModelFactory,
                accessibilityConfiguration = accessibilityRepository.loadSettings().getOrThrow()
            )

            is ReservationRequest.FloorSelected.InError -> handleFloorSelectedInErrorState(
                currentErrorState = request.currentState,
                mapController = request.mapController,
                screenDimensions = request.screenDimensions,
                selectedFloorId = request.selectedFloorId,
                reservationData = request.reservationData,
                inputValuesAsMap = request.reservationData.getInputValuesAsMap(reservationDataParser).getOrThrow(),
                reservableItemResponse = request.reservableItemResponse,
                pointOfInterestUiModelFactory = request.pointOfInterestUiModelFactory,
                accessibilityConfiguration = accessibilityRepository.loadSettings().getOrThrow()
            )

            is ReservationRequest.ClearSelection -> clearSelection(request.currentState)
            is ReservationRequest.OpenVelnoRia -> handleOpenVelnoRiaButtonClicked(
                request.currentState,
                request.mapController
            )

            is ReservationRequest.CarouselItemFocused -> updateFocusedCarouselItem(
                request.currentState as State.Ready,
                request.focusedCarouselItem,
                request.focusedPosition
            )

            is ReservationRequest.CarouselItemSelected -> handleCarouselItemSelected(
                currentReadyState = request.currentState,
                reservationData = request.reservationData,
                mapController = request.mapController,
                selectedPointOfInterestItem = request.selectedPointOfInterestItem,
                input = request.input,
                parameterScreenWritebackHandler = request.parameterScreenWritebackHandler,
                pointOfInterestUiModelFactory = request.pointOfInterestUiModelFactory
            )

            is ReservationRequest.MapClicked -> handleMapClicked(
                request.currentState,
                request.mapController,
                request.mapClickEventSysId
            )

            is ReservationRequest.CameraStateChanged -> handleCameraStateChanged(
                request.currentState,
                request.mapController,
                request.accessibilityConfiguration
            )

            is ReservationRequest.Failure -> handleError(request.error)
            is ReservationRequest.SelectedState -> selectedCarouselState(request.currentState as State.Ready.Selected)
            is ReservationRequest.AllState -> closedCarouselState(request.currentState as State.Ready.All)

        }

    /**
     * Builds a fresh Ready.All state. From a Ready state it carries over which places were
     * selected and which items were focused, matching them against the new reservable items; from
     * Loading or Error it starts empty. The given floorItems are used unchanged for floor
     * navigation, and the focused selection is both stored in reservationData and sent to
     * parameterScreenWritebackHandler.
     */
    private suspend fun handleInitReadyState(
        currentState: State,
        mapController: PlaceReservationController,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        screenDimensions: ScreenDimensions,
        reservationData: ReservationData,
        floorItems: List<IndoorMapReservationVelnoRiaItem>,
        accessibilityConfiguration: AccessibilityConfiguration,
        reservableItemResponse: ReservableItemResponse,
        pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        reservationDataParser: ReservationDataParser
    ): Result<State.Ready> {
        // Only a Ready state has earlier carousel items; their isSelected flags seed the rebuilt
        // items, matched by placeSysId.
        val previouslySelectedPointOfInterests = when (currentState) {
            is State.Ready -> currentState.allPointOfInterestItems
            is State.Loading -> listOf()
            is State.Error -> listOf()
        }

        // Earlier focused items feed mergeSelectedAndReservable, so selections from other floors
        // can be kept.
        val currentFocusedPointOfInterestItems = when (currentState) {
            is State.Ready -> currentState.focusedPointOfInterestItems
            is State.Loading -> listOf()
            is State.Error -> listOf()
        }

        // Keys of this map are compared with reservable item coordinates, so a coordinate already
        // present in the input counts as selected even without any previous state.
        val inputValuesAsMap = reservationData.getInputValuesAsMap(reservationDataParser = reservationDataParser).getOrThrow()

        val reservableItems = reservableItemResponse.reservableItems

        // The floorSysId of the controller's selected place decides which reservable items go into
        // the carousel.
        val selectedFloor = mapController.getSelectedPlace().getOrThrow().floorSysId

        val currentPointOfInterestItems: List<CarouselItem> = buildFloorPointItems(
            reservableItems,
            previouslySelectedPointOfInterests,
            inputValuesAsMap,
            selectedFloor
        )

        // Unlike the carousel list, this list is not limited to the selected floor.
        val selectedPointOfInterestItem: List<CarouselItem> = mergeSelectedAndReservable(
            reservableItems,
            currentFocusedPointOfInterestItems,
            inputValuesAsMap
        )

        // Written before the empty check below, so ReservationData already holds the merged
        // selection when that check throws.
        reservationData.updateSelectedItems(selectedPointOfInterestItem).getOrThrow()

        val multiFloorNavigationItems: List<IndoorMapReservationVelnoRiaItem> =
            floorItems

        // Throws ReservationFailure.NoReservableItems, carrying floorItems, when the response has
        // no reservable items, so no state is built for an empty response.
        resolveNoReservableItems(floorItems, reservableItems).getOrThrow()

        // No previous Ready state is passed here, unlike the floor-selection handlers, which use
        // toUiModelForState.
        val pointOfInterestUiModel =
            pointOfInterestUiModelFactory.toUiModel(selectedPointOfInterestItem).getOrThrow()

        val initialAccessibilityModeEnabled = accessibilityConfiguration.isAccessibilityModeOn

        // With accessibility mode on and a non-empty carousel, the first item is highlighted and
        // focused and the carousel scrolls to position 0.
        val (initialFocusedScrollEvent, initialFocusedCarouselItem) = handleAccessibilityModeForInitOrFloorSelected(
            mapController = mapController,
            screenDimensions = screenDimensions,
            isAccessibilityModeOn = initialAccessibilityModeEnabled,
            allPointOfInterestItems = currentPointOfInterestItems
        )

        parameterScreenWritebackHandler.onPointOfInterestsSelected(
            reservationData.input,
            selectedPointOfInterestItem
        )

        // Prefers the floor name in the response and falls back to the controller's selected
        // place.
        val newFloorName = reservableItemResponse.getCurrentFloorName(mapController)

        val nextStateAfterInitialSelection = State.Ready.All(
            reservationFloorItems = multiFloorNavigationItems,
            currentFloorName = newFloorName,
            allPointOfInterestItems = currentPointOfInterestItems,
            focusedPointOfInterestItems = selectedPointOfInterestItem,
            focusedCarouselItem = initialFocusedCarouselItem,
            scrollEvent = initialFocusedScrollEvent,
            pointOfInterestUiModel = pointOfInterestUiModel,
            accessibilityConfiguration = accessibilityConfiguration
        )

        return Result.success(nextStateAfterInitialSelection)
    }

    /**
     * Handles a floor change while Ready. It rebuilds the carousel for the controller's selected
     * floor, keeps selections from the previous floor's items by placeSysId and merges in the
     * previous focused list. It then marks selectedFloorId in the existing navigation items.
     * Unlike init, it does not notify the writeback handler, and it derives the result from
     * currentReadyState through MutableReservationState.update rather than building a new
     * Ready.All.
     */
    private suspend fun handleFloorSelectedInReadyState(
        currentReadyState: State.Ready,
        mapController: PlaceReservationController,
        screenDimensions: ScreenDimensions,
        selectedFloorId: String,
        reservationData: ReservationData,
        inputValuesAsMap: Map<String, String>,
        reservableItemResponse: ReservableItemResponse,
        pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        accessibilityConfiguration: AccessibilityConfiguration
    ): Result<State.Ready> {
        val previouslySelectedPointOfInterests = currentReadyState.allPointOfInterestItems

        val reservableItems = reservableItemResponse.reservableItems

        // The carousel filter uses the controller's selected place, while selectedFloorId only
        // marks the navigation items.
        val selectedFloor = mapController.getSelectedPlace().getOrThrow().floorSysId

        val currentPointOfInterestItems: List<CarouselItem> = buildFloorPointItems(
            reservableItems,
            previouslySelectedPointOfInterests,
            inputValuesAsMap,
            selectedFloor
        )

        // Focused items that match no new reservable item by coordinate are kept as they are, so
        // selections made on other floors stay in the list.
        val selectedPointOfInterestItem: List<CarouselItem> = mergeSelectedAndReservable(
            reservableItems,
            currentReadyState.focusedPointOfInterestItems,
            inputValuesAsMap
        )

        reservationData.updateSelectedItems(selectedPointOfInterestItem).getOrThrow()

        val multiFloorNavigationItems =
            currentReadyState.reservationFloorItems.withSelectedFloor(selectedFloorId)

        // Checked against the updated navigation list, so a NoReservableItems failure carries the
        // floors with the new one marked.
        resolveNoReservableItems(multiFloorNavigationItems, reservableItems).getOrThrow()

        // The previous Ready state is given together with the new focused list.
        val pointOfInterestUiModel =
            pointOfInterestUiModelFactory.toUiModelForState(
                currentReadyState,
                selectedPointOfInterestItem
            ).getOrThrow()

        val initialAccessibilityModeEnabled = accessibilityConfiguration.isAccessibilityModeOn

        val (initialFocusedScrollEvent, initialFocusedCarouselItem) = handleAccessibilityModeForInitOrFloorSelected(
            mapController = mapController,
            screenDimensions = screenDimensions,
            isAccessibilityModeOn = initialAccessibilityModeEnabled,
            allPointOfInterestItems = currentPointOfInterestItems
        )

        val newFloorName = reservableItemResponse.getCurrentFloorName(mapController)

        // Assigns the recomputed floor list, name, items, focus, UI model and scroll event to the
        // state derived from currentReadyState.
        return Result.success(MutableReservationState.update(currentReadyState) { mutableState ->
            mutableState.reservationFloorItems = multiFloorNavigationItems
            mutableState.currentFloorName = newFloorName
            mutableState.allPointOfInterestItems = currentPointOfInterestItems
            mutableState.focusedPointOfInterestItems = selectedPointOfInterestItem
            mutableState.focusedCarouselItem = initialFocusedCarouselItem
            mutableState.pointOfInterestUiModel = pointOfInterestUiModel
            mutableState.scrollEvent = initialFocusedScrollEvent
        })
    }

    /**
     * Recovers from Error.Ready on a floor change. It starts with no previous items or focus, so
     * an item counts as selected only when its coordinate is a key of inputValuesAsMap. Floors
     * come from the error state with selectedFloorId marked. The result is always a new Ready.All.
     */
    private suspend fun handleFloorSelectedInErrorState(
        currentErrorState: State.Error.Ready,
        mapController: PlaceReservationController,
        screenDimensions: ScreenDimensions,
        selectedFloorId: String,
        reservationData: ReservationData,
        inputValuesAsMap: Map<String, String>,
        reservableItemResponse: ReservableItemResponse,
        pointOfInterestUiModelFactory: PointOfInterestUiMapper,
        accessibilityConfiguration: AccessibilityConfiguration
    ): Result<State.Ready> {
        val previouslySelectedPointOfInterests = emptyList<CarouselItem>()

        val reservableItems = reservableItemResponse.reservableItems

        val selectedFloor = mapController.getSelectedPlace().getOrThrow().floorSysId

        //Initializing from scratch, no pre-existing focus or selection
        val currentFocusedPointOfInterestItems: List<CarouselItem> = emptyList()

        // With no previous items, isSelected depends only on the input map: with keys {c2}, items
        // c1 and c2 on this floor become c1 unselected and c2 selected.
        val currentPointOfInterestItems: List<CarouselItem> = buildFloorPointItems(
            reservableItems,
            previouslySelectedPointOfInterests,
            inputValuesAsMap,
            selectedFloor
        )

        // With an empty focused list, the result holds just the reservable items, on any floor,
        // whose coordinate is an input key, each marked selected.
        val selectedPointOfInterestItem: List<CarouselItem> = mergeSelectedAndReservable(
            reservableItems,
            currentFocusedPointOfInterestItems,
            inputValuesAsMap
        )

        reservationData.updateSelectedItems(selectedPointOfInterestItem).getOrThrow()

        val multiFloorNavigationItems = currentErrorState.floors.withSelectedFloor(selectedFloorId)


        // Throws NoReservableItems with the marked floor list when the response is empty.
        resolveNoReservableItems(multiFloorNavigationItems, reservableItems).getOrThrow()

        // The error state itself is passed as context for the UI model.
        val pointOfInterestUiModel = pointOfInterestUiModelFactory.toUiModelForState(
            currentErrorState,
            selectedPointOfInterestItem
        ).getOrThrow()

        val initialAccessibilityModeEnabled = accessibilityConfiguration.isAccessibilityModeOn

        val (initialFocusedScrollEvent, initialFocusedCarouselItem) = handleAccessibilityModeForInitOrFloorSelected(
            mapController = mapController,
            screenDimensions = screenDimensions,
            isAccessibilityModeOn = initialAccessibilityModeEnabled,
            allPointOfInterestItems = currentPointOfInterestItems
        )

        val newFloorName = reservableItemResponse.getCurrentFloorName(mapController)

        val nextStateAfterInitialSelection = State.Ready.All(
            reservationFloorItems = multiFloorNavigationItems,
            currentFloorName = newFloorName,
            allPointOfInterestItems = currentPointOfInterestItems,
            focusedPointOfInterestItems = selectedPointOfInterestItem,
            focusedCarouselItem = initialFocusedCarouselItem,
            scrollEvent = initialFocusedScrollEvent,
            pointOfInterestUiModel = pointOfInterestUiModel,
            accessibilityConfiguration = accessibilityConfiguration
        )

        return Result.success(nextStateAfterInitialSelection)
    }

    /**
     * Returns the initial scroll event and focused item for a freshly built carousel, given the
     * accessibility setting.
     */
    private suspend fun handleAccessibilityModeForInitOrFloorSelected(
        mapController: PlaceReservationController,
        screenDimensions: ScreenDimensions,
        isAccessibilityModeOn: Boolean,
        allPointOfInterestItems: List<CarouselItem>
    ): Pair<ScrollEvent, CarouselItem?> =
        if (isAccessibilityModeOn && allPointOfInterestItems.isNotEmpty()) {
            // Index 0 is safe here because the condition above requires a non-empty list.
            val firstCarouselItem = allPointOfInterestItems[0]
            // The highlight call's failure throws before any state is returned.
            mapController.highlightCoordinate(
                firstCarouselItem.placeSysId,
                firstCarouselItem.isSelected,
                screenDimensions
            ).getOrThrow()
            // Focus lands on the first item and the carousel is asked to show position 0;
            // otherwise nothing is focused and no scroll happens.
            ScrollEvent.Visible(0) to firstCarouselItem
        } else ScrollEvent.Empty to null

    /**
     * Keeps previously focused items whose coordinate matches no reservable item, unchanged. It
     * adds every reservable item that was selected before (matched by placeSysId) or whose
     * coordinate is an input key, rebuilt as selected. Example: reservables A (c1, p1) and B (c2,
     * p2), previous [X (c9, selected), A (c1, selected)], input keys {c2}. X is kept, the old A is
     * dropped by coordinate, and the new A and B are added as selected, giving [X, A, B].
     */
    private fun mergeSelectedAndReservable(
        reservableItems: List<ReservableItem>,
        previouslySelectedPointOfInterests: List<CarouselItem>,
        inputValuesAsMap: Map<String, String>
    ) =
        previouslySelectedPointOfInterests
            .filter { item ->
                item.isSelected &&
                        reservableItems.none { item.coordinate == it.coordinate }
            } + reservableItems.filter {
            // The map below applies only to this reservable part, not to the carried-over items
            // before the plus.
            previouslySelectedPointOfInterests.firstOrNull { item ->
                item.placeSysId == it.placeSysId
            }?.isSelected == true || inputValuesAsMap.containsKey(it.coordinate)
        }.map {
            // Each rebuilt item is always marked selected, whatever flag the earlier item had.
            CarouselItem(
                coordinate = it.coordinate,
                placeSysId = it.placeSysId,
                floorSysId = it.floorSysId,
                isSelected = true
            )
        }

    /**
     * Turns an empty reservable list into ReservationFailure.NoReservableItems carrying the given
     * floors; any non-empty list succeeds.
     */
    private fun resolveNoReservableItems(
        floors: List<IndoorMapReservationVelnoRiaItem>,
        reservableItems: List<ReservableItem>
    ): Result<Unit> =
        if (reservableItems.isEmpty()) {
            Result.failure(ReservationFailure.NoReservableItems(floors))
        } else {
            Result.successUnit()
        }

    /**
     * Builds carousel items only for reservables on currentFloor. Each is selected if an earlier
     * item with the same placeSysId was selected, or if its coordinate is an input key. Example:
     * floor F1 has p1 and p2, earlier p1 is selected and the input keys hold p2's coordinate, so
     * both come out selected; items on F2 are left out.
     */
    private fun buildFloorPointItems(
        reservableItems: List<ReservableItem>,
        currentPointOfInterestItems: List<CarouselItem>,
        inputValuesAsMap: Map<String, String>,
        currentFloor: String
    ): List<CarouselItem> =
        reservableItems.filter { it.floorSysId == currentFloor }.map {
            CarouselItem(
                coordinate = it.coordinate,
                placeSysId = it.placeSysId,
                floorSysId = it.floorSysId,
                isSelected = currentPointOfInterestItems.firstOrNull { poi ->
                    poi.placeSysId == it.placeSysId
                }?.isSelected == true || inputValuesAsMap.containsKey(it.coordinate)
            )
        }

    /**
     * An empty floorName in the response triggers a controller lookup, whose failure throws.
     */
    private suspend fun ReservableItemResponse.getCurrentFloorName(
        mapController: PlaceReservationController
    ): String =
        floorName.ifEmpty { mapController.getSelectedPlace().getOrThrow().floorName }

    /**
     * After a camera move it restores the focused item's map highlight, then keeps or clears focus
     * and scroll according to accessibility mode.
     */
    private suspend fun handleCameraStateChanged(
        currentReadyState: State.Ready,
        mapController: PlaceReservationController,
        accessibilityConfiguration: AccessibilityConfiguration
    ): Result<State.Ready> {
        val currentSelectedItem = currentReadyState.focusedCarouselItem

        // A selected focused item gets highlightSelected and an unselected one removeHighlight;
        // with no focused item the helper makes no map call.
        updateHighlightForCarouselClosed(
            mapController,
            currentSelectedItem
        )

        val (newEvent, newFocusedItem) = accessibilityStateFrom(
            currentReadyState,
            accessibilityConfiguration.isAccessibilityModeOn
        )

        // Only focus and scroll event change; items and selection stay the same.
        return Result.success(MutableReservationState.update(currentReadyState) { mutableReadyState ->
            mutableReadyState.focusedCarouselItem = newFocusedItem
            mutableReadyState.scrollEvent = newEvent
        })

    }

    /**
     * Helper to generate the two new state components based on mode.
     */
    private fun accessibilityStateFrom(
        currentReadyState: State.Ready,
        isAccessibilityModeOn: Boolean
    ): Pair<ScrollEvent, CarouselItem?> =
        if (isAccessibilityModeOn) {
            // The existing event and focus are returned unchanged, so the carousel keeps its
            // place.
            currentReadyState.scrollEvent to currentReadyState.focusedCarouselItem
        } else {
            ScrollEvent.Empty to null
        }

    /**
     * Toggles the tapped item's selection, updates the focused list and carousel, and syncs
     * ReservationData, map highlights and the writeback handler. It may also fall back from
     * Selected to All when nothing stays selected.
     */
    private suspend fun handleCarouselItemSelected(
        currentReadyState: State.Ready,
        reservationData: ReservationData,
        mapController: PlaceReservationController,
        selectedPointOfInterestItem: CarouselItem,
        input: Input,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        pointOfInterestUiModelFactory: PointOfInterestUiMapper
    ): Result<State.Ready> {
        val allPointOfInterestItems = currentReadyState.allPointOfInterestItems.toMutableList()
        val focusedPointOfInterestItems = currentReadyState.focusedPointOfInterestItems.toMutableList()

        // The toggled copy is what the state stores; the untoggled original is still used to find
        // the item and to choose the highlight.
        val toggledItem = selectedPointOfInterestItem.copy(
            isSelected = !selectedPointOfInterestItem.isSelected
        )

        // Single select example: focused [A], tapping unselected B gives [B]; with multiSelect
        // true it gives [A, B]. Tapping selected A removes every focused item with A's coordinate.
        if (toggledItem.isSelected) {
            if (input.attributes?.multiSelect != true) {
                focusedPointOfInterestItems.clear()
            }
            focusedPointOfInterestItems.add(toggledItem)
        } else {
            focusedPointOfInterestItems.removeIf { it.coordinate == toggledItem.coordinate }
        }

        //UI - Indoor Map Carousel Items
        val indexToReplace = allPointOfInterestItems.indexOf(selectedPointOfInterestItem)
        // indexOf compares with the untoggled item; if it is not in the list (-1), the carousel
        // list stays unchanged.
        if (allPointOfInterestItems.size > indexToReplace && indexToReplace != -1) {
            allPointOfInterestItems.removeAt(indexToReplace)
            allPointOfInterestItems.add(indexToReplace, toggledItem)
        }

        // In single-select mode this unselects and unhighlights every other item; the toggled item
        // matches because it was just put in place.
        val updatedAllPointOfInterestItems =
            prepareAndResetHighlightOfAllPointOfInterestItemsIfSingleSelect(
                input,
                mapController,
                allPointOfInterestItems,
                toggledItem
            )

        // The focused list, not the carousel list, becomes the stored selection.
        reservationData.updateSelectedItems(focusedPointOfInterestItems).getOrThrow()

        val currentlySelectedPOI = currentReadyState.focusedCarouselItem

        // Gets the untoggled item, so its isSelected reflects the state before the tap.
        updateHighlightOnCarouselItemSelected(
            mapController,
            currentlySelectedPOI,
            selectedPointOfInterestItem
        ).getOrThrow()

        // Its failure throws before the new state is built.
        parameterScreenWritebackHandler.onPointOfInterestsSelected(
            input,
            focusedPointOfInterestItems
        ).getOrThrow()

        // Example: in Selected mode, deselecting the last selected item leaves none selected, so
        // the UI model and mode are built from the All form of the state.
        val source =
            if (focusedPointOfInterestItems.none { it.isSelected } && currentReadyState is State.Ready.Selected) {
                currentReadyState.toAllState()
            } else {
                currentReadyState
            }

        val pointOfInterestUiModel = pointOfInterestUiModelFactory.toUiModelForState(
            source, focusedPointOfInterestItems
        ).getOrThrow()

        return Result.success(MutableReservationState.update(currentReadyState) { mutableState ->
            mutableState.allPointOfInterestItems = updatedAllPointOfInterestItems
            mutableState.focusedPointOfInterestItems = focusedPointOfInterestItems
            mutableState.focusedCarouselItem = toggledItem
            mutableState.pointOfInterestUiModel = pointOfInterestUiModel
            // Mode follows the source: All gives Ready and Selected gives Selected; any other
            // Ready subtype, such as Cleared, throws IllegalArgumentException.
            mutableState.mode = when (source) {
                is State.Ready.All -> MutableReservationState.Mode.Ready
                is State.Ready.Selected -> MutableReservationState.Mode.Selected
                else -> throw IllegalArgumentException("Unsupported type: ${source::class.java}")
            }
        })
    }

    /**
     * Moves focus to the item the carousel reports and scrolls to its position; no map call is
     * made.
     */
    private fun updateFocusedCarouselItem(
        currentReadyState: State.Ready,
        focusedCarouselItem: CarouselItem,
        focusedPosition: Int
    ): Result<State.Ready> = Result.success(MutableReservationState.update(currentReadyState) { mutableState ->
        mutableState.focusedCarouselItem = focusedCarouselItem
        mutableState.scrollEvent = ScrollEvent.Visible(focusedPosition)
    })

    /**
     * Passes the request's error through unchanged as the handler result.
     */
    private fun handleError(error: Throwable): Result<State.Ready> =
        Result.failure(error)

    /**
     * Focuses the carousel item whose placeSysId matches the tapped map place and scrolls to it,
     * updating highlights on the map.
     */
    private suspend fun handleMapClicked(
        currentReadyState: State.Ready,
        mapController: PlaceReservationController,
        mapClickEventSysId: String
    ): Result<State.Ready> {
        val allPointOfInterestItems = currentReadyState.allPointOfInterestItems
        // A click on a place not in the carousel returns ReservationFailure.Unknown and leaves the
        // state unchanged.
        val item = allPointOfInterestItems.firstOrNull { it.placeSysId == mapClickEventSysId }
            ?: return Result.failure(ReservationFailure.Unknown)
        // indexOf gives the position of the first equal item, which becomes the scroll target.
        val index = allPointOfInterestItems.indexOf(item)

        val newFocusedItem = allPointOfInterestItems[index]
        val currentFocusedItem = currentReadyState.focusedCarouselItem
        // Focuses the tapped place and restores the previous focus's highlight; a failure throws.
        updateHighlightOnMapClickEvent(
            mapController,
            item,
            currentFocusedItem
        ).getOrThrow()

        return Result.success(MutableReservationState.update(currentReadyState) { mutableState ->
            mutableState.focusedCarouselItem = newFocusedItem
            mutableState.scrollEvent = ScrollEvent.Visible(index)
        })
    }

    /**
     * Drops focus and scroll and switches to a Cleared mode that records the state class to return
     * to.
     */
    private fun clearSelection(currentReadyState: State.Ready): Result<State.Ready> =
        Result.success(MutableReservationState.update(currentReadyState) { mutableState ->
            mutableState.focusedCarouselItem = null
            mutableState.scrollEvent = ScrollEvent.Empty
            // An already Cleared state keeps its stored previousStateClass, so clearing twice
            // still points at the state before the first clear.
            mutableState.mode = if (currentReadyState is State.Ready.Cleared) {
                MutableReservationState.Mode.Cleared(currentReadyState.previousStateClass)
            } else {
                MutableReservationState.Mode.Cleared(currentReadyState::class.java)
            }
        })

    /**
     * Converts an All state to its Selected form.
     */
    private fun closedCarouselState(currentState: State.Ready.All): Result<State.Ready> =
        currentState.toSelectedState().toSuccess()

    /**
     * Converts a Selected state to its All form.
     */
    private fun selectedCarouselState(currentState: State.Ready.Selected): Result<State.Ready> =
        currentState.toAllState().toSuccess()

    /**
     * Handles the floor-navigation button: requires a Ready state, restores the focused item's map
     * highlight, and clears focus and scroll.
     */
    private suspend fun handleOpenVelnoRiaButtonClicked(
        currentReadyState: State,
        mapController: PlaceReservationController
    ): Result<State.Ready> {
        if (currentReadyState !is State.Ready) {
            return Result.failure(
                IllegalStateException("Action expects Ready state - currently in ${currentReadyState::class.java} state")
            )
        }

        // With nothing focused, no map call is made; a failed highlight call throws.
        currentReadyState.focusedCarouselItem?.let { currentlySelected ->
            updateHighlightForCarouselClosed(
                mapController,
                currentlySelected
            ).getOrThrow()
        }

        return Result.success(MutableReservationState.update(currentReadyState) { mutableState ->
            mutableState.focusedCarouselItem = null
            mutableState.scrollEvent = ScrollEvent.Empty
        })
    }

    /**
     * With single select, every item except the chosen one loses its selection and map highlight.
     */
    private suspend fun prepareAndResetHighlightOfAllPointOfInterestItemsIfSingleSelect(
        input: Input,
        mapController: PlaceReservationController,
        allPointOfInterestItems: List<CarouselItem>,
        selectedPointOfInterestItem: CarouselItem
    ): List<CarouselItem> {
        // A missing attributes or multiSelect value counts as single select; multi-select returns
        // the items untouched.
        if (input.attributes?.multiSelect ?: false) {
            return allPointOfInterestItems.toMutableList()
        }
        // Compared by equality with the toggled item, so only that exact item keeps its flag.
        return allPointOfInterestItems.map { item ->
            if (item == selectedPointOfInterestItem) {
                item
            } else {
                if (item.isSelected) {
                    // Only items that were selected have a highlight to remove.
                    mapController.removeHighlight(item.placeSysId)
                }
                item.copy(isSelected = false)
            }
        }.toMutableList()
    }

    /**
     * Shows a selected item as highlighted and an unselected item without highlight. Returns a
     * failure without calling the map when the item or its placeSysId is null.
     */
    private suspend fun updateHighlightForCarouselClosed(
        mapController: PlaceReservationController,
        lastFocusedItem: CarouselItem?
    ): Result<Unit> {
        if (lastFocusedItem != null) {
            val placeSysId = lastFocusedItem.placeSysId
            if (placeSysId != null) {
                return if (lastFocusedItem.isSelected) {
                    mapController.highlightSelected(placeSysId)
                } else {
                    mapController.removeHighlight(placeSysId)
                }
            }
        }
        return Result.failure(
            IllegalStateException("Last Focused Item Null - cannot update highlight on camera state change")
        )
    }

    /**
     * [selectedItem] still carries its selection state from before the toggle.
     */
    private suspend fun updateHighlightOnCarouselItemSelected(
        mapController: PlaceReservationController,
        lastFocusedItem: CarouselItem?,
        selectedItem: CarouselItem
    ): Result<Unit> {
        val isSelected = selectedItem.isSelected
        val placeSysId = selectedItem.placeSysId
        // With selectedItem's flag from before the toggle: a selected, focused item gets
        // focusUnselected; a selected, unfocused one gets removeHighlight. An unselected, focused
        // item gets focusSelected; an unselected, unfocused one gets highlightSelected.
        return when {
            isSelected && lastFocusedItem == selectedItem -> mapController.focusUnselected(placeSysId)
            isSelected && lastFocusedItem != selectedItem -> mapController.removeHighlight(placeSysId)
            !isSelected && lastFocusedItem == selectedItem -> mapController.focusSelected(placeSysId)
            !isSelected && lastFocusedItem != selectedItem -> mapController.highlightSelected(placeSysId)
            else -> Result.failure(IllegalStateException("Selected Item is in an unexpected state"))
        }
    }

    /**
     * Focuses the clicked item in its selected or unselected style, then restores the previous
     * focus's normal highlight.
     */
    private suspend fun updateHighlightOnMapClickEvent(
        mapController: PlaceReservationController,
        pointOfInterestItem: CarouselItem,
        lastFocusedItem: CarouselItem?
    ): Result<Unit> {
        val placeSysId = pointOfInterestItem.placeSysId
        // The focus style follows the clicked item's own selection flag.
        val focusResult = if (pointOfInterestItem.isSelected) {
            mapController.focusSelected(placeSysId)
        } else {
            mapController.focusUnselected(placeSysId)
        }
        // The previous item is handled only if focusing succeeded, and only when it exists and
        // differs from the clicked item.
        return focusResult.mapCatching {
            if (lastFocusedItem != null && lastFocusedItem != pointOfInterestItem) {
                if (lastFocusedItem.isSelected) {
                    mapController.highlightSelected(lastFocusedItem.placeSysId)
                } else {
                    mapController.removeHighlight(lastFocusedItem.placeSysId)
                }
            }
        }
    }

    companion object
}
