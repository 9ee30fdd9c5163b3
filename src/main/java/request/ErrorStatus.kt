package request

/**
 * A failed request's status, with the [error] it failed with.
 */
class ErrorStatus(val error: Throwable?) : RequestStatus(RequestState.ERROR) {

    override val message: String?
        get() = error?.message

    override fun equals(other: Any?): Boolean =
        super.equals(other) && (other as ErrorStatus).error == error

    override fun hashCode(): Int = 31 * super.hashCode() + (error?.hashCode() ?: 0)

    override fun toString(): String = "ErrorStatus{error=$error}"
}
