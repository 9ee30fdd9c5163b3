package screen.observer

import navigation.StackEventSource

/**
 * The app's [ScreenChangeRegistry]: keeps the registered fragment-stack sources until they are
 * cleared (ActionViewModel clears its own when it is cleared).
 */
class ScreenChangeObservers : ScreenChangeRegistry {
    private val observers = mutableListOf<StackEventSource>()

    override fun addScreenChangeObserver(screenChangeObserver: StackEventSource) {
        observers.add(screenChangeObserver)
    }

    override fun clearScreenChangeObservers() {
        observers.clear()
    }
}
