package util

import androidx.lifecycle.LiveData

/**
 * A map held as LiveData and built by [initial] on first use. Writers go through [block] or
 * [update], which run one at a time on the map and then notify the observers.
 */
@Suppress("unused")
class Late<K, V, M : MutableMap<K, V>>(initial: () -> M) : LiveData<M>() {

    private val map: M by lazy(initial)

    override fun getValue(): M = map

    /** Runs [action] on the map under its lock, then posts the map to the observers. */
    fun block(action: (M) -> Unit) {
        val current = map
        synchronized(current) { action(current) }
        postValue(current)
    }

    /** Changes the map like [block]. */
    fun update(action: (M) -> Unit) = block(action)
}
