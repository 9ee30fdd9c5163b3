package events

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The session's bus between screens: events and states are posted in order, each delivered once
 * to whoever observes the bus at that moment.
 */
class EventBus {

    private val events = PublishSubject.create<Any>().toSerialized()

    fun postEvent(event: Any) {
        events.onNext(event)
    }

    fun postState(state: Any) {
        events.onNext(state)
    }
}
