/*
 * Polling outcomes: finished message and log id, failure, or timeout.
 */
package app.polling

sealed class PollResult {
    data class Success(val messageEntity: String, val logId: String) : PollResult()
    data class Error(val exception: Exception) : PollResult()
    data object Timeout: PollResult()
}
