package com.zennetec.nowchat.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import com.zennetec.nowchat.ui.menu.feedback.FeedbackRequestBody
import com.zennetec.nowchat.ui.menu.feedback.FeedbackResponse
import com.zennetec.nowchat.ui.models.ConversationsHistoryData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

/**
 * API that interacts with the backend.
 */
interface PlatformService {
    companion object {
        const val COUNT = "count"
        /**
         * Default page size for conversation history when the caller gives no limit.
         */
        const val CONVERSATION_HISTORY_LIMIT = 50
    }

    /**
     * Leading slash makes this path resolve from the host root, ignoring any path in the base URL;
     * paths without it resolve relative to the base URL.
     */
    @POST(value = "/api/now/v2/cs/session")
    fun startSession(
        @Body request: StartSessionRequest
    ): Single<StartSessionInformation>

    /**
     * Paths without a leading slash are appended to the base URL's path.
     */
    @GET(value = "api/now/v1/cs/topics/suggest")
    fun fetchTopicSuggestions(
        @Query(value = "sysparm_message") userInput: String,
        @Query(value = "sysparm_deviceId") deviceId: String,
        @Query(value = "sysparm_consumerAccountId") consumerAccountId: String,
    ): Single<Response<TopicResponse>>

    @GET(value = "/api/now/v1/cs/topics/tree")
    fun fetchAllTopics(): Single<Response<TopicResponse>>

    @GET(value = "api/now/v1/cs/conversation/{conversationId}/support_queue")
    fun fetchSupportQueue(
        @Path(value = "conversationId") conversationId: String,
        @Query(value = "queue_id") supportQueueId: String,
    ): Single<SupportQueueResultEntity>

    /**
     * API to get chat history for a given consumer account.
     *
     * @param consumerAccountId ID of the consumer account this session is started for
     * @param lastMessageId sysId of the last message on UI that is being displayed. This will help with paging.
     */
    @GET(value = "api/now/v1/cs/consumerAccount/{consumerAccountId}/message")
    fun fetchConversationHistory(
        @Path(value = "consumerAccountId") consumerAccountId: String,
        @Query(value = "lastMessageId") lastMessageId: String? = null,
        @Query(value = "conversationId") conversationId: String? = null,
        @Query(value = "sysparm_limit") limit: Int = CONVERSATION_HISTORY_LIMIT,
        @Query(value = "sysparm_sort") sort: String? = null,
    ): Single<ConversationHistoryResponse>

    /**
     * Uses POST although it only fetches; suspend makes it return the body directly and throw on
     * non-2xx.
     */
    @POST(value = "api/now/v1/cs/consumerAccount/{consumerAccountId}/conversation")
    suspend fun fetchConversationHistoryListNASS(
        @Path(value = "consumerAccountId") consumerAccountId: String,
        @Query(value = "activeConversationCount") activeConversationCount: Int,
        @Query(value = "notificationConversationCount") notificationConversationCount: Int,
        @Query(value = "closedConversationCount") closedConversationCount: Int,
        @Query(value = "archivedChatEnabled") archivedChatEnabled: Boolean,
    ): ConversationsHistoryData

    /**
     * The count-only filter is fixed in the URL, so this call has no parameters.
     */
    @GET(value = "api/now/v1/cs/consumerAccount/unreadMessage?sysparm_return_only=count")
    fun fetchUnreadMessageCount() : Single<UnreadMessageCountResponse>

    /**
     * returnOnly defaults to "count", so callers normally pass only clientType.
     */
    @GET(value = "api/now/v1/cs/consumerAccount/unreadConversation")
    fun fetchUnreadConversationCount(
        @Query(value = "sysparm_return_only") returnOnly: String = COUNT,
        @Query(value = "client_type") clientType: String
    ) : Single<UnreadMessageCountResponse>

    /**
     * API to get the list of messages.
     *
     * @param consumerAccountId ID of the consumer account this session is started for
     * @param sessionId ID that was issued to client at the beginning of a session
     * @param lastSerialNumber Last message serial number from the client
     * @param conversationId ID of the conversation this message belongs to
     */
    @GET(value = "api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesGET(
        @Path(value = "consumerAccountId") consumerAccountId: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "serialNumber") lastSerialNumber: Int,
        @Query(value = "conversationId") conversationId: String?
    ): Single<MessageSyncResponse>

    /**
     * The full URL is passed at call time; the body is ignored and only completion matters, so
     * cookies set by the response are the result.
     */
    @GET
    fun fetchNecessaryCookies(@Url baseUrl: String): Completable

    /**
     * API to post message.
     *
     * @param ambChannel Channel this message belongs to
     * @param chatMessage Message to be posted
     */
    @POST(value = "api/now/v1/cs_message")
    fun postMessage(
        @Header("amb-channel") ambChannel: String,
        @Body chatMessage: ChatMessage
    ): Completable

    /**
     * Same query as syncMessagesGET but sent as POST.
     */
    @POST(value = "api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesPOST(
        @Path(value = "consumerAccountId") consumerAccountId: String,
        @Query(value = "sessionId") sessionId: String,
        @Query(value = "serialNumber") lastSerialNumber: Int,
        @Query(value = "conversationId") conversationId: String?
    ): Single<MessageSyncResponse>

    @GET(value = "api/now/v1/cs/console/admin/settings")
    fun fetchBranding() : Single<BrandingSettings>

    @POST(value = "api/now/graphql")
    suspend fun postFeedback(@Body body: FeedbackRequestBody) : Response<FeedbackResponse>

    /**
     * Untyped map result: callers must cast the values they read.
     */
    @POST("/api/now/v1/cs/conversation/options")
    suspend fun fetchConversationOptions(
        @Body request: ConversationOptionsRequest
    ): Map<String, Any>
}
