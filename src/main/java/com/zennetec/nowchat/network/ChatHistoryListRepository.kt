/*
 * Fetches the conversation history list from PlatformService, enlarging per-section page sizes
 * stored in ChatConstants before each request. The work runs on Dispatchers.IO. Any exception,
 * including a missing account id, is logged and returned as Result.failure instead of being
 * thrown. The counts are shared mutable state, so each increment persists and every later call
 * sends the enlarged values.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.ui.ChatConstants
import com.zennetec.nowchat.ui.models.ConversationsHistoryData
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatHistoryListRepository @Inject constructor(
    private val platformService: PlatformService,
    private val consumerAccountIdProvider: Provider<String>,
) {
    companion object {
        /**
         * Each expand flag adds this much to its section's count, so a count of 10 becomes 20.
         */
        private const val PAGE_INCREMENT = 10
        private const val TAG = "ChatHistoryList"
    }

    suspend fun fetchConversationHistoryListNASS(
        expandActiveSection: Boolean,
        expandNotificationSection: Boolean,
        expandClosedSection: Boolean,
    ): Result<ConversationsHistoryData> {
        NowChatLog.d("$TAG: Getting conversation history list")
        return try {

            val response = withContext(Dispatchers.IO) {
                // The provider is read on every call, so a changed account id is picked up. A null
                // result throws, and the catch below turns that into a failure.
                val accountId = consumerAccountIdProvider.get()
                    ?: throw IllegalStateException("No consumer account id")

                // Counts are raised before the request and are not lowered if it fails, so
                // retrying with the same flag grows the count again.
                if (expandActiveSection) {
                    ChatConstants.activeConversationCount += PAGE_INCREMENT
                }
                if (expandNotificationSection) {
                    ChatConstants.notificationConversationCount += PAGE_INCREMENT
                }
                if (expandClosedSection) {
                    ChatConstants.closedConversationCount += PAGE_INCREMENT
                }

                // All three counts go out on every call, so sections that were not expanded keep
                // their current size.
                platformService.fetchConversationHistoryListNASS(
                    consumerAccountId = accountId,
                    activeConversationCount = ChatConstants.activeConversationCount,
                    notificationConversationCount = ChatConstants.notificationConversationCount,
                    closedConversationCount = ChatConstants.closedConversationCount,
                    archivedChatEnabled = true
                )
            }
            Result.success(response)
        } catch(ex: Exception) {
            NowChatLog.e("fetchConversationHistoryListNASS: Error fetching conversation history: ${ex.localizedMessage}")
            // The caller gets the exception inside the Result and decides how to react.
            Result.failure(ex)
        }
    }
}
