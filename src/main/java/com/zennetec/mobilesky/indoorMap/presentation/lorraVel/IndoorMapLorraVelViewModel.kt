package com.zennetec.mobilesky.indoorMap.presentation.lorraVel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.IndoorMapEvent
import app.core.EventHandler
import app.editstart.EditScreenPermissionUseCase
import app.editstart.LorraVelMoreActionUseCase
import app.editstart.LorraVelTapResolver
import app.editstart.InitializeLorraVelUseCase
import app.map.geometry.Size
import app.indoormap.permission.LocationPermissionsProvider
import app.indoormap.startlocation.LorraVelState
import app.indoormap.startlocation.LorraVelView
import app.moreactions.GetLorraVelMoreActionItemsUseCase
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelAction
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelEffect
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelViewState
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import indoormap.performance.FentelinMetric
import indoormap.performance.FentelinPerformanceTracker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sideeffect.MapSideEffectHandler

/**
 * ViewModel for the indoor map edit start location screen.
 *
 * Handles the edit/select start location flow and maintains the
 * [LorraVelViewState].
 *
 * @property stateProvider State repository state provider for managing edit start location state.
 * @property initializeLorraVel Use case for initializing the indoor map screen.
 * @property getLorraVelMoreActionItems Use case for retrieving available more actions.
 * @property handleMoreActionSelectableItemClicked Use case for handling more action clicks.
 * @property handleSaveSelected Use case for handling tap actions to select a location.
 * @property handleEditScreenPermissionActionUseCase Use case for handling location permission requests.
 * @property indoorMapLogger Event handler for logging events.
 * @property indoorMapFentelinPerformanceTracker Tracks performance metrics for fentelin actions.
 * @property permissionProvider Provides location permissions required by the edit screen.
 */
class IndoorMapLorraVelViewModel(
    private val stateProvider: LorraVelView,
    private val initializeLorraVel: InitializeLorraVelUseCase,
    private val getLorraVelMoreActionItems: GetLorraVelMoreActionItemsUseCase,
    private val handleMoreActionSelectableItemClicked: LorraVelMoreActionUseCase,
    private val handleSaveSelected: LorraVelTapResolver,
    private val handleEditScreenPermissionActionUseCase: EditScreenPermissionUseCase,
    private val indoorMapLogger: EventHandler,
    private val indoorMapFentelinPerformanceTracker: FentelinPerformanceTracker,
    private val permissionProvider: LocationPermissionsProvider
) : ViewModel() {

    /**
     * All state and effect streams below come from this single handler, built around the same
     * state provider that the handlers update directly.
     */
    private val stateStore =
        MapSideEffectHandler<
                LorraVelViewState,
                LorraVelAction,
                LorraVelEffect
                >(
            stateProvider,
        )

    val effects: SharedFlow<LorraVelEffect>
        get() = stateStore.sideEffectFlow

    val state: StateFlow<LorraVelViewState>
        get() = stateStore.state

    /**
     * This is the raw effect channel. The private handlers and the use cases emit through it,
     * while the public emitEffect goes through the handler's own emit.
     */
    val effectFlow: FlowCollector<LorraVelEffect>
        get() = stateStore.sideEffectChannel

    fun onAction(action: LorraVelAction) {
        // Each action runs in its own coroutine on the view model scope, so actions are not
        // serialized. A slow action, such as init or a floor switch, can still be running when a
        // later one starts.
        viewModelScope.launch {
            when (action) {
                is LorraVelAction.Ui -> handleAction(action)
                is LorraVelAction.MapView.Loaded -> handleInit(action)
                is LorraVelAction.MapViewFailed -> reportMapViewFailure()
                is LorraVelAction.Permissions -> handleEditScreenPermissionAction(action)
            }
        }
    }

    /**
     * Emits an effect.
     *
     * @param effect The effect to emit.
     */
    suspend fun emitEffect(effect: LorraVelEffect) {
        // The handler emits the effect itself, so callers do not need access to the effect
        // channel.
        stateStore.emitEffect(effect)
    }

    /**
     * Retry does not change state; it only hides the retry overlay the screen last showed.
     */
    private suspend fun emitDefaultEffect() {
        effectFlow.emit(LorraVelEffect.HideOverlay)
    }

    private suspend fun handleAction(action: LorraVelAction.Ui) = when (action) {
        is LorraVelAction.Ui.MapSizeChanged -> handleMapTapped(action.size)
        LorraVelAction.Ui.VelnoRiaClicked -> handleVelnoRiaClicked()
        is LorraVelAction.Ui.FloorSelected -> handleFloorSelected(action)
        LorraVelAction.Ui.MoreActionsClicked -> handleMoreActionsClicked()
        is LorraVelAction.Ui.MoreActionSelected -> handleMoreActionSelected(action.item)
        LorraVelAction.Ui.OverlayFirstClicked -> handleZoomInButtonClicked()
        LorraVelAction.Ui.OverlaySecondClicked -> handleZoomOutButtonClicked()
        LorraVelAction.Ui.EditScreenLocationClicked -> handlePermissionRequest()
        LorraVelAction.Ui.RetryClicked -> emitDefaultEffect()
        is LorraVelAction.Ui.ConfirmDialog -> handleDialogAction(action)
        is LorraVelAction.Ui.DiscardDialog -> handleMapControlAction(action)
    }

    /**
     * A missing map view is reported through the same failure state that init uses, with a fixed
     * failure reason.
     */
    private suspend fun reportMapViewFailure() {
        stateProvider.onStateChangeEvent(
            LorraVelState.InitializationFailure(
                IndoorMapLorraVelFailure.FailedToGetMapView,
            ),
        )
    }

    private suspend fun handleFloorSelected(action: LorraVelAction.Ui.FloorSelected) {
        indoorMapFentelinPerformanceTracker.startTrace(FentelinMetric.FENTELIN_SWITCH_FLOOR_LOAD)
        // The trace is stopped on both success and failure, so a failed floor switch never leaves
        // the switch-floor metric open; the start must stay before the call for the measured span
        // to cover it.
        stateProvider.mapController.selectFloor(action.floor.id)
            .onSuccess { indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_SWITCH_FLOOR_LOAD) }
            .onFailure { indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_SWITCH_FLOOR_LOAD) }
    }

    private suspend fun handleVelnoRiaClicked() {
        (stateProvider.state.value as? LorraVelViewState.Loaded.WithVelnoRia)?.let {
            emitEffect(LorraVelEffect.ShowVelnoRia(it.floors))
        }
    }

    private suspend fun handleInit(action: LorraVelAction.MapView.Loaded) {
        // The view model's scope is handed over so work started during init is cancelled with the
        // view model. Only failures change state here; success is left to the use case and the
        // state provider.
        initializeLorraVel(
            coroutineScope = viewModelScope,
            action = action,
            stateProvider = stateProvider,
            indoorMapFentelinPerformanceTracker = indoorMapFentelinPerformanceTracker
        ).onFailure { failure ->
            stateProvider.onStateChangeEvent(LorraVelState.InitializationFailure(failure))
        }
    }

    private suspend fun handlePermissionRequest() {
        // The permission list comes from the provider at the time of the request, not from a copy
        // kept in state.
        effectFlow.emit(LorraVelEffect.CheckPermissions(permissionProvider.permissions))
    }

    private suspend fun handleMoreActionSelected(item: SelectableMoreActionItem) {
        // The more-action use case receives the effect channel and emits its results itself;
        // nothing is returned to this view model.
        handleMoreActionSelectableItemClicked(
            mapController = stateProvider.mapController,
            mapProvider = stateProvider.indoorMapTemplateModel.mapProviderType,
            item = item,
            sideEffectEmitter = effectFlow
        )
    }

    private suspend fun handleMoreActionsClicked() {
        // A failure to load the items is only logged, and no effect is shown, so the menu simply
        // does not open.
        getLorraVelMoreActionItems().fold(
            onSuccess = { actions ->
                emitEffect(LorraVelEffect.ShowMoreActions(actions))
            },
            onFailure = { exception ->
                indoorMapLogger.onEvent(IndoorMapEvent.ErrorStateActionFailed(exception))
            },
        )
    }

    /**
     * Permission results are handed on whole to the use case, together with the scope, so any
     * follow-up work it starts is cancelled with the view model.
     */
    private suspend fun handleEditScreenPermissionAction(action: LorraVelAction.Permissions) =
        handleEditScreenPermissionActionUseCase.handle(
            effectFlow = effectFlow,
            action = action,
            scope = viewModelScope,
            stateProvider = stateProvider
        )

    private suspend fun handleDialogAction(action: LorraVelAction.Ui.ConfirmDialog) = when (action) {
        // A positive answer shows the permission dialog with the provider's current permissions; a
        // negative one only dismisses it.
        LorraVelAction.Ui.ConfirmDialog.Positive -> effectFlow.emit(
            LorraVelEffect.LaunchLocationPermissions(permissionProvider.permissions),
        )

        LorraVelAction.Ui.ConfirmDialog.Negative -> effectFlow.emit(
            LorraVelEffect.Dismiss,
        )
    }

    private suspend fun handleMapTapped(coordinate: Size) {
        // The tapped coordinate is resolved against the map controller by the resolver, which
        // emits the resulting effect itself; no state is set here.
        handleSaveSelected.emitLocation(
            mapController = stateProvider.mapController,
            sideEffectEmitter = effectFlow,
            mapSize = coordinate
        )
    }

    // The result of the map call is not checked.
    private suspend fun handleZoomInButtonClicked() {
        stateProvider.mapController.refresh()
    }

    // The result of the map call is not checked.
    private suspend fun handleZoomOutButtonClicked() {
        stateProvider.mapController.loadFloorPlan()
    }

    private suspend fun handleMapControlAction(action: LorraVelAction.Ui.DiscardDialog) = when (action) {
        // The selected location is gone, so a confirmed discard closes the screen.
        LorraVelAction.Ui.DiscardDialog.Confirmed -> effectFlow.emit(
            LorraVelEffect.Dismiss,
        )

        // Cancelling keeps the screen open; the dialog closes itself.
        LorraVelAction.Ui.DiscardDialog.Cancelled -> Unit
    }
}
