/*
 * Exposes a mutable map as read-only LiveData, while the map itself sits in a private
 * MutableLiveData. Updates edit the map in place and re-emit the same instance. Registration and
 * observer queries are forwarded to the backing holder, so observers attach there and not to this
 * object.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.function.Function0
import app.livedata.function.Function1

class MapLiveData<K, V, MAP_TYPE : Map<K, V>>(factory: Function0<MAP_TYPE>) : LiveData<Map<K, V>>() {

    private val backing: MutableLiveData<MAP_TYPE> =
        MutableLiveData(factory())

    /**
     * Non-null because the backing holder starts with the factory's map and the update methods
     * only store that same map again.
     */
    private fun requireValue(): MAP_TYPE =
        with(this) {
            return this.backing.value!!
        }

    override fun getValue(): Map<K, V> =
        with(this) {
            return requireValue()
        }

    /**
     * The manipulator runs on the map, then setValue stores the same instance again. LiveData
     * still notifies because it dispatches on every set. Call from the main thread.
     */
    fun updateAndSet(manipulator: Function1<MAP_TYPE, Unit>): Unit =
        with(this) {
            requireValue().apply(block = manipulator::invoke).also(block = this.backing::setValue)
        }

    /**
     * The edit happens immediately on the caller's thread; only delivery is posted. Two posts
     * before delivery still give one notification, carrying the final map.
     */
    fun updateAndPost(manipulator: Function1<MAP_TYPE, Unit>): Unit =
        with(this) {
            requireValue().apply(block = manipulator::invoke).also(block = this.backing::postValue)
        }

    // Direct writes are ignored; changes go through updateAndSet or updateAndPost.
    override fun postValue(value: Map<K, V>): Unit { }

    override fun equals(other: Any?): Boolean =
        with(this) {
            return this.backing == other
        }

    override fun setValue(value: Map<K, V>): Unit { }

    override fun hasActiveObservers(): Boolean =
        with(this) {
            return this.backing.hasActiveObservers()
        }

    override fun hasObservers(): Boolean =
        with(this) {
            return this.backing.hasObservers()
        }

    override fun hashCode(): Int =
        with(this) {
            return this.backing.hashCode()
        }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Map<K, V>>): Unit =
        with(this) {
            return this.backing.observe(owner, observer)
        }

    override fun observeForever(observer: Observer<in Map<K, V>>): Unit =
        with(this) {
            return this.backing.observeForever(observer)
        }

    override fun removeObserver(observer: Observer<in Map<K, V>>): Unit =
        with(this) {
            return this.backing.removeObserver(observer)
        }

    override fun removeObservers(owner: LifecycleOwner): Unit =
        with(this) {
            return this.backing.removeObservers(owner)
        }

    override fun toString(): String =
        with(this) {
            return this.backing.toString()
        }

}
