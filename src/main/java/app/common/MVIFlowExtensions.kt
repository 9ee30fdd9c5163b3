/*
 * Helpers for an MVI pattern: one-off events travel as lists through a shared flow, and each
 * observer unpacks them item by item. State sits in a StateFlow whose chosen properties are
 * observed only while the owner is STARTED, and only when they change. State changes go through a
 * compare-and-set loop, so concurrent updates are not lost.
 */
package app.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1

@Suppress("FunctionName")
inline fun <T> EventFlow(): MutableSharedFlow<List<T>> {
    // There is no replay or buffer, so events emitted with no collector are lost, and emit
    // suspends until collectors take them.
    return MutableSharedFlow()
}

inline fun <T> SharedFlow<List<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    crossinline action: (T) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launchWhenCreated {
        collect { values ->
            values.forEach { value -> action(value) }
        }
    }
}

inline fun <T, R> StateFlow<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, R>,
    crossinline action: (R) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collection restarts each time the owner returns to STARTED, so the current value is
            // delivered again.
            this@observeState.map { Tuple1(prop1.get(it)) }
                .distinctUntilChanged()
                .collect { value ->
                    action(value.item1)
                }
        }
    }
}

inline fun <T, R1, R2> StateFlow<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, R1>,
    prop2: KProperty1<T, R2>,
    crossinline action: (R1, R2) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@observeState.map { Tuple2(prop1.get(it), prop2.get(it)) }
                .distinctUntilChanged()
                .collect { pair ->
                    action(pair.item1, pair.item2)
                }
        }
    }
}

suspend inline fun <T> MutableSharedFlow<List<T>>.emitAll(vararg values: T) {
    emit(values.toList())
}

inline fun <T> MutableStateFlow<T>.updateState(reducer: T.() -> T) {
    while (true) {
        val current = value
        // Retries when another update landed between the read and the write, so the reducer may
        // run several times.
        if (compareAndSet(current, reducer(current))) break
    }
}
