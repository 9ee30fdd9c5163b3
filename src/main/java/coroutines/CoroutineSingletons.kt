package coroutines

/**
 * Marker values of a suspending call; [COROUTINE_SUSPENDED] signals that the call has suspended.
 */
internal enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
