/*
 * Turns the reservation map screen's UI actions into transitions on a shared ReservationContract
 * and into one-off side effects for the view. Each action from onAction runs in its own
 * viewModelScope coroutine and is sent to a handler by its kind. Most handlers either pass a
 * ReservationScreenState event to the contract or call a use case, handing it the contract, the
 * side-effect channel and both trackers. The exposed state and effects come from a
 * MapSideEffectHandler built over the same contract, so every transition pushed here shows up
 * there. A map-open event is tracked after a successful initialization, and a map-close event is
 * tracked when the ViewModel is cleared in the Ready state.
 */
package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.core.IndoorMapEvent as Event
import app.core.EventHandler
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import reservation.reservationFor
import reservation.InitializeReservationViewModelUseCase
import reservation.InitializeReservationViewModelInErrorStateUseCase
import reservation.HandleReservationMoreActionSelectableItemClickedUseCase
import moreactions.GetReservationsMoreActionItems
import app.map.reservation.ReservationContract
import app.map.reservation.ReservationScreenState
import app.parameter.ParameterSelectionListener
import indoormap.controller.MapInitializationError
import indoormap.performance.ReservationPerformanceTracker
import carousel.CarouselItem
import sideeffect.MapSideEffectHandler
import reservableitems.NoReservableItemsException
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationAction
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationSideEffect
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker
import custommap.CreateInitialMapInitModels
import custommap.GetCustomMapTemplateModel

/**
 * Only sideEffectHandler, which wraps stateProvider, is built here. Every other dependency comes
 * in through the constructor and is either called directly or handed on to use cases and
 * screen-state events.
 */
class IndoorMapReservationViewModel(
    private val stateProvider: ReservationContract,
    private val initializeReservationViewModel: InitializeReservationViewModelUseCase,
    private val initializeReservationViewModelInErrorState: InitializeReservationViewModelInErrorStateUseCase,
    private val getCustomMapTemplateModel: GetCustomMapTemplateModel,
    private val createInitialMapInitModels: CreateInitialMapInitModels,
    private val handleMoreActionSelectableItemClicked: HandleReservationMoreActionSelectableItemClickedUseCase,
    private val indoorMapLogger: EventHandler,
    private val getReservationsMoreActionItems: GetReservationsMoreActionItems,
    private val indoorMapEventTracker: IndoorMapEventTracker,
    private val indoorMapReservationPerformanceTracker: ReservationPerformanceTracker
) : ViewModel() {

    /**
     * Built over stateProvider, so the state read here and the events sent through
     * stateProvider.onStateChangeEvent act on one source.
     */
    private val sideEffectHandler: MapSideEffectHandler<
            ReservationState,
            ReservationAction,
            ReservationSideEffect
            > = MapSideEffectHandler(stateProvider)

    /**
     * The view collects this flow for one-shot effects such as Initializing, MapDataLoaded and
     * MoreActions.
     */
    val effects get() = sideEffectHandler.sideEffectFlow
    val state: StateFlow<ReservationState> get() = sideEffectHandler.state
    /**
     * The sending side of the same effects, handed to use cases and screen-state events so they
     * can emit effects themselves.
     */
    val effectEmitter get() = sideEffectHandler.sideEffectChannel
    /**
     * Each call launches a separate coroutine, so two quick actions can interleave at suspension
     * points. All of them are cancelled when viewModelScope is cleared.
     */
    fun onAction(action: ReservationAction) {
        viewModelScope.launch {
            when (action) {
                is ReservationAction.Init -> handleInitAction(action)
                is ReservationAction.MapAction -> handleMapAction(action)
                is ReservationAction.ErrorState -> handleErrorAction(action)
            }
        }
    }

    /**
     * The close event is tracked only if the screen is Ready at this moment. This pairs with the
     * open event, which is tracked only after a successful initialization.
     */
    override fun onCleared() {
        super.onCleared()
        if (stateProvider.state.value is ReservationState.Ready) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_CLOSE)
        }
    }

    /**
     * A floor change is expressed as a carousel scroll to the given index.
     */
    private suspend fun selectFloor(position: Int) {
        stateProvider.onStateChangeEvent(ReservationScreenState.CarouselScrolled(position))
    }

    private suspend fun handleMapAction(action: ReservationAction.MapAction) {
        when (action) {
            is ReservationAction.MapAction.Close -> handleCloseClicked()
            is ReservationAction.MapAction.ItemSelected -> handleItemSelected(action.item, action.parameterScreenWritebackHandler, action.frameLayout, action.lifecycleOwner)
            is ReservationAction.MapAction.ParameterSelected -> handleParameterSelected(action.item, action.input, action.parameterScreenWritebackHandler)
            is ReservationAction.MapAction.FloorSelected -> {
                selectFloor(action.position)
            }
            ReservationAction.MapAction.RecenterClicked -> handleRecenterClicked()
            ReservationAction.MapAction.BackClicked -> handleBackClicked()
            ReservationAction.MapAction.InfoClicked -> handleInfoClicked()
            is ReservationAction.MapAction.ZoomInClicked -> handleZoomInClicked()
            is ReservationAction.MapAction.ZoomOutClicked -> handleZoomOutClicked()
            ReservationAction.MapAction.MoreActionsClicked -> handleMoreActionsClicked()
            is ReservationAction.MapAction.MoreActionItemSelected -> handleMoreActionItemSelected(action.item)
        }
    }

    /**
     * Unlike handleInitServiceNow, which reports only controller failures, this path turns any
     * failure of the error-state initialization into FailedToInitializeMapController.
     */
    private suspend fun handleErrorAction(action: ReservationAction.ErrorState) {
        when(action) {
            is ReservationAction.ErrorState.Init -> {
                val result = initializeReservationViewModelInErrorState(action, stateProvider, effectEmitter, action.screenDimensions, action.parameterScreenWritebackHandler, indoorMapEventTracker, indoorMapReservationPerformanceTracker)
                if (result.isSuccess) {
                    indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_OPEN)
                }

                // A Result is either a success or a failure, so exactly one of the open event and
                // this failure event happens.
                result.exceptionOrNull()?.let { throwable ->
                    stateProvider.onStateChangeEvent(ReservationScreenState.FailedToInitializeMapController(throwable))
                }
            }
            is ReservationAction.ErrorState.LogWarning -> {
                indoorMapLogger.onEvent(Event.WarningMessageEvent(action.value))
            }
            is ReservationAction.ErrorState.LogError -> {
                indoorMapLogger.onEvent(Event.ErrorLogEvent(action.value))
            }
        }
    }

    /**
     * Loads map data for one item while the error-state map controller is uninitialized. If no
     * reservation data matches the item, getOrThrow throws out of this coroutine before any effect
     * is emitted. Otherwise Initializing is emitted before the template is fetched, so the view
     * can show progress first.
     */
    private suspend fun handleErrorStateNotInitialized(item: IndoorMapReservationVelnoRiaItem) {
        val reservationData = stateProvider.getReservationData().reservationFor(item).getOrThrow()
        effectEmitter.emit(ReservationSideEffect.Initializing)
        val customMapTemplate = getCustomMapTemplateModel.execute(reservationData)
        // mapCatching carries a template failure through unchanged and wraps a failure from
        // createInitialMapInitModels into the same Result. The branch below therefore sees a
        // single success or failure.
        val customTemplateMapInitModels = customMapTemplate.mapCatching {
            createInitialMapInitModels.execute(it, reservationData).getOrThrow()
        }

        if (customTemplateMapInitModels.isSuccess) {
            val value = customTemplateMapInitModels.getOrThrow()
            effectEmitter.emit(
                ReservationSideEffect.MapDataLoaded(
                    value.mapInitModel,
                    ReservableUiItemResponse.fromDomain(value.reservableItems)
                )
            )
        } else {
            //normal exit case.
            runCatching {
                // A missing exception returns at once. A NoReservableItemsException becomes a
                // floor-changed-with-no-reservable-items event that carries the item, its
                // reservation data and the effect channel.
                when(val exception = customTemplateMapInitModels.exceptionOrNull() ?: return) {
                    is NoReservableItemsException -> {
                        stateProvider.onStateChangeEvent(ReservationScreenState.FloorChangedWithNoReservableItems(item, reservationData, effectEmitter))
                    }
                    else -> throw exception
                }
            }
        }

    }

    /**
     * Chooses how to react to a selected item from the contract's current state: start map
     * initialization, load data into an uninitialized error state, or update a Ready screen.
     */
    private suspend fun handleItemSelected(
        item: IndoorMapReservationVelnoRiaItem,
        parameterScreenWritebackHandler: ParameterSelectionListener,
        frameLayout: FrameLayout,
        lifecycleOwner: LifecycleOwner
    ) {
        // Re-selecting the current item sends no event and emits no effect.
        if (item.isSelected) {
            // do nothing, already selected
            return
        }

        // The state is read once, so the branch is chosen from a single snapshot even if the state
        // changes while this handler suspends.
        val currentState = stateProvider.state.value
        when (currentState) {
            is ReservationState.Error.Ready.Populated.Initialized, is ReservationState.Error.Ready.Empty.Initialized -> {
                // The view's frame, lifecycle owner and viewModelScope are passed along so the map
                // can be attached and run its work within this ViewModel's lifetime.
                stateProvider.onStateChangeEvent(
                    ReservationScreenState.ActiveState.Initializing.Initialized(
                        item = item,
                        parameterScreenWritebackHandler = parameterScreenWritebackHandler,
                        coroutineScope = viewModelScope,
                        frameLayout = frameLayout,
                        lifecycleOwner = lifecycleOwner,
                        sideEffectEmitter = effectEmitter,
                        indoorMapReservationPerformanceTracker = indoorMapReservationPerformanceTracker,
                        indoorMapEventTracker = indoorMapEventTracker
                    )
                )
            }
            is ReservationState.Error.Ready.Populated.Uninitialized, is ReservationState.Error.Ready.Empty.Uninitialized -> {
                // we can only get here because the mapController was not initialized
                handleErrorStateNotInitialized(item)
            }
            ReservationState.Loading -> {
                throw IllegalStateException("Floor selected when we are loading - is it possible to hit this case?")
            }
            // TODO : fill these branches in with the correct code
            is ReservationState.Error.Failed.InitialLoad,
            is ReservationState.Error.Failed.VelnoRia,
            is ReservationState.Error.Failed.MapController -> {
                TODO()
            }

            is ReservationState.Ready -> {
                // In a Ready screen, the selection goes to the contract together with the
                // writeback handler and the effect channel.
                stateProvider.onStateChangeEvent(ReservationScreenState.ActiveState.InReadyState(item, parameterScreenWritebackHandler, effectEmitter))
            }
        }
    }

    /**
     * WithMap is the only Init variant handled, so every Init action ends in handleInitServiceNow.
     */
    private suspend fun handleInitAction(action: ReservationAction.Init) {
        when (action) {
            is ReservationAction.Init.WithMap -> handleInitServiceNow(action)
        }
    }

    /**
     * Hands the template, controller, scope, trackers, effect channel, screen dimensions and
     * writeback handler to the initialization use case, which drives the contract itself. Only the
     * returned Result is examined here.
     */
    private suspend fun handleInitServiceNow(action: ReservationAction.Init.WithMap) {
        val result = initializeReservationViewModel(
            action.reservationTemplate,
            action.controller,
            viewModelScope,
            action,
            stateProvider,
            indoorMapEventTracker,
            effectEmitter,
            action.screenDimensions,
            action.parameterScreenWritebackHandler,
            indoorMapReservationPerformanceTracker,
        )

        if (result.isSuccess) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_OPEN)
        }

        // only controller init failures are reported here
        val exception = result.exceptionOrNull()
        if (exception is MapInitializationError.FailedToInitializeMapController) {
            stateProvider.onStateChangeEvent(ReservationScreenState.FailedToInitializeMapController(exception))
        }
    }

    /**
     * A success emits the loaded items as a MoreActions effect for the view. A failure is only
     * logged as ErrorStateActionFailed and leaves the screen state unchanged.
     */
    private suspend fun handleMoreActionsClicked() {
        val result = getReservationsMoreActionItems.execute()
        if (result.isSuccess) {
            effectEmitter.emit(ReservationSideEffect.MoreActions(result.getOrThrow()))
        }
        result.exceptionOrNull()?.let {exception ->
            indoorMapLogger.onEvent(Event.ErrorStateActionFailed(exception))
        }
    }

    /**
     * Arguments are evaluated in order, so the reservation template is read before the controller.
     * With no map controller the function returns before the use case is called.
     */
    private suspend fun handleMoreActionItemSelected(item: SelectableMoreActionItem) {
        handleMoreActionSelectableItemClicked(
            item = item,
            mapType = stateProvider.getReservationTemplate().mapProviderType,
            mapController = stateProvider.getMapController() ?: return,
            sideEffectEmitter = effectEmitter
        )
    }

    private suspend fun handleRecenterClicked() {
        stateProvider.onStateChangeEvent(ReservationScreenState.Loading)
    }

    /**
     * The result depends on the state at the moment of the click: an Error.Ready screen becomes
     * Closed, and any other state becomes Dismissed.
     */
    private suspend fun handleCloseClicked() {
        val currentState = stateProvider.state.value
        if (currentState is ReservationState.Error.Ready) {
            stateProvider.onStateChangeEvent(ReservationScreenState.TerminalState.Closed)
        } else {
            stateProvider.onStateChangeEvent(ReservationScreenState.TerminalState.Dismissed)
        }
    }

    private suspend fun handleInfoClicked() {
        stateProvider.onStateChangeEvent(ReservationScreenState.Reset)
    }

    private suspend fun handleBackClicked() {
        stateProvider.onStateChangeEvent(ReservationScreenState.Idle)
    }

    /**
     * With no map controller the safe call makes this a no-op.
     */
    private suspend fun handleZoomInClicked() {
        stateProvider.getMapController()?.refresh()
    }

    /**
     * With no map controller the safe call makes this a no-op. Otherwise the controller receives
     * viewModelScope, which ties its work to this ViewModel.
     */
    private suspend fun handleZoomOutClicked() {
        stateProvider.getMapController()?.initialize(viewModelScope)
    }

    /**
     * The carousel item, its input and the writeback handler go to the contract unchanged as a
     * single click event.
     */
    private suspend fun handleParameterSelected(
        item: CarouselItem,
        input: Input,
        parameterScreenWritebackHandler: ParameterSelectionListener
    ) {
        stateProvider.onStateChangeEvent(ReservationScreenState.CarouselItemClick(item, input, parameterScreenWritebackHandler))
    }
}
