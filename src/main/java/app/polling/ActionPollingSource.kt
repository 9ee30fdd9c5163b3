/*
 * Polls a REST endpoint with the action's poll id until the action finishes, fails, or a fixed
 * time budget runs out, and returns a PollResult. Each round first waits, then subtracts that wait
 * from the remaining budget, then fetches. A Processing reply sets the next wait to the larger of
 * the server's retry-after and a floor that doubles each round.
 */
package app.polling

import lanvito.api.RestService
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.ExecuteActionResultEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling.PollingResultEntity
import com.zennetec.mobilesky.parameter.lanviTo.model.networking.polling.PollingStatusEntity
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActionPollingSource @Inject constructor() {
    private val timeoutMillis = 64000L

    private val initialDelayMillis = 1000L
    suspend fun pollForActionResponse(
        restService: RestService,
        executeActionResultEntity: ExecuteActionResultEntity,
    ): PollResult {
        var remaining = timeoutMillis
        var delayForTiming = initialDelayMillis
        var nextDelay = initialDelayMillis
        while (true) {
            // The check comes before waiting, so a wait that would use up the whole remaining
            // budget ends polling early. With retryAfter 0 the waits are 1s, 1s, 2s, 4s, 8s and
            // 16s, leaving 32s. The next wait of 32s meets that, so Timeout is returned.
            if (delayForTiming >= remaining) {
                return PollResult.Timeout
            }
            delay(delayForTiming)
            remaining -= delayForTiming
            var response: PollingResultEntity
            try {
                response = restService.getPollingResult(executeActionResultEntity.executeActionResponseEntity.pollId)
            } catch (e: Exception) {
                // Any fetch exception ends polling at once, with no retry.
                return PollResult.Error(e)
            }
            when (response.pollingResponseEntity.status) {
                PollingStatusEntity.Success -> {
                    val messageEntity = response.pollingResponseEntity.message
                    val logId = response.pollingResponseEntity.logId
                    if (messageEntity != null && logId != null) {
                        return PollResult.Success(messageEntity, logId)
                    }
                    // A success reply that lacks either the message or the log id is reported as
                    // an Error.
                    return PollResult.Error(IllegalStateException("expected message and log when status is complete"))
                }
                PollingStatusEntity.Processing -> {
                    // Wait at least the server's retry-after, with a minimum that doubles each round
                    val polledDelay = TimeUnit.SECONDS.toMillis(response.pollingResponseEntity.retryAfter)
                    delayForTiming = maxOf(polledDelay, nextDelay)
                    nextDelay = nextDelay * 2
                }
            }
        }
    }
}
