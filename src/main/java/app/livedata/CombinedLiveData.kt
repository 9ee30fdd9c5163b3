/*
 * Merges two LiveData sources into one value. Each emission replaces the cached value for its
 * side, then combine is run again with the other side's last value.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.livedata.function.Function2

class CombinedLiveData<S, T, U>
    (
        liveDataS: LiveData<S>,
        liveDataT: LiveData<T>,
        private var sourceValueS: S,
        private var sourceValueT: T,
        combinedLiveDataInitialValue: U,
        private val combine: Function2<S, T, U>
    ) : MediatorLiveData<U>() {

    /**
     * The given starting pair is used until a source emits. For example, with S=0, T=0 and a sum,
     * an emission of 3 from the first source gives 3. Sources are observed only while this has
     * active observers.
     */
    init
    {
        value = combinedLiveDataInitialValue
        super.addSource(liveDataS, FunctionObserver { updateFromFirst(it) })
        super.addSource(liveDataT, FunctionObserver { updateFromSecond(it) })
    }

    private fun updateFromFirst(value: S): Unit =
        with(this) {
            sourceValueS = value
            this.value = combine.invoke(sourceValueS, sourceValueT)
        }

    private fun updateFromSecond(value: T): Unit =
        with(this) {
            sourceValueT = value
            this.value = combine.invoke(sourceValueS, sourceValueT)
        }
}
