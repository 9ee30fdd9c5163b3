/*
 * Connects a bound bottom sheet layout to the rest of the app in both directions. Button clicks
 * wired in attach become BottomSheetEvent values on events. handleState records the latest UI
 * state, asks the binder for a peek height and configures the sheet controller with it. When the
 * controller reports that the sheet is collapsed or expanded, the binder re-renders from that
 * stored state. attach must run first, because every controller call goes through a reference that
 * stays null until then and is silently skipped.
 */
package bottomsheet

import androidx.lifecycle.LifecycleCoroutineScope
import bottomsheet.BottomSheetEvent.CustomAction
import bottomsheet.BottomSheetEvent.CustomMoreAction
import bottomsheet.BottomSheetEvent.Directions
import bottomsheet.BottomSheetEvent.EditLocation
import bottomsheet.BottomSheetEvent.GetDirections
import bottomsheet.BottomSheetEvent.ViewMap
import bottomsheet.BottomSheetEvent.ViewSteps
import app.databinding.InputItemBinding
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.bottomsheet.BottomSheetController
import app.bottomsheet.BottomSheetFactory
import app.bottomsheet.BottomSheetState
import app.bottomsheet.BottomSheetState.CollapsedState
import app.bottomsheet.BottomSheetState.DraggingState
import app.bottomsheet.BottomSheetState.ExpandedState
import app.bottomsheet.BottomSheetState.HalfExpandedState
import app.bottomsheet.BottomSheetState.HiddenState
import app.bottomsheet.BottomSheetState.SettlingState
import bottomsheet.BottomSheetUiState.Hidden as DestinationOverview
import bottomsheet.BottomSheetUiState.Loading as Idle
import bottomsheet.BottomSheetUiState.Directions as Navigation
import bottomsheet.BottomSheetUiState.Preview as RouteOverview
import app.destination.overview.DestinationOverviewBinder

class BottomSheetViewManagerImpl(
    private val bottomSheetManagerProvider: BottomSheetFactory,
    private val bottomSheetViewBinder: DestinationOverviewBinder
) : BottomSheetViewManager {
    /**
     * With no replay, a collector that starts later misses earlier clicks. The one-slot buffer
     * with DROP_OLDEST means tryEmit never fails, so a lagging collector only gets the newest
     * pending event.
     */
    override val events = MutableSharedFlow<BottomSheetEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Created in bindView and null until attach, so every use is a safe call that does nothing
     * before then.
     */
    private var bottomSheetController: BottomSheetController? = null
    /**
     * Last UI state passed to handleState, starting as Loading (imported as Idle); the collapsed
     * and expanded renders read it, so they always show the most recent state.
     */
    private var currentState: BottomSheetUiState = Idle

    private fun onDirectionsClicked() {
        sendEvent(Directions)
    }

    private fun onEditLocationClicked() {
        sendEvent(EditLocation)
    }

    private fun onGetDirectionsClicked() {
        sendEvent(GetDirections)
    }

    private fun onViewMapClicked() {
        sendEvent(ViewMap)
    }

    private fun onViewStepsClicked() {
        sendEvent(ViewSteps)
    }

    private fun bindView(binding: InputItemBinding) {
        bottomSheetViewBinder.bindActions(
            binding = binding,
            onEditLocation = ::onEditLocationClicked,
            onGetDirections = ::onGetDirectionsClicked,
            onViewSteps = ::onViewStepsClicked,
            onViewMap = ::onViewMapClicked,
            onDirections = ::onDirectionsClicked,
            onCustomAction = ::onCustomActionButtonClicked,
            onCustomMoreAction = ::onCustomMoreActionButtonClicked
        )

        bottomSheetController =
            bottomSheetManagerProvider.createBottomSheetController(binding.root)
    }

    /**
     * Collects the controller's state flow in the given lifecycle scope, so collection ends when
     * that scope is cancelled; if the controller is still null, nothing is collected.
     */
    private fun setUpBottomSheetStateCallback(coroutineScope: LifecycleCoroutineScope) {
        bottomSheetController
            ?.state
            ?.onEach(::onSheetStateChanged)
            ?.launchIn(coroutineScope)
    }

    private fun sendEvent(event: BottomSheetEvent) {
        events.tryEmit(event)
    }

    /**
     * Only the two resting states trigger a render: collapsed draws the bottom-sheet view and
     * expanded the top-sheet view, both from currentState. Dragging, settling, half-expanded and
     * hidden leave the view as it is.
     */
    private fun onSheetStateChanged(state: BottomSheetState) {
        when(state) {
            CollapsedState ->
                renderDefaultState()

            HalfExpandedState,
            DraggingState,
            HiddenState,
            SettlingState -> {
                // Intentionally don't do anything
            }

            ExpandedState ->
                renderRouteState()
        }
    }

    private fun renderDefaultState() {
        bottomSheetViewBinder.renderBottomSheet(currentState)
    }

    private suspend fun handleDestinationOverviewUiState(
        state: DestinationOverview,
        bottomSheetState: BottomSheetState
    ) {
        // The peek height comes back as a Result; on failure none of the controller settings below
        // are applied, and the sheet keeps its previous configuration.
        bottomSheetViewBinder.resolveHiddenCount(
            uiState = state
        ).onSuccess { peekHeight ->
            bottomSheetController?.setHideable(false)
            // Unlike the route overview and navigation handlers, this state locks the sheet
            // against dragging.
            bottomSheetController?.disableDragging()
            bottomSheetController?.setPeekHeight(peekHeight)
            bottomSheetController?.setState(bottomSheetState)
        }
    }

    private fun renderRouteState() {
        bottomSheetViewBinder.renderTopSheet(currentState)
    }

    /**
     * Loading needs no sheet changes; handleState has already stored it as currentState, so later
     * collapsed or expanded renders still use it.
     */
    private fun ignoreState(
        state: Idle,
        bottomSheetState: BottomSheetState
    ) {
        // Intentionally don't do anything
    }

    private suspend fun handleNavigationUiState(
        state: Navigation,
        bottomSheetState: BottomSheetState
    ) {
        // Same sequence as the destination overview handler, but the peek height comes from the
        // directions count and dragging is enabled.
        bottomSheetViewBinder.resolveDirectionsCount(
            uiState = state
        ).onSuccess { peekHeight ->
            bottomSheetController?.setHideable(false)
            bottomSheetController?.enableDragging()
            bottomSheetController?.setPeekHeight(peekHeight)
            bottomSheetController?.setState(bottomSheetState)
        }
    }

    private suspend fun handleRouteOverviewUiState(
        state: RouteOverview,
        bottomSheetState: BottomSheetState
    ) {
        bottomSheetViewBinder.resolvePreviewCount(
            uiState = state
        ).onSuccess { peekHeight ->
            bottomSheetController?.setHideable(false)
            bottomSheetController?.enableDragging()
            bottomSheetController?.setPeekHeight(peekHeight)
            bottomSheetController?.setState(bottomSheetState)
        }
    }

    private fun onCustomActionButtonClicked() {
        sendEvent(CustomAction)
    }

    private fun onCustomMoreActionButtonClicked() {
        sendEvent(CustomMoreAction)
    }

    override fun attach(coroutineScope: LifecycleCoroutineScope, binding: InputItemBinding) {
        // bindView must come first because it creates the controller the state callback subscribes
        // to; in the reverse order the safe call finds null and sheet states are never collected.
        bindView(binding)
        setUpBottomSheetStateCallback(coroutineScope)
    }

    override suspend fun handleState(
        state: BottomSheetUiState,
        bottomSheetState: BottomSheetState
    ) {
        // Stored before the branch, so it is updated even for Loading and even when the peek
        // height cannot be resolved.
        currentState = state

        // The branch names are import aliases: Idle is Loading, DestinationOverview is Hidden,
        // RouteOverview is Preview and Navigation is Directions.
        when(state) {
            is Idle ->
                ignoreState(state, bottomSheetState)

            is DestinationOverview ->
                handleDestinationOverviewUiState(state, bottomSheetState)

            is RouteOverview ->
                handleRouteOverviewUiState(state, bottomSheetState)

            is Navigation ->
                handleNavigationUiState(state, bottomSheetState)
        }
    }

    override fun updateState(state: BottomSheetState) {
        bottomSheetController?.setState(state)
    }
}
