/*
 * Passes through the state of a StateHolder and sends one-off side effects to collectors on the
 * main thread.
 */
package sideeffect

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Handles side effects and exposes the state of the underlying state holder.
 */
class MapSideEffectHandler<State, Action, SideEffect>(
    stateProvider: StateHolder<State, *>,
) {
    val state = stateProvider.state
    /**
     * No replay, so effects sent while nobody is collecting are lost. The extra one-slot buffer
     * lets one emit return before slow collectors take the effect.
     */
    val sideEffectChannel = MutableSharedFlow<SideEffect>(extraBufferCapacity = 1)
    val sideEffectFlow: SharedFlow<SideEffect> = sideEffectChannel

    suspend fun emitEffect(sideEffect: SideEffect) {
        withContext(Dispatchers.Main) {
            sideEffectChannel.emit(sideEffect)
        }
    }
}
