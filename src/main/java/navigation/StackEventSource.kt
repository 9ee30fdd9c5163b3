package navigation

import io.reactivex.rxjava3.core.Observable

/** Something whose fragment stack changes can be observed, such as a fragment stack manager. */
interface StackEventSource {
    fun getEvents(): Observable<FragmentStackEvent>
}
