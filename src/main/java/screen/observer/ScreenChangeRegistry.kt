package screen.observer

import navigation.StackEventSource

/**
 * Service for registering and clearing observers of screen change events.
 */
public interface ScreenChangeRegistry {
    /**
     * Each call adds one more observer; clearScreenChangeObservers removes all of them.
     */
    public fun addScreenChangeObserver(screenChangeObserver: StackEventSource)

    public fun clearScreenChangeObservers()
}
