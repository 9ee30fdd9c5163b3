package navstack

import io.reactivex.rxjava3.core.Observable
import navigation.FragmentStackEvent

/**
 * Where the user is in the app's navigation: a tab's fragment stack ([TabState], whose stack
 * changes can be observed) or a screen shown outside the tabs ([ScreenState]). [stackId] names
 * the fragment stack either way.
 */
sealed class NavigationState(val stackId: String) {

    class TabState(
        stackId: String,
        private val events: Observable<FragmentStackEvent>
    ) : NavigationState(stackId) {

        /** The changes of this tab's fragment stack. */
        fun events(): Observable<FragmentStackEvent> = events

        /** The same tab state, its stack changes read through [events]. */
        fun attachEvents(events: Observable<FragmentStackEvent>): NavigationState = TabState(stackId, events)
    }

    class ScreenState(stackId: String) : NavigationState(stackId)
}
