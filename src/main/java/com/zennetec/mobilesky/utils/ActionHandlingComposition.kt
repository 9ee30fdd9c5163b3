/*
 * Builds the Rx pipeline that runs a report action, first giving server-side button-click events a
 * chance to show popups when a popup manager exists and the app is online. handleAction wraps the
 * manager's dispatch in a deferred Completable. When popups apply, it hands that Completable to
 * composeActionStreams, which runs each popup's link action in order. That dispatch runs only if
 * the first dismissal calls for it. Link actions re-enter handleAction with the same context, so a
 * linked action can raise popups of its own. The progress dialog on the manager's progressHandler
 * is hidden when the popup stream ends.
 */
package com.zennetec.mobilesky.utils

import callbacks.ActionCallback
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.events.EventResult
import app.event.EventActionHandler
import app.action2.ActionBehavior
import app.action2.PopupManager
import app.res.OfflineModeTracker
import res.ResourceIds
import java.util.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxCompletable

class ActionHandlingComposition(
    private val actionManager: ActionManager?,
    private val eventsRepository: EventActionHandler,
    private val popupsManager: PopupManager?,
    private val ioScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val mainScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val offlineModeTracker: OfflineModeTracker,
    private val serviceNow: EnvironmentManager,
) {

    /**
     * Runs the linked action of each popup result until a dismissal, then continues based on that dismissal.
     */
    fun composeActionStreams(
        popupStream: Observable<ActionBehavior>,
        originalActionStream: Completable,
        customActionBuilder: (ActionModel) -> Completable,
    ): Completable {
        // concatMap handles one popup result at a time, so a link action finishes before the next
        // result is looked at.
        return popupStream
            .concatMap { continuationAction ->
                val actionCompletable =
                    if (continuationAction.isDismissal()) {
                        // Dismissals do no work here; what they trigger is decided once, in
                        // flatMapCompletable below.
                        Completable.complete()
                    } else {
                        // A non-dismissal runs its link action only if it is a LinkAction with a
                        // non-null model; any other non-dismissal passes through with no work.
                        val linkAction =
                            (continuationAction as? ActionBehavior.LinkAction)?.actionModel
                        if (linkAction != null) customActionBuilder(linkAction)
                        else Completable.complete()
                    }
                // andThen re-emits the result only after its action completes, so the filter sees
                // it after the side effects.
                actionCompletable.andThen(Observable.just(continuationAction))
            }
            .filter { it.isDismissal() }
            .firstElement()
            .flatMapCompletable {
                // Only the first dismissal counts. If the popup stream completes without one,
                // firstElement is empty and the whole Completable completes without running
                // originalActionStream.
                return@flatMapCompletable when (it) {
                    // Only here does the deferred original dispatch run, when the first dismissal
                    // is EmptyAction or ProceedAction.
                    ActionBehavior.EmptyAction, is ActionBehavior.ProceedAction ->
                        originalActionStream
                    is ActionBehavior.LinkAction ->
                        it.actionModel?.let(customActionBuilder) ?: Completable.complete()
                    is ActionBehavior.ContextualFunctionAction, ActionBehavior.NoOpAction ->
                        Completable.complete()
                    is ActionBehavior.SystemFunctionAction ->
                        rxCompletable { serviceNow.logoutActive() }
                }
            }
    }

    /**
     * Returns a Completable that dispatches actionModel through the action manager. It may gate
     * that dispatch behind event popups, and errors show the action-error message before they
     * propagate.
     */
    fun handleAction(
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
        shouldBlockActionCompletion: Boolean,
    ): Completable {
        // Without an action manager nothing is dispatched; the result completes immediately.
        actionManager ?: return Completable.complete()
        // fromAction defers the dispatch until subscription. This lets composeActionStreams hold
        // it back until a dismissal allows it. The var is replaced at the reassignment below.
        var dispatchActionCompletable =
            Completable.fromAction {
                actionManager.dispatchModelAction(
                    actionModel, title, previousDocumentId, previousAlpId, action, masterItemId, prefilledParams,
                    parameterData, isFavoriteFormScreen, parentRedirectedDocumentId,
                    offlineDataSourceDocumentCacheKey, shouldBlockActionCompletion,
                )
            }
                .subscribeOn(mainScheduler)

        // isOffline is read when handleAction is called, not at subscription. Offline, or with no
        // popup manager, the action is dispatched directly.
        if (popupsManager != null && !offlineModeTracker.isOffline) {
            val redirection = (actionModel as? RedirectionActionModel)?.redirection
            // A null model or null id gives the button-click call an empty id.
            val actionId = actionModel?.id ?: ""

            // doFinally hides the progress dialog whether the popup stream completes, fails or is
            // disposed.
            val popupStream =
                eventsRepository.onButtonClick(actionId, redirection, actionManager.progressHandler)
                    .flatMapObservable { eventResult: Optional<EventResult> ->
                        if (eventResult.isPresent) {
                            // When the event yields no result, a single EmptyAction takes the
                            // place of the popups.
                            popupsManager.observePopupResults(eventResult.get(), actionManager.progressHandler)
                        } else {
                            Observable.just<ActionBehavior>(ActionBehavior.EmptyAction)
                        }
                    }
                    .doFinally { actionManager.progressHandler.hideDialog() }

            // Link actions recurse into handleAction with every other argument unchanged, and
            // their dispatch is again subscribed on mainScheduler.
            dispatchActionCompletable =
                composeActionStreams(popupStream, dispatchActionCompletable) { model ->
                    handleAction(
                        model, title, previousDocumentId, previousAlpId, action, masterItemId, prefilledParams,
                        parameterData, isFavoriteFormScreen, parentRedirectedDocumentId,
                        offlineDataSourceDocumentCacheKey, shouldBlockActionCompletion,
                    )
                        .subscribeOn(mainScheduler)
                }
        }

        // The inner subscribeOn(mainScheduler) is closer to fromAction, so the dispatch itself
        // runs on main. The ioScheduler applies to the rest of the subscription. After observeOn,
        // showError and the terminal events run on main.
        return dispatchActionCompletable
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doOnError { actionManager.showError(ResourceIds.actionError) }
    }

    /**
     * startAction must pass the same arguments in the same order and use the same scheduler as the
     * lambda given to composeActionStreams in handleAction.
     */
    companion object {
        /**
         * The body of the popup link action in handleAction, as the static form that
         * ActionModelMapper (the function object holding the same captured settings) invokes.
         */
        @JvmStatic
        fun startAction(
            composition: ActionHandlingComposition,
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
            shouldBlockActionCompletion: Boolean,
            model: ActionModel,
        ): Completable =
            composition.handleAction(
                model, title, previousDocumentId, previousAlpId, action, masterItemId, prefilledParams,
                parameterData, isFavoriteFormScreen, parentRedirectedDocumentId,
                offlineDataSourceDocumentCacheKey, shouldBlockActionCompletion,
            )
                .subscribeOn(composition.mainScheduler)
    }
}
