package events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The session's bus between screens. An event is delivered once, to whoever observes at that
 * moment; a state is also kept (the last one of its type) and handed to each new observer.
 */
class EventBus {

    private val events = PublishSubject.create<Any>().toSerialized()

    private val states = ConcurrentHashMap<Class<*>, Any>()

    fun postEvent(event: Any) {
        events.onNext(event)
    }

    fun postState(state: Any) {
        states[state.javaClass] = state
        events.onNext(state)
    }

    /** The events and states of [type] posted from now on, after the last state of that type. */
    fun <T : Any> observe(type: Class<T>): Observable<T> {
        val last = states[type]?.let { type.cast(it) }
        val posted = events.ofType(type)
        return if (last != null) posted.startWithItem(last) else posted
    }
}
