package logging

/**
 * Writes the screen refresh log.
 */
interface RefreshLogger {
    fun log(event: RefreshLog)
}
