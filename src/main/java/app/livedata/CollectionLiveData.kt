/*
 * Exposes a mutable collection as read-only LiveData while the real state lives in a private
 * MutableLiveData. Changes are made in place through updateAndSet or updateAndPost, which re-emit
 * the same instance. Observer calls are forwarded to the backing holder, so observers receive the
 * COLLECTION_TYPE instance itself.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.livedata.function.Function0
import app.livedata.function.Function1

class CollectionLiveData<T, COLLECTION_TYPE : Collection<T>>(factory: Function0<COLLECTION_TYPE>): LiveData<Collection<T>>() {
    /**
     * Seeded once from factory, and both update methods write back the same collection they
     * changed, so this instance stays stored.
     */
    private val backing: MutableLiveData<COLLECTION_TYPE> = MutableLiveData(factory())

    private fun requireValue (): COLLECTION_TYPE
        { return this@CollectionLiveData.backing.value!! }

    override fun getValue(): Collection<T>
        { return requireValue() }

    /**
     * The manipulator edits the collection in place, then setValue stores the same reference
     * again. LiveData dispatches on every setValue, even for an unchanged reference, so observers
     * still see the edit. Call from the main thread.
     */
    fun updateAndSet(manipulator: Function1<COLLECTION_TYPE, Unit>): Unit { requireValue().apply(block = manipulator::invoke).also(block = this@CollectionLiveData.backing::setValue) }

    /**
     * The edit runs at once on the calling thread; only the observer notification is posted to the
     * main thread.
     */
    fun updateAndPost(manipulator: Function1<COLLECTION_TYPE, Unit>): Unit { requireValue().apply(block = manipulator::invoke).also(block = this@CollectionLiveData.backing::postValue) }

    // Direct writes are ignored; changes go through updateAndSet or updateAndPost.
    override fun postValue(value: Collection<T>): Unit { }

    override fun equals(other: Any?): Boolean {
        return this.backing == other
    }

    override fun setValue(value: Collection<T>): Unit { }

    override fun hasActiveObservers(): Boolean
        { return backing.hasActiveObservers() }

    override fun hasObservers(): Boolean
        { return backing.hasObservers() }

    override fun hashCode(): Int
        { return backing.hashCode() }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Collection<T>>): Unit
        { return backing.observe(owner, observer) }

    override fun observeForever(observer: Observer<in Collection<T>>): Unit
        { return backing.observeForever(observer) }

    override fun removeObserver(observer: Observer<in Collection<T>>): Unit
        { return backing.removeObserver(observer) }

    override fun removeObservers(owner: LifecycleOwner): Unit
        { return backing.removeObservers(owner) }

    override fun toString(): String
        { return backing.toString() }
}
