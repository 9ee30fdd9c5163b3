package request

/**
 * The statuses that carry no more than their state, one instance each.
 */
object RequestStatuses {

    private val IDLE = RequestStatus(RequestState.IDLE)
    private val SUCCESS = RequestStatus(RequestState.SUCCESS)
    private val CACHED = RequestStatus(RequestState.CACHED)

    @JvmStatic
    fun idle(): RequestStatus = IDLE

    @JvmStatic
    fun success(): RequestStatus = SUCCESS

    @JvmStatic
    fun cached(): RequestStatus = CACHED
}
