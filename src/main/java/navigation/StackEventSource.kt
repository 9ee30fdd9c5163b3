package navigation

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/** Something whose fragment stack changes can be observed, such as a fragment stack manager. */
interface StackEventSource {
    fun getEvents(): Observable<FragmentStackEvent>

    /** The same changes as a flowable; none is dropped while a subscriber is slow. */
    fun observeEvents(): Flowable<FragmentStackEvent> = getEvents().toFlowable(BackpressureStrategy.BUFFER)
}
