/*
 * Turns pending login event results into a stream of popup actions and runs each action through
 * the action handling composition. The event result is resolved on the io scheduler, and popups
 * are then observed on the main scheduler. Popups tied to the result are used when a result is
 * present and every collaborator exists. Otherwise cached popups are used, or a single EmptyAction
 * if there is no popup manager.
 */
package app.search.actions

import app.action2.ActionBehavior
import app.action2.PopupManager
import app.event.EventActionHandler
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.utils.ActionHandlingComposition
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.events.EventResult
import java.util.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class SearchActionFlow(
    private val mainRepository: SessionRepository?,
    private val eventsRepository: EventActionHandler?,
    private val popupsManager: PopupManager?,
    private val actionHandlingComposition: ActionHandlingComposition?,
    private val actionManager: ActionManager?,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler
) {
    fun execute(): Completable {
        // This is read as soon as execute() is called, not when the returned Completable is
        // subscribed.
        val pendingEventResults = mainRepository?.takePendingEventResults()

        // With no events handler, an empty Optional is emitted, so the flow takes the cached-popup
        // branch below.
        val eventResults = eventsRepository
            ?.handleLoginEvent(pendingEventResults)
            ?: Optional.empty<EventResult>().let { Single.just(it) }

        val actionStreams = eventResults
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .flatMapObservable { eventResult ->
                if (eventResult.isPresent &&
                    actionManager != null &&
                    popupsManager != null &&
                    actionHandlingComposition != null
                ) {
                    popupsManager.observePopupResults(
                        eventResult.get(),
                        actionManager.progressHandler
                    )
                } else {
                    popupsManager?.observeCachedPopups()
                }.let {
                    // Any null stream from the branch above becomes a single EmptyAction, so the
                    // composition always receives an Observable.
                    it ?: Observable.just(ActionBehavior.EmptyAction)
                }
            }

        // Without an action handling composition, nothing is composed and the same Completable.complete() default
        // is returned.
        return actionHandlingComposition?.let { handler ->
            handler.composeActionStreams(
                actionStreams,
                Completable.complete()
            ) { model ->
                handler.handleAction(model, null, null, null, null, null, null, null, false, null, null, false)
            }
        } ?: Completable.complete()
    }
}
