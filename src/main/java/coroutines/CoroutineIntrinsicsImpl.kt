@file:JvmName("CoroutineIntrinsics")
@file:JvmMultifileClass

package coroutines

/**
 * Marker value returned by a suspending call to signal that it has suspended.
 */
val COROUTINE_SUSPENDED: Any
    get() = CoroutineSingletons.COROUTINE_SUSPENDED
