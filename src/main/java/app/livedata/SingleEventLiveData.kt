/*
 * Delivers each set or posted value to one observer. Every observe wraps the observer and records
 * a weak reference to the wrapper in registration order. The pending flag raised by setValue or
 * postValue is then consumed by the first recorded wrapper when it dispatches.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

open class SingleEventLiveData<T>
    @Inject
    constructor() : MutableLiveData<T>()
{
    private val pending = AtomicBoolean(false)

    /**
     * Registration order matters: only the wrapper at index 0 may forward a value.
     */
    private val observers: ArrayList<WeakReference<Observer<in T>>> = arrayListOf()

    private fun isCleared(it: WeakReference<*>): Boolean =
        it.get() == null

    // Only the earliest still registered observer consumes a pending value.
    private fun dispatchPendingValue(wrapper: Observer<T>, observer: Observer<in T>, it: T): Unit =
        with(this) {
            // Wrappers that LiveData has dropped and that have since been collected are pruned
            // first, so a later wrapper can move to the front.
            observers.removeAll(predicate = ::isCleared)
            if (observers.isEmpty())
            {
                return
            }
            // Example: A then B observe and setValue(x) runs. A's wrapper is first and flips
            // pending to false, so A gets x and B gets nothing. If A is inactive, pending stays
            // true until A resumes.
            if (observers.first().get() === wrapper && pending.compareAndSet(true, false))
            {
                observer.onChanged(it)
            }
        }

    private fun matchesObserver(observer: Observer<in T>, it: WeakReference<*>): Boolean =
        it.get() === observer

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>): Unit =
        with(this) {
            // lateinit lets the lambda refer to its own wrapper for the identity check.
            lateinit var wrapper: Observer<T>
            wrapper = Observer { dispatchPendingValue(wrapper, observer, it) }
            observers += WeakReference(wrapper)
            super.observe(owner, wrapper)
        }

    override fun postValue(value: T): Unit =
        with(this) {
            pending.set(true)
            super.postValue(value)
        }

    override fun removeObserver(observer: Observer<in T>): Unit =
        with(this) {
            observers.removeIf { matchesObserver(observer, it) }
            super.removeObserver(observer)
        }

    override fun setValue(value: T): Unit =
        with(this) {
            pending.set(true)
            super.setValue(value)
        }

}
