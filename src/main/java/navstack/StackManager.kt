package navstack

import io.reactivex.rxjava3.core.Observable
import screens.TabModel

/**
 * Owns the app's fragment stacks: the navigation state now and as it changes, and the tabs in use.
 */
interface StackManager {
    val currentState: Result<NavigationState>

    fun observeStates(): Observable<NavigationState>

    fun observeTabs(): Observable<Set<TabModel>>
}
