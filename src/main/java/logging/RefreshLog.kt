package logging

/**
 * A line of the screen refresh log.
 */
sealed class RefreshLog {
    data class Error(val throwable: Throwable) : RefreshLog()
}
