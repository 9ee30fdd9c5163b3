package request

/**
 * The stage a request is at.
 */
enum class RequestState {
    IDLE,
    LOADING,
    SUCCESS,
    CACHED,
    ERROR
}
