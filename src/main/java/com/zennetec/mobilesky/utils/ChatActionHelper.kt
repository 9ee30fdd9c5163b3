package com.zennetec.mobilesky.utils

import android.content.Context
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ChatActionModel
import javax.inject.Inject
import javax.inject.Provider
/**
 * Helper class for managing chat action logic including context building, session creation, and chat launching.
 */
class ChatActionHelper @Inject constructor(
    /**
     * SDK API version holder used to gate features by backend capabilities.
     */
    private val apiVersion: ApiVersion,
    /**
     * Repository that exposes server properties (including chat channel config).
     */
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    /**
     * Launcher responsible for opening virtual-agent chats in the SDK.
     */
    private val chatLauncher: VirtualAgentLauncher,
    /**
     * Source of the default start-session request.
     */
    private val serviceNow: EnvironmentManager
) {

    // Keys used in context building
    private val recordIdKey = "RecordId"
    private val tableNameKey = "TableName"
    private val contextTypeKey = "ContextType"
    private val contextIdKey = "context_id"
    private val contextTableKey = "context_table"
    private val routeKey = "route"

    /**
     * Checks if chat is available for the given button.
     */
    private fun isChatAvailable(button: ChatActionModel): Boolean {
        // Chat is only available when the server properties enable the channel for this button's
        // id; a null id is passed through unchanged.
        return serverPropertiesRepoProvider.get().isChatChannelEnabled(button.id)
    }

    /**
     * Checks if context is a dynamic record context.
     *
     * @param context The JSON context element
     * @return true if context is a record type
     */
    fun isRecordContext(context: JsonElement?): Boolean {
        // The check is case-insensitive, so "record" and "Record" both count; a ContextType that
        // is not a string primitive can make asString throw.
        return context is JsonObject &&
               context.has(contextTypeKey) &&
               context.get(contextTypeKey).asString.equals("RECORD", ignoreCase = true)
    }

    private fun getContextString(context: JsonObject, key: String): String? {
        val element = context.get(key)
        // Non-string values such as numbers, objects or JSON null yield null instead of being
        // coerced into text.
        return if (element != null && element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            element.asString
        } else {
            null
        }
    }

    /**
     * Builds a record context map from JSON context element.
     *
     * Only processes if:
     * - the API version does not support record context itself
     * - Context is a valid record context
     *
     * @param context The JSON context element
     * @return the context map, or null if not applicable
     */
    fun buildRecordContext(context: JsonElement?): Map<String, Any>? {
        // When the backend supports record context natively, no map is built and null tells the
        // caller to send nothing extra.
        return if (apiVersion.supportsRecordContext() || !isRecordContext(context)) {
            null
        } else {
            val contextMap = HashMap<String, Any>()
            // This guard always holds once isRecordContext has passed, because that check requires
            // a JsonObject.
            if (context != null && context.isJsonObject) {
                val contextObject = context.asJsonObject

                val recordId = getContextString(contextObject, recordIdKey)
                // A missing or non-string RecordId leaves context_id out rather than storing an
                // empty value.
                if (recordId != null) contextMap[contextIdKey] = recordId

                val tableName = getContextString(contextObject, tableNameKey)
                if (tableName != null) contextMap[contextTableKey] = tableName

                // The route is set even when both id and table are absent, so a record context
                // always yields at least {"route": "record"}.
                contextMap[routeKey] = "record"
            }
            contextMap
        }
    }


    /**
     * Returns a chat start request that includes channel identifiers when available.
     */
    private fun withChatChannel(
        button: ChatActionModel,
        details: StartSessionRequest
    ): StartSessionRequest {
        // A button without an id keeps the default request unchanged, with no channel keys added.
        val chatId = button.id ?: return details
        // The map is copied before mutation so the default request's context data is left
        // untouched.
        val newData = details.contextData.toMutableMap().apply {
            put("mobileChannelType", "chat_button")
            put("mobileChannelId", chatId)
        }
        // For example, button id "abc" adds mobileChannelType=chat_button and mobileChannelId=abc
        // on top of the existing entries.
        return details.copy(contextData = newData)
    }



    /**
     * Creates a start session request with default context configuration.
     *
     * @param button The chat action button configuration.
     * @return the request, with the button's channel identifiers when mobile chat properties are available, or null
     */
    fun createStartSessionRequest(button: ChatActionModel): StartSessionRequest? {
        // If no default request can be created, null is returned whatever the button is.
        val details = serviceNow.startSessionRequest ?: return null
        val repo = serverPropertiesRepoProvider.get()
        return if (repo.hasMobileChatProperties()) {
            withChatChannel(button, details)
        } else {
            details
        }
    }



    /**
     * Launches chat for the button, using its channel configuration when the chat channel is enabled.
     *
     * @param context The activity context for launching the chat.
     * @param button The chat action button.
     */
    fun launchChat(
        context: Context,
        button: ChatActionModel
    ) {
        if (isChatAvailable(button)) {
            // The enabled path resolves the channel's search id; otherwise chat starts with only
            // the raw button id.
            chatLauncher.launchChatFromButton(context, button.id)
        } else {
            chatLauncher.startChatWithoutConfig(context, button.id)
        }
    }

}
