package state

import androidx.lifecycle.LiveData

/**
 * A LiveData that always holds a value of type [S] (first built by [initial]); [update] changes
 * the held value in place and notifies the observers. [K] is the key type the held collection is
 * about.
 */
@Suppress("unused")
class ValueStore<K, S : Any>(initial: () -> S) : LiveData<S>(initial()) {

    override fun getValue(): S = super.getValue()!!

    /** Runs [block] on the held value under a lock, then posts it to the observers. */
    fun update(block: (S) -> Unit) {
        val current = value
        synchronized(current) { block(current) }
        postValue(current)
    }
}
