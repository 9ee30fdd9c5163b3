/*
 * Holds the session-start payload decoded by a Moshi-generated adapter. Nullable fields without
 * defaults become null when their key is absent, and fields with defaults take those defaults.
 * settings has neither a null type nor a default, so a payload without it cannot be decoded.
 * isLlmModel is derived from modelType.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSessionInformation(
    @Json(
        name = "guestSessionIdentifier",
    )
    val guestSessionIdentifier: String?,
    val sessionId: String?,
    val consumerId: String?,
    val consumerAccountId: String?,
    val conversationId: String?,
    val channelId: String?,
    val taskId: String?,
    val settings: SessionSettings,
    val messages: Messages? = null,
    val supportQueue: SupportQueue?,
    val liveAgentOnlyMode: Boolean?,
    val brandingSettings: BrandingSettingsContainer?,
    val contextualActionControl: ContextualActionControl?,
    @Json(
        name = "conversationState",
    )
    val conversationState: InitialConversationState? = null,
    val singleton: Int = 0,
    @Json(
        name = "csrftoken",
    )
    val csrfToken: String?,
    val lastReadMessageId: String?,
    val syncReadStatusFrequency: Long = 30000,
    val modelType: ModelType = ModelType.UNKNOWN,
    val snapScanTimeout: Long = 180,
    val auxiliaryChannelId: String? = null,
    val archivedChatEnabled: Boolean? = false,
) {
    // Variant without messages; they are left null.
    constructor(
        guestSessionIdentifier: String?,
        sessionId: String?,
        consumerId: String?,
        consumerAccountId: String?,
        conversationId: String?,
        channelId: String?,
        taskId: String?,
        settings: SessionSettings,
        supportQueue: SupportQueue?,
        liveAgentOnlyMode: Boolean?,
        brandingSettings: BrandingSettingsContainer?,
        contextualActionControl: ContextualActionControl?,
        conversationState: InitialConversationState?,
        singleton: Int = 0,
        csrfToken: String?,
        lastReadMessageId: String?,
        syncReadStatusFrequency: Long,
        modelType: ModelType,
        snapScanTimeout: Long,
        auxiliaryChannelId: String?,
        archivedChatEnabled: Boolean?,
    ) : this(
        guestSessionIdentifier,
        sessionId,
        consumerId,
        consumerAccountId,
        conversationId,
        channelId,
        taskId,
        settings,
        null,
        supportQueue,
        liveAgentOnlyMode,
        brandingSettings,
        contextualActionControl,
        conversationState,
        singleton,
        csrfToken,
        lastReadMessageId,
        syncReadStatusFrequency,
        modelType,
        snapScanTimeout,
        auxiliaryChannelId,
        archivedChatEnabled,
    )

    /**
     * Computed from modelType on each read and not a constructor parameter, so it is left out of
     * equals, hashCode, toString and copy.
     */
    val isLlmModel: Boolean
        get() = modelType == ModelType.LLM
}
