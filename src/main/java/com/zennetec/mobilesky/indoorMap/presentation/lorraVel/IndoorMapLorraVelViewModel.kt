package com.zennetec.mobilesky.indoorMap.presentation.lorraVel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Event2
import app.core.EventHandler
import app.editstart.EditScreenPermissionUseCase
import app.editstart.LorraVelMoreActionUseCase
import app.editstart.LorraVelTapResolver
import app.editstart.InitializeLorraVelUseCase
import app.indoormap.geometry.Size2
import app.indoormap.permission.LocationPermissionsProvider
import app.indoormap.startlocation.LorraVelState
import app.indoormap.startlocation.LorraVelView
import app.moreactions.GetLorraVelMoreActionItemsUseCase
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
 * [LorraVelContract.State].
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
                LorraVelContract.State,
                LorraVelContract.Action,
                LorraVelContract.Effect
                >(
            stateProvider,
        )

    val effects: SharedFlow<LorraVelContract.Effect>
        get() = stateStore.sideEffectFlow

    val state: StateFlow<LorraVelContract.State>
        get() = stateStore.state

    /**
     * This is the raw effect channel. The private handlers and the use cases emit through it,
     * while the public emitEffect goes through the handler's own emit.
     */
    val effectFlow: FlowCollector<LorraVelContract.Effect>
        get() = stateStore.sideEffectChannel

    fun onAction(action: LorraVelContract.Action) {
        // Each action runs in its own coroutine on the view model scope, so actions are not
        // serialized. A slow action, such as init or a floor switch, can still be running when a
        // later one starts.
        viewModelScope.launch {
            when (action) {
                is LorraVelContract.Action.UserAction -> handleAction(action)
                is LorraVelContract.Action.Init -> handleInit(action)
                is LorraVelContract.Action.MapViewFailed -> reportMapViewFailure()
                is LorraVelContract.Action.PermissionAction -> handleEditScreenPermissionAction(action)
            }
        }
    }

    /**
     * Emits an effect.
     *
     * @param effect The effect to emit.
     */
    suspend fun emitEffect(effect: LorraVelContract.Effect) {
        // The handler emits the effect itself, so callers do not need access to the effect
        // channel.
        stateStore.emitEffect(effect)
    }

    /**
     * Reset does not change state; it only pushes the Default effect so the screen can clear
     * whatever effect it last showed.
     */
    private suspend fun emitDefaultEffect() {
        effectFlow.emit(LorraVelContract.Effect.Default)
    }

    private suspend fun handleAction(action: LorraVelContract.Action.UserAction) = when (action) {
        is LorraVelContract.Action.UserAction.MapTapped -> handleMapTapped(action.coordinate)
        LorraVelContract.Action.UserAction.SaveClicked -> handleSaveClicked()
        is LorraVelContract.Action.UserAction.FloorSelected -> handleFloorSelected(action)
        LorraVelContract.Action.UserAction.MoreActionsClicked -> handleMoreActionsClicked()
        is LorraVelContract.Action.UserAction.MoreActionSelected -> handleMoreActionSelected(action.item)
        LorraVelContract.Action.UserAction.ZoomInClicked -> handleZoomInButtonClicked()
        LorraVelContract.Action.UserAction.ZoomOutClicked -> handleZoomOutButtonClicked()
        LorraVelContract.Action.UserAction.PermissionRequest -> handlePermissionRequest()
        LorraVelContract.Action.UserAction.Reset -> emitDefaultEffect()
        is LorraVelContract.Action.UserAction.DialogAction -> handleDialogAction(action)
        is LorraVelContract.Action.UserAction.MapControl -> handleMapControlAction(action)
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

    private suspend fun handleFloorSelected(action: LorraVelContract.Action.UserAction.FloorSelected) {
        indoorMapFentelinPerformanceTracker.startTrace(FentelinMetric.FENTELIN_SWITCH_FLOOR_LOAD)
        // The trace is stopped on both success and failure, so a failed floor switch never leaves
        // the switch-floor metric open; the start must stay before the call for the measured span
        // to cover it.
        stateProvider.mapController.selectFloor(action.floor.id)
            .onSuccess { indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_SWITCH_FLOOR_LOAD) }
            .onFailure { indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_SWITCH_FLOOR_LOAD) }
    }

    private suspend fun handleSaveClicked() {
        (stateProvider.state.value as? LorraVelContract.State.Content.Ready)?.let {
            emitEffect(LorraVelContract.Effect.Save(it.location))
        }
    }

    private suspend fun handleInit(action: LorraVelContract.Action.Init) {
        // The view model's scope is handed over so work started during init is cancelled with the
        // view model. Only failures change state here; success is left to the use case and the
        // state provider.
        initializeLorraVel(
            scope = viewModelScope,
            action = action,
            stateProvider = stateProvider,
            fentelinPerformanceTracker = indoorMapFentelinPerformanceTracker
        ).onFailure { failure ->
            stateProvider.onStateChangeEvent(LorraVelState.InitializationFailure(failure))
        }
    }

    private suspend fun handlePermissionRequest() {
        // The permission list comes from the provider at the time of the request, not from a copy
        // kept in state.
        effectFlow.emit(LorraVelContract.Effect.RequestPermissions(permissionProvider.permissions))
    }

    private suspend fun handleMoreActionSelected(item: SelectableMoreActionItem) {
        // The more-action use case receives the effect channel and emits its results itself;
        // nothing is returned to this view model.
        handleMoreActionSelectableItemClicked(
            mapController = stateProvider.mapController,
            mapProviderType = stateProvider.indoorMapTemplateModel.mapProviderType,
            action = item,
            flowCollector = effectFlow
        )
    }

    private suspend fun handleMoreActionsClicked() {
        // A failure to load the items is only logged, and no effect is shown, so the menu simply
        // does not open.
        getLorraVelMoreActionItems().fold(
            onSuccess = { actions ->
                emitEffect(LorraVelContract.Effect.ShowMoreActions(actions))
            },
            onFailure = { exception ->
                indoorMapLogger.onEvent(Event2.Failure(exception))
            },
        )
    }

    /**
     * Permission results are handed on whole to the use case, together with the scope, so any
     * follow-up work it starts is cancelled with the view model.
     */
    private suspend fun handleEditScreenPermissionAction(action: LorraVelContract.Action.PermissionAction) =
        handleEditScreenPermissionActionUseCase.handle(
            effectFlow = effectFlow,
            action = action,
            scope = viewModelScope,
            stateProvider = stateProvider
        )

    private suspend fun handleDialogAction(action: LorraVelContract.Action.UserAction.DialogAction) = when (action) {
        // A positive answer shows the permission dialog with the provider's current permissions; a
        // negative one only dismisses it.
        LorraVelContract.Action.UserAction.DialogAction.Positive -> effectFlow.emit(
            LorraVelContract.Effect.ShowPermissionDialog(permissionProvider.permissions),
        )

        LorraVelContract.Action.UserAction.DialogAction.Negative -> effectFlow.emit(
            LorraVelContract.Effect.DismissDialog,
        )
    }

    private suspend fun handleMapTapped(coordinate: Size2) {
        // The tapped coordinate is resolved against the map controller by the resolver, which
        // emits the resulting effect itself; no state is set here.
        handleSaveSelected.emitLocation(
            mapController = stateProvider.mapController,
            effectFlow = effectFlow,
            coordinate = coordinate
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

    private suspend fun handleMapControlAction(action: LorraVelContract.Action.UserAction.MapControl) = when (action) {
        LorraVelContract.Action.UserAction.MapControl.Legend -> effectFlow.emit(
            LorraVelContract.Effect.ShowMapLegend,
        )

        // The legend dismiss reuses the same DismissDialog effect as the permission dialog, so the
        // screen handles both the same way.
        LorraVelContract.Action.UserAction.MapControl.Dismiss -> effectFlow.emit(
            LorraVelContract.Effect.DismissDialog,
        )
    }
}
