/*
 * Turns screen, permission, activity-result and action-manager actions into work on a shared
 * DirectionsController, which holds the directions state, the map controller and the fentelin
 * template. Each action passed to onAction runs in its own viewModelScope coroutine and is routed
 * by its kind. The result is one of three things: a DirectionsEvent sent to the controller, a
 * use-case call that receives the controller and the mutable effect flow, or an effect emitted
 * directly. State and effects reach the UI through a MapSideEffectHandler built on the same
 * controller. The Init action should come first, because it installs the action and popup managers
 * that later forwarding and getActionService depend on.
 */
package di2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.attachment.AttachmentUploadViewModel
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.mobilesky.utils.ActionHandler
import com.zennetec.mobilesky.utils.ActionHandlingComposition
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.EnvironmentManager as SdkClient
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import components.ComponentHolderItem
import app.directions2.DirectionsController
import app.directions2.DirectionsEvent
import app.event.EventActionHandler as EventsRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.core.IndoorMapEvent as IndoorMapLogEvent
import app.core.EventHandler as IndoorMapLogger
import moreactions.FentelinMoreActionsProvider
import sideeffect.MapSideEffectHandler
import app.res.OfflineModeTracker
import indoormap.performance.FentelinPerformanceTracker
import app.action2.PopupManager
import routes.RouteOption
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker
import app.fentelin.StartLocationActionHandler as HandleAppSettingsDialogClickUseCase
import app.fentelin.FentelinLocationHandler as HandleGetDirectionsButtonClickedUseCase
import app.fentelin.StartLocationUseCase as HandleLaunchStartLocationSelectionUseCase
import app.fentelin.FentelinActionHandler as HandleRationaleDialogClickUseCase
import app.fentelin.ShowLocationPermissionUseCase as HandleShowLocationButtonClickedUseCase
import app.fentelin.HandleFentelinMoreActionSelectableItemClickedUseCase
import app.fentelin.InitializeFentelinViewModelUseCase
import app.fentelin.FentelinActionDispatcher as ProcessPermissionCheckUseCase
import app.fentelin.HandleFentelinLocationActionUseCase as ProcessPermissionFailureUseCase
import app.fentelin.FentelinResultDispatcher as ProcessPermissionResultsUseCase
import di2.FentelinContract.FentelinAction
import di2.FentelinContract.FentelinAction.ActionManagerEvent
import di2.FentelinContract.FentelinAction.ActivityResult
import di2.FentelinContract.FentelinAction.Init
import di2.FentelinContract.FentelinAction.PermissionAction
import di2.FentelinContract.FentelinAction.Screen
import di2.FentelinContract.FentelinEffect
import di2.FentelinContract.FentelinState

/**
 * ViewModel for the IndoorMap Fentelin screen.
 *
 * Coordinates fentelin navigation by delegating to state providers and use cases.
 */
internal class IndoorMapFentelinViewModel @Inject constructor(
    application: Application,
    private val stateProvider: DirectionsController,
    private val initializeViewModelAndGetMapController: InitializeFentelinViewModelUseCase,
    private val handleMoreActionSelectableItemClicked: HandleFentelinMoreActionSelectableItemClickedUseCase,
    private val processPermissionResultsUseCase: ProcessPermissionResultsUseCase,
    private val handleGetDirectionsButtonClickedUseCase: HandleGetDirectionsButtonClickedUseCase,
    private val handleShowLocationButtonClickedUseCase: HandleShowLocationButtonClickedUseCase,
    private val handleAppSettingsDialogClickUseCase: HandleAppSettingsDialogClickUseCase,
    private val handleRationaleDialogClickUseCase: HandleRationaleDialogClickUseCase,
    private val processPermissionCheckUseCase: ProcessPermissionCheckUseCase,
    private val processPermissionFailureUseCase: ProcessPermissionFailureUseCase,
    private val handleLaunchStartLocationSelectionUseCase: HandleLaunchStartLocationSelectionUseCase,
    private val indoorMapLogger: IndoorMapLogger,
    private val getFentelinMoreActionItems: FentelinMoreActionsProvider,
    private val indoorMapEventTracker: IndoorMapEventTracker,
    private val indoorMapFentelinPerformanceTracker: FentelinPerformanceTracker,
    private val serviceNow: SdkClient,
    private val eventsRepository: EventsRepository,
    private val offlineModeTracker: OfflineModeTracker,
    private val ioScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val mainScheduler: io.reactivex.rxjava3.core.Scheduler
) : AttachmentUploadViewModel(application), ActionHandler {

    // Wraps the DirectionsController so that stateFlow, effectFlow and mutableEffects all read
    // from the one controller that the event handlers update.
    private val sideEffectHandler =
        MapSideEffectHandler<FentelinState, FentelinAction, FentelinEffect>(
            stateProvider
        )

    // Owned by this ViewModel and handed out through getCompositeDisposable, so any Rx work
    // registered there ends when onCleared disposes it.
    private val compositeDisposable = CompositeDisposable()

    // The close event is tracked before disposal, so it is recorded even though subscriptions in
    // the composite stop right after.
    override fun onCleared() {
        super.onCleared()
        indoorMapEventTracker.track(IndoorMapEvent.FENTELIN_MAP_CLOSE)
        compositeDisposable.dispose()
    }

    // Entry point for every UI action.
    fun onAction(action: FentelinAction) {
        // Each call launches a separate coroutine, so two actions can interleave at their
        // suspension points instead of strictly finishing one before the next starts.
        viewModelScope.launch {
            when (action) {
                is Init -> handleInitAction(action)
                is Screen -> handleAction(action)
                is PermissionAction -> handlePermissionAction(action)
                is ActivityResult -> forwardToActionManager(action)
                is ActionManagerEvent -> forwardActionManagerEvent(action)
            }
        }
    }

    // Before Init has set actionManager, the safe call makes activity results a no-op.
    private fun forwardToActionManager(action: ActivityResult) {
        actionManager?.onActivityResult(action.requestCode, action.resultCode, action.data)
    }

    // Like activity results, these events are dropped while actionManager is still null.
    private fun forwardActionManagerEvent(action: ActionManagerEvent) {
        when (action) {
            is ActionManagerEvent.TypedValueSet -> actionManager?.onTypedValueSet(action.result)
            is ActionManagerEvent.CredentialsEntered -> {
                actionManager?.validateCredentials(action.secret)
            }
        }
    }

    // Stores the managers carried by the action first, so anything triggered during initialization
    // can already use them through getActionService.
    private suspend fun handleInitAction(action: Init) {
        (action as Init.InitWithSdk).run {
            // The qualified this is needed because inside run the unqualified names refer to the
            // InitWithSdk properties, not to these fields.
            this@IndoorMapFentelinViewModel.actionManager = actionManager
            this@IndoorMapFentelinViewModel.popupManager = popupManager
        }
        // Passes the effect flow, the controller and the performance tracker to the use case. A
        // failed Result is not rethrown; it becomes a FailedToInitialize event on the controller,
        // so the error shows up as directions state.
        initializeViewModelAndGetMapController.initialize(
            viewModelScope,
            mutableEffects(),
            action,
            stateProvider,
            indoorMapFentelinPerformanceTracker
        ).onFailure { e ->
            stateProvider.onStateChangeEvent(DirectionsEvent.DirectionsFailure.FailedToInitialize(e))
        }
    }

    // The when is exhaustive over Screen, so adding a Screen subtype requires a branch here.
    private suspend fun handleAction(action: Screen) {
        when (action) {
            // RefreshMap sends PauseEvent, MapRetry sends ResumeEvent, MapReload sends
            // RefreshEvent and RefreshRequested sends InitializeEvent. The mapping is not
            // one-to-one by name, so check the handlers before changing it.
            Screen.RefreshMap -> handleRefreshMapAction()
            Screen.MapRetry -> handleMapRetry()
            Screen.MapReload -> handleMapReload()
            Screen.MapClosed -> handleMapClosed()
            Screen.CloseRequested -> handleCloseRequested()

            is Screen.LaunchStartLocationSelection ->
                handleLaunchStartLocationAction(action)
            is Screen.StartLocationSelection ->
                handleStartLocationSelection(action)

            // GetDirections goes through the location-provider use case, while
            // DirectionsButtonClicked below sends an event to the controller and then tracks
            // analytics.
            Screen.GetDirections -> handleGetDirectionsAction()
            Screen.DirectionsButtonClicked -> handleDirectionsButtonClicked()
            is Screen.StartLocationSelected ->
                handleRouteAction(action)
            Screen.RefreshRequested -> handleRefreshRequested()

            is Screen.SimulatedRouteSelected -> handleItemAction(action.selectedRoute)
            is Screen.MoreActionItemClicked -> handleMoreActionItemClicked(action.actionItem)
            Screen.MoreActionsClicked -> handleMoreActionsClicked()
            is Screen.WelmeNoSelected -> handleItemSelected(action.preference)
            is Screen.ShowLocation -> handleShowLocationAction(action)
            Screen.ViewStepsClicked -> handleViewStepsButtonClicked()
            is Screen.ActionButtonClicked -> handleActionButtonClicked()
            is Screen.MapStateChanged -> handleMapStateChanged()
            is Screen.AnalyticsAction -> handleAnalyticsAction(action)
            is Screen.RationaleDialogClicked -> handleRationaleDialogClick(action)
            is Screen.AppSettingsDialogClicked -> handleAppSettingsDialogClick(action)
        }
    }

    // Refreshing the map is expressed as a pause of the directions flow.
    private suspend fun handleRefreshMapAction() {
        stateProvider.onStateChangeEvent(DirectionsEvent.PauseEvent)
    }

    // A refresh request restarts the flow from initialization.
    private suspend fun handleRefreshRequested() {
        stateProvider.onStateChangeEvent(DirectionsEvent.InitializeEvent)
    }

    // Uses tryEmit, so unlike the other effect emitters this handler does not suspend; whether the
    // effect is accepted right away depends on how the shared flow is buffered.
    private fun handleMapClosed() {
        mutableEffects().tryEmit(FentelinEffect.CloseMap)
    }

    // A retry resumes the flow rather than reinitializing it.
    private suspend fun handleMapRetry() {
        stateProvider.onStateChangeEvent(DirectionsEvent.ResumeEvent)
    }

    private suspend fun handleMapReload() {
        stateProvider.onStateChangeEvent(DirectionsEvent.RefreshEvent)
    }

    // Forwards the chosen start location unchanged as a controller event.
    private suspend fun handleRouteAction(action: Screen.StartLocationSelected) {
        stateProvider.onStateChangeEvent(DirectionsEvent.StartLocationSelected(action.startLocation))
    }

    // Reads mapController and fentelinTemplate at call time, so the use case sees whatever the
    // controller currently holds.
    private suspend fun handleGetDirectionsAction() {
        handleGetDirectionsButtonClickedUseCase.handleLocationProvider(
            stateProvider,
            stateProvider.mapController,
            mutableEffects(),
            stateProvider.fentelinTemplate
        )
    }

    // Both LaunchStartLocationSelection and StartLocationSelection end in the same use-case call
    // with the same arguments.
    private suspend fun handleLaunchStartLocationAction(action: Screen.LaunchStartLocationSelection) {
        handleLaunchStartLocationSelectionUseCase.invoke(
            stateProvider,
            stateProvider.mapController,
            stateProvider.fentelinTemplate,
            mutableEffects()
        )
    }

    private suspend fun handleStartLocationSelection(action: Screen.StartLocationSelection) {
        handleLaunchStartLocationSelectionUseCase.invoke(
            stateProvider,
            stateProvider.mapController,
            stateProvider.fentelinTemplate,
            mutableEffects()
        )
    }

    // Only the effect flow is passed; this handler does not touch the controller's state.
    private suspend fun handleShowLocationAction(action: Screen.ShowLocation) {
        handleShowLocationButtonClickedUseCase.emitShowLocation(mutableEffects())
    }

    // Fetches the menu items on demand each time the button is pressed.
    private suspend fun handleMoreActionsClicked() {
        getFentelinMoreActionItems
            .getItems()
            .onSuccess {
                // Goes through emitEffect and so through the side-effect handler, not directly
                // through mutableEffects.
                emitEffect(FentelinEffect.MoreActions(it))
            }.onFailure {
                // When fetching fails, no effect is emitted; the failure is only logged, so the UI
                // shows no menu.
                indoorMapLogger.onEvent(IndoorMapLogEvent.TemplateItemsFailed(it))
            }
    }

    // Besides the item, the use case receives the map controller and the template's
    // mapProviderType, so its handling can depend on the active map provider.
    private suspend fun handleMoreActionItemClicked(actionItem: SelectableMoreActionItem) {
        handleMoreActionSelectableItemClicked.handle(
            stateProvider.mapController,
            stateProvider.fentelinTemplate.mapProviderType,
            actionItem,
            mutableEffects()
        )
    }

    // Passes viewModelScope along with the route, so any work the controller starts for the
    // simulation is cancelled when this ViewModel is cleared.
    private suspend fun handleItemAction(selectedRoute: RouteOption) {
        stateProvider.onStateChangeEvent(DirectionsEvent.SimulatedRouteSelected(selectedRoute.route, viewModelScope))
    }

    // Only the holder item's value is sent to the controller, not the whole item.
    private suspend fun handleItemSelected(preference: ComponentHolderItem) {
        stateProvider.onStateChangeEvent(DirectionsEvent.WelmeNoUpdated(preference.value))
    }

    // The whole click action goes to the use case, which decides what happens next from the
    // controller and the effect flow.
    private suspend fun handleRationaleDialogClick(action: Screen.RationaleDialogClicked) {
        handleRationaleDialogClickUseCase.handle(
            stateProvider,
            mutableEffects(),
            action
        )
    }

    // Follows the same pattern as the rationale dialog, with a separate use case.
    private suspend fun handleAppSettingsDialogClick(action: Screen.AppSettingsDialogClicked) {
        handleAppSettingsDialogClickUseCase.handle(stateProvider, mutableEffects(), action)
    }

    // Routes permission outcomes to three use cases, and each of them can emit effects and update
    // the controller.
    private suspend fun handlePermissionAction(action: PermissionAction) {
        when (action) {
            is PermissionAction.PermissionResults -> handlePermissionResults(action)
            is PermissionAction.PermissionCheck -> handlePermissionCheck(action)
            is PermissionAction.PermissionFailure -> handlePermissionFailure(action)
        }
    }

    // viewModelScope is passed so that any work the use case launches after the results arrive is
    // tied to this ViewModel's lifetime.
    private suspend fun handlePermissionResults(
        action: PermissionAction.PermissionResults
    ) {
        processPermissionResultsUseCase.dispatchResult(
            mutableEffects(),
            stateProvider,
            stateProvider.mapController,
            stateProvider.fentelinTemplate,
            action.results,
            viewModelScope
        )
    }

    // The check use case gets the effect flow and the scope, but not the map controller or the
    // template.
    private suspend fun handlePermissionCheck(action: PermissionAction.PermissionCheck) {
        processPermissionCheckUseCase.handle(
            mutableEffects(),
            stateProvider,
            action,
            viewModelScope
        )
    }

    // Unlike the check handler, the failure handler also gets the map controller and the template.
    private suspend fun handlePermissionFailure(action: PermissionAction.PermissionFailure) {
        processPermissionFailureUseCase.handle(
            mutableEffects(),
            stateProvider,
            stateProvider.mapController,
            stateProvider.fentelinTemplate,
            action
        )
    }

    // Public so that code holding this ViewModel can push effects through the same handler used
    // internally.
    suspend fun emitEffect(effect: FentelinEffect) {
        sideEffectHandler.emitEffect(effect)
    }

    // The effect is emitted before tracking, so the event is tracked only after emit returns.
    private suspend fun handleViewStepsButtonClicked() {
        mutableEffects().emit(FentelinEffect.ViewSteps)
        indoorMapEventTracker.track(IndoorMapEvent.FENTELIN_VIEW_STEPS_TAP)
    }

    // The event is sent first, and the state is read only after that call returns. That state then
    // decides which tap is tracked.
    private suspend fun handleDirectionsButtonClicked() {
        stateProvider.onStateChangeEvent(DirectionsEvent.DirectionsButtonClicked(viewModelScope))
        // A RouteOverview state records an end-directions tap and a Navigation state records a
        // start-directions tap. Both include the simple class name of the current location
        // provider info.
        stateProvider.state.value.let { state ->
            when (state) {
                is FentelinState.Loaded.RouteOverview -> {
                    indoorMapEventTracker.track(
                        IndoorMapEvent.FENTELIN_END_DIRECTIONS_TAP,
                        mapOf(
                            AppseeAnalyticsTracker.ScopeKey.LOCATION_PROVIDER.key to
                                stateProvider.fentelinTemplate.locationProviderInfo.javaClass.simpleName
                        )
                    )
                }

                is FentelinState.Loaded.Navigation -> {
                    indoorMapEventTracker.track(
                        IndoorMapEvent.FENTELIN_START_DIRECTIONS_TAP,
                        mapOf(
                            AppseeAnalyticsTracker.ScopeKey.LOCATION_PROVIDER.key to stateProvider.fentelinTemplate.locationProviderInfo.javaClass.simpleName
                        )
                    )
                }

                else -> {
                    // Any other state raises IllegalStateException through error(), inside the
                    // coroutine launched by onAction.
                    error("Unable to send appsee event coming from unexpected state")
                }
            }
        }
    }

    // Hands the template's current action buttons to the UI each time the map state changes.
    private suspend fun handleMapStateChanged() {
        emitEffect(
            FentelinEffect.MapStateChanged(stateProvider.fentelinTemplate.actionButtons)
        )
    }

    // Only the first action button is used. If the list is empty, nothing is tracked and no dialog
    // effect is emitted.
    private suspend fun handleActionButtonClicked() {
        // Tracking runs before the dialog effect, so the tap is recorded even if emission
        // suspends.
        stateProvider.fentelinTemplate.actionButtons.firstOrNull()?.let { actionButton ->
            trackActionButtonClick(actionButton)
            emitEffect(FentelinEffect.ShowActionButtonDialog(actionButton))
        }
    }

    // A missing actionModel is reported as empty strings for function name and id.
    // INDOOR_POSITIONING is "yes" only when the location provider info is AlriRex; every other
    // provider gives "no".
    private fun trackActionButtonClick(actionButtonModel: ActionButtonModel) {
        indoorMapEventTracker.track(
            IndoorMapEvent.FENTELIN_BOTTOM_DRAWER_BUTTON,
            mapOf(
                AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.key to (actionButtonModel.actionModel?.getName() ?: ""),
                AppseeAnalyticsTracker.ScopeKey.FUNCTION_ID.key to (actionButtonModel.actionModel?.getId() ?: ""),
                AppseeAnalyticsTracker.ScopeKey.INDOOR_POSITIONING.key to if (stateProvider.fentelinTemplate.locationProviderInfo is LocationProviderInfo.AlriRex) "yes" else "no"
            )
        )
    }

    // Emits a CloseScreen effect, which is distinct from the CloseMap effect sent on MapClosed.
    private suspend fun handleCloseRequested() {
        mutableEffects().emit(FentelinEffect.CloseScreen)
    }

    // Not suspending, but it is still called from the coroutine launched by onAction.
    private fun handleAnalyticsAction(action: Screen.AnalyticsAction) {
        action.actionButton.let {
            trackActionButtonClick(it)
            // This twelve-argument handleAction is an inherited overload, not the private Screen
            // handler. It receives the button's action model and the GeoJSON feature, with every
            // other argument null or false.
            handleAction(
                it.actionModel,
                null,
                action.geoJsonFeature,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                false
            )
        }
    }

    // Exposes the handler's state, which comes from the controller given to it at construction.
    fun stateFlow(): StateFlow<FentelinState> = sideEffectHandler.state

    // The read-only stream the UI collects effects from.
    fun effectFlow(): SharedFlow<FentelinEffect> = sideEffectHandler.sideEffectFlow

    // Handed to use cases so they can emit effects themselves; handlers here also emit on it
    // directly.
    fun mutableEffects(): MutableSharedFlow<FentelinEffect> = sideEffectHandler.sideEffectChannel

    // Supplies the composite that onCleared disposes.
    override fun getCompositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }

    // Builds a new composition on each call, capturing the current actionManager and popupManager;
    // before Init runs, both are passed as null.
    override fun getActionService(): ActionHandlingComposition {
        return ActionHandlingComposition(
            actionManager,
            eventsRepository,
            popupManager,
            ioScheduler,
            mainScheduler,
            offlineModeTracker,
            serviceNow
        )
    }

    // Both stay null until handleInitAction sets them from InitWithSdk, and the forwarding methods
    // skip their calls while they are null.
    private var actionManager: ActionManager? = null
    private var popupManager: PopupManager? = null
}
