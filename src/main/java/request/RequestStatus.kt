package request

/**
 * The status of a request: its [state]. Two statuses are equal when they are of the same kind and
 * state.
 */
open class RequestStatus(val state: RequestState) {

    /** What went wrong, for a failed request; null otherwise. */
    open val message: String?
        get() = null

    override fun equals(other: Any?): Boolean =
        other is RequestStatus && other.javaClass == javaClass && other.state == state

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "RequestStatus{state=$state}"
}
