package app.search.actions

import app.action2.ActionBehavior
import app.action2.PopupManager
import app.event.EventActionHandler
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.utils.ActionHandlingComposition
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.events.EventResult
import qw.b
import qw.r_2
import qw.w_2
import qw.x_2
import java.util.Optional

class SearchActionFlow(
    private val mainRepository: SessionRepository?,
    private val eventsRepository: EventActionHandler?,
    private val popupsManager: PopupManager?,
    private val actionHandlingComposition: ActionHandlingComposition?,
    private val actionManager: ActionManager?,
    private val mainScheduler: w_2,
    private val ioScheduler: w_2
) {
    fun execute(): b {
        // Pending results are taken from the session repository here, so they are handed to the
        // event handler once per call.
        val pendingEventResults = mainRepository?.takePendingEventResults()

        // Without an event handler, an empty Optional stands in, so the chain below still runs and
        // falls through to cached popups.
        val eventResults = eventsRepository
            ?.handleLoginEvent(pendingEventResults)
            ?: Optional.empty<EventResult>().let { x_2.D(it) }

        // Upstream work is subscribed on the IO scheduler, and results are delivered on the main
        // scheduler for popup handling.
        val actionStreams = eventResults
            .R(ioScheduler)
            .F(mainScheduler)
            .z { eventResult ->
                if (eventResult.isPresent &&
                    actionManager != null &&
                    popupsManager != null &&
                    actionHandlingComposition != null
                ) {
                    // Live popup results are observed only when an event result exists and every
                    // collaborator needed to act on it is present.
                    popupsManager.observePopupResults(
                        eventResult.get(),
                        actionManager.progressHandler
                    )
                } else {
                    // This covers an absent event result or a missing collaborator, and is null
                    // when there is no popup manager.
                    popupsManager?.observeCachedPopups()
                }.let {
                    // A null stream becomes a single EmptyAction, so the composition always
                    // receives a stream.
                    it ?: r_2.Q(ActionBehavior.EmptyAction)
                }
            }

        // Without an action handling composition, nothing is composed and the same b.o() default
        // is returned.
        return actionHandlingComposition?.let { handler ->
            handler.composeActionStreams(
                actionStreams,
                b.o()
            ) { model ->
                handler.handleAction(model, null, null, null, null, null, null, null, false, null, null, false)
            }
        } ?: b.o()
    }
}
