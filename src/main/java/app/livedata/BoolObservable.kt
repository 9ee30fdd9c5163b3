package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData flag. get() reads it as a plain boolean, with an unset value counting as false.
 */
class BoolObservable : MutableLiveData<Boolean> {

    constructor() : super()

    constructor(initialValue: Boolean) : super(initialValue)

    /** The current value; false while none has been set. */
    fun get(): Boolean = value == true

    fun isTrue(): Boolean = get()
}
