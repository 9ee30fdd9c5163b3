/*
 * Sends one feedback vote through PlatformService on the injected dispatcher and reduces the HTTP
 * response to a Boolean, logging the status code when the result is false.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.PlatformService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeedbackService @Inject constructor(
    private val platformService: PlatformService,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun postFeedback(
        messageId: String,
        cardIndex: Int?,
        feedbackType: FeedbackType,
        guestSessionIdentifier: String?
    ): Boolean = withContext(dispatcher) {
        val requestBody = FeedbackRequestBody.build(
            messageId, cardIndex, feedbackType, guestSessionIdentifier = guestSessionIdentifier)
        val feedbackResponse = platformService.postFeedback(requestBody)
        // Both checks are needed: a 2xx reply can still carry a body whose sendFeedback flag is
        // not true, and a null body counts as failure.
        val feedbackSuccess = feedbackResponse.isSuccessful && feedbackResponse.body()?.success == true
        if (!feedbackSuccess) NowChatLog.e("Error posting feedback - " +
                "response code ${feedbackResponse.code()}")
        feedbackSuccess
    }
}
