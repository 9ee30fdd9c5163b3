/*
 * Holds one chat session's mutable state (connection, translation, sync, upload, chat and spinner
 * state, plus current task, conversation and serial numbers) as a data class Moshi converts to and
 * from JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the adapter at compile time, so JSON lacking a defaulted property
 * leaves that property at its default.
 */
@JsonClass(generateAdapter = true)
data class SessionContext(
    var systemTopicConversationId: String?,
    var networkConnectionState: NetworkConnectionState? = null,
    var dynamicTranslationState: DynamicTranslationState = DynamicTranslationState.INACTIVE,
    var dynamicTranslationMessage: String? = null,
    var conversationSyncState: SyncState = SyncState.COMPLETED,
    var historySyncState: SyncState = SyncState.NOT_COMPLETE,
    var isMediaUploadInProgress: Boolean = false,
    var currentChatState: ChatState = ChatState.NO_ACTIVE_CHAT,
    var currentTaskId: String? = null,
    var currentConversationId: String? = null,
    var lastSerialNumber: Int? = null,
    var lastReadSerialNumber: Int? = null,
    var sessionId: String? = null,
    var liveAgentAvatar: String? = null,
    var topButtons: TopButtons? = null,
    var lastUpdated: Long = 0L,
    val singleton: Int = 0,
    var latencyResponse: LatencyResponse? = null,
    var spinnerState: SpinnerState = SpinnerState(),
)
