package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import callbacks.ActionCallback
import timber.log.Timber

/**
 * Interface that needs to be implemented in order to execute actions. This interface defines the core structure and behavior
 * required for executing action models within the SDK. It contains the Action Service and Composite Disposable.
 */
interface ActionHandler {
    /**
     * Provides a [CompositeDisposable] which is used to store and manage multiple disposables
     * during the lifecycle of the implementing object.
     *
     * @return the [CompositeDisposable] used to handle reactive disposables.
     */
    fun getCompositeDisposable(): CompositeDisposable

    /**
     * Provides the implementation of [ActionHandlingComposition], which is responsible
     * for executing actions within the context of the implementing object.
     *
     * @return the [ActionHandlingComposition] used to perform actions.
     */
    fun getActionService(): ActionHandlingComposition

    /**
     * Handles the execution of a specified action by delegating to the ActionLauncher.
     * This method serves as an entry point for invoking an action via the implementing object.
     *
     * @param actionToHandle the action to be executed.
     * @param title optional title for the action (can be null).
     * @param previousDocumentId ID of the document on which this action is executing if applicable
     * @param previousAlpId ID of the assignment on which this action is executing if applicable
     * @param actionParamSettings the settings or parameters associated with the action.
     * @param masterAssignmentId the master assignment ID.
     * @param prefilledParams list of parameters with values that need to be fed to the action itself.
     * @param parameterData optional data for the action's parameters (can be null).
     * @param isFavoriteFormScreen whether the action is for a favorite form screen.
     * @param parentRedirectedDocumentId optional parent redirected document ID (can be null).
     * @param offlineDataSourceDocumentCacheKey optional unique identifier for the offline data source document cache key (can be null).
     * @param shouldBlockActionCompletion whether the completion of the action should be blocked.
     */
    fun handleAction(
        actionToHandle: ActionModel?,
        title: String?,
        previousDocumentId: String?,
        previousAlpId: String?,
        actionParamSettings: ActionCallback?,
        masterAssignmentId: String?,
        prefilledParams: List<ParamValue<*>?>?,
        parameterData: ParameterData?,
        isFavoriteFormScreen: Boolean,
        parentRedirectedDocumentId: String?,
        offlineDataSourceDocumentCacheKey: String?,
        shouldBlockActionCompletion: Boolean
    ) {
        // The default implementation just forwards to ActionLauncher with this handler as the view
        // model, so implementers only need to supply the service and the disposable container.
        ActionLauncher.executeAction(
            eventHandlingViewModel = this,
            actionModel = actionToHandle,
            title = title,
            previousDocumentId = previousDocumentId,
            previousAlpId = previousAlpId,
            action = actionParamSettings,
            masterItemId = masterAssignmentId,
            prefilledParams = prefilledParams,
            parameterData = parameterData,
            isFavoriteFormScreen = isFavoriteFormScreen,
            parentRedirectedDocumentId = parentRedirectedDocumentId,
            offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey,
            shouldBlockActionCompletion = shouldBlockActionCompletion
        )
    }

    /**
     * Object that centralizes the logic for launching actions and handling their completion.
     */
    companion object ActionLauncher {
        /**
         * Executes the provided ActionModel using the actionService and adds the result to the compositeDisposable.
         * It subscribes to the action handling process and processes the result.
         *
         * @param eventHandlingViewModel the viewModel responsible for handling the event, from which the parameters are being extracted
         * @param actionModel the action to be executed.
         * @param title optional title for the action (can be null).
         * @param previousDocumentId ID of the document on which this action is executing if applicable
         * @param previousAlpId ID of the assignment on which this action is executing if applicable
         * @param action the settings or parameters associated with the action.
         * @param masterItemId the master item ID.
         * @param prefilledParams list of parameters with values that need to be fed to the action itself.
         * @param parameterData optional data for the action's parameters (can be null).
         * @param isFavoriteFormScreen whether the action is for a favorite form screen.
         * @param parentRedirectedDocumentId optional parent redirected document ID (can be null).
         * @param offlineDataSourceDocumentCacheKey optional unique identifier for the offline data source document cache key (can be null).
         * @param shouldBlockActionCompletion whether the completion of the action should be blocked.
         */
        fun executeAction(
            eventHandlingViewModel: ActionHandler,
            actionModel: ActionModel?,
            title: String?,
            previousDocumentId: String?,
            previousAlpId: String?,
            action: ActionCallback?,
            masterItemId: String?,
            prefilledParams: List<ParamValue<*>?>?,
            parameterData: ParameterData?,
            isFavoriteFormScreen: Boolean,
            parentRedirectedDocumentId: String?,
            offlineDataSourceDocumentCacheKey: String?,
            shouldBlockActionCompletion: Boolean
        ) {
            // Every parameter is passed through unchanged under the service's own names.
            val disposable = eventHandlingViewModel.getActionService().handleAction(
                actionModel = actionModel,
                title = title,
                previousDocumentId = previousDocumentId,
                previousAlpId = previousAlpId,
                action = action,
                masterItemId = masterItemId,
                prefilledParams = prefilledParams,
                parameterData = parameterData,
                isFavoriteFormScreen = isFavoriteFormScreen,
                parentRedirectedDocumentId = parentRedirectedDocumentId,
                offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey,
                shouldBlockActionCompletion = shouldBlockActionCompletion
            )
                .subscribe({
                    // Success needs no follow-up; any UI effect of the action is left to the
                    // service.
                    onActionComplete()
                }, ErrorConsumer(Timber.Forest))
            // Adding the subscription to the handler's CompositeDisposable ties it to that
            // container, so clearing or disposing the container cancels an action still in flight.
            eventHandlingViewModel.getCompositeDisposable().add(disposable)
        }

        private fun onActionComplete() {
            // Nothing to do on completion.
        }

        /**
         * Errors are logged and not rethrown, so a failing action never crashes through RxJava's
         * error handler; callers get no failure signal.
         */
        private class ErrorConsumer(private val logTree: Timber.Forest) : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                logTree.e(throwable)
            }
        }
    }

    /**
     * Default entry point that runs an action without blocking its completion.
     */
    object ActionHandlerDefaults {
        /**
         * Executes the provided ActionModel using the actionService and adds the result to the compositeDisposable.
         * It subscribes to the action handling process and processes the result.
         *
         * @param actionHandler ActionHandler object
         * @param actionToHandle the action to be executed.
         * @param title optional title for the action (can be null).
         * @param previousDocumentId ID of the document on which this action is executing if applicable
         * @param previousAlpId ID of the assignment on which this action is executing if applicable
         * @param actionParamSettings the settings or parameters associated with the action.
         * @param masterAssignmentId the master assignment ID.
         * @param prefilledParams list of parameters with values that need to be fed to the action itself.
         * @param parameterData optional data for the action's parameters (can be null).
         * @param isFavoriteFormScreen whether the action is for a favorite form screen.
         * @param parentRedirectedDocumentId optional parent redirected document ID (can be null).
         * @param offlineDataSourceDocumentCacheKey optional unique identifier for the offline data source document cache key (can be null).
         */
        @JvmStatic
        fun handleActionDefault(
            actionHandler: ActionHandler,
            actionToHandle: ActionModel?,
            title: String?,
            previousDocumentId: String?,
            previousAlpId: String?,
            actionParamSettings: ActionCallback?,
            masterAssignmentId: String?,
            prefilledParams: List<ParamValue<*>?>?,
            parameterData: ParameterData?,
            isFavoriteFormScreen: Boolean,
            parentRedirectedDocumentId: String?,
            offlineDataSourceDocumentCacheKey: String?
        ) {
            // Same as handleAction, but shouldBlockActionCompletion is always false; use
            // handleAction directly when completion must be blocked.
            ActionLauncher.executeAction(
                eventHandlingViewModel = actionHandler,
                actionModel = actionToHandle,
                title = title,
                previousDocumentId = previousDocumentId,
                previousAlpId = previousAlpId,
                action = actionParamSettings,
                masterItemId = masterAssignmentId,
                prefilledParams = prefilledParams,
                parameterData = parameterData,
                isFavoriteFormScreen = isFavoriteFormScreen,
                parentRedirectedDocumentId = parentRedirectedDocumentId,
                offlineDataSourceDocumentCacheKey = offlineDataSourceDocumentCacheKey,
                shouldBlockActionCompletion = false
            )
        }
    }
}
