/*
 * Assigns a MessageType to a raw message map by trying a fixed sequence of checks and returning
 * the first match. Action messages come first, then the system templates, then rich controls by
 * uiType, live agent text, search results and streaming messages. A null map, or one that no check
 * fits, is UNKNOWN_MESSAGE. Most checks look both under a nested data key and at the top level, so
 * wrapped and bare messages are both recognized.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.MessageType.LIVE_AGENT_MESSAGE
import com.zennetec.nowchat.network.MessageType.STANDARD_SEARCH_RESULTS
import com.zennetec.nowchat.network.MessageType.STREAMING_MESSAGE
import com.zennetec.nowchat.network.MessageType.UNKNOWN_MESSAGE
import com.zennetec.nowchat.utilities.containsMap
import com.zennetec.nowchat.utilities.dig as getValueByPath
import javax.inject.Inject

class MessageIdentifier @Inject constructor(
    private val templateMap: Map<MessageType, Map<String, Any>>,
) {
    /**
     * An action type string that fromActionMessageTypeString does not know falls through to the
     * top-level path and then to null.
     */
    private fun identifyActionMessages(messageData: Map<String, Any>?): MessageType? {
        messageData ?: return null
        // Check for action confirmation messages
        messageData.getValueByPath<String>("data", "actionMessage", "type")?.let { type ->
            MessageType.fromActionMessageTypeString(type)?.let { return it }
        }
        messageData.getValueByPath<String>("actionMessage", "type")?.let { type ->
            MessageType.fromActionMessageTypeString(type)?.let { return it }
        }
        return null
    }

    private fun identifyAuxiliaryMessage(messageData: Map<String, Any>?): MessageType? {
        // check standardSearchResults message
        messageData.getValueByPath<String>("standardSearchResults")?.let { return STANDARD_SEARCH_RESULTS }
        return null
    }

    /**
     * Any text found makes a live agent message. This check runs after the rich control check, so
     * a control that also has text stays a control.
     */
    private fun identifyLiveAgentMessage(messageData: Map<String, Any>?): MessageType? {
        // Check Live Agent message
        messageData.getValueByPath<String>("data", "text")?.let { return LIVE_AGENT_MESSAGE }
        messageData.getValueByPath<String>("text")?.let { return LIVE_AGENT_MESSAGE }
        return null
    }

    /**
     * Called with the map from extractRichControlData, so for a wrapped message the first path
     * reaches data.data.richControl and the second reaches data.richControl.
     */
    private fun identifyRichControl(messageData: Map<String, Any>?): MessageType? {
        // Check for rich control by uiType directly.
        messageData.getValueByPath<String>("data", "richControl", "uiType")?.let { uiType ->
            MessageType.fromUiTypeString(uiType)?.let { return it }
        }
        messageData.getValueByPath<String>("richControl", "uiType")?.let { uiType ->
            MessageType.fromUiTypeString(uiType)?.let { return it }
        }
        return null
    }

    private fun identifyStreamingMessage(messageData: Map<String, Any>?): MessageType? {
        // Check for streaming Message
        var type = messageData.getValueByPath<String>("type")
        // Only the exact string Streaming matches.
        if (type == "Streaming") {
            return STREAMING_MESSAGE
        }
        return null
    }

    private fun identifySystemMessages(messageData: Map<String, Any>?): MessageType? {
        // The first template that matches wins, in the map's iteration order, so overlapping
        // templates depend on that order.
        for ((messageType, template) in templateMap) {
            if (messageData?.containsMap(template) == true) {
                return messageType
            }
        }
        return null
    }

    fun identifyMessage(messageData: Map<String, Any>?): MessageType {
        if (messageData == null) return UNKNOWN_MESSAGE
        identifyActionMessages(messageData)?.let { return it }
        // Check for system messages
        identifySystemMessages(messageData)?.let { return it }
        // When a message has a data map, rich controls are looked for only inside that map, and a
        // top-level richControl beside it is not examined.
        val richControl = messageData.extractRichControlData()
        // A uiType that no MessageType knows falls through to the text check, so such a message
        // that has text counts as live agent text.
        richControl?.let { identifyRichControl(it)?.let { return it } }
        // Check for live agent message
        identifyLiveAgentMessage(messageData)?.let { return it }

        identifyAuxiliaryMessage(messageData)?.let { return it }

        identifyStreamingMessage(messageData)?.let { return it }

        return UNKNOWN_MESSAGE
    }
}

private fun Map<String, Any>.extractRichControlData(): Map<String, Any>? {
    // Prefer the nested data map
    getValueByPath<Map<String, Any>>("data")?.let {
        return it
    }

    // Otherwise use the map itself when it holds a richControl map
    val hasRichControl = this["richControl"] is Map<*, *>
    if (hasRichControl) {
        return this
    }

    return null
}
