package app.livedata

/**
 * A [SingleEventLiveData] under the name most screens and view models use: each value set is
 * delivered once, to one observer.
 */
open class SingleLiveEvent2<T> : SingleEventLiveData<T>()
