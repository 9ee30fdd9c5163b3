/*
 * Exposes observable state that changes through suspend event handling.
 */
package sideeffect

import kotlinx.coroutines.flow.StateFlow

interface StateHolder<State, StateChangeEvent> {
    val state: StateFlow<State>

    suspend fun onStateChangeEvent(event: StateChangeEvent)
}
